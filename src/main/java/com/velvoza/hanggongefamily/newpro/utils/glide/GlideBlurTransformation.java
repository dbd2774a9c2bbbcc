/*
 * Center-crops an image for Glide to the requested size, then blurs it with RenderScript at the
 * largest intrinsic radius. The blur runs on a copy scaled to half the requested width and height,
 * so the returned bitmap is smaller than the size the view asked for.
 */
package com.velvoza.hanggongefamily.newpro.utils.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class GlideBlurTransformation extends CenterCrop {
    public Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool,toTransform,outWidth,outHeight);
        // With outWidth 400 and outHeight 300 the blurred bitmap is 200 by 150; 25 is the largest
        // radius ScriptIntrinsicBlur accepts.
        return blur(context, bitmap, 25, (int) (0.5 * outWidth), (int) (0.5 * outHeight));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  Bitmap blur(Context context, Bitmap image, float radius, int outWidth, int outHeight) {
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, outWidth, outHeight, false);
        // The output starts as a copy of the scaled input, so both allocations share its size and
        // config.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // Each RenderScript object is destroyed after copyTo because every call creates a new
        // context.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();
        return outputBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
