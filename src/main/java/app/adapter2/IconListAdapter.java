package app.adapter2;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import app.family.model.HomePage;

import i3.d_2;

public class IconListAdapter extends BaseQuickAdapter<HomePage.IconItem, BaseViewHolder> {

    public Context context;
    public Boolean showDelete=false;
    public IconListAdapter(Context context,int layoutId, boolean showDelete) {
        super(layoutId);
        this.context = context;
        this.showDelete=showDelete;
    }

    @Override
    public void convert(BaseViewHolder holder, HomePage.IconItem item) {

        holder.setText(R.id.text_content,item.getIcon_name());
        ImageView view2 = holder.getView(R.id.image_src);
        d_2.D(context).s(item.getIcon_url()).z(view2);
        // The delete icon shows only when showDelete is on and is_fixed is anything other than
        // "0". getIs_fixed() must not return null here.
        if(showDelete){
            if (item.getIs_fixed().equals("0")){
                holder.F0(R.id.image_manager_delete,false);
            }else {
                holder.F0(R.id.image_manager_delete,true);

            }
        }else {
            holder.F0(R.id.image_manager_delete,false);

        }
    }
}
