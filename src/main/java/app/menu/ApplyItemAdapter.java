/*
 * Binds service-application records into list rows with title, status, submit time and a content
 * line. The status colour and which detail views and buttons are visible are chosen from the
 * status text. Clicks on the delete, ping, phone and detail buttons are registered as child
 * clicks, reported through the base adapter's item-child click listener.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.velvoza.hanggongefamily.R;

import bean.ServiceRecordResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApplyItemAdapter extends BaseQuickAdapter<ServiceRecordResponse.ServiceRecord, BaseViewHolder> {

    public int colorHint,sizeHint;
    public Context context;



    public ApplyItemAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, ServiceRecordResponse.ServiceRecord item) {
        holder.addOnClickListener(R.id.bt_delete, R.id.bt_ping, R.id.bt_phone, R.id.bt_detail);
        holder.setText(R.id.tv_title,item.getServName());
        holder.setText(R.id.tv_status,item.getAuditState());
        holder.setText(R.id.tv_time,"提交时间："+item.getApplyTime());
        // Only the three known status strings change colour and visibility. Any other status
        // leaves those views as a recycled row last set them. In every branch delete is passed
        // false and content true, while the user name and ping views differ between branches.
        switch (item.getAuditState()) {
            case "处理中":
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FFA500"));
                holder.setGone(R.id.tv_user_name, true);
                holder.setGone(R.id.bt_delete, false);
                holder.setGone(R.id.bt_ping, false);
                holder.setGone(R.id.tv_content, true);
                break;
            case "已驳回":
                holder.setTextColor(R.id.tv_status, Color.parseColor("#EA3721"));
                holder.setGone(R.id.bt_ping, false);
                holder.setGone(R.id.tv_content, true);
                holder.setGone(R.id.tv_user_name, false);
                holder.setGone(R.id.bt_delete, false);
                break;
            case "已通过":
                holder.setTextColor(R.id.tv_status, Color.parseColor("#666666"));
                holder.setGone(R.id.tv_user_name, true);
                holder.setGone(R.id.tv_content, true);
                holder.setGone(R.id.bt_ping, true);
                holder.setGone(R.id.bt_delete, false);
                break;
        }

        // The type is compared as text, so a row whose type is "6" shows the amount with a
        // currency suffix instead of the apply type.
        if (TextUtils.equals("6",item.getServType())) {
            holder.setText(R.id.tv_content,"捐款金额："+item.getAmt()+"元");
        } else {
            holder.setText(R.id.tv_content,"服务内容："+item.getApplyType());
        }
    }

    @Override
    public int getDataCount() {
        return super.getDataCount();
    }
}
