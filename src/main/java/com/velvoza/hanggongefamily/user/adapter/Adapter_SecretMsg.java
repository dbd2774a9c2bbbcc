/*
 * Renders NewsItem messages in rows inflated from adapter_secretmsgleft, showing the content and a
 * formatted creation time. When an item has a url, a link colored btn_blue_pressed is appended to
 * the content. Tapping the link opens CommonWebActivity with the item's title and url.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;

import java.util.List;

import app.data.NewsItem;

import androidx.core.content.ContextCompat;

import app.util2.StringUtils;

public class Adapter_SecretMsg extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NewsItem> items;
    public Context context;

    public Adapter_SecretMsg(List<NewsItem> itemList) {
        items = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Stored for the link's click and color code in onBindViewHolder, which depends on
        // onCreateViewHolder having run first.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_secretmsgleft, viewGroup, false);
        return new SecretMsgViewHolderLeft(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The base implementation returns 0 for every position, so only one view type exists and
        // the cast to SecretMsgViewHolderLeft holds.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SecretMsgViewHolderLeft secretMsgViewHolderLeft = (SecretMsgViewHolderLeft) viewHolder;
        final NewsItem newsItem = items.get(i);

        // setText replaces any text a recycled row had, including a link appended during an
        // earlier bind, before a link may be appended again.
        secretMsgViewHolderLeft.txtSecretcontent.setText(newsItem.content);
        // The pattern gives year-month-day followed by 24-hour hours and minutes.
        secretMsgViewHolderLeft.txtTimer.setText(StringUtils.formatTime(newsItem.create_time,"yyyy-MM-dd HH:mm"));
        // Only items for which StringUtils.isEmpty(url) is false get the link.
        if (!StringUtils.isEmpty(newsItem.url)) {
            SpannableString spannableString = new SpannableString("点击查看>>");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("title",newsItem.title);
                    intent.putExtra("url",newsItem.url);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Applies the default link styling first, then overrides only the color.
                    ds.setColor(ContextCompat.getColor(context, R.color.btn_blue_pressed));
                }
            };
            // The link text has six characters, so the span from 0 to 6 covers all of it, and
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            spannableString.setSpan(clickableSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            secretMsgViewHolderLeft.txtSecretcontent.append(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            secretMsgViewHolderLeft.txtSecretcontent.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public class SecretMsgViewHolderLeft extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_timer)
        TextView txtTimer;
        @BindView(R.id.txt_secretcontent)
        TextView txtSecretcontent;

        public SecretMsgViewHolderLeft(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SecretMsgViewHolderRight extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_timer_right)
        TextView txtTimerRight;
        @BindView(R.id.txt_secretcontent_right)
        TextView txtSecretcontentRight;

        public SecretMsgViewHolderRight(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
