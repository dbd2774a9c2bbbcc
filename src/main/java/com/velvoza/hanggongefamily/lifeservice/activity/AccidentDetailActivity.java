/*
 * Shows one accident application passed in the intent extra "bean". It fills labelled text fields,
 * masking the ID and card numbers. It also fills up to seven two-column image grids whose section
 * titles depend on bzjlx. Tapping a section title toggles that grid's visibility and scrolls the
 * page down. The delete and reapply buttons each go through a confirmation dialog. Delete posts
 * the application id to the server and finishes with RESULT_OK when the reply's result is "0".
 * Reapply opens AccidentHarmActivity with the same bean and "reapply" true, then finishes.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import adapter.ImageAdapter;
import app.model.InsuranceApplication;
import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.MaskUtil;
import app.util2.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccidentDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action codes passed to showConfirmDialog and compared in its submit callback; the two values
     * must differ.
     */
    public int deleteCode = 1;
    public int reapplyCode = 2;

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    /**
     * Index i of this list is section i+1. bindDetailViews and onClick both address grids by that
     * index.
     */
    @BindViews({R.id.rv_01, R.id.rv_02, R.id.rv_03, R.id.rv_04, R.id.rv_05, R.id.rv_06, R.id.rv_07})
    List<RecyclerView> mRvList;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_idcard)
    TextView mTvIDCard;
    @BindView(R.id.tv_apply_project)
    TextView mTvApplyProject;
    @BindView(R.id.tv_response)
    TextView mTvResponse;
    @BindView(R.id.tv_response_flag)
    TextView mTvResponseFlag;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_support_bank)
    TextView mTvSupportBank;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_experience)
    TextView mTvExperience;
    @BindView(R.id.tv_state)
    TextView mState;
    @BindView(R.id.ll_support_bank_name)
    LinearLayout mLLSupportName;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    /**
     * Section titles in the same index order as mRvList; entries 3 to 6 are relabelled per bzjlx.
     */
    @BindViews({R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05, R.id.tv_06, R.id.tv_07})
    List<TextView> mTvList;
    @BindView(R.id.tv_status01)
    TextView tvStatus01;
    @BindView(R.id.tv_status02)
    TextView tvStatus02;
    @BindView(R.id.tv_status03)
    TextView tvStatus03;
    @BindView(R.id.tv_status04)
    TextView tvStatus04;
    @BindView(R.id.tv_status05)
    TextView tvStatus05;
    @BindView(R.id.tv_status06)
    TextView tvStatus06;
    @BindView(R.id.tv_status07)
    TextView tvStatus07;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_member)
    TextView mTvMember;

    /**
     * Set by initData. Every binding step dereferences it, so the extra must be present.
     */
    public InsuranceApplication accident;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accident_detail;
    }

    @Override
    public void init() {
        // initData must run first, since initView reads accident.
        initData();
        initView();
    }

    public final void initToolbar() {
        mToolBar.setTitle("意外伤害");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    public final void initData() {
        accident = (InsuranceApplication)getIntent().getSerializableExtra("bean");
    }

    public final void initView() {
        initToolbar();
        bindDetailViews();
        bindTvListClicks();
    }

    public final void bindDetailViews() {
        // The state text is appended to a fixed label prefix.
        mState.setText("处理状态  ".concat(accident.getStringState()));
        mName.setText(accident.xm);
        // The ID number is masked only when it is non-empty; otherwise the view keeps its layout
        // text.
        if(!TextUtils.isEmpty(accident.sfzh)){
            mTvIDCard.setText(MaskUtil.mask(accident.sfzh, 1));
        }
        tvAddr.setText(accident.ywshdd);
        tvTime.setText(accident.ywshsj);
        mTvMember.setText(accident.hyzh);
        mTvApplyProject.setText(accident.getApplyType());
        mTvBank.setText(accident.yhmc);

        // With no response text, both the response and its label are removed from the layout.
        if(StringUtils.isEmpty(accident.getStringResponse())){
            mTvResponseFlag.setVisibility(View.GONE);
            mTvResponse.setVisibility(View.GONE);
        }else{
            mTvResponse.setText(accident.getStringResponse());
        }

        if(!TextUtils.isEmpty(accident.zh)){
            mTvBankCard.setText(MaskUtil.mask(accident.zh, 4));
        }
        mTvExperience.setText(accident.ywshjg);

        // zt, bzjlx and yh must be non-null, because equals is called on them. The bottom bar with
        // delete and reapply stays only when zt is "0" and bzjlx is not "2".
        if(!accident.zt.equals("0") || accident.bzjlx.equals("2")){
            mLayoutBottom.setVisibility(View.GONE);
        }

        if(accident.yh.equals("1")){
            mLLSupportName.setVisibility(View.GONE);
        }else{
            mTvSupportBank.setText(accident.zhmc);
        }

        // Sections 1 to 3 need only a non-null list. An empty list still shows the status text and
        // an empty grid.
        if(accident.psfzh != null){
            tvStatus01.setVisibility(View.VISIBLE);
            showImages(mRvList.get(0), accident.psfzh);
        }

        if(accident.phyz != null) {
            tvStatus02.setVisibility(View.VISIBLE);
            showImages(mRvList.get(1), accident.phyz);
        }

        if(accident.pyhk != null) {
            tvStatus03.setVisibility(View.VISIBLE);
            showImages(mRvList.get(2), accident.pyhk);
        }

        // Sections 4 to 7 depend on the type: "1" and "2" have their own labels and lists, and any
        // other value takes the default branch.
        switch (accident.bzjlx){
            case "1"://门诊病历或出院小结、发票、工伤证明、亲属关系证明
                mTvList.get(3).setText("门诊病历或出院小结图片");
                mTvList.get(4).setText("发票图片");
                mTvList.get(5).setText("工伤证明图片");
                mTvList.get(6).setText("亲属关系证明图片");

                if(accident.pcyxj != null){
                    tvStatus04.setVisibility(View.VISIBLE);
                    showImages(mRvList.get(3), accident.pcyxj);
                }

                if(accident.pyyf != null){
                    tvStatus05.setVisibility(View.VISIBLE);
                    showImages(mRvList.get(4), accident.pyyf);
                }

                // For sections 6 and 7, a missing or empty list hides the grid instead of showing
                // an empty one.
                if(accident.pgszm != null && accident.pgszm.size() != 0){
                    showImages(mRvList.get(5), accident.pgszm);
                    tvStatus06.setVisibility(View.VISIBLE);
                }else {
                    mRvList.get(5).setVisibility(View.GONE);
                }

                if(accident.pqszm != null && accident.pqszm.size() != 0) {
                    showImages(mRvList.get(6), accident.pqszm);
                    tvStatus07.setVisibility(View.VISIBLE);
                }else {
                    mRvList.get(6).setVisibility(View.GONE);
                }
                break;
            // Only three extra sections exist for this type, so section 7's title is hidden below.
            case "2"://死亡证明图片、亲属关系证明图片、门诊病历或出院小结图片
                mTvList.get(3).setText("死亡证明图片");
                mTvList.get(4).setText("亲属关系证明图片");
                mTvList.get(5).setText("门诊病历或出院小结图片");

                if(accident.pswzm != null) {
                    tvStatus04.setVisibility(View.VISIBLE);
                    showImages(mRvList.get(3), accident.pswzm);
                }

                if(accident.pqszm != null) {
                    tvStatus05.setVisibility(View.VISIBLE);
                    showImages(mRvList.get(4), accident.pqszm);
                }
                // Same rule as the other sixth sections: a null or empty list hides the grid.
                if(accident.pcyxj == null || accident.pcyxj.size() == 0){
                    mRvList.get(5).setVisibility(View.GONE);
                }else {
                    showImages(mRvList.get(5), accident.pcyxj);
                    tvStatus06.setVisibility(View.VISIBLE);
                }

                mTvList.get(6).setVisibility(View.GONE);
                break;
            // Reached for every bzjlx other than "1" and "2".
            default://受灾房屋的房产证、受灾现场照片、受损的家财购置发票、消防部门出警证明
                mTvList.get(3).setText("受灾房屋的房产证");
                mTvList.get(4).setText("受灾现场照片");
                mTvList.get(5).setText("受损的家财购置发票");
                mTvList.get(6).setText("消防部门出具的出警证明(火灾)");

                if(accident.pfczm != null) {
                    tvStatus04.setVisibility(View.VISIBLE);
                    showImages(mRvList.get(3), accident.pfczm);
                }

                if(accident.pxczp != null) {
                    tvStatus05.setVisibility(View.VISIBLE);
                    showImages(mRvList.get(4), accident.pxczp);
                }

                // Sections 6 and 7 need a non-null, non-empty list. Otherwise the grid is hidden.
                if(accident.pyyf != null && accident.pyyf.size() != 0){
                    tvStatus06.setVisibility(View.VISIBLE);
                    showImages(mRvList.get(5), accident.pyyf);
                }else {
                    mRvList.get(5).setVisibility(View.GONE);
                }

                if(accident.phjzm != null && accident.phjzm.size() != 0){
                    showImages(mRvList.get(6), accident.phjzm);
                    tvStatus07.setVisibility(View.VISIBLE);
                }else {
                    mRvList.get(6).setVisibility(View.GONE);
                }

                break;
        }
    }

    public final void bindTvListClicks() {
        // Each of the seven titles routes to onClick, which toggles the matching grid.
        for (int i = 0; i < mTvList.size(); i++) {
            mTvList.get(i).setOnClickListener(this);
        }
    }

    @OnClick({R.id.tv_delete, R.id.tv_apply})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                showConfirmDialog("您是否要删除本条申请？", deleteCode);
                break;
            case R.id.tv_apply:
                showConfirmDialog("您是否要重新申请？", reapplyCode);
                break;
        }
    }

    public final void showImages(RecyclerView recyclerView, List<String> pics) {
        // Each call replaces both the layout manager and the adapter, so calling it again rebinds
        // the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new ImageAdapter(pics));
    }

    public final void showConfirmDialog(String message, int action) {
        // The dialog is built with an empty title, which is then hidden, so only the message
        // shows.
        CommonDialog dialog = new CommonDialog(this, "", message);
        dialog.hideTitle();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the action, so it is gone when the progress dialog or
                // the new screen appears.
                dialog.dismiss();
                if (action == deleteCode) {
                    sendDeleteRequest();
                } else if (action == reapplyCode) {
                    // The same bean goes forward with "reapply" set. finish removes this screen,
                    // so Back does not return to the old record.
                    Intent intent = new Intent(AccidentDetailActivity.this, AccidentHarmActivity.class);
                    intent.putExtra("bean", accident);
                    intent.putExtra("reapply", true);
                    AccidentDetailActivity.this.startActivity(intent);
                    AccidentDetailActivity.this.finish();
                }
            }
        });
        dialog.show();
    }

    public final void sendDeleteRequest() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Only the application id is sent; the second argument to params is passed as given.
        map.put("id", accident.id);
        new HttpRequest.Builder().url(ApiConfig.SERVER + "/json/JSONServlet").params(map, "ywshsc").enqueue(new HttpCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase result) {
                hideProgressDialog();
                // A result of "0" closes the screen and reports RESULT_OK to the caller. Any other
                // value keeps the screen open and shows the server's message.
                if(result.result.equals("0")){
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    showToast(result.msg);
                }
            }

            @Override
            public void onError(String errorInfo) {
                // The progress dialog is hidden on both paths before the toast appears.
                hideProgressDialog();
                showToast(errorInfo);
            }
        });
    }

    public final void scrollDown() {
        // Posting lets the pending layout from the visibility change run first, so the scroll uses
        // the new content height. It then moves a fixed 248 pixels.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollBy(0, 248);
            }
        });
    }

    public final void updateToggle(TextView tv, boolean expand){
    }

    /**
     * The flags start false, so the first tap on a title sets its grid VISIBLE and scrolls, and
     * the second tap sets it GONE.
     */
    public boolean isExpanded1;
    public boolean isExpanded2;
    public boolean isExpanded3;
    public boolean isExpanded4;
    public boolean isExpanded5;
    public boolean isExpanded6;
    public boolean isExpanded7;
    @Override
    public void onClick(View v) {
        // Every case follows the same pattern: flip flag n, show or hide grid n-1, and scroll only
        // when showing.
        switch (v.getId()) {
            case R.id.tv_01:
                isExpanded1 = !isExpanded1;
                if(isExpanded1){
                    mRvList.get(0).setVisibility(View.VISIBLE);
                    scrollDown();
                }else {
                    mRvList.get(0).setVisibility(View.GONE);
                }
                updateToggle(mTvList.get(0), isExpanded1);
                break;
            case R.id.tv_02:
                isExpanded2 = !isExpanded2;
                if(isExpanded2){
                    mRvList.get(1).setVisibility(View.VISIBLE);
                    scrollDown();
                }else {
                    mRvList.get(1).setVisibility(View.GONE);
                }
                updateToggle(mTvList.get(1), isExpanded2);
                break;
            case R.id.tv_03:
                isExpanded3 = !isExpanded3;
                if(isExpanded3){
                    mRvList.get(2).setVisibility(View.VISIBLE);
                    scrollDown();
                }else {
                    mRvList.get(2).setVisibility(View.GONE);
                }
                updateToggle(mTvList.get(2), isExpanded3);
                break;
            case R.id.tv_04:
                isExpanded4 = !isExpanded4;
                if(isExpanded4){
                    mRvList.get(3).setVisibility(View.VISIBLE);
                    scrollDown();
                }else {
                    mRvList.get(3).setVisibility(View.GONE);
                }
                updateToggle(mTvList.get(3), isExpanded4);
                break;
            case R.id.tv_05:
                isExpanded5 = !isExpanded5;
                if(isExpanded5){
                    mRvList.get(4).setVisibility(View.VISIBLE);
                    scrollDown();
                }else {
                    mRvList.get(4).setVisibility(View.GONE);
                }
                updateToggle(mTvList.get(4), isExpanded5);
                break;
            case R.id.tv_06:
                isExpanded6 = !isExpanded6;
                if(isExpanded6){
                    mRvList.get(5).setVisibility(View.VISIBLE);
                    scrollDown();
                }else {
                    mRvList.get(5).setVisibility(View.GONE);
                }
                updateToggle(mTvList.get(5), isExpanded6);
                break;
            case R.id.tv_07:
                isExpanded7 = !isExpanded7;
                if(isExpanded7){
                    mRvList.get(6).setVisibility(View.VISIBLE);
                    scrollDown();
                }else {
                    mRvList.get(6).setVisibility(View.GONE);
                }
                updateToggle(mTvList.get(6), isExpanded7);
                break;
        }
    }
}
