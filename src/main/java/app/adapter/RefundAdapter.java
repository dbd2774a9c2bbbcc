/*
 * Binds one badge change record per row with its remark, update time and badge amount, plus a
 * fixed refund label whose taps reach the host through the child click listener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.velvoza.hanggongefamily.R;

import app.data.BadgePage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//选择退还列表
public class RefundAdapter extends BaseQuickAdapter<BadgePage.ChangeRecord, BaseViewHolder> {
    public Context context;

    public RefundAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, BadgePage.ChangeRecord item) {
        helper.setText(R.id.tv_name, item.getRemark());
        helper.setText(R.id.tv_date, item.getUpdateTime());
        helper.setText(R.id.tv_type, "申请退还");
        // Flag "1" marks an increase and gets a "+", so a change of 3 shows "+3徽章"; any other flag
        // prints the stored number unchanged.
        if (TextUtils.equals("1", item.getIncreaseDecrease())) {
            helper.setText(R.id.tv_num, "+" + String.valueOf(item.getChangeOfNum())+"徽章");
        } else {
            helper.setText(R.id.tv_num, String.valueOf(item.getChangeOfNum())+"徽章");
        }
        //只有徽章减少，并且是待审核状态时，可以发起申请退还
        if (TextUtils.equals("0", item.getState()) && TextUtils.equals("2", item.getIncreaseDecrease())) {
            helper.setGone(R.id.tv_type, true);
        } else {
            helper.setGone(R.id.tv_type, false);
        }
        helper.addOnClickListener(R.id.tv_type);
    }
}
