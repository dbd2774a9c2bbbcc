package app.callback;

/**
 * Deprecated callback that receives an integer value.
 */
@Deprecated
public interface LegacyIntCallback {

    /**
     * Called with an integer value.
     *
     * @param value Integer value
     */
    void onResult(int value);
}
