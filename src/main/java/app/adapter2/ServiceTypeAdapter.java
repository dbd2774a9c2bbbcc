/*
 * Renders each icon category as a titled row holding a grid of its icons, and builds a new
 * GridIconAdapter over that category's typeList on every bind. Icon taps from any grid go into one
 * callback, which forwards the IconEntry to selectListener when it is set and otherwise to
 * serviceListener.
 */
package app.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.GridViewForScrollView;

import app.family.model.HomePage;

public class ServiceTypeAdapter extends BaseQuickAdapter<HomePage.HomeIconCategory, BaseViewHolder> {

    public Boolean multiSelect=false;
    public ResultCallback selectListener;
    public OnServiceClickListener serviceListener;
    public GridIconAdapter adapter;

    public ServiceTypeAdapter(int layoutId, boolean multiSelect, ResultCallback selectListener, OnServiceClickListener serviceListener) {
        super(layoutId);
        this.multiSelect=multiSelect;
        this.selectListener = selectListener;
        this.serviceListener = serviceListener;

    }

    @Override
    public void convert(BaseViewHolder holder, HomePage.HomeIconCategory item) {
        holder.setText(R.id.text_none_content, item.getType_name());
        // mContext comes from BaseQuickAdapter; the adapter field keeps only the grid adapter of
        // the most recently bound row.
        adapter = new GridIconAdapter(mContext, item.getTypeList(),multiSelect);
        GridViewForScrollView gridView = holder.getView(R.id.gridview);
        gridView.setAdapter(adapter);
        // The callback reads selectListener when a tap happens, so a later setSelectListener call
        // also changes the routing for rows that are already bound.
        adapter.setListener(new ResultCallback() {
            @Override
            public void onResult(HomePage.HomeIconCategory.IconEntry entry) {
                if(selectListener!=null){
                    selectListener.onResult(entry);
                }else {
                    serviceListener.onServiceSelected(entry);
                }
            }
        });

    }
    public void setSelectListener(ResultCallback l){
        this.selectListener=l;
    }
    // 服务图标点击回调接口
    public interface OnServiceClickListener {
        void onServiceSelected(HomePage.HomeIconCategory.IconEntry entry); // 点击图标时回调
    }

}
