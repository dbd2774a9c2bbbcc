/*
 * Cuts a Glide image to the target size, then redraws it through a bitmap shader as a rounded
 * rectangle so only the chosen corners are curved. The radius is turned into pixels once, in the
 * constructor. It is then used by transform, the disk cache key and equals/hashCode, and all three
 * must agree so Glide keeps one cached result per corner set and radius.
 */
package app.util2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops and rounds the chosen corners by a radius in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    public enum Corners {
        ALL, TOP, BOTTOM
    }

    private final float radius;
    private final Corners corners;

    public RoundedCornersTransform(int radiusDp, Corners corners) {
        // Converted with the system display density, e.g. 8 dp at density 2.75 gives 22 px.
        this.radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
        this.corners = corners;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Shapes drawn with this paint show the source pixels under them, so the rectangles below
        // fill their strip with image, not a flat colour.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // square off the corners that stay sharp
        if (corners == Corners.TOP) {
            // TOP refills the bottom strip of height radius, covering the two bottom rounded
            // corners so only the top ones stay curved; ALL draws no strip at all.
            canvas.drawRect(0, rect.bottom - radius, rect.right, rect.bottom, paint);
        } else if (corners == Corners.BOTTOM) {
            canvas.drawRect(0, 0, rect.right, radius, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransform" + corners).getBytes());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).corners == corners;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(radius) * 31 + corners.hashCode();
    }
}
