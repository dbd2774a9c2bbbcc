package image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Passes the bitmap through TransformationUtils.centerCrop, then masks it to a rounded rectangle using the
 * radius given to this instance.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public Context context;

    // corner radius in pixels, shared by all instances
    public static float radius = 0f;

    // corner radius in pixels used by this instance
    private final float cornerRadius;

    public RoundedCornersTransformation(Context context, int round) {
        this.context = context;
        // Each instance keeps its own radius; the static radius holds the most recently built
        // one. Round 10 at density 3.0 gives 30 px.
        cornerRadius = round * Resources.getSystem().getDisplayMetrics().density;
        radius = cornerRadius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return round(pool, bitmap, cornerRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    public static Bitmap round(BitmapPool pool, Bitmap source) {
        return round(pool, source, radius);
    }

    private static Bitmap round(BitmapPool pool, Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            // createBitmap starts fully transparent, so the cut corners stay clear.
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only the rounded rectangle is painted, and anti-aliasing smooths its curved edge.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
