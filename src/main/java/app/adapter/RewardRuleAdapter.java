package app.adapter;

import android.content.Context;

import com.velvoza.hanggongefamily.R;

import app.data.IntegralOverview;

import o4.c_2;
import o4.f_2;

public class RewardRuleAdapter extends c_2<IntegralOverview.RewardRule, f_2> {
    public Context context;

    public RewardRuleAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void i0(f_2 helper, IntegralOverview.RewardRule item) {
        helper.B0(R.id.tv_task_name, item.rules_name);
        // The "+" is added whatever the value, unlike IntegralAdapter, which adds it only above
        // zero.
        helper.B0(R.id.tv_integral_num, "+"+item.reward_integral);
        helper.B0(R.id.tv_exp_num, "+"+item.reward_exper);
        helper.B0(R.id.tv_rules, item.getNum());
    }
}
