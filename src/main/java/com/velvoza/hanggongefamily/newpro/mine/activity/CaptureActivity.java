/*
 * Scans QR codes and barcodes from the live camera or from an image picked from the gallery, and
 * sends each decoded text to the matching screen or server call. Both sources end in
 * handleScanResult, which tests the trimmed text against a fixed order of prefixes and patterns
 * and acts on the first match. Activity check-in posts through the shared HttpRequest helper.
 * Machine and scene codes are first stored in a field, then a signed token is fetched, then a
 * second OkHttp request carries that token as a header. The camera opens in onResume and closes in
 * onPause, and a lazily built loading dialog dims the window while a check-in request is pending.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.CommunityDetailActivity;
import com.velvoza.hanggongefamily.activityextra.activity.PasswordJudgeActivity;
import com.velvoza.hanggongefamily.activityextra.activity.SignResultActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.ActSignInActivity;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.map.GhKeys;
import app.util.Logger;
import app.util.ToastUtils;
import app.model.ActivityResponse;
import app.family.model.LoginResponse;
import model.MessageResponse;
import app.family.model.ResultBean;
import app.net.HttpCallback;
import app.net.LoginHelper;
import app.net.request.HttpRequest;
import app.util2.PermissionHelper;
import app.util2.StringUtils;
import app.util2.UserSession;
import app.data.UserBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import scan.BitmapSource;
import com.google.zxing.qrcode.QRCodeReader;

import display.DimenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

public class CaptureActivity extends XActivity {
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.surface_view_scan)
    public ScanView surfaceViewScan;
    @BindView(R.id.tv_flashlights_control)
    public TextView tvFlashlightsControl;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;
    @BindView(R.id.tv_password_judge)
    public TextView tvPasswordJudge;
    /**
     * Not bound from the layout; initData takes it from the scan view so the box can be styled
     * before scanning starts.
     */
    public ScanBoxView scanBox;
    @BindView(R.id.iv_left_back)
    public ImageView ivLeftBack;
    /**
     * Filled in onActivityResult from the picked image's URI, then passed to decodeQrFromFile.
     */
    public String picturePath;
    /**
     * Set by handleScanResult just before requestToken(2) and read later by postMachineRequest, so
     * it must be assigned before the token request is sent.
     */
    public String machineCode;
    /**
     * Set by handleScanResult just before requestToken(3) and read later by postSceneRequest once
     * the token arrives.
     */
    public String sceneId;
    /**
     * When this equals "web", handleScanResult skips all other routing and uses linkUrl and
     * prefixCode instead.
     */
    public String scanSource = null;
    public String linkUrl = null;
    public String prefixCode = null;
    /**
     * Built once on the first showProgressDialog call and reused after that; loadingTextView
     * points into its layout.
     */
    public Dialog progressDialog;
    public TextView loadingTextView;
    /**
     * onActivityResult only handles results whose request code matches this value.
     */
    public int pickImageRequestCode = 10;
    @Override
    public void initData(Bundle savedInstanceState) {
        // These three extras are null when the caller does not pass them, which leaves the normal
        // routing in handleScanResult active.
        scanSource = getIntent().getStringExtra("scan_source");
        linkUrl = getIntent().getStringExtra("link_url");
        prefixCode = getIntent().getStringExtra("prefix_code");
        scanBox = surfaceViewScan.getScanBox();
        // 扫码框离屏幕上方的距离，单位px
        scanBox.setBoxTopOffset(-DimenHelper.toPx(100.0f));
        // 扫码框四个角的颜色
        scanBox.setCornerColor(Color.parseColor("#EA3721"));
        // The three colours form a gradient for the scan line: the 00 alpha makes both ends
        // transparent, and the middle is opaque.
        List<Integer> colorList = new ArrayList<>();
        colorList.add(Color.parseColor("#00EA3721"));
        colorList.add(Color.parseColor("#EA3721"));
        colorList.add(Color.parseColor("#00EA3721"));
        // 扫描线颜色
        scanBox.setScanLineColor(colorList);
        // 提示文字
        scanBox.setScanNoticeText("请将取景框对准二维码/条码，即可完成扫描");
        // 隐藏闪光灯图标
        scanBox.invisibleFlashLightIcon();

        // 设置扫码框扫描样式
        surfaceViewScan.setScanMode(0);
        // Every code decoded by the camera goes straight into handleScanResult; if the camera
        // fails to open, the screen closes.
        surfaceViewScan.setScanListener(new ScanListener() {
            @Override
            public void onScanSuccess(final String result, BarcodeFormat barcodeFormat) {
                handleScanResult(result);
            }

            @Override
            public void onOpenCameraError() {
                showToast("相机打开失败");
                finish();
            }

        });
    }

    @OnClick({R.id.iv_left_back, R.id.tv_flashlights_control, R.id.tv_camera, R.id.tv_password_judge})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_flashlights_control:

                // Lets the scan view toggle the flash itself, because the view's own flash icon is
                // hidden in initData.
                surfaceViewScan.onFlashLightClick();

                break;
            case R.id.tv_camera:
                openImagePicker();
                break;
            case R.id.tv_password_judge:
                //友盟统计扫一扫
                MobclickAgent.onEvent(CaptureActivity.this, GhKeys.ghKey28);
                // Records an analytics event, then replaces this screen with the password entry
                // screen.
                startActivity(new Intent(this, PasswordJudgeActivity.class));
                finish();
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        // Releases the scan view's resources before the activity itself is torn down.
        surfaceViewScan.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops before the camera closes; onResume reverses this by opening the camera
        // before scanning starts.
        surfaceViewScan.stopScan();
        surfaceViewScan.closeCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        surfaceViewScan.openCamera();
        surfaceViewScan.startScan();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public Object getPresenter() {
        return null;
    }


    /**
     * Returns an empty string when the file cannot be turned into a decodable bitmap; otherwise
     * returns the text from the barcode reader.
     */
    public final String readBarcodeFromFile(String imgPath) {
        Bitmap bitmap = BitmapUtil.getDecodeAbleBitmap(imgPath);
        if (bitmap == null) {
            return "";
        }
        return BarcodeReader.getInstance().read(bitmap).getText();
    }


    //=============处理扫描结果
    public final String unshiftChars(String input) {

        // Subtracts each character's index from its code, so "ace" becomes 'a'-0, 'c'-1, 'e'-2,
        // which is "abc".
        final char[] cs = input.toCharArray();

        for (int i = 0; i < cs.length; i++) {

            cs[i] -= i;
        }

        return String.valueOf(cs);
    }

    /**
     * 从文件中扫描图
     */
    public final Result decodeQrFromFile(String filePath) {
        // Returns null when no QR code can be decoded, because the decoder's exception is caught
        // below.
        Result result = null;
        // 解码QRCode所需要的提示
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码


        //先获取原大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image size; no pixels are loaded, so the returned bitmap
        // is null and only outHeight matters.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int hh = 400;// 设置成400
        // 缩放比
        int scale = h / hh;
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale; // 设置缩放比例
        // 重新读取图片
        bitmap = BitmapFactory.decodeFile(filePath, options);

        BitmapSource source = new BitmapSource(bitmap);

        // The hybrid binarizer turns the image's luminance into the black and white grid that the
        // QR reader works on.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader codeDecoder = new QRCodeReader();

        try {

            // Decode failures, including when no code is found, are caught, so the method returns
            // null instead of throwing.
            result = codeDecoder.decode(image, hints);

        } catch (Exception e) {

            e.printStackTrace();
        }


        return result;
    }


    /**
     * Routes one decoded text; checks run in the order written, so a text that matches an earlier
     * rule never reaches a later one.
     */
    public final void handleScanResult(String value) {

        Logger.debug("", value+"");
        try {

            String resultDate = value.trim();

            // In web mode, both branches close the scanner and the method returns before any other
            // rule is checked.
            if (!TextUtils.isEmpty(scanSource) && scanSource.equals("web")) {

                if (resultDate.startsWith(prefixCode)) {

                    // With prefixCode "AB" and a scan of "AB12", the page opened is linkUrl +
                    // "?qrcode=AB12".
                    String url = linkUrl + "?qrcode=" + resultDate;
                    Intent intent = new Intent(CaptureActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);

                } else {

                    Intent intent = new Intent();
                    intent.putExtra("url", resultDate);
                    // A text without the prefix goes back to the caller with result code 10002 and
                    // the text under "url".
                    setResult(10002, intent);
                }

                finish();
                return;
            }

            if (resultDate.startsWith("hzgh_")) {

                // Splits on underscores: "hzgh_act_123" gives ["hzgh","act","123"], so s[2] is
                // "123"; any parts after the third are ignored.
                String[] s = resultDate.split("_");

                // At least three parts are needed, because both the type in s[1] and the value in
                // s[2] are read.
                if (s.length > 2) {

                    if (s[1].equals("act")) {

                        submitActSign(s[2]);

                    } else if (s[1].equals("self")) {

                        Intent intent = new Intent(CaptureActivity.this, CommunityDetailActivity.class);
                        intent.putExtra("user_id", s[2]);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any type other than "act" or "self" closes the scanner without a
                        // message.
                        finish();
                    }
                } else {
                   Toast.makeText(CaptureActivity.this, "不能识别当前二维码", Toast.LENGTH_SHORT).show();
                    finish();
                }

            } else if (resultDate.startsWith(ApiConfig.QrPrefixes.signPrefix)) {

                // Takes the text after the first colon; with no colon, indexOf returns -1, so the
                // whole text is kept.
                String prefix = resultDate.substring(resultDate.indexOf(":") + 1);

                // Undoes the per-index shift and accepts the code only when the result equals the
                // fixed marker string.
                String content = unshiftChars(prefix);

                if (content.equals("ThisIsInputSign")) {
                    
                    // Check-in requires a logged-in user; only enterprise users go on, and other
                    // users are asked to join a union first.
                    if (GhApplication.isLoggedIn(CaptureActivity.this)) {

                        if (GhApplication.isEnterpriseUser(CaptureActivity.this)) {

                            CaptureActivity.this.startActivity(new Intent(CaptureActivity.this, ActSignInActivity.class));
                            finish();

                        } else {

                            showJoinGuildDialog();

                        }
                    } else {
                        // The scanner is not finished here, so after login the user comes back to
                        // it.
                        CaptureActivity.this.startActivity(new Intent(CaptureActivity.this, LoginActivity.class));
                    }
                } else {
                    Toast.makeText(CaptureActivity.this, "不能识别当前二维码", Toast.LENGTH_SHORT).show();
                }

                /////积分商城

            } else if (resultDate.contains(ApiConfig.QrPrefixes.goodsKeyword)) {

                // Splits on "goods_id=": "...?goods_id=88" gives s[1] = "88"; if the marker is
                // missing or nothing follows it, s[1] throws and the outer catch shows the toast.
                String[] s = resultDate.split("goods_id=");

                Intent intent = new Intent(CaptureActivity.this, IntegralMallWebActivity.class);
                intent.putExtra("goods_id", s[1]);
                intent.putExtra("title", "");
                intent.putExtra("type", "9");
                startActivity(intent);
                finish();

            } else if (resultDate.startsWith("http://sport.huasports.com/")) {

                Intent intent = new Intent(CaptureActivity.this, CommonWebActivity.class);
                intent.putExtra("jumpType", "bike");
                intent.putExtra("result", resultDate);
                CaptureActivity.this.startActivity(intent);
                finish();


            } else if (StringUtils.matchesMachineCode(resultDate)) {

                // Stores the code first, because postMachineRequest reads it only after the token
                // call returns.
                machineCode = resultDate;
                requestToken(2);


            } else if (resultDate.startsWith("mobi")) {

                // Stores the scene text for postSceneRequest, which runs after the token call
                // returns.
                sceneId = resultDate;
                requestToken(3);


            } else if (resultDate.startsWith(ApiConfig.QrPrefixes.webPrefix) || resultDate.startsWith(ApiConfig.QrPrefixes.pagePrefix)) {

                Intent intent = new Intent(CaptureActivity.this, CommonWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", resultDate);
                startActivity(intent);
                finish();

            } else {

                showToast("不能识别当前二维码");
                finish();
            }

        } catch (Exception e) {

            // Any exception in the routing above, such as a missing array element, ends here with
            // the same toast and closes the screen.
            showToast("不能识别当前二维码");
            finish();
        }

    }

    /**
     * 显示填写工会信息对话框
     */
    public final void showJoinGuildDialog() {

        final CommonDialog dialog = new CommonDialog(CaptureActivity.this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CaptureActivity.this.startActivity(new Intent(CaptureActivity.this, CompleteMessageActivity.class));
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 跳转到签到结果
     */
    public final void startSignResult(boolean result, String actId) {

        Intent intent = new Intent(this, SignResultActivity.class);
        intent.putExtra("act_id", actId);
        intent.putExtra("sign_state", result);
        startActivity(intent);
        finish();
    }

    /**
     * 提交活动扫码
     */
    public final void submitActSign(String code) {

        showProgressDialog();

        UserBean user = UserSession.getUserInfo(CaptureActivity.this);

        // When the code or the stored login name is empty, no request is sent: the dialog is
        // hidden and the scanner stays open.
        if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(user.getLogin_name())) {

            HashMap<String, String> params = new HashMap<>();
            params.put("login_name", GhApplication.getLoginName(CaptureActivity.this));
            params.put("code", code);

            new HttpRequest.RequestBuilder().url(ApiConfig.actSignUrl).tag("").params(params).execute(new HttpCallback<ActivityResponse>() {

                @Override
                public void onSuccess(ActivityResponse returnData) {
                    hideProgressDialog();
                    // A result of "0" from the server means the check-in succeeded.
                    if (returnData.result.equals("0")) {
                        startSignResult(true, returnData.act_id);
                    } else {
                        startSignResult(false, "");
                    }

                }

                @Override
                public void onError(String msg) {
                    hideProgressDialog();
                    startSignResult(false, "");
                }
            });
        } else {
            hideProgressDialog();
        }
    }

    //===========处理扫描结果end

    /**
     * 访问相册，进行二维码识别
     */
    public final void openImagePicker() {

        PermissionHelper.getInstance().requestPermissions(CaptureActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {

            @Override
            public void onGranted() {
                Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
                innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(innerIntent, pickImageRequestCode);
            }

            @Override
            public void onDenied() {
                showToast("请前往设置中打开存储权限");
            }
        }, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Ignores other request codes and picker results that carry no image URI.
            if (requestCode == pickImageRequestCode && data != null && data.getData() != null) {
                Uri imageUri = Uri.parse(data.getData().toString());

                // Looks up the file path through the image's DATA column in the media store.
                Cursor cursor = CaptureActivity.this.getContentResolver().query(imageUri,
                        null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        picturePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    }
                    cursor.close();

                } else {
                    // When the resolver returns no cursor, the path part of the URI is used as the
                    // file path.
                    picturePath = imageUri.getPath();
                }
                
                if(!StringUtils.isEmpty(picturePath)) {
                    // A null result, meaning no QR code was found, changes nothing and leaves the
                    // scanner open.
                    Result result = decodeQrFromFile(picturePath);
                    if (result != null) {
                        // The text form of the decode result is its decoded content, which is
                        // routed the same way as a camera scan.
                        if (!result.toString().equals("")) {
                            handleScanResult(result.toString());
                        } else {
                            Toast.makeText(CaptureActivity.this, "不能识别的二维码", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(CaptureActivity.this, "", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 获取token
     */
    public final void requestToken(int type) {

        String timeStamp = System.currentTimeMillis() + "";
        // The string to sign is timestamp, then login name, then salt, in that order; the same
        // timestamp is sent in the form so both sides can rebuild it.
        String sign = timeStamp + GhApplication.getLoginName(CaptureActivity.this) + ApiConfig.signSalt;

        try {
            // The string is digested first and then signed, and the result is upper-cased after
            // each step.
            sign = LoginHelper.digest(sign).toUpperCase();

            sign = LoginHelper.sign(sign).toUpperCase();

            Logger.debug("",""+sign);

            final OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("userId", GhApplication.getLoginName(CaptureActivity.this))
                    .add("timestamp", timeStamp)
                    .add("sign", sign)
                    .build();
            final Request request = new Request.Builder()
                    .url(ApiConfig.tokenUrl)
                    .post(formBody)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.debug("",""+e);
                    finish();
                    ToastUtils.showWithContext(CaptureActivity.this,"");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {
                        String result = response.body().string();

                        LoginResponse loginResponse = new Gson().fromJson(result, LoginResponse.class);

                    // Type 2 continues with the machine request and type 3 with the scene request;
                    // any other value fetches a token and does nothing with it.
                    if (type==2){

                        // The returned token key becomes the header name and the token becomes its
                        // value in the follow-up request.
                        postMachineRequest(loginResponse.getData().getTokenKey(), loginResponse.getData().getToken());

                    }else if (type==3){

                        postSceneRequest(loginResponse.getData().getTokenKey(), loginResponse.getData().getToken());
                    }

                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the stored machineCode with the token header; a data code of 0 opens the web screen,
     * and any other code closes the scanner.
     */
    public final void postMachineRequest(String key,String value){

        final OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("machine", machineCode)
                .build();
        final Request request = new Request.Builder()
                .url(ApiConfig.machineUrl)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader(key,value)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("",""+e);
                finish();
                ToastUtils.showWithContext(CaptureActivity.this,"");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    String result = response.body().string();

                    Logger.debug("",""+result);
                    ResultBean resultBean = new Gson().fromJson(result, ResultBean.class);
                    Logger.debug("",""+resultBean.getData().getCode());
                    if (resultBean.getData().getCode()==0){
                        // Starting the next screen is posted to the main thread, because this
                        // callback runs on an OkHttp background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(CaptureActivity.this, CommonWebActivity.class);
                                intent.putExtra("title", "");
                                intent.putExtra("jumpType", "53");
                                CaptureActivity.this.startActivity(intent);
                                finish();
                            }
                        });

                        showToast("");
                    }else {
                        finish();
                        showToast("");
                    }
                }
            }
        });

    }
    /**
     * Posts the stored sceneId with the token header; any successful HTTP response opens the web
     * screen and shows the message from the response data.
     */
    public final void postSceneRequest(String key,String value){

        final OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("sceneId", sceneId)
                .build();
        final Request request = new Request.Builder()
                .url(ApiConfig.sceneSignUrl)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader(key,value)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("",""+e);
                finish();
                ToastUtils.showWithContext(CaptureActivity.this,"");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    String result = response.body().string();

                    Logger.debug("",""+result);
                    MessageResponse messageResponse = new Gson().fromJson(result, MessageResponse.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(CaptureActivity.this, CommonWebActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("jumpType", "53");
                            CaptureActivity.this.startActivity(intent);
                            finish();
                        }
                    });

                    ToastUtils.showWithContext(CaptureActivity.this, messageResponse.getData());
                  
                }
            }
        });

    }

    @Override
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing once the activity is finishing, so the dialog is not touched while the
        // screen is being torn down.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog(String loadingmsg) {
        // The first call builds a dialog that cannot be cancelled; later calls reuse it and only
        // update the message text.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingTextView = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            loadingTextView.setText(loadingmsg);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            loadingTextView = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            loadingTextView.setText(loadingmsg);
        }
        // The window stays dimmed while the dialog shows, and the dismiss listener sets the alpha
        // back to 1 when it closes.
        setBackgroundAlpha(0.7f);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                setBackgroundAlpha(1f);

            }
        });
        progressDialog.show();
    }

    @Override
    public void showProgressDialog() {

        // Shows the loading dialog with an empty message.
        showProgressDialog("");
    }
}
