/*
 * Scans QR codes from a live camera preview or from a picked gallery image, then sends the decoded
 * text to another screen, to a network request, or back to the caller as a result. Once the
 * preview surface exists, initCamera opens the camera, either straight from onResume or through
 * surfaceCreated. A CaptureActivityHandler then hands decoded results to handleDecode, which beeps
 * and passes the text to handleResult. handleResult checks the launch extras first and then a
 * chain of text prefixes. Machine codes and "mobi" scene ids go through requestToken, whose
 * asynchronous callback passes the returned token to submitMachineCode or submitSceneId. The
 * handler, camera manager and crop rectangle are exposed to the decoding side through getters, so
 * onPause tears them down and onResume rebuilds them.
 */
package com.velvoza.hanggongefamily.utils.zxingcore;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.CommunityDetailActivity;
import com.velvoza.hanggongefamily.activityextra.activity.PasswordJudgeActivity;
import com.velvoza.hanggongefamily.activityextra.activity.SignResultActivity;
import com.velvoza.hanggongefamily.base.AppConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.ActSignInActivity;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import account.UserInfo;

import beans.MachineResponse;
import beans.SceneResponse;
import beans.TokenResponse;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import helpers.StringUtil;
import helpers.UserPrefs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import com.google.zxing.common.HybridBinarizer;

import network.EncryptUtil;
import network.ResponseCallback;

import requests.HttpRequest;

import scanner.BeepManager;
import scanner.BitmapLuminanceSource;
import scanner.CaptureActivityHandler;
import scanner.InactivityTimer;
import scanner.StatusBarUtil;

import signin.SignResult;

import statistics.UmengEvent;

import toolkit.GHToastUtil;
import log.LogUtil;

import androidx.core.content.ContextCompat;

/**
 * Scans QR codes with the camera or from a picked image and dispatches the result.
 */
public final class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {


    public static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Non-null only while the camera is open. onPause resets it to null, and initCamera creates it
     * again, so callers such as restartPreviewAfterDelay must check for null.
     */
    public CaptureActivityHandler handler;

    /**
     * A new instance is made on every onResume and its driver is closed in onPause. initCrop and
     * the flashlight toggle read it, so they rely on the last onResume.
     */
    public CameraManager cameraManager;

    /**
     * Created once in onCreate and paused and resumed with the activity. It is shut down only in
     * onDestroy.
     */
    public InactivityTimer inactivityTimer;

    /**
     * Created once in onCreate. It is closed in every onPause and used again by handleDecode after
     * the next resume.
     */
    public BeepManager beepManager;

    /**
     * requestToken switches on the literals 2 and 3, which match TYPE_MACHINE and TYPE_SCENE. The
     * value of TYPE_NORMAL has no case there, so it would ignore the token.
     */
    public static int TYPE_NORMAL = 1;
    public static int TYPE_MACHINE = 2;
    public static int TYPE_SCENE = 3;

    public int scanType;

    public LinearLayout scanContainer;
    public RelativeLayout scanCropView;
    public ImageView scanLine;
    public ImageView scanMaskTop;
    public ImageView scanMaskLeft;
    public TextView flashlightButton;
    public TextView passwordJudgeButton;
    public TextView cameraButton;
    public ImageView backButton;


    public SurfaceView scanPreview = null;
    /**
     * Stays null until initCrop runs after the camera opens. The decoding side reads it through
     * getCropRect.
     */
    public Rect cropRect = null;
    /**
     * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears
     * it. onResume uses it to choose between opening the camera now and waiting for the callback,
     * and onPause uses it to decide whether to unregister the callback.
     */
    public boolean hasSurface = false;

    /**
     * Built on the first showProgressDialog call and reused after that. Its text view is looked up
     * again on each later show.
     */
    public Dialog loadingDialog;
    public TextView loadingText;

    /**
     * handleResult sets one of these just before calling requestToken, and the submit methods read
     * it when the token response arrives. A later scan before that point would replace the value
     * that gets sent.
     */
    public String machineCode;
    public String sceneId;

    /**
     * Read from the launch intent in onCreate and possibly null. handleResult uses linkUrl and
     * prefixCode only when scanSource equals "web".
     */
    public String scanSource = null;
    public String linkUrl = null;
    public String prefixCode = null;


    /**
     * Posts the stored machineCode as the "machine" form field to the machine check URL. The token
     * from requestToken goes on the request as a header named headerName with the value string. If
     * the HTTP response succeeds and its parsed data code is 0, the web screen opens with jumpType
     * 53; any other code finishes the activity, and a network failure also finishes it.
     */
    public final void submitMachineCode(String headerName, String string) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("machine", this.machineCode)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.MACHINE_CHECK_URL)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader(headerName, string)
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once and OkHttp runs the callbacks on a background thread. That is
        // why the screen change is posted through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("", e + "");

                finish();
                GHToastUtil.showToast(CaptureActivity.this, "");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    String str = response.body().string();
                    LogUtil.log("", str + "");

                    // Gson maps the raw body onto MachineResponse. Only its data code decides the
                    // branch below.
                    MachineResponse info = new com.google.gson.Gson().fromJson(str, MachineResponse.class);
                    LogUtil.log("", info.getData().getCode() + "");
                    if (info.getData().getCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(CaptureActivity.this, CommonWebActivity.class);
                                intent.putExtra("title", "");
                                intent.putExtra("jumpType", "53");
                                startActivity(intent);
                                finish();
                            }
                        });


                        GHToastUtil.showToast(CaptureActivity.this, "");
                    } else {
                        finish();
                        GHToastUtil.showToast(CaptureActivity.this, "");
                    }
                }
            }
        });


    }

    /**
     * Posts the stored sceneId as the "sceneId" form field to the scene check URL, with the token
     * header as in submitMachineCode. Unlike the machine path, any successful HTTP response opens
     * the web screen with jumpType 53, and the data text from the response is shown as a toast.
     */
    public final void submitSceneId(String headerName, String string) {

        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("sceneId", this.sceneId)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.SCENE_CHECK_URL)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader(headerName, string)
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("", e + "");

                finish();
                GHToastUtil.showToast(CaptureActivity.this, "");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    String str = response.body().string();
                    LogUtil.log("", str + "");

                    // The parsed response is used only for its data text in the toast. It does not
                    // decide whether the web screen opens.
                    SceneResponse info = new com.google.gson.Gson().fromJson(str, SceneResponse.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(CaptureActivity.this, CommonWebActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("jumpType", "53");
                            startActivity(intent);
                            finish();
                        }
                    });

                    GHToastUtil.showToast(CaptureActivity.this, info.getData());


                }
            }
        });


    }

    /**
     * Fetches an access token, then submits the scanned machine code (type 2) or scene id (type 3).
     */
    public final void requestToken(final int type) {

        // The sign is derived from the timestamp followed by the user id, with the app key
        // appended. For example, timestamp T and user id U give the nonce TU, and TU plus the key
        // is hashed, uppercased, encrypted and uppercased again. The same T is sent as
        // "timestamp".
        String mTimestamp = "" + System.currentTimeMillis();
        String nonce = mTimestamp + GhApplication.getUserId(this);
        String appkey = AppConfig.APP_KEY;
        String str2 = nonce + appkey;

        try {
            // Any exception from hashing or encrypting lands in the catch below, which only prints
            // the trace. In that case no request is sent and the scanner stays open.
            String pwd = EncryptUtil.encrypt(EncryptUtil.hash(str2).toUpperCase()).toUpperCase();

            OkHttpClient mOkHttpClient = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("userId", GhApplication.getUserId(this))
                    .add("timestamp", mTimestamp)
                    .add("sign", pwd)
                    .build();
            Request request = new Request.Builder()
                    .url(AppConfig.TOKEN_URL)
                    .post(formBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            // On failure the activity finishes. On a successful response the token key becomes the
            // header name and the token the header value for the follow-up request.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.log("", e + "");

                    finish();
                    GHToastUtil.showToast(CaptureActivity.this, "");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String str = response.body().string();
                        TokenResponse info = new com.google.gson.Gson().fromJson(str, TokenResponse.class);
                        // Type 2 submits the machine code and type 3 the scene id. Any other value
                        // leaves the token unused and the screen open.
                        switch (type) {
                            case 2:
                                accessSubmitMachineCode(CaptureActivity.this, info.getData().getTokenKey(), info.getData().getToken());
                                break;
                            case 3:
                                accessSubmitSceneId(CaptureActivity.this, info.getData().getTokenKey(), info.getData().getToken());
                                break;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Releases the decode handler, timer, beeper and camera in the same order as onPause, without
     * the lifecycle and analytics calls.
     */
    public final void stopScanning() {
        // The handler is quit and the field cleared before the camera driver closes. After that,
        // getHandler and restartPreviewAfterDelay see null.
        CaptureActivityHandler captureHandler = handler;
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // When no surface ever appeared, the callback added at start is still registered and is
        // removed here. When a surface exists, the callback stays, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
    }

    /**
     * Repeats the camera part of onResume: a fresh CameraManager, then either opening on the
     * existing surface or waiting for surfaceCreated.
     */
    public final void startScanning() {
        cameraManager = new CameraManager(getApplication());
        handler = null;
        if (hasSurface) {
            initCamera(scanPreview.getHolder());
        } else {
            scanPreview.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this window is visible, so the preview doesn't dim during
        // a scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_capture);
        scanPreview = findViewById(R.id.capture_preview);
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);
        scanMaskTop = findViewById(R.id.capture_mask_top);
        scanMaskLeft = findViewById(R.id.capture_mask_left);

        flashlightButton = findViewById(R.id.tv_flashlights_control);
        passwordJudgeButton = findViewById(R.id.tv_password_judge);
        backButton = findViewById(R.id.iv_left_back);

        cameraButton = (TextView) findViewById(R.id.tv_camera);
        cameraButton.setOnClickListener(this);

        flashlightButton.setOnClickListener(this);
        passwordJudgeButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

        // These extras are read once. All three may be null if the launcher didn't set them.
        scanSource = getIntent().getStringExtra("scan_source");
        linkUrl = getIntent().getStringExtra("link_url");
        prefixCode = getIntent().getStringExtra("prefix_code");


        // The timer and beeper are created before onResume needs them, since onResume and onPause
        // call them without null checks.
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        initScanView();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // A new manager is needed because onPause closed the previous one's driver.
        cameraManager = new CameraManager(getApplication());
        handler = null;

        if (hasSurface) {
            // The surface already exists, so surfaceCreated() won't be called again.
            initCamera(scanPreview.getHolder());
        } else {
            // Wait for surfaceCreated() to open the camera.
            scanPreview.getHolder().addCallback(this);
        }


        // Resumes inactivity tracking, which handleDecode feeds through onActivity.
        inactivityTimer.onResume();

    }

    /**
     * Teardown runs in this order: quit the handler, pause the timer, close the beeper, close the
     * camera driver, then remove the surface callback only if the surface never arrived.
     */
    @Override
    public void onPause() {
        CaptureActivityHandler captureHandler = handler;
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        // Closing the driver here lets initCamera's isOpen check pass again after the next resume.
        cameraManager.closeDriver();

        if (!hasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }

        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // The timer is shut down only here. onPause only pauses it.
        inactivityTimer.shutdown();

        super.onDestroy();
    }

    /**
     * Routes taps by view id. The flashlight toggle acts on the camera manager created in the
     * latest onResume.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_camera:
                openAlbum();
                break;
            case R.id.tv_flashlights_control:
                cameraManager.toggleFlashlight();
                break;
            case R.id.tv_password_judge:
                MobclickAgent.onEvent(this, UmengEvent.PASSWORD_JUDGE);

                // The password screen replaces the scanner rather than stacking on top of it.
                startActivity(new Intent(this, PasswordJudgeActivity.class));
                finish();
                break;
        }
    }

    /**
     * Opens a picker over the external image store. The chosen image comes back to
     * onActivityResult under pickImageRequestCode.
     */
    public final void openAlbum() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, pickImageRequestCode);
    }
    public int pickImageRequestCode = 10;

    /**
     * Resolves the picked image's file path, decodes a QR code from it and, for
     * underscore-separated codes with at least three parts, opens the community detail screen. A
     * null result from decodeImage shows nothing and leaves the scanner open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickImageRequestCode && data != null && data.getData() != null) {
            Uri uri = Uri.parse(data.getData().toString());

            // When the provider returns a cursor, the path comes from its DATA column. Otherwise
            // the URI's own path is used.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            String photoPath;
            if (cursor != null) {
                cursor.moveToFirst();
                // Each pass reads the same DATA column of the first row, so imagePath ends up
                // holding that one value.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    imagePath = photoPath;
                }
            } else {
                imagePath = uri.getPath();
            }
            if (!StringUtil.isEmpty(imagePath)) {
                com.google.zxing.Result result = decodeImage(imagePath);
                if (result != null) {
                    if (!result.toString().equals("") && result.toString().startsWith("")) {
                        // Splitting on underscores turns text such as a_b_c into three parts, and
                        // the third part, c, is sent as user_id. Two or fewer parts show a toast
                        // and keep the scanner open.
                        String worryNumber[] = result.toString().split("_");
                        if (worryNumber.length > 2) {
                            Intent intent = new Intent(CaptureActivity.this, CommunityDetailActivity.class);
                            intent.putExtra("user_id", worryNumber[2]);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(this, "\u4e0d\u80fd\u8bc6\u522b\u7684\u4e8c\u7ef4\u7801", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "\u4e0d\u80fd\u8bc6\u522b\u7684\u4e8c\u7ef4\u7801", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Holds the path resolved by the latest pick and survives between picks.
     */
    public String imagePath;


    /**
     * Called when a code has been decoded from the camera preview.
     *
     * @param result decoded result
     * @param bundle extra data from the decoder
     */
    public void handleDecode(com.google.zxing.Result result, Bundle bundle) {
        // Marks user activity for the inactivity timer, then beeps and vibrates before routing the
        // text.
        inactivityTimer.onActivity();

        beepManager.playBeepSoundAndVibrate();
        handleResult(result.getText());
    }

    /**
     * Opens the camera on the given surface and starts the decode handler.
     *
     * @param surfaceHolder SurfaceHolder
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder is a programming error, so it is thrown rather than shown as a camera
        // error.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the camera is already open, so a second call from onResume or
        // surfaceCreated doesn't reopen the driver.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Only one handler is created per resume, because onResume and onPause both reset the
            // field to null.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager, 768);
            }

            // Runs after openDriver because initCrop reads the camera resolution, which is known
            // only once the camera is open.
            initCrop();

        } catch (IOException ioe) {
            // I/O and runtime failures from opening the camera, creating the handler or computing
            // the crop all end in the same error dialog.
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            showCameraErrorDialog();
        }
    }

    /**
     * Shows a camera error and closes the activity when it is dismissed.
     */
    public final void showCameraErrorDialog() {
        // Both the button and a cancel finish the activity, so the user never stays on a scanner
        // without a camera.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.zxing_bar_name));
        builder.setMessage("Camera error");
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }




    /**
     * Does nothing once the activity is finishing. Dismissing the dialog also fires its dismiss
     * listener, which restores the window alpha.
     */
    public void hideProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * Exposes the decode handler to the scanning classes. Returns null while paused.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Posts a restart_preview message after paramLong milliseconds. With no handler, it does
     * nothing.
     */
    public void restartPreviewAfterDelay(long paramLong) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, paramLong);
        }
    }

    public final void initScanView() {
        startScanAnimation();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from starting a second camera initialization.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag. The camera itself is released in onPause.
        hasSurface = false;
    }

    /**
     * Reads the status bar height through reflection; 0 if it can't be read.
     */
    public final int getStatusBarHeight() {
        try {
            // Reflection reads the platform's internal id for the status bar height, and
            // getDimensionPixelSize turns that id into pixels. Any failure returns 0, and initCrop
            // then uses the raw window top.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object obj = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int cn = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(cn);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Maps the on-screen scan frame to a rectangle in camera preview coordinates.
     */
    public final void initCrop() {
        // The preview is rotated, so the camera's y is the screen width and its x the height.
        int cameraWidth = cameraManager.getCameraResolution().y;
        // For example, a camera resolution of 1920x1080 gives cameraWidth 1080 and cameraHeight
        // 1920 here.
        int cameraHeight = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];

        // getLocationInWindow includes the status bar, so its height is subtracted to get a top
        // relative to the content.
        int cropTop = location[1] - getStatusBarHeight();
        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        // Screen positions are scaled by camera size over container size, multiplying before
        // dividing to keep integer precision. With a 720x1280 container and a crop at left 120,
        // top 200, size 480x480, x is 180, y is 300, width is 720 and height is 720. The result is
        // Rect(180, 300, 900, 1020). A zero container size throws ArithmeticException, which
        // initCamera turns into the error dialog.
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;
        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;

        cropRect = new Rect(x, y, x + width, y + height);
    }

    /**
     * Dispatches a scanned text to the matching screen or request.
     *
     * @param res scanned text
     */
    public final void handleResult(String res) {

        LogUtil.log("", res + "");

        // Surrounding whitespace is dropped before any prefix checks.
        String resultString = res.trim();

        // A caller that passes scan source "web" gets its own handling, and the prefix chain below
        // is skipped.
        if (!TextUtils.isEmpty(scanSource)) {
            if (scanSource.equals("web")) {

                // When the text starts with prefixCode, it is URL-encoded into linkUrl's qrcode
                // parameter. For example, linkUrl L and text "A B" give L?qrcode=A%20B, opened in
                // the web screen.
                if (resultString.startsWith(prefixCode)) {
                    String url = linkUrl + "?qrcode=" + Uri.encode(resultString);

                    Intent intent = new Intent(this, CommonWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    // Hand the scanned text back to the calling page.
                    Intent i = new Intent();
                    i.putExtra("url", resultString);
                    // Result code 10002 carries the raw scanned text under "url" back to the
                    // calling screen.
                    setResult(10002, i);
                }
                finish();
                return;
            }
        }

        if (resultString.startsWith("")) {
            // The second part selects the action and the third is its argument. With "act", the
            // third part is sent as the sign-in code; with "self", it becomes the user_id for the
            // detail screen. Any other second part just closes the scanner.
            String worryNumber[] = resultString.split("_");
            if (worryNumber.length > 2) {
                if (worryNumber[1].equals("act")) {
                    submitActSign(worryNumber[2]);
                } else if (worryNumber[1].equals("self")) {
                    Intent intent = new Intent(CaptureActivity.this, CommunityDetailActivity.class);
                    intent.putExtra("user_id", worryNumber[2]);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            } else {
                Toast.makeText(this, "\u4e0d\u80fd\u8bc6\u522b\u5f53\u524d\u4e8c\u7ef4\u7801", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (resultString.startsWith(AppConfig.QrPrefix.SIGN_PREFIX)) {
            // Takes the text after the first colon. For "x:ab" that is "ab"; with no colon,
            // indexOf gives -1 and the whole text is kept.
            String sStr = resultString.substring(resultString.indexOf(":") + 1);
            String endecode = decodeSign(sStr);
            if (endecode.equals("ThisIsInputSign")) {
                // A logged-in enterprise user goes to the sign-in screen. A logged-in
                // non-enterprise user sees the join dialog, and a logged-out user is sent to
                // login; in both of these cases the scanner stays open underneath.
                if (GhApplication.isLoggedIn(this)) {
                    if (GhApplication.isEnterpriseUser(this)) {
                        startActivity(new Intent(CaptureActivity.this, ActSignInActivity.class));
                        finish();
                    } else {
                        showJoinUnionDialog();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            } else {
                Toast.makeText(this, "\u4e0d\u80fd\u8bc6\u522b\u5f53\u524d\u4e8c\u7ef4\u7801", Toast.LENGTH_SHORT).show();
            }
        } else if (resultString.contains(AppConfig.QrPrefix.GOODS_MARK)) {
            // The goods id is whatever follows the first "goods_id=". For example,
            // "...?goods_id=42" gives "42".
            String url[] = resultString.split("goods_id=");
            Intent intent = new Intent(CaptureActivity.this, IntegralMallWebActivity.class);
            intent.putExtra("goods_id", url[1]);
            intent.putExtra("title", "");
            intent.putExtra("type", "9");
            startActivity(intent);
            finish();
        } else if (resultString.startsWith("http://sport.huasports.com/")) {
            // Links under this fixed host go to the web screen as jumpType "bike", carrying the
            // full scanned text.
            Intent intent = new Intent(this, CommonWebActivity.class);
            intent.putExtra("jumpType", "bike");
            intent.putExtra("result", resultString);
            startActivity(intent);
            finish();
        } else if (StringUtil.isMachineCode(resultString)) {
            // Machine codes are tested before the "mobi" prefix, so text matching both takes the
            // machine path. The scanner stays open until the token callback finishes it.
            machineCode = resultString;
            requestToken(2);
        } else if (resultString.startsWith("mobi")) {
            sceneId = resultString;
            requestToken(3);
        } else if (resultString.startsWith(AppConfig.QrPrefix.APP_WEB_PREFIX) || resultString.startsWith(AppConfig.QrPrefix.SITE_WEB_PREFIX)) {
            Intent intent = new Intent(this, CommonWebActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", resultString);
            startActivity(intent);
            finish();


        } else {
            // Unmatched text shows a toast and closes the scanner.
            Toast.makeText(this, "\u4e0d\u80fd\u8bc6\u522b\u5f53\u524d\u4e8c\u7ef4\u7801", Toast.LENGTH_SHORT).show();
            finish();
        }
    }




    /* Scan line animation */
    public final void startScanAnimation() {
        // Moves the scan line vertically from half a parent height above its position to half
        // below, over 4.5 seconds. It repeats without end, restarting from the top each time.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, -0.5f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    /**
     * Reverses the sign-in code obfuscation by shifting each char back by its index.
     */
    public final String decodeSign(String str) {
        // Subtracts each character's index from its code. For example, "Tikv" becomes T, h, i, s,
        // giving "This".
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++)
            chars[i] -= i;
        return String.valueOf(chars);
    }

    public final void showJoinUnionDialog() {
        // Confirming opens the profile completion screen and closes the scanner. The negative
        // button or a touch outside only dismisses the dialog, leaving the scanner running.
        final CommonDialog dialog = new CommonDialog(this, "", "\u60a8\u9700\u8981\u52a0\u5165\u5de5\u4f1a\u624d\u80fd\u4f7f\u7528\u672c\u529f\u80fd\uff0c\u8bf7\u5148\u52a0\u5165\u81ea\u5df1\u7684\u5de5\u4f1a\u3002");

        dialog.initButtons();
        dialog.setConfirmText("");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(CaptureActivity.this, CompleteMessageActivity.class));
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens the sign result screen with the success flag and activity id, and closes the scanner.
     */
    public final void showSignResult(boolean sign, String act) {
        Intent intent = new Intent(CaptureActivity.this, SignResultActivity.class);
        intent.putExtra("act_id", act);
        intent.putExtra("sign_state", sign);
        startActivity(intent);
        finish();
    }


    public void showProgressDialog() {
        showProgressDialog("");
    }

    /**
     * Shows the loading dialog and dims the window behind it.
     *
     * @param msg loading text
     */
    public void showProgressDialog(String msg) {
        // The dialog is built once, transparent and not cancellable. Later calls only replace its
        // message.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.load_dialog);
            loadingDialog.setContentView(R.layout.layout_loading);
            loadingDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);

            loadingText = loadingDialog.findViewById(R.id.id_tv_loadingmsg);
            loadingText.setText(msg);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);

        } else {
            loadingText = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
            loadingText.setText(msg);
        }
        // Dims the window to 0.7 while the dialog shows. The dismiss listener, re-set on every
        // call, brings it back to 1.
        setBackgroundAlpha(0.7f);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1f);
            }
        });
        loadingDialog.show();
    }

    /*
     * Sets the window alpha.
     * */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha is applied to the whole activity window through its layout attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * These static forwarders let the anonymous callbacks call instance methods through an
     * explicit activity reference.
     */
    public static void accessSubmitMachineCode(final CaptureActivity captureActivity, final String headerName, final String string) {
        captureActivity.submitMachineCode(headerName, string);
    }

    public static void accessSubmitSceneId(final CaptureActivity captureActivity, final String headerName, final String string) {
        captureActivity.submitSceneId(headerName, string);
    }

    public static void accessShowSignResult(final CaptureActivity captureActivity, final boolean sign, final String act) {
        captureActivity.showSignResult(sign, act);
    }

    /**
     * Decodes a QR code from an image file, downsampled to about 400px height; null when there is
     * none or the file doesn't decode.
     */
    public final com.google.zxing.Result decodeImage(String path) {
        // The UTF-8 character-set hint tells the QR reader how to turn decoded bytes into text.
        Map<com.google.zxing.DecodeHintType, String> hst = new Hashtable();
        hst.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "utf-8");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only reads the bounds; no bitmap is returned here.
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Chooses a sample factor that brings the image to about 400 pixels high. For example,
        // 1600 pixels gives 4, and 300 pixels gives 0, which is raised to 1.
        int be = (int) (options.outHeight / (float) 400);
        if (be <= 0) be = 1;

        options.inSampleSize = be;
        bm = BitmapFactory.decodeFile(path, options);
        // A file that can't be read or decoded as an image returns null here.
        if (bm == null) return null;

        BitmapLuminanceSource RGBLuminanceSource = new BitmapLuminanceSource(bm);

        com.google.zxing.BinaryBitmap binaryBitmap1 = new com.google.zxing.BinaryBitmap(new HybridBinarizer(RGBLuminanceSource));

        com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
        com.google.zxing.Result res = null;
        // A decode failure, including no code found, is caught and printed, and null is returned.
        try {
            res = reader.decode(binaryBitmap1, hst);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Shows progress, then stops early if the code or the stored login name is empty. Otherwise it
     * posts the user id and code to the activity sign-in URL. A result of "0" shows success with
     * the returned act_id; any other result or an error shows failure with an empty id.
     */
    public final void submitActSign(String token) {

        showProgressDialog();
        UserInfo userInfo = UserPrefs.getUserInfo(this);
        if (StringUtil.isEmpty(token) || StringUtil.isEmpty(userInfo.login_name)) {
            hideProgressDialog();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getUserId(this));
        params.put("code", token);
        new HttpRequest.Builder().url(AppConfig.ACT_SIGN_URL).tag("").params(params).execute(new ResponseCallback<SignResult>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();

                accessShowSignResult(CaptureActivity.this, false, "");
            }

            @Override
            public void onSuccess(SignResult res) {
                hideProgressDialog();

                // Only the exact string "0" counts as a successful sign-in.
                if (res.result.equals("0")) {
                    accessShowSignResult(CaptureActivity.this, true, res.act_id);
                } else {
                    accessShowSignResult(CaptureActivity.this, false, "");
                }
            }
        });
    }
}
