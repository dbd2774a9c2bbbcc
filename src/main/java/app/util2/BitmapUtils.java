/*
 * Converts bitmaps to and from Base64 JPEG, shrinks them by width or by sampled file decoding,
 * reads the EXIF rotation of a file, downloads an image, and inserts a JPEG into the MediaStore
 * gallery. Each method returns null, 0, "" or false on failure. Several public names are plain
 * aliases that forward to one implementation.
 */
package app.util2;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Bitmap helpers: Base64 in and out, down-scaling, sampled decoding, EXIF rotation, saving to the gallery. */
public class BitmapUtils {

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The image is encoded as JPEG at quality 90, so any alpha channel is lost. NO_WRAP keeps
        // the Base64 on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        if (base64 == null) return null;
        // Everything up to the first comma is dropped, so "data:image/png;base64,AAAA" decodes
        // "AAAA". Without a comma, indexOf gives -1 and the whole string is decoded.
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Scales the bitmap down so that its width is at most maxWidth pixels. */
    public static Bitmap compressToWebp(Bitmap bitmap, int maxWidth) {
        // Only the pixel size changes; no encoding is applied. A bitmap that is already narrow
        // enough is returned as the same instance. Example: 2000 x 1500 with maxWidth 1000 gives a
        // height of 1500 * 1000 / 2000 = 750.
        if (bitmap == null || bitmap.getWidth() <= maxWidth) return bitmap;
        int height = bitmap.getHeight() * maxWidth / bitmap.getWidth();
        // Math.max keeps the height at least 1, because integer division can reach 0. Example:
        // 5000 x 2 at maxWidth 1000 gives 0, which becomes 1.
        return Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(1, height), true);
    }

    /**
     * This method, compressBitmap and compressImage(Bitmap, int) all forward to compressToWebp
     * unchanged.
     */
    public static Bitmap compress(Bitmap bitmap, int maxWidth) {
        return compressToWebp(bitmap, maxWidth);
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int maxWidth) {
        return compressToWebp(bitmap, maxWidth);
    }

    public static Bitmap compressImage(Bitmap bitmap, int maxWidth) {
        return compressToWebp(bitmap, maxWidth);
    }

    public static Bitmap compressImage(String path, float maxWidth, float maxHeight, int quality) {
        return decodeSampledFile(path, maxWidth, maxHeight, quality);
    }

    /** Decodes the file with a sample size that keeps it near maxWidth x maxHeight, then re-encodes at quality. */
    public static Bitmap decodeSampledFile(String path, float maxWidth, float maxHeight, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while halving once more still leaves both sides at or above their
        // limits. Example: 4000 x 3000 with 1000 x 1000 limits. Sample 2 passes (2000, 1500).
        // Sample 4 fails because 750 < 1000, so the sample stays 2 and the decoded bitmap is 2000
        // x 1500.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A quality of 100 or more skips the JPEG round trip. A failed decode returns null as is.
        if (bitmap == null || quality >= 100) return bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The round trip through JPEG lowers detail but keeps the same pixel size. The bitmap
        // returned is decoded from the compressed bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The rotation in degrees that the file's EXIF data asks for. */
    public static int readExifRotation(String path) {
        try {
            // A missing tag reads as normal. Mirrored orientations fall to the default and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** Downloads an image; call off the main thread. */
    public static Bitmap getBitmapFromUrl(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The connection attempt gives up after 10 seconds.
            conn.setConnectTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Any failure returns null, including a bad URL, an error status (getInputStream
            // throws on it) or a decode error.
            return null;
        }
    }

    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) return false;
        ContentValues values = new ContentValues();
        // The display name is timestamped with the current milliseconds.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gh_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The insert can return null, for example when the provider refuses it. Nothing is
            // written in that case.
            if (uri == null) return false;
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // The result of compress, at JPEG quality 100, becomes the method's result.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        return saveBitmapToGallery(context, bitmap);
    }
}
