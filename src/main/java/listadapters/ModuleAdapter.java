/*
 * Binds ServiceModuleList.ServiceModule items to rows showing a circular image from getBg_img and
 * the module name. The row at layout position 0 gets a bitmap background, and every other row gets
 * a drawable background.
 */
package listadapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import image.ImageLoader;

import te.ServiceModuleList;

public class ModuleAdapter extends BaseQuickAdapter<ServiceModuleList.ServiceModule, BaseViewHolder> {

    public Context context;

    public ModuleAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceModuleList.ServiceModule item) {

        // When the layout position is 0 the row gets the bitmap background; every other value gets the shape
        // drawable.
        if (helper.getLayoutPosition() == 0) {
            // getLayoutPosition counts header views too, so once a header is added the first
            // module row is no longer at position 0 and loses this background.
            helper.setBackgroundRes(R.id.ll, R.mipmap.bg_busi_service);
        } else {
            helper.setBackgroundRes(R.id.ll, R.drawable.shape_colorffffff_corner12);
        }

        ImageView imageView = helper.getView(R.id.iv);
        ImageLoader.loadCircleAvatar(context, imageView, item.getBg_img());

        helper.setText(R.id.tv_phone, item.getModule_name());

    }
}
