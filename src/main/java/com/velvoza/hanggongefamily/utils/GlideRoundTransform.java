package com.velvoza.hanggongefamily.utils;

import android.content.Context;

import app.util2.RoundedCornersTransform;

/**
 * Glide transformation that centre-crops a picture and rounds its corners by the given dp.
 */
public class GlideRoundTransform extends RoundedCornersTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(dp, Corners.ALL);
    }
}
