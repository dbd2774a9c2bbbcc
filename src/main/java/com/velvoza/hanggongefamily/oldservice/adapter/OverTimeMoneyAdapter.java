/*
 * Shows a list of overtime entries in a RecyclerView, where each row is a swipeable layout with a
 * delete view. onCreateViewHolder inflates item_slide_delete into a THolder whose fields
 * ButterKnife fills, and onBindViewHolder writes the item's date and type, hours and money into
 * it. Tapping the delete view closes the open swipe row through the shared SwipeLayoutManager and
 * then reports the row position to the OnDeleteListener; the adapter itself never changes items.
 */
package com.velvoza.hanggongefamily.oldservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.SwipeLayout;

import app.popup.SwipeLayoutManager;

import java.util.List;

import model.OverTimeItem;

public class OverTimeMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; a null list makes getItemCount return 0.
     */
    public List<OverTimeItem> items;
    public OnDeleteListener listener;

    /**
     * 删除接口
     */
    public interface OnDeleteListener {
        /**
         * 点击事件
         *
         * @param pos item所在位置
         */
        void onDelete(int pos);
    }

    public OverTimeMoneyAdapter(List<OverTimeItem> data, OnDeleteListener listener) {
        this.items = data;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_slide_delete, parent, false);
        return new THolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row shows item.data followed by the type in parentheses, and the hours followed by
        // 小时; mType is bound but not written here. The position passed to onDelete is the one
        // captured at this bind.
        OverTimeItem item = items.get(position);
        ((THolder) holder).mDate.setText(item.data.concat("(").concat(item.type).concat(")"));
        ((THolder) holder).mTime.setText(item.time.concat("小时"));
        ((THolder) holder).mMoney.setText(item.money);
        ((THolder) holder).mSwipeLayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open swipe row is closed before the listener runs.
                SwipeLayoutManager.getInstance().closeCurrent();
                listener.onDelete(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class THolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipe_layout)
        SwipeLayout mSwipeLayout;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.money)
        TextView mMoney;

        public THolder(View v) {
            super(v);
            // Fills the @BindView fields through the generated THolder_ViewBinding; the returned
            // binding is not kept, so unbind is never called from here.
            ButterKnife.bind(this, v);
        }
    }
}
