/*
 * Holds the download folder path, builds an Intent to open a file through IntentHelper, and asks
 * the Android media scanner to index a file so it shows up in galleries.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

import app.util2.AppUtils;
import app.util2.IntentHelper;

/** Download folder, opening a downloaded file, and telling the media store of a new picture. */
public class FileUtils {

    /**
     * Built once when the class loads from the external storage root; it ends in a slash so a file
     * name can be appended directly.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/hzgh/download/";

    public static Intent getFileIntent(String path) {
        return IntentHelper.openFile(path);
    }

    public static Intent getOpenFileIntent(String path) {
        return IntentHelper.openFile(path);
    }

    public static void scanMediaFile(String path) {
        if (AppUtils.appContext != null) {
            // Skipped silently while AppUtils.appContext is null; the null callback means nobody
            // hears when the scan ends.
            MediaScannerConnection.scanFile(AppUtils.appContext, new String[]{path}, null, null);
        }
    }

    public static void scanMediaFile(File file) {
        scanMediaFile(file.getAbsolutePath());
    }
}
