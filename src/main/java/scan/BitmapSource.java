/*
 * Turns an Android Bitmap into a zxing LuminanceSource. The constructor reads every pixel once
 * into a grey value per pixel, and getRow and getMatrix then read from that array.
 */
package scan;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of a picture's pixels, for decoding a QR code from an image the user picked.
 */
public class BitmapSource extends LuminanceSource {
    private final byte[] luminances;

    public BitmapSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[getWidth() * getHeight()];
        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        luminances = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff, g = (pixels[i] >> 8) & 0xff, b = pixels[i] & 0xff;
            // Grey is a weighted mean that counts green twice. For example, r=100, g=200, b=40
            // gives 540/4 = 135. Alpha is ignored.
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (row == null || row.length < getWidth()) {
            row = new byte[getWidth()];
        }
        // Pixels are stored row by row, so row y starts at index y*width. The caller's buffer is
        // reused when it is long enough, and a new one is made otherwise.
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so any change a caller makes also changes what later
        // getRow calls return.
        return luminances;
    }
}
