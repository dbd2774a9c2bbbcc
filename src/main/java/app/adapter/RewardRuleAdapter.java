/*
 * Binds one reward rule per row: its task name, the integral and experience rewards each shown
 * with a leading "+", and the text from getNum() in the rules field.
 */
package app.adapter;

import android.content.Context;

import com.velvoza.hanggongefamily.R;

import app.data.IntegralOverview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RewardRuleAdapter extends BaseQuickAdapter<IntegralOverview.RewardRule, BaseViewHolder> {
    public Context context;

    public RewardRuleAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralOverview.RewardRule item) {
        helper.setText(R.id.tv_task_name, item.rules_name);
        helper.setText(R.id.tv_integral_num, "+"+item.reward_integral);
        helper.setText(R.id.tv_exp_num, "+"+item.reward_exper);
        helper.setText(R.id.tv_rules, item.getNum());
    }
}
