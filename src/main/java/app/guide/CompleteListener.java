/*
 * Callback that GuideQueue calls when showNext finds no views left to show.
 */
package app.guide;

public interface CompleteListener {
    void onComplete();
}
