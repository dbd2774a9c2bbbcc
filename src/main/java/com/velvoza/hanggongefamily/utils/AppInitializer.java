package com.velvoza.hanggongefamily.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the older version's image loader (Universal Image Loader) once; getInstance hands it out.
 */
public class AppInitializer {

    public static void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static ImageLoader getInstance(Context context) {
        init(context);
        return ImageLoader.getInstance();
    }
}
