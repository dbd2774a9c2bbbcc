/*
 * Lists an activity's type labels as a nested RecyclerView inside one item of the activity list.
 * Every position reports the single view type given to the constructor. Every position is bound
 * from the same item_act_type layout, showing the type_name of the matching entry.
 */
package typeadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;

import java.util.List;

import app.family.model.ActivityBean;

/**
 * The type labels of an activity, in a row inside the activity list's item.
 */
public class InnerItemAdapter extends RecyclerView.Adapter<InnerItemAdapter.Holder> {
    /** Row kind of the activity list: one label per type. */
    public static final int VIEW_TYPE = 0;

    /**
     * The one view type reported for every position, chosen by whoever builds the adapter.
     */
    private final int viewType;
    private final List<ActivityBean.ActivityType> types;

    public InnerItemAdapter(int viewType, List<ActivityBean.ActivityType> types) {
        this.viewType = viewType;
        this.types = types;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same label layout is inflated whatever viewType is. It is not attached to parent,
        // which only supplies the layout parameters.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only reached for positions below getItemCount, and that count is 0 when types is null.
        holder.name.setText(types.get(position).type_name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows no labels instead of failing.
        return types == null ? 0 : types.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_act_type);
        }
    }
}
