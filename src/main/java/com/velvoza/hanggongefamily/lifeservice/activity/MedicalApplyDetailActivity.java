/*
 * Shows one application record passed in by intent and lets the user delete it or start a new
 * application from it. init loads the record. initView then fills the toolbar and text fields,
 * picks the review comment from the status code zt, hides the bottom layout unless zt is "0", and
 * builds the bank card grid. Clicks arrive through onViewClick: the bank card header toggles and
 * scrolls to the grid, while apply and delete both pass through a confirmation dialog keyed by
 * deleteCode or reapplyCode. A successful delete request returns RESULT_OK to the caller.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import app.lifeservice.model.ReviewRecord;
import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import adapter.BankCardAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 申请详情
 */
public class MedicalApplyDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tv_state)
    TextView mState;
    @BindView(R.id.ll_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.ll_support_bank_name)
    LinearLayout mLLSupportName;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_idcard)
    TextView mTvIDCard;
    @BindView(R.id.tv_apply_project)
    TextView mTvApplyProject;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_support_bank)
    TextView mTvSupportBank;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_bank_card_image)
    TextView mTvBankCardHolder;
    @BindView(R.id.tv_response_flag)
    TextView mTvResponseFlag;
    @BindView(R.id.tv_response)
    TextView mTvResponse;
    @BindView(R.id.rv_bank_number)
    RecyclerView mRvBankCard;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    /**
     * The two codes only need to differ, since showConfirmDialog compares against them to choose
     * what the confirm button does.
     */
    public int deleteCode = 1;

    public int reapplyCode = 2;

    /**
     * Set by initData from the "bean" extra, and read by initView, showConfirmDialog and
     * deleteApply.
     */
    public ReviewRecord applyBean;

    public boolean reservedFlag;

    public boolean spareFlag;

    public boolean extraFlag;

    public boolean idleFlag;

    /**
     * Starts false, so the first tap on the bank card header expands the grid.
     */
    public boolean bankCardExpanded;

    @Override
    public void init() {
        // Order matters here, because initView dereferences applyBean, which initData must load
        // first.
        initData();
        initView();
    }

    public final void initToolbar() {
        mToolBar.setTitle("大病关爱");
        mToolBar.setBackImage(R.mipmap.icon_top_back_white);
        mToolBar.setLeftImageFinish(this);
    }

    public final void initView() {
        initToolbar();
        mState.setText("处理状态  ".concat(applyBean.getStringState()));
        mName.setText(applyBean.xm);
        mTvIDCard.setText(applyBean.sfzh);
        mTvApplyProject.setText(applyBean.company);
        mTvYear.setText(applyBean.nd);
        mTvBank.setText(applyBean.yhmc);
        tvPhone.setText(applyBean.sjhm);
        tvSex.setText(applyBean.getSex());
        // zt chooses the review comment. For "0", the first non-empty of szshyj, qxshyj and jcshyj
        // wins: with szshyj empty and qxshyj "x", the text is "x". "1" hides both the label and
        // the comment, and "2", "3" and "4" each show one field. Any other value leaves the
        // comment view as inflated.
        if (applyBean.zt.equals("0")) {
            if (!TextUtils.isEmpty(applyBean.szshyj)) {
                mTvResponse.setText(applyBean.szshyj);
            } else if (!TextUtils.isEmpty(applyBean.qxshyj)) {
                mTvResponse.setText(applyBean.qxshyj);
            } else {
                mTvResponse.setText(applyBean.jcshyj);
            }
        } else if (applyBean.zt.equals("1")) {
            mTvResponseFlag.setVisibility(View.GONE);
            mTvResponse.setVisibility(View.GONE);
        } else if (applyBean.zt.equals("2")) {
            mTvResponse.setText(applyBean.jcshyj);
        } else if (applyBean.zt.equals("3")) {
            mTvResponse.setText(applyBean.qxshyj);
        } else if (applyBean.zt.equals("4")) {
            mTvResponse.setText(applyBean.szshyj);
        }
        mTvBankCard.setText(applyBean.zh);
        // The bottom layout stays visible only for status "0", and every other status hides it.
        if (!applyBean.zt.equals("0")) {
            mLayoutBottom.setVisibility(View.GONE);
        }
        // When yh is "1" the support bank row is hidden; any other value shows zhmc in it.
        if (applyBean.yh.equals("1")) {
            mLLSupportName.setVisibility(View.GONE);
        } else {
            mTvSupportBank.setText(applyBean.zhmc);
        }
        // The grid is built here, but only the bank card header click changes its visibility.
        setupBankCardList(mRvBankCard, applyBean.pyhk);
    }

    /**
     * Lays the card strings out two per row, so five cards fill three rows and the last row is
     * half empty.
     */
    public final void setupBankCardList(RecyclerView recyclerView, List<String> bankCards) {
        // Set GridLayoutManager with 2 columns for the list
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Set adapter for the RecyclerView
        recyclerView.setAdapter(new BankCardAdapter(bankCards));
    }

    /**
     * Only the right-hand compound drawable is set, and the other three positions are cleared to
     * null. Both drawables are loaded on every call: the down icon is used when isExpanded is
     * true, and the right-gray one otherwise.
     */
    public final void updateArrowIcon(TextView textView, boolean isExpanded) {
        Drawable leftIcon = getResources().getDrawable(R.mipmap.icon_right_gray);
        Drawable downIcon = getResources().getDrawable(R.mipmap.icon_bottom_gray);

        if (isExpanded) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, downIcon, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null);
        }
    }

    public final void initData() {
        // Callers must put a ReviewRecord under "bean", or applyBean stays null and initView
        // cannot run.
        applyBean = (ReviewRecord) getIntent().getSerializableExtra("bean");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_apply_detail;
    }

    @OnClick({R.id.tv_apply, R.id.tv_bank_card_image, R.id.tv_delete})
    public void onViewClick(View view) {
        // Only the three ids in the annotation are wired to this handler, so no default branch is
        // needed.
        switch (view.getId()) {
            case R.id.tv_apply:
                showConfirmDialog("您是否要重新申请？", reapplyCode);
                break;
            case R.id.tv_delete:
                showConfirmDialog("您是否要删除本条申请？", deleteCode);
                break;
            case R.id.tv_bank_card_image:
                // Each tap flips the flag. True shows the grid and scrolls to it, false hides it,
                // and in both cases the header arrow is updated to match.
                bankCardExpanded = !bankCardExpanded;
                if (bankCardExpanded) {
                    mRvBankCard.setVisibility(View.VISIBLE);
                    scrollToBankCard();
                } else {
                    mRvBankCard.setVisibility(View.GONE);
                }
                updateArrowIcon(mTvBankCardHolder, bankCardExpanded);
                break;
        }
    }

    public final void scrollToBankCard() {
        // Posting defers the scroll until after the pending layout pass, so the grid that was just
        // made visible has a height when the scroll view moves.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Scroll down by 248 pixels

                mScrollView.smoothScrollBy(0, 248);

            }
        });
    }

    public final void showConfirmDialog(String content, int code) {
        // An empty title combined with hideTitle gives a dialog that shows only the message.
        CommonDialog dialog = new CommonDialog(this, "", content);
        dialog.hideTitle();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before either action, so it is gone before finish or the
                // delete request runs.
                dialog.dismiss();
                if (code == deleteCode) {
                    deleteApply();
                } else if (code == reapplyCode) {
                    // Hands the same record to MedicalApplyActivity under the same "bean" key,
                    // then closes this screen so that back does not return to the old detail.
                    Intent intent = new Intent(MedicalApplyDetailActivity.this, MedicalApplyActivity.class);
                    intent.putExtra("bean", applyBean);
                    startActivity(intent);
                    finish();
                }
            }
        });
        dialog.show();
    }

    public final void deleteApply() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Only the record id is sent, together with the fixed string passed to params.
        map.put("id", applyBean.id);
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "/json/JSONServlet")
                .params(map, "zdjbwwjsc")
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String msg) {
                        // The progress dialog is hidden in both callbacks, so a failure does not
                        // leave it on screen.
                        hideProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(ResponseBase bean) {
                        hideProgressDialog();
                        // A result of "0" counts as success: the caller receives RESULT_OK and
                        // this screen closes. Any other result keeps the screen open and shows the
                        // server's msg.
                        if (bean.result.equals("0")) {
                            setResult(RESULT_OK);
                            MedicalApplyDetailActivity.this.finish();
                        } else {
                            showToast(bean.msg);
                        }
                    }
                });
    }


}
