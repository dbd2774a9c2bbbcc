/*
 * Shows a list of medical or accident applications in a RecyclerView, with a title, name, time and
 * state on each row. onCreateViewHolder records the parent's context and inflates a row layout for
 * the reported view type. onBindViewHolder then copies the item's fields into the holder and
 * attaches a click handler, which passes the item and its position to the listener given to the
 * constructor. The list is generic and each item's class is tested at bind time, so one adapter
 * serves both MedicalQueryBean and AccidentListResp lists.
 */
package com.velvoza.hanggongefamily.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.AccidentListResp;
import com.velvoza.hanggongefamily.bean.MedicalQueryBean;
import com.velvoza.hanggongefamily.widget.SwipeLayout;

import java.util.List;

public class MedicalQueryAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;
    private ItemClickListener listener;
    private Context context;
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder compares against. Any
     * value other than normalViewType selects the delete layout.
     */
    private int normalViewType = 0;
    private int deleteViewType = 1;
    //实例化Viewholder
    public class MedicalViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_name)
        TextView mName;
        @Bind(R.id.tv_time)
        TextView mTime;
        @Bind(R.id.tv_state)
        TextView mState;

        public MedicalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    //实例化删除的Viewholder
    public class MedicalDeleteHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.swipe_layout)
        SwipeLayout mSwipeLayout;
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_name)
        TextView mName;
        @Bind(R.id.tv_time)
        TextView mTime;
        @Bind(R.id.tv_state)
        TextView mState;

        public MedicalDeleteHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public MedicalQueryAdapter(List<T> items, ItemClickListener l) {
        this.items = items;
        listener = l;
    }

    /**
     * Returns normalViewType for every position, so onCreateViewHolder always takes its first
     * branch and builds a MedicalViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return normalViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context in a field. The shown code uses it only for inflating here.
        context = parent.getContext();

        RecyclerView.ViewHolder holder;

        if (viewType == normalViewType) {
            //普通样式的Viewholder
            View view = LayoutInflater.from(context).inflate(R.layout.item_medical_query, parent, false);
            holder = new MedicalViewHolder(view);
        } else {
            //删除样式的Viewholder
            View view = LayoutInflater.from(context).inflate(R.layout.item_medical_delete, parent, false);
            holder = new MedicalDeleteHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because getItemViewType only yields normalViewType, so every holder here
        // is a MedicalViewHolder.
        MedicalViewHolder medicalViewHolder = (MedicalViewHolder) holder;

        // Picks the field mapping by the item's runtime class. For MedicalQueryBean, the title
        // comes from getHzhd and the time from sqsj. A null entry, or one of any other class,
        // leaves the holder's text and click listener as they were.
        if (items.get(position) != null && items.get(position) instanceof MedicalQueryBean) {
            final MedicalQueryBean queryBean = (MedicalQueryBean) items.get(position);

            medicalViewHolder.mTitle.setText(queryBean.getHzhd());
            medicalViewHolder.mName.setText(queryBean.xm);
            medicalViewHolder.mState.setText(queryBean.getStringState());
            medicalViewHolder.mTime.setText(queryBean.sqsj);

            // The listener field is raw, so this call resolves to the (T item, int) overload,
            // erased to Object, rather than the String one. The position reported is the one
            // captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(queryBean, position);
                }
            });

        } else if (items.get(position) != null && items.get(position) instanceof AccidentListResp) {
            final AccidentListResp accidentBean = (AccidentListResp) items.get(position);

            // For accident items, the title comes from getApplyType and the time from getShyj.
            medicalViewHolder.mTitle.setText(accidentBean.getApplyType());
            medicalViewHolder.mName.setText(accidentBean.xm);
            medicalViewHolder.mState.setText(accidentBean.getStringState());
            medicalViewHolder.mTime.setText(accidentBean.getShyj());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(accidentBean, position);
                }
            });
        }
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows instead of failing.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The second overload takes a url string. The bind code here only ever calls the item
     * overload.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
        void onItemClick(String url, int position);
    }


}
