/*
 * Glide BitmapTransformation that circle-crops through TransformationUtils. It has a fixed cache
 * identity, so every instance counts as the same transformation for Glide's memory and disk
 * caches.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops a picture to a circle (head pictures).
 */
public class GlideCricleTransform extends BitmapTransformation {
    /**
     * Fed into the disk cache key; it must stay unique among the app's transformations or cached
     * pictures of different shapes would be mixed.
     */
    private static final byte[] ID = "com.velvoza.hanggongefamily.utils.GlideCricleTransform".getBytes();

    /**
     * The context is not kept; nothing in the result depends on it.
     */
    public GlideCricleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal and share one hash code, which matches the single fixed disk
        // cache key.
        return o instanceof GlideCricleTransform;
    }

    @Override
    public int hashCode() {
        return GlideCricleTransform.class.hashCode();
    }
}
