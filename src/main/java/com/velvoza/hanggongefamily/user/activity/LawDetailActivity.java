/*
 * Shows the details of one case passed in by the list screen. init reads the serialized CaseInfo
 * from the "bean" intent extra, then sets up the toolbar and copies the case fields into the seven
 * bound text views. The result row depends on the case's ajzt code, and for code 3 it is replaced
 * by a vertical list of the cbrlist entries.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.BaseRecyclerAdapter;
import app.popup.ItemViewHolder;

import java.util.List;

import app.data.CaseInfo;

import app.util2.StringUtils;

public class LawDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindViews({R.id.tv_state, R.id.tv_result, R.id.tv_name,
            R.id.tv_cert_no, R.id.tv_phone, R.id.tv_address, R.id.tv_reason})
    public List<TextView> mTvList;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    public CaseInfo lawBean;

    @Override
    public void init() {
        // The key must match the one LawListActivity.onItemClick puts. If the extra is missing,
        // lawBean stays null and fillData leaves every view as the layout defines it.
        lawBean = (CaseInfo) getIntent().getSerializableExtra("bean");
        initView();

    }


    public final void initView() {
        initToolbar();
        fillData();
    }

    public final void initToolbar() {
        mToolBar.setTitle("案件详情");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    public final void fillData() {
        if (lawBean != null) {
            mTvList.get(0).setText(lawBean.getState());
            mTvList.get(2).setText("申请人姓名：".concat(lawBean.syrxm));
            mTvList.get(3).setText("身份证号：".concat(lawBean.sfzh));
            mTvList.get(4).setText("手机号码：".concat(lawBean.syrlxdh));
            mTvList.get(5).setText("工作单位：".concat(lawBean.gzdw));
            mTvList.get(6).setText(lawBean.ajjyjs);
            updateResultView();
        }
    }

    /**
     * Only codes 0 to 7 are handled; any other ajzt leaves tv_result unchanged.
     */
    public final void updateResultView() {
        // 按案件状态码显示处理结果
        switch (lawBean.ajzt) {
            case 0:
                mTvList.get(1).setText(getResources().getString(R.string.law_type_not2));
                break;
            case 1:
                mTvList.get(1).setText(lawBean.byslyy);
                break;
            case 2:
                mTvList.get(1).setText(getResources().getString(R.string.law_type_in2));
                break;
            // The agent list is shown only when cbrlist holds at least one entry; otherwise the
            // RecyclerView keeps the visibility the layout gives it.
            case 3:
                mTvList.get(1).setVisibility(View.GONE);
                List<CaseInfo.CaseParty> list = lawBean.cbrlist;
                if (list != null && list.size() != 0) {
                    showAgentList();
                }
                break;
            // Codes 4, 5 and 6 share one rule. For example, code 5 with an empty ajjg removes
            // tv_result from the layout through View.GONE.
            case 4:
            case 5:
            case 6:
                if (!StringUtils.isEmpty(lawBean.ajjg)) {
                    mTvList.get(1).setText(lawBean.ajjg);
                } else {
                    mTvList.get(1).setVisibility(View.GONE);
                }
                break;
            case 7:
                mTvList.get(1).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Makes the RecyclerView visible and binds each CaseParty to item_dialog_inner, writing cbrxm
     * and cbrlxdh after fixed labels.
     */
    public final void showAgentList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
        mRecyclerView.setAdapter(new BaseRecyclerAdapter<CaseInfo.CaseParty>
                (this, lawBean.cbrlist, R.layout.item_dialog_inner) {
            @Override
            public void bindItem(ItemViewHolder holder, CaseInfo.CaseParty item) {
                holder.setText(R.id.innner_name, "承办人姓名：".concat(item.cbrxm));
                holder.setText(R.id.innner_phone, "承办人联系方式：".concat(item.cbrlxdh));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_law_detail;
    }
}
