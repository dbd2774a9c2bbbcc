/*
 * Pairs Base64 text with a Bitmap; nothing here keeps the two in sync.
 */
package app.model;

import android.graphics.Bitmap;

public class CaptchaImage {
    public String imageBase64;
    public Bitmap mBitmap;
}
