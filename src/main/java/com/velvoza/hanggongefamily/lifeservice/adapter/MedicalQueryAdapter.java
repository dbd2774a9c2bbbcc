/*
 * Shows a list of records in a RecyclerView, filling one shared row holder whose four text views
 * are bound by ButterKnife. mType is fixed at construction and selects both the row layout in
 * onCreateViewHolder and the binding branch in onBindViewHolder, so the two methods must agree on
 * it. In type 0 each item is checked and shown as either a MedicalQueryResp or an
 * InsuranceApplication; in any other type it is cast to ReviewRecord. Tapping a bound row passes
 * the item and its position to the listener given at construction.
 */
package com.velvoza.hanggongefamily.lifeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.entity.resp.MedicalQueryResp;

import app.model.InsuranceApplication;

import listener.ItemClickListener;

import java.util.List;

import app.lifeservice.model.ReviewRecord;

public class MedicalQueryAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the parent on every onCreateViewHolder call, so it stays null until the first row
     * is created.
     */
    public Context mContext;

    public List<T> mData;
    public ItemClickListener<T> mListener;
    public int mType;

    /**
     * Leaves mType at 0, so this form always uses the query row layout and the type-0 branch.
     */
    public MedicalQueryAdapter(List<T> data, ItemClickListener<T> listener) {
        this.mData = data;
        this.mListener = listener;
    }

    public MedicalQueryAdapter(List<T> data, ItemClickListener<T> listener, int type) {
        this.mData = data;
        this.mListener = listener;
        this.mType = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever created or bound for it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, which only returns MedicalViewHolder, so
        // this cast holds.
        final MedicalViewHolder medicalViewHolder = (MedicalViewHolder) holder;

        // type 0 shows query results and applications, other types show review records
        if (mType == 0) {
            // instanceof is already false for null; an item that matches neither class gets no
            // text or listener set here.
            if (mData.get(position) != null && mData.get(position) instanceof MedicalQueryResp) {
                final MedicalQueryResp item = (MedicalQueryResp) mData.get(position);
                medicalViewHolder.mTitle.setText(item.getHzhd());
                medicalViewHolder.mName.setText(item.xm);
                medicalViewHolder.mState.setText(item.getStringState());
                medicalViewHolder.mTime.setText(item.sqsj);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ItemClickListener) mListener).onItemClick(item,position);
                    }
                });
            } else if (mData.get(position) != null && mData.get(position) instanceof InsuranceApplication) {
                final InsuranceApplication item = (InsuranceApplication) mData.get(position);
                medicalViewHolder.mTitle.setText(item.getApplyType());
                medicalViewHolder.mName.setText(item.xm);
                medicalViewHolder.mState.setText(item.getShyj());
                medicalViewHolder.mTime.setText(item.sqsj);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ItemClickListener) mListener).onItemClick(item,position);
                    }
                });
            }
        } else if (mData.get(position) != null) {
            try {
                // An item that is not a ReviewRecord makes this cast throw, and the catch then
                // clears the row.
                final ReviewRecord item = (ReviewRecord) mData.get(position);
                // String.concat throws a NullPointerException when xm or sqsj is null, which also
                // reaches the catch and blanks the row.
                medicalViewHolder.mName.setText("申报人：".concat(item.xm));
                medicalViewHolder.mState.setText(item.getStringState());
                medicalViewHolder.mTime.setText("申请时间：".concat(item.sqsj));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ItemClickListener) mListener).onItemClick(item,position);
                    }
                });
            } catch (Exception e) {
                // Blanking the fields and removing the listener stops a recycled holder from
                // showing an earlier row's data or reacting to taps for it.
                medicalViewHolder.mName.setText("");
                medicalViewHolder.mState.setText("");
                medicalViewHolder.mTime.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Any nonzero mType selects the other layout. viewType is ignored, so every row in one
        // adapter uses the same layout.
        if (mType == 0) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_medical_query, parent, false);
            return new MedicalViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_medical_query_add, parent, false);
            return new MedicalViewHolder(itemView);
        }

    }


    /**
     * As a non-static inner class, each holder keeps a reference to its adapter. Its fields are
     * package-private so that the binding class in the same package can set them.
     */
    public class MedicalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_state)
        TextView mState;

        public MedicalViewHolder(final View itemView) {
            super(itemView);
            // Binding in the constructor means the text views are ready before the first
            // onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }
}
