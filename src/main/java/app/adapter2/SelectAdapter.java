/*
 * Shows a list of SelectableItem rows, each with a name and a check mark that is visible only
 * while the item's isSelect flag is true. The adapter never changes selection itself: a tap only
 * reports the row position to the OnSelectListener given to the constructor. The mark changes only
 * after isSelect is updated elsewhere and the list is refreshed.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.family.model.SelectableItem;

import com.velvoza.hanggongefamily.R;

import java.util.List;

// 自定义 RecyclerView Adapter
public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public List<SelectableItem> items;
    public OnSelectListener listener;

    public SelectAdapter(List<SelectableItem> items, OnSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_popupwindow_select_rv, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectViewHolder vh = (SelectViewHolder) holder;
        vh.nameText.setText(items.get(position).name);
        // Both branches set visibility because rows are recycled; without the GONE branch a reused
        // row could keep the check mark of an earlier item.
        if (items.get(position).isSelect){
            vh.selectIcon.setVisibility(View.VISIBLE);
        }else {
            vh.selectIcon.setVisibility(View.GONE);
        }
        vh.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when the row was bound, not re-read
                // at click time.
                listener.onSelect(position);
            }


        });


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView selectIcon;
        public View itemRoot;
        public SelectViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            selectIcon=itemView.findViewById(R.id.iv_select);
            itemRoot = itemView;
        }

    }
}
