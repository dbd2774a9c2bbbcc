/*
 * Binds NoticeList.Notice items to rows showing the title, the formatted creation time and the
 * content. Each row also gets an icon for its read state and a checkbox whose visibility and
 * checked state come from the item.
 */
package listadapters;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import app.util2.DateUtils;

import te.NoticeList;

public class MessageAdapter extends BaseQuickAdapter<NoticeList.Notice, BaseViewHolder> {

    public Context context;

    public MessageAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeList.Notice item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, DateUtils.formatMillis(item.getCreate_time(), ""));
        helper.setText(R.id.tv_content, item.getContent());
        // Checkbox visibility follows isManager() alone; the branch is equivalent to passing
        // item.isManager() straight to setGone.
        if (item.isManager()) {
            helper.setGone(R.id.cb, true);
        } else {
            helper.setGone(R.id.cb, false);
        }
        // TextUtils.equals accepts null, so a null read flag is simply not "0" and gets the read
        // icon.
        if (TextUtils.equals("0", item.getRead_flag())) {
            helper.setImageResource(R.id.iv, R.mipmap.icon_message2);
        } else {
            helper.setImageResource(R.id.iv, R.mipmap.icon_readed);
        }

        helper.setChecked(R.id.cb, item.isChecked());

        // Registering the checkbox as a child click routes taps to the host's item-child-click
        // listener, which can change the item; setChecked above only mirrors the item's value.
        helper.addOnClickListener(R.id.cb);
    }
}
