/*
 * Rounds a picture's corners with a radius that is turned from dp into pixels once, and keys
 * Glide's disk cache on that pixel radius.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation of the older screens: the picture with corners rounded by radius dp.
 */
public class ImageTransform extends BitmapTransformation {
    private final int radiusPx;

    public ImageTransform(Context context, int radiusDp) {
        // For example, 5 dp at density 1.5 gives 7.5, which rounds to 8 px.
        radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is part of the key, so pictures rounded at different radii are cached apart.
        messageDigest.update(("ImageTransform" + radiusPx).getBytes());
    }
}
