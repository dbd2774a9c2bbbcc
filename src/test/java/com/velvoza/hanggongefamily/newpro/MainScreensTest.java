/*
 * Drives MainActivity and the screens it launches under Robolectric, with StandInServer answering
 * the app's requests. The tests cover tab switching, icon and banner routing, deep links, searches
 * and message handling. Each test is reset by start(), builds screens with setup(), taps views and
 * waits for asynchronous results through Wait.until. Robolectric does not follow launches: a
 * started screen only appears as an Intent recorded by a shadow, which tests read with
 * getNextStartedActivity and, where the screen itself matters, build from that Intent. Tests read
 * package-visible fields such as currentTab, homeFragment or messages, and tests that change
 * server data restore it with StandInServer.reset().
 */
package com.velvoza.hanggongefamily.newpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.home.activity.MoreFunctionActivity;
import com.velvoza.hanggongefamily.home.adapter.FunctionAdapter;
import com.velvoza.hanggongefamily.home.activity.PlanAndLawActivity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.newpro.businessservice.fagment.PersonServiceFragment;
import com.velvoza.hanggongefamily.newpro.businessservice.fagment.ServiceRecordFragment;
import com.velvoza.hanggongefamily.newpro.home.activity.CommentSearchActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.CommentSearchResultActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.ConnectServerActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.MessageActivity;
import com.velvoza.hanggongefamily.newpro.news.fragment.NewsChildFirstFragment;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.activity.MessageBoxInformationActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.utils.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntFunction;

import app.family.model.HomeIcon;
import app.util2.UserSession;
import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** The main screen's tabs and the screens they open, each against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * Runs before each test, so every test starts with the server up, no member signed in and an
     * empty screen stack, whatever the previous test left behind.
     */
    @Before
    public void start() {
        StandInServer.ensureStarted();
        SignedIn.nobody();
        // a fresh start: no screens of earlier tests on the app's stack of open screens
        app.util2.ActivityStack.getInstance().activities.clear();
    }

    /**
     * setup() takes the activity through create, start, resume and visible in one call. Only the
     * activity is returned, so a test that needs a later lifecycle step such as newIntent builds
     * its own controller.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * tab is a child index of the bottom bar; the test below maps 0 to services, 1 to news, 2 to
     * home, 3 to inclusive and 4 to mine. Idling the main looper runs what the click posted, such
     * as the fragment switch, before the caller checks visibility or started screens.
     */
    static void tap(MainActivity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.mainBottomNormal)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomTabsSwitchAndMineAsksForLoginWhenLoggedOut() {
        MainActivity main = main();
        // The screen opens on tab 2, the home page.
        assertEquals(2, main.currentTab);
        tap(main, 1);
        assertEquals(1, main.currentTab);
        assertTrue(main.newsFragment.isAdded() && main.newsFragment.isVisible());
        assertTrue(!main.homeFragment.isVisible());
        tap(main, 0);
        assertTrue(main.businessFragment.isVisible());
        tap(main, 3);
        assertTrue(main.inclusiveFragment.isVisible());
        // A signed-out tap on the mine tab starts LoginActivity instead of switching tabs:
        // currentTab keeps the last tab, 3, and the mine fragment is never added.
        tap(main, 4);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, main.currentTab);
        assertTrue(!main.mineFragment.isAdded());
    }

    @Test
    public void homePageShowsTheUnreadMarkForASignedInMember() {
        // Signing in before the activity is built means the home page's first requests are made
        // for a member.
        SignedIn.member(0);
        MainActivity main = main();
        View tips = main.homeFragment.getView().findViewById(R.id.iv_tips);
        // The mark depends on a server answer, so the test waits for it instead of asserting right
        // after setup.
        Wait.until(() -> tips.getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeIconOpensItsScreenAndIsKeptInTheHistory() {
        MainActivity main = main();
        RecyclerView menu = main.homeFragment.getView().findViewById(R.id.rv_menu);
        // The grid has no children until the menu's answer is bound.
        Wait.until(() -> menu.getChildCount() > 0);
        menu.getChildAt(0).performClick();
        // Tapping the first icon starts PlanAndLawActivity and also writes a row to the records
        // table of DBManager's database with item_id "4". The try-with-resources block closes the
        // cursor even when an assertion fails.
        assertEquals(PlanAndLawActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        try (Cursor c = DBManager.getInstance(main).getReadableDatabase().rawQuery("SELECT name FROM records WHERE item_id = ?", new String[]{"4"})) {
            assertTrue(c.moveToFirst());
            assertEquals("方案制度", c.getString(0));
        }
    }

    @Test
    public void everyServedIconOpensItsScreen() {
        SignedIn.member(SignedIn.CERT_NO);
        // The permission is granted before MainActivity is built, so it is in place for the home
        // fragment and for every icon tapped below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = main();
        RecyclerView menu = main.homeFragment.getView().findViewById(R.id.rv_menu);
        // The wait uses the adapter's count rather than the child count, because tapEach pages the
        // grid along to reach positions that have no bound view yet.
        Wait.until(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 16);
        // Home icons are only tapped, not opened; their ids are kept for the final containsAll
        // check.
        Set<String> ids = tapEach(menu, i -> main.homeFragment.menuItems.get(i).getId(), false);
        // the fourth banner, the points mall's (link type 8)
        ViewPager banners = (ViewPager) ((ViewGroup) main.homeFragment.getView().findViewById(R.id.banner1)).getChildAt(0);
        // Jumps to page 3 without animation. After idling, the page whose left edge equals the
        // pager's scrollX is the one on screen, and only that page is tapped, since a pager also
        // holds neighbouring pages as children.
        banners.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) Tap.on(banners.getChildAt(i));
        }
        Intent mall = shadowOf(main).getNextStartedActivity();
        // The mall intent carries this banner's activity id, "801".
        assertEquals("801", mall.getStringExtra("activityId"));
        // Building the mall screen from the recorded intent checks that it gets through setup with
        // those extras.
        Robolectric.buildActivity(IntegralMallWebActivity.class, mall).setup();
        tap(main, 0);
        // The first two indicator tabs of the services page both hold PersonServiceFragment grids;
        // tab 2 is the records list.
        for (int tab = 0; tab < 2; tab++) {
            ((ViewGroup) main.businessFragment.getView().findViewById(R.id.easy_indicator)).getChildAt(tab).performClick();
            PersonServiceFragment group = (PersonServiceFragment) main.businessFragment.fragments.get(tab);
            RecyclerView grid = group.getView().findViewById(R.id.rv);
            // A grid counts as ready once it has one child per item, so every position tapEach
            // asks for already has a view.
            Wait.until(() -> group.items != null && grid.getChildCount() == group.items.size());
            ids.addAll(tapEach(grid, i -> group.items.get(i).getId(), false));
        }
        // 更多功能 shows them all again: each icon's screen is opened too
        MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        RecyclerView groups = more.findViewById(R.id.rv_function);
        Wait.until(() -> groups.getChildCount() == 3);
        Set<String> opened = new HashSet<>();
        // Only groups 0 and 2 of 更多功能 are tapped. Their screens are also built, so a screen that
        // fails in setup fails the test.
        for (int g : new int[]{0, 2}) {
            RecyclerView grid = groups.getChildAt(g).findViewById(R.id.rv_icon);
            opened.addAll(tapEach(grid, i -> ((FunctionAdapter) grid.getAdapter()).items.get(i).id, true));
        }
        // every id JumpUtils.jump routes: 1 to 56, 82, 92 and 10001 to 10008
        Set<String> routed = new HashSet<>(Arrays.asList("82", "92"));
        for (int id = 1; id <= 56; id++) routed.add(String.valueOf(id));
        for (int id = 10001; id <= 10008; id++) routed.add(String.valueOf(id));
        // "5" is not among the 更多功能 icons opened here; the last assertion finds it among the home
        // and services icons instead.
        routed.remove("5");
        // The comparison is between sets, so an id opened twice counts once, but an extra or a
        // missing id fails the test.
        assertEquals(routed, opened);
        assertTrue(ids.containsAll(opened) && ids.contains("5"));
    }

    @Test
    public void weatherIconOpensTheCitysWeatherPage() throws Exception {
        MainActivity main = main();
        tap(main, 0);
        ((ViewGroup) main.businessFragment.getView().findViewById(R.id.easy_indicator)).getChildAt(1).performClick();
        PersonServiceFragment group = (PersonServiceFragment) main.businessFragment.fragments.get(1);
        RecyclerView grid = group.getView().findViewById(R.id.rv);
        Wait.until(() -> group.items != null && grid.getChildCount() == group.items.size());
        int i = 0;
        while (!group.items.get(i).getId().equals("10001")) i++;
        Tap.on(grid.getChildAt(i));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives the item's link_url unchanged as its url extra.
        assertEquals(group.items.get(i).getLink_url(), web.getStringExtra("url"));
        // Fetches the linked page itself and checks its UTF-8 text, so the link must point at a
        // page the server actually serves.
        try (InputStream in = new URL(web.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("杭州市天气"));
        }
    }

    /** Taps each icon of a grid (paging a paged one along) and checks that it starts a screen, opened too if asked; returns the icons' ids. */
    static Set<String> tapEach(RecyclerView grid, IntFunction<String> idAt, boolean open) {
        Set<String> ids = new HashSet<>();
        // Iterates over adapter positions rather than child views, because a paged grid binds only
        // some positions at a time.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // An unbound position is reached by scrolling one grid width, which is one page along.
            // A single scroll is enough only when that position sits on the page right after the
            // one shown.
            if (grid.findViewHolderForAdapterPosition(i) == null) {
                grid.scrollBy(grid.getWidth(), 0);
            }
            // Earlier recorded starts are cleared, so the wait below can only be satisfied by this
            // tap's start.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            Tap.on(grid.findViewHolderForAdapterPosition(i).itemView);
            Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // get consumes the recorded start, which leaves the queue empty for the next position.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The id is read by position through idAt, so idAt must index the same list the
            // adapter shows.
            ids.add(idAt.apply(i));
            if (open) {
                try {
                    // The screen class is looked up from the intent's component and built with
                    // that intent, so its setup runs with the extras the tap passed.
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                } catch (ClassNotFoundException e) {
                    // A class name with no class behind it fails the test as an assertion rather
                    // than a checked exception.
                    throw new AssertionError(e);
                }
            }
        }
        return ids;
    }

    @Test
    public void jumpRequestsReachTheirEndpointsAndOpenTheirPages() {
        SignedIn.member(SignedIn.CERT_NO);
        // 更多功能 is built on its own; its three groups appear once the function list arrives.
        MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        RecyclerView groups = more.findViewById(R.id.rv_function);
        Wait.until(() -> groups.getChildCount() == 3);
        String phone = SignedIn.PHONE;
        assertTrue(opened(groups, "1").getStringExtra("url").endsWith("h5/activity?type=8&user_id=" + phone));
        // For icon 13, only the shape of the link's time and sign is matched (14 digits and 40
        // word characters), not their values.
        assertTrue(opened(groups, "13").getStringExtra("url").matches(".*h5/skill_encourage\\?userID=" + phone + "&time=\\d{14}&sign=\\w{40}"));
        assertTrue(opened(groups, "14").getStringExtra("url").endsWith("h5/attractions?sfz=" + SignedIn.CERT_NO + "&xm=张工&sjh=" + phone + "&"));
        assertTrue(opened(groups, "15").getStringExtra("url").endsWith("pages/icon_15.html"));
        assertTrue(opened(groups, "18").getStringExtra("url").endsWith("pages/icon_18.html"));
        // Icon 92's 32-character token is matched by shape only.
        assertTrue(opened(groups, "92").getStringExtra("url").matches(".*h5/member\\?from=app&token=\\w{32}"));
        // the inclusive tab's mall (JT/JT02) and, with Alipay on the phone, its mini program
        MainActivity main = main();
        tap(main, 3);
        // iv2 and iv8 are tapped only after iconList has loaded.
        Wait.until(() -> main.inclusiveFragment.iconList != null);
        Tap.on(main.inclusiveFragment.getView().findViewById(R.id.iv2));
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("mall/jt.html?login_name=" + phone));
        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Once a package of that name is installed, the iv8 tap is expected to start an intent
        // whose data URI has the scheme asserted below.
        shadowOf(main.getPackageManager()).installPackage(alipay);
        Tap.on(main.inclusiveFragment.getView().findViewById(R.id.iv8));
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("alipays", shadowOf(main).getNextStartedActivity().getData().getScheme());
        // a session replaced by a newer login: the mall asks for a new login
        StandInServer.ensureStarted().state.login(SignedIn.account(phone));
        // The same iv2 tile as before; only the server-side session has changed, so the different
        // screen comes from the server's answer.
        Tap.on(main.inclusiveFragment.getView().findViewById(R.id.iv2));
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the icon of that id in 更多功能 and returns the screen it starts. */
    static Intent opened(RecyclerView groups, String id) {
        // Groups 0 and 2 are searched in that order, and the first icon with the id is tapped.
        for (int g : new int[]{0, 2}) {
            RecyclerView grid = groups.getChildAt(g).findViewById(R.id.rv_icon);
            List<HomeIcon> icons = ((FunctionAdapter) grid.getAdapter()).items;
            for (int i = 0; i < icons.size(); i++) {
                if (icons.get(i).id.equals(id)) {
                    // The child index is used as the adapter position, which matches only while
                    // the grid lays out every icon as a child, in order.
                    Tap.on(grid.getChildAt(i));
                    Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
        }
        // Reached only when neither group has the id.
        throw new AssertionError("no icon " + id);
    }

    /** The screen a deep link to the main screen (iconID, valid, link_url) starts. */
    static Intent deepLinked(String iconId, String valid, String link) {
        // Only link_url is encoded, so its own ?, & and = stay inside that one parameter. iconId
        // and valid go into the URI as given.
        Uri uri = Uri.parse("hzgh://open?iconID=" + iconId + "&valid=" + valid + "&link_url=" + Uri.encode(link));
        // Each call builds a fresh MainActivity with an ACTION_VIEW intent, the way a link from
        // outside the app would arrive.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        // Null when the link starts nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void ordinaryMenuItemsOpenWithTheMembersDetailsOrAskForLogin() {
        SignedIn.member(SignedIn.CERT_NO);
        String voice = ApiConfig.SERVER + "h5/voice";
        // Icon 26 opens UnionWebActivity and appends the member's phone, name and membership to
        // head_url, joined with "&&" as the expected string shows.
        Intent web = deepLinked("26", "4", voice);
        assertEquals(UnionWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(voice + "?isGonghui=1&&uid=" + SignedIn.PHONE + "&&username=张工&&isVip=true", web.getStringExtra("head_url"));
        String assist = ApiConfig.SERVER + "h5/assist";
        // Icon 2 instead appends the certificate number, real name and mobile, joined with a
        // single "&".
        assertEquals(assist + "?cert_no=" + SignedIn.CERT_NO + "&real_name=张工&mobile=" + SignedIn.PHONE,
                deepLinked("2", "4", assist).getStringExtra("url"));
        // signed out, as the settings' log out leaves the phone
        UserSession.clearUserSession(RuntimeEnvironment.getApplication());
        SignedIn.nobody();
        // With no member signed in, icons 26 and 18 both send the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), deepLinked("26", "4", voice).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), deepLinked("18", "4", ApiConfig.SERVER + "pages/icon_18.html").getComponent().getClassName());
        // the attractions page wants no member: it opens without the member's details
        String attractions = RuntimeEnvironment.getApplication().getString(R.string.hangzhou_attr);
        // Icon 14 with an empty link opens the app's own attractions string resource as its url.
        assertEquals(attractions, deepLinked("14", "4", "").getStringExtra("url"));
    }

    @Test
    public void aDeepLinkWithAnIconIdThatIsNoNumberOpensItsLink() {
        String page = ApiConfig.SERVER + "pages/icon_15.html";
        // "abc" cannot be read as an icon number, so the link is opened as a plain web page with
        // the url unchanged.
        Intent web = deepLinked("abc", "4", page);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
    }

    @Test
    public void aDeepLinkToTheRunningMainScreenOpensItsIcon() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // newIntent delivers the link to the activity that is already running instead of building
        // a new one. Icon 4 without a link_url routes to the same screen as the home icon tapped
        // earlier.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hzgh://open?iconID=4&valid=4")));
        assertEquals(PlanAndLawActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsTabShowsTheHeadlines() {
        MainActivity main = main();
        tap(main, 1);
        // idleFor advances the looper clock by two seconds and runs the delayed posts within that
        // window, before the headlines fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The headlines are the first child fragment of the news page.
        NewsChildFirstFragment headlines = (NewsChildFirstFragment) main.newsFragment.getChildFragmentManager().getFragments().get(0);
        Wait.until(() -> headlines.allList != null && headlines.allList.size() > 0);
        assertEquals("市总工会召开年度工作会议", headlines.allList.get(0).getTitle());
    }

    @Test
    public void inclusiveTabShowsTheActivities() {
        MainActivity main = main();
        tap(main, 3);
        Wait.until(() -> main.inclusiveFragment.postList != null && main.inclusiveFragment.postList.size() > 0);
        assertEquals("迎新春职工健步走", main.inclusiveFragment.postList.get(0).getTitle());
        // every listed post opens, under the title it is listed with
        RecyclerView list = main.inclusiveFragment.getView().findViewById(R.id.rv_news);
        for (int i = 0; i < main.inclusiveFragment.postList.size(); i++) {
            String title = main.inclusiveFragment.postList.get(i).getTitle();
            // The raw sizes carry no MeasureSpec mode bits, so they act as UNSPECIFIED specs. The
            // 4000-pixel-tall layout is repeated for each post so that the position clicked has a
            // bound holder.
            list.measure(1080, 4000);
            list.layout(0, 0, 1080, 4000);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Each detail screen is built from the start that the click recorded, then checked to
            // show the title the list showed.
            PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            Wait.until(() -> post.postDetail != null);
            assertEquals(title, post.postDetail.getTitle());
        }
    }

    @Test
    public void serviceRecordsListTheMembersApplications() {
        SignedIn.member(0);
        MainActivity main = main();
        tap(main, 0);
        // the records tab of the services page
        ((ViewGroup) main.businessFragment.getView().findViewById(R.id.easy_indicator)).getChildAt(2).performClick();
        // Indicator tab 2 holds the records fragment.
        ServiceRecordFragment records = (ServiceRecordFragment) main.businessFragment.fragments.get(2);
        // Member 0 has two records, and the first is "春风助学".
        Wait.until(() -> records.records != null && records.records.size() == 2);
        assertEquals("春风助学", records.records.get(0).getServName());
    }

    @Test
    public void messagesAreListedOpenedMarkedReadAndDeleted() {
        SignedIn.member(0);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rv_msg);
        // Member 0 has two messages. The wait also needs a row to be drawn before its title view
        // is read.
        Wait.until(() -> messages.messages.size() == 2 && rows.getChildCount() > 0);
        TextView title = rows.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(messages.messages.get(0).getTitle(), title.getText().toString());
        // "0" marks the first message as unread before it is opened.
        assertEquals("0", messages.messages.get(0).getRead_flag());
        // the row's own view, inside the swipe menu's frame
        Tap.on((View) title.getParent());
        Intent notice = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageBoxInformationActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(messages.messages.get(0).getNotice_id(), notice.getStringExtra("noticeId"));
        // manage mode: the row's box ticks it, 标记已读 marks the ticked ones
        Tap.on(messages.findViewById(R.id.tv_manage));
        Tap.on(rows.getChildAt(0).findViewById(R.id.cb));
        assertEquals(1, messages.selectedMessages.size());
        Tap.on(messages.findViewById(R.id.bt_read));
        // The batch read needs the confirm dialog; its submit button sends the request.
        Tap.on(((CommonDialog) ShadowDialog.getLatestDialog()).submitButton);
        // After marking, the list still holds two messages, and the first now has read flag "1".
        Wait.until(() -> messages.messages.size() == 2 && "1".equals(messages.messages.get(0).getRead_flag()));
        // deleteMessage is called directly rather than through the row's swipe menu, leaving one
        // message in the server's data.
        messages.deleteMessage(1);
        Wait.until(() -> messages.messages.size() == 1);
    }

    @Test
    public void ticksDoNotOutliveManageModeAndABatchDeleteKeepsTheList() {
        // The server is reset both first and last, because this test deletes a message while other
        // tests count two.
        StandInServer.reset();
        SignedIn.member(0);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rv_msg);
        Wait.until(() -> messages.messages.size() == 2 && rows.getChildCount() > 0);
        // a tick, manage mode left and entered again: the boxes show none, and none is kept
        Tap.on(messages.findViewById(R.id.tv_manage));
        Tap.on(rows.getChildAt(0).findViewById(R.id.cb));
        // Three taps on tv_manage: enter, leave and enter again. The tick made in the first round
        // must not survive leaving manage mode.
        Tap.on(messages.findViewById(R.id.tv_manage));
        Tap.on(messages.findViewById(R.id.tv_manage));
        assertTrue(messages.selectedMessages.isEmpty());
        Tap.on(rows.getChildAt(1).findViewById(R.id.cb));
        Tap.on(messages.findViewById(R.id.bt_del));
        Tap.on(((CommonDialog) ShadowDialog.getLatestDialog()).submitButton);
        Wait.until(() -> messages.messages.size() == 1);
        // A batch delete leaves the screen open and ends manage mode.
        assertTrue(!messages.isFinishing() && !messages.manageMode);
        StandInServer.reset();
    }

    @Test
    public void newsSearchListsTheMatchingArticles() {
        // searchType "2" fills newsList, the field checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentSearchResultActivity.class)
                .putExtra("searchType", "2").putExtra("content", "大赛");
        CommentSearchResultActivity result = Robolectric.buildActivity(CommentSearchResultActivity.class, intent).setup().get();
        Wait.until(() -> result.newsList != null);
        // Exactly one news title matches the term.
        assertEquals(1, result.newsList.size());
        assertEquals("职工技能大赛圆满落幕", result.newsList.get(0).getTitle());
    }

    @Test
    public void serviceRecordSearchFindsAndDeletesARecord() {
        SignedIn.member(0);
        MainActivity main = main();
        tap(main, 0);
        ((ViewGroup) main.businessFragment.getView().findViewById(R.id.easy_indicator)).getChildAt(2).performClick();
        // rl_search on the records fragment starts CommentSearchActivity, which is built from its
        // recorded start.
        Tap.on(main.businessFragment.fragments.get(2).getView().findViewById(R.id.rl_search));
        CommentSearchActivity search = Robolectric.buildActivity(CommentSearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("助学");
        // The search starts the result screen, which is also built from its recorded start and
        // carries the term.
        Tap.on(search.findViewById(R.id.bt_search));
        CommentSearchResultActivity result = Robolectric.buildActivity(CommentSearchResultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView rows = result.findViewById(R.id.rv_search_result);
        // The wait needs the delete button to be bound, not just the row.
        Wait.until(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.bt_delete) != null);
        assertEquals(1, result.serviceList.size());
        assertEquals("春风助学", result.serviceList.get(0).getServName());
        // Delete, then confirm; the list empties once the server answers.
        rows.getChildAt(0).findViewById(R.id.bt_delete).performClick();
        ((com.velvoza.hanggongefamily.widget.CommonDialog) ShadowDialog.getLatestDialog()).submitButton.performClick();
        Wait.until(() -> result.serviceList.isEmpty());
        // Reset because the record is now gone from the server data that other tests read.
        StandInServer.reset();
    }

    @Test
    public void activitySearchListsTheMatchingPosts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentSearchResultActivity.class)
                .putExtra("searchType", "3").putExtra("content", "书法");
        CommentSearchResultActivity result = Robolectric.buildActivity(CommentSearchResultActivity.class, intent).setup().get();
        // Only one post matches the term.
        Wait.until(() -> result.postList.size() == 1);
        assertEquals("职工子女书法公益课", result.postList.get(0).getTitle());
    }

    @Test
    public void hotlinesAreListed() {
        ConnectServerActivity hotlines = Robolectric.buildActivity(ConnectServerActivity.class).setup().get();
        // Two hotlines are listed, and the first is "12351".
        Wait.until(() -> hotlines.phoneList != null && hotlines.phoneList.size() == 2);
        assertEquals("12351", hotlines.phoneList.get(0).getTelephone());
    }
}
