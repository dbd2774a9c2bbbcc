/*
 * Shows a fixed list of five rows, each inflated from adapter_dynamic and held by a
 * LeftTypeViewHodler whose views ButterKnife binds. No item data is bound, so every row shows the
 * layout exactly as inflated. Clicks on line_Choose reach onViewClicked through
 * Adapter_Dynamic_ViewBinding.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;

public class Adapter_Dynamic extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;

    public Adapter_Dynamic(Context mcontext) {
        context = mcontext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // Replaces the context passed to the constructor with the parent's, so later uses see the
        // RecyclerView's context.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic, null);
        return new LeftTypeViewHodler(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
    }



    @Override
    public int getItemCount() {
        // The count is constant and does not depend on any data.
        return 5;
    }

    public class LeftTypeViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.line_Choose)
        LinearLayout lineChoose;

        public LeftTypeViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Called from the debounced listener that Adapter_Dynamic_ViewBinding sets on line_Choose.
     */
    @OnClick(R.id.line_Choose)
    public void onViewClicked() {

    }
}
