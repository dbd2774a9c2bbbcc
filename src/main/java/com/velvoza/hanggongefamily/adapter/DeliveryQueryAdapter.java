/*
 * Shows the tracking entries of a delivery query, one row per DeliveryQueryResult.DeliveryItem,
 * using item_delivery_query. onBindViewHolder writes arrival time, entry text and a location line
 * into QueryViewHolder, whose TextViews ButterKnife.bind fills in its constructor.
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
import com.velvoza.hanggongefamily.bean.DeliveryQueryResult;

import java.util.List;

public class DeliveryQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DeliveryQueryResult.DeliveryItem> items;

    public DeliveryQueryAdapter(List<DeliveryQueryResult.DeliveryItem> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_query, parent, false);
        return new QueryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeliveryQueryResult.DeliveryItem item = items.get(position);
        QueryViewHolder holderTmp = (QueryViewHolder) holder;
        // Prefixes 到达时间： (arrival time); item.time must not be null, since String.concat throws on
        // a null argument.
        holderTmp.time.setText("到达时间：".concat(item.time));
        holderTmp.context.setText(item.context);
        // With three entries, rows 0 and 1 show a location and row 2 hides it; the else branch
        // sets VISIBLE again because a recycled holder may last have served the final row.
        if (position == items.size() - 1) {
            holderTmp.location.setVisibility(View.GONE);
        } else {
            holderTmp.location.setVisibility(View.VISIBLE);
            // A null location, the text "null" or an empty string all show 位置信息：同下 (location: same
            // as below); anything else follows the 位置信息： label.
            if (item.location == null) {
                holderTmp.location.setText("位置信息：同下");
            } else if (item.location.equals("null") || item.location.equals("")) {
                holderTmp.location.setText("位置信息：同下");
            } else {
                holderTmp.location.setText("位置信息：".concat(item.location));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class QueryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.context)
        TextView context;
        @Bind(R.id.location)
        TextView location;

        public QueryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
