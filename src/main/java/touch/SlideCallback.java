/*
 * Receives slide distances and state changes, each tagged horizontal or vertical.
 */
package touch;

public interface SlideCallback {

    void onSlide(boolean horizontalDirection, float delta);

    void onStateChanged(boolean horizontalDirection, int newState);

}
