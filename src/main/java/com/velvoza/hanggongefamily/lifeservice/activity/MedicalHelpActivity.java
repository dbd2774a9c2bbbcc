/*
 * Runs a medical-assistance application form. After the user consents, name, ID number and mobile
 * are filled from the session. The user then picks project, year, bank and cost-query options from
 * bottom popups, attaches photos, and sends everything in one JSON request. Camera or album photos
 * return through onActivityResult, get compressed and Base64-encoded, and currentOptionType routes
 * each one either straight into one of six image lists or through a server recognition call for ID
 * and bank cards. currentOptionType and imagePath link a popup choice to the later activity
 * result, so both are saved across recreation. validateAndSubmit checks fields in a fixed order
 * and calls submitApplication only when every check passes.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import app.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.entity.resp.MedicalQueryResp;
import com.velvoza.hanggongefamily.lifeservice.req.MedicalCommitReq;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.ResponseBase;

import app.popup.BottomPopupWindow;

import app.family.model.TimeInfo;

import app.lifeservice.model.ImageItem;

import app.model2.RecordBase;
import app.model2.RecognizeResponse;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.data.UserBean;

import app.util2.BitmapUtils;
import util.Constants;
import app.util2.PermissionSettingsUtils;
import app.util2.RoundedCornersTransform;
import app.util2.ScreenUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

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

import adapter.ImageAdapter;
import adapter.OptionAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.functions.Consumer;

import util.ColorUtils;

/**
 * The two listener interfaces are how the option and image adapters call back here: OptionAdapter
 * reports a chosen row through onOptionSelected, and ImageAdapter reports the add tile through
 * onAddClick and a delete through onRemovePhoto, each tagged with the kind it was built with.
 */
public class MedicalHelpActivity extends BaseActivity implements OptionAdapter.OptionListener, ImageAdapter.ImageListener {

    @BindView(R.id.rv_idcard)
    RecyclerView mRvIdCard;
    @BindView(R.id.rv_pages)
    RecyclerView mRvPages;
    @BindView(R.id.ll_coast_query)
    LinearLayout llCoastQuery;
    @BindView(R.id.tv_coast_query)
    TextView tvCoastQuery;
    @BindView(R.id.tv_out_of_record)
    TextView tvOutOfRecord;
    @BindView(R.id.rv_out_of_record)
    RecyclerView mRvOutOfRecord;
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.rv_report)
    RecyclerView mRvReport;
    @BindView(R.id.rv_bank_number)
    RecyclerView mRvBankNumber;
    @BindView(R.id.tv_other_number)
    TextView tvOtherNumber;
    @BindView(R.id.rv_other_number)
    RecyclerView rvOtherNumber;
    @BindView(R.id.ll_apply_date)
    LinearLayout llApplyDate;
    @BindView(R.id.tv_apply_date)
    TextView tvApplyDate;
    @BindView(R.id.tv_medical_insurance)
    TextView tvMedicalImsurance;
    @BindView(R.id.rv_medical_insurance)
    RecyclerView rvMedicalInsurance;
    @BindView(R.id.tv_medical_safe)
    TextView tvMedicalSafe;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.id_card)
    EditText mIdCard;
    @BindView(R.id.phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.tv_apply_project)
    TextView mTvApplyProject;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_from_bank)
    TextView mTvFromBank;
    @BindView(R.id.edt_bank_name)
    EditText mEdtBankName;
    @BindView(R.id.edt_support_bank_name)
    EditText mEdtSupportBankName;
    @BindView(R.id.edt_bank_card_number)
    EditText mEdtBankNumber;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    public PopupWindow optionPopup;
    public PopupWindow tipsPopup;
    /**
     * Option-popup kinds 0 to 3, stored in currentOptionType by showOptionPopup. In
     * onOptionSelected, any other value makes the choice fall through to the camera-or-album
     * branch.
     */
    public int TYPE_APPLY_PROJECT = 0;
    public int TYPE_YEAR = 1;
    public int TYPE_BANK = 2;
    public int TYPE_COAST = 3;
    /**
     * Image kinds handed to each ImageAdapter and to showImageSourcePopup. They share
     * currentOptionType with the option kinds above, so the two ranges must not overlap, or
     * addImageToList and onOptionSelected would misroute a result.
     */
    public final int TYPE_ID_CARD_IMAGE = 200;
    public final int TYPE_PAGE_IMAGE = 201;
    public final int TYPE_OUT_OF_RECORD_IMAGE = 202;
    public final int TYPE_REPORT_IMAGE = 203;
    public final int TYPE_BANK_CARD_IMAGE = 204;
    public final int TYPE_UNUSED_205_FIELD = 205;
    public final int TYPE_OTHER_NUMBER_IMAGE = 206;
    public final int TYPE_BANK_CARD_RECOGNIZE = 207;
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * how to read the returned data.
     */
    public final int REQUEST_CAPTURE = 100;
    public final int REQUEST_PICK_IMAGE = 101;
    public final int REQUEST_CROP = 102;
    public final int REQUEST_QUERY_RESULT = 103;
    /**
     * Each list holds Base64 strings of compressed images. The same list objects are given to the
     * adapters in initRecyclerViews and to the request in submitApplication, so they are changed
     * in place and must never be reassigned.
     */
    public List<String> idCardImages = new ArrayList<>();
    public List<String> pageImages = new ArrayList<>();
    public List<String> outOfRecordImages = new ArrayList<>();
    public List<String> reportImages = new ArrayList<>();
    public List<String> bankCardImages = new ArrayList<>();
    public List<String> otherNumberImages = new ArrayList<>();
    /**
     * Stays -1 until a project is chosen. While it is -1, getOptions(TYPE_YEAR) returns an empty
     * list. validateAndSubmit requires report photos when it is 3 or 4.
     */
    public int selectedHouseholdIndex = -1;
    /**
     * -1 means no cost-query choice, and then submitApplication leaves fycxd unset. The project at
     * index 2 sets it to 0, and the cost-query popup sets 1 to 4.
     */
    public int selectedCoastIndex = -1;
    /**
     * Sent as the recognition type. In recognizeImage, "1" triggers the ID-number match and "2"
     * the bank-card preview. The ID-card header and addImageToList set "1"; the bank-card button
     * sets "2".
     */
    public String imageType = "1";
    /**
     * Sent as ly in submitApplication and not changed anywhere in this class.
     */
    public String sourceType = "1";
    public View rootView;
    public File photoFile;
    /**
     * Project index plus one, sent as hzhd. The value 3 lets validateAndSubmit skip the
     * settlement-sheet and discharge-summary photo checks.
     */
    public int hospitalizationType;
    public boolean bankNumberExpanded;
    public boolean idCardExpanded;
    public boolean medicalSafeExpanded;
    public boolean outOfRecordExpanded;
    public boolean reportExpanded;
    public boolean medicalInsuranceExpanded;
    public boolean otherNumberExpanded;
    /**
     * These strings are copied from the views in validateAndSubmit just before submitApplication
     * reads them. bankName and supportBankName may instead keep values set by onBankChanged.
     */
    public String bankCardNumber;
    public String supportBankName;
    public String bankName;
    public String fromBank;
    public String applyYear;
    public String applyProject;
    public String phoneNumber;
    public String idCardNumber;
    /**
     * Set only in initData, which runs after the user accepts the consent dialog; recognizeImage
     * reads its cert_no.
     */
    public UserBean userInfo;
    public boolean policyShown;
    /**
     * 100 for camera and 101 for album.
     */
    public int pendingAction;
    /**
     * Bank list index plus one, sent as yh. The position in getOptions(TYPE_BANK) decides the
     * number.
     */
    public int selectedBankId;
    public String serverTime;
    public String userName;
    public String emptyText = "";
    /**
     * Shared routing key: the option kind for an open popup, or the image kind whose camera or
     * album result is pending.
     */
    public int currentOptionType;
    /**
     * True after a listed bank is chosen. In that case bankName already holds the list text and
     * validateAndSubmit does not read the bank-name box.
     */
    public boolean isBankFromList;
    public boolean isSupportBankHidden;
    /**
     * Sent as sfyz. recognizeImage sets "1" when the recognized ID number matches the session and
     * "0" when recognition fails; it stays null until one of these happens.
     */
    public String agreedFlag;
    /**
     * Path of the latest capture target or picked file, read back in onActivityResult and kept in
     * the saved state.
     */
    public String imagePath;
    /**
     * Replaced by each project-year response; getOptions(TYPE_YEAR) lists it.
     */
    public String[] yearArray = new String[0];
    public int imageMaxSize = 600;
    @BindView(R.id.bank_img)
    ImageView bankImg;
    @BindView(R.id.line_bank)
    LinearLayout lineBank;

    /**
     * Reads the whole file in 1024-byte chunks and returns the bytes, or null after printing the
     * stack trace when the file is missing or a read fails.
     */
    public static byte[] readFileBytes(String path) {
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // The inner finally closes the file stream even when a read throws; the outer catch
            // then turns the failure into null.
            try {
                while ((len = fis.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
            } finally {
                fis.close();
            }
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // collected bytes.
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds tipsPopup on the first call and shows it centred over the toolbar with the activity
     * window dimmed to alpha 0.7. Later calls reuse the same popup, so the window is inflated
     * once.
     */
    public void showNotInTimePopup() {
        if (tipsPopup == null) {
            tipsPopup = new PopupWindow();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popup_tips2, null);
            // These window attributes are captured once, and the dismiss listener writes alpha
            // back to 1.0 through the same object, which restores the undimmed window.
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            TextView title = popupView.findViewById(R.id.title);
            TextView secondTitle = popupView.findViewById(R.id.tv_second);
            TextView descFirst = popupView.findViewById(R.id.tv_desc_first);
            TextView contentFirst1 = popupView.findViewById(R.id.content_first1);
            TextView contentFirst2 = popupView.findViewById(R.id.content_first2);
            TextView contentFirst3 = popupView.findViewById(R.id.content_first3);
            TextView descSecond = popupView.findViewById(R.id.tv_desc_second);
            TextView contentSecond1 = popupView.findViewById(R.id.content_second1);
            TextView contentSecond2 = popupView.findViewById(R.id.content_second2);
            // Only the title and first content line stay visible; every other text slot of the
            // shared tips layout is hidden.
            title.setText("申请补助项目");
            secondTitle.setVisibility(View.GONE);
            descFirst.setVisibility(View.GONE);
            descSecond.setVisibility(View.GONE);
            contentFirst1.setText("非指定时间不能申请！");
            contentFirst2.setVisibility(View.GONE);
            contentFirst3.setVisibility(View.GONE);
            contentSecond1.setVisibility(View.GONE);
            contentSecond2.setVisibility(View.GONE);
            tipsPopup.setContentView(popupView);
            tipsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopup.setFocusable(true);
            tipsPopup.setAnimationStyle(R.style.PopupBottomAnim);
            tipsPopup.showAtLocation(mToolBar, Gravity.CENTER, 0, 0);
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    MedicalHelpActivity.this.getWindow().setAttributes(params);
                }
            });
            popupView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MedicalHelpActivity.this.tipsPopup.dismiss();
                }
            });
            // Returns so the build path does not show the popup a second time below.
            return;
        }
        // The reuse path shows whatever content tipsPopup was first built with. showPolicyPopup
        // builds into the same field, so whichever method runs first fixes the text for both.
        tipsPopup.showAtLocation(mToolBar, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);
    }

    /**
     * Copies the validated fields and image lists into one MedicalCommitReq and posts it with
     * trcode "bzsq". The progress dialog stays up until either callback hides it.
     */
    public final void submitApplication() {
        showProgressDialog("正在提交...", false);
        MedicalCommitReq req = new MedicalCommitReq(Parcel.obtain());
        // With no cost-query choice the fycxd field is left unset. After the project at index 2 it
        // is "0".
        if (selectedCoastIndex != -1) {
            req.fycxd = String.valueOf(selectedCoastIndex);
        }
        req.trcode = "bzsq";
        req.xm = userName;
        req.sfzh = idCardNumber;
        req.sjhm = phoneNumber;
        req.hzhd = String.valueOf(hospitalizationType);
        req.nd = applyYear;
        req.yh = String.valueOf(selectedBankId);
        req.yhmc = bankName;
        req.zhmc = supportBankName;
        req.zh = bankCardNumber;
        req.psfzh = idCardImages;
        // The settlement photo field depends on the project text. For "规定病种门诊" it carries
        // otherNumberImages; for any other project it carries pageImages.
        if (mTvApplyProject.getText().toString().trim().equals("规定病种门诊")) {
            req.pjsd = otherNumberImages;
        } else {
            req.pjsd = pageImages;
        }
        req.pcyxj = outOfRecordImages;
        req.pplbg = reportImages;
        req.pyhk = bankCardImages;
        req.sfyz = agreedFlag;
        req.ly = sourceType;
        // A result of "0" shows the server message and closes the form. Any other result shows the
        // message and leaves the form filled so the user can retry.
        new HttpRequest.RequestBuilder().url(ApiConfig.SERVER + "/json/JSONServlet").requestBody(req).enqueue(new HttpCallback<ResponseBase>() {
            @Override
            public void onError(String msg) {
                MedicalHelpActivity.this.showToast(msg);
                MedicalHelpActivity.this.hideProgressDialog();
            }

            @Override
            public void onSuccess(ResponseBase response) {
                MedicalHelpActivity.this.hideProgressDialog();
                if (response.result.equals("0")) {
                    MedicalHelpActivity.this.showToast(response.msg);
                    MedicalHelpActivity.this.finish();
                    return;
                }
                MedicalHelpActivity.this.showToast(response.msg);
            }
        });
    }

    /**
     * Starts the camera with an output file under Constants.IMAGE_DIR. The camera returns no path,
     * so imagePath is the only link to the photo when onActivityResult runs.
     */
    public final void takePhoto() {
        pendingAction = REQUEST_CAPTURE;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String imgDir = Constants.IMAGE_DIR;
        // The name has second precision (yyyyMMddHHmmss.jpg), so two captures within the same
        // second share one file name and the second overwrites the first.
        String imgName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        File dir = new File(imgDir);
        if (!dir.exists()) {
            // mkdirs creates any missing parent directories before the camera tries to write.
            dir.mkdirs();
        }
        File file = new File(imgDir, imgName);
        // This is a plain concatenation, so it names the same file as file only when IMAGE_DIR
        // ends with a path separator.
        imagePath = imgDir + imgName;
        // This lets the camera app use the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The camera writes the full image to MediaStore.EXTRA_OUTPUT, and
            // onActivityResult reads it back through imagePath.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.velvoza.hanggongefamily.fileProvider", file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // The result arrives in onActivityResult under REQUEST_CAPTURE. If the activity is
        // recreated meanwhile, onSaveInstanceState and onCreate carry imagePath and
        // currentOptionType across.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Dispatches on currentOptionType, which showOptionPopup set when it opened the popup, and
     * always dismisses that popup at the end.
     */
    @Override
    public void onOptionSelected(final int index) {
        int optionType = this.currentOptionType;
        if (optionType == this.TYPE_APPLY_PROJECT) {
            selectedHouseholdIndex = index;
            // The year request sends the project index plus one as hzhd under trcode "ylhznd". For
            // example, index 0 sends "1" and index 2 sends "3".
            showProgressDialog();
            // The year is cleared because the available years depend on the project and are
            // fetched again here.
            this.mTvYear.setText("");
            Map<String, String> params = new HashMap<>();
            params.put("hzhd", "" + (index + 1));
            new HttpRequest.RequestBuilder().url(ApiConfig.SERVER + "/json/JSONServlet").trcodeParams(params, "ylhznd").enqueue(new HttpCallback<RecordBase>() {
                @Override
                public void onError(String msg) {
                    MedicalHelpActivity.this.hideProgressDialog();
                    MedicalHelpActivity.this.showToast(msg);
                }

                @Override
                public void onSuccess(RecordBase item) {
                    // yearArray is replaced before the branches below, so the next year popup
                    // lists this response's years.
                    MedicalHelpActivity.this.yearArray = item.getNdArray();
                    MedicalHelpActivity.this.hideProgressDialog();
                    // Index 2: the date row shows the response name, and the not-in-time popup
                    // appears when that name contains "非指定时间". The settlement, discharge and
                    // report sections are hidden and the other-number header is shown.
                    if (index == 2) {
                        mTvYear.setText(emptyText);
                        if (item.getName().contains("非指定时间")) {
                            showNotInTimePopup();
                        }
                        // A 0 here makes submitApplication send fycxd "0" for this project.
                        selectedCoastIndex = 0;
                        llCoastQuery.setVisibility(View.GONE);
                        llApplyDate.setVisibility(View.VISIBLE);

                        tvApplyDate.setText(item.getName());
                        mTvReport.setVisibility(View.GONE);
                        mRvReport.setVisibility(View.GONE);
                        tvMedicalSafe.setVisibility(View.GONE);
                        mRvPages.setVisibility(View.GONE);
                        tvOutOfRecord.setVisibility(View.GONE);
                        mRvOutOfRecord.setVisibility(View.GONE);
                        tvOtherNumber.setVisibility(View.VISIBLE);

                        // Index 2 gives hospitalizationType 3, so validateAndSubmit skips the
                        // settlement-sheet and discharge-summary photo checks.
                        hospitalizationType = index + 1;
                        mTvApplyProject.setText(getOptions(currentOptionType).get(index));
                    } else if (index == 3) {
                        selectedCoastIndex = -1;
                        llApplyDate.setVisibility(View.GONE);
                        llCoastQuery.setVisibility(View.GONE);
                        mTvReport.setVisibility(View.VISIBLE);
                        mRvReport.setVisibility(View.GONE);
                        tvOtherNumber.setVisibility(View.GONE);

                        tvMedicalSafe.setVisibility(View.VISIBLE);
                        mRvPages.setVisibility(View.GONE);
                        tvOutOfRecord.setVisibility(View.VISIBLE);
                        mRvOutOfRecord.setVisibility(View.GONE);

                        hospitalizationType = index + 1;
                        mTvApplyProject.setText(getOptions(currentOptionType).get(index));
                    } else if (index == 4) {
                        selectedCoastIndex = -1;
                        llApplyDate.setVisibility(View.GONE);
                        llCoastQuery.setVisibility(View.GONE);
                        mTvReport.setVisibility(View.VISIBLE);
                        mRvReport.setVisibility(View.GONE);
                        tvOtherNumber.setVisibility(View.GONE);
                        tvMedicalSafe.setVisibility(View.VISIBLE);
                        mRvPages.setVisibility(View.GONE);
                        tvOutOfRecord.setVisibility(View.VISIBLE);
                        mRvOutOfRecord.setVisibility(View.GONE);

                        hospitalizationType = index + 1;
                        mTvApplyProject.setText(getOptions(currentOptionType).get(index));
                    } else {
                        selectedCoastIndex = -1;
                        llCoastQuery.setVisibility(View.GONE);
                        llApplyDate.setVisibility(View.GONE);
                        tvOtherNumber.setVisibility(View.GONE);
                        mTvReport.setVisibility(View.GONE);
                        mRvReport.setVisibility(View.GONE);
                        tvMedicalSafe.setVisibility(View.VISIBLE);
                        mRvPages.setVisibility(View.GONE);
                        tvOutOfRecord.setVisibility(View.VISIBLE);
                        mRvOutOfRecord.setVisibility(View.GONE);
                        hospitalizationType = index + 1;
                        mTvApplyProject.setText(getOptions(currentOptionType).get(index));
                    }
                }
            });
        } else if (optionType == this.TYPE_YEAR) {
            this.mTvYear.setText(getOptions(this.currentOptionType).get(index));
            loadApplyProjects(getOptions(this.currentOptionType).get(index));
        } else if (optionType == this.TYPE_BANK) {
            this.selectedBankId = index + 1;
            this.mTvFromBank.setText(getOptions(this.currentOptionType).get(index));
            onBankChanged(this.mTvFromBank.getText().toString());
        } else if (optionType == this.TYPE_COAST) {
            this.selectedCoastIndex = index + 1;
            this.tvCoastQuery.setText(getOptions(this.currentOptionType).get(index));
            if (this.selectedCoastIndex != 4) {
                this.tvOtherNumber.setVisibility(View.VISIBLE);
            } else {
                this.tvOtherNumber.setVisibility(View.GONE);
            }
        } else if (index == 0) {
            final CommonDialog dialog = new CommonDialog(this, "温馨提示", "使用拍照功能需要获取您的相机权限，您是否同意？同意将继续操作，不同意则无法使用该功能。");
            // The dialog's cancel button is labelled as agreement and its submit button as
            // refusal, so the cancel listener below is the path that requests the permission.
            dialog.setCancelText("同意");
            dialog.setSubmitText("不同意");
            dialog.setSubmitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    new com.tbruyelle.rxpermissions2.RxPermissions(MedicalHelpActivity.this).requestEach("android.permission.CAMERA").subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                        @Override
                        public void accept(com.tbruyelle.rxpermissions2.Permission t) throws Exception {
                            if (t.granted) {
                                MedicalHelpActivity.this.takePhoto();
                            } else if (!t.shouldShowRequestPermissionRationale) {
                                ToastUtils.showWithContext(MedicalHelpActivity.this, "需要手动开启相机权限");
                                PermissionSettingsUtils.openSettings(MedicalHelpActivity.this);
                            }
                        }
                    });
                }
            });
            // When the camera permission is already held the explanation dialog is skipped.
            if (hasPermission("android.permission.CAMERA")) {
                takePhoto();
            } else {
                dialog.show();
            }
        } else {
            pickImageFromAlbum();
        }
        // This runs right after each branch starts its work, so for a project choice the popup
        // closes before the year response arrives.
        this.optionPopup.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_help;
    }

    /**
     * The consent dialog cannot be dismissed by touching outside it. Agreeing runs initData, and
     * refusing closes the activity. initView and loadServerTime run at once, so the form is built
     * while the dialog is still up.
     */
    @Override
    public void init() {
        final CommonDialog dialog = new CommonDialog(this, "温馨提示", "医疗互助功能需要获取您本人的身份信息，包括但不限于姓名、身份证号、手机号等，主要目的用于核实您的身份，保障您的权益。请问您是否同意，同意将继续操作，不同意则关闭当前页面");
        dialog.setCancelText("同意");
        dialog.setSubmitText("不同意");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MedicalHelpActivity.this.finish();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MedicalHelpActivity.this.initData();
            }
        });
        dialog.show();
        initView();
        loadServerTime();
    }

    /**
     * Fills in and locks name, ID number and mobile from the session, then refills the form once
     * from the "bean" extra.
     */
    public final void initData() {
        // The session's cert_no is also kept in idCardNumber, so loadApplyProjects can send it
        // before validateAndSubmit re-reads the box.
        this.userInfo = UserSession.getUserInfo(this);
        String name = this.userInfo.name;
        this.idCardNumber = this.userInfo.cert_no;
        String mobile = this.userInfo.mobile;

        this.mName.setText(name);
        // The three identity boxes are disabled, so validateAndSubmit always reads the session
        // values placed here.
        this.mName.setEnabled(false);
        this.mIdCard.setText(this.idCardNumber);
        this.mIdCard.setEnabled(false);
        this.mPhoneNumber.setText(mobile);
        this.mPhoneNumber.setEnabled(false);
        // With no "bean" extra the cast value is null and fillFromQuery leaves the form empty.
        fillFromQuery((MedicalQueryResp) getIntent().getParcelableExtra("bean"));
    }

    /**
     * The left icon closes the form, and the right text opens MedicalQueryListActivity to show
     * past results.
     */
    public final void initToolbar() {
        this.mToolBar.setTitle("医疗互助");
        this.mToolBar.setDefaultBackImage();
        this.mToolBar.setLeftImageFinish(this);
        this.mToolBar.setRightTvWithColor("查询结果", R.color.white, this);
        this.mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MedicalHelpActivity.this, MedicalQueryListActivity.class);
                MedicalHelpActivity.this.startActivity(intent);
            }
        });
    }

    public final void initView() {
        initToolbar();
        initRecyclerViews();
        // rootView is the anchor for showOptionPopup, so it must be set before any option popup
        // opens.
        rootView = findViewById(android.R.id.content);
    }

    /**
     * Luban compresses the file, with files under its 100 KB ignoreBy threshold left as they are.
     * The result is Base64-encoded and handed to addImageToList, which routes it by
     * currentOptionType.
     */
    public final void compressAndUpload(String path) {
        top.zibin.luban.Luban.with(this).ignoreBy(100).load(new File(path)).setCompressListener(new top.zibin.luban.OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                String base64 = null;
                if (file != null) {
                    // Base64.DEFAULT output is wrapped with line breaks.
                    base64 = Base64.encodeToString(MedicalHelpActivity.readFileBytes(file.getAbsolutePath()), Base64.DEFAULT);
                }
                // An empty encoding is dropped, so a file that produced no text adds nothing.
                if (base64 != null && !TextUtils.isEmpty(base64)) {
                    MedicalHelpActivity.this.addImageToList(base64);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression only shows a toast and nothing is added.
                MedicalHelpActivity.this.showToast("图片压缩失败");
            }

            @Override
            public void onStart() {
            }
        }).launch();
    }

    /**
     * Same consent-then-permission flow as the camera, but for storage. When the permission is
     * held it opens the gallery directly; otherwise the dialog's cancel button, labelled as
     * agreement, requests it.
     */
    public final void pickImageFromAlbum() {
        final com.tbruyelle.rxpermissions2.RxPermissions request = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        final CommonDialog dialog = new CommonDialog(this, "温馨提示", "使用相册功能需要获取您的存储权限，您是否同意？同意将继续操作，不同意则无法使用该功能。");
        dialog.setCancelText("同意");
        dialog.setSubmitText("不同意");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                request.requestEach("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission t) throws Exception {
                        if (t.granted) {
                            MedicalHelpActivity.this.pendingAction = REQUEST_PICK_IMAGE;
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            MedicalHelpActivity.this.startActivityForResult(intent, REQUEST_PICK_IMAGE);
                        } else if (!t.shouldShowRequestPermissionRationale) {
                            ToastUtils.showWithContext(MedicalHelpActivity.this, "需要手动开启存储权限");
                            PermissionSettingsUtils.openSettings(MedicalHelpActivity.this);
                        }
                    }
                });
            }
        });
        if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.pendingAction = REQUEST_PICK_IMAGE;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
            return;
        }
        dialog.show();
    }

    /**
     * Builds a fresh list on each call. The positions matter because callers add one to the chosen
     * index: project gives hzhd, bank gives yh and cost query gives fycxd. Reordering a list
     * therefore changes the numbers sent to the server.
     */
    public final List<String> getOptions(int optionType) {
        List<String> options = new ArrayList<>();
        if (optionType == this.TYPE_APPLY_PROJECT) {
            options.add("在职住院");
            options.add("住院生活补助");
            options.add("规定病种门诊");
        } else if (optionType == this.TYPE_YEAR) {
            // Years come only from the last project response, so the list is empty until a project
            // is chosen and the server returned at least one year.
            if (!(this.selectedHouseholdIndex == -1 || this.yearArray.length <= 0)) {
                for (String s : this.yearArray) {
                    options.add(s);
                }
            }
        } else if (optionType == this.TYPE_BANK) {
            options.add("工商银行");
            options.add("建设银行");
            options.add("中国银行");
            options.add("农业银行");
            options.add("招商银行");
            options.add("农村商业银行");
            options.add("杭州银行");
            options.add("交通银行");
            options.add("杭州联合银行");
            options.add("华夏银行");
            options.add("中国民生银行");
            options.add("中信银行");
            options.add("中国光大银行");
            options.add("兴业银行");
            options.add("浦发银行");
            options.add("广发银行");
            options.add("邮政储蓄银行");
            options.add("平安银行");
            options.add("其他银行");
        } else if (optionType == this.TYPE_COAST) {
            options.add("杭州市医保（仅桐庐、建德、淳安、萧山、余杭职工提供）");
            options.add("浙江省医保");
            options.add("其他杭州市外地区医保");
            options.add("无");
        } else {
            options.add("拍照");
            options.add("从相机里选择");
        }
        return options;
    }

    /**
     * Posts the chosen year and the session ID number under trcode "getYlhzProject". The server
     * message is shown in a plain dialog whatever its result code.
     */
    public void loadApplyProjects(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("nd", type);
        params.put("id_num", this.idCardNumber);
        new HttpRequest.RequestBuilder().url(ApiConfig.SERVER + "/json/JSONServlet").trcodeParams(params, "getYlhzProject").enqueue(new HttpCallback<ResponseBase>() {
            @Override
            public void onError(String msg) {
                MedicalHelpActivity.this.hideProgressDialog();
                MedicalHelpActivity.this.showToast(msg);
            }

            @Override
            public void onSuccess(ResponseBase item) {
                MedicalHelpActivity.this.hideProgressDialog();
                MedicalHelpActivity.this.showMessageDialog(item.msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The whole switch runs inside one try, so any failure while reading the result is printed
        // and leaves the image lists unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case REQUEST_CAPTURE /*100*/:
                    // A cancelled capture adds nothing.
                    if (resultCode == RESULT_OK) {
                        // imagePath was set by takePhoto, or restored in onCreate, before the
                        // camera wrote to it.
                        compressAndUpload(this.imagePath);
                        return;
                    }
                    return;
                case REQUEST_PICK_IMAGE /*101*/:
                    // When the picker returns no intent, data.getData() throws and the outer catch
                    // swallows it, so backing out adds nothing.
                    if (data.getData() != null) {
                        Uri selectedImageUri = Uri.parse(data.getData().toString());
                        // Turns the picked content URI into a file path through the DATA column
                        // of the first row. Without a cursor it falls back to the URI's own path.
                        Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null, null);
                        if (cursor != null) {
                            // The loop repeats the same DATA read once per column, so imagePath
                            // ends up as the first row's DATA value.
                            cursor.moveToFirst();
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                this.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                            cursor.close();
                        } else {
                            this.imagePath = selectedImageUri.getPath();
                        }
                        // The path, however it was found, goes through the same compress-and-route
                        // step as a camera photo.
                        compressAndUpload(this.imagePath);
                        return;
                    }
                    return;
                case REQUEST_CROP /*102*/:
                    try {
                        // Reads the returned bitmap extra and points photoFile at imagePath; any
                        // failure here is printed and ignored.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        this.photoFile = new File(this.imagePath);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Restores imagePath and currentOptionType so that a camera or album result delivered after
     * recreation is still routed to the right list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            this.imagePath = savedInstanceState.getString("imagePath");
            this.currentOptionType = savedInstanceState.getInt("currentOptionType");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the "imagePath" value kept in UserSession when the activity goes away.
        UserSession.putString(this, "imagePath", "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the two routing values before the superclass writes its own state.
        outState.putString("imagePath", this.imagePath);
        outState.putInt("currentOptionType", this.currentOptionType);
        super.onSaveInstanceState(outState);
    }

    /**
     * The annotation lists raw resource ids while the switch matches R.id names, so a view reaches
     * its case only when it appears in both.
     */
    @OnClick({2131297073, 2131297142, 2131297095, 2131297579, 2131297839, 2131297913, 2131297944, 2131297985,
            2131297728, 2131297911, 2131297942, 2131297085, 2131297726, 2131296593})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_coast_query:
                showOptionPopup(this.TYPE_COAST);
                return;
            case R.id.submit:
                validateAndSubmit();
                return;
            // Bank-card button: imageType "2" and the TYPE_BANK_CARD_RECOGNIZE kind send the photo
            // to recognition and the preview row, not to the bank-card grid.
            case R.id.tv_bank_card:
                imageType = "2";
                showOptionPopup(TYPE_BANK_CARD_RECOGNIZE);
                return;
            // Clearing the list and hiding the preview makes validateAndSubmit block again until a
            // new bank-card photo is added.
            case R.id.delete_bank:
                bankCardImages.clear();
                lineBank.setVisibility(View.GONE);
                return;
            // Each section header flips its own flag and shows or hides its grid; the flags start
            // false, so the first tap shows the grid.
            case R.id.tv_other_number:
                this.otherNumberExpanded = !this.otherNumberExpanded;
                if (otherNumberExpanded) {
                    rvOtherNumber.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rvOtherNumber.setVisibility(View.GONE);
                    return;
                }
            case R.id.tv_out_of_record:
                this.outOfRecordExpanded = !this.outOfRecordExpanded;
                if (outOfRecordExpanded) {
                    mRvOutOfRecord.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mRvOutOfRecord.setVisibility(View.GONE);
                    return;
                }
            case R.id.tv_medical_safe:
                this.medicalSafeExpanded = !this.medicalSafeExpanded;
                if (medicalSafeExpanded) {
                    mRvPages.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mRvPages.setVisibility(View.GONE);
                    return;
                }
            case R.id.tv_report:
                this.reportExpanded = !this.reportExpanded;
                if (reportExpanded) {
                    mRvReport.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mRvReport.setVisibility(View.GONE);
                    return;
                }
            // The ID-card header also resets imageType to "1", in case an earlier bank-card flow
            // left it at "2".
            case R.id.tv_id_card:
                imageType = "1";
                this.idCardExpanded = !this.idCardExpanded;
                if (idCardExpanded) {
                    mRvIdCard.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mRvIdCard.setVisibility(View.GONE);
                    return;
                }
            case R.id.ll_from_bank:
                showOptionPopup(this.TYPE_BANK);
                return;
            case R.id.ll_year:
                // The year popup is refused until a project is chosen, since the years come from
                // the project response.
                if (TextUtils.isEmpty(mTvApplyProject.getText().toString().trim())) {
                    ToastUtils.showWithContext(this, "请选择补助项目");
                    return;
                } else {
                    showOptionPopup(this.TYPE_YEAR);
                    return;
                }
            case R.id.ll_apply_project:
                showOptionPopup(this.TYPE_APPLY_PROJECT);
                return;
            default:
                return;
        }
    }

    /**
     * Requests OP/OP22 from BASE_URL with no parameters. serverTime is stored only when the result
     * is "0"; otherwise the message is shown.
     */
    public final void loadServerTime() {
        HashMap<String, String> params = new HashMap<>();
        new HttpRequest.RequestBuilder().url(ApiConfig.BASE_URL).action("OP/OP22").params(params).enqueue(new HttpCallback<TimeInfo>() {
            @Override
            public void onSuccess(TimeInfo result) {
                if (result.result.equals("0")) {
                    MedicalHelpActivity.this.serverTime = result.getTime();
                } else {
                    MedicalHelpActivity.this.showToast(result.msg);
                }
            }

            @Override
            public void onError(String msg) {
                MedicalHelpActivity.this.showToast(msg);
            }
        });
    }

    /**
     * Each two-column grid gets its list and an image kind. The adapter passes that kind back to
     * onAddClick and onRemovePhoto, which is how a tap reaches the right list.
     */
    public final void initRecyclerViews() {
        this.mRvIdCard.setLayoutManager(new GridLayoutManager(this, 2));
        this.mRvIdCard.setAdapter(new ImageAdapter(this.idCardImages, this, TYPE_ID_CARD_IMAGE));
        this.mRvPages.setLayoutManager(new GridLayoutManager(this, 2));
        this.mRvPages.setAdapter(new ImageAdapter(this.pageImages, this, TYPE_PAGE_IMAGE));
        this.mRvOutOfRecord.setLayoutManager(new GridLayoutManager(this, 2));
        this.mRvOutOfRecord.setAdapter(new ImageAdapter(this.outOfRecordImages, this, TYPE_OUT_OF_RECORD_IMAGE));
        this.mRvReport.setLayoutManager(new GridLayoutManager(this, 2));
        this.mRvReport.setAdapter(new ImageAdapter(this.reportImages, this, TYPE_REPORT_IMAGE));
        this.mRvBankNumber.setLayoutManager(new GridLayoutManager(this, 2));
        this.mRvBankNumber.setAdapter(new ImageAdapter(this.bankCardImages, this, TYPE_BANK_CARD_IMAGE));
        this.rvOtherNumber.setLayoutManager(new GridLayoutManager(this, 2));
        this.rvOtherNumber.setAdapter(new ImageAdapter(this.otherNumberImages, this, TYPE_OTHER_NUMBER_IMAGE));
    }

    /**
     * Routes a Base64 image by currentOptionType. ID and bank-card recognition kinds go to the
     * server first; the grid kinds are appended, shown and redrawn at once. An option kind (0 to
     * 3) matches no case, so the image is dropped. Example: the add tile of the report grid sets
     * 203, and the photo lands in reportImages.
     */
    public final void addImageToList(String imgBase64) {
        switch (this.currentOptionType) {
            case TYPE_BANK_CARD_RECOGNIZE /*207*/:
                recognizeImage(imgBase64);
                return;
            case TYPE_OUT_OF_RECORD_IMAGE /*202*/:
                this.outOfRecordImages.add(imgBase64);
                this.mRvOutOfRecord.setVisibility(View.VISIBLE);
                this.mRvOutOfRecord.getAdapter().notifyDataSetChanged();
                return;
            case TYPE_OTHER_NUMBER_IMAGE /*206*/:
                this.otherNumberImages.add(imgBase64);
                this.rvOtherNumber.setVisibility(View.VISIBLE);
                this.rvOtherNumber.getAdapter().notifyDataSetChanged();
                return;
            case TYPE_ID_CARD_IMAGE /*200*/:
                // imageType must be "1" before recognizeImage runs, because the response handler
                // branches on it.
                this.imageType = "1";
                recognizeImage(imgBase64);
                return;
            case TYPE_PAGE_IMAGE /*201*/:
                this.pageImages.add(imgBase64);
                this.mRvPages.setVisibility(View.VISIBLE);
                this.mRvPages.getAdapter().notifyDataSetChanged();
                return;
            case TYPE_REPORT_IMAGE /*203*/:
                this.reportImages.add(imgBase64);
                this.mRvReport.setVisibility(View.VISIBLE);
                this.mRvReport.getAdapter().notifyDataSetChanged();
                return;
            case TYPE_BANK_CARD_IMAGE /*204*/:
                this.bankCardImages.add(imgBase64);
                this.mRvBankNumber.setVisibility(View.VISIBLE);
                this.mRvBankNumber.getAdapter().notifyDataSetChanged();
                return;
            default:
        }

    }

    /**
     * Posts the image and imageType under trcode "getRecognizeInfo". The handler reads imageType
     * when the response arrives, not when the request was sent.
     */
    public final void recognizeImage(String imgBase64) {
        showProgressDialog("正在提交...", false);
        ImageItem bean = new ImageItem();
        bean.setPimge(imgBase64);
        bean.setType(this.imageType);
        bean.setTrcode("getRecognizeInfo");
        new HttpRequest.RequestBuilder().url(ApiConfig.SERVER + "/json/JSONServlet").requestBody(bean).enqueue(new HttpCallback<RecognizeResponse>() {
            @Override
            public void onError(String msg) {
                MedicalHelpActivity.this.showToast(msg);
                MedicalHelpActivity.this.hideProgressDialog();
            }

            @Override
            public void onSuccess(RecognizeResponse response) {
                MedicalHelpActivity.this.hideProgressDialog();
                if (response.result.equals("0")) {
                    Bitmap decodeBase64Bitmap;
                    ByteArrayOutputStream outputStream;
                    byte[] bytes;
                    com.bumptech.glide.request.RequestOptions options;
                    // A matching ID number replaces the list instead of appending, so recognition
                    // leaves exactly one ID image and sets agreedFlag to "1".
                    if (MedicalHelpActivity.this.imageType.equals("1")) {
                        if (MedicalHelpActivity.this.userInfo.cert_no.equals(response.getIdNumber())) {
                            MedicalHelpActivity.this.idCardImages.clear();
                            MedicalHelpActivity.this.idCardImages.add(imgBase64);
                            MedicalHelpActivity.this.agreedFlag = "1";
                            MedicalHelpActivity.this.mRvIdCard.getAdapter().notifyDataSetChanged();
                            return;
                        }
                        // On a mismatch the photo is discarded and agreedFlag keeps its earlier
                        // value.
                        MedicalHelpActivity.this.showToast("身份证照片号码与本人不符，请重新拍摄上传");
                        return;
                    } else if (MedicalHelpActivity.this.imageType.equals("2")) {
                        MedicalHelpActivity.this.bankCardImages.clear();
                        MedicalHelpActivity.this.bankCardImages.add(imgBase64);
                        MedicalHelpActivity.this.lineBank.setVisibility(View.VISIBLE);
                        decodeBase64Bitmap = BitmapUtils.decodeBase64Bitmap(MedicalHelpActivity.this.bankCardImages.get(0));
                        outputStream = new ByteArrayOutputStream();
                        decodeBase64Bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        bytes = outputStream.toByteArray();
                        MedicalHelpActivity.this.bankImg.setBackgroundColor(ColorUtils.getColor(MedicalHelpActivity.this, R.color.transport));
                        options = new com.bumptech.glide.request.RequestOptions();
                        options.diskCacheStrategy(DiskCacheStrategy.ALL);
                        options.transform(new RoundedCornersTransform(6, RoundedCornersTransform.Corners.ALL));
                        com.bumptech.glide.Glide.with(MedicalHelpActivity.this).load(bytes).apply(options).into(MedicalHelpActivity.this.bankImg);
                        MedicalHelpActivity.this.mEdtBankNumber.setText(response.getCardNumber());
                        return;
                    } else {
                        MedicalHelpActivity.this.bankCardImages.clear();
                        MedicalHelpActivity.this.bankCardImages.add(imgBase64);
                        MedicalHelpActivity.this.lineBank.setVisibility(View.VISIBLE);
                        decodeBase64Bitmap = BitmapUtils.decodeBase64Bitmap(MedicalHelpActivity.this.bankCardImages.get(0));
                        outputStream = new ByteArrayOutputStream();
                        decodeBase64Bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        bytes = outputStream.toByteArray();
                        MedicalHelpActivity.this.bankImg.setBackgroundColor(ColorUtils.getColor(MedicalHelpActivity.this, R.color.transport));
                        options = new com.bumptech.glide.request.RequestOptions();
                        options.diskCacheStrategy(DiskCacheStrategy.ALL);
                        options.transform(new RoundedCornersTransform(6, RoundedCornersTransform.Corners.ALL));
                        com.bumptech.glide.Glide.with(MedicalHelpActivity.this).load(bytes).apply(options).into(MedicalHelpActivity.this.bankImg);
                        MedicalHelpActivity.this.mEdtBankNumber.setText(response.getCardNumber());
                        return;
                    }
                }
                // When recognition fails on a bank card, the photo and preview are still kept but
                // the card number is not filled, so the user must type it.
                if (MedicalHelpActivity.this.imageType.equals("2")) {
                    MedicalHelpActivity.this.bankCardImages.clear();
                    MedicalHelpActivity.this.bankCardImages.add(imgBase64);
                    MedicalHelpActivity.this.lineBank.setVisibility(View.VISIBLE);
                    Bitmap decodeBase64Bitmap = BitmapUtils.decodeBase64Bitmap(MedicalHelpActivity.this.bankCardImages.get(0));
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    decodeBase64Bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    byte[] bytes = outputStream.toByteArray();
                    MedicalHelpActivity.this.bankImg.setBackgroundColor(ColorUtils.getColor(MedicalHelpActivity.this, R.color.transport));
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.transform(new RoundedCornersTransform(6, RoundedCornersTransform.Corners.ALL));
                    com.bumptech.glide.Glide.with(MedicalHelpActivity.this).load(bytes).apply(options).into(MedicalHelpActivity.this.bankImg);
                } else if (TextUtils.equals("1", MedicalHelpActivity.this.imageType)) {
                    MedicalHelpActivity.this.agreedFlag = "0";
                    MedicalHelpActivity.this.idCardImages.clear();
                    MedicalHelpActivity.this.idCardImages.add(imgBase64);
                    MedicalHelpActivity.this.mRvIdCard.getAdapter().notifyDataSetChanged();
                } else {
                    MedicalHelpActivity.this.showToast(response.msg);
                }

            }
        });
    }

    /**
     * Copies the form into fields, then checks them in order; the first failure shows its toast
     * and stops. Presence checks come first, then the ID-number and mobile format checks, then
     * submitApplication.
     */
    public final void validateAndSubmit() {
        this.userName = this.mName.getText().toString();
        this.idCardNumber = this.mIdCard.getText().toString();
        this.phoneNumber = this.mPhoneNumber.getText().toString();
        this.applyProject = this.mTvApplyProject.getText().toString();
        this.applyYear = this.mTvYear.getText().toString();
        this.fromBank = this.mTvFromBank.getText().toString();
        // The bank-name box is read only for "其他银行". For a listed bank, onBankChanged already put
        // the list text into bankName.
        if (!this.isBankFromList && !this.isSupportBankHidden) {
            this.bankName = this.mEdtBankName.getText().toString();
        }
        if (!this.isSupportBankHidden) {
            this.supportBankName = this.mEdtSupportBankName.getText().toString();
        }
        this.bankCardNumber = this.mEdtBankNumber.getText().toString();
        if (TextUtils.isEmpty(this.userName)) {
            showToast("请填写姓名");
        } else if (TextUtils.isEmpty(this.idCardNumber)) {
            showToast("请填写身份证号");
        } else if (TextUtils.isEmpty(this.phoneNumber)) {
            showToast("手机号码");
        } else if (TextUtils.isEmpty(this.applyProject)) {
            showToast("请选择申请补助项目");
        } else if (TextUtils.isEmpty(this.applyYear)) {
            showToast("请选择参加年度");
        } else if (TextUtils.isEmpty(this.fromBank)) {
            showToast("请选择所在银行");
        } else if (TextUtils.isEmpty(this.bankName)) {
            showToast("请填写银行名称");
        } else if (TextUtils.isEmpty(this.supportBankName)) {
            showToast("请填写支行名称");
        } else if (TextUtils.isEmpty(this.bankCardNumber)) {
            showToast("请填写银行卡号");
        } else if (this.idCardImages.size() == 0) {
            showToast("请上传正面身份证照片");
        } else if (this.pageImages.size() == 0 && this.hospitalizationType != 3) {
            showToast("请上传医保/医院结算单照片");
        } else if (this.outOfRecordImages.size() == 0 && this.hospitalizationType != 3) {
            showToast("请上传出院小结/记录照片");
        } else if ((this.selectedHouseholdIndex == 3 || this.selectedHouseholdIndex == 4) && this.reportImages.size() == 0) {
            showToast("请上传病理报告照片");
        } else if (this.bankCardImages.size() == 0) {
            showToast("请上传银行卡照片");
        } else if (!StringUtils.isIdCard(this.idCardNumber)) {
            showToast("请上传正确的身份证号");
        } else if (!StringUtils.isMobile(this.phoneNumber)) {
            showToast("请填写正确的手机号");
        } else {
            submitApplication();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The index comes from the adapter and refers to the same list object it displays;
     * notifyItemRemoved keeps the grid's positions in step with the list.
     */
    @Override
    public void onRemovePhoto(int pickType, int removedIndex) {
        switch (pickType) {
            case TYPE_ID_CARD_IMAGE /*200*/:
                this.idCardImages.remove(removedIndex);
                this.mRvIdCard.getAdapter().notifyItemRemoved(removedIndex);
                return;
            case TYPE_PAGE_IMAGE /*201*/:
                this.pageImages.remove(removedIndex);
                this.mRvPages.getAdapter().notifyItemRemoved(removedIndex);
                return;
            case TYPE_OUT_OF_RECORD_IMAGE /*202*/:
                this.outOfRecordImages.remove(removedIndex);
                this.mRvOutOfRecord.getAdapter().notifyItemRemoved(removedIndex);
                return;
            case TYPE_REPORT_IMAGE /*203*/:
                this.reportImages.remove(removedIndex);
                this.mRvReport.getAdapter().notifyItemRemoved(removedIndex);
                return;
            case TYPE_BANK_CARD_IMAGE /*204*/:
                this.bankCardImages.remove(removedIndex);
                this.mRvBankNumber.getAdapter().notifyItemRemoved(removedIndex);
                return;
            case TYPE_OTHER_NUMBER_IMAGE /*206*/:
                this.otherNumberImages.remove(removedIndex);
                this.rvOtherNumber.getAdapter().notifyItemRemoved(removedIndex);
                return;
            default:
                return;
        }
    }

    /**
     * Shows a server message in a CommonDialog with the title and buttons hidden.
     */
    public final void showMessageDialog(String msg) {
        final CommonDialog dialog = new CommonDialog(this, "", msg);
        dialog.hideTitle();
        dialog.hideButtons();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void onBankChanged(String bankName) {
        // Only "其他银行" needs the bank name typed in by hand
        switch (bankName) {
            // Choosing "其他银行" shows both boxes but leaves bankName untouched, so validateAndSubmit
            // must read it from the bank-name box.
            case "其他银行":
                this.isSupportBankHidden = false;
                this.isBankFromList = false;
                this.mEdtBankName.setVisibility(View.VISIBLE);
                this.mEdtSupportBankName.setVisibility(View.VISIBLE);
                return;
            // For a listed bank the list text becomes bankName, and the bank-name box is emptied
            // and hidden; only the branch-name box stays visible.
            default:
                this.isBankFromList = true;
                this.isSupportBankHidden = false;
                this.bankName = bankName;
                this.mEdtBankName.setText("");
                this.mEdtBankName.setVisibility(View.GONE);
                this.mEdtSupportBankName.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Refills the form from an earlier query result. Integer.parseInt throws NumberFormatException
     * when hzhd or yh is not a whole number. selectedHouseholdIndex stays -1, so the year popup
     * stays empty until a project is chosen again.
     */
    public final void fillFromQuery(MedicalQueryResp bean) {
        if (bean != null) {
            this.mTvApplyProject.setText(bean.getHzhd());
            this.hospitalizationType = Integer.parseInt(bean.hzhd);
            this.mTvYear.setText(bean.nd);
            this.mTvFromBank.setText(bean.yhmc);
            this.selectedBankId = Integer.parseInt(bean.yh);
            // onBankChanged runs before the bank-name box is filled, so the box ends up holding
            // yhmc even when the listed-bank branch has just cleared and hidden it.
            onBankChanged(bean.yhmc);
            this.mEdtBankName.setText(bean.yhmc);
            this.mEdtSupportBankName.setText(bean.zhmc);
            this.mEdtBankNumber.setText(bean.zh);
        }
    }


    /**
     * Sets currentOptionType to the image kind before anything else, because the later camera or
     * album result is routed by it in addImageToList.
     */
    public final void showImageSourcePopup(int TYPE_BANK_CARD_IMAGE2) {
        if (softInputIsActive()) {
            hideSoftInput(mToolBar);
        }
        this.currentOptionType = TYPE_BANK_CARD_IMAGE2;
        final BottomPopupWindow popup = new BottomPopupWindow(this, mToolBar);
        // The camera listener follows the same consent-then-permission flow as onOptionSelected
        // and ends in takePhoto.
        popup.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                final CommonDialog dialog = new CommonDialog(MedicalHelpActivity.this, "温馨提示", "使用拍照功能需要获取您的相机权限，您是否同意？同意将继续操作，不同意则无法使用该功能。");
                dialog.setCancelText("同意");
                dialog.setSubmitText("不同意");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setSubmitClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        new com.tbruyelle.rxpermissions2.RxPermissions(MedicalHelpActivity.this).requestEach("android.permission.CAMERA").subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                            @Override
                            public void accept(com.tbruyelle.rxpermissions2.Permission t) throws Exception {
                                if (t.granted) {
                                    MedicalHelpActivity.this.takePhoto();
                                } else if (!t.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showWithContext(MedicalHelpActivity.this, "需要手动开启相机权限");
                                    PermissionSettingsUtils.openSettings(MedicalHelpActivity.this);
                                }
                            }
                        });
                    }
                });

                if (hasPermission("android.permission.CAMERA")) {
                    takePhoto();
                } else {
                    dialog.show();
                }
            }
        });
        // Despite its name, this listener opens the album through pickImageFromAlbum.
        popup.setTakePhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                pickImageFromAlbum();
            }
        });
        popup.showDimmed();
    }

    /**
     * Builds a new popup on every call and stores it in optionPopup, which onOptionSelected
     * dismisses after handling a row.
     */
    public final void showOptionPopup(int optionType) {
        if (softInputIsActive()) {
            hideSoftInput(mToolBar);
        }
        this.currentOptionType = optionType;
        this.optionPopup = new PopupWindow(this);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_rv, null);
        this.optionPopup.setContentView(popupView);
        this.optionPopup.setWidth(ScreenUtils.getScreenWidth(this));
        this.optionPopup.setHeight(ScreenUtils.getScreenHeight(this) - StatusBarUtils.getStatusBarHeight(this) - mToolBar.getHeight());
        // Replaces the full-height value above.
        this.optionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup's background is a semi-transparent black colour.
        this.optionPopup.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        this.optionPopup.setOutsideTouchable(true);
        this.optionPopup.setFocusable(true);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view_popup);
        recyclerView.setLayoutManager(getLayoutManager());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Lists longer than five rows get a fixed 400-pixel list height; shorter ones wrap. For
        // example, the 19 banks get 400, while the four cost-query rows wrap.
        if (getOptions(optionType).size() > 5) {
            params.height = 400;
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(new OptionAdapter(getOptions(optionType), this));
        // The activity window is dimmed to alpha 0.7 while the popup is open, and the dismiss
        // listener restores 1.0.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);
        this.optionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = MedicalHelpActivity.this.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                MedicalHelpActivity.this.getWindow().setAttributes(attributes);
            }
        });
        this.optionPopup.setAnimationStyle(R.style.AnimTranslate);
        // Anchored to the content root at the bottom, with the slide style set just above.
        this.optionPopup.showAtLocation(this.rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onAddClick(int pickType) {
        showImageSourcePopup(pickType);
    }

    /**
     * Marks the policy note as shown, but it displays only when this call builds tipsPopup. If
     * showNotInTimePopup built it first, nothing appears and that popup's content is kept.
     */
    public void showPolicyPopup() {
        this.policyShown = true;
        if (tipsPopup == null) {
            tipsPopup = new PopupWindow();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popup_tips2, null);
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            TextView title = popupView.findViewById(R.id.title);
            TextView secondTitle = popupView.findViewById(R.id.tv_second);
            TextView descFirst = popupView.findViewById(R.id.tv_desc_first);
            TextView contentFirst1 = popupView.findViewById(R.id.content_first1);
            TextView contentFirst2 = popupView.findViewById(R.id.content_first2);
            TextView contentFirst3 = popupView.findViewById(R.id.content_first3);
            TextView descSecond = popupView.findViewById(R.id.tv_desc_second);
            TextView contentSecond1 = popupView.findViewById(R.id.content_second1);
            TextView contentSecond2 = popupView.findViewById(R.id.content_second2);
            // Fills the shared tips layout with the materials title and a single content line,
            // hiding every other slot as showNotInTimePopup does.
            title.setText("有关申请材料说明");
            secondTitle.setVisibility(View.GONE);
            descFirst.setVisibility(View.GONE);
            descSecond.setVisibility(View.GONE);
            contentFirst1.setText("2018与2019年产生的医疗费用");
            contentFirst2.setVisibility(View.GONE);
            contentFirst3.setVisibility(View.GONE);
            contentSecond1.setVisibility(View.GONE);
            contentSecond2.setVisibility(View.GONE);
            tipsPopup.setContentView(popupView);
            tipsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopup.setFocusable(true);
            tipsPopup.setAnimationStyle(R.style.PopupBottomAnim);
            tipsPopup.showAtLocation(mToolBar, Gravity.CENTER, 0, 0);
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    MedicalHelpActivity.this.getWindow().setAttributes(params);
                }
            });
            popupView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MedicalHelpActivity.this.tipsPopup.dismiss();
                }
            });
        }
    }

}
