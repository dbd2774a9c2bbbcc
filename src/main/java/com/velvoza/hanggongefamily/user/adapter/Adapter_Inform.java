/*
 * Lists InfromationBean notifications in adapter_inform rows, each showing the formatted create
 * date, the content and the notice type. A tap on the whole row passes the bean and its current
 * adapter position to the ItemClickListener given at construction. The list is kept by reference.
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

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.bean.InfromationBean;

import listener.ItemClickListener;

import java.util.List;

import app.util2.StringUtils;

public class Adapter_Inform extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemClickListener<InfromationBean> listener;
    public Context context;
    public List<InfromationBean> items;


    public Adapter_Inform(List<InfromationBean> list, ItemClickListener<InfromationBean> itemClickListener) {
        items = list;
        listener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // Inflating against the parent with attachToRoot false keeps the layout's root parameters
        // and leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_inform, viewGroup, false);
        return new InformViewHodler(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        // The item is captured at bind time, so the click reports this bean, while the position is
        // read only when the click happens.
        final InfromationBean item = items.get(i);
        final InformViewHodler hodler = (InformViewHodler) holder;
        hodler.txtTimer.setText(StringUtils.formatCreateDate(item.create_date));
        hodler.txtMyContent.setText(item.content);
        hodler.txtInterHint.setText(item.getNotice_type());
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is being
                // removed, and listener must be non-null by the time a row is tapped.
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    public class InformViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_inter_hint)
        TextView txtInterHint;
        @BindView(R.id.txt_timer)
        TextView txtTimer;
        @BindView(R.id.txt_my_content)
        TextView txtMyContent;
        @BindView(R.id.line_allChoose)
        LinearLayout lineAllChoose;

        public InformViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
