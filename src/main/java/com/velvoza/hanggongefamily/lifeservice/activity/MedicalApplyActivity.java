/*
 * Collects a serious-illness care application and posts it to the server. On init, name, ID card
 * and phone are filled in from the UserSession user and locked, and the year list is fetched. Sex,
 * year, reason and bank are picked from a bottom popup list, and bank-card photos come from the
 * camera or gallery and are kept as Base64 strings. The shared pickerType field records which list
 * or picker opened last; onOptionSelected and addBankPhoto read it to interpret the result.
 * onStart prefills from an intent record only while pendingAction equals pendingDetail. submitForm
 * validates the fields in order, then commitApply sends the request.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.Manifest;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.lifeservice.req.MedicalApplyCommitReq;
import com.velvoza.hanggongefamily.utils.GlideRoundTransform;
import com.velvoza.hanggongefamily.widget.ToolBar;

import adapter.ImageAdapter;
import adapter.OptionAdapter;

import app.model.ResponseBase;

import app.lifeservice.model.ReviewRecord;

import io.reactivex.functions.Consumer;

import app.net.HttpCallback;

import app.popup.BottomPopupWindow;

import app.net.request.HttpRequest;

import app.model2.RecordBase;

import app.data.UserBean;

import app.util2.AppUtils;
import app.util2.BitmapUtils;
import app.util2.DateUtils;
import app.util2.ScreenUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大病关爱申请
 */
public class MedicalApplyActivity extends BaseActivity implements OptionAdapter.OptionListener, ImageAdapter.ImageListener {
    /**
     * The values 0 to 3 identify the four option lists. getOptions and onOptionSelected compare
     * pickerType against them, so they must stay distinct from each other and from bankImageType.
     */
    public int sexType = 0;
    public int yearType = 1;
    public int bankType = 2;
    public int reasonType = 3;
    public int pickerType; // type of the option list or photo picker last opened
    public boolean flagB;
    public boolean flagC;
    public boolean flagE;
    public boolean flagA;
    public String applicantName;
    public String idCardNo;
    public String phoneNo;
    /**
     * A 1-based position in the sex list (男 gives 1, 女 gives 2), or parsed from a record's xb. It
     * is sent as req.xb.
     */
    public int sexCode;
    public String sexText;
    public String yearText;
    public String unitName;
    /**
     * A 1-based position in the reason list, with the 31st entry mapped to 32 in onOptionSelected.
     * It is sent as req.sqyy.
     */
    public int reasonCode;
    public String reasonText;
    public String fromBankText;
    /**
     * Holds the chosen list bank when updateBankSelection takes its default branch. Otherwise
     * submitForm reads it from mEdtBankName. It is sent as req.yhmc.
     */
    public String bankNameText;
    public String supportBankText;
    public String bankNumberText;
    /**
     * A 1-based position in the bank list; for example, 招商银行 at index 4 gives 5 and 其他银行 at index
     * 18 gives 19. It is sent as req.yh.
     */
    public int bankCode;
    public int unusedInt;
    /**
     * Toggled by each tv_bank_number click. It decides whether the photo grid is shown or hidden
     * next.
     */
    public boolean bankListVisible;
    public File photoFile;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.id_card)
    EditText mIdCard;
    @BindView(R.id.tv_from_bank)
    TextView mTvFromBank;
    @BindView(R.id.edt_support_bank_name)
    EditText mEdtSupportBankName;
    @BindView(R.id.phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.edt_bank_name)
    EditText mEdtBankName;
    @BindView(R.id.edt_bank_card_number)
    EditText mEdtBankNumber;
    @BindView(R.id.id_unit)
    EditText idUnit;
    @BindView(R.id.rv_bank_number)
    RecyclerView mRvBankNumber;
    public boolean bankNameLocked;
    /**
     * The file path of the last photo. capturePhoto sets it before the camera starts, and a
     * gallery result sets it from the image's data column. It is saved in instance state so a
     * camera result can still find the file after the activity is recreated.
     */
    public String imagePath;
    /**
     * The type tag given to ImageAdapter. The adapter hands it back through onAddClick and
     * onRemovePhoto, and addBankPhoto keeps a photo only while pickerType equals it.
     */
    public final int bankImageType = 204;
    /**
     * Request codes that onActivityResult switches on.
     */
    public final int requestCamera = 100;
    public final int requestGallery = 101;
    public final int requestCrop = 102;
    /**
     * Not a request code. It is the value of pendingAction that lets onStart prefill the form from
     * the intent record.
     */
    public final int pendingDetail = 103;
    /**
     * Set to a request code when the camera or gallery is launched. This stops the onStart that
     * follows the return from refilling the form over the user's edits.
     */
    public int pendingAction;
    public PopupWindow optionPopup;
    public List<String> unusedList = new ArrayList<>();
    /**
     * True once a listed bank (anything but 其他银行) is chosen. bankNameText then already holds that
     * name, and submitForm leaves the hidden name field unread.
     */
    public boolean bankFromList;
    public boolean tipsShown;
    public View rootView;
    public PopupWindow tipsPopup;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    /**
     * Holds Base64 strings of the bank-card photos. ImageAdapter receives this same list instance,
     * so every add or remove here must be followed by an adapter notify call. The list is sent as
     * req.pyhk.
     */
    public List<String> bankImagePaths = new ArrayList<>();
    /**
     * Stays empty until loadYearList succeeds. While it is empty, the year picker offers only the
     * single fallback entry.
     */
    public String[] yearArray = new String[0];

    @Override
    public void init() {
        // initData fills the bound fields first. initView then sets the toolbar, the grid and
        // rootView, which showOptionPopup uses as its anchor.
        initData();
        initView();
    }

    public final void initData() {
        // Lets the first onStart prefill from the record passed in the intent.
        pendingAction = pendingDetail;
        // Identity fields come from the logged-in user and are disabled, so the applicant cannot
        // edit them.
        UserBean bean = UserSession.getUserBean(this);
        //用户姓名 身份证号 手机号码
        String userName = bean.name;
        String userIdCard = bean.cert_no;
        String userMobile = bean.mobile;
        mName.setText(userName);
        mName.setEnabled(false);
        mIdCard.setText(userIdCard);
        mIdCard.setEnabled(false);
        mPhoneNumber.setText(userMobile);
        mPhoneNumber.setEnabled(false);
        // An asynchronous request. Until it answers, the year list falls back to one entry.
        loadYearList();
    }

    public final void initToolbar() {
        mToolBar.setTitle("大病关爱");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.setRightTvWithColor("查询结果", R.color.white, this);
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the marker, so returning from the results list makes onStart apply the
                // intent record again.
                pendingAction = pendingDetail;
                startActivity(new Intent(MedicalApplyActivity.this, MedicalApplyListActivity.class));
            }
        });
    }

    public final void initView() {
        initToolbar();
        initBankRecycler();
        // The content root; the option popup is shown at the bottom of it.
        rootView = findViewById(android.R.id.content);
    }

    /**
     * A null record, for example when there is no "bean" extra, leaves the form untouched.
     * Integer.parseInt throws NumberFormatException if xb or yh is not numeric.
     */
    public final void fillFromRecord(ReviewRecord bean) {
        if (bean == null) return;
        // Prefill the form from an earlier application record.
        sexCode = Integer.parseInt(bean.xb);
        tvSex.setText(bean.getSex());
        mTvYear.setText(bean.nd);
        mTvFromBank.setText(bean.yhmc);
        // Must run before mEdtBankName.setText below, because the default branch clears that
        // field. For a listed bank the hidden field then still ends up holding the name.
        updateBankSelection(bean.yhmc);
        bankCode = Integer.parseInt(bean.yh);
        mEdtBankName.setText(bean.yhmc);
        mEdtSupportBankName.setText(bean.zhmc);
        mEdtBankNumber.setText(bean.zh);
        idUnit.setText(bean.company);
    }

    @OnClick({R.id.ll_apply_sex, R.id.ll_year, R.id.ll_reason, R.id.ll_from_bank, R.id.tv_bank_number, R.id.submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_apply_sex:
                showOptionPopup(sexType);
                break;
            case R.id.ll_year:
                showOptionPopup(yearType);
                break;
            case R.id.ll_reason:
                showOptionPopup(reasonType);
                break;
            case R.id.ll_from_bank:
                showOptionPopup(bankType);
                break;
            case R.id.tv_bank_number:
                // Each click flips the flag, and the grid's visibility follows it.
                bankListVisible = !bankListVisible;
                if (bankListVisible) {
                    mRvBankNumber.setVisibility(View.VISIBLE);
                } else {
                    mRvBankNumber.setVisibility(View.GONE);
                }
                break;
            case R.id.submit:
                submitForm();
                break;
        }
    }

    /**
     * Reads every field, then checks them in a fixed order and shows only the first failing
     * message. The ID card and phone format checks run only after all required fields and at least
     * one photo are present.
     */
    public final void submitForm() {
        applicantName = mName.getText().toString();
        idCardNo = mIdCard.getText().toString();
        phoneNo = mPhoneNumber.getText().toString();
        sexText = tvSex.getText().toString();
        reasonText = tvReason.getText().toString();
        yearText = mTvYear.getText().toString();
        fromBankText = mTvFromBank.getText().toString();
        unitName = idUnit.getText().toString();
        // Get the text from list or input directly
        if (!bankFromList && !bankNameLocked) {
            bankNameText = mEdtBankName.getText().toString();
        }
        supportBankText = mEdtSupportBankName.getText().toString();
        bankNumberText = mEdtBankNumber.getText().toString();
        if (TextUtils.isEmpty(applicantName)) {
            showToast("请填写姓名");
        } else if (TextUtils.isEmpty(idCardNo)) {
            showToast("请填写身份证号");
        } else if (TextUtils.isEmpty(phoneNo)) {
            showToast("手机号码");
        } else if (TextUtils.isEmpty(sexText)) {
            showToast("请选择性别");
        } else if (TextUtils.isEmpty(yearText)) {
            showToast("请选择参加年度");
        } else if (TextUtils.isEmpty(reasonText)) {
            showToast("请选择申请原因");
        } else if (TextUtils.isEmpty(unitName)) {
            showToast("请填写申请单位");
        } else if (TextUtils.isEmpty(fromBankText)) {
            showToast("请选择所在银行");
        } else if (TextUtils.isEmpty(bankNameText)) {
            showToast("请填写银行名称");
        } else if (TextUtils.isEmpty(supportBankText)) {
            showToast("请填写支行名称");
        } else if (TextUtils.isEmpty(bankNumberText)) {
            showToast("请填写银行卡号");
        } else if (bankImagePaths.size() == 0) {
            showToast("请上传银行卡照片");
        } else if (!StringUtils.isIdCard(idCardNo)) {
            showToast("请上传正确的身份证号");
        } else if (!StringUtils.isPhoneNumber(phoneNo)) {
            showToast("请填写正确的手机号");
        } else {
            commitApply();
        }
    }

    /**
     * 其他银行 reveals the bank name and branch fields for manual entry. Any other name is stored
     * directly, and the name field is cleared and hidden. A null bankName throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public final void updateBankSelection(String bankName) {
        switch (bankName) {
            case "其他银行":
                bankNameLocked = false;
                bankFromList = false;
                mEdtBankName.setVisibility(View.VISIBLE);
                mEdtSupportBankName.setVisibility(View.VISIBLE);
                break;
            default:
                bankFromList = true;
                bankNameLocked = false;
                bankNameText = bankName;
                mEdtBankName.setText("");
                mEdtBankName.setVisibility(View.GONE);
                mEdtSupportBankName.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a new popup on every call. It stores type in pickerType so onOptionSelected knows
     * which list the returned index belongs to. The window is dimmed to 0.7 alpha while the popup
     * shows, and the dismiss listener restores it to 1.
     */
    public final void showOptionPopup(int type) {
        if (softInputIsActive()) {
            hideSoftInput(mToolBar);
        }
        pickerType = type;
        optionPopup = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_rv, null);
        optionPopup.setContentView(contentView);
        optionPopup.setWidth(ScreenUtils.getScreenWidth(this));
        optionPopup.setHeight(ScreenUtils.getScreenHeight(this) - StatusBarUtils.getStatusBarHeight(this) - mToolBar.getHeight());
        // This later call replaces the computed height, so the popup wraps its content.
        optionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        optionPopup.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        optionPopup.setOutsideTouchable(true);
        optionPopup.setFocusable(true);
        RecyclerView rv = contentView.findViewById(R.id.recycler_view_popup);
        rv.setLayoutManager(getLayoutManager());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lists with more than 5 entries get a 400-pixel RecyclerView so they scroll; for example,
        // the 19 banks are capped while the 2 sexes wrap.
        if (getOptions(type).size() > 5) {
            params.height = 400;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rv.setLayoutParams(params);
        // The adapter reports the tapped index back through onOptionSelected, which rebuilds the
        // same list to read the text.
        rv.setAdapter(new OptionAdapter(getOptions(type), this));

        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);

        optionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
        optionPopup.setAnimationStyle(R.style.AnimTranslate);
        optionPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a new list on each call. The order of entries matters, because onOptionSelected turns
     * positions into the codes sent to the server. Any type other than the four list types gets
     * the two photo-source entries.
     */
    public final List<String> getOptions(int type) {
        List<String> options = new ArrayList<>();
        if (type == sexType) {
            options.add("男");
            options.add("女");
        } else if (type == reasonType) {
            options.add("恶性肿瘤(不包括部分早期恶性肿瘤)");
            options.add("急性心肌梗塞");
            options.add("脑中风后遗症(永久性功能障碍)");
            options.add("重大器官移植术或造血干细胞移植术(须异体移植手术)");
            options.add("冠状动脉搭桥术或称冠状动脉旁路移植术(须开胸手术)");
            options.add("终末期肾病或称慢性肾功能衰竭尿毒症期(须透析治疗或肾脏移植手术)");
            options.add("多个肢体缺失(完全性断离)");
            options.add("急性或亚急性重症肝炎");
            options.add("良性脑肿瘤(须开颅手术或放射治疗)");
            options.add("慢性肝功能衰竭失代偿期(不包括酗酒或药物滥用所致)");
            options.add("脑炎后遗症或脑膜炎后遗症(永久性功能障碍)");
            options.add("深度昏迷(不包括酗酒或药物滥用所致)");
            options.add("双耳失聪(永久不可逆)");
            options.add("双目失明(永久不可逆)");
            options.add("心脏瓣膜手术(须开胸手术)");
            options.add("瘫痪(永久完全)");
            options.add("严重阿尔茨海默病(自主生活能力完全丧失)");
            options.add("严重脑损伤(永久性功能障碍)");
            options.add("严重帕金森病(自主生活能力完全丧失)");
            options.add("严重III度烧伤(至少达表面积20%)");
            options.add("严重原发性肺动脉高压(有心力衰竭表现)重型再生障碍性贫血");
            options.add("严重运动神经元病(自主生活能力完全丧失)");
            options.add("语言能力丧失(完全丧失且积极治疗至少12个月)");
            options.add("重型再生障碍性贫血");
            options.add("主动脉手术(须开胸或开腹手术)");
            options.add("严重多发性硬化");
            options.add("严重的1型糖尿病");
            options.add("侵蚀性葡萄胎(或称恶性葡萄胎)");
            options.add("系统性红斑狼疮并发重度肾功能损伤");
            options.add("严重的原发性心肌病");
            options.add("原位癌、甲状腺乳头状癌、甲状腺滤泡型癌）");
        } else if (type == bankType) {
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
        } else if (type == yearType) {
            // When no years have arrived from the server, a single fixed year is offered.
            if (yearArray.length < 1) {
                options.add("2021");
            } else {
                for (String year : yearArray) {
                    options.add(year);
                }
            }
        } else {
            options.add("拍照");
            options.add("从相机里选择");
        }
        return options;
    }

    /**
     * Only builds and shows the popup while tipsPopup is still null. Later calls only set
     * tipsShown, so the popup appears once per activity instance. The same params object dims the
     * window and later restores alpha to 1 on dismiss.
     */
    public void showTipsPopup() {
        tipsShown = true;
        if (tipsPopup == null) {
            tipsPopup = new PopupWindow();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.popup_tips2, null);
            TextView tvTitle = contentView.findViewById(R.id.title);
            TextView tvSecond = contentView.findViewById(R.id.tv_second);
            TextView tvDescFirst = contentView.findViewById(R.id.tv_desc_first);
            TextView tvContentFirst1 = contentView.findViewById(R.id.content_first1);
            TextView tvContentFirst2 = contentView.findViewById(R.id.content_first2);
            TextView tvContentFirst3 = contentView.findViewById(R.id.content_first3);
            TextView tvDescSecond = contentView.findViewById(R.id.tv_desc_second);
            TextView tvContentSecond1 = contentView.findViewById(R.id.content_second1);
            TextView tvContentSecond2 = contentView.findViewById(R.id.content_second2);
            tvTitle.setText("有关申请材料说明");
            tvSecond.setVisibility(View.GONE);
            tvDescFirst.setVisibility(View.GONE);
            tvDescSecond.setVisibility(View.GONE);
            tvContentFirst1.setText("仅限2018年产生的医疗费用");
            tvContentFirst2.setVisibility(View.GONE);
            tvContentFirst3.setVisibility(View.GONE);
            tvContentSecond1.setVisibility(View.GONE);
            tvContentSecond2.setVisibility(View.GONE);
            tipsPopup.setContentView(contentView);
            tipsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopup.setFocusable(true);
            tipsPopup.setAnimationStyle(R.style.PopupBottomAnim);
            tipsPopup.showAtLocation(mToolBar, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
            contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsPopup.dismiss();
                }
            });
        }
    }

    /**
     * Interprets index according to pickerType. The option popup is dismissed afterwards in every
     * branch.
     */
    @Override
    public void onOptionSelected(int index) {
        if (pickerType == sexType) {
            sexCode = index + 1;
            tvSex.setText(getOptions(pickerType).get(index));
        } else if (pickerType == yearType) {
            mTvYear.setText(getOptions(pickerType).get(index));
        } else if (pickerType == reasonType) {
            tvReason.setText(getOptions(pickerType).get(index));
            // For example, index 30 (the 31st reason) gives 32, while index 0 gives 1.
            if (index + 1 == 31) {
                reasonCode = 32;
            } else {
                reasonCode = index + 1;
            }
        } else if (pickerType == bankType) {
            bankCode = index + 1;
            mTvFromBank.setText(getOptions(pickerType).get(index));
            // Passes the displayed bank name, so 其他银行 opens manual entry and any other name is
            // stored directly.
            updateBankSelection(mTvFromBank.getText().toString());
        } else {
            if (index == 0) {
                capturePhoto();
            } else {
                openGallery();
            }
        }
        optionPopup.dismiss();
    }

    /**
     * Posts hzhd=4 with the "ylhznd" code. On success the response's nd array becomes the year
     * list; on error the message is shown and the fallback year stays.
     */
    public void loadYearList() {
        Map<String, String> map = new HashMap<>();
        map.put("hzhd", "4");
        showProgressDialog();
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "/json/JSONServlet")
                .params(map, "ylhznd")
                .enqueue(new HttpCallback<RecordBase>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(RecordBase response) {
                        yearArray = response.getNdArray();
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Names the file with a yyyyMMddHHmmss timestamp in AppUtils.cacheDir, creating the directory
     * if needed. The camera is told to write the full image there. imagePath joins the directory
     * and name directly, so it matches the File only when cacheDir ends with a separator.
     */
    public final void capturePhoto() {
        pendingAction = requestCamera;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileDir = AppUtils.cacheDir;
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        File dir = new File(fileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(fileDir, fileName);
        imagePath = fileDir + fileName;
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = "com.velvoza.hanggongefamily.fileProvider";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, requestCamera);
    }

    /**
     * The pick result is a content URI, which onActivityResult resolves to a file path.
     */
    public final void openGallery() {
        pendingAction = requestGallery;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestGallery);
    }

    public final void cropImage(String path) {
        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 300);
        //是否返回bitmap对象
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCrop);
    }

    /**
     * The decode width for photos. The height scales with the screen, so on a 1080x1920 screen
     * 480*1920/1080 gives 853 after integer division.
     */
    public int imageMaxWidth = 480;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case requestCamera:
                    // Decodes the file the camera wrote to imagePath, downsampled to the sizes
                    // above, and passes it on as a possible bank photo.
                    Bitmap cameraBitmap = BitmapUtils.decodeSampledFile(imagePath, imageMaxWidth, imageMaxWidth * ScreenUtils.getScreenHeight(this) / ScreenUtils.getScreenWidth(this), 400);
                    addBankPhoto(cameraBitmap);
                    break;
                case requestGallery:
                    Uri uri = data.getData();
                    if (uri != null) {
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            // Each pass of the loop reads the same media data column of the first
                            // row, so imagePath ends up as that file path. Without a cursor, the
                            // raw URI path is used instead.
                            cursor.moveToFirst();
                            for (int i = 0; i < cursor.getColumnCount(); ++i) {
                                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                imagePath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        } else {
                            imagePath = uri.getPath();
                        }
                        Bitmap picBitmap = BitmapUtils.decodeSampledFile(imagePath, imageMaxWidth, imageMaxWidth * ScreenUtils.getScreenHeight(this) / ScreenUtils.getScreenWidth(this), 400);
                        addBankPhoto(picBitmap);
                    }
                    break;
                case requestCrop:
                    Bundle extras = data.getExtras();
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    photoFile = new File(imagePath);
                    addBankPhoto(bitmap);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the "imagePath" value kept in UserSession when the screen is destroyed.
        UserSession.putString(this, "imagePath", "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the photo path and picker type, so a camera result delivered after recreation
        // still finds the file and still counts as a bank photo.
        outState.putString("imagePath", imagePath);
        outState.putInt("pickerType", pickerType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("imagePath");
        pickerType = savedInstanceState.getInt("pickerType", pickerType);
    }

    @Override
    public void onRemovePhoto(int type, int position) {
        if (type == bankImageType) {
            bankImagePaths.remove(position);
            mRvBankNumber.getAdapter().notifyItemRemoved(position);
        }
    }

    @Override
    public void onAddClick(int type) {
        showPhotoPicker(type);
    }

    /**
     * The camera path first requests the CAMERA permission through RxPermissions and captures only
     * if it is granted. The gallery path opens directly, with no permission request.
     */
    public final void showPhotoPicker(int type) {
        if (softInputIsActive()) {
            hideSoftInput(mToolBar);
        }
        pickerType = type;
        final BottomPopupWindow dialog = new BottomPopupWindow(this, mToolBar);
        dialog.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new RxPermissions(MedicalApplyActivity.this)
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    capturePhoto();
                                }
                            }
                        });
            }
        });
        dialog.setTakePhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openGallery();
            }
        });
        dialog.showDimmed();
    }

    public final void initBankRecycler() {
        // A two-column grid over the same list that addBankPhoto and onRemovePhoto change.
        mRvBankNumber.setLayoutManager(new GridLayoutManager(this, 2));
        mRvBankNumber.setAdapter(new ImageAdapter(bankImagePaths, this, bankImageType));
    }

    /**
     * Relies on the fields that submitForm has just read and validated. It sends them with the
     * "zdjbwwj" code, and the codes built in onOptionSelected are sent as strings.
     */
    public final void commitApply() {
        showProgressDialog("正在提交...");
        MedicalApplyCommitReq req = new MedicalApplyCommitReq(Parcel.obtain());
        req.trcode = "zdjbwwj";
        req.xm = applicantName;
        req.sfzh = idCardNo;
        req.sjhm = phoneNo;
        req.company = unitName;
        req.xb = String.valueOf(sexCode);
        req.nd = yearText;
        req.yh = String.valueOf(bankCode);
        req.yhmc = bankNameText;
        req.zhmc = supportBankText;
        req.zh = bankNumberText;
        req.pyhk = bankImagePaths;
        req.sqyy = String.valueOf(reasonCode);
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "/json/JSONServlet")
                .body(req)
                .enqueue(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase response) {
                        hideProgressDialog();
                        // "0" means the application was accepted, and the screen closes after
                        // showing the message. An error callback shows the error message.
                        if (response.result.equals("0")) {
                            showToast(response.msg);
                            finish();
                        } else {
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }
                });

    }

    /**
     * Encodes the bitmap to Base64. The photo is stored and the grid shown only while pickerType
     * is bankImageType; otherwise it is dropped.
     */
    public final void addBankPhoto(Bitmap bitmap) {
        String base64 = BitmapUtils.bitmapToBase64(bitmap);
        if (pickerType == bankImageType) {
            bankImagePaths.add(base64);
            mRvBankNumber.setVisibility(View.VISIBLE);
            mRvBankNumber.getAdapter().notifyDataSetChanged();
        }
    }

    public final int getCurrentYear() {
        return Integer.parseInt(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy"));
    }

    public final void loadRoundImage(ImageView view, String imagePath) {
        RequestOptions options = new RequestOptions();
        options.transform(new GlideRoundTransform(this, 6));
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(imagePath).apply(options).into(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingAction == pendingDetail) {
            ReviewRecord record = (ReviewRecord) getIntent().getSerializableExtra("bean");
            fillFromRecord(record);
        }
    }

    /**
     * Parses a JSON string into a map; nested arrays and objects become nested maps,
     * array elements are keyed by their index.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> parseJsonToMap(String jsonString) {
        // For example, "[1,{"a":2}]" gives {"0":"1","1":{"a":"2"}}. Input that starts with neither
        // bracket returns an empty map. Malformed JSON returns null. An empty string makes
        // charAt(0) throw StringIndexOutOfBoundsException, which is not caught here.
        Map<String, Object> retMap = new HashMap();
        jsonString = jsonString.trim();
        try {
            if (jsonString.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object object = jsonArray.get(i);
                    if (object instanceof JSONArray || object instanceof JSONObject) {
                        retMap.put(i + "", parseJsonToMap(object.toString().trim()));
                    } else {
                        retMap.put(i + "", jsonArray.getString(i));
                    }
                }
            } else if (jsonString.charAt(0) == '{') {
                Object object = null;
                JSONObject jsonObject = new JSONObject(jsonString);
                for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
                    String jsonKey = (String) iterator.next();
                    object = jsonObject.get(jsonKey);
                    if (object instanceof JSONArray || object instanceof JSONObject) {
                        retMap.put(jsonKey, parseJsonToMap(object.toString().trim()));
                    } else {
                        retMap.put(jsonKey, object.toString().trim());
                    }
                }
            }
        } catch (JSONException e) {
            retMap = null;
        }
        return retMap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_apply;
    }
}
