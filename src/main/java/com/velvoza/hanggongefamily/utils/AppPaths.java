package com.velvoza.hanggongefamily.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import app.util2.AppUtils;

/** The older screens' names for the app's picture folders (set by init, ending with a separator). */
public class AppPaths {

    public static String IMAGE_DIR;
    public static String photoDir;

    /** Fails when the folders cannot be made. */
    public static void init(Context context) throws IOException {
        AppUtils.init(context);
        IMAGE_DIR = AppUtils.imageDir;
        photoDir = AppUtils.photoDir;
        if (!new File(IMAGE_DIR).isDirectory() || !new File(photoDir).isDirectory()) {
            throw new IOException("cannot make " + IMAGE_DIR + " or " + photoDir);
        }
    }
}
