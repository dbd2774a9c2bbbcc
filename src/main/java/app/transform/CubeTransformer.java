/*
 * Turns pages about a vertical axis by up to 30 degrees and shifts them sideways by the amount the
 * rotation moves the far corner, which gives a cube-like turn.
 */
package app.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

/**
 * Rotate out
 */
public class CubeTransformer extends BasePageTransformer {

    /**
     * Shared scratch objects that every call overwrites, so calls must not overlap across threads.
     */
    public static final Matrix MATRIX = new Matrix();
    public static final Camera CAMERA = new Camera();
    public static final float[] POINTS = new float[2];

    // Horizontal shift of the far corner after rotating the page around its Y axis
    public static final float computeTranslation(final float degrees, final int width, final int height) {
        final Matrix matrix = MATRIX;
        matrix.reset();

        final Camera camera = CAMERA;
        camera.save();
        camera.rotateY(Math.abs(degrees));
        camera.getMatrix(matrix);
        camera.restore();

        // Moves the page centre to the origin before the camera rotation and back afterwards, so
        // the rotation happens about the centre.
        matrix.preTranslate(-width * 0.5f, -height * 0.5f);
        matrix.postTranslate(width * 0.5f, height * 0.5f);

        final float[] points = POINTS;
        points[0] = width;
        points[1] = height;
        matrix.mapPoints(points);
        // Page width minus the mapped x of the bottom-right corner, signed by the rotation
        // direction; 0 degrees gives 0.
        return (width - points[0]) * (degrees > 0.0f ? 1.0f : -1.0f);
    }

    @Override
    public void applyTransform(View view, float position) {
        // Position -1 gives 30 degrees, 0 gives 0, and 0.5 gives -15.
        final float rotation = (position < 0.0f ? 30.0f : -30.0f) * Math.abs(position);

        view.setTranslationX(computeTranslation(rotation, view.getWidth(), view.getHeight()));
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0.0f);
        view.setRotationY(rotation);
    }
}
