/*
 * Binds consultation rows: the title text, the time wrapped as "(咨询时间: …)", and a head image
 * loaded from the resource id returned by getPic().
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;

import com.velvoza.hanggongefamily.R;

import app.adapter3.BaseRecyclerAdapter;
import app.adapter3.RecyclerViewHolder;
import app.family.model.Consult;

import java.util.List;

public class ConsultAdapter extends BaseRecyclerAdapter<Consult> {
    public ConsultAdapter(Context context, int layoutId) {

        super(context, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, Consult item, List<Consult> others) {

        // The three view ids must exist in the layout passed to the constructor.
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, "(咨询时间: " + item.getTime()+ ")");
        ((ImageView)holder.getView(R.id.iv_head)).setImageResource(item.getPic());
    }
}
