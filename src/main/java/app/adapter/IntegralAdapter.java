package app.adapter;

import android.content.Context;

import com.velvoza.hanggongefamily.R;

import app.data.RewardRecord;

import app.util2.DateUtils;

import o4.c_2;
import o4.f_2;

public class IntegralAdapter extends c_2<RewardRecord, f_2> {
    public Context context;
    public IntegralAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void i0(f_2 helper, RewardRecord item) {
        helper.B0(R.id.tv_name, item.rules_name);
        helper.B0(R.id.tv_date, DateUtils.formatEpochMillis(item.create_date,"yyyy-MM-dd HH:mm"));
        // Zero falls on the non-positive side: 10 reads "+10", 0 reads "0" and -5 reads "-5". Only
        // the non-positive values pass true for tv_type.
        if (item.reward_integral > 0) {
            helper.B0(R.id.tv_num, "+" + String.valueOf(item.reward_integral));
            helper.h0(R.id.tv_type,false);
        } else {
            helper.B0(R.id.tv_num, String.valueOf(item.reward_integral));
            helper.h0(R.id.tv_type,true);
        }
        helper.P(R.id.tv_type);
    }
}
