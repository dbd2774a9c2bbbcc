/*
 * Shows each CaseInfo as a row with its reason, application date and state label. A row click
 * hands the case and its position to the listener. A click on the state label opens a dialog for
 * states 0 to 3, chosen by ajzt in onStatusClick. The context is captured in onCreateViewHolder
 * and used by every dialog helper. Each holder records the state label's compound drawables once,
 * so binding can put them back or clear them as rows are reused.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CaseInfo;
import app.data.CaseInfo.CaseParty;
import app.popup.BaseDialog;
import app.popup.BaseRecyclerAdapter;
import app.popup.ItemViewHolder;
import app.util2.DateUtils;
import app.util2.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import listener.ItemClickListener;

import java.util.List;

/**
 * @ Name UserLawAdapter.java
 * @ Description 用户申请法律援助列表
 **/
public class UserLawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first onCreateViewHolder call, which sets it from the parent; the dialog
     * methods depend on it.
     */
    public Context context;
    /**
     * Stored as given; a null list is treated as empty by getItemCount.
     */
    public List<CaseInfo> lawList;
    /**
     * Called on every row click without a null check.
     */
    public ItemClickListener<CaseInfo> listener;

    public UserLawAdapter(List<CaseInfo> lawList, ItemClickListener<CaseInfo>listener) {
        this.lawList = lawList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserLawViewHolder lawHolder = (UserLawViewHolder) holder;
        CaseInfo caseInfo = lawList.get(position);
        // 申请事由
        lawHolder.mTvReason.setText(caseInfo.ajjyjs);
        // 申请时间
        if (caseInfo.sqsj != null) {
            // normalizeDate reformats the application time to year-month-day only.
            lawHolder.mTvDate.setText(DateUtils.normalizeDate(caseInfo.sqsj, "yyyy-MM-dd"));
        }
        // 申请状态
        lawHolder.mTvState.setText(caseInfo.getState());
        int ajzt = caseInfo.ajzt;
        // States 4 to 7 get no icon and no click handler. Both must be cleared explicitly because
        // a reused holder may still carry the icon and listener from a row in another state.
        if (ajzt == 5 || ajzt == 4 || ajzt == 6 || ajzt == 7) {
            // 这些状态不响应点击，清除状态图标
            lawHolder.mTvState.setCompoundDrawablesWithIntrinsicBounds(null, null , null, null);
            lawHolder.mTvState.setOnClickListener(null);
        } else {
            // Puts back the icons captured when the holder was created.
            lawHolder.mTvState.setCompoundDrawablesWithIntrinsicBounds(lawHolder.mStateIcons[0], lawHolder.mStateIcons[1], lawHolder.mStateIcons[2], lawHolder.mStateIcons[3]);
            // If the layout used start/end drawables, those are applied in place of left/right;
            // top and bottom still come from the absolute array.
            if (lawHolder.mStateIconsRelative[0] != null || lawHolder.mStateIconsRelative[2] != null) {
                lawHolder.mTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(lawHolder.mStateIconsRelative[0], lawHolder.mStateIcons[1], lawHolder.mStateIconsRelative[2], lawHolder.mStateIcons[3]);
            }
            // The lambda captures this row's case, so the click acts on the case bound here.
            lawHolder.mTvState.setOnClickListener(view -> onStatusClick(caseInfo));
        }
        // The position is the one at bind time and is passed unchanged to the listener.
        lawHolder.itemView.setOnClickListener(view -> listener.onItemClick(caseInfo, position));
    }

    /**
     * 根据状态去区分业务
     */
    public final void onStatusClick(CaseInfo caseInfo) {
        if (caseInfo == null) {
            return;
        }
        int ajzt = caseInfo.ajzt;
        // For example, ajzt 0 or 2 shows a tip from a string resource, 1 shows the refusal reason,
        // 3 shows the assignment details, and 4 to 7 or any other value does nothing.
        switch (ajzt) {
            case 0:
                // 案件未受理
                showTipDialog("案件未受理", context.getResources().getString(R.string.law_type_not));
                break;
            case 1:
                // 案件不予受理
                String byslyy = caseInfo.byslyy;
                // Turning null into "" lets one isEmpty check cover both cases; a null or empty
                // reason falls back to the fixed refusal message.
                if (byslyy == null) {
                    byslyy = "";
                }
                if (!StringUtils.isEmpty(byslyy)) {
                    showContentDialog("案件不予受理", byslyy);
                } else {
                    showContentDialog("案件不予受理", "您的案件不予受理，请悉知");
                }
                break;
            case 2:
                // 案件受理中
                showTipDialog("案件受理中", context.getResources().getString(R.string.law_type_in));
                break;
            case 3:
                // 案件已指派
                showAssignedDialog(caseInfo);
                break;
            case 4: case 5: case 6: case 7:
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed on every create, so the dialogs use the most recent parent's context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_law, parent, false);
        return new UserLawViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lawList == null ? 0 : lawList.size();
    }

    public class UserLawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reason)
        TextView mTvReason;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_state)
        TextView mTvState;
        /**
         * Read once in the constructor, before any bind changes the label, so they keep the
         * layout's original icons.
         */
        final Drawable[] mStateIcons;
        final Drawable[] mStateIconsRelative;

        public UserLawViewHolder(View itemView) {
            super(itemView);
            // Binding must come first because the drawable arrays below are read from mTvState.
            ButterKnife.bind(this, itemView);
            mStateIcons = mTvState.getCompoundDrawables();
            mStateIconsRelative = mTvState.getCompoundDrawablesRelative();
        }
    }

    /**
     * 简单提示弹框
     */
    public final void showTipDialog(String title, String msg) {
        final CommonDialog dialog = new CommonDialog(context, title, msg);
        dialog.hideButtons();
        dialog.setSubmitText("确定");
        // The only action wired here is the submit click, which just closes the dialog.
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 案件已指派
     */
    public final void showAssignedDialog(CaseInfo caseInfo) {
        // Any exception while building or showing the dialog is swallowed, and then no dialog
        // appears.
        try {
            BaseDialog dialog = new BaseDialog(context, "案件已指派");
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_no_content, null);
            dialog.setContentView(view);
            TextView nameTv = view.findViewById(R.id.tv_name);
            TextView cardId = view.findViewById(R.id.tv_cert_no);
            TextView slrq = view.findViewById(R.id.tv_apply_time);
            TextView caseInput = view.findViewById(R.id.tv_manage_time);
            TextView caseState = view.findViewById(R.id.tv_state);
            RecyclerView recyclerView = view.findViewById(R.id.dialog_recycler_view);
            // A null name or ID number makes concat throw, which ends in the catch below.
            nameTv.setText("申请人姓名：".concat(caseInfo.syrxm));
            cardId.setText("身份证号：".concat(caseInfo.sfzh));
            if (caseInfo.sqsj != null) {
                String s = DateUtils.normalizeDate(caseInfo.sqsj, "yyyy-MM-dd HH:mm");
                slrq.setText("申请时间：".concat(s == null ? "" : s));
            }
            // The acceptance-time line is hidden when no acceptance date is present.
            if (caseInfo.slrq != null) {
                String s = DateUtils.normalizeDate(caseInfo.slrq, "yyyy-MM-dd HH:mm");
                caseInput.setText("受理时间：".concat(s == null ? "" : s));
            } else {
                caseInput.setVisibility(View.GONE);
            }
            caseState.setText("案件状态：".concat(caseInfo.getState()));
            List<CaseParty> cbrlist = caseInfo.cbrlist;
            if (cbrlist == null || cbrlist.size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // More than three handlers fixes the list height at 300 pixels so it scrolls
                // inside the dialog. For example, four handlers get 300 and two keep the layout
                // height.
                if (caseInfo.cbrlist.size() > 3) {
                    ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                    params.height = 300;
                    recyclerView.setLayoutParams(params);
                }
                // Each handler row shows that handler's name and phone number.
                recyclerView.setAdapter(new BaseRecyclerAdapter<CaseParty>(context, caseInfo.cbrlist, R.layout.item_dialog_inner) {
                    @Override
                    public void bindItem(ItemViewHolder holder, CaseParty t) {
                        holder.setText(R.id.innner_name, "承办人姓名：".concat(t.cbrxm));
                        holder.setText(R.id.innner_phone, "承办人联系方式：".concat(t.cbrlxdh));
                    }
                });
            }
            dialog.hideButtons();
            dialog.setSubmitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception ignored) { }
    }

    /**
     * 带滚动的内容弹框
     */
    public final void showContentDialog(String title, String sbbh) {
        BaseDialog dialog = new BaseDialog(context, title);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_scroll, null);
        TextView content = view.findViewById(R.id.dialog_content);
        ScrollView scrollView = view.findViewById(R.id.dialog_scroll);
        // Text over 100 characters caps the scroll area at 360 pixels. A 150-character reason
        // scrolls within that height, while a 40-character one keeps the layout height.
        if (sbbh != null && sbbh.length() > 100) {
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            layoutParams.height = 360;
            scrollView.setLayoutParams(layoutParams);
        }
        dialog.setContentView(view);
        content.setText(sbbh);
        dialog.hideButtons();
        dialog.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
