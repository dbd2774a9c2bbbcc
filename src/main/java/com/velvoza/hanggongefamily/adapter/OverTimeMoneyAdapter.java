/*
 * Lists overtime records in swipe-to-delete rows built from item_slide_delete. Each row shows the
 * date with its type in brackets, the hours and the money. Tapping a row's delete view calls
 * SwipeHelper's closeAll and then hands the row's position to OnDeleteClickListener.
 */
package com.velvoza.hanggongefamily.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.OverTimeRecord;
import com.velvoza.hanggongefamily.selfview.SwipeHelper;
import com.velvoza.hanggongefamily.widget.SwipeLayout;

import java.util.List;

public class OverTimeMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OverTimeRecord> moneyList;
    private OnDeleteClickListener listener;
    public OverTimeMoneyAdapter(List<OverTimeRecord> moneyList,OnDeleteClickListener listener){
        this.moneyList=moneyList;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_delete,parent,false);
        return new THolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OverTimeRecord record=moneyList.get(position);
        THolder tHolder=(THolder)holder;
        // Builds data + "(" + type + ")", so data "x" and type "y" give "x(y)"; concat throws on
        // null, so data and type must be set.
        tHolder.mDate.setText(record.data.concat("(").concat(record.type).concat(")"));
        // Appends the hours suffix, so time "3" shows as "3小时"; time must be non-null.
        tHolder.mTime.setText(record.time.concat("小时"));
        tHolder.mMoney.setText(record.money);
        // setOnClickListener replaces the listener from an earlier bind, so a recycled row reports
        // only the position captured at its latest bind.
        tHolder.mSwipeLayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwipeHelper.getInstance().closeAll();
                listener.onDelete(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so moneyList.get is never reached.
        return moneyList==null? 0:moneyList.size();
    }

    public class THolder extends RecyclerView.ViewHolder {
        @Bind(R.id.swipe_layout)
        SwipeLayout mSwipeLayout;
        @Bind(R.id.date)
        TextView mDate;
        @Bind(R.id.type)
        TextView mType;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.money)
        TextView mMoney;
        public THolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public interface OnDeleteClickListener{
        void onDelete(int position);
    }
}
