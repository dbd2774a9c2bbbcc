/*
 * Crops an image for Glide into a circle and can draw a ring around its edge. transform passes the
 * source to circleCrop, which takes a centered square and paints it through a clamped shader as a
 * filled circle on a pooled ARGB_8888 bitmap. It then strokes the border if a border paint exists.
 * Only the three-argument constructor sets that paint, so the one-argument constructor gives a
 * plain circle.
 */
package com.velvoza.hanggongefamily.newpro.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleWithBorder extends BitmapTransformation {

    public Paint mBorderPaint;
    public float mBorderWidth;

    public GlideCircleWithBorder(Context context) {
    }

    public final Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square side is the shorter edge minus half the border width: a 300 by 200 source
        // with a 4 px border gives size 198, x 51 and y 1.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        //圆形图片背景透明 , 不用加上 ARGB_4444
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (mBorderPaint != null) {
            // A stroke is centered on its path, so pulling the radius in by half the stroke width
            // keeps the whole ring inside the bitmap.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, mBorderPaint);
        }

        return result;
    }

    public GlideCircleWithBorder(Context context, int borderWidthDp, int borderColor) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        mBorderWidth = borderWidthDp * density;

        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }
}
