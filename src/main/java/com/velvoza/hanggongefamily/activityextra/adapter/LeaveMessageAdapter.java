/*
 * Renders message-board comments. Each row shows a circular avatar, name, level, content, a like
 * count, up to three photos in a two-column grid, a tag label, a floor number and a nested list of
 * replies. onCreateViewHolder stores the parent's Context in the context field, which binding,
 * photo and reply setup and the like-icon lookup read afterwards. Photo taps come back to this
 * class as the CommentsAdapter listener and are passed on to photoListener. Like taps go to
 * likeListener, which is set through setLikeListener. The inner ReplyAdapter and ReplyHolder fill
 * each row's reply list from that message's operation logs.
 */
package com.velvoza.hanggongefamily.activityextra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.model.CommentPage;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.util2.StringUtils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LeaveMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommentsAdapter.CommentListener {
    /**
     * Null until onCreateViewHolder runs, and every method here that loads resources or layouts
     * reads it.
     */
    public Context context;
    public LikeClickListener likeListener;
    /**
     * Set only by the first constructor; after the second one it stays null and onPictureClick
     * drops photo taps.
     */
    public CommentsAdapter.CommentListener photoListener;
    public boolean compact;
    public List<CommentPage.CommentItem> messages;

    /**
     * likeListener is not set here, so setLikeListener must be called before a logged-in user taps
     * a like count.
     */
    public LeaveMessageAdapter(List<CommentPage.CommentItem> messages, CommentsAdapter.CommentListener photoListener) {
        this.messages = messages;
        this.photoListener = photoListener;
    }

    public LeaveMessageAdapter(List<CommentPage.CommentItem> messages, boolean compact) {
        this.messages = messages;
        this.compact = compact;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and read in onBindViewHolder.
     */
    public class LeaveMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView mImageView;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_level)
        TextView mLevel;
        @BindView(R.id.tv_good_job)
        TextView mTvGood;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_tag)
        TextView tagTv;
        @BindView(R.id.tv_floor)
        TextView floorTv;

        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.rv_comments)
        RecyclerView mRecyclerViewComments;
        @BindView(R.id.recyclerView_reply)
        RecyclerView mRecyclerViewReply;

        public LeaveMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setLikeListener(LikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Receives the like state as it was at bind time, true when like_state is "1", together with
     * the row's position.
     */
    public interface LikeClickListener {
        void onLikeToggled(boolean isCurrentlyLiked, int position);
    }

    /**
     * Sends the logged-in user's name, with empty type and guestbook_id, to the AC/AC15 path under
     * ApiConfig.BASE_URL.
     */
    public final void fetchMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(context));
        params.put("type", "");
        params.put("guestbook_id", "");
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.BASE_URL)
                .path("AC/AC15")
                .params(params)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Object obj) {

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * setCompoundDrawablesWithIntrinsicBounds sizes the icon from its own dimensions, so no bounds
     * need to be set here.
     */
    public final void setLikeIcon(boolean isLiked, TextView likeTextView) {
        Drawable likeIcon = isLiked ? context.getResources().getDrawable(R.drawable.icon_dianzan) : context.getResources().getDrawable(R.drawable.icon_dianzan_cancel);
        likeTextView.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
    }

    public final boolean hasContent(String str) {
        return !StringUtils.isEmpty(str);
    }

    /**
     * photo_one is added unchecked because onBindViewHolder calls this only when photo_one has
     * content. The other two are added only when non-empty, so the grid holds one to three urls;
     * for example, with photos one and three set the list has two entries.
     */
    public final void setupPhotos(RecyclerView commentsRv, CommentPage.CommentItem messageItem) {
        List<String> urls = new ArrayList<>();
        urls.add(messageItem.photo_one);
        if (hasContent(messageItem.photo_two)) {
            urls.add(messageItem.photo_two);
        }
        if (hasContent(messageItem.photo_three)) {
            urls.add(messageItem.photo_three);
        }

        // Vertical scrolling is turned off so the grid lays out at full height inside the row.
        commentsRv.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // This adapter is passed as the CommentListener, so picture taps in the grid arrive at
        // onPictureClick below.
        commentsRv.setAdapter(new CommentsAdapter(urls, this, false));
    }

    // Asks the user to join a union before the feature can be used
    public final void showJoinUnionDialog(final Context dialogContext) {
        // Both the dialog and the started activity use dialogContext, not the context field. The
        // submit button closes the dialog and opens CompleteMessageActivity, while cancel or a
        // touch outside only closes it.
        final CommonDialog dialog = new CommonDialog(dialogContext, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogContext.startActivity(new Intent(dialogContext, CompleteMessageActivity.class));
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LeaveMessageViewHolder leaveMessageViewHolder = (LeaveMessageViewHolder) holder;

        final CommentPage.CommentItem item = messages.get(position);
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.mipmap.icon_user_placeholder);
        options.transform(new GlideCricleTransform(context));
        Glide.with(context).load(item.photo_url).apply(options).into(leaveMessageViewHolder.mImageView);
        // A null or empty name sets blank text, so a reused holder does not keep the previous
        // message's name.
        if (!StringUtils.isEmpty(item.user_name)) {
            leaveMessageViewHolder.mName.setText(item.user_name);
        } else {
            leaveMessageViewHolder.mName.setText("");
        }
        leaveMessageViewHolder.mLevel.setText(item.level_name);
        if (!StringUtils.isEmpty(item.content)) {
            leaveMessageViewHolder.mContent.setVisibility(View.VISIBLE);
            leaveMessageViewHolder.mContent.setText(item.content);
        } else {
            leaveMessageViewHolder.mContent.setVisibility(View.GONE);
        }
        // An empty num clears the text, icon and click listener, so a recycled row cannot keep
        // another message's like action. A null num takes the else branch.
        if ("".equals(item.num)) {
            leaveMessageViewHolder.mTvGood.setText("");
            leaveMessageViewHolder.mTvGood.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            leaveMessageViewHolder.mTvGood.setOnClickListener(null);
        } else {
            leaveMessageViewHolder.mTvGood.setText(item.num);
            // A like_state of "1" shows the filled like icon; any other value shows the cancelled
            // one.
            setLikeIcon("1".equals(item.like_state), leaveMessageViewHolder.mTvGood);
            leaveMessageViewHolder.mTvGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to LoginActivity instead. For logged-in users the
                    // toggle reports the like state and position captured at bind time.
                    if (GhApplication.isLoggedIn(context)) {
                        likeListener.onLikeToggled("1".equals(item.like_state), position);
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        }

        // The separator line and the reply list are shown together, and only when list_comment has
        // at least one entry.
        if (item.list_comment == null || item.list_comment.size() == 0) {
            leaveMessageViewHolder.mLine.setVisibility(View.GONE);
            leaveMessageViewHolder.mRecyclerViewReply.setVisibility(View.GONE);
        } else {
            leaveMessageViewHolder.mLine.setVisibility(View.VISIBLE);
            leaveMessageViewHolder.mRecyclerViewReply.setVisibility(View.VISIBLE);
            setupReplies(leaveMessageViewHolder.mRecyclerViewReply, item.list_comment);
        }


        // Whether the photo grid shows depends only on photo_one. If it is empty, photo_two and
        // photo_three are not shown either.
        if (hasContent(item.photo_one)) {
            leaveMessageViewHolder.mRecyclerViewComments.setVisibility(View.VISIBLE);
            setupPhotos(leaveMessageViewHolder.mRecyclerViewComments, item);
        } else {
            leaveMessageViewHolder.mRecyclerViewComments.setVisibility(View.GONE);
        }
        String tag = item.tag;
        if (!TextUtils.isEmpty(tag)) {
            leaveMessageViewHolder.tagTv.setVisibility(View.VISIBLE);
            // A tag of "1" shows the featured label, "2" the pinned label and "3" the hot label.
            if ("1".equals(tag)) {
                leaveMessageViewHolder.tagTv.setText("精选");
            } else if ("2".equals(tag)) {
                // 置顶
                leaveMessageViewHolder.tagTv.setText("置顶");
            } else if ("3".equals(tag)) {
                leaveMessageViewHolder.tagTv.setText("热门");
            }
        } else {
            leaveMessageViewHolder.tagTv.setVisibility(View.GONE);
        }
        //楼层
        if (!TextUtils.isEmpty(item.floor)) {
            // A floor of "12" shows 第12楼; a null or empty floor clears the text.
            leaveMessageViewHolder.floorTv.setText("第" + item.floor + "楼");
        } else {
            leaveMessageViewHolder.floorTv.setText("");
        }


    }

    /**
     * A vertical list with scrolling turned off, so every reply lays out at full height inside the
     * parent row. A new ReplyAdapter is set on each bind.
     */
    public final void setupReplies(RecyclerView mRecyclerViewReply, List<CommentPage.OperationLog> list_comment) {
        mRecyclerViewReply.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ReplyAdapter replyAdapter = new ReplyAdapter(list_comment);
        mRecyclerViewReply.setAdapter(replyAdapter);
    }


    public class ReplyAdapter extends RecyclerView.Adapter<ReplyHolder> {
        public List<CommentPage.OperationLog> replies;

        public ReplyAdapter(List<CommentPage.OperationLog> replies) {
            this.replies = replies;
        }


        @Override
        public void onBindViewHolder(ReplyHolder holder, int position) {
            // Each reply puts the operator name in the tag view and the operation content in the
            // text view.
            CommentPage.OperationLog operation = replies.get(position);
            holder.mResponseTag.setText(operation.oper_name);
            holder.mResponse.setText(operation.oper_content);

        }

        @Override
        public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates from the parent's context, so it does not depend on the outer context
            // field.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false);
            return new ReplyHolder(view);
        }


        @Override
        public int getItemCount() {
            // A null reply list counts as empty.
            return replies == null ? 0 : replies.size();
        }
    }

    public class ReplyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_response_tag)
        TextView mResponseTag;
        @BindView(R.id.tv_response)
        TextView mResponse;

        public ReplyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Kept for later binds; each new holder overwrites it with its parent's context.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_leave_message, parent, false);
        RecyclerView.ViewHolder viewHolder = new LeaveMessageViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onPictureClick(List<String> urls, boolean isFileList, int position) {
        if (photoListener != null) {
            photoListener.onPictureClick(urls, isFileList, position);
        }
    }

    @Override
    public void onDeleteClick(int position) {

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }
}
