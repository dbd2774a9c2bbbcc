/*
 * Drives a community screen with a banner carousel above a paged list of posts, both fetched from
 * the server when the view is set up and again on pull-to-refresh. The banner and post requests
 * run side by side. Two completion flags make sure the refresh and load-more indicators stop only
 * after both have answered. Clicks on a banner or a post are routed by the item's link_type string
 * to a web page, a post detail, a mall page or a weekly-discount screen. Most routes first send
 * users who are not logged in to login, and send users who are logged in but not enterprise users
 * to a join dialog. The post list, page number, total count and request map are shared between the
 * load, load-more, refresh and single-post update paths.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebShareActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.DiscountOfWeekActivity;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.home.activity.SendPostActivity;
import com.velvoza.hanggongefamily.home.adapter.CommunityCornerAdapter;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.utils.GlideRoundTransform;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.map.BaseFragment;
import app.map.GhKeys;
import app.data.UserBean;
import app.model.ArticleItem;
import app.model.PagedResponse;
import app.net.request.HttpRequest;
import listener.BannerLoadListener;
import listener.ItemClickListener;
import app.util.Logger;
import model.PostListResponse;
import app.family.model.UrlBean;
import app.net.HttpCallback;
import repository.BannerRepository;
import app.util2.StringUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The fragment is its own listener for post clicks, pull-to-refresh, load-more and banner results,
 * so every callback below reads and writes the same fields.
 */
public class CommunityCornerFragment extends BaseFragment implements ItemClickListener<PostListResponse.Post>, com.aspsine.swipetoloadlayout.OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener, BannerLoadListener {

    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause.
     */
    public static final String TAG = "CommunityCornerFragment";
    /**
     * One-based page sent by loadPostList. onLoadMore increments it, onRefresh resets it to 1, and
     * a failed further page decrements it again.
     */
    public int pageNum = 1;
    /**
     * Holds every page loaded so far, in arrival order. It is created in initRecyclerView, so it
     * is null until initViews runs, and the adapter receives this same instance.
     */
    public List<PostListResponse.Post> postList;
    /**
     * A single map reused by loadPostList and refreshPostAt. Each of them clears it first, so one
     * request's entries replace the other's.
     */
    public Map<String,String> requestParams;
    /**
     * Total number of posts reported by the last successful post response. onLoadMore compares it
     * with postList.size() to decide whether another page exists.
     */
    public int totalCount;

    @BindView(R.id.tv_place_holder)
    TextView tvPlaceHolder;

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * Attaches an empty argument bundle; nothing in this fragment reads arguments back.
     */
    public static CommunityCornerFragment newInstance() {

        Bundle args = new Bundle();

        CommunityCornerFragment fragment = new CommunityCornerFragment();

        fragment.setArguments(args);

        return fragment;

    }

    /**
     * Renders postList and reports row clicks back to this fragment through onItemClick.
     */
    public CommunityCornerAdapter adapter;

    public int clickedPosition;

    /**
     * Becomes true only once a non-empty banner list has arrived. After that, onRefresh stops
     * reloading banners, so the carousel keeps the images it was first given.
     */
    public boolean bannerLoaded;

    /**
     * Starts false. It is set true when the banner request succeeds or fails and reset to false
     * when onRefresh re-requests banners.
     */
    public boolean bannerFinished;

    /**
     * Starts false. It is set true when the post request answers either way and reset to false by
     * onRefresh.
     */
    public boolean postsFinished;

    // Stops the refresh and load-more indicators once both the banner and the post requests have finished
    public final void checkLoadingDone() {
        // If the banner answers first, bannerFinished is true but postsFinished is still false, so
        // nothing stops until the post callback calls this method again.
        if (this.bannerFinished && this.postsFinished) {
            dismissLoadingDialog();
            // The layout reference is checked before each use, and each indicator is switched off
            // only if it is currently running.
            if (this.mLoadLayout != null && this.mLoadLayout.isRefreshing()) {
                this.mLoadLayout.setRefreshing(false);
            }
            if (this.mLoadLayout != null && this.mLoadLayout.isLoadingMore()) {
                this.mLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_corner;
    }

    /**
     * initRecyclerView must run before refreshData, because loadPostList writes into requestParams
     * and postList, which are created there.
     */
    @Override
    public void initViews() {

        initToolBar();

        initRecyclerView();

        refreshData();

    }

    public final void initToolBar() {

        mToolBar.setTitle("");

    }

    public final void refreshData() {

        // This loading indicator is dismissed by checkLoadingDone once both requests have
        // finished.
        showLoadingCancelable(false);

        // The banner and post requests are both started without waiting for each other. The
        // completion flags make the order in which they answer irrelevant.
        loadBanners();

        loadPostList();

    }

    /**
     * 初始化轮播图
     */
    public final void initBanner(final List<ArticleItem> bannerList) {

        // Image URLs are kept in the same order as bannerList, so carousel index i in the click
        // listener maps back to bannerList.get(i).
        List<String> bannerImage = new ArrayList<>();

        for (int i = 0; i < bannerList.size(); i++) {
            bannerImage.add(bannerList.get(i).photo_url);
        }

        mBanner.setBannerStyle(1);

        // Each slide is loaded with Glide, stretched to fill the view, shown with a placeholder
        // until ready and given rounded corners of 4. It is disk-cached in both source and
        // transformed form.
        mBanner.setImageLoader(new com.youth.banner.loader.ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();

                options.placeholder(R.drawable.bg_place_holder02);

                options.transform(new GlideRoundTransform(context, 4));

                options.diskCacheStrategy(DiskCacheStrategy.ALL);

                com.bumptech.glide.Glide.with(context).load(path).apply(options).into(imageView);

            }

        });

        mBanner.setImages(bannerImage);

        mBanner.isAutoPlay(true);

        // Each slide stays for 3000 milliseconds before auto-play advances.
        mBanner.setDelayTime(3000);

        mBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {

            @Override
            public void OnBannerClick(int i) {

                // bannerList is the list captured when initBanner was called, so the index
                // resolves against those items.
                ArticleItem item = bannerList.get(i);

                CommunityCornerFragment.this.handleBannerClick(item);

            }

        });

        // start is called last so that the images, loader, delay and click listener set above are
        // all in place when the carousel begins.
        mBanner.start();

    }

    /**
     * The click is always reported through requestPostAction before the item's link_type is
     * checked. Type 1 opens WebShareActivity with no login check. The other listed types send
     * users who are not logged in to LoginActivity, and send logged-in users who are not
     * enterprise users to the join dialog. Any other type only reports the click. link_type must
     * not be null, because equals is called on it.
     */
    public final void handleBannerClick(ArticleItem item) {

        requestPostAction(item.id);

        if (item.link_type.equals("1")) {

            Intent intent = new Intent(CommunityCornerFragment.this.getContext(), WebShareActivity.class);

            intent.putExtra("url", item.lj_url);

            CommunityCornerFragment.this.startActivity(intent);

        } else if (item.link_type.equals("2")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.showJoinGuildDialog();

            } else {

                UserBean currentUser = UserSession.getUser(CommunityCornerFragment.this.getContext());

                // The query string is built from the user's cert_no, name and mobile. For cert_no
                // A, name B and mobile C, it becomes sfz=A&xm=B&sjh=C&, and head_url becomes
                // lj_url followed by ? and that string.
                String param = "";

                param = param.concat("sfz=").concat(currentUser.cert_no);

                param = param.concat("&xm=").concat(currentUser.name);

                param = param.concat("&sjh=").concat(currentUser.mobile).concat("&");

                Intent intent = new Intent(CommunityCornerFragment.this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("isFixedUrl", false);

                intent.putExtra("is_share", true);

                intent.putExtra("", item.id);

                intent.putExtra("head_url", item.lj_url.concat("?").concat(param));

                CommunityCornerFragment.this.startActivity(intent);

            }
        } else if (item.link_type.equals("3")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(CommunityCornerFragment.this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                // Type 3 appends /? where types 4, 5, 6 and 7 append ?. For lj_url p, this gives
                // p/? instead of p?.
                intent.putExtra("head_url", item.lj_url.concat("/?"));

                intent.putExtra("is_share", true);

                intent.putExtra("sign", "");

                CommunityCornerFragment.this.startActivity(intent);

            }
        } else if (item.link_type.equals("4")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(CommunityCornerFragment.this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("head_url", item.lj_url.concat("?"));

                intent.putExtra("is_share", true);

                intent.putExtra("sign", "");

                CommunityCornerFragment.this.startActivity(intent);

            }
        } else if (item.link_type.equals("5")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(CommunityCornerFragment.this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("head_url", item.lj_url.concat("?"));

                intent.putExtra("is_share", true);

                intent.putExtra("sign", "");

                CommunityCornerFragment.this.startActivity(intent);

            }
        } else if (item.link_type.equals("6")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(CommunityCornerFragment.this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("head_url", item.lj_url.concat("?"));

                intent.putExtra("is_share", true);

                intent.putExtra("sign", "");

                // Type 6 matches types 4, 5 and 7 except for this extra video flag.
                intent.putExtra("video", true);

                CommunityCornerFragment.this.startActivity(intent);

            }
        } else if (item.link_type.equals("7")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(CommunityCornerFragment.this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("head_url", item.lj_url.concat("?"));

                intent.putExtra("is_share", true);

                intent.putExtra("sign", "");

                CommunityCornerFragment.this.startActivity(intent);

            }
        } else if (item.link_type.equals("8")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                Intent intent = new Intent(CommunityCornerFragment.this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                String url;

                // The separator is chosen so that parameters can be appended later. For example,
                // a?x=1 becomes a?x=1&, while a becomes a?.
                if (item.lj_url.contains("?")) {
                    url = item.lj_url + "&";
                } else {
                    url = item.lj_url + "?";
                }

                intent.putExtra("head_url", url);

                intent.putExtra("sign_mode", "2");

                intent.putExtra("", true);

                // Unlike the other web routes, this one passes sign_mode 2 and turns sharing off.
                intent.putExtra("is_share", false);

                CommunityCornerFragment.this.startActivity(intent);

            } else {
                CommunityCornerFragment.this.showJoinGuildDialog();
            }
        } else if (item.link_type.equals("9")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), DiscountOfWeekActivity.class));

            } else {
                CommunityCornerFragment.this.showJoinGuildDialog();
            }

        } else if (item.link_type.equals("10")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                String url = item.lj_url;

                // The post id is taken from four characters past the last question mark. For a
                // link ending detail?id=123, the skipped characters are ?id= and the id becomes
                // 123.
                String postId = url.substring(url.lastIndexOf("?") + 4);

                Intent intent = new Intent(CommunityCornerFragment.this.getContext(), PostDetailActivity.class);

                intent.putExtra("id", postId);

                CommunityCornerFragment.this.startActivity(intent);
            } else {

                CommunityCornerFragment.this.showJoinGuildDialog();

            }

        } else if (item.link_type.equals("14")) {

            if (!GhApplication.isLoggedIn(CommunityCornerFragment.this.getContext())) {

                CommunityCornerFragment.this.startActivity(new Intent(CommunityCornerFragment.this.getContext(), LoginActivity.class));

            } else if (GhApplication.isEnterpriseUser(CommunityCornerFragment.this.getContext())) {

                // Type 14 passes lj_url itself as the activity id, with mall type 10.
                Intent intent = new Intent(CommunityCornerFragment.this.getContext(), IntegralMallWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("type", "10");

                intent.putExtra("activityId", item.lj_url);

                CommunityCornerFragment.this.startActivity(intent);
            } else {

                CommunityCornerFragment.this.showJoinGuildDialog();

            }

        }

    }

    /**
     * Creates the shared request map and post list, then registers this fragment for refresh and
     * load-more. Up to 100 off-screen rows are kept in the view cache, and rows are separated by a
     * divider of height 18.
     */
    public final void initRecyclerView() {

        requestParams = new HashMap<>();

        mLoadLayout.setOnRefreshListener(this);

        mLoadLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, false));

        mRecyclerView.setItemViewCacheSize(100);

        RecyclerViewDivider divider = new RecyclerViewDivider(getContext());

        divider.setDividerHeight(18);

        mRecyclerView.addItemDecoration(divider);

        postList = new ArrayList<>();

        // The adapter and the fragment share one list instance, so appending to postList changes
        // what the adapter holds.
        adapter = new CommunityCornerAdapter(this.postList, this);

        mRecyclerView.setAdapter(adapter);

    }

    /**
     * The link_url is checked before link_type. A post without a link opens PostDetailActivity
     * with its id and linkNewWindow set to true. Otherwise, type 1 opens CommonWebActivity with no
     * login check, and the remaining listed types require login and an enterprise user. Unlike
     * banner clicks, post clicks send no click report, and unlisted types do nothing.
     */
    @Override
    public void onItemClick(PostListResponse.Post item, int postion) {

        if (StringUtils.isEmpty(item.getLink_url())) {

            Intent intent = new Intent(this.getContext(), PostDetailActivity.class);

            intent.putExtra("id", item.getPost_id());

            intent.putExtra("linkNewWindow", true);

            this.startActivity(intent);

        } else if (item.getLink_type().equals("3")) {

            if (!GhApplication.isLoggedIn(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(this.getContext())) {

                this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("", item.getPost_id());

                intent.putExtra("is_share", true);

                intent.putExtra("sign", "");

                intent.putExtra("head_url", item.getLink_url().concat("?"));

                this.startActivity(intent);

            }
        } else if (item.getLink_type().equals("2")) {

            if (!GhApplication.isLoggedIn(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(this.getContext())) {

                this.showJoinGuildDialog();

            } else {

                UserBean currentUser = UserSession.getUser(this.getContext());

                String param = "";

                param = param.concat("sfz=").concat(currentUser.cert_no);

                param = param.concat("&xm=").concat(currentUser.name);

                param = param.concat("&sjh=").concat(currentUser.mobile).concat("&");

                Intent intent = new Intent(this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                // This uses the same sfz, xm and sjh query string as the banner route for type 2.
                intent.putExtra("head_url", item.getLink_url().concat("?").concat(param));//加参数

                intent.putExtra("isFixedUrl", false);

                intent.putExtra("is_share", true);

                this.startActivity(intent);

            }
        } else if (item.getLink_type().equals("1")) {

            Intent intent = new Intent(this.getContext(), CommonWebActivity.class);

            intent.putExtra("url", item.getLink_url());

            this.startActivity(intent);

        } else if (item.getLink_type().equals("4")) {

            if (!GhApplication.isLoggedIn(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(this.getContext())) {

                this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("head_url", item.getLink_url().concat("?"));

                intent.putExtra("", item.getPost_id());

                intent.putExtra("sign", "");

                intent.putExtra("is_share", true);

                this.startActivity(intent);

            }
        } else if (item.getLink_type().equals("5")) {

            if (!GhApplication.isLoggedIn(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(this.getContext())) {

                this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("head_url", item.getLink_url().concat("?"));

                intent.putExtra("", item.getPost_id());

                intent.putExtra("sign", "");

                intent.putExtra("is_share", true);

                this.startActivity(intent);

            }
        } else if (item.getLink_type().equals("6")) {

            if (!GhApplication.isLoggedIn(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(this.getContext())) {

                this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("head_url", item.getLink_url().concat("?"));

                intent.putExtra("", item.getPost_id());

                intent.putExtra("sign", "");

                intent.putExtra("is_share", true);

                intent.putExtra("video", true);

                this.startActivity(intent);

            }
        } else if (item.getLink_type().equals("7")) {

            if (!GhApplication.isLoggedIn(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), LoginActivity.class));

            } else if (!GhApplication.isEnterpriseUser(this.getContext())) {

                this.showJoinGuildDialog();

            } else {

                Intent intent = new Intent(this.getContext(), UnionWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("head_url", item.getLink_url().concat("?"));

                intent.putExtra("", item.getPost_id());

                intent.putExtra("sign", "");

                intent.putExtra("is_share", true);

                this.startActivity(intent);

            }
        } else if (item.getLink_type().equals("8")) {

            if (!GhApplication.isLoggedIn(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), LoginActivity.class));

            } else if (GhApplication.isEnterpriseUser(this.getContext())) {

                String url = item.getLink_url();

                // The second-to-last path segment becomes the activity id. For a link ending
                // act/42/index, urlDir ends act/42 and activityId is 42.
                String urlDir = url.substring(0, url.lastIndexOf("/"));

                String activityId = urlDir.substring(urlDir.lastIndexOf("/") + 1);

                Intent intent = new Intent(this.getContext(), IntegralMallWebActivity.class);

                intent.putExtra("title", "");

                intent.putExtra("url", "");

                // Posts of type 8 open the mall with type 3 and a parsed id, whereas banners of
                // type 8 open a web page.
                intent.putExtra("type", "3");

                intent.putExtra("activityId", activityId);

                this.startActivity(intent);
            } else {

                this.showJoinGuildDialog();

            }
        } else if (item.getLink_type().equals("9")) {

            if (!GhApplication.isLoggedIn(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), LoginActivity.class));

            } else if (GhApplication.isEnterpriseUser(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), DiscountOfWeekActivity.class));

            } else {
                this.showJoinGuildDialog();
            }

        } else if (item.getLink_type().equals("10")) {

            if (!GhApplication.isLoggedIn(this.getContext())) {

                this.startActivity(new Intent(this.getContext(), LoginActivity.class));

            } else if (GhApplication.isEnterpriseUser(this.getContext())) {

                String url = item.getLink_url();

                String postId = url.substring(url.lastIndexOf("?") + 4);

                Intent intent = new Intent(this.getContext(), PostDetailActivity.class);

                intent.putExtra("id", postId);

                this.startActivity(intent);

            } else {
                this.showJoinGuildDialog();
            }

        }

    }

    /**
     * Results come back to this fragment through onDataLoaded or onLoadFailed.
     */
    public final void loadBanners() {

        BannerRepository.getInstance().loadBanners(this, 3);

    }

    @Override
    public void onDataLoaded(PagedResponse<ArticleItem> response) {

        // A null or empty list leaves the carousel as it is and bannerLoaded false, so the next
        // pull-to-refresh asks for banners again.
        if (null != response.list && response.list.size() != 0) {

            bannerLoaded = true;

            initBanner(response.list);

        }

        // The flag is set whether or not the list had items, so an empty answer still lets the
        // indicators stop.
        bannerFinished = true;

        checkLoadingDone();

    }

    @Override
    public void onLoadFailed(String message) {

        // A failed banner request counts as finished, so the post request alone decides when the
        // indicators stop.
        bannerFinished = true;

        checkLoadingDone();

    }

    /**
     * Requests one page of 10 posts for the logged-in user with type 0. For example, page_num 3
     * covers posts 21 to 30, and each successful page is appended to postList.
     */
    public final void loadPostList() {

        requestParams.clear();

        requestParams.put("login_name", GhApplication.getLoginName(this.getContext()));

        requestParams.put("type", "0");

        requestParams.put("page_size", "10");

        requestParams.put("page_num", String.valueOf(pageNum));

        //加载数据
        new HttpRequest.RequestBuilder()

                .url(ApiConfig.SERVER_URL)

                .tag("AC/AC10")

                .params(requestParams)

                .execute(new HttpCallback<PostListResponse>() {

                    @Override
                    public void onSuccess(PostListResponse response) {
                        // The flag is set and checkLoadingDone runs before the result code is
                        // examined, so the indicators stop even when the server reports a non-zero
                        // result. totalCount is stored in either case.
                        postsFinished = true;

                        totalCount = response.getTotal_count();//保存总条数

                        checkLoadingDone();

                        if (response.getResult().equals("0")) {

                            if (response.getList() != null && response.getList().size() != 0) {

                                adapter.stopScroll();

                                // The new page is added to the accumulated list, and that same
                                // list is then handed back to the adapter.
                                postList.addAll(response.getList());

                                adapter.setItems(postList);

                            } else {

                                // An empty page hides the list behind the placeholder only when
                                // nothing has been loaded yet. Otherwise the rows already shown
                                // stay and a toast appears.
                                if (postList.size() == 0) {

                                    setPlaceholderText("");

                                } else {

                                    CommunityCornerFragment.this.showToast("");

                                }

                            }

                        } else {

                            // A non-zero result swaps the list for the placeholder even if earlier
                            // pages are on screen.
                            setPlaceholderText("请检查网络后重试");

                        }

                    }

                    @Override
                    public void onError(String message) {

                        postsFinished = true;

                        // If the very first page fails, there is nothing to keep, so the
                        // placeholder replaces the list.
                        if (postList.size() == 0) {

                            setPlaceholderText("请检查网络后重试");

                        } else {

                            // a further page failed: the posts shown stay, and the next load asks for that page again
                            pageNum--;

                            CommunityCornerFragment.this.showToast("请检查网络后重试");

                        }

                        // This runs after the page adjustment above, so the indicators stop only
                        // once the state is consistent for a retry.
                        checkLoadingDone();

                    }

                });

    }

    /**
     * Makes the list visible and hides the placeholder, which is the reverse of
     * setPlaceholderText. onRefresh calls it so that a previous placeholder gives way before
     * reloading.
     */
    public final void showList() {
        this.mRecyclerView.setVisibility(View.VISIBLE);
        this.tvPlaceHolder.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the given text in its place.
     */
    public final void setPlaceholderText(String placeholder) {
        this.mRecyclerView.setVisibility(View.GONE);
        this.tvPlaceHolder.setVisibility(View.VISIBLE);
        this.tvPlaceHolder.setText(placeholder);
    }

    /**
     * A further page is requested only while the server total exceeds the loaded count. For
     * example, with a total of 25 and 20 loaded, pageNum goes from 2 to 3. postsFinished stays
     * true from the earlier load, so the indicator can clear when this page answers. If there are
     * no more pages, the indicator stops, and a toast appears only when the total is non-zero.
     */
    @Override
    public void onLoadMore() {

        if (totalCount > postList.size()) {

            pageNum++;

            loadPostList();

        } else {

            if (totalCount == 0) {

                stopLoading(mLoadLayout);

            } else {

                stopLoading(mLoadLayout);

                showToast("");

            }

        }

    }

    /**
     * On submit, the dialog closes and CompleteMessageActivity opens. Cancel or a touch outside
     * only closes the dialog.
     */
    @Override
    public void showJoinGuildDialog() {

        CommonDialog dialog = new CommonDialog(this.getContext(), "", "您需要加入工会才能使用本功能，请先加入自己的工会。");

        dialog.hideTitle();

        dialog.setSubmitText("");

        dialog.setSubmitClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

                startActivity(new Intent(getContext(), CompleteMessageActivity.class));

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

    /**
     * The enterprise check comes before the login check here. An enterprise user records the
     * send-post analytics event and opens SendPostActivity, another logged-in user gets the join
     * dialog, and anyone else is sent to login.
     */
    @OnClick(R.id.tv_send)
    public void sendPost() {

        if (GhApplication.isEnterpriseUser(this.getContext())) {

            MobclickAgent.onEvent(this.getContext(), GhKeys.EVENT_SEND_POST);

            Intent intent = new Intent(this.getContext(), SendPostActivity.class);

            intent.putExtra("talk_style", "");

            this.startActivity(intent);

        } else if (GhApplication.isLoggedIn(this.getContext())) {
            showJoinGuildDialog();
        } else {

            this.startActivity(new Intent(this.getContext(), LoginActivity.class));

        }

    }

    public final void requestPostAction(String articleId) {
        // Sends the clicked banner item to the server

        String user_id = GhApplication.getLoginName(getActivity());

        // The user id comes from the login name, and the id is the clicked banner item's id.
        Map<String, String> params = new HashMap<>();

        params.put("user_id", user_id);

        params.put("id", articleId);

        new HttpRequest.RequestBuilder()

                .url(ApiConfig.SERVER_URL)

                .tag("OP/OP31")

                .params(params)

                .execute(new HttpCallback<UrlBean>() {

                    @Override
                    public void onSuccess(UrlBean bean) {

                        // Both outcomes close the loading dialog. A result of 0 only logs the
                        // message, while any other result or a request error shows a toast.
                        dismissLoadingDialog();

                        if (bean.result.equals("0")) {
                            Logger.info("", bean.msg);

                        } else {

                            showToast(bean.msg);

                        }

                    }

                    @Override
                    public void onError(String message) {

                        CommunityCornerFragment.this.dismissLoadingDialog();

                        CommunityCornerFragment.this.showToast(message);

                    }

                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause pair the page start and end under TAG. The community event is also
        // recorded each time the fragment resumes.
        MobclickAgent.onPageStart(CommunityCornerFragment.TAG);
        MobclickAgent.onEvent(getActivity(), GhKeys.EVENT_COMMUNITY_CORNER);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(CommunityCornerFragment.TAG);
    }

    @Override
    public void onRefresh() {
        // The accumulated posts are cleared and paging restarts at page 1 before the new request
        // goes out.
        this.postList.clear();
        showList();
        this.pageNum = 1;
        // Banners are re-requested only if none have loaded yet. Otherwise bannerFinished stays
        // true and only the posts decide when the indicators stop.
        if (!this.bannerLoaded) {
            this.bannerFinished = false;
            loadBanners();
        }
        // The flag is reset before the request starts, so checkLoadingDone waits for this response
        // and not the previous one.
        this.postsFinished = false;
        loadPostList();
    }

    /**
     * Re-fetches one post by id and overwrites its title, photo_url and post_id in place.
     * notifyItemChanged then redraws only that row. The position must be a valid index into
     * postList both when this is called and when the response arrives. Clearing requestParams here
     * also removes the page parameters set by loadPostList.
     */
    public final void refreshPostAt(final int position) {

        requestParams.clear();

        requestParams.put("post_id", String.valueOf(postList.get(position).getPost_id()));

        new HttpRequest.RequestBuilder()

                .url(ApiConfig.SERVER_URL)

                .tag("")

                .params(requestParams)

                .execute(new HttpCallback<String>() {

                    @Override
                    public void onSuccess(String responseText) {

                        try {

                            JSONObject json = new JSONObject(responseText);

                            // getString throws JSONException when a key is missing. The exception
                            // is caught below and printed, and the post is left unchanged.
                            String result = json.getString("result");

                            if ("0".equals(result)) {

                                String title = json.getString("title");

                                String photo = json.getString("photo_url");

                                String postId = json.getString("post_id");

                                PostListResponse.Post post = postList.get(position);

                                post.setTitle(title);

                                post.setPhoto_url(photo);

                                post.setPost_id(postId);

                                // The position captured at call time is used, so the same row that
                                // was read is the one marked changed.
                                mRecyclerView.getAdapter()

                                        .notifyItemChanged(position);

                            }

                        } catch (JSONException e) {

                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onError(String message) {

                        // A failure stops the indicator on the swipe layout and shows the error
                        // message as a toast.
                        stopLoading(mLoadLayout);

                        showToast(message);

                    }

                });

    }

}
