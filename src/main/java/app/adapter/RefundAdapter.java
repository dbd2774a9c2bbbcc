package app.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.velvoza.hanggongefamily.R;

import app.data.BadgePage;

import o4.c_2;
import o4.f_2;

//选择退还列表
public class RefundAdapter extends c_2<BadgePage.ChangeRecord, f_2> {
    public Context context;

    public RefundAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void i0(f_2 helper, BadgePage.ChangeRecord item) {
        helper.B0(R.id.tv_name, item.getRemark());
        helper.B0(R.id.tv_date, item.getUpdateTime());
        helper.B0(R.id.tv_type, "申请退还");
        // "+" is prefixed only when increaseDecrease is "1". For example, a change of 5 reads
        // "+5徽章"; any other value shows the number as it is.
        if (TextUtils.equals("1", item.getIncreaseDecrease())) {
            helper.B0(R.id.tv_num, "+" + String.valueOf(item.getChangeOfNum())+"徽章");
        } else {
            helper.B0(R.id.tv_num, String.valueOf(item.getChangeOfNum())+"徽章");
        }
        //只有徽章减少，并且是待审核状态时，可以发起申请退还
        if (TextUtils.equals("0", item.getState()) && TextUtils.equals("2", item.getIncreaseDecrease())) {
            helper.h0(R.id.tv_type, true);
        } else {
            helper.h0(R.id.tv_type, false);
        }
        helper.P(R.id.tv_type);
    }
}
