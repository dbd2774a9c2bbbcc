/*
 * Shows one submitted application, read as a MedicalQueryBean from the launching Intent, and lets
 * the user delete it or apply again. onCreate inflates and binds the views and reads the bean;
 * fillViews then writes its text and uses its zt, yh and hzhd codes to hide rows. Glide fetches
 * the attachment images, and onViewClick expands or collapses each one's section, tracked by one
 * boolean per section. Delete and reapply both pass through showConfirmDialog: delete posts JSON
 * and finishes on success, and reapply stores the bean in SpUtils and opens MedicalHelpActivity.
 */
package com.velvoza.hanggongefamily.activity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.Transformation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.ApiResponse;
import com.velvoza.hanggongefamily.bean.BaseRequest;
import com.velvoza.hanggongefamily.bean.MedicalQueryBean;
import app.popup.ConfirmDialog;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.ImageTransform;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;

import com.bumptech.glide.Glide;

public class MedicalDetailActivity extends BaseActivity {

    /**
     * Set only by readIntentBean. If the Intent has no "bean" extra, getParcelableExtra returns
     * null and fillViews throws on its first use.
     */
    MedicalQueryBean medicalBean;

    // Actions confirmed through showConfirmDialog
    private int actionDelete = 1;
    /**
     * Compared by value in showConfirmDialog's submit listener, so the two codes must stay
     * different.
     */
    private int actionReapply = 2;
    /**
     * All five flags start false. A header tap flips its flag, and the new value sets the image's
     * visibility and the arrow.
     */
    private boolean idCardExpanded;
    private boolean medicalPageExpanded;
    private boolean historyExpanded;
    private boolean recordExpanded;
    private boolean bankCardExpanded;

    /**
     * Filled by ButterKnife.bind through the binder; none of these may be used before that call in
     * onCreate.
     */
    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;
    @Bind(R.id.toolbar_left_img)
    ImageView mLeftImage;
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;

    @Bind(R.id.tv_state)
    TextView mState;
    @Bind(R.id.ll_bottom)
    LinearLayout mLayoutBottom;
    @Bind(R.id.ll_support_bank_name)
    LinearLayout mLLSupportName;

    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.tv_idcard)
    TextView mTvIDCard;
    @Bind(R.id.tv_apply_project)
    TextView mTvApplyProject;
    @Bind(R.id.tv_year)
    TextView mTvYear;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.tv_support_bank)
    TextView mTvSupportBank;
    @Bind(R.id.tv_bank_card)
    TextView mTvBankCard;
    @Bind(R.id.tv_idcard_image)
    TextView mTvIDCardHolder;
    @Bind(R.id.tv_medical_page_image)
    TextView mTvMedicalPageHolder;
    @Bind(R.id.tv_history_image)
    TextView mTvHistoryHolder;
    @Bind(R.id.tv_record_image)
    TextView mTvRecordHolder;
    @Bind(R.id.tv_bank_card_image)
    TextView mTvBankCardHolder;
    @Bind(R.id.tv_response_flag)
    TextView mTvResponseFlag;
    @Bind(R.id.tv_response)
    TextView mTvResponse;

    @Bind(R.id.iv_idcard)
    ImageView mIvIDCard;
    @Bind(R.id.iv_medical_page)
    ImageView mIvMedicalPage;
    @Bind(R.id.iv_history)
    ImageView mIvHistory;
    @Bind(R.id.iv_record)
    ImageView mIvRecord;
    @Bind(R.id.iv_bank_card)
    ImageView mIvBankCard;

    /**
     * The order matters: bind needs the inflated content, and fillViews needs both the bound views
     * and medicalBean.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_detail);
        ButterKnife.bind(this);
        readIntentBean();
        fillViews();
        initEvents();
    }

    private void initEvents() {
    }

    private void fillViews() {
        mTitle.setText("医疗互助");
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setImageResource(R.mipmap.back2x);
        mState.setText("处理状态  ".concat(medicalBean.getStringState()));
        mName.setText(medicalBean.xm);
        mTvIDCard.setText(medicalBean.sfzh);
        mTvApplyProject.setText(medicalBean.getHzhd());
        mTvYear.setText(medicalBean.nd);
        mTvBank.setText(medicalBean.yhmc);

        // zt, yh and hzhd have equals called on them, so each must be non-null. Here zt "1" hides
        // both response rows; any other value, such as "0" or "2", shows shyj.
        if (!medicalBean.zt.equals("1")) {
            mTvResponse.setText(medicalBean.shyj);
        } else {
            mTvResponseFlag.setVisibility(View.GONE);
            mTvResponse.setVisibility(View.GONE);
        }

        mTvBankCard.setText(medicalBean.zh);
        // The bottom bar stays only for zt "0"; "1" or "2" hides it.
        if (!medicalBean.zt.equals("0")) {
            mLayoutBottom.setVisibility(View.GONE);
        }
        // yh "1" hides the whole support-bank row; any other value fills it with zhmc.
        if (medicalBean.yh.equals("1")) {
            mLLSupportName.setVisibility(View.GONE);
        } else {
            mTvSupportBank.setText(medicalBean.zhmc);
        }

        loadMedicalImage(mIvIDCard, medicalBean.psfzh);
        loadMedicalImage(mIvMedicalPage, medicalBean.pjsd);
        loadMedicalImage(mIvHistory, medicalBean.pcyxj);
        // When hzhd is "1", the record image is never loaded and its header is hidden, so that
        // section cannot be opened.
        if (!medicalBean.hzhd.equals("1")) {
            loadMedicalImage(mIvRecord, medicalBean.pplbg);
        } else {
            mTvRecordHolder.setVisibility(View.GONE);
        }
        loadMedicalImage(mIvBankCard, medicalBean.pyhk);
    }

    /**
     * Prefixes the bean's relative path with ApiConfig.SERVER, e.g. "x.jpg" becomes SERVER +
     * "x.jpg". A path that StringUtils.isEmpty rejects leaves the ImageView unchanged. Glide loads
     * the image asynchronously, caches it on disk, applies ImageTransform(this, 6) and sets it on
     * imageView.
     */
    private void loadMedicalImage(ImageView imageView, String url) {
        if (!StringUtils.isEmpty(url)) {
            url = com.velvoza.hanggongefamily.base.ApiConfig.SERVER.concat(url);
            Log.e("getMedicalUrl", "loadMedicalImage: " + url);
            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new Transformation[]{new ImageTransform(this, 6)})
                    .into(imageView);
        }
    }

    private void readIntentBean() {
        medicalBean = getIntent().getParcelableExtra("bean");
    }

    /**
     * The binder forwards each listed id here. The iv_* ids have no case, so tapping an image does
     * nothing.
     */
    @OnClick({
            R.id.tv_apply,
            R.id.tv_delete,
            R.id.toolbar_left_img,
            R.id.tv_idcard_image,
            R.id.tv_medical_page_image,
            R.id.tv_history_image,
            R.id.tv_bank_card_image,
            R.id.iv_idcard,
            R.id.iv_medical_page,
            R.id.iv_history,
            R.id.iv_record,
            R.id.iv_bank_card,
            R.id.tv_record_image
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                showConfirmDialog("您是否要重新申请？", actionReapply);
                break;
            case R.id.tv_delete:
                showConfirmDialog("您是否要删除本条申请？", actionDelete);
                break;
            case R.id.toolbar_left_img:
                finish();
                break;
            case R.id.tv_idcard_image:
                // Example: the first tap turns false into true, shows mIvIDCard, scrolls and sets
                // the down arrow. The next tap hides the image and restores the right arrow. The
                // next four cases repeat this.
                idCardExpanded = !idCardExpanded;
                if (idCardExpanded) {
                    mIvIDCard.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mIvIDCard.setVisibility(View.GONE);
                }
                updateArrow(mTvIDCardHolder, idCardExpanded);
                break;
            case R.id.tv_medical_page_image:
                medicalPageExpanded = !medicalPageExpanded;
                if (medicalPageExpanded) {
                    mIvMedicalPage.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mIvMedicalPage.setVisibility(View.GONE);
                }
                updateArrow(mTvMedicalPageHolder, medicalPageExpanded);
                break;
            case R.id.tv_history_image:
                historyExpanded = !historyExpanded;
                if (historyExpanded) {
                    mIvHistory.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mIvHistory.setVisibility(View.GONE);
                }
                updateArrow(mTvHistoryHolder, historyExpanded);
                break;
            case R.id.tv_record_image:
                recordExpanded = !recordExpanded;
                if (recordExpanded) {
                    mIvRecord.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mIvRecord.setVisibility(View.GONE);
                }
                updateArrow(mTvRecordHolder, recordExpanded);
                break;
            case R.id.tv_bank_card_image:
                bankCardExpanded = !bankCardExpanded;
                if (bankCardExpanded) {
                    mIvBankCard.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mIvBankCard.setVisibility(View.GONE);
                }
                updateArrow(mTvBankCardHolder, bankCardExpanded);
                break;
        }
    }

    /**
     * Posted so the scroll runs later on the UI thread instead of inside the tap handler; it then
     * scrolls down a fixed 248 pixels.
     */
    private void scrollDown() {
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollBy(0, 248);
            }
        });
    }

    /**
     * Sets only the right compound drawable and clears the other three. Both icons are loaded on
     * every call.
     */
    private void updateArrow(TextView view, boolean expanded) {
        Drawable arrowRight = getResources().getDrawable(R.mipmap.xiangyou);
        Drawable arrowDown = getResources().getDrawable(R.mipmap.xjt_wywq);
        if (expanded) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRight, null);
        }
    }

    /**
     * Sends the bean's id with trcode "bzsqsc" as JSON to the server's JSONServlet.
     */
    private void deleteApplication() {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.id = medicalBean.id;
        baseRequest.trcode = "bzsqsc";
        String json = GsonUtils.getGson().toJson(baseRequest, BaseRequest.class);
        new HttpRequest.RequestBuilder()
                .url(com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "json/JSONServlet")
                .content(json)
                .execute(new ResultCallback<ApiResponse>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("删除失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        // A result of "0" sets RESULT_OK and finishes. The server's msg is shown
                        // as a toast for any result, while a transport error shows a fixed toast
                        // instead.
                        if (response.result.equals("0")) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        showToast(response.msg);
                    }
                });

    }

    private void showConfirmDialog(String msg, int action) {

        final ConfirmDialog dialog = new ConfirmDialog(this, "", msg);
        dialog.initViews();
        dialog.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first. An action matching neither constant only closes
                // the dialog.
                dialog.dismiss();
                if (action == actionDelete) {
                    deleteApplication();
                } else if (action == actionReapply) {
                    // The bean goes to the next screen through SpUtils under "medicacl_bean", not
                    // the Intent. finish() then stops Back from returning here.
                    Intent intent = new Intent(MedicalDetailActivity.this, MedicalHelpActivity.class);
                    SpUtils.saveObject(MedicalDetailActivity.this, "medicacl_bean", medicalBean);
                    startActivity(intent);
                    finish();
                }
            }
        });

        dialog.show();
    }


}
