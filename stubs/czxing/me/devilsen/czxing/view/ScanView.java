// Stand-in for czxing's ScanView (not served by the registry), written for this app: shows the back camera's
// preview under a scan box and decodes its frames with ZXing, reporting the first code found.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;

@SuppressWarnings("deprecation")
public class ScanView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView preview;
    private final ScanBoxView scanBox;
    private ScanListener listener;
    private Camera camera;
    private boolean scanning;
    private boolean flashOn;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new TextureView(context);
        preview.setSurfaceTextureListener(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBox = new ScanBoxView(context);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBox() {
        return scanBox;
    }

    /**
     * The mode is ignored in this stub, so each preview frame is decoded whole the same way,
     * unlike czxing, which uses the mode to choose how frames are scanned.
     */
    public void setScanMode(int mode) {
    }

    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    public void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (listener != null) {
                listener.onOpenCameraError();
            }
            return;
        }
        if (preview.isAvailable()) {
            attachPreview(preview.getSurfaceTexture());
        }
    }

    private void attachPreview(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (Exception e) {
            if (listener != null) {
                listener.onOpenCameraError();
            }
        }
    }

    public void startScan() {
        scanning = true;
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback((data, cam) -> {
            if (!scanning || data == null) {
                return;
            }
            Camera.Size size = cam.getParameters().getPreviewSize();
            CodeResult result = BarcodeReader.getInstance().readFrame(data, size.width, size.height);
            if (result != null && listener != null) {
                scanning = false;
                listener.onScanSuccess(result.getText(), result.getFormat());
            }
        });
    }

    public void stopScan() {
        scanning = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Flash state is only tracked here from this method's own toggles, and no flash icon is drawn
     * on the box.
     */
    public void onFlashLightClick() {
        if (camera == null) {
            return;
        }
        flashOn = !flashOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void onDestroy() {
        closeCamera();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera != null) {
            attachPreview(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
