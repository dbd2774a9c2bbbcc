/*
 * Runs a mutual-medical-aid application form: identity fields come from shared preferences, and
 * the project, year and bank come from bottom popups. Five supporting photos are taken with the
 * camera or picked from the gallery, then sent as one JSON request. A single popupType field links
 * the popup that was opened, the option the user chose, the camera or gallery result, and the
 * photo slot that receives the image, so it is saved across recreation together with imagePath.
 * onStart reloads a stored query bean to prefill the form, and onDestroy removes that bean.
 * validateInput gathers all the field values and checks them in a fixed order before
 * submitApplication posts them.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import callback.ResultCallback;

import com.bumptech.glide.Glide;

import http.HttpRequest;

import com.bumptech.glide.load.Transformation;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import adapter.OptionAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.ApiResponse;
import com.velvoza.hanggongefamily.bean.MedicalCommitReq;
import com.velvoza.hanggongefamily.bean.MedicalQueryBean;
import com.velvoza.hanggongefamily.utils.BitmapUtils;
import com.velvoza.hanggongefamily.utils.AppPaths;
import com.velvoza.hanggongefamily.utils.DateUtils2;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.ImageTransform;
import com.velvoza.hanggongefamily.utils.LogUtils;
import com.velvoza.hanggongefamily.utils.ScreenUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StatusBarUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Implements OptionAdapter.OptionListener, so the adapter built in showPopup calls back
 * onOptionSelected with the row position of the user's choice.
 */
public class MedicalHelpActivity extends BaseActivity implements OptionAdapter.OptionListener {

    @Bind(R.id.toolbar)
    RelativeLayout mToolBar;
    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;
    @Bind(R.id.toolbar_left_img)
    ImageView mLeftImage;
    @Bind(R.id.toolbar_right_tv)
    TextView mRightTv;
    @Bind(R.id.name)
    EditText mName;
    @Bind(R.id.id_card)
    EditText mIdCard;
    @Bind(R.id.phone_number)
    EditText mPhoneNumber;
    @Bind(R.id.tv_apply_project)
    TextView mTvApplyProject;
    @Bind(R.id.tv_year)
    TextView mTvYear;
    @Bind(R.id.tv_from_bank)
    TextView mTvFromBank;
    @Bind(R.id.edt_bank_name)
    EditText mEdtBankName;
    @Bind(R.id.edt_support_bank_name)
    EditText mEdtSupportBankName;
    @Bind(R.id.edt_bank_card_number)
    EditText mEdtBankNumber;
    @Bind(R.id.tv_report)
    TextView mTvReport;
    @Bind(R.id.iv_id_card)
    ImageView mRvIdCard;
    @Bind(R.id.iv_medical_safe)
    ImageView mRvMedicalSafe;
    @Bind(R.id.iv_out_of_record)
    ImageView mRvOutOfRecord;
    @Bind(R.id.iv_report)
    ImageView mRvReport;
    @Bind(R.id.iv_bank_number)
    ImageView mRvBankNumber;

    /**
     * The first three types pick text lists in getOptions; types 3 to 7 all share the
     * camera/gallery list and also select the photo slot in setPhoto, whose case labels use the
     * same numbers literally.
     */
    private int TYPE_APPLY_PROJECT = 0;
    private int TYPE_YEAR = 1;
    private int TYPE_FROM_BANK = 2;
    private final int TYPE_ID_CARD = 3;
    private final int TYPE_MEDICAL_SAFE = 4;
    private final int TYPE_OUT_OF_RECORD = 5;
    private final int TYPE_REPORT = 6;
    private final int TYPE_BANK_NUMBER = 7;
    /**
     * Written by showPopup and read later by onOptionSelected and setPhoto, possibly after the
     * activity was recreated while the camera was open.
     */
    private int popupType;
    PopupWindow optionPopup;
    private File cropFile;
    private String imagePath;
    View contentView;

    /**
     * Request codes that onActivityResult matches to decide how to turn the returned data into a
     * bitmap.
     */
    private final int REQUEST_CAPTURE = 100;
    private final int REQUEST_PICK = 101;
    private final int REQUEST_CROP = 102;

    private String idCardImagePath;
    private String medicalSafePath;
    private String outOfRecordPath;
    private String reportPath;
    private String bankCardPath;
    /**
     * Toggle state for the collapsible photo previews; each label click flips the flag and shows
     * or hides the matching ImageView.
     */
    private boolean showIdCard;
    private boolean showMedicalSafe;
    private boolean showOutOfRecord;
    private boolean showReport;
    private boolean showBankNumber;
    /**
     * Set to the chosen project's row index, or to the project code minus one when prefilled, so
     * project code 1 gives 0 and the report photo is not required.
     */
    private int reportOption;//0:没有重大疾病  其他：有
    private String userName;
    private String idCardNo;
    private String phoneNo;
    private String applyProject;
    private String year;
    private String fromBank;
    private String bankName;
    private String supportBankName;
    private String bankCardNo;
    /**
     * One-based codes sent to the server: row position plus one, so the third project is sent as
     * "3".
     */
    private int applyProjectCode;
    private int bankCode;
    /**
     * Base64 text of each compressed photo; an empty or null value makes validation stop at the
     * matching "please upload" toast.
     */
    private String idCardImage;
    private String medicalSafeImage;
    private String outOfRecordImage;
    private String reportImage;
    private String bankCardImage;
    /**
     * Set only by updateBankFields; together they decide which bank text fields validateInput
     * reads from the screen and which keep the values assigned when the bank was chosen.
     */
    private boolean isIcbcBank;
    private boolean isOtherBank;
    /**
     * JSON of the last bean used to prefill the form, so onStart refills only when the stored bean
     * has changed and does not overwrite the user's edits on every return.
     */
    private String filledQueryJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending photo path and slot before the result callback arrives, because a
        // camera activity can outlive this activity's instance.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
            popupType = savedInstanceState.getInt("popupType");
        }
        setContentView(R.layout.activity_medical_help);
        // Must follow setContentView: the binder looks up required views and fails if the layout
        // is not yet set.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        fillUserInfo();
        setupToolbar();
    }

    private void setupToolbar() {
        mTitle.setText("医疗互助");
        mLeftImage.setImageResource(R.mipmap.back2x);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(ContextCompat.getColor(this, R.color.text_rb_color));
        mRightTv.setText("查询结果");
        // Kept as the anchor for showAtLocation; showPopup uses its own local of the same name for
        // the inflated popup layout, so this field is reached through this.contentView.
        contentView = findViewById(android.R.id.content);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("imagePath", imagePath);
        outState.putInt("popupType", popupType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads name, ID number and phone from the "xxxx" preferences file and disables the three
     * fields, so validateInput later reads back these stored values.
     */
    private void fillUserInfo() {
        String cardName = SpUtils.getString(MedicalHelpActivity.this, "xxxx", "cardname");
        String credentialsNo = SpUtils.getString(MedicalHelpActivity.this, "xxxx", "credentials_no");
        String phone = SpUtils.getString(MedicalHelpActivity.this, "xxxx", "phone");
        assert cardName != null;
        mName.setText(cardName);
        mName.setEnabled(false);
        assert credentialsNo != null;
        mIdCard.setText(credentialsNo);
        mIdCard.setEnabled(false);
        assert phone != null;
        mPhoneNumber.setText(phone);
        mPhoneNumber.setEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the query list screen, which is how a
        // selected record can prefill the form.
        MedicalQueryBean bean = (MedicalQueryBean) SpUtils.getObject(MedicalHelpActivity.this, "medicacl_bean", MedicalQueryBean.class);
        String beanJson = GsonUtils.getGson().toJson(bean);
        if (!beanJson.equals(filledQueryJson)) {
            filledQueryJson = beanJson;
            fillFromQuery(bean);
        }
    }

    private void fillFromQuery(MedicalQueryBean bean) {
        if (bean != null) {
            mTvApplyProject.setText(bean.getHzhd());
            // parseInt throws if hzhd is not numeric; for example, hzhd "2" gives code 2 and
            // reportOption 1, which shows the report row.
            applyProjectCode = Integer.parseInt(bean.hzhd);
            reportOption = applyProjectCode - 1;
            mTvReport.setVisibility(reportOption == 0 ? View.GONE : View.VISIBLE);
            mTvYear.setText(bean.nd);
            mTvFromBank.setText(bean.yhmc);
            int bankIndex = getOptions(TYPE_FROM_BANK).indexOf(bean.yhmc);
            // Maps the bank name back to its one-based position in the bank list; a name not in
            // the list falls to the list size, which is the position of the last entry, "其他银行".
            bankCode = bankIndex >= 0 ? bankIndex + 1 : getOptions(TYPE_FROM_BANK).size();
            // Sets the bank flags and field visibility before the text is restored, because for a
            // listed non-ICBC bank updateBankFields clears mEdtBankName, which the next line then
            // refills.
            updateBankFields(bean.yhmc);
            mEdtBankName.setText(bean.yhmc);
            mEdtSupportBankName.setText(bean.zhmc);
            mEdtBankNumber.setText(bean.zh);
        }
    }

    @OnClick({R.id.ll_apply_project, R.id.ll_year, R.id.ll_from_bank, R.id.toolbar_left_img, R.id.submit, R.id.tv_id_card, R.id.tv_medical_safe, R.id.tv_out_of_record, R.id.tv_report, R.id.toolbar_right_tv, R.id.tv_bank_number, R.id.iv_id_card, R.id.iv_medical_safe, R.id.iv_out_of_record, R.id.iv_report, R.id.iv_bank_number})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_apply_project:
                showPopup(TYPE_APPLY_PROJECT);
                break;
            case R.id.ll_year:
                showPopup(TYPE_YEAR);
                break;
            case R.id.ll_from_bank:
                showPopup(TYPE_FROM_BANK);
                break;
            case R.id.submit:
                validateInput();
                break;
            case R.id.toolbar_left_img:
                finish();
                break;
            case R.id.tv_id_card:
                // Each label toggles only visibility; the photo itself is kept whether the preview
                // is shown or hidden.
                showIdCard = !showIdCard;
                if (showIdCard) {
                    mRvIdCard.setVisibility(View.VISIBLE);
                } else {
                    mRvIdCard.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_medical_safe:
                showMedicalSafe = !showMedicalSafe;
                if (showMedicalSafe) {
                    mRvMedicalSafe.setVisibility(View.VISIBLE);
                } else {
                    mRvMedicalSafe.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_out_of_record:
                showOutOfRecord = !showOutOfRecord;
                if (showOutOfRecord) {
                    mRvOutOfRecord.setVisibility(View.VISIBLE);
                } else {
                    mRvOutOfRecord.setVisibility(View.GONE);
                }
                break;
            // Opens the query list; on return, onStart compares the stored bean's JSON to decide
            // whether to refill the form.
            case R.id.toolbar_right_tv:
                startActivity(new Intent(MedicalHelpActivity.this, MedicalQueryListActivity.class));
                break;
            case R.id.tv_bank_number:
                showBankNumber = !showBankNumber;
                if (showBankNumber) {
                    mRvBankNumber.setVisibility(View.VISIBLE);
                } else {
                    mRvBankNumber.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_report:
                showReport = !showReport;
                if (showReport) {
                    mRvReport.setVisibility(View.VISIBLE);
                } else {
                    mRvReport.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_bank_number:
                showPopup(TYPE_BANK_NUMBER);
                break;
            case R.id.iv_id_card:
                showPopup(TYPE_ID_CARD);
                break;
            case R.id.iv_medical_safe:
                showPopup(TYPE_MEDICAL_SAFE);
                break;
            case R.id.iv_out_of_record:
                showPopup(TYPE_OUT_OF_RECORD);
                break;
            case R.id.iv_report:
                showPopup(TYPE_REPORT);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows one toast and stops, so only one
     * problem is reported per tap; submission happens only when every check passes.
     */
    private void validateInput() {
        userName = mName.getText().toString();
        idCardNo = mIdCard.getText().toString();
        phoneNo = mPhoneNumber.getText().toString();
        applyProject = mTvApplyProject.getText().toString();
        year = mTvYear.getText().toString();
        fromBank = mTvFromBank.getText().toString();
        // For ICBC and the listed banks, bankName keeps the value updateBankFields assigned,
        // because their name field is hidden; it is read from the screen only for "其他银行" or before
        // any bank is chosen.
        if (!isOtherBank && !isIcbcBank) {
            bankName = mEdtBankName.getText().toString();
        }
        // The branch name is typed for every bank except ICBC, for which updateBankFields already
        // set it.
        if (!isIcbcBank) {
            supportBankName = mEdtSupportBankName.getText().toString();
        }
        bankCardNo = mEdtBankNumber.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showToast("请填写姓名");
        } else if (TextUtils.isEmpty(idCardNo)) {
            showToast("请填写身份证号");
        } else if (TextUtils.isEmpty(phoneNo)) {
            showToast("手机号码");
        } else if (TextUtils.isEmpty(applyProject)) {
            showToast("请选择申请补助项目");
        } else if (TextUtils.isEmpty(year)) {
            showToast("请选择参加年度");
        } else if (TextUtils.isEmpty(fromBank)) {
            showToast("请选择所在银行");
        } else if (TextUtils.isEmpty(bankName)) {
            showToast("请填写银行名称");
        } else if (TextUtils.isEmpty(supportBankName)) {
            showToast("请填写支行名称");
        } else if (TextUtils.isEmpty(bankCardNo)) {
            showToast("请填写银行卡号");
        } else if (TextUtils.isEmpty(idCardImage)) {
            showToast("请上传正面身份证照片");
        } else if (TextUtils.isEmpty(medicalSafeImage)) {
            showToast("请上传医保/医院结算单照片");
        } else if (TextUtils.isEmpty(outOfRecordImage)) {
            showToast("请上传出院小结/记录照片");
        } else if (reportOption != 0 && TextUtils.isEmpty(reportImage)) {
            showToast("请上传病理报告照片");
        } else if (TextUtils.isEmpty(bankCardImage)) {
            showToast("请上传银行卡照片");
        } else if (!(StringUtils.isIdCard(idCardNo))) {
            showToast("请上传正确的身份证号");
        } else if (!StringUtils.isMobile(phoneNo)) {
            showToast("请填写正确的手机号");
        } else {
            submitApplication();
        }
    }

    private void submitApplication() {
        showLoadingDialog("正在提交...");
        // Fields are copied from the values captured by validateInput; project and bank are sent
        // as their numeric codes, and the photos as base64 text.
        MedicalCommitReq medicalCommitReq = new MedicalCommitReq(Parcel.obtain());
        medicalCommitReq.trcode = "bzsq";
        medicalCommitReq.xm = userName;
        medicalCommitReq.sfzh = idCardNo;
        medicalCommitReq.sjhm = phoneNo;
        medicalCommitReq.hzhd = String.valueOf(applyProjectCode);
        medicalCommitReq.nd = year;
        medicalCommitReq.yh = String.valueOf(bankCode);
        medicalCommitReq.yhmc = bankName;
        medicalCommitReq.zhmc = supportBankName;
        medicalCommitReq.zh = bankCardNo;
        medicalCommitReq.psfzh = idCardImage;
        medicalCommitReq.pjsd = medicalSafeImage;
        medicalCommitReq.pcyxj = outOfRecordImage;
        medicalCommitReq.pplbg = reportImage;
        medicalCommitReq.pyhk = bankCardImage;
        final String json = GsonUtils.getGson().toJson(medicalCommitReq);

        // The whole request body is the JSON string posted to the servlet path under
        // ApiConfig.SERVER; the callback methods update the UI after the request finishes.
        new HttpRequest.RequestBuilder().url(com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "json/JSONServlet").content(json).post(new ResultCallback<ApiResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("信息提交失败");
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Result "0" means success: the app returns to MainActivity and closes this
                // screen. Any other result shows the server message followed by the code.
                if (apiResponse.result.equals("0")) {
                    showToast("您的申请提交成功");
                    startActivity(new Intent(MedicalHelpActivity.this, MainActivity.class));
                    finish();
                } else {
                    showToast(apiResponse.msg + "  " + apiResponse.result);
                }
            }

            @Override
            public void onAfter() {
                // Closes the loading dialog that submitApplication opened before sending.
                super.onAfter();
                dismissLoading();
            }
        });
    }

    private void showPopup(int type) {
        // Recorded before showing so that onOptionSelected, and later setPhoto, know which list
        // and photo slot the chosen row belongs to.
        popupType = type;
        optionPopup = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_rv, null);
        optionPopup.setContentView(contentView);
        optionPopup.setWidth(ScreenUtils.getScreenWidth(this));
        optionPopup.setHeight(ScreenUtils.getScreenHeight(this) - StatusBarUtils.getStatusBarHeight(this) - mToolBar.getHeight());
        optionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        optionPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        optionPopup.setOutsideTouchable(true);
        optionPopup.setFocusable(true);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Lists with more than five entries, such as the 17 banks, get a fixed 400-pixel list
        // height so they scroll; shorter lists wrap their content.
        if (getOptions(type).size() > 5) {
            layoutParams.height = 400;
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(layoutParams);
        // getOptions builds a new list on each call, so the adapter's list and the one used in
        // onOptionSelected are equal in content, not the same object.
        recyclerView.setAdapter(new OptionAdapter(getOptions(type), this));
        optionPopup.setAnimationStyle(R.style.AnimTranslate);
        optionPopup.showAtLocation(this.contentView, Gravity.BOTTOM, 0, 0);
    }

    private LinearLayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    private List<String> getOptions(int type) {
        List<String> strings = new ArrayList<>();
        // Row order is meaningful: positions become the one-based codes sent to the server, and
        // position 0 of the project list is the one that needs no report.
        if (type == TYPE_APPLY_PROJECT) {
            strings.add("在职住院");
            strings.add("重大疾病");
            strings.add("女职工特种重大疾病");
        } else if (type == TYPE_YEAR) {
            // Always two entries, the previous year first and then the current year; the current
            // year comes from the device clock.
            strings.add(String.valueOf(getCurrentYear() - 1));
            strings.add(String.valueOf(getCurrentYear()));
        } else if (type == TYPE_FROM_BANK) {
            strings.add("工商银行");
            strings.add("建设银行");
            strings.add("中国银行");
            strings.add("农业银行");
            strings.add("招商银行");
            strings.add("农村商业银行");
            strings.add("杭州银行");
            strings.add("交通银行");
            strings.add("杭州联合银行");
            strings.add("华夏银行");
            strings.add("中国民生银行");
            strings.add("兴业银行");
            strings.add("浦发银行");
            strings.add("广发银行");
            strings.add("邮政储蓄银行");
            strings.add("平安银行");
            strings.add("其他银行");
        } else {
            // Shared by every photo type: position 0 opens the camera and any other position opens
            // the gallery.
            strings.add("拍照");
            strings.add("从相机里选择");
        }
        return strings;
    }

    @Override
    public void onOptionSelected(int position) {
        // Each branch derives its values from the same position; for example, choosing bank row 4
        // sets bankCode 5 and shows that row's bank name.
        if (popupType == TYPE_APPLY_PROJECT) {
            reportOption = position;
            if (position == 0) {
                mTvReport.setVisibility(View.GONE);
                mRvReport.setVisibility(View.GONE);
            } else {
                mTvReport.setVisibility(View.VISIBLE);
            }
            applyProjectCode = position + 1;
            mTvApplyProject.setText(getOptions(popupType).get(position));
        } else if (popupType == TYPE_YEAR) {
            mTvYear.setText(getOptions(popupType).get(position));
        } else if (popupType == TYPE_FROM_BANK) {
            bankCode = position + 1;
            mTvFromBank.setText(getOptions(popupType).get(position));
            // Runs after the text is set, so the switch in updateBankFields sees the chosen name,
            // and then the bank fields' visibility is updated.
            updateBankFields(mTvFromBank.getText().toString());
        } else {
            if (position == 0) {
                takePhoto();
            } else {
                pickImage();
            }
        }
        // Runs for every type, after the camera or gallery intent is launched for photo types.
        optionPopup.dismiss();
    }

    private void updateBankFields(String bank) {
        // There are three cases. ICBC fills both names and hides both fields. "其他银行" shows both
        // fields for typing. Any other listed bank uses its own name as bankName and asks only for
        // the branch.
        switch (bank) {
            case "工商银行":
                isOtherBank = false;
                isIcbcBank = true;
                mEdtBankName.setText("");
                mEdtSupportBankName.setText("");
                mEdtBankName.setVisibility(View.GONE);
                mEdtSupportBankName.setVisibility(View.GONE);
                bankName = "工商银行";
                supportBankName = "工商银行";
                break;
            // Neither flag is set, so validateInput reads both names from the now-visible fields.
            case "其他银行":
                isOtherBank = false;
                isIcbcBank = false;
                mEdtBankName.setVisibility(View.VISIBLE);
                mEdtSupportBankName.setVisibility(View.VISIBLE);
                break;
            default:
                isOtherBank = true;
                isIcbcBank = false;
                bankName = bank;
                mEdtBankName.setText("");
                mEdtBankName.setVisibility(View.GONE);
                mEdtSupportBankName.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //以当前时间命名照片文件
        String foldPath = AppPaths.IMAGE_DIR;
        // The file is named after the current time to the second, for example yyyyMMddHHmmss.jpg,
        // so two photos taken in the same second would use the same name.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        File file = new File(foldPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File pictureFile = new File(foldPath, fileName);
        // Saved here because the camera returns no path: onActivityResult compresses the file at
        // this path, and onSaveInstanceState keeps it if the activity is recreated.
        imagePath = foldPath + fileName;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the request code is checked. Any exception in these branches, for example a
            // missing file or null data after the user cancels, is caught and printed, so the
            // slot's earlier photo stays unchanged.
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    Bitmap compressBitmap = BitmapUtils.compressImage(imagePath, 300f, 450f, 100);
                    Log.e("compressBitmap", "onActivityResult: " + compressBitmap.getByteCount());
                    setPhoto(compressBitmap);
                    break;
                case REQUEST_PICK:
                    if (data.getData() != null) {
                        Uri uri = Uri.parse(data.getData().toString());
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                // The loop reads the same DATA column on every pass, so imagePath
                                // ends up holding that column's value from the first row.
                                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                            cursor.close();
                        } else {
                            // If the provider returns no cursor, the URI's own path is used as the
                            // file path instead.
                            imagePath = uri.getPath();
                        }
                        LogUtils.debug("yi", "imagePath=" + imagePath);
                        Bitmap compressBitmap2 = BitmapUtils.compressImage(imagePath, 300f, 450f, 100);
                        Log.e("compressBitmap", "onActivityResult: " + compressBitmap2.getByteCount());
                        setPhoto(compressBitmap2);
                    }
                    break;
                case REQUEST_CROP:
                    // The crop intent asks for return-data, so the cropped bitmap arrives in the
                    // "data" extra rather than as a file.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    cropFile = new File(imagePath);
                    setPhoto(bitmap);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPhoto(Bitmap bitmap) {
        // The case numbers equal the photo TYPE_ constants 3 to 7; every slot except the ID card
        // also becomes visible here. Other popup types do not reach this method.
        switch (popupType) {
            case 3:
                idCardImage = BitmapUtils.bitmapToBase64(bitmap);
                idCardImagePath = imagePath;
                loadImage(mRvIdCard, idCardImagePath);
                break;
            case 4:
                medicalSafeImage = BitmapUtils.bitmapToBase64(bitmap);
                medicalSafePath = imagePath;
                mRvMedicalSafe.setVisibility(View.VISIBLE);
                loadImage(mRvMedicalSafe, medicalSafePath);
                break;
            case 5:
                outOfRecordImage = BitmapUtils.bitmapToBase64(bitmap);
                outOfRecordPath = imagePath;
                mRvOutOfRecord.setVisibility(View.VISIBLE);
                loadImage(mRvOutOfRecord, outOfRecordPath);
                break;
            case 6:
                reportImage = BitmapUtils.bitmapToBase64(bitmap);
                reportPath = imagePath;
                mRvReport.setVisibility(View.VISIBLE);
                loadImage(mRvReport, reportPath);
                break;
            case 7:
                bankCardImage = BitmapUtils.bitmapToBase64(bitmap);
                bankCardPath = imagePath;
                mRvBankNumber.setVisibility(View.VISIBLE);
                loadImage(mRvBankNumber, bankCardPath);
                break;
        }
    }

    private void loadImage(ImageView view, String path) {
        // The preview loads from the file path, not from the compressed bitmap, so it shows the
        // original file; the base64 text holds the compressed version.
        Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new Transformation[]{new ImageTransform(this, 6)}).into(view);
    }

    private void cropPhoto(String path) {
        Uri uri = Uri.fromFile(new File(path));
        // This builds an implicit crop intent with the crop extras; its result comes back as
        // REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是裁剪图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Displays a full-screen zoomable image that closes when the user taps on or outside the
     * photo.
     */
    public void showImageDialog(String path) {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_display_img);
        PhotoView imageView = dialog.findViewById(R.id.img);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }

            public void onOutsidePhotoTap() {
                dialog.dismiss();
            }
        });
        imageView.setZoomable(true);

        Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private int getCurrentYear() {
        long currentDate = System.currentTimeMillis();
        // Formats the current time with "yyyy" and parses it as an int; getOptions uses it to
        // build the year choices.
        String year = DateUtils2.formatDate(currentDate, "yyyy");
        return Integer.parseInt(year);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the stored query bean so that the next time the form opens, it does not prefill
        // from a stale selection.
        SpUtils.remove(MedicalHelpActivity.this, "xxxx", "medicacl_bean");
    }
}
