/*
 * Binds one icon item per row: it sets the name, loads the image from its URL with Glide, and
 * decides whether the image_manager_delete marker shows. The layout id comes from the caller, so
 * that layout must contain the text_content, image_src and image_manager_delete views.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import app.family.model.HomePage;

import com.bumptech.glide.Glide;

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
        ImageView imageView = holder.getView(R.id.image_src);
        Glide.with(context).load(item.getIcon_url()).into(imageView);
        // The delete marker shows only when deletion is enabled and is_fixed is not "0"; for
        // example, is_fixed "1" with showDelete true shows it.
        if(showDelete){
            if (item.getIs_fixed().equals("0")){
                holder.setVisible(R.id.image_manager_delete,false);
            }else {
                holder.setVisible(R.id.image_manager_delete,true);

            }
        }else {
            holder.setVisible(R.id.image_manager_delete,false);

        }
    }
}
