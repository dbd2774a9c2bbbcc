/*
 * Shows the signed-in user's profile (name, phone, ID number, avatar, real-name status) from
 * UserSession, refreshing it on every onStart, and sends row taps to edit screens according to
 * isAuth. Changing the avatar runs a chain: an explanation dialog, a bottom popup, a permission
 * request, the camera or gallery, onActivityResult, Luban compression, then a Base64 upload to
 * U/U014 and refreshAvatar. The imagePath field is the state shared along that chain: takePhoto or
 * the gallery result sets it, and uploadAvatar and refreshAvatar read it. A second path closes the
 * account: the popup built by initExitPopup opens a confirm dialog, and then cancelAccount posts
 * to U/U071 and calls logout.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.activity.MyPhoneNumberActivity;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.data.UserBean;
import app.popup.BottomPopupWindow;
import app.util2.BitmapUtils;
import util.Constants;
import app.util2.PermissionHelper;
import app.util2.StringUtils;
import app.util2.UserSession;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import helper.ActivityHelper;

public class PersonMessageActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.iv_icon)
    ImageView mIcon;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.tv_cert_no)
    TextView mTvCertNo;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_auth2)
    TextView tvAuth2;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_cert_no)
    LinearLayout llCertNo;

    public File cameraFile;
    public String imagePath;
    //注销账号的popup
    public PopupWindow exitPopup;
    public UserBean userInfo;

    /**
     * Request codes that let onActivityResult tell the camera, gallery and crop results apart;
     * they must stay distinct from each other.
     */
    public final int requestCapture = 100; //调用照相机返回图片文件
    public final int requestPick = 101; //调用相册返回图片文件
    public final int requestCrop = 102; //裁剪图片返回


    /**
     * Reads the whole file into memory through a 1 KB buffer, so a 2500-byte file arrives in
     * chunks of 1024, 1024 and 452 bytes. Returns null if the file is missing or a read fails, and
     * uploadAvatar then reports the upload as failed.
     */
    public static byte[] readFileBytes(String filePath) {
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 only at end of stream, so the loop copies exactly the bytes read on
            // each pass.
            while ((length = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }

            fis.close();
            bos.close();

            return bos.toByteArray();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_message;
    }


    @Override
    public void init() {
        initView();
    }

    public final void initToolbar() {
        mToolBar.setTitle("个人信息");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    /**
     * The exit popup is built here, once, so showExitPopup can later show it without a null check.
     */
    public final void initView() {
        initToolbar();
        initExitPopup();
    }

    @OnClick({R.id.ll_name, R.id.ll_cert_no, R.id.ll_phone, R.id.ll_auth,R.id.iv_icon})
    public void onViewClick(View view) {
        // The name and ID-number rows open their editors only for users who are not yet verified.
        // The auth row goes to the verification notice or to the cancel-verification screen, and
        // the avatar goes through the permission explanation first.
        switch (view.getId()) {

            case R.id.ll_name:
                //姓名
                if (!isAuth(this)) {
                    startActivity(new Intent(PersonMessageActivity.this, SetNameActivity.class));
                } else {
                    showToast("已实名用户无法修改姓名");
                }
                break;

            case R.id.ll_cert_no:
                //身份证号码
                if (!isAuth(this)) {
                    startActivity(new Intent(this, SetMycardActivity.class));
                } else {
                    showToast("已实名用户无法修改身份证号");
                }
                break;
            case R.id.ll_phone:
                startActivity(new Intent(this, MyPhoneNumberActivity.class));
                break;

            case R.id.ll_auth:
                if (!isAuth(this)) {
                    startActivity(new Intent(PersonMessageActivity.this, RealNameNoticeActivity.class));
                } else {
                    startActivity(new Intent(PersonMessageActivity.this, CancelAuthActivity.class));
                }
                break;
            case R.id.iv_icon:
                showPermissionDialog();
                break;
        }
    }

    /**
     * 刷新用户头像
     */
    public final void refreshAvatar() {
        // Stores the local image path as pic_url in the saved user, so the next refreshAuthInfo
        // (run on every onStart) loads the avatar from that local file.
        UserBean user = UserSession.getUser(this);
        user.pic_url = imagePath;
        UserSession.put(this, ApiConfig.PrefKeys.USER_INFO, user);

        //加载图片
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.mipmap.icon_logo_community);
        options.transform(new GlideCricleTransform(this));
        // The placeholder is only visible while the local file is loading; the circle transform
        // matches the one used in refreshAuthInfo.
        Glide.with(this).load(imagePath).apply(options).into(mIcon);

        // A caller that started this screen for a result receives the new path under the
        // "image_path" extra.
        setResult(RESULT_OK, getIntent().putExtra("image_path", imagePath));
    }

    /**
     * 初始化注销账号的弹窗
     */
    public final void initExitPopup() {
        // The user is reloaded on every call, but the null check below means the popup views and
        // listeners are built only on the first call.
        userInfo = UserSession.getUser(this);
        if (exitPopup == null) {
            //设置view
            exitPopup = new PopupWindow(this);
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_exit_community, null);
            exitPopup.setContentView(popupView);
            //设置PopupWindow弹出框的高度宽度
            exitPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            exitPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            //注销账号
            TextView exitView = popupView.findViewById(R.id.tv_exit_community);
            TextView notice = popupView.findViewById(R.id.notice);

            notice.setVisibility(View.GONE);
            exitView.setText("注销账号");

            //取消
            View cancelView = popupView.findViewById(R.id.tv_cancel);
            //注销账号点击
            exitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the confirmation dialog opens, so the two are
                    // never on screen together.
                    exitPopup.dismiss();
                    //注销账号弹窗
                    showCancelAccountDialog();
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPopup.dismiss();
                }
            });
            //设置背景
            exitPopup.setBackgroundDrawable(new ColorDrawable());
            exitPopup.setOutsideTouchable(true);
            exitPopup.setFocusable(true);
            // Puts the window alpha back to 1 after showExitPopup dimmed it to 0.7, on every
            // dismissal path, including the two buttons and outside touches.
            exitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //pop消失时自动变亮
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            //设置动画
            exitPopup.setAnimationStyle(R.style.PopupBottomAnim);
        }
    }

    /**
     * 注销账号弹窗
     */
    public final void showCancelAccountDialog() {
        // The button labels are swapped against their roles: the submit button reads "取消" and only
        // dismisses, while the cancel button reads "注销" and runs cancelAccount. Anyone changing
        // the listeners must keep that pairing.
        final CommonDialog dialog = new CommonDialog(this, "提示", "注销账号将删除本账号在云帆生活上的所有信息，包括用户积分。确认注销吗？");
        dialog.hideTitle();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSubmitText("取消");
        dialog.setCancelText("注销");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAccount();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 注销账号
     */
    public final void cancelAccount() {
        // The progress dialog is hidden in both onError and onSuccess, so every result of the
        // request closes it.
        showProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("ses_id", GhApplication.getSesId(this));

        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER_URL)
                .path("U/U071")
                .params(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        hideProgressDialog();
                        // Result codes: "0" means the account is closed; "999996" means the
                        // session was taken by another login, so the stored session and user are
                        // removed and the user is offered a login; "999990" shows the server
                        // message in a dialog; any other code shows it as a toast.
                        if (response.result.equals("0")) {
                            //注销成功
                            mToolBar.rightImage.setVisibility(View.GONE);
                            logout();
                        } else if (response.result.equals("999996")) {
                            //重复登录，需要重新登录
                            UserSession.remove(PersonMessageActivity.this, ApiConfig.PrefKeys.SESSION);
                            UserSession.remove(PersonMessageActivity.this, ApiConfig.PrefKeys.USER_INFO);
                            final CommonDialog dialog = new CommonDialog(PersonMessageActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startActivity(new Intent(PersonMessageActivity.this, LoginActivity.class));
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (response.result.equals("999990")) {
                            //弹窗显示错误信息
                            showErrorDialog(PersonMessageActivity.this, response.msg);
                        } else {
                            //其他错误信息，使用 toast 显示
                            showToast(response.msg);
                        }
                    }
                });
    }

    /**
     * 注销
     */
    public final void logout() {
        // Keeps the stored user but resets user_type to "0" and blanks the union and card fields
        // before saving. finishAll then clears the activity stack, so the login screen opens with
        // no screen behind it.
        UserBean userInfo = UserSession.getUser(this);
        userInfo.user_type = "0";
        userInfo.union_name = "";
        userInfo.union_id = "";
        userInfo.card_no = "";
        userInfo.ghbm = "";
        UserSession.put(this, ApiConfig.PrefKeys.USER_INFO, userInfo);
        ActivityHelper.finishAll();
        startActivity(new Intent(PersonMessageActivity.this, LoginActivity.class));
    }

    /**
     * 上传头像
     */
    public final void uploadAvatar(final String filePath) {
        // The progress dialog is shown before the file is read, so each early return below must
        // hide it again.
        showProgressDialog("正在上传...");
        //转换为base64
        String avatarBase64 = null;
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            byte[] fileBytes = readFileBytes(filePath);
            if (fileBytes != null) {
                // Base64.DEFAULT wraps its output with line breaks; the server receives the
                // encoded text exactly as produced here.
                avatarBase64 = Base64.encodeToString(fileBytes, Base64.DEFAULT);
            }
        }
        // An unreadable or missing file produces no Base64, and the upload stops with "上传失败"
        // before any request is sent.
        if (avatarBase64 == null || TextUtils.isEmpty(avatarBase64)) {
            hideProgressDialog();
            showToast("上传失败");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("ses_id", GhApplication.getSesId(this));
        // The suffix comes from the imagePath field, which is the path before compression, not
        // from filePath, which is the compressed file actually sent.
        params.put("suffix", StringUtils.getSuffix(imagePath));
        params.put("pic_cont", avatarBase64);

        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER_URL)
                .path("U/U014")
                .params(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        hideProgressDialog();
                        // refreshAvatar runs only on result "0", so a failed upload leaves the
                        // stored pic_url unchanged; the other codes follow the same handling as in
                        // cancelAccount.
                        if (response.result.equals("0")) {
                            refreshAvatar();
                            showToast("头像上传成功");
                        } else if (response.result.equals("999996")) {
                            //重复登录，需要重新登录
                            UserSession.remove(PersonMessageActivity.this, ApiConfig.PrefKeys.SESSION);
                            UserSession.remove(PersonMessageActivity.this, ApiConfig.PrefKeys.USER_INFO);
                            final CommonDialog dialog = new CommonDialog(PersonMessageActivity.this, "提示", "改用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startActivity(new Intent(PersonMessageActivity.this, LoginActivity.class));
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (response.result.equals("999990")) {
                            //弹窗显示错误信息
                            showErrorDialog(PersonMessageActivity.this, response.msg);
                        } else {
                            //其他错误信息，使用 toast 显示
                            showToast(response.msg);
                        }
                    }
                });
    }



    /**
     * 刷新实名认证信息
     */
    public final void refreshAuthInfo() {
        // Name and ID-number rows are shown to every user; onViewClick lets only unverified users
        // edit them.
        if (isAuth(this)) {
            tvAuth.setText("已实名");
            tvAuth.setVisibility(View.VISIBLE);
            llName.setVisibility(View.VISIBLE);
            llCertNo.setVisibility(View.VISIBLE);
            tvAuth2.setText("取消实名");
        } else {
            tvAuth.setText("未实名");
            tvAuth.setVisibility(View.VISIBLE);
            llName.setVisibility(View.VISIBLE);
            llCertNo.setVisibility(View.VISIBLE);
            tvAuth2.setText("去实名");
        }
        // Each field is written only when it is non-empty, so an empty value leaves whatever text
        // the view already holds.
        UserBean userInfo = UserSession.getUser(PersonMessageActivity.this);
        if (userInfo != null) {
            String certNo = userInfo.cert_no;
            String name = userInfo.name;
            String mobile = userInfo.mobile;
            String pic_url = userInfo.pic_url;
            if (!StringUtils.isEmpty(name)) {
                mTvName.setText(StringUtils.formatName(name));
            }
            if (!StringUtils.isEmpty(mobile)) {
                mTvPhoneNumber.setText(StringUtils.formatMobile(mobile));
            }
            if (!StringUtils.isEmpty(certNo)) {
                mTvCertNo.setText(StringUtils.formatCertNo(certNo));
            }
            //加载图片
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.transform(new GlideCricleTransform(this));
            // A user with no pic_url gets the app icon through the same circle transform, so both
            // cases render alike.
            if (!StringUtils.isEmpty(pic_url)) {
                Glide.with(this).load(pic_url).apply(options).into(mIcon);
            } else {
                Glide.with(this).load(R.mipmap.icon_app).apply(options).into(mIcon);
            }
        }
    }



    /**
     * 更换头像前的权限说明弹窗
     */
    public final void showPermissionDialog() {
        // The explanation comes before any system permission prompt, and the outside-touch setting
        // here is false, so the user must choose one of the two buttons.
        final CommonDialog dialog = new CommonDialog(this, "权限说明", "您即将使用更换头像的功能,在此之前,需要您授权同意使用摄像头或者访问手机相册的权限,是否继续?");
        dialog.setCanceledOnTouchOutside(false);

        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The bottom popup is anchored on the toolbar, and each of its actions dismisses
                // it before asking for a permission.
                final BottomPopupWindow popupWindow = new BottomPopupWindow(PersonMessageActivity.this, mToolBar);
                popupWindow.setCameraClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // The camera action asks only for CAMERA and calls takePhoto once it is
                        // granted; a denial shows a toast pointing to settings.
                        PermissionHelper.getInstance().requestPermissions(PersonMessageActivity.this, new String[]{Manifest.permission.CAMERA}, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                takePhoto();
                            }

                            @Override
                            public void onDenied() {
                                showToast("请前往设置中打开相机权限");
                            }
                        }, 1);
                    }
                });
                popupWindow.setTakePhotoClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // This listener, despite its setter's name, opens the gallery: it asks for
                        // read and write storage permissions and then calls openImagePicker.
                        PermissionHelper.getInstance().requestPermissions(PersonMessageActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                openImagePicker();
                            }

                            @Override
                            public void onDenied() {
                                showToast("请前往设置中打开存储权限");
                            }
                        }, 1);
                    }
                });
                popupWindow.showDimmed();
            }
        });

        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示popup
     */
    public final void showExitPopup() {
        //pop弹出时背景变半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 0.7 while the popup is open; the dismiss listener from
        // initExitPopup restores it.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        exitPopup.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 照相
     */
    public final void takePhoto() {
        //照相意图
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output file is named with a 14-digit timestamp down to the second, so two captures
        // in the same second write to the same file.
        String filePath = Constants.PHOTO_DIR;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = sdf.format(new Date()) + ".jpg";

        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dirFile.mkdirs();
        }
        // 拍照结果保存的文件
        File file = new File(filePath, fileName);
        // imagePath is built by plain string concatenation, so it names the same file as file only
        // when PHOTO_DIR ends with a path separator.
        imagePath = filePath + fileName;
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.velvoza.hanggongefamily.fileProvider", file));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // The camera writes straight to the file at imagePath; onActivityResult reads that path,
        // not any data from the returned intent.
        startActivityForResult(cameraIntent, requestCapture);
    }

    /**
     * 打开相册
     */
    public final void openImagePicker() {
        //相册意图
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Limits the picker to images; the chosen item comes back as a content URI, which
        // onActivityResult resolves to a file path.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestPick);
    }

    /**
     * 压缩图片
     */
    public final void compressImage(String imagePath){
        // ignoreBy(100) sets the size threshold, in KB, under which Luban skips compression. Only
        // onSuccess leads to an upload; a compression error shows a toast and stops the chain.
        top.zibin.luban.Luban.with(this)
                .ignoreBy(100)
                .load(new File(imagePath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败");
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAvatar(file.getAbsolutePath());
                    }
                })
                .launch();
    }

    /**
     * 裁剪图片
     */
    public final void cropImage(String imagePath){
        // Asks for a 1:1 crop at 200 by 200 pixels, with the bitmap returned in the result intent
        // because of "return-data".
        Uri uri = Uri.fromFile(new File(imagePath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCrop);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Every exception here, including a null data intent when the user backs out of the
        // gallery, is caught and printed, and then nothing is uploaded.
        try {
            // The camera branch checks RESULT_OK, so a cancelled capture does not upload the empty
            // target file.
            if (requestCode == requestCapture && resultCode == RESULT_OK) {
                //照相结果
                //压缩并上传
                BitmapUtils.readExifRotation(imagePath);
                compressImage(imagePath);
            } else if (requestCode == requestPick) {
                //相册结果
                if (data.getData() != null) {
                    // The media store is queried for the picked URI, and the DATA column of the
                    // first row becomes imagePath. When the query returns no cursor, the URI's own
                    // path is used instead.
                    Uri uri = Uri.parse(data.getData().toString());

                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);

                    if (cursor != null) {
                        try {
                            cursor.moveToFirst();

                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                imagePath = cursor.getString(index);
                            }
                        } finally {
                            // The cursor is closed in finally, so it is released even if reading a
                            // column throws.
                            cursor.close();
                        }
                    } else {
                        imagePath = uri.getPath();
                    }
                    //压缩并上传
                    compressImage(imagePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing here, not only at creation, means edits made on the name, ID, phone or
        // verification screens show up when the user returns.
        refreshAuthInfo();
    }
}
