/*
 * Binds one reward record per row: the rule name, the creation time formatted from epoch
 * milliseconds as yyyy-MM-dd HH:mm, and the signed integral amount.
 */
package app.adapter;

import android.content.Context;

import com.velvoza.hanggongefamily.R;

import app.data.RewardRecord;

import app.util2.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegralAdapter extends BaseQuickAdapter<RewardRecord, BaseViewHolder> {
    public Context context;
    public IntegralAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, RewardRecord item) {
        helper.setText(R.id.tv_name, item.rules_name);
        helper.setText(R.id.tv_date, DateUtils.formatEpochMillis(item.create_date,"yyyy-MM-dd HH:mm"));
        // Only a positive amount gets a "+" and hides tv_type: 5 shows "+5", while 0 shows "0" and
        // -3 shows "-3" with tv_type visible. Its taps go through the child click listener.
        if (item.reward_integral > 0) {
            helper.setText(R.id.tv_num, "+" + String.valueOf(item.reward_integral));
            helper.setGone(R.id.tv_type,false);
        } else {
            helper.setText(R.id.tv_num, String.valueOf(item.reward_integral));
            helper.setGone(R.id.tv_type,true);
        }
        helper.addOnClickListener(R.id.tv_type);
    }
}
