/*
 * Opens AllFunctionActivity, TipsListActivity, ActivityFragment and CommunityCornerFragment
 * against StandInServer and checks their lists, paging, kind filter, failure handling and banner
 * links. Expected values come from the server's seeded lists through seed, and fragments are
 * attached to a bare FragmentActivity by hosted. The three tests that change server state, by
 * swapping a handler or adding rows, undo it in a finally block so later tests see the seeded data
 * again. Each test starts with an empty ActivityStack and a new signed-in member.
 */
package com.velvoza.hanggongefamily.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.adapter.ActRvAdapter;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.home.activity.AllFunctionActivity;
import com.velvoza.hanggongefamily.home.activity.TipsListActivity;
import com.velvoza.hanggongefamily.home.fragment.ActivityFragment;
import com.velvoza.hanggongefamily.home.fragment.CommunityCornerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ArticleItem;
import app.util2.UserSession;
import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** The four home/ screens nothing in the program starts, opened as a host would open them. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Before
    public void signIn() {
        // Activities left in the shared stack by earlier tests are dropped first.
        app.util2.ActivityStack.getInstance().activities.clear();
        SignedIn.member(SignedIn.newCertNo());
    }

    private static List<Map<String, Object>> seed(String list) {
        // Returns the seeded rows of the named list, used as the expected counts and fields.
        return StandInServer.ensureStarted().state.seedList(list);
    }

    private static View hosted(Fragment page) {
        // A plain FragmentActivity is the host; commitNow attaches the fragment into
        // android.R.id.content synchronously, so its view has been created by the time getView is
        // called.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void allFunctionsShowTheHomeIcons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllFunctionActivity.class);
        AllFunctionActivity a = Robolectric.buildActivity(AllFunctionActivity.class, intent).setup().get();
        List<Map<String, Object>> icons = seed("icons");
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // The grid should end up with one cell per seeded icon.
        Wait.until(() -> grid.getAdapter().getItemCount() == icons.size());
        // functionList keeps the seeded order, checked on the first icon's name.
        assertEquals(icons.get(0).get("icon_name"), a.functionList.get(0).icon_name);
    }

    @Test
    public void noticesArePagedAndLoadingMoreSaysWhenThereAreNoMore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsListActivity.class);
        TipsListActivity a = Robolectric.buildActivity(TipsListActivity.class, intent).setup().get();
        // The first page holds the single seeded notice.
        Wait.until(() -> a.newsList.size() == 1);
        assertEquals(seed("notices").get(0).get("title"), a.newsList.get(0).title);

        SwipeToLoadLayout swipe = a.findViewById(R.id.swipe_layout);
        // setLoadingMore(true) fires the page's load-more callback as a pull-up would; pageNum
        // then reads 2, and the latest toast must be the no-more message.
        swipe.setLoadingMore(true);
        Wait.until(() -> !swipe.isLoadingMore());
        assertEquals(2, a.pageNum);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // A refresh reloads from the first page and replaces the list, so it holds one notice
        // again, not two.
        swipe.setRefreshing(true);
        Wait.until(() -> !swipe.isRefreshing());
        assertEquals(1, a.newsList.size());
    }

    /** Opens the activities page's kind filter, as a tap on it does, and lays its options out. */
    private static RecyclerView kinds(View v) {
        // The popup is opened by a tap on ll_classify and fetched as the latest PopupWindow
        // Robolectric recorded.
        Tap.on(v.findViewById(R.id.ll_classify));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = popup.getContentView().findViewById(R.id.recycler_view_popup);
        // Measuring EXACTLY at 720 by 400 px and laying out creates the option view holders that
        // findViewHolderForAdapterPosition returns.
        options.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 720, 400);
        return options;
    }

    @Test
    public void activitiesAreFilteredByTheChosenKindUntilARefresh() {
        ActivityFragment page = ActivityFragment.newInstance();
        View v = hosted(page);
        ActRvAdapter list = (ActRvAdapter) ((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter();
        // Waits for both seeded activities and for the loading dialog to close, so the filter's
        // reload doesn't overlap the first load.
        Wait.until(() -> list.items.size() == 2 && !page.loadingDialog.isShowing());

        RecyclerView options = kinds(v);
        // The option at position 1 is the kind the tap below chooses.
        assertEquals("亲子", page.filterOptions.get(1).name);
        // Kept to check afterwards that choosing a kind dismissed the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Tap.on(options.findViewHolderForAdapterPosition(1).itemView);

        // Filtering reloads the list down to the single activity of that kind, and txt_classify
        // shows the kind's name.
        Wait.until(() -> list.items.size() == 1 && !page.loadingDialog.isShowing());
        assertEquals("亲子手工课堂", list.items.get(0).name);
        assertEquals("亲子", ((TextView) v.findViewById(R.id.txt_classify)).getText().toString());
        assertTrue(!popup.isShowing());

        SwipeToLoadLayout swipe = v.findViewById(R.id.swipe_layout);
        // A refresh drops the chosen kind: both activities come back and txt_classify is emptied.
        swipe.setRefreshing(true);
        Wait.until(() -> list.items.size() == 2 && !swipe.isRefreshing());
        assertEquals("", ((TextView) v.findViewById(R.id.txt_classify)).getText().toString());
    }

    @Test
    public void aKindChosenAfterLoadingMoreShowsTheFirstPageOfThatKind() {
        ActivityFragment page = ActivityFragment.newInstance();
        View v = hosted(page);
        ActRvAdapter list = (ActRvAdapter) ((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter();
        Wait.until(() -> list.items.size() == 2 && !page.loadingDialog.isShowing());
        SwipeToLoadLayout swipe = v.findViewById(R.id.swipe_layout);
        // Loading more first moves the page number past 1; a kind chosen afterwards must still
        // reload from the first page, giving one item rather than none or an appended list.
        swipe.setLoadingMore(true);
        Wait.until(() -> !swipe.isLoadingMore());

        Tap.on(kinds(v).findViewHolderForAdapterPosition(1).itemView);
        Wait.until(() -> !page.loadingDialog.isShowing());
        assertEquals(1, list.items.size());
        assertEquals("亲子手工课堂", list.items.get(0).name);
    }

    @Test
    public void activitiesStayShownWhenAFurtherPageFails() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // The current /AC/AC03 handler is kept so the finally block can put it back.
        StandInServer.Handler acts = server.handler("/AC/AC03");
        try {
            ActivityFragment page = ActivityFragment.newInstance();
            View v = hosted(page);
            ActRvAdapter list = (ActRvAdapter) ((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter();
            Wait.until(() -> list.items.size() == 2 && !page.loadingDialog.isShowing());
            // the second page doesn't come through
            server.handle("/AC/AC03", r -> new StandInServer.Raw(503, "text/plain", new byte[0]));
            SwipeToLoadLayout swipe = v.findViewById(R.id.swipe_layout);
            swipe.setLoadingMore(true);
            Wait.until(() -> !swipe.isLoadingMore());
            // The failed page must leave the list view visible.
            assertEquals(View.VISIBLE, v.findViewById(R.id.recycler_view).getVisibility());
        } finally {
            server.handle("/AC/AC03", acts);
        }
    }

    @Test
    public void unionCornerShowsThePostsUnderItsBanners() {
        CommunityCornerFragment page = CommunityCornerFragment.newInstance();
        hosted(page);
        List<Map<String, Object>> posts = seed("activities");
        Wait.until(() -> page.postsFinished && page.bannerFinished);
        // One row per seeded entry, with postList in seeded order.
        assertEquals(posts.size(), page.adapter.getItemCount());
        assertEquals(posts.get(0).get("title"), page.postList.get(0).getTitle());
        assertTrue(page.bannerLoaded);
    }

    @Test
    public void activityTipsStopRollingWhenThePageIsDestroyed() throws Exception {
        // A join of activity 601 by the member's phone is added so the page has tips to roll; it
        // is removed again in finally.
        List<Map<String, Object>> joins = StandInServer.ensureStarted().state.table("act_joins");
        Map<String, Object> join = new HashMap<>(Map.of("act_id", "601", "login_name", SignedIn.PHONE));
        joins.add(join);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ActivityFragment page = ActivityFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // The thread is read through reflection, as the test has no other access to it.
            Field rolling = ActivityFragment.class.getDeclaredField("tipThread");
            rolling.setAccessible(true);
            // The Thread object is taken right after the commit; the loop below waits for this
            // same object to start.
            Thread tips = (Thread) rolling.get(page);
            // one task at a time: once the tips roll, Robolectric's SystemClock.sleep doesn't wait, so the
            // main looper is never idle
            for (long end = System.currentTimeMillis() + 10_000; !tips.isAlive() && System.currentTimeMillis() < end; ) {
                // Each pass runs a single task, so it always returns; an idle pass sleeps 20 ms of
                // real time so replies can arrive, and after 10 s the loop gives up.
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(20);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
            assertTrue(tips.isAlive());
            // Removing the fragment with commitNow tears it down at once; the thread must then end
            // within 5 s.
            host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            tips.join(5000);
            assertFalse(tips.isAlive());
        } finally {
            joins.remove(join);
        }
    }

    @Test
    public void unionCornerKeepsItsPostsWhenAFurtherPageFailsAndAsksForThatPageAgain() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        List<Map<String, Object>> posts = server.state.table("activities");
        List<Map<String, Object>> added = new ArrayList<>();
        // Seven copies with post_ids 590 to 596 are added; going by the asserts below, the first
        // page then holds 10 posts and the second the one left, 11 in all.
        for (int i = 0; i < 7; i++) {
            // A new HashMap is copied so the changed post_id doesn't touch the seeded row.
            Map<String, Object> post = new HashMap<>(seed("activities").get(0));
            post.put("post_id", String.valueOf(590 + i));
            added.add(post);
        }
        // The handler is kept before rows are added; finally restores it and removes the added
        // posts.
        StandInServer.Handler list = server.handler("/AC/AC10");
        posts.addAll(added);
        try {
            CommunityCornerFragment page = CommunityCornerFragment.newInstance();
            View v = hosted(page);
            Wait.until(() -> page.postsFinished && page.bannerFinished);
            assertEquals(10, page.postList.size());
            // the second page doesn't come through
            server.handle("/AC/AC10", r -> "2".equals(r.p("page_num")) ? new StandInServer.Raw(503, "text/plain", new byte[0]) : list.handle(r));
            SwipeToLoadLayout swipe = v.findViewById(R.id.swipe_layout);
            swipe.setLoadingMore(true);
            Wait.until(() -> !swipe.isLoadingMore());
            assertEquals(View.VISIBLE, v.findViewById(R.id.recycler_view).getVisibility());
            // The failed page adds nothing, and the first 10 posts stay.
            assertEquals(10, page.postList.size());
            server.handle("/AC/AC10", list);
            // With the handler back, loading more asks again for page 2 rather than page 3,
            // bringing the list to 11.
            swipe.setLoadingMore(true);
            Wait.until(() -> !swipe.isLoadingMore());
            assertEquals(11, page.postList.size());
        } finally {
            server.handle("/AC/AC10", list);
            posts.removeAll(added);
        }
    }

    @Test
    public void unionCornerBannerOfLinkType2OpensItsPageWithTheMembersDetails() {
        CommunityCornerFragment page = CommunityCornerFragment.newInstance();
        hosted(page);
        Wait.until(() -> page.postsFinished && page.bannerFinished);
        // as the banner's listener hands a tapped banner on
        ArticleItem banner = new ArticleItem();
        banner.id = "1";
        banner.link_type = "2";
        banner.lj_url = ApiConfig.SERVER + "pages/union.html";
        // For link type 2 the page opens a web screen whose head_url is lj_url followed by the
        // member's details as the query parameters sfz, xm and sjh, each one ending with &, the
        // last one too.
        page.handleBannerClick(banner);
        Intent web = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ApiConfig.SERVER + "pages/union.html?sfz=" + UserSession.getUser(page.getContext()).cert_no
                + "&xm=张工&sjh=" + SignedIn.PHONE + "&", web.getStringExtra("head_url"));
    }
}
