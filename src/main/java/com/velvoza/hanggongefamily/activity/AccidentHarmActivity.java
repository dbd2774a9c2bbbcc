/*
 * Runs a form for applying for an accident payout. Name, ID number and phone are read from shared
 * preferences and locked. The user picks an application type and a bank from a bottom popup list
 * and attaches photos to seven image slots from the camera or the gallery. One OptionAdapter popup
 * serves all three choices, and currentPopupType records which list is open so onOptionSelected
 * knows whether an index means a type, a bank or an image source. A chosen image is compressed,
 * Base64-encoded into that slot's field and previewed through the slot's ImageListAdapter.
 * validateAndSubmit checks the fields in a fixed order and posts an AccidentApplyRequest as JSON.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.ImageListAdapter;
import adapter.OptionAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.AccidentApplyRequest;
import com.velvoza.hanggongefamily.bean.AccidentListResp;
import com.velvoza.hanggongefamily.bean.ApiResponse;
import com.velvoza.hanggongefamily.utils.AppPaths;
import com.velvoza.hanggongefamily.utils.BitmapUtils;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.ScreenUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StatusBarUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccidentHarmActivity extends BaseActivity implements OptionAdapter.OptionListener,
        ImageListAdapter.OnImageSlotClickListener {

    @Bind(R.id.toolbar)
    RelativeLayout mContentView;
    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;
    @Bind(R.id.toolbar_left_img)
    ImageView mLeftImage;
    @Bind(R.id.toolbar_right_tv)
    TextView mRightTv;
    @Bind({R.id.tv_apply_project, R.id.tv_from_bank})
    List<TextView> mTvSelectList;
    @Bind({R.id.edt_name, R.id.edt_id_card, R.id.edt_phone_number, R.id.edt_member, R.id.edt_bank_name, R.id.edt_support_bank_name, R.id.edt_bank_card_number})
    List<EditText> mEdtList;
    @Bind({R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05, R.id.tv_06, R.id.tv_07})
    List<TextView> mTvList;
    @Bind({R.id.rv_01, R.id.rv_02, R.id.rv_03, R.id.rv_04, R.id.rv_05, R.id.rv_06, R.id.rv_07})
    List<RecyclerView> mRvList;
    /**
     * Submission record read in loadSavedUserInfo; when it is null the form starts with the
     * conditional labels hidden.
     */
    private AccidentListResp savedAccidentBean;
    // options type
    private int typeApply = 0;  // 申请保障进
    /**
     * Together with typeApply above, these are the popup kinds 0, 1 and 2; showOptionPopup stores
     * one in currentPopupType, and getOptions and onOptionSelected branch on it.
     */
    private int typeBank = 1;   // 银行
    private int typeImage = 2;   // 添加图片

    /**
     * Both indices are 1-based: 0 means nothing chosen yet, onOptionSelected stores selectedIndex
     * + 1, and validateAndSubmit rejects 0.
     */
    private int applyTypeIndex;  //只能申请项目选择的position
    private int bankIndex;      // 银行选择的position

    // popup的类型
    private int currentPopupType;
    /**
     * A new PopupWindow replaces this reference each time a list opens; it stays null until the
     * first list is shown.
     */
    private PopupWindow optionPopup;
    /**
     * Set by onImageSlotClick before the image-source popup opens, and read in handleCapturedImage
     * when the result returns, to choose which slot gets the image.
     */
    private int imageSlotIndex; // 图片
    // imageslot
    private List<String> slotOnePhotos; //身份证正面
    /**
     * With slotOnePhotos above, the seven lists back the seven RecyclerViews in order.
     * updateImageList keeps each list at one entry, so each slot previews at most one image.
     */
    private List<String> slotTwoPhotos; //会员卡
    private List<String> slotThreePhotos; //银行卡

    private List<String> slotFourPhotos;  //farst
    private List<String> slotFivePhotos;  //second
    private List<String> slotSixPhotos;   //three
    private List<String> slotSevenPhotos;  //four

    // 图片列表展开状态
    boolean tipsExpandedOne;
    /**
     * These flags start false and each tap on a label flips its flag before it is used, so the
     * first tap makes the matching RecyclerView VISIBLE.
     */
    boolean tipsExpandedTwo;
    boolean tipsExpandedThree;
    boolean tipsExpandedFour;
    boolean tipsExpandedFive;
    boolean tipsExpandedSix;
    boolean tipsExpandedSeven;

    // 提示框是否已显示
    boolean tipsShown;
    // image首拍摄后的路径
    private String photoPath;
    //1.身份证正面
    private String idCardFrontImage;
    //2.会员证
    private String memberCardImage;
    //3.银行卡
    private String bankCardImage;

    //4.farst
    private String firstAttachment;
    //5.second
    private String secondAttachment;
    //6.three
    private String thirdAttachment;
    //7.four
    private String fourthAttachment;


    /**
     * Both request codes are compile-time constants (100 and 101), so they can serve as case
     * labels in onActivityResult.
     */
    private final int cameraRequestCode = 100;//request配合启动打开相机
    private final int pickRequestCode = cameraRequestCode + 1;   // 请求配合，打开相册。


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_harm);
        // Binding must come before loadSavedUserInfo and initViews, because both read the bound
        // view lists.
        ButterKnife.bind(this);
        // Runs before initAdapters; onOptionSelected, which it may call, only touches labels and
        // edit texts, not the slot lists.
        loadSavedUserInfo();
        initViews();
    }

    private void initViews() {
        mTitle.setText("意外伤害");
        mLeftImage.setImageResource(R.mipmap.back2x);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(ContextCompat.getColor(this, R.color.text_rb_color));
        mRightTv.setText("查询结果");

        // Slots 0 to 2 are required for every application type, so their labels get the asterisk
        // once here. Labels 3 to 6 are marked by setInfoItems instead, and marking a label twice
        // would append a second asterisk.
        markRequiredField(mTvList.get(0));
        markRequiredField(mTvList.get(1));
        markRequiredField(mTvList.get(2));

        // 初始化recycleview
        initAdapters();
    }

    private void initAdapters() {
        // 初始化图片列表数据
        slotOnePhotos = new ArrayList<>();
        // Each list must exist before updateImageList and the adapters use it.
        slotTwoPhotos = new ArrayList<>();
        slotThreePhotos = new ArrayList<>();

        slotFourPhotos = new ArrayList<>();
        slotFivePhotos = new ArrayList<>();
        slotSixPhotos = new ArrayList<>();
        slotSevenPhotos = new ArrayList<>();

        // On an empty list updateImageList adds one empty-string entry, so every slot starts with
        // a single placeholder element.
        updateImageList(slotOnePhotos, "");
        updateImageList(slotTwoPhotos, "");
        updateImageList(slotThreePhotos, "");

        updateImageList(slotFourPhotos, "");
        updateImageList(slotFivePhotos, "");
        updateImageList(slotSixPhotos, "");
        updateImageList(slotSevenPhotos, "");

        // 设置recycleview
        for (int i = 0; i < mRvList.size(); i++) {
            // A separate manager is made for each RecyclerView because a layout manager can be
            // attached to only one RecyclerView at a time.
            mRvList.get(i).setLayoutManager(createGridLayoutManager());
        }
        // The third argument is the slot number 0 to 6; it must match the mRvList index, the slot
        // list and the case in handleCapturedImage.
        mRvList.get(0).setAdapter(new ImageListAdapter(slotOnePhotos, this, 0));
        mRvList.get(1).setAdapter(new ImageListAdapter(slotTwoPhotos, this, 1));
        mRvList.get(2).setAdapter(new ImageListAdapter(slotThreePhotos, this, 2));

        mRvList.get(3).setAdapter(new ImageListAdapter(slotFourPhotos, this, 3));
        mRvList.get(4).setAdapter(new ImageListAdapter(slotFivePhotos, this, 4));
        mRvList.get(5).setAdapter(new ImageListAdapter(slotSixPhotos, this, 5));
        mRvList.get(6).setAdapter(new ImageListAdapter(slotSevenPhotos, this, 6));
    }

    private GridLayoutManager createGridLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }; // 让recycleview不可以滑动
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return gridLayoutManager;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus comes after onCreate, so the anchor view is attached by then; tipsShown
        // limits the tips to one showing even though focus can return many times.
        if (hasFocus && !tipsShown)
            showTipsPopup();//显示提示框
    }

    private void loadSavedUserInfo() {
        // The three values fill edit texts 0 to 2, and those fields are then disabled so the user
        // cannot change them.
        String saveName = SpUtils.getString(this, "xxxx", "cardname");
        String saveIdCard = SpUtils.getString(this, "xxxx", "credentials_no");
        String savePhoneNum = SpUtils.getString(this, "xxxx", "phone");
        assert saveName != null;
        mEdtList.get(0).setText(saveName);
        mEdtList.get(0).setEnabled(false);

        assert saveIdCard != null;
        mEdtList.get(1).setText(saveIdCard);
        mEdtList.get(1).setEnabled(false);

        assert savePhoneNum != null;
        mEdtList.get(2).setText(savePhoneNum);
        mEdtList.get(2).setEnabled(false);

        // 判断保存的意外伤害提交记录
        savedAccidentBean = (AccidentListResp) SpUtils.getObject(this, "accident_bean", AccidentListResp.class);
        // With no saved record, all four conditional labels get empty text, which setInfoText
        // turns into hidden labels.
        if (savedAccidentBean == null) {
            setInfoItems("", false, "", false, "", false, "", false);
        } else {
            fillFromSavedBean();
        }
    }

    private void fillFromSavedBean() {
        // 赋值修改
        mTvSelectList.get(0).setText(savedAccidentBean.getApplyType());
        // currentPopupType is set before each onOptionSelected call, because that method reads it
        // to decide whether the index is a type or a bank.
        currentPopupType = typeApply;
        // bzjlx is stored 1-based, because validateAndSubmit writes
        // String.valueOf(applyTypeIndex). For example, "2" leads to onOptionSelected(1), which
        // sets applyTypeIndex back to 2. parseInt throws on a null or non-numeric value.
        applyTypeIndex = Integer.parseInt(savedAccidentBean.bzjlx);
        if (applyTypeIndex > 0)
            onOptionSelected(applyTypeIndex - 1);

        currentPopupType = typeBank;
        // For the last bank option (yh "17", position 16), onOptionSelected clears edit texts 4
        // and 5, and for other banks it clears edit text 5. The setText calls below therefore
        // restore them from the record.
        bankIndex = Integer.parseInt(savedAccidentBean.yh);
        if (bankIndex > 0)
            onOptionSelected(bankIndex - 1);

        mTvSelectList.get(1).setText(savedAccidentBean.yhmc);
        mEdtList.get(3).setText(savedAccidentBean.hyzh);
        mEdtList.get(4).setText(savedAccidentBean.yhmc);
        mEdtList.get(5).setText(savedAccidentBean.zhmc);
        mEdtList.get(6).setText(savedAccidentBean.zh);
    }

    @OnClick({R.id.toolbar_left_img, R.id.toolbar_right_tv,
            R.id.submit,
            R.id.ll_apply_project, R.id.ll_from_bank,
            R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05,
            R.id.tv_06, R.id.tv_07})
    public void onViewClick(View v) {
        // One handler serves all twelve bound clickable views, dispatched by id.
        switch (v.getId()) {
            case R.id.tv_01:
                // Each tv_0N flips its flag and shows or hides the RecyclerView at index N-1.
                tipsExpandedOne = !tipsExpandedOne;
                if (tipsExpandedOne) {
                    mRvList.get(0).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(0).setVisibility(View.GONE);
                }
                break;

            case R.id.tv_02:
                tipsExpandedTwo = !tipsExpandedTwo;
                if (tipsExpandedTwo) {
                    mRvList.get(1).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(1).setVisibility(View.GONE);
                }
                break;

            case R.id.tv_03:
                tipsExpandedThree = !tipsExpandedThree;
                if (tipsExpandedThree) {
                    mRvList.get(2).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(2).setVisibility(View.GONE);
                }
                break;

            case R.id.tv_04:
                tipsExpandedFour = !tipsExpandedFour;
                if (tipsExpandedFour) {
                    mRvList.get(3).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(3).setVisibility(View.GONE);
                }
                break;

            case R.id.tv_05:
                tipsExpandedFive = !tipsExpandedFive;
                if (tipsExpandedFive) {
                    mRvList.get(4).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(4).setVisibility(View.GONE);
                }
                break;

            case R.id.tv_06:
                tipsExpandedSix = !tipsExpandedSix;
                if (tipsExpandedSix) {
                    mRvList.get(5).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(5).setVisibility(View.GONE);
                }
                break;

            case R.id.tv_07:
                tipsExpandedSeven = !tipsExpandedSeven;
                if (tipsExpandedSeven) {
                    mRvList.get(6).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(6).setVisibility(View.GONE);
                }
                break;


            case R.id.ll_apply_project:
                // Opens the type list; the chosen index comes back through onOptionSelected.
                showOptionPopup(typeApply);
                break;

            case R.id.ll_from_bank:
                showOptionPopup(typeBank);
                break;

            case R.id.toolbar_right_tv:
                startActivity(new Intent(this, AccidentHarmListActivity.class));
                break;

            case R.id.toolbar_left_img:
                finish();
                break;

            case R.id.submit:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {

        String name = mEdtList.get(0).getText().toString();
        String idCard = mEdtList.get(1).getText().toString();
        String phoneNumber = mEdtList.get(2).getText().toString();
        String memberId = mEdtList.get(3).getText().toString();
        String bankName = mTvSelectList.get(1).getText().toString();
        String id = MyApplication.getApplicationInstance2().unionId;

        String otherSupportName;

        // The bank name sent is the label text, except for the last option, where the typed bank
        // name replaces it. For the first option the branch name is the label itself, because
        // onOptionSelected hides the branch field for that choice. Any other bank uses the typed
        // branch name.
        switch (bankName) {
            case "工商银行":
                otherSupportName = "工商银行";
                break;
            case "其他银行":
                bankName = mEdtList.get(4).getText().toString();
                otherSupportName = mEdtList.get(5).getText().toString();
                break;
            default:
                otherSupportName = mEdtList.get(5).getText().toString();
        }
        String bankCardNumber = mEdtList.get(6).getText().toString();


        // Checks stop at the first failure and show one toast. The request is built only when all
        // pass, and images in slots 3 and 4 are required for every type while slots 5 and 6 may
        // stay empty, matching the false flags given to setInfoItems.
        if (StringUtils.isEmpty(name)) {
            showToast("请填写姓名");
        } else if (StringUtils.isEmpty(idCard)) {
            showToast("请填写身份证号");
        } else if (StringUtils.isEmpty(phoneNumber)) {
            showToast("请填写手机号码");
        } else if (StringUtils.isEmpty(memberId)) {
            showToast("请填写会员证号");
        } else if (applyTypeIndex == 0) {
            showToast("请选择申请项目");
        } else if (bankIndex == 0) {
            showToast("请选择所在银行");
        } else if (StringUtils.isEmpty(bankName)) {
            showToast("请填写银行名称");
        } else if (StringUtils.isEmpty(otherSupportName)) {
            showToast("请填写支行名称");
        } else if (StringUtils.isEmpty(bankCardNumber)) {
            showToast("请填写银行卡号");
        } else if (StringUtils.isEmpty(idCardFrontImage)) {
            showToast("请上传正面身份证照片");
        } else if (StringUtils.isEmpty(memberCardImage)) {
            showToast("请上传h会员证照片");
        } else if (StringUtils.isEmpty(bankCardImage)) {
            showToast("请上传银行卡照片");
        } else if (!StringUtils.isEmpty(firstAttachment) &&
                !StringUtils.isEmpty(secondAttachment)) {
            // 开始提交
            AccidentApplyRequest accidentApplyRequest = new AccidentApplyRequest();
            accidentApplyRequest.trcode = "ywsh";
            accidentApplyRequest.xm = "王五";///假数据
            accidentApplyRequest.unionid = "11041";///假数据
            accidentApplyRequest.sfzh = "00000000000000000";///假数据
            accidentApplyRequest.sjhm = "13800000000";///假数据
            accidentApplyRequest.hyzh = "hyzh2017";///假数据

            // Indices are sent 1-based, the same form fillFromSavedBean parses back.
            accidentApplyRequest.yh = String.valueOf(bankIndex);
            accidentApplyRequest.bzjlx = String.valueOf(applyTypeIndex);
            accidentApplyRequest.yhmc = bankName;   //填写的银行名称
            accidentApplyRequest.zhmc = otherSupportName; //填写的支行名称
            accidentApplyRequest.zh = bankCardNumber;

            accidentApplyRequest.psfzh = idCardFrontImage;
            accidentApplyRequest.phyz = memberCardImage;
            accidentApplyRequest.pyhk = bankCardImage;

            // applyTypeIndex从1开始，附件按选项的position分配
            switch (applyTypeIndex - 1) {
                // The mapping from slots to request fields depends on the type. For example,
                // applyTypeIndex 2 gives case 1: slot 3 goes to pswzm, slot 4 to pqszm and slot 5
                // to pcyxj, and slot 6 is not sent because that type's fourth label is empty.
                case 0:
                    accidentApplyRequest.pcyxj = firstAttachment;
                    accidentApplyRequest.pyyf = secondAttachment;
                    accidentApplyRequest.pgszm = thirdAttachment;
                    accidentApplyRequest.pqszm = fourthAttachment;
                    break;
                case 1:
                    accidentApplyRequest.pswzm = firstAttachment;
                    accidentApplyRequest.pqszm = secondAttachment;
                    accidentApplyRequest.pcyxj = thirdAttachment;
                    break;
                default:
                    accidentApplyRequest.pfczm = firstAttachment;
                    accidentApplyRequest.pxczp = secondAttachment;
                    accidentApplyRequest.pyyf = thirdAttachment;
                    accidentApplyRequest.phjzm = fourthAttachment;
            }
            // submit
            submitApplication(accidentApplyRequest);
        } else {
            showToast("请上传必传照片");
        }
    }

    private void submitApplication(AccidentApplyRequest accidentApplyRequest) {
        // The loading indicator is dismissed in both callbacks.
        showLoading();
        String jsonString = GsonUtils.getGson().toJson(accidentApplyRequest);
        new HttpRequest.RequestBuilder().url(com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "json/JSONServlet")
                .json(jsonString).execute(new ResultCallback<ApiResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {

                // A network failure shows the exception's message and leaves the form as filled.
                showToast(e.getMessage());
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {

                // A result of "0" closes the activity; the server's message is shown in every
                // case.
                dismissLoading();
                if (response.result.equals("0")) {
                    finish();
                }
                showToast(response.msg);
            }
        });
    }

    private void showOptionPopup(int type) {
        // Must be set before the list is shown, since onOptionSelected reads it when an item is
        // tapped.
        currentPopupType = type;
        optionPopup = new PopupWindow(this);
        View rv = LayoutInflater.from(this).inflate(R.layout.popup_bottom_rv, null);
        optionPopup.setContentView(rv);
        optionPopup.setWidth(ScreenUtils.getScreenWidth(this));
        optionPopup.setHeight(ScreenUtils.getScreenHeight(this) - StatusBarUtils.getStatusBarHeight(this)
                - mContentView.getHeight());

        optionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  //高度跟布局一样大小

        optionPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Outside touches and focus let the user close the list without a choice, in which case
        // onOptionSelected is not called and the earlier selection stays.
        optionPopup.setOutsideTouchable(true);
        optionPopup.setFocusable(true);
        RecyclerView rvPopup = rv.findViewById(R.id.recycler_view);
        rvPopup.setLayoutManager(createLinearLayoutManager());
        // 设置选项列表
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //添加是否超出5个条目正好的处理判断
        List<String> lists = getOptions(type);

        // Lists longer than five items get a fixed 400-pixel height, so the 17-entry bank list
        // scrolls inside the popup; the 3 type entries and 2 image sources wrap their content.
        if (lists.size() > 5) {
            params.height = 400; // 列表高度固定为400像素
        } else {
            //高度跟随adapter设定
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        rvPopup.setLayoutParams(params);
        // The activity is passed as the OptionListener, so a tapped position returns to
        // onOptionSelected.
        rvPopup.setAdapter(new OptionAdapter(lists, this));
        optionPopup.setAnimationStyle(R.style.AnimTranslate);
        optionPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
    }

    private LinearLayoutManager createLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    /**
     * Positions here carry meaning elsewhere: bank positions 0 and 16 get special handling in
     * onOptionSelected and validateAndSubmit, and the type position picks the attachment labels.
     * Any type other than typeApply or typeBank yields the two image sources, with camera at
     * position 0.
     */
    private List<String> getOptions(int type) {
        List<String> options = new ArrayList<>();
        if (type == typeApply) {
            options.add("意外伤害慰问保障金");
            options.add("身亡保障金");
            options.add("家财损失保障金");
        } else if (type == typeBank) {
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
            options.add("兴业银行");
            options.add("浦发银行");
            options.add("广发银行");
            options.add("邮政储蓄银行");
            options.add("平安银行");
            options.add("其他银行");
        } else {
            options.add("拍照");
            options.add("从相机里选择");
        }
        return options;
    }

    //提示框(意外)
    public void showTipsPopup() {
        // Set first so later focus changes never open a second tips popup.
        tipsShown = true;
        popupWindow = new PopupWindow();
        View tipsview = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tipsview,
                null);
        TextView title = tipsview.findViewById(R.id.title);//标题
        TextView tv_first = tipsview.findViewById(R.id.tv_first);//标题
        TextView content_first = tipsview.findViewById(R.id.content_first);//内容
        TextView tv_second = tipsview.findViewById(R.id.tv_second);//标题
        TextView content_second = tipsview.findViewById(R.id.content_second);//内容
        TextView tv_third = tipsview.findViewById(R.id.tv_third);//标题
        TextView content_third = tipsview.findViewById(R.id.content_third);//内容
        TextView tv_fourth = tipsview.findViewById(R.id.tv_fourth);//标题
        TextView content_fourth = tipsview.findViewById(R.id.content_fourth);//内容
        TextView tv_fifth = tipsview.findViewById(R.id.tv_fifth);//标题
        TextView content_fifth = tipsview.findViewById(R.id.content_fifth);//内容


        Drawable imgCnter = getResources().getDrawable(R.mipmap.yw_2x);
        title.setText("有关申请材料说明");

        tv_first.setVisibility(View.VISIBLE);
        content_first.setText(R.string.accident_harm_tips1);
        tv_second.setVisibility(View.VISIBLE);
        content_second.setText(R.string.accident_harm_tips2);
        tv_third.setVisibility(View.GONE);
        content_third.setVisibility(View.GONE);
        tv_fourth.setVisibility(View.GONE);
        content_fourth.setVisibility(View.GONE);
        tv_fifth.setVisibility(View.GONE);
        content_fifth.setVisibility(View.GONE);


        title.setCompoundDrawablesWithIntrinsicBounds(imgCnter, null, null, null);
        popupWindow.setContentView(tipsview);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.showAtLocation(mContentView, Gravity.CENTER, 0, 0);

        // Dims the activity window to 0.7 alpha while the tips are open; the dismiss listener
        // restores 1 however the popup closes.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1;
                getWindow().setAttributes(attributes);
            }
        });

        //关闭按钮
        tipsview.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    // 选择项目或银行触发
    @Override
    public void onOptionSelected(int selectedIndex) {
        // popup退出
        if (optionPopup != null && optionPopup.isShowing()) {
            // optionPopup is null when fillFromSavedBean calls this during onCreate, which is why
            // it is checked before dismissing.
            optionPopup.dismiss();
        }
        // 对相应的附件及条件限制进行调整
        if (currentPopupType == typeApply) {
            // Stored 1-based so that 0 can still mean not chosen.
            applyTypeIndex = selectedIndex + 1;
            // 项目选择
            mTvSelectList.get(0).setText(getOptions(typeApply).get(selectedIndex));
            // Each case sets labels 3 to 6: the first two are required and get an asterisk, and an
            // empty text hides its label.
            switch (selectedIndex) {
                case 0:
                    setInfoItems("出院小结/记录", true,
                            "首次就诊收费票据", true,
                            "伤残等级鉴定证明", false,
                            "亲属关系证明", false);
                    break;
                case 1:
                    setInfoItems("死亡证明", true,
                            "亲属关系证明", true,
                            "医院就诊记录", false,
                            "", false);
                    break;
                default:
                    setInfoItems("受灾房屋的房产证", true,
                            "受灾现场照片", true,
                            "受损的家财购置发票", false,
                            "消防部门出具的出警证明（火灾）", false);
                    break;
            }
        } else if (currentPopupType == typeBank) {
            // Stored 1-based, like applyTypeIndex.
            bankIndex = selectedIndex + 1;
            mTvSelectList.get(1).setText(getOptions(typeBank).get(selectedIndex));
            // Position 0 hides both typed fields. Position 16 clears both and shows them. Any
            // other bank clears and shows only the branch field.
            switch (selectedIndex) {
                case 0:
                    mEdtList.get(4).setVisibility(View.GONE);
                    mEdtList.get(5).setVisibility(View.GONE);
                    break;

                case 16:
                    mEdtList.get(4).setText("");
                    mEdtList.get(5).setText("");
                    mEdtList.get(4).setVisibility(View.VISIBLE);
                    mEdtList.get(5).setVisibility(View.VISIBLE);
                    break;
                default:
                    mEdtList.get(5).setText("");
                    mEdtList.get(4).setVisibility(View.GONE);
                    mEdtList.get(5).setVisibility(View.VISIBLE);
            }
        } else {
            // 图片源选择
            switch (selectedIndex) {
                // Position 0 opens the camera; every other position opens the gallery.
                case 0:
                    launchCamera();
                    break;
                default:
                    pickFromGallery();
                    break;
            }
        }
    }

    //打开相机
    private void launchCamera() {

        //1.创建 意图      图片采集
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //2.设置拍照保存的图片的名称
        //保存的位置

        //文件夹
        String photoDir = AppPaths.photoDir;
        //图片文件名
        String photoName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";

        //创建文件夹
        File file = new File(photoDir);

        // mkdirs creates any missing parent folders as well.
        if (!file.exists()) { //判断不存在就 就创建
            file.mkdirs();//创建文件夹  新建文件夹
        }
        // 创建相应File对象
        File imageFile = new File(photoDir, photoName);
        // Kept in a field because the camera result does not return the path; onActivityResult
        // reads it back. The plain concatenation matches imageFile only if photoDir ends with a
        // separator.
        photoPath = photoDir + photoName;
        // 拍摄保存路径uril
        Uri uri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // 启动拍照并携带上请求码
        startActivityForResult(intent, cameraRequestCode);
    }

    // 从相册选择图片
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, pickRequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick returns here, leaving every slot unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        Bitmap bitmap;
        switch (requestCode) {
            case cameraRequestCode:
                try {
                    // Any exception while decoding or compressing ends in a toast instead of a
                    // crash, and the slot keeps its earlier image.
                    bitmap = BitmapUtils.compressImage(photoPath, 300f, 450f, 100);

                    handleCapturedImage(bitmap);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    showToast("图片处理失败");
                }
                break;

            case pickRequestCode:
                try {
                    if (data.getData() == null) {
                        return;
                    }

                    Uri uri = Uri.parse(data.getData().toString());
                    // The gallery URI is resolved to a file path through the DATA column; if the
                    // query returns no cursor, the URI's own path is used.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            cursor.moveToFirst();
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                        } finally {
                            cursor.close();
                        }
                    } else {
                        photoPath = uri.getPath();
                    }

                    bitmap = BitmapUtils.compressImage(photoPath, 300f, 450f, 100);
                    handleCapturedImage(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片处理失败");
                }
                break;

        }
    }

    private void handleCapturedImage(Bitmap bitmap) {
        // base64转码保存，图片预览
        String base64StringValue;
        // imageSlotIndex picks the target. The Base64 string goes to that slot's field for
        // submission and photoPath to its list for preview; for example, slot 4 fills
        // secondAttachment and slotFivePhotos. notifyDataSetChanged is needed because the list was
        // changed in place, and an index outside 0 to 6 does nothing.
        switch (imageSlotIndex) {
            case 0:
                base64StringValue = BitmapUtils.bitmapToBase64(bitmap);
                idCardFrontImage = base64StringValue;
                updateImageList(slotOnePhotos, photoPath);
                mRvList.get(0).getAdapter().notifyDataSetChanged();
                break;

            case 1:
                base64StringValue = BitmapUtils.bitmapToBase64(bitmap);
                memberCardImage = base64StringValue;
                updateImageList(slotTwoPhotos, photoPath);
                mRvList.get(1).getAdapter().notifyDataSetChanged();
                break;
            case 2:
                base64StringValue = BitmapUtils.bitmapToBase64(bitmap);
                bankCardImage = base64StringValue;
                updateImageList(slotThreePhotos, photoPath);
                mRvList.get(2).getAdapter().notifyDataSetChanged();
                break;
            case 3:
                base64StringValue = BitmapUtils.bitmapToBase64(bitmap);
                firstAttachment = base64StringValue;
                updateImageList(slotFourPhotos, photoPath);
                mRvList.get(3).getAdapter().notifyDataSetChanged();
                break;
            case 4:
                base64StringValue = BitmapUtils.bitmapToBase64(bitmap);
                secondAttachment = base64StringValue;
                updateImageList(slotFivePhotos, photoPath);
                mRvList.get(4).getAdapter().notifyDataSetChanged();
                break;
            case 5:
                base64StringValue = BitmapUtils.bitmapToBase64(bitmap);
                thirdAttachment = base64StringValue;
                updateImageList(slotSixPhotos, photoPath);
                mRvList.get(5).getAdapter().notifyDataSetChanged();
                break;
            case 6:
                base64StringValue = BitmapUtils.bitmapToBase64(bitmap);
                fourthAttachment = base64StringValue;
                updateImageList(slotSevenPhotos, photoPath);
                mRvList.get(6).getAdapter().notifyDataSetChanged();
                break;
        }
    }

    /**
     * The four texts go to mTvList positions 3 to 6 in order; each flag says whether that label
     * gets the red asterisk.
     */
    private void setInfoItems(String m1, boolean r1, String m2, boolean r2, String m3, boolean r3, String m4, boolean r4) {
        setInfoText(mTvList.get(3), m1, r1);
        setInfoText(mTvList.get(4), m2, r2);
        setInfoText(mTvList.get(5), m3, r3);
        setInfoText(mTvList.get(6), m4, r4);

    }

    private void setInfoText(TextView textView, String message, boolean isRequired) {
        // A null or empty message hides the label, so its slot cannot be tapped open, but the
        // RecyclerView's visibility is left as it was.
        if (message != null && !message.equals("")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        } else {
            textView.setVisibility(View.GONE);
        }
        // Marking runs after the new text is set, so the asterisk is appended once to that text.
        if (isRequired) {
            markRequiredField(textView);
        }
    }

    // 标注需要填写的字段
    private void markRequiredField(TextView textView) {
        // The asterisk goes one past the old text. For example, text of length 4 becomes length 5,
        // and the span covers just [4, 5).
        String message = textView.getText().toString();
        int index = message.length();
        SpannableString mess = new SpannableString(message + "*");
        mess.setSpan(new ForegroundColorSpan(0xffff0000), index, index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(mess);
    }

    @Override
    public void onImageSlotClick(int slotNumber) {
        // Remembers which slot asked, then reuses the option popup with the two image-source
        // entries.
        imageSlotIndex = slotNumber;
        showOptionPopup(typeImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 销毁之前，删除掉保存的意外伤害提交记录
        SpUtils.remove(this, "xxxx", "accident_bean");
    }

    /*
    * 更新图片列表数据
    * 每一最后的元素为上传图片或添加图片
    * */
    private void updateImageList(List<String> imageList, String newImagePath) {
        // 列表数据还没有元素
        if (imageList.size() == 0) {
            // The first call adds one empty entry, and later calls replace the last entry, so the
            // list always holds exactly one element; for example, [""] becomes [path].
            imageList.add("");
        } else {
            imageList.remove(imageList.size() - 1);
            imageList.add(newImagePath);
        }
    }
}
