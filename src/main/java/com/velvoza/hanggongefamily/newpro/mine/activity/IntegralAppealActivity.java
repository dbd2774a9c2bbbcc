/*
 * Lets a user appeal for the return of spent points, or of a craftsman badge when started with the
 * badge flag, by writing an explanation and attaching images (the gallery allows three). initData
 * reads the id, record id, badge flag and date from the launching intent and picks the title and
 * notice text for the mode. Images arrive through a bottom sheet that opens the camera or gallery
 * once permissions are held, and onActivityResult replaces selectList, which both the grid adapter
 * and the submit path read. Submission Base64-encodes the images into a map and hands it to the
 * presenter, using a different call and keys per mode; onAppealSubmitted shows the server message
 * and closes when the result is "0".
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import app.adapter.PicGridAdapter;

import app.util.ToastUtils;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ResponseBase;

import com.blankj.utilcode.util.FileIOUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.config.PictureMimeType;

import presenter.IntegralAppealPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import helper.ActivityHelper;

/**
 * 积分申请退还
 */

public class IntegralAppealActivity extends XActivity<IntegralAppealPresenter> implements PicGridAdapter.OnAddClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.bt_appleal)
    Button btAppleal;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;

    /**
     * Login name and session id are read from GhApplication at each submission, not at startup, so
     * they reflect the login at that moment.
     */
    public String loginName;
    public String sessionId;

    public String content;
    public String appealId;    //积分id或者徽章id
    public String recordId;  //积分记录流水号或者徽章使用流水号

    /**
     * Currently picked images, shared by the grid adapter, the preview and submission; each picker
     * result replaces the whole list rather than appending to it.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    public PicGridAdapter imageAdapter;
    /**
     * Sent unchanged as the suffix field with every submission, whatever the actual image file
     * types are.
     */
    public String suffix = "JEPG";
    /**
     * Base64 strings of the first three selected images; reset to null before each submission so
     * values from an earlier submit are not resent.
     */
    public String photoOne, photoTwo, photoThree;

    //徽章使用时间
    public String date;
    /**
     * Taken from the badge extra (false when absent); it switches the texts, the request keys and
     * the presenter method.
     */
    public boolean isBadge;

    /**
     * 相机权限
     */
    public String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request codes tell the camera and gallery requests apart in EasyPermissions callbacks,
     * though the denial handler below branches on the permission name instead.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 1000;
    /**
     * 存储权限
     */
    public String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final int REQUEST_STORAGE_PERMISSION = 2000;

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_integral_appeal;
    }

    @Override
    public IntegralAppealPresenter getPresenter() {
        return new IntegralAppealPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        // A missing extra leaves its field null, and that null is later put straight into the
        // submission map.
        appealId = getIntent().getStringExtra("id");
        recordId = getIntent().getStringExtra("record_id");
        isBadge = getIntent().getBooleanExtra("badge", false);
        date = getIntent().getStringExtra("date");
        if (isBadge) {
            tvTitle.setText("工匠徽章申请退还");
            tvTipsTitle.setText("工匠徽章返还申请须知");
            tvContent.setText("1.工匠徽章正常情况下使用后即消失，原则上不允许返还。\n\n" +
                    "2.如果确实存在工匠徽章使用问题，请在申诉说明中详细描述并上传截图证据。\n\n" +
                    "3.对于同一条申诉，在审核过程中，不允许发起新的申诉。\n\n" +
                    "4.申诉一旦提交后，请耐心等待工作人员的审核结果。如果成功，所消耗的工匠徽章将返还。\n\n" +
                    "5.对于申诉，如有其他疑问请拨打000-00000000（工作日9:00-11:30 14:00-17:30）");
        } else {
            tvTitle.setText("积分申请退还");
            tvTipsTitle.setText("积分退还申请须知");
            tvContent.setText("1.积分正常情况下使用后即消失，原则上不允许返还。\n\n" +
                    "2.如果确实存在积分使用问题，请在申诉说明中详细描述并上传截图证据。\n\n" +
                    "3.对于同一条申诉，在审核过程中，不允许发起新的申诉。\n\n" +
                    "4.申诉一旦提交后，请耐心等待工作人员的审核结果。如果成功，所消耗的积分将返还。\n\n" +
                    "5.对于申诉，如有其他疑问请拨打000-00000000（工作日9:00-11:30 14:00-17:30）");
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter shows the current length over a fixed 120, e.g. typing five characters
                // shows 5/120.
                tvCount.setText(editable.length() + "/" + 120);
                // Submit is enabled only while any text is present, so clearing the field disables
                // it again.
                if (editable.length() > 0) {
                    btAppleal.setEnabled(true);
                } else {
                    btAppleal.setEnabled(false);
                }
            }
        });
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        // Four-column vertical grid; the adapter gets this activity as its OnAddClickListener,
        // whose onAddClick opens the picker sheet.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration spaceDecoration = createStyledBuilder(R.color.white, 0, 5);
        rvPic.addItemDecoration(spaceDecoration);
        rvPic.setLayoutManager(layoutManager);
        imageAdapter = new PicGridAdapter(activity, this);
        rvPic.setAdapter(imageAdapter);
        // Starts from the empty list; onActivityResult pushes later selections into the adapter.
        imageAdapter.replacePics(selectList);
        // Tapping a picture opens a preview of the whole selection, starting at the tapped
        // position.
        imageAdapter.setOnItemClickListener(new PicGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //预览图片
                PictureSelector.create(activity).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
            }
        });
    }


    @OnClick({R.id.bt_appleal, R.id.iv_back, R.id.tv_tips, R.id.iv_close, R.id.tv_record})
    public void onClick(View v) {
        switch (v.getId()) {
            //申诉提交
            case R.id.bt_appleal:
                Map<String, String> map = new HashMap<>();
                loginName = GhApplication.getLoginName(activity);
                sessionId = GhApplication.getSesId(activity);
                content = etContent.getText().toString().trim();
                photoOne = photoTwo = photoThree = null;
                // Only list sizes 1 to 3 fill photo fields, in list order; with size 0 or more
                // than 3, all three stay null and are still put in the map. Example: two images
                // give photo_one and photo_two, and photo_three stays null.
                if (selectList.size() == 1) {
                    // Base64.DEFAULT output contains line breaks; the whole file is read into
                    // memory before encoding.
                    photoOne = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(selectList.get(0).getPath()), Base64.DEFAULT);
                } else if (selectList.size() == 2) {
                    photoOne = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(selectList.get(0).getPath()), Base64.DEFAULT);
                    photoTwo = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(selectList.get(1).getPath()), Base64.DEFAULT);
                } else if (selectList.size() == 3) {
                    photoOne = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(selectList.get(0).getPath()), Base64.DEFAULT);
                    photoTwo = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(selectList.get(1).getPath()), Base64.DEFAULT);
                    photoThree = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(selectList.get(2).getPath()), Base64.DEFAULT);
                }
                // Keys common to both modes; the mode-specific keys follow.
                map.put("photo_one", photoOne);
                map.put("photo_two", photoTwo);
                map.put("photo_three", photoThree);
                map.put("suffix", suffix);
                map.put("content", content);
                map.put("login_name", loginName);
                map.put("id", appealId);
                map.put("ses_id", sessionId);
                // Badge appeals send the record id as record_id plus update_date and call
                // loadIntegralAppealResult; point appeals send it as detail_id and call
                // loadIntegralAppeal.
                if (isBadge) {
                    map.put("update_date", date);
                    map.put("record_id", recordId);
                    getP().loadIntegralAppealResult(map);
                } else {
                    map.put("detail_id", recordId);
                    getP().loadIntegralAppeal(map);
                }
                break;
            //返回
            case R.id.iv_back:
                finish();
                break;
            //申诉须知展示
            case R.id.tv_tips:
                //设置TextView可滚动
                tvTips.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Shows the notice overlay; the movement method set just before makes tvTips
                // scrollable.
                rlTips.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:
                // GONE hides the overlay entirely, so it takes no layout space.
                rlTips.setVisibility(View.GONE);
                break;
            //申诉记录
            case R.id.tv_record:
                // Opens the record list in the same mode and closes this screen, so pressing back
                // there does not return here.
                ActivityHelper.startWithIntent(new Intent(activity, AppealRecordActivity.class).putExtra("badge", isBadge));
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 处理申诉提交结果
     *
     * @param response 提交结果
     */
    public void onAppealSubmitted(ResponseBase response) {
        // The message is shown for every result, success or not.
        ToastUtils.showWithContext(activity, response.msg);
        // TextUtils.equals tolerates a null result, which counts as failure, so the screen stays
        // open for another try.
        if (TextUtils.equals("0", response.result)) {
            finish();
        }
    }

    @Override
    public void onAddClick() {

        BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(activity)
                .setTitle("请选择")
                .addItem("拍照")
                .addItem("打开相册")
                .setIsCenter(true)
                .setOnSheetItemClickListener((bottomSheet, itemView, position, tag) -> {
                    // Position 0 is the camera; any other position opens the gallery.
                    if (position == 0) {
                        //启动拍照
                        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
                            // The capture result comes back to onActivityResult under
                            // CHOOSE_REQUEST, the same code the gallery uses.
                            PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).selectionData(selectList).compressQuality(40).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // Without permission the picker is not opened, and since
                            // onPermissionsGranted does nothing, the user must tap add again after
                            // granting.
                            EasyPermissions.requestPermissions(this, "请前往设置中打开相机及存储权限", REQUEST_CAMERA_PERMISSION, cameraPermissions);
                        }
                    } else {
                        //启动相册
                        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                            // The gallery caps selection at three, matching the three photo fields
                            // filled on submit, and hides its own camera tile.
                            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(3)
                                    .selectionData(selectList)// 已经选择的图片
                                    .isCamera(false)
                                    .isCompress(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        } else {
                            EasyPermissions.requestPermissions(this, "请前往设置中打开存储权限", REQUEST_STORAGE_PERMISSION, storagePermissions);
                        }
                    }
                    // The sheet is dismissed after either choice, whether a picker or a permission
                    // request was started.
                    bottomSheet.dismiss();
                });
        builder.build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when some permission is permanently denied; an ordinary
        // denial does nothing further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Chooses the message by the first denied permission: storage first gives the gallery
            // text, anything else gives the camera text.
            if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, perms.get(0))) {
                //如果是被勾选了不再提示
                //弹出一个对话框提示用户输入相关权限
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("使用相册前需要允许权限，请您打开app存储权限")
                        .build()
                        .show();
            } else {
                //如果是被勾选了不再提示
                //弹出一个对话框提示用户输入相关权限
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("使用摄像头前需要允许权限，请您打开app相机及存储权限")
                        .build()
                        .show();
            }

        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled picks, or any result other than RESULT_OK, leave the current selection
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // The adapter gets the newly assigned list reference and then redraws.
            imageAdapter.replacePics(selectList);
            imageAdapter.notifyDataSetChanged();
        }
    }

}
