package util;

import android.os.Environment;

/**
 * The app's folders on the phone's storage (each ends with a separator).
 */
public class Constants {
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/hanggongefamily/";
    /** Camera pictures. */
    public static final String PHOTO_DIR = ROOT_DIR + "photo/";
    /** Pictures the app saves or compresses. */
    public static final String IMAGE_DIR = ROOT_DIR + "image/";
}
