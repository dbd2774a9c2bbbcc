// Stand-in for czxing's BarcodeReader (not served by the registry), written for this app: decodes a bitmap or a
// camera frame with ZXing.
package me.devilsen.czxing.code;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeReader {
    private static final BarcodeReader INSTANCE = new BarcodeReader();

    public static BarcodeReader getInstance() {
        return INSTANCE;
    }

    /** The decoded code, or a result with empty text when none is found. */
    public CodeResult read(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        CodeResult result = decode(new RGBLuminanceSource(width, height, pixels));
        return result != null ? result : new CodeResult("", BarcodeFormat.QR_CODE);
    }

    /** Decodes one NV21 camera frame; null when it holds no code. */
    public CodeResult readFrame(byte[] data, int width, int height) {
        return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
    }

    private CodeResult decode(LuminanceSource source) {
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return new CodeResult(result.getText(), BarcodeFormat.of(result.getBarcodeFormat()));
        } catch (NotFoundException e) {
            return null;
        }
    }
}
