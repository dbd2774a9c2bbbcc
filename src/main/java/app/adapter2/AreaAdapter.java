/*
 * Renders area rows in a recycler list: each row shows the area name, and rows whose item reports
 * isCheck() get the btn_bg text color plus a check icon at the end, while all other rows go back
 * to black with no icon.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import app.adapter3.BaseRecyclerAdapter;
import app.adapter3.RecyclerViewHolder;
import app.family.model.AreaBean;

import java.util.List;

public class AreaAdapter extends BaseRecyclerAdapter<AreaBean> {
    private Context mContext;
    public AreaAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext =context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, AreaBean item, List<AreaBean> others) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(item.getArea_name());
        if(item.isCheck()){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.btn_bg));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_check_address);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(null,null,drawable,null);
        }else {
            tv_name.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.black));
            tv_name.setCompoundDrawables(null,null,null,null);
        }
    }


}
