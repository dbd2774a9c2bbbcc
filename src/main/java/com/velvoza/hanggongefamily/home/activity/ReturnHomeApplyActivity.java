/*
 * Runs a reimbursement application form: the user's name, ID number and phone are filled in from
 * the session and locked, a bank is chosen from a bottom popup list, and three groups of photos
 * are taken with the camera. A tap on a grid's add button stores the target group in photoType,
 * asks for camera permission and starts the camera writing to the file named in photoFilePath;
 * onActivityResult then compresses that file, Base64-encodes it and appends it to the list picked
 * by photoType. At start fetchUnionArea looks up the union name and id by ID number, and these
 * values are later copied into the request. validateAndSubmit checks the fields in a fixed order,
 * builds a SafeHomeRequest carrying the three photo lists and posts it; on success a dialog
 * appears, and dismissing it finishes the activity.
 */
package com.velvoza.hanggongefamily.home.activity;

import com.velvoza.hanggongefamily.base.ApiConfig;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.ResponseBase;

import app.family.model.UnionInfo;
import app.family.model.SafeHomeRequest;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.util2.AppUtils;
import app.util2.ScreenUtils;
import app.util2.StatusBarUtils;
import app.util2.UserSession;

import app.data.UserBean;

import adapter.OptionAdapter;
import adapter.ImageAdapter;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 平安返乡报销申请页面
 */
public class ReturnHomeApplyActivity extends BaseActivity implements OptionAdapter.OptionListener, ImageAdapter.ImageListener {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_id_card)
    EditText tvIdCard;
    @BindView(R.id.tv_phone_number)
    EditText tvPhoneNumber;
    @BindView(R.id.tv_from_bank)
    TextView tvFromBank;
    @BindView(R.id.edt_support_bank_name)
    EditText edtSupportBankName;
    @BindView(R.id.edt_support_bank_card)
    EditText edtSupportBankCard;
    @BindView(R.id.rv_idcard)
    RecyclerView rvIdcard;
    @BindView(R.id.rv_ticket)
    RecyclerView rvTicket;
    @BindView(R.id.rv_bank_card_pic)
    RecyclerView rvBankCardPic;
    @BindView(R.id.edt_bank_name)
    EditText edtBankName;

    /**
     * Recreated on every showPickerPopup call; onOptionSelected dismisses whichever popup was
     * created last, so a selection can only arrive after a popup has been shown.
     */
    public PopupWindow popupWindow;
    public View contentView;

    /**
     * Type of the last opened picker; only the value 100 produces options (the bank list), and
     * onOptionSelected acts only on that value.
     */
    public int pickerType = 0;
    /**
     * Selects the list that the next captured photo joins; it is saved and restored because the
     * activity can be recreated while the camera app is in front.
     */
    public int photoType = 0;

    /**
     * Each adapter gets one of these codes and passes it back through onAddClick and
     * onRemovePhoto. BANK_CARD_PIC_TYPE has the same value 100 as the bank picker type, but the
     * two are compared against different fields, so they never mix.
     */
    public static final int ID_CARD_PIC_TYPE = 101;
    public static final int BANK_CARD_PIC_TYPE = 100;
    public static final int TICKET_PIC_TYPE = 102;

    public static final int REQUEST_CODE_CAMERA = 12138;
    /**
     * Set in openCamera before the camera starts and read back when the result returns, so it must
     * outlive the trip to the camera app.
     */
    public String photoFilePath;

    /**
     * Each list holds Base64 strings and is shared by reference with its grid adapter, so changing
     * a list and then calling the adapter's notify method is what refreshes the grid.
     */
    public List<String> certPhotos = new ArrayList<>();
    public List<String> ticketPhotos = new ArrayList<>();
    public List<String> bankCardPhotos = new ArrayList<>();

    public UserBean userInfo;

    /**
     * Filled only when the union lookup returns result "0"; otherwise they stay empty strings and
     * are sent that way.
     */
    public String unionName = "";
    public String unionId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_home_apply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restores the pending capture path and target group, so a camera result that arrives
        // after recreation still lands in the right list.
        if (savedInstanceState != null) {
            photoFilePath = savedInstanceState.getString("photoFilePath");
            photoType = savedInstanceState.getInt("photoType", photoType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFilePath", photoFilePath);
        outState.putInt("photoType", photoType);
    }

    @Override
    public void init() {
        // Order matters: contentView is the popup anchor, the adapters must exist before any photo
        // is added, and the prefill needs the bound views.
        initToolbar();
        contentView = findViewById(android.R.id.content);
        initView();
        initData();
        fetchUnionArea();
        new com.google.gson.Gson().fromJson("", UserBean.class);
    }

    public final void initData() {
        // The three fields are disabled, so their values always come from the session and the user
        // cannot change them; validation fails on them only if the session value is empty.
        userInfo = UserSession.getUser(this);
        String name = userInfo.name;
        String id_card = userInfo.cert_no;
        String phone = userInfo.mobile;
        tvName.setText(name);
        tvName.setEnabled(false);
        tvIdCard.setText(id_card);
        tvIdCard.setEnabled(false);
        tvPhoneNumber.setText(phone);
        tvPhoneNumber.setEnabled(false);
    }

    public final void initToolbar() {
        mToolBar.setTitle("平安返乡报销");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    public final void initView() {
        // Two-column grids, each adapter bound to its own list and its own type code.
        rvIdcard.setLayoutManager(new GridLayoutManager(this, 2));
        rvIdcard.setAdapter(new ImageAdapter(certPhotos, this, ID_CARD_PIC_TYPE));
        rvTicket.setLayoutManager(new GridLayoutManager(this, 2));
        rvTicket.setAdapter(new ImageAdapter(ticketPhotos, this, TICKET_PIC_TYPE));
        rvBankCardPic.setLayoutManager(new GridLayoutManager(this, 2));
        rvBankCardPic.setAdapter(new ImageAdapter(bankCardPhotos, this, BANK_CARD_PIC_TYPE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera results lead to compression; a cancelled capture leaves
        // photoFilePath unused and adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
                compressAndUpload(photoFilePath);
            }
        }
    }

    @OnClick({R.id.ll_from_bank, R.id.tv_idcard, R.id.tv_submit, R.id.tv_ticket, R.id.tv_back_card_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_from_bank:
                showPickerPopup(100);
                break;
            // Each of the three tv_ taps switches its grid between VISIBLE and GONE; hiding a grid
            // does not clear its photos, so they are still submitted.
            case R.id.tv_idcard:
                if (rvIdcard.getVisibility() == View.VISIBLE) {
                    rvIdcard.setVisibility(View.GONE);
                } else {
                    rvIdcard.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_ticket:
                if (rvTicket.getVisibility() == View.VISIBLE) {
                    rvTicket.setVisibility(View.GONE);
                } else {
                    rvTicket.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_back_card_pic:
                if (rvBankCardPic.getVisibility() == View.VISIBLE) {
                    rvBankCardPic.setVisibility(View.GONE);
                } else {
                    rvBankCardPic.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_submit:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddClick(int type) {
        // photoType is set before the asynchronous permission request, so the camera result that
        // comes later knows its target list.
        photoType = type;
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission permissionResult) throws Exception {
                        // openCamera runs only when permissionResult.granted is true; otherwise the tap
                        // does nothing.
                        if (permissionResult.granted) {
                            openCamera();
                        }
                    }
                });
    }

    @Override
    public void onRemovePhoto(int type, int index) {
        // Removes by position from the matching list and reports that one removal; index must be
        // within that list, and an unknown type changes nothing.
        if (type == ID_CARD_PIC_TYPE) {
            certPhotos.remove(index);
            rvIdcard.getAdapter().notifyItemRemoved(index);
        } else if (type == TICKET_PIC_TYPE) {
            ticketPhotos.remove(index);
            rvTicket.getAdapter().notifyItemRemoved(index);
        } else if (type == BANK_CARD_PIC_TYPE) {
            bankCardPhotos.remove(index);
            rvBankCardPic.getAdapter().notifyItemRemoved(index);
        }
    }

    /**
     * Both buttons and a tap outside dismiss the dialog, and every dismissal runs finish() through
     * the dismiss listener, so the form closes however the dialog ends.
     */
    public final void showSuccessDialog() {
        CommonDialog dialog = new CommonDialog(ReturnHomeApplyActivity.this, "提示", "已完成申请，请耐心等待审核");
        dialog.hideTitle();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setSubmitText("确认");
        dialog.hideButtons();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void showPickerPopup(int type) {
        // The soft keyboard is hidden first so it does not cover the bottom popup.
        if (softInputIsActive()) {
            hideSoftInput(mToolBar);
        }

        pickerType = type;
        popupWindow = new PopupWindow(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_rv, null);
        popupWindow.setContentView(customView);
        popupWindow.setWidth(ScreenUtils.getScreenWidth(this));
        popupWindow.setHeight(ScreenUtils.getScreenHeight(this) - StatusBarUtils.getStatusBarHeight(this) - mToolBar.getHeight());
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        RecyclerView recyclerView = customView.findViewById(R.id.recycler_view_popup);
        recyclerView.setLayoutManager(getLayoutManager());

        // With more than five options the list is capped at 400 pixels and scrolls; the bank list
        // has 19 entries, so it always gets 400 here.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        List<String> bankNames = getBankNames(type);
        if (bankNames.size() > 5) {
            layoutParams.height = 400;
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(layoutParams);

        recyclerView.setAdapter(new OptionAdapter(bankNames, this));
        // The activity window is dimmed to alpha 0.7 while the popup is open, and the dismiss
        // listener below restores it to 1.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        popupWindow.setAnimationStyle(R.style.AnimTranslate);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a new list on each call; type 100 yields 19 names in a fixed order, and any other
     * type yields an empty list.
     */
    public final List<String> getBankNames(int pickerType) {
        List<String> bankNames = new ArrayList<>();
        if (pickerType == 100) {
            bankNames.add("工商银行");
            bankNames.add("建设银行");
            bankNames.add("中国银行");
            bankNames.add("农业银行");
            bankNames.add("招商银行");
            bankNames.add("农村商业银行");
            bankNames.add("杭州银行");
            bankNames.add("交通银行");
            bankNames.add("杭州联合银行");
            bankNames.add("华夏银行");
            bankNames.add("中国民生银行");
            bankNames.add("中信银行");
            bankNames.add("中国光大银行");
            bankNames.add("兴业银行");
            bankNames.add("浦发银行");
            bankNames.add("广发银行");
            bankNames.add("邮政储蓄银行");
            bankNames.add("平安银行");
            bankNames.add("其他银行");
        }
        return bankNames;
    }

    /**
     * 选项条目点击回调
     *
     * @param index 点击条目的 index
     */
    @Override
    public void onOptionSelected(int index) {
        // index refers to a freshly built list in the same order the adapter showed, e.g. index 18
        // gives the last entry 其他银行, which reveals edtBankName for a typed bank name; the branch
        // field becomes visible for every choice.
        if (pickerType == 100) {
            tvFromBank.setText(getBankNames(pickerType).get(index));
            if (getBankNames(pickerType).get(index).equals("其他银行")) {
                edtBankName.setVisibility(View.VISIBLE);
                edtSupportBankName.setVisibility(View.VISIBLE);
            } else {
                edtSupportBankName.setVisibility(View.VISIBLE);
                edtBankName.setVisibility(View.GONE);
            }
        }
        popupWindow.dismiss();
    }


    /**
     * Copies the file through a 1024-byte buffer into memory; it returns null when the file is
     * missing or a read fails.
     */
    public static byte[] readFileBytes(final String filePath) {
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int len;
            while ((len = fis.read(b)) != -1) {
                bos.write(b, 0, len);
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

    public final void validateAndSubmit() {
        // Checks run in order and stop at the first empty field, each with its own toast; nothing
        // is sent until every check passes.
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            showToast("请填写姓名");
        }else if (TextUtils.isEmpty(tvIdCard.getText().toString().trim())) {
            showToast("请填写身份证号");
        }else if (TextUtils.isEmpty(tvPhoneNumber.getText().toString().trim())) {
            showToast("请填写电话号码");
        }else if (TextUtils.isEmpty(tvFromBank.getText().toString().trim())) {
            showToast("请选择银行");
        }else if (tvFromBank.getText().toString().trim().equals("其他银行") && TextUtils.isEmpty(edtBankName.getText().toString().trim())) {
            showToast("请填写银行名称");
        }else if (TextUtils.isEmpty(edtSupportBankName.getText().toString().trim())) {
            showToast("请填写支行名称");
        }else if (TextUtils.isEmpty(edtSupportBankCard.getText().toString().trim())) {
            showToast("请填写银行卡号");
        }else if (certPhotos.size() > 0 && ticketPhotos.size() > 0 && bankCardPhotos.size() > 0) {
            SafeHomeRequest safeHomeRequest = new SafeHomeRequest();
            safeHomeRequest.setName(tvName.getText().toString().trim());
            safeHomeRequest.setCert_no(tvIdCard.getText().toString().trim());
            safeHomeRequest.setMobile_no(tvPhoneNumber.getText().toString().trim());
            safeHomeRequest.setGhid(userInfo.union_id);
            safeHomeRequest.setUnionid(unionId);
            safeHomeRequest.setUnion_name(unionName);
            safeHomeRequest.setBank(tvFromBank.getText().toString().trim());
            // For 其他银行 the typed name replaces the picked label set just above; the branch name is
            // set the same way on both paths.
            if (tvFromBank.getText().toString().trim().equals("其他银行")) {
                safeHomeRequest.setBank(edtBankName.getText().toString().trim());
                safeHomeRequest.setSubbank(edtSupportBankName.getText().toString().trim());
            } else {
                safeHomeRequest.setSubbank(edtSupportBankName.getText().toString().trim());
            }
            safeHomeRequest.setBank_no(edtSupportBankCard.getText().toString().trim());
            // The photo lists are passed by reference, so the request holds the same lists the
            // grids show.
            safeHomeRequest.setCert_photo(certPhotos);
            safeHomeRequest.setCar_photo(ticketPhotos);
            safeHomeRequest.setBank_photo(bankCardPhotos);
            safeHomeRequest.setTrcode("safeHome");
            submitApplication(safeHomeRequest);
        }else {
            showToast("请上传附件照片");
        }
    }



    /**
     * 提交申请
     */
    public final void submitApplication(SafeHomeRequest safeHomeRequest) {
        // The progress dialog is hidden in both callbacks; result "0" means accepted, and any
        // other result shows the server's msg.
        showProgressDialog();
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "json/JSONServlet")
                .body(safeHomeRequest)
                .call(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        hideProgressDialog();
                        if (responseBase.result.equals("0")) {
                            showSuccessDialog();
                        } else {
                            showToast(responseBase.msg);
                        }
                    }
                });
    }

    public final void compressAndUpload(String photo) {
        // Luban leaves files below the ignoreBy threshold of 100 as they are; no network call
        // happens here, and the encoded photo waits in memory until submit.
        top.zibin.luban.Luban.with(this)
                .ignoreBy(100)
                .load(new File(photo)) // 传人要压缩的图片
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败");
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The encoded photo is added only if compression produced a file and the
                        // Base64 text is not empty; addPhoto then routes it by the current
                        // photoType.
                        String encodedString = null;
                        if (file != null) {
                            byte[] bytes = readFileBytes(file.getAbsolutePath());
                            encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
                        }
                        if (encodedString != null && !TextUtils.isEmpty(encodedString)) {
                            addPhoto(encodedString);
                        }
                    }
                })
                .launch();
    }

    public final void fetchUnionArea() {
        showProgressDialog();
        // Reads the session user again and sends its cert_no under the key sfzh with the request
        // code areabysfzh.
        UserBean userInfo = UserSession.getUser(this);
        Map<String, String> params = new HashMap<>();
        params.put("sfzh", userInfo.cert_no);

        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "json/JSONServlet")
                .params(params, "areabysfzh")
                .call(new HttpCallback<UnionInfo>() {
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(UnionInfo unionInfo) {
                        hideProgressDialog();
                        // On any result other than "0" the union fields keep their previous
                        // values, which start as empty strings.
                        if (unionInfo.result.equals("0")) {
                            unionName = unionInfo.getGhmc();
                            unionId = unionInfo.getId();
                        }
                    }
                });
    }

    public final void openCamera() {
        //设置拍照Activity
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //触发照相机的Intent
        String photoDir = AppUtils.photoDir;
        // The file name is the capture time to the second plus ".jpg", so two captures within the
        // same second reuse one name and the second overwrites the first.
        String dateFormatted = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String photoName = dateFormatted + ".jpg";

        File mPhotoFolder = new File(photoDir);
        if (!mPhotoFolder.exists()) {
            // Creates the photo folder on first use, so the camera has a place to write.
            mPhotoFolder.mkdirs();
        }

        //新建照片文件
        File mPhotoFile = new File(photoDir, photoName);
        // The path is built by joining the strings directly, so it names the same file as
        // mPhotoFile only when photoDir ends with a separator.
        photoFilePath = photoDir + photoName;

        // Lets the camera app read the URI passed as EXTRA_OUTPUT.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.velvoza.hanggongefamily.fileProvider", mPhotoFile));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        }

        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    public final void addPhoto(String photo) {
        // Adds to the list chosen by photoType and redraws that grid; if photoType matches none of
        // the three codes, the photo is dropped.
        if (photoType == ID_CARD_PIC_TYPE) {
            certPhotos.add(photo);
            rvIdcard.getAdapter().notifyDataSetChanged();
        } else if (photoType == TICKET_PIC_TYPE) {
            ticketPhotos.add(photo);
            rvTicket.getAdapter().notifyDataSetChanged();
        } else if (photoType == BANK_CARD_PIC_TYPE) {
            bankCardPhotos.add(photo);
            rvBankCardPic.getAdapter().notifyDataSetChanged();
        }
    }
}
