/*
 * Feeds a RecyclerView of posts, choosing one of five row layouts per post from its photo, type
 * and title. It fills each row with the title, HTML-stripped content, author, date, counts and
 * images loaded by Glide. Each row also shows either a tap-to-comment placeholder or a ticker of
 * the post's comments, driven by CommentScrollTask on the shared main-thread handler. The context
 * field is captured in onCreateViewHolder, so binding, commenting and the ticker all depend on a
 * holder having been created first. Row taps go to the listener passed to the constructor, while
 * comment taps go through sendComment, which routes the user by login and enterprise status.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import listener.ItemClickListener;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.SendCommentsActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;
import com.velvoza.hanggongefamily.utils.GlideRoundTransform;
import com.velvoza.hanggongefamily.widget.AutoVerticalScrollTextView;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.family.model.PagedResponse;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util2.DateUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;

/**
 * @ClassName CommunityCornerAdapter
 * @PackageName com.velvoza.hanggongefamily.home.adapter
 * @Description 工会角落
 */
public class CommunityCornerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The posts shown. A null list counts as empty in getItemCount. Positions index straight into
     * this list, so it should only change with a notify call, as setItems does.
     */
    public List<PagedResponse.Post> items;
    /**
     * Taken from the parent in onCreateViewHolder and null before that. Glide loads, image sizing,
     * sendComment, the join dialog and CommentScrollTask's colour lookup all read it.
     */
    public Context context;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * TYPE_NO_PIC and TYPE_UNKNOWN share one layout and holder. TYPE_WITH_PIC and TYPE_BIG_PIC
     * share a holder class that differs only in imageStyle.
     */
    public final int TYPE_NO_PIC = -2;//纯文字
    public final int TYPE_UNKNOWN = -1;//有标题的纯文字

    public final int TYPE_WITH_PIC = 0;//样式2
    public final int TYPE_BIG_PIC = 1;//样式1
    public final int TYPE_THREE_PIC = 2;//样式3
    public final int TYPE_LONG_PIC = 3;//样式4
    /**
     * Records the view type most recently passed to onCreateViewHolder.
     */
    public int viewType = TYPE_NO_PIC;

    /**
     * Receives row taps with the post and the adapter position captured at bind time.
     */
    public ItemClickListener<PagedResponse.Post> listener;

    /**
     * Bound to the main looper so that tasks posted here may update views. One handler is shared
     * by every row's comment ticker, and handleMessage adds nothing to the default handling.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public CommunityCornerAdapter(List<PagedResponse.Post> items,
                                  ItemClickListener<PagedResponse.Post> listener) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Static accessor that PostClickListener uses to reach the listener.
     */
    public static ItemClickListener<PagedResponse.Post> getListener(CommunityCornerAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Static accessor that CommentScrollTask uses for the colour lookup. It returns null until a
     * holder has been created.
     */
    public static Context getContext(CommunityCornerAdapter adapter) {
        return adapter.context;
    }

    /**
     * A non-empty photo URL selects the layout from the type strings "0" to "3", and any other
     * type string falls back to TYPE_NO_PIC. Without a photo, a non-empty title gives TYPE_UNKNOWN
     * and otherwise TYPE_NO_PIC. Example: a photo with type "2" gives TYPE_THREE_PIC (2), and no
     * photo with title "Notice" gives TYPE_UNKNOWN (-1).
     */
    @Override
    public int getItemViewType(int position) {
        PagedResponse.Post item = items.get(position);
        if (!StringUtils.isEmpty(item.getPhoto_url())) {
            if (item.getType().equals("0")) {//样式2
                return TYPE_WITH_PIC;
            } else if (item.getType().equals("1")) {//样式1
                return TYPE_BIG_PIC;
            } else if (item.getType().equals("2")) {//样式3
                return TYPE_THREE_PIC;
            } else if (item.getType().equals("3")) {//样式4
                return TYPE_LONG_PIC;
            } else {
                return TYPE_NO_PIC;
            }
        } else {
            if (!StringUtils.isEmpty(item.getTitle())) {//纯文本
                return TYPE_UNKNOWN;
            } else {
                return TYPE_NO_PIC;
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. Both text-only types therefore
     * take the first branch, and both single-image types take the TypeWithPicViewHolder branch.
     * Visibilities are set in both directions because recycled holders may still show the previous
     * post's state.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The click handlers below capture this post and position, so a tap reports the values
        // from the latest bind.
        final PagedResponse.Post post = items.get(position);
        if (holder instanceof TypeNoPicViewHolder) {
            TypeNoPicViewHolder typeNoPicViewHolder = (TypeNoPicViewHolder) holder;
            // The title row collapses when there is no title, which is the case of a TYPE_NO_PIC
            // text-only post.
            if (!StringUtils.isEmpty(post.getTitle())) {
                typeNoPicViewHolder.mTitle.setVisibility(View.VISIBLE);
                typeNoPicViewHolder.mTitle.setText(post.getTitle());
            } else {
                typeNoPicViewHolder.mTitle.setVisibility(View.GONE);
            }
            // Null content becomes empty. Html.fromHtml then turns markup into plain text so tags
            // are not shown, and trim removes the surrounding whitespace the conversion can leave.
            String content = post.getContent() != null ? post.getContent() : "";
            content = Html.fromHtml(content).toString().trim();
            typeNoPicViewHolder.mContent.setText(content);
            typeNoPicViewHolder.mName.setText(post.getUser_name());
            // DateUtils formats the date as month and day with Chinese unit characters. A null
            // date blanks the field so a recycled row shows no stale date.
            if (post.getPub_date() != null) {
                typeNoPicViewHolder.mDate.setText(DateUtils.formatEpochMillis(post.getPub_date(), "MM月dd日"));
            } else {
                typeNoPicViewHolder.mDate.setText("");
            }
            // Read count and comment count. setCountText leaves the view unchanged when the value
            // is empty or not a whole number.
            setCountText(post.getNum(), typeNoPicViewHolder.mReadCount);
            setCountText(post.getGues_num(), typeNoPicViewHolder.mMessageCount);

            // The avatar is cached on disk, shows a placeholder while loading and is cut to a
            // circle by GlideCricleTransform.
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.placeholder(R.mipmap.icon_user_placeholder);
            options.transform(new GlideCricleTransform(context));
            Glide.with(context)
                    .load(post.getUser_img())
                    .apply(options)
                    .into(typeNoPicViewHolder.mIvHead);
            // PostClickListener does the same as the anonymous listeners in the other branches: it
            // passes the post and its bind-time position to the adapter's listener.
            typeNoPicViewHolder.itemView.setOnClickListener(new PostClickListener(this, post, position));
            // Posts without a link URL show the comment area and the comment count. Posts with a
            // link hide both.
            if (StringUtils.isEmpty(post.getLink_url())) {
                typeNoPicViewHolder.mLayoutComments.setVisibility(View.VISIBLE);
                typeNoPicViewHolder.mMessageCount.setVisibility(View.VISIBLE);

                // With no comments, the ticker is hidden and a placeholder invites the first
                // comment. Otherwise the ticker replaces the placeholder, and startScroll receives
                // a list already known to be non-empty.
                if (post.getGues_list() == null || post.getGues_list().size() == 0) {
                    typeNoPicViewHolder.autoText.setVisibility(View.GONE);
                    typeNoPicViewHolder.mLayoutHolder.setVisibility(View.VISIBLE);
                    typeNoPicViewHolder.mTxtClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendComment(post.getPost_id());
                        }
                    });
                } else {
                    typeNoPicViewHolder.autoText.setVisibility(View.VISIBLE);
                    typeNoPicViewHolder.mLayoutHolder.setVisibility(View.GONE);
                    startScroll(typeNoPicViewHolder.autoText, post.getGues_list());
                }
            }else {
                typeNoPicViewHolder.mMessageCount.setVisibility(View.GONE);
                typeNoPicViewHolder.mLayoutComments.setVisibility(View.GONE);
            }

        } else if (holder instanceof TypeLongPicViewHolder) {
            TypeLongPicViewHolder typeLongPicViewHolder = (TypeLongPicViewHolder) holder;
            // The long-picture layout sets the title unconditionally, even when it is empty or
            // null.
            typeLongPicViewHolder.mTitle.setText(post.getTitle());
            if (post.getPub_date() != null) {
                typeLongPicViewHolder.date.setText(DateUtils.formatEpochMillis(post.getPub_date(), "MM月dd日"));
            } else {
                typeLongPicViewHolder.date.setText("");
            }
            typeLongPicViewHolder.name.setText(post.getUser_name());
            setCountText(post.getNum(), typeLongPicViewHolder.read);
            setCountText(post.getGues_num(), typeLongPicViewHolder.message);

            // The post image and the avatar in this branch both use a 4-radius rounded corner
            // rather than a circle. bg_place_holder01 is shown while loading and on error.
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.placeholder(R.drawable.bg_place_holder01);
            options.error(R.drawable.bg_place_holder01);
            options.transform(new GlideRoundTransform(context, 4));
            Glide.with(context)
                    .load(post.getPhoto_url())
                    .apply(options) // 圆角图形
                    .into(typeLongPicViewHolder.mImageView);

            RequestOptions optionsHead = new RequestOptions();
            optionsHead.diskCacheStrategy(DiskCacheStrategy.ALL);
            optionsHead.placeholder(R.mipmap.icon_user_placeholder);
            optionsHead.error(R.drawable.bg_place_holder01);
            optionsHead.transform(new GlideRoundTransform(context, 4));
            Glide.with(context)
                    .load(post.getUser_img())
                    .apply(optionsHead) // 圆角图形
                    .into(typeLongPicViewHolder.head);
            typeLongPicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(post, position);
                }
            });

            // Same comment-area rule as in the text-only branch: a link URL hides comments and the
            // count.
            if (StringUtils.isEmpty(post.getLink_url())) {
                typeLongPicViewHolder.mLayoutComments.setVisibility(View.VISIBLE);
                typeLongPicViewHolder.message.setVisibility(View.VISIBLE);

                if (post.getGues_list() == null || post.getGues_list().size() == 0) {
                    typeLongPicViewHolder.autoText.setVisibility(View.GONE);
                    typeLongPicViewHolder.mLayoutHolder.setVisibility(View.VISIBLE);
                    typeLongPicViewHolder.mTxtClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendComment(post.getPost_id());
                        }
                    });
                } else {
                    typeLongPicViewHolder.autoText.setVisibility(View.VISIBLE);
                    typeLongPicViewHolder.mLayoutHolder.setVisibility(View.GONE);
                    startScroll(typeLongPicViewHolder.autoText, post.getGues_list());
                }
            } else {
                typeLongPicViewHolder.message.setVisibility(View.GONE);
                typeLongPicViewHolder.mLayoutComments.setVisibility(View.GONE);
            }
        } else if (holder instanceof TypeWithPicViewHolder) {
            TypeWithPicViewHolder typeWithPicViewHolder = (TypeWithPicViewHolder) holder;

            if (!StringUtils.isEmpty(post.getTitle())) {
                typeWithPicViewHolder.mTitle.setVisibility(View.VISIBLE);
                typeWithPicViewHolder.mTitle.setText(post.getTitle());
            } else {
                typeWithPicViewHolder.mTitle.setVisibility(View.GONE);
            }

            String content = post.getContent() != null ? post.getContent() : "";
            content = Html.fromHtml(content).toString().trim();
            typeWithPicViewHolder.mContent.setText(content);
            typeWithPicViewHolder.mName.setText(post.getUser_name());
            if (post.getPub_date() != null) {
                typeWithPicViewHolder.mDate.setText(DateUtils.formatEpochMillis(post.getPub_date(), "MM月dd日"));
            } else {
                typeWithPicViewHolder.mDate.setText("");
            }
            setCountText(post.getNum(), typeWithPicViewHolder.mReadCount);
            setCountText(post.getGues_num(), typeWithPicViewHolder.mMessageCount);

            // imageStyle 0 (TYPE_WITH_PIC) sizes the image to half the screen width less 35dp, at
            // a 177:113 ratio. Style 1 (TYPE_BIG_PIC) uses the full width less 30dp, at 346:185.
            // Example with a 1080px screen, where dpToPx gives 105 for 35 and 90 for 30: style 0
            // is 540 - 105 = 435 wide and 435 * 113 / 177 = 277 high; style 1 is 990 wide and 990
            // * 185 / 346 = 529 high.
            if (typeWithPicViewHolder.imageStyle == 0) {
                ViewGroup.LayoutParams imgLayoutParams = typeWithPicViewHolder.mImageView.getLayoutParams();
                imgLayoutParams.width = ScreenUtils.getScreenWidth(context) / 2 - ScreenUtils.dpToPx(context, 35);
                // Multiplying before dividing keeps the ratio. Dividing first, 113 / 177 is 0 in
                // integer arithmetic and the height would be 0.
                imgLayoutParams.height = imgLayoutParams.width * 113 / 177;
                typeWithPicViewHolder.mImageView.setLayoutParams(imgLayoutParams);
            } else {
                ViewGroup.LayoutParams imgLayoutParams = typeWithPicViewHolder.mImageView.getLayoutParams();
                imgLayoutParams.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 30);
                imgLayoutParams.height = imgLayoutParams.width * 185 / 346;
                typeWithPicViewHolder.mImageView.setLayoutParams(imgLayoutParams);
            }

            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.placeholder(R.drawable.bg_place_holder01);
            options.error(R.drawable.bg_place_holder01);
            options.transform(new GlideRoundTransform(context, 4));
            Glide.with(context)
                    .load(post.getPhoto_url())
                    .apply(options) // 圆角图形
                    .into(typeWithPicViewHolder.mImageView);

            RequestOptions optionsHead = new RequestOptions();
            optionsHead.diskCacheStrategy(DiskCacheStrategy.ALL);
            optionsHead.placeholder(R.mipmap.icon_user_placeholder);
            optionsHead.transform(new GlideCricleTransform(context));
            Glide.with(context)
                    .load(post.getUser_img())
                    .apply(optionsHead)
                    .into(typeWithPicViewHolder.mIvHead);

            typeWithPicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(post, position);
                }
            });

            if (StringUtils.isEmpty(post.getLink_url())) {
                typeWithPicViewHolder.mLayoutComments.setVisibility(View.VISIBLE);
                typeWithPicViewHolder.mMessageCount.setVisibility(View.VISIBLE);

                if (post.getGues_list() == null || post.getGues_list().size() == 0) {
                    typeWithPicViewHolder.autoText.setVisibility(View.GONE);
                    typeWithPicViewHolder.mLayoutHolder.setVisibility(View.VISIBLE);
                    typeWithPicViewHolder.mTxtClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendComment(post.getPost_id());
                        }
                    });
                } else {
                    typeWithPicViewHolder.autoText.setVisibility(View.VISIBLE);
                    typeWithPicViewHolder.mLayoutHolder.setVisibility(View.GONE);
                    startScroll(typeWithPicViewHolder.autoText, post.getGues_list());
                }
            }else {
                typeWithPicViewHolder.mMessageCount.setVisibility(View.GONE);
                typeWithPicViewHolder.mLayoutComments.setVisibility(View.GONE);
            }
        } else if (holder instanceof TypeThreePicViewHolder) {
            TypeThreePicViewHolder typeThreePicViewHolder = (TypeThreePicViewHolder) holder;

            if (!StringUtils.isEmpty(post.getTitle())) {
                typeThreePicViewHolder.mTitle.setVisibility(View.VISIBLE);
                typeThreePicViewHolder.mTitle.setText(post.getTitle());
            } else {
                typeThreePicViewHolder.mTitle.setVisibility(View.GONE);
            }
            typeThreePicViewHolder.mName.setText(post.getUser_name());
            if (post.getPub_date() != null) {
                typeThreePicViewHolder.mDate.setText(DateUtils.formatEpochMillis(post.getPub_date(), "MM月dd日"));
            } else {
                typeThreePicViewHolder.mDate.setText("");
            }
            setCountText(post.getNum(), typeThreePicViewHolder.mReadCount);
            setCountText(post.getGues_num(), typeThreePicViewHolder.mMessageCount);

            // Three equal columns share the screen width less 48dp, at a 110:83 ratio. Example: on
            // a 1080px screen where dpToPx gives 144 for 48, each image is (1080 - 144) / 3 = 312
            // wide and 312 * 83 / 110 = 235 high.
            int imgWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 48)) / 3;
            int imgHeight = imgWidth * 83 / 110;
            // Only the height is changed. The LayoutParams object taken from the first image is
            // set on all three, so they share that one object's width and height.
            ViewGroup.LayoutParams params = typeThreePicViewHolder.mImageView1.getLayoutParams();
            params.height = imgHeight;
            typeThreePicViewHolder.mImageView1.setLayoutParams(params);
            typeThreePicViewHolder.mImageView2.setLayoutParams(params);
            typeThreePicViewHolder.mImageView3.setLayoutParams(params);
            // A missing photo hides its slot with INVISIBLE rather than GONE, so the remaining
            // images keep their column positions.
            if (!StringUtils.isEmpty(post.getPhoto_url())) {
                typeThreePicViewHolder.mImageView1.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.placeholder(R.drawable.bg_place_holder01);
                options.error(R.drawable.bg_place_holder01);
                options.transform(new GlideRoundTransform(context, 4));
                options.fitCenter();
                Glide.with(context)
                        .load(post.getPhoto_url())
                        .apply(options) // 圆角图形
                        .into(typeThreePicViewHolder.mImageView1);
            } else {
                typeThreePicViewHolder.mImageView1.setVisibility(View.INVISIBLE);
            }
            // The second and third images set no disk-cache strategy, so Glide's default applies
            // to them.
            if (!StringUtils.isEmpty(post.getPhoto_two())) {
                typeThreePicViewHolder.mImageView2.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.bg_place_holder01);
                options.error(R.drawable.bg_place_holder01);
                options.transform(new GlideRoundTransform(context, 4));
                options.fitCenter();
                Glide.with(context)
                        .load(post.getPhoto_two())
                        .apply(options) // 圆角图形
                        .into(typeThreePicViewHolder.mImageView2);
            } else {
                typeThreePicViewHolder.mImageView2.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isEmpty(post.getPhoto_three())) {
                typeThreePicViewHolder.mImageView3.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.bg_place_holder01);
                options.error(R.drawable.bg_place_holder01);
                options.transform(new GlideRoundTransform(context, 4));
                options.fitCenter();
                Glide.with(context)
                        .load(post.getPhoto_three())
                        .apply(options) // 圆角图形
                        .into(typeThreePicViewHolder.mImageView3);
            } else {
                typeThreePicViewHolder.mImageView3.setVisibility(View.INVISIBLE);
            }
            RequestOptions optionsHead = new RequestOptions();
            optionsHead.diskCacheStrategy(DiskCacheStrategy.ALL);
            optionsHead.placeholder(R.mipmap.icon_user_placeholder);
            optionsHead.transform(new GlideCricleTransform(context));
            Glide.with(context)
                    .load(post.getUser_img())
                    .apply(optionsHead)
                    .into(typeThreePicViewHolder.mIvHead);
            typeThreePicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(post, position);
                }
            });
            if (StringUtils.isEmpty(post.getLink_url())) {
                typeThreePicViewHolder.mLayoutComments.setVisibility(View.VISIBLE);
                typeThreePicViewHolder.mMessageCount.setVisibility(View.VISIBLE);
                if (post.getGues_list() == null || post.getGues_list().size() == 0) {
                    typeThreePicViewHolder.autoText.setVisibility(View.GONE);
                    typeThreePicViewHolder.mLayoutHolder.setVisibility(View.VISIBLE);
                    typeThreePicViewHolder.mTxtClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendComment(post.getPost_id());
                        }
                    });
                } else {
                    typeThreePicViewHolder.autoText.setVisibility(View.VISIBLE);
                    typeThreePicViewHolder.mLayoutHolder.setVisibility(View.GONE);
                    startScroll(typeThreePicViewHolder.autoText, post.getGues_list());
                }
            }else {
                typeThreePicViewHolder.mMessageCount.setVisibility(View.GONE);
                typeThreePicViewHolder.mLayoutComments.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The only place context is set. Bind and click code can use it only after the first
        // holder exists.
        context = parent.getContext();
        this.viewType = viewType;
        TypeNoPicViewHolder holder = null;

        View view = null;
        // Each case returns immediately. getItemViewType yields only these six codes, so neither
        // the default branch nor the final null return is reached through this adapter.
        switch (viewType) {
            case TYPE_NO_PIC:
            case TYPE_UNKNOWN:
                view = LayoutInflater.from(context).inflate(R.layout.item_psot_no_pic, parent, false);
                return new TypeNoPicViewHolder(view);
            case TYPE_THREE_PIC:
                view = LayoutInflater.from(context).inflate(R.layout.item_post_three_pic, parent, false);
                return new TypeThreePicViewHolder(view);
            case TYPE_BIG_PIC:
                view = LayoutInflater.from(context).inflate(R.layout.item_post_big_pic, parent, false);
                // Big-picture rows reuse TypeWithPicViewHolder with style 1, which selects the
                // full-width sizing in onBindViewHolder.
                return new TypeWithPicViewHolder(view, 1);
            case TYPE_LONG_PIC:
                view = LayoutInflater.from(context).inflate(R.layout.item_post_long_pic, parent, false);
                return new TypeLongPicViewHolder(view);
            case TYPE_WITH_PIC:
                view = LayoutInflater.from(context).inflate(R.layout.item_post_with_pic, parent, false);
                return new TypeWithPicViewHolder(view, 0);
            default:
                break;
        }
        return holder;
    }

    /**
     * Holder for both text-only types. ButterKnife.bind fills the annotated fields through the
     * matching _ViewBinding class, so these fields must not be private and their ids must exist in
     * the inflated layout.
     */
    public class TypeNoPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView mTitle;
        @BindView(R.id.item_content)
        TextView mContent;
        @BindView(R.id.item_name)
        TextView mName;
        @BindView(R.id.item_date)
        TextView mDate;
        @BindView(R.id.item_read_count)
        TextView mReadCount;
        @BindView(R.id.item_message_count)
        TextView mMessageCount;
        @BindView(R.id.img_head)
        ImageView mIvHead;
        @BindView(R.id.item_ll_holder)
        LinearLayout mLayoutHolder;
        @BindView(R.id.item_tv_tips)
        AutoVerticalScrollTextView autoText;
        @BindView(R.id.item_text_click)
        TextView mTxtClick;
        @BindView(R.id.ll_comments)
        LinearLayout mLayoutComments;

        public TypeNoPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for both single-image types. The two layouts differ, but they bind the same set of
     * ids.
     */
    public class TypeWithPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView mTitle;
        @BindView(R.id.item_content)
        TextView mContent;
        @BindView(R.id.item_name)
        TextView mName;
        @BindView(R.id.item_date)
        TextView mDate;
        @BindView(R.id.item_message_count)
        TextView mMessageCount;
        @BindView(R.id.item_read_count)
        TextView mReadCount;
        @BindView(R.id.item_image)
        ImageView mImageView;
        @BindView(R.id.img_head)
        ImageView mIvHead;
        @BindView(R.id.item_ll_holder)
        LinearLayout mLayoutHolder;
        @BindView(R.id.item_tv_tips)
        AutoVerticalScrollTextView autoText;
        @BindView(R.id.item_text_click)
        TextView mTxtClick;
        @BindView(R.id.ll_comments)
        LinearLayout mLayoutComments;

        /**
         * Set to 0 for TYPE_WITH_PIC and 1 for TYPE_BIG_PIC at creation. A recycled holder keeps
         * its sizing rule because RecyclerView reuses holders only for the same view type.
         */
        public int imageStyle;

        public TypeWithPicViewHolder(View view, int style) {
            super(view);
            ButterKnife.bind(this, view);
            imageStyle = style;
        }
    }

    /**
     * Holder for posts with up to three images. Whether a field is declared before or after the
     * constructor makes no difference, since binding happens inside ButterKnife.bind.
     */
    public class TypeThreePicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView mTitle;

        public TypeThreePicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.item_name)
        TextView mName;
        @BindView(R.id.item_date)
        TextView mDate;
        @BindView(R.id.item_message_count)
        TextView mMessageCount;
        @BindView(R.id.item_read_count)
        TextView mReadCount;
        @BindView(R.id.item_image1)
        ImageView mImageView1;
        @BindView(R.id.item_image2)
        ImageView mImageView2;
        @BindView(R.id.item_image3)
        ImageView mImageView3;
        @BindView(R.id.img_head)
        ImageView mIvHead;
        @BindView(R.id.item_ll_holder)
        LinearLayout mLayoutHolder;
        @BindView(R.id.item_tv_tips)
        AutoVerticalScrollTextView autoText;
        @BindView(R.id.item_text_click)
        TextView mTxtClick;
        @BindView(R.id.ll_comments)
        LinearLayout mLayoutComments;
    }

    /**
     * Holder for long-picture posts. Its field names (head, name, date, message, read) differ from
     * the other holders, so onBindViewHolder fills it in its own branch.
     */
    public class TypeLongPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView mTitle;
        @BindView(R.id.item_image)
        ImageView mImageView;

        public TypeLongPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.img_head)
        ImageView head;
        @BindView(R.id.item_name)
        TextView name;
        @BindView(R.id.item_date)
        TextView date;
        @BindView(R.id.item_message_count)
        TextView message;
        @BindView(R.id.item_read_count)
        TextView read;
        @BindView(R.id.item_ll_holder)
        LinearLayout mLayoutHolder;
        @BindView(R.id.item_tv_tips)
        AutoVerticalScrollTextView autoText;
        @BindView(R.id.item_text_click)
        TextView mTxtClick;
        @BindView(R.id.ll_comments)
        LinearLayout mLayoutComments;
    }

    /**
     * 评论滚动
     */
    public final void startScroll(AutoVerticalScrollTextView autoText, List<PagedResponse.Comment> comments) {
        // Each call replaces this view's CommentScrollTask with a new one, which then reposts
        // itself every 3 s on the main handler. The list must be non-empty.
        Object previous = autoText.getTag(R.id.item_tv_tips);
        // Without this removal, a recycled row would keep the previous post's task running
        // alongside the new one, both writing to the same view.
        if (previous instanceof Runnable) {
            handler.removeCallbacks((Runnable) previous);
        }
        CommentScrollTask task = new CommentScrollTask(this, comments, autoText);
        autoText.setTag(R.id.item_tv_tips, task);
        // post runs the first comment on the next pass of the main loop rather than after a delay.
        handler.post(task);
    }

    /**
     * Base class for CommentScrollTask that holds the position in the comment list. Being an inner
     * class, each instance is tied to one adapter, and run does nothing here.
     */
    public class ScrollTask implements Runnable {
        public int index = 0;

        @Override
        public void run() {
        }
    }

    /**
     * Removes the pending messages whose what code is 0 from the shared handler.
     */
    public void stopScroll() {
        handler.removeMessages(0);
    }

    /**
     * An empty value returns early, and a value that is not a whole number is logged and skipped;
     * either way the view keeps its previous text. A number is shown exactly as given, so "1500"
     * displays "1500".
     */
    public final void setCountText(String text, TextView textView) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        try {
            if (Long.parseLong(text) > 999) {
                textView.setText(text);
            } else {
                textView.setText(text);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row. Passing null empties
     * the RecyclerView through getItemCount.
     */
    public void setItems(List<PagedResponse.Post> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 发表留言
     */
    public final void sendComment(String id) {
        // Enterprise users go to SendCommentsActivity with the post id under "post_id". Users who
        // are not logged in go to login. A logged-in user who is not an enterprise user is asked
        // to join a union.
        if (GhApplication.isEnterpriseUser(context)) {
            Intent intent = new Intent(context, SendCommentsActivity.class);
            intent.putExtra("post_id", id);
            context.startActivity(intent);
        } else {
            if (!GhApplication.isLoggedIn(context)) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                showJoinGroupDialog();
            }
        }
    }

    /**
     * Asks the user to join a union. The dialog's title is hidden, and the submit button dismisses
     * it and opens CompleteMessageActivity. Cancel or a touch outside only dismisses it. The
     * dialog is built from context, which onCreateViewHolder must already have set.
     */
    public final void showJoinGroupDialog() {
        final CommonDialog dialog = new CommonDialog(context, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                context.startActivity(new Intent(context,CompleteMessageActivity.class));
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
}
