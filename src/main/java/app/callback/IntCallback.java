package app.callback;

/**
 * Callback that receives an integer value.
 */
public interface IntCallback {
    /**
     * Called with an integer value.
     *
     * @param value The integer value
     */
    void onResult(int value);
}
