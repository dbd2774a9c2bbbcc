/*
 * Lists sent messages in a RecyclerView, one row per MessageBean, showing a fixed icon, the title,
 * a formatted date and the type. onCreateViewHolder inflates the row and lets ButterKnife fill the
 * holder's views. onBindViewHolder fills those views and makes the whole row report its position
 * to the PositionClickListener on a click.
 */
package com.velvoza.hanggongefamily.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.utils.DateUtils2;

import java.util.List;

public class MySendEmailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private PositionClickListener listener;
    private List<MessageBean> emails;

    /**
     * The context argument is not stored. The context field is set later, in onCreateViewHolder.
     */
    public MySendEmailAdapter(Context context, List<MessageBean> items, PositionClickListener l) {
        emails = items;
        listener = l;
    }

    class MySendEmailViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_type)
        TextView tvType;
        /**
         * Holds the whole row view so the click handler covers the entire row rather than a single
         * child.
         */
        View container;

        public MySendEmailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container = itemView;
        }


    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_sendemail, parent, false);
        return new MySendEmailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageBean bean = emails.get(position);
        MySendEmailViewHolder myEmailViewHolder = (MySendEmailViewHolder) holder;
        // Every row shows the same icon resource. Only the text fields vary with the message.
        myEmailViewHolder.image.setImageResource(R.mipmap.iocn);
        // A null title or type is shown as an empty string, so no text is carried over from a
        // recycled row.
        myEmailViewHolder.tvTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
        myEmailViewHolder.tvTime.setText(DateUtils2.formatDate(bean.getDate()));
        myEmailViewHolder.tvType.setText(bean.getType() == null ? "" : bean.getType());
        myEmailViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the position captured at bind time. The listener looks up the
                // message itself.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null message list is treated as empty.
        return emails == null ? 0 : emails.size();
    }

    public interface PositionClickListener {
        void onItemClick(int position);
    }

}
