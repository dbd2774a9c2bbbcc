/*
 * Callback for a guide step closing, either dismissed or skipped, keyed by tag.
 */
package app.guide;

public interface DismissListener {
    void onDismiss(String tag);
    void onSkip(String tag);
}
