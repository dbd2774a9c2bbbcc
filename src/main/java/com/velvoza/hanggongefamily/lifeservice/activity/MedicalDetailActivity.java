/*
 * Shows one medical aid application, read as a MedicalQueryResp from the "bean" Parcelable extra,
 * and lets the user delete it or apply again. initData must run before initView, because every
 * text and visibility choice in initView reads queryResult. The status fields zt, yh and hzhd
 * decide which rows and sections are hidden. Image lists are bound to two-column grids, which
 * header taps expand and collapse, each tracked by its own boolean flag. The apply and delete taps
 * go through a confirm dialog. A confirmed delete sends a request and returns RESULT_OK, while
 * reapply opens MedicalHelpActivity with the same record and closes this screen.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.velvoza.hanggongefamily.entity.resp.MedicalQueryResp;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import adapter.ImageAdapter;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.model.ResponseBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.tv_state)
    TextView mState;

    @BindView(R.id.tv_name)
    TextView mName;

    @BindView(R.id.tv_idcard)
    TextView mTvIDCard;

    @BindView(R.id.tv_bank)
    TextView mTvBank;

    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;

    @BindView(R.id.tv_year)
    TextView mTvYear;

    @BindView(R.id.tv_apply_project)
    TextView mTvApplyProject;

    @BindView(R.id.tv_response_flag)
    TextView mTvResponseFlag;

    @BindView(R.id.tv_response)
    TextView mTvResponse;

    @BindView(R.id.tv_idcard_image)
    TextView mTvIDCardHolder;

    @BindView(R.id.tv_medical_page_image)
    TextView mTvMedicalPageHolder;

    @BindView(R.id.tv_record_image)
    TextView mTvRecordHolder;

    @BindView(R.id.tv_history_image)
    TextView mTvHistoryHolder;

    @BindView(R.id.tv_bank_card_image)
    TextView mTvBankCardHolder;

    @BindView(R.id.rv_idcard)
    RecyclerView mRvIDCard;

    @BindView(R.id.rv_pages)
    RecyclerView mRvPages;

    @BindView(R.id.rv_out_of_record)
    RecyclerView mRvRecord;

    @BindView(R.id.rv_report)
    RecyclerView mRvReport;

    @BindView(R.id.rv_bank_number)
    RecyclerView mRvBankCard;

    @BindView(R.id.ll_bottom)
    LinearLayout mLayoutBottom;

    @BindView(R.id.ll_support_bank_name)
    LinearLayout mLLSupportName;

    @BindView(R.id.tv_support_bank)
    TextView mTvSupportBank;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Expanded state of each image grid. Each starts false, and each header tap flips its flag
     * together with the grid's visibility.
     */
    public boolean idCardVisible;
    public boolean pagesVisible;
    public boolean recordVisible;
    public boolean historyVisible;
    public boolean bankCardVisible;

    public MedicalQueryResp queryResult;

    // Actions for the confirm dialog
    public int deleteAction = 1;
    /**
     * The dialog's submit handler gets one of these two codes back. The two values only need to
     * differ from each other.
     */
    public int reapplyAction = 2;
    @BindView(R.id.tv_coast_query)
    TextView tvCoastQuery;
    @BindView(R.id.tv_coast_query_list)
    RecyclerView tvCoastQueryList;

    /**
     * The same kind of toggle flag, here for the grid that is filled when hzhd is "3".
     */
    public boolean coastQueryVisible;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_detail;
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    public final void initData() {
        // getParcelableExtra returns null when no "bean" extra was put. initView reads queryResult
        // with no null check, so whoever starts this screen must supply the extra.
        queryResult = getIntent().getParcelableExtra("bean");
    }

    public final void initToolbar() {
        mToolBar.setTitle("医疗互助");
        mToolBar.setBackImage(R.mipmap.icon_top_back_white);
        mToolBar.setLeftImageFinish(this);
    }

    public final void initView() {
        initToolbar();

        mState.setText("处理状态  ".concat(queryResult.getStringState()));
        mName.setText(queryResult.xm);
        mTvIDCard.setText(queryResult.sfzh);
        mTvApplyProject.setText(queryResult.getHzhd());
        mTvYear.setText(queryResult.nd);
        mTvBank.setText(queryResult.yhmc);

        // When zt is "1", both the reply label and its text are hidden. Any other zt shows shyj.
        if (!queryResult.zt.equals("1")) {
            mTvResponse.setText(queryResult.shyj);
        } else {
            mTvResponseFlag.setVisibility(View.GONE);
            mTvResponse.setVisibility(View.GONE);
        }

        mTvBankCard.setText(queryResult.zh);

        // The bottom layout stays visible only when zt is "0".
        if (!queryResult.zt.equals("0")) {
            mLayoutBottom.setVisibility(View.GONE);
        }

        // When yh is "1", the row holding zhmc is hidden. Any other value fills that row with
        // zhmc.
        if (queryResult.yh.equals("1")) {
            mLLSupportName.setVisibility(View.GONE);
        } else {
            mTvSupportBank.setText(queryResult.zhmc);
        }

        // Each image list gets its own two-column grid through bindGrid, which builds a new
        // adapter on every call.
        bindGrid(mRvIDCard, queryResult.psfzh);
        bindGrid(mRvPages, queryResult.pjsd);
        bindGrid(mRvRecord, queryResult.pcyxj);

        // When hzhd is "1", the report grid gets no adapter, and its header tv_record_image is
        // hidden so it cannot be expanded.
        if (!queryResult.hzhd.equals("1")) {
            bindGrid(mRvReport, queryResult.pplbg);
        } else {
            mTvRecordHolder.setVisibility(View.GONE);
        }

        bindGrid(mRvBankCard, queryResult.pyhk);

        // When hzhd is "3", the pjsd images also go to the coast query grid, whose header shows
        // only when pjsd has at least one entry. For example, a pjsd with two entries shows
        // tv_coast_query, while a null or empty pjsd hides it. The history and medical page
        // headers are hidden in this case.
        if (queryResult.hzhd.equals("3")) {
            bindGrid(tvCoastQueryList, queryResult.pjsd);
            List<String> pjsd = queryResult.pjsd;
            if (pjsd != null && pjsd.size() > 0) {
                tvCoastQuery.setVisibility(View.VISIBLE);
                bindGrid(tvCoastQueryList, queryResult.pjsd);
            } else {
                tvCoastQuery.setVisibility(View.GONE);
            }
            mTvHistoryHolder.setVisibility(View.GONE);
            mTvMedicalPageHolder.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_idcard_image, R.id.tv_medical_page_image, R.id.tv_record_image,
            R.id.tv_history_image, R.id.tv_bank_card_image, R.id.tv_apply, R.id.tv_delete,
            R.id.tv_coast_query})
    public void onViewClick(View v) {
        // Each image header flips its flag, shows or hides its grid, scrolls when the grid opens,
        // and sets the arrow to match.
        switch (v.getId()) {
            case R.id.tv_idcard_image:

                idCardVisible = !idCardVisible;
                if (idCardVisible) {
                    mRvIDCard.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mRvIDCard.setVisibility(View.GONE);
                }

                updateArrow(mTvIDCardHolder, idCardVisible);
                break;

            case R.id.tv_medical_page_image:
                pagesVisible = !pagesVisible;
                if (pagesVisible) {
                    mRvPages.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mRvPages.setVisibility(View.GONE);
                }

                updateArrow(mTvMedicalPageHolder, pagesVisible);
                break;

            case R.id.tv_coast_query:
                coastQueryVisible = !coastQueryVisible;
                if (coastQueryVisible) {
                    tvCoastQueryList.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    tvCoastQueryList.setVisibility(View.GONE);
                }

                updateArrow(tvCoastQuery, coastQueryVisible);
                break;

            // The pairing is crossed: tv_record_image toggles mRvReport, while tv_history_image
            // below toggles mRvRecord.
            case R.id.tv_record_image:
                recordVisible = !recordVisible;
                if (recordVisible) {
                    mRvReport.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mRvReport.setVisibility(View.GONE);
                }

                updateArrow(mTvRecordHolder, recordVisible);
                break;

            case R.id.tv_history_image:
                historyVisible = !historyVisible;
                if (historyVisible) {
                    mRvRecord.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mRvRecord.setVisibility(View.GONE);
                }

                updateArrow(mTvHistoryHolder, historyVisible);
                break;

            case R.id.tv_bank_card_image:
                bankCardVisible = !bankCardVisible;
                if (bankCardVisible) {
                    mRvBankCard.setVisibility(View.VISIBLE);
                    scrollDown();
                } else {
                    mRvBankCard.setVisibility(View.GONE);
                }

                updateArrow(mTvBankCardHolder, bankCardVisible);
                break;

            // Neither action runs here. Both wait for the dialog's submit button.
            case R.id.tv_apply:
                showConfirmDialog("您是否要重新申请？", reapplyAction);
                break;

            case R.id.tv_delete:
                showConfirmDialog("您是否要删除本条申请？", deleteAction);
                break;
        }
    }

    /**
     * up being true means expanded, which puts icon_bottom_gray on the right of the header;
     * otherwise the header gets icon_right_gray. The left, top and bottom drawables are set to
     * none.
     */
    public final void updateArrow(TextView target, boolean up) {
        Drawable drawableRight = getResources().getDrawable(
                R.mipmap.icon_right_gray);
        Drawable drawableBottom = getResources().getDrawable(
                R.mipmap.icon_bottom_gray);

        if (up) {
            target.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBottom,
                    null);
        } else {
            target.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight,
                    null);
        }
    }

    public final void bindGrid(RecyclerView recyclerView, List<String> list) {
        // A span count of 2 lays out two images per row, so five images take three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ImageAdapter adapter = new ImageAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    public final void scrollDown() {
        // Posting puts the scroll on the view's message queue, so it runs after the current click
        // handling has finished and the grid it just showed can lay out. The scroll is always a
        // fixed 248 pixels, whatever the grid's height.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollBy(0, 248);
            }
        });
    }

    public final void showConfirmDialog(String message, final int action) {
        final CommonDialog dialog = new CommonDialog(this, "", message);
        dialog.hideTitle();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // action is matched against the two action fields. A value equal to neither only
                // closes the dialog.
                if (action == deleteAction) {
                    submitDelete();
                } else if (action == reapplyAction) {
                    Intent intent = new Intent(MedicalDetailActivity.this, MedicalHelpActivity.class);
                    intent.putExtra("bean", queryResult);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so pressing Back in
                    // MedicalHelpActivity goes to whatever screen opened this one.
                    finish();
                }
            }
        });
        dialog.show();
    }

    public final void submitDelete() {
        showProgressDialog();

        Map<String, String> params = new HashMap<>();
        // The delete request identifies the application only by its id field.
        params.put("id", queryResult.id);

        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "/json/JSONServlet")
                .params(params, "bzsqsc")
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String msg) {
                        // On failure the screen stays open with its data, so the user can try
                        // again.
                        hideProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        hideProgressDialog();
                        // A result of "0" means success. RESULT_OK lets a caller that used
                        // startActivityForResult react to the deletion. Any other result shows the
                        // server's msg and keeps the screen open.
                        if (data.result.equals("0")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(data.msg);
                        }
                    }
                });
    }
}
