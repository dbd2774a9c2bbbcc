/*
 * Feeds community posts into a RecyclerView through the BaseMultiItemQuickAdapter base class. The
 * constructor maps each view-type value to a layout, and convert fills the title, content, author,
 * date, counts and Glide images according to the row's type, and wires the whole row to the
 * ItemClickListener. For posts without a link URL it either starts a rotating comment ticker or
 * wires a reply tap to openComment. Tickers are CommentScrollTask runnables posted to one
 * main-looper Handler that all rows share, and each ticker view keeps its task in a tag so that
 * rebinding replaces it.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.SendCommentsActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;
import com.velvoza.hanggongefamily.utils.GlideRoundTransform;
import com.velvoza.hanggongefamily.widget.AutoVerticalScrollTextView;

import app.family.model.PagedResponse;
import listener.ItemClickListener;
import app.util2.DateUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Binds feed posts to six layouts. convert switches on the holder's type value against the TYPE_
 * constants and fills only the views that layout holds.
 */
public class PostListAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<PagedResponse.Post, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * This is the same list instance that is handed to super(data).
     */
    private List<PagedResponse.Post> posts;
    private Context context;
    /**
     * Called from the row click of every layout; it must be non-null, because the click handlers
     * invoke it without a check.
     */
    private ItemClickListener<PagedResponse.Post> listener;
    /**
     * Because these are final with constant initializers, they are constant expressions, which
     * lets convert use them as switch case labels; a row's type value must be one of them for the
     * row to get a layout and a binding.
     */
    final int TYPE_NO_PIC_LEGACY = -2;
    final int TYPE_NO_PIC = -1;
    final int TYPE_WITH_PIC = 0;
    final int TYPE_BIG_PIC = 1;
    final int TYPE_THREE_PIC = 2;
    final int TYPE_LONG_PIC = 3;

    public PostListAdapter(List<PagedResponse.Post> data, Context context, ItemClickListener<PagedResponse.Post> listener) {
        // The base adapter picks each row's layout from the item's type through the addItemType
        // table below; types -2 and -1 both use item_psot_no_pic and share one binding branch.
        super(data);
        addItemType(TYPE_BIG_PIC, R.layout.item_post_big_pic);
        addItemType(TYPE_WITH_PIC, R.layout.item_post_with_pic);
        addItemType(TYPE_LONG_PIC, R.layout.item_post_long_pic);
        addItemType(TYPE_NO_PIC, R.layout.item_psot_no_pic);
        addItemType(TYPE_THREE_PIC, R.layout.item_post_three_pic);
        addItemType(TYPE_NO_PIC_LEGACY, R.layout.item_psot_no_pic);
        this.posts = data;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, PagedResponse.Post item) {
        // Holders are recycled, so each branch sets the visibility of the comment views again on
        // every bind; a type value that matches no case leaves the row as it was inflated or last
        // bound.
        switch (holder.getItemViewType()) {
            // Long-picture layout: the cover and the avatar both use the 4-radius rounded
            // transform, and the title is set without an emptiness check.
            case TYPE_LONG_PIC:
                holder.setText(R.id.item_title, item.getTitle());
                // The MM月dd日 pattern yields month and day, such as 03月15日; a null pub_date skips
                // the date text.
                if (item.getPub_date() != null)
                    holder.setText(R.id.item_date, DateUtils.formatEpochMillis(item.getPub_date(), "MM月dd日"));

                holder.setText(R.id.item_name, item.getUser_name());
                // setCount writes the read and comment counts only when they parse as numbers.
                setCount(item.getNum(), holder.getView(R.id.item_read_count));
                setCount(item.getGues_num(), holder.getView(R.id.item_message_count));

                // 图片
                {
                    // DiskCacheStrategy.ALL keeps both the source and the rounded result on disk;
                    // bg_place_holder01 is shown while loading and on failure.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.placeholder(R.drawable.bg_place_holder01);
                    options.error(R.drawable.bg_place_holder01);
                    options.transform(new GlideRoundTransform(context, 4));
                    ImageView imageview = holder.getView(R.id.item_image);
                    com.bumptech.glide.Glide.with(context).load(item.getPhoto_url()).apply(options).into(imageview);
                }

                // 头像
                {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.placeholder(R.mipmap.icon_user_placeholder);
                    options.error(R.drawable.bg_place_holder01);
                    options.transform(new GlideRoundTransform(context, 4));
                    ImageView imageview = holder.getView(R.id.img_head);
                    com.bumptech.glide.Glide.with(context).load(item.getUser_img()).apply(options).into(imageview);
                }
                // getAdapterPosition is read at tap time, so it follows moves made after binding
                // and is -1 (NO_POSITION) if the row has been removed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(item, holder.getAdapterPosition());
                    }
                });

                // Only posts with an empty link_url get the comment area: a scrolling ticker when
                // comments exist, and otherwise a tap target that calls openComment with the post
                // id.
                if (StringUtils.isEmpty(item.getLink_url())) {
                    holder.setVisible(R.id.ll_comments, true);
                    holder.setVisible(R.id.item_message_count, true);
                    // The size check keeps empty lists out of CommentScrollTask, which reads
                    // comments.get(position) and needs at least one entry.
                    if (item.getGues_list() != null && item.getGues_list().size() != 0) {
                        holder.setVisible(R.id.item_tv_tips, true);
                        holder.setVisible(R.id.item_ll_holder, true);

                        AutoVerticalScrollTextView tvTips = holder.getView(R.id.item_tv_tips);
                        startScroll(tvTips, item.getGues_list());
                    } else {
                        holder.setGone(R.id.item_tv_tips, true);
                        holder.setVisible(R.id.item_ll_holder, true);

                        View textClick = holder.getView(R.id.item_text_click);
                        textClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openComment(item.getPost_id());
                            }
                        });
                    }
                } else {
                    // Posts with a link get no ticker and no reply handler; only the visibility of
                    // the count and the comment row is changed.
                    holder.setGone(R.id.item_message_count, true);
                    holder.setGone(R.id.ll_comments, true);
                }
                break;

            // Three-picture layout: the title is shown only when it is non-empty, and each of the
            // three photos loads on its own.
            case TYPE_THREE_PIC:
                if (!StringUtils.isEmpty(item.getTitle())) {
                    holder.setVisible(R.id.item_title, true);
                    holder.setText(R.id.item_title, item.getTitle());
                } else {
                    holder.setGone(R.id.item_title, true);
                }
                holder.setText(R.id.item_name, item.getUser_name());
                if (item.getPub_date() != null)
                    holder.setText(R.id.item_date, DateUtils.formatEpochMillis(item.getPub_date(), "MM月dd日"));
                setCount(item.getNum(), holder.getView(R.id.item_read_count));
                setCount(item.getGues_num(), holder.getView(R.id.item_message_count));
                // Three equal slots span the screen width minus 48dp of margins. For example, a
                // 1080px screen where dpToPx returns 144 gives (1080-144)/3 = 312 wide and
                // 312*83/110 = 235 tall after integer division.
                int threePicWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 16 * 3)) / 3;
                // One LayoutParams object, taken from item_image1, is set on all three images, so
                // they share its width as well as the new height.
                ViewGroup.LayoutParams threePicParams = holder.getView(R.id.item_image1).getLayoutParams();
                threePicParams.height = threePicWidth * 83 / 110;
                holder.getView(R.id.item_image1).setLayoutParams(threePicParams);
                holder.getView(R.id.item_image2).setLayoutParams(threePicParams);
                holder.getView(R.id.item_image3).setLayoutParams(threePicParams);
                // An empty photo_url hides the first slot, while the other two slots are checked
                // separately, so a post with only photo_two still shows that image.
                if (!StringUtils.isEmpty(item.getPhoto_url())) {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.placeholder(R.drawable.bg_place_holder01);
                    options.error(R.drawable.bg_place_holder01);
                    options.transform(new GlideRoundTransform(context, 4));
                    options.fitCenter();
                    ImageView imageview = holder.getView(R.id.item_image1);
                    holder.setVisible(R.id.item_image1, true);
                    com.bumptech.glide.Glide.with(context).load(item.getPhoto_url()).apply(options).into(imageview);
                } else {
                    holder.setVisible(R.id.item_image1, false);
                }
                // Unlike the first slot, the second and third requests set no disk cache strategy,
                // so Glide's default applies to them.
                if (!StringUtils.isEmpty(item.getPhoto_two())) {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.placeholder(R.drawable.bg_place_holder01);
                    options.error(R.drawable.bg_place_holder01);
                    options.transform(new GlideRoundTransform(context, 4));
                    options.fitCenter();
                    ImageView imageview = holder.getView(R.id.item_image2);
                    holder.setVisible(R.id.item_image2, true);
                    com.bumptech.glide.Glide.with(context).load(item.getPhoto_two()).apply(options).into(imageview);
                } else {
                    holder.setVisible(R.id.item_image2, false);
                }
                if (!StringUtils.isEmpty(item.getPhoto_three())) {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.placeholder(R.drawable.bg_place_holder01);
                    options.error(R.drawable.bg_place_holder01);
                    options.transform(new GlideRoundTransform(context, 4));
                    options.fitCenter();
                    ImageView imageview = holder.getView(R.id.item_image3);
                    holder.setVisible(R.id.item_image3, true);
                    com.bumptech.glide.Glide.with(context).load(item.getPhoto_three()).apply(options).into(imageview);
                } else {
                    holder.setVisible(R.id.item_image3, false);
                }

                // 头像
                {
                    // The avatar here, and in the remaining layouts, is cropped to a circle by
                    // GlideCricleTransform and has no error drawable.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.placeholder(R.mipmap.icon_user_placeholder);
                    options.transform(new GlideCricleTransform(context));
                    ImageView imageview = holder.getView(R.id.img_head);
                    com.bumptech.glide.Glide.with(context).load(item.getUser_img()).apply(options).into(imageview);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(item, holder.getAdapterPosition());
                    }
                });
                // The same link_url rule as in the long-picture layout decides whether this row
                // gets the ticker or the reply tap.
                if (StringUtils.isEmpty(item.getLink_url())) {
                    holder.setVisible(R.id.item_ll_holder, true);
                    holder.setVisible(R.id.item_message_count, true);
                    if (item.getGues_list() != null && item.getGues_list().size() != 0) {
                        holder.setVisible(R.id.item_tv_tips, true);
                        holder.setGone(R.id.ll_comments, true);

                        AutoVerticalScrollTextView tvTips = holder.getView(R.id.item_tv_tips);
                        startScroll(tvTips, item.getGues_list());
                    } else {
                        holder.setGone(R.id.item_tv_tips, true);
                        holder.setVisible(R.id.ll_comments, true);

                        View textClick = holder.getView(R.id.item_text_click);
                        textClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openComment(item.getPost_id());
                            }
                        });
                    }
                } else {
                    holder.setGone(R.id.item_message_count, true);
                    holder.setGone(R.id.ll_comments, true);
                }
                break;

            // The big and small picture layouts share this binding; they differ only in the image
            // size computed below.
            case TYPE_BIG_PIC:
            case TYPE_WITH_PIC:
                if (!StringUtils.isEmpty(item.getTitle())) {
                    holder.setVisible(R.id.item_title, true);
                    holder.setText(R.id.item_title, item.getTitle());
                } else {
                    holder.setGone(R.id.item_title, true);
                }
                // Html.fromHtml removes markup, toString drops styling spans and trim strips
                // surrounding whitespace; null content binds as an empty string.
                holder.setText(R.id.item_content, Html.fromHtml(item.getContent() == null ? "" : item.getContent()).toString().trim());
                holder.setText(R.id.item_name, item.getUser_name());
                if (item.getPub_date() != null)
                    holder.setText(R.id.item_date, DateUtils.formatEpochMillis(item.getPub_date(), "MM月dd日"));
                setCount(item.getNum(), holder.getView(R.id.item_read_count));
                setCount(item.getGues_num(), holder.getView(R.id.item_message_count));
                if (holder.getItemViewType() == TYPE_WITH_PIC) {
                    // The small picture takes half the screen minus 35dp, at a 177:113 ratio. For
                    // example, 1080px with dpToPx(35) = 105 gives 540-105 = 435 wide and
                    // 435*113/177 = 277 tall.
                    int width = ScreenUtils.getScreenWidth(context) / 2 - ScreenUtils.dpToPx(context, 35);
                    ViewGroup.LayoutParams params = holder.getView(R.id.item_image).getLayoutParams();
                    params.width = width;
                    params.height = width * 113 / 177;
                    holder.getView(R.id.item_image).setLayoutParams(params);
                } else {
                    // The big picture spans the screen minus 30dp, at a 346:185 ratio. For
                    // example, 1080px with dpToPx(30) = 90 gives 990 wide and 990*185/346 = 529
                    // tall.
                    int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 30);
                    ViewGroup.LayoutParams params = holder.getView(R.id.item_image).getLayoutParams();
                    params.width = width;
                    params.height = width * 185 / 346;
                    holder.getView(R.id.item_image).setLayoutParams(params);
                }
                // 图片
                {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.placeholder(R.drawable.bg_place_holder01);
                    options.error(R.drawable.bg_place_holder01);
                    options.transform(new GlideRoundTransform(context, 4));
                    ImageView imageview = holder.getView(R.id.item_image);
                    com.bumptech.glide.Glide.with(context).load(item.getPhoto_url()).apply(options).into(imageview);
                }

                // 头像
                {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.placeholder(R.mipmap.icon_user_placeholder);
                    options.transform(new GlideCricleTransform(context));
                    ImageView imageview = holder.getView(R.id.img_head);
                    com.bumptech.glide.Glide.with(context).load(item.getUser_img()).apply(options).into(imageview);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(item, holder.getAdapterPosition());
                    }
                });
                if (StringUtils.isEmpty(item.getLink_url())) {
                    holder.setVisible(R.id.ll_comments, true);
                    holder.setVisible(R.id.item_message_count, true);
                    if (item.getGues_list() != null && item.getGues_list().size() != 0) {
                        holder.setVisible(R.id.item_tv_tips, true);
                        holder.setGone(R.id.ll_comments, true);

                        AutoVerticalScrollTextView tvTips = holder.getView(R.id.item_tv_tips);
                        startScroll(tvTips, item.getGues_list());
                    } else {
                        holder.setVisible(R.id.item_tv_tips, false);
                        holder.setGone(R.id.ll_comments, true);

                        View textClick = holder.getView(R.id.item_text_click);
                        textClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openComment(item.getPost_id());
                            }
                        });
                    }
                } else {
                    holder.setVisible(R.id.ll_comments, false);
                    holder.setVisible(R.id.item_message_count, false);
                }
                break;
            // Text-only layouts: no cover image, only the title, content, author, date, counts and
            // avatar.
            case TYPE_NO_PIC_LEGACY:
            case TYPE_NO_PIC:
                if (!StringUtils.isEmpty(item.getTitle())) {
                    holder.setVisible(R.id.item_title, true);
                    holder.setText(R.id.item_title, item.getTitle());
                } else {
                    holder.setGone(R.id.item_title, true);
                }
                holder.setText(R.id.item_content, Html.fromHtml(item.getContent() == null ? "" : item.getContent()).toString().trim());
                holder.setText(R.id.item_name, item.getUser_name());
                if (item.getPub_date() != null)
                    holder.setText(R.id.item_date, DateUtils.formatEpochMillis(item.getPub_date(), "MM月dd日"));
                setCount(item.getNum(), holder.getView(R.id.item_read_count));
                setCount(item.getGues_num(), holder.getView(R.id.item_message_count));

                // 头像
                {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.placeholder(R.mipmap.icon_user_placeholder);
                    options.transform(new GlideCricleTransform(context));
                    ImageView imageview = holder.getView(R.id.img_head);
                    com.bumptech.glide.Glide.with(context).load(item.getUser_img()).apply(options).into(imageview);
                }
                // Here the row tap goes through PostClickListener, which fetches the listener with
                // getListener and reports the position at tap time.
                holder.itemView.setOnClickListener(new PostClickListener(this, item, holder));
                if (StringUtils.isEmpty(item.getLink_url())) {
                    holder.setVisible(R.id.ll_comments, true);
                    holder.setVisible(R.id.item_message_count, true);
                    // The ticker runs only when comments exist; the branch without comments wires
                    // item_text_click to openComment instead.
                    if (item.getGues_list() != null && item.getGues_list().size() != 0) {
                        holder.setVisible(R.id.item_tv_tips, true);
                        holder.setGone(R.id.item_ll_holder, true);

                        AutoVerticalScrollTextView tvTips = holder.getView(R.id.item_tv_tips);
                        startScroll(tvTips, item.getGues_list());
                    } else {
                        holder.setGone(R.id.item_tv_tips, true);
                        holder.setVisible(R.id.item_ll_holder, true);

                        View textClick = holder.getView(R.id.item_text_click);
                        textClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openComment(item.getPost_id());
                            }
                        });
                    }
                } else {
                    holder.setGone(R.id.item_message_count, true);
                    holder.setGone(R.id.ll_comments, true);
                }
                break;
        }
    }

    private void openComment(String postId) {
        // Enterprise users go straight to SendCommentsActivity with the post id as the post_id
        // extra; other users who are not logged in are sent to LoginActivity, and logged-in
        // non-enterprise users get no action.
        if (GhApplication.isEnterpriseUser(context)) {
            Intent intent = new Intent(context, SendCommentsActivity.class);
            intent.putExtra("post_id", postId);
            // The intent carries no FLAG_ACTIVITY_NEW_TASK, so context is expected to be an
            // Activity.
            context.startActivity(intent);
        } else {
            if (!GhApplication.isLoggedIn(context)) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    /**
     * Leaves the view's text unchanged when count is empty per StringUtils or is not a valid long,
     * and logs the parse error in that case; any numeric string is shown exactly as given, so 1500
     * displays as 1500.
     */
    private void setCount(String count, TextView textView) {
        if (StringUtils.isEmpty(count)) {
            return;
        }
        try {
            if (Long.parseLong(count) > 999) {
                textView.setText(count);
            } else {
                textView.setText(count);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // Accessors used by the click listener and the scroll task
    static ItemClickListener<PagedResponse.Post> getListener(PostListAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Used by CommentScrollTask to resolve the btn_bg color.
     */
    static Context getContext(PostListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Bound to the main looper, so the scroll tasks posted here run on the UI thread, where they
     * may update views; one handler serves every row.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Removes messages with what value 0 from the shared handler, which is the queue that ticker
     * tasks are posted to.
     */
    public void stopScroll() {
        handler.removeMessages(0);
    }

    /**
     * Each call replaces the CommentScrollTask for this view with a new one. The task runs
     * immediately and then reschedules itself every 3 seconds.
     */
    private void startScroll(final AutoVerticalScrollTextView textView, List<PagedResponse.Comment> comments) {
        // The running task is stored as a tag keyed by item_tv_tips; when a recycled view is
        // rebound, the previous post's task is removed first so its comments stop being written
        // into this view.
        Object previous = textView.getTag(R.id.item_tv_tips);
        if (previous instanceof Runnable) {
            handler.removeCallbacks((Runnable) previous);
        }
        CommentScrollTask task = new CommentScrollTask(this, comments, textView);
        textView.setTag(R.id.item_tv_tips, task);
        // post queues the first tick on the main loop instead of running it inside convert.
        handler.post(task);
    }

    /**
     * Base runnable that carries the index of the next comment to show; its own run does nothing.
     */
    private class TickTask implements Runnable {
        public int position = 0;

        @Override
        public void run() {

        }
    }

    // Shows the comments one after another, switching every 3 seconds
    private class CommentScrollTask extends TickTask {
        /**
         * comments is the non-empty list checked in convert, and textView is the ticker this task
         * writes to.
         */
        private final List<PagedResponse.Comment> comments;
        private final AutoVerticalScrollTextView textView;

        public CommentScrollTask(PostListAdapter outer, List<PagedResponse.Comment> comments, AutoVerticalScrollTextView textView) {

            super();

            this.comments = comments;
            this.textView = textView;
        }

        @Override
        public void run() {
            // Rescheduling comes first, so the 3000 ms cadence counts from the start of each tick;
            // the chain ends only when the task is removed from the handler.
            handler.postDelayed(this, 3000);

            // Wraps to the first comment after the last one, and also when the list has shrunk
            // below position.
            if (position >= comments.size()) position = 0;
            // The text is user name, colon, content. For example, name "ab" and content "cd" give
            // "ab:cd"; the span runs from 3 to 5, so only the content gets the btn_bg color.
            String text = comments.get(position).getUser_name().concat(":").concat(comments.get(position).getContent());
            SpannableString span = new SpannableString(text);
            span.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(PostListAdapter.this), R.color.btn_bg)), comments.get(position).getUser_name().length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(span);
            textView.resetAnimations();
            // Advances to the next comment for the following tick.
            position++;
        }
    }
}
