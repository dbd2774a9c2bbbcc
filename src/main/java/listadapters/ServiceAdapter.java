/*
 * Binds ApplyRecordList.ApplyRecord items to rows with the service name and an address after a
 * fixed prefix. It can also cap how many rows the list reports.
 */
package listadapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import te.ApplyRecordList;

public class ServiceAdapter extends BaseQuickAdapter<ApplyRecordList.ApplyRecord, BaseViewHolder> {

    public Context context;
    //限制最多显示10条
    public boolean limited;

    public ServiceAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (limited) {
            // With limited set, 25 records report 10 and 7 report 7; the data list itself is
            // untouched, so clearing the flag and notifying the adapter shows every record again.
            // super.getItemCount may also count header, footer or load-more views, and those then
            // fall inside the cap.
            return super.getItemCount() > 10 ? 10 : super.getItemCount();
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ApplyRecordList.ApplyRecord item) {
        helper.setText(R.id.tv_title, item.getService_name());
        helper.setText(R.id.tv_addr, "地址 : " + item.getAddress());
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }
}
