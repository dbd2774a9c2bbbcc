package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

/** The older screens' name for app.util2.BitmapUtils, with inserting a file into the gallery. */
public class BitmapUtils extends app.util2.BitmapUtils {

    public static boolean insertImage(Context context, String path) {
        return saveBitmapToGallery(context, BitmapFactory.decodeFile(path));
    }
}
