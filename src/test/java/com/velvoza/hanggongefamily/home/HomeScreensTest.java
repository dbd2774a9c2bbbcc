/*
 * Robolectric tests that open each home-section activity, let it load from StandInServer, and
 * check what the screen shows, stores or starts next. Every test builds its activity with setup(),
 * which runs create, start and resume, and then polls with Wait.until because the loads finish
 * asynchronously. Some tests read or replace StandInServer handlers and seeded state, some read
 * what UserSession or CacheManager kept, and some drive the lifecycle to destroy to check the
 * location helpers. A test that swaps a handler puts the saved one back in finally, so later tests
 * get the usual response.
 */
package com.velvoza.hanggongefamily.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.home.activity.DiscountOfWeekActivity;
import com.velvoza.hanggongefamily.home.activity.LoveStationActivity;
import com.velvoza.hanggongefamily.home.activity.MaintenanceHotLine12351Activity;
import com.velvoza.hanggongefamily.home.activity.MomHouseActivity;
import com.velvoza.hanggongefamily.home.activity.MoreFunctionActivity;
import com.velvoza.hanggongefamily.home.activity.NewsActivity;
import com.velvoza.hanggongefamily.home.activity.PlanAndLawActivity;
import com.velvoza.hanggongefamily.home.activity.ReadEveryThingActivity;
import com.velvoza.hanggongefamily.home.activity.ServiceStationActivity;
import com.velvoza.hanggongefamily.home.adapter.FunctionAdapter;
import com.velvoza.hanggongefamily.home.adapter.NewsAdapter;
import com.velvoza.hanggongefamily.home.fragment.ReadClassifyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter3.BaseRecyclerAdapter;
import app.family.model.AreaBean;
import app.family.model.FileInfo;
import app.util2.CacheManager;
import app.util2.LocationHelper;
import app.util2.UserSession;
import standin.StandInServer;
import testutil.FileProviders;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** The home screens JumpUtils opens from the function menus, each against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void signIn() {
        // A cert number from SignedIn.newCertNo is signed in before every test in this class.
        SignedIn.member(SignedIn.newCertNo());
    }

    @Test
    public void readingClubShowsTheCityTopicsFirst() {
        ReadEveryThingActivity a = Robolectric.buildActivity(ReadEveryThingActivity.class).setup().get();
        // The first fragment is cast to ReadClassifyFragment, so the city tab must stay at index 0
        // for this cast and the title check to hold.
        ReadClassifyFragment city = (ReadClassifyFragment) a.fragments.get(0);
        // newsList is checked for null first because it stays unset until the fragment's request
        // answers; the seeded city topics number exactly two.
        Wait.until(() -> city.newsList != null && city.newsList.size() == 2);
        assertEquals("书香城市：全市新增二十家职工书屋", city.newsList.get(0).title);
    }

    @Test
    public void hotFocusListsTheLawNewsOfItsType() {
        // as KeepLawActivity's 热点关注 row opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("type", "5");
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        NewsAdapter list = (NewsAdapter) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
        Wait.until(() -> list.getItemCount() > 0);
        // The expected titles come from the server's own seed, so the test keeps working if the
        // seeded news changes.
        List<Object> seeded = new ArrayList<>(), shown = new ArrayList<>();
        for (Map<String, Object> n : StandInServer.ensureStarted().state.seedList("news")) {
            // Only rows whose type is "5" are kept, in seed order, so the screen must show every
            // type 5 item, no other type, and in the same order.
            if ("5".equals(n.get("type"))) seeded.add(n.get("title"));
        }
        list.newsList.forEach(n -> shown.add(n.title));
        assertEquals(seeded, shown);
    }

    @Test
    public void aNewsListBuiltFromItsListAloneTakesATap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("type", "5");
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        RecyclerView view = a.findViewById(R.id.recycler_view);
        Wait.until(() -> view.getAdapter().getItemCount() > 0);
        // The new adapter is built from the loaded list alone and gets no wiring from
        // NewsActivity, so this checks that a tap on such a row is taken without starting a screen
        // or throwing.
        view.setAdapter(new NewsAdapter(((NewsAdapter) view.getAdapter()).newsList));
        // The swapped adapter needs a layout pass before its first row has a view holder to tap.
        Wait.until(() -> view.findViewHolderForAdapterPosition(0) != null);
        Tap.on(view.findViewHolderForAdapterPosition(0).itemView);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aNewsListWhoseRefreshFailsShowsNoRowsOfTheOldList() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // The normal handler is kept so the finally block can restore it for the tests that
        // follow.
        StandInServer.Handler news = server.handler("/OP/OP100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("type", "5");
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        RecyclerView view = a.findViewById(R.id.recycler_view);
        // Waiting for rows on screen first means the later zero-children check proves old rows
        // were removed, not that they never appeared.
        Wait.until(() -> view.getChildCount() > 0);
        // the pulled reload doesn't come through
        server.handle("/OP/OP100", r -> new StandInServer.Raw(503, "text/plain", new byte[0]));
        try {
            SwipeToLoadLayout swipe = a.findViewById(R.id.swipe_layout);
            // Setting refreshing by hand starts the same reload a pull would; the wait ends once
            // the failed 503 reply has been handled and the spinner is off.
            swipe.setRefreshing(true);
            Wait.until(() -> !swipe.isRefreshing());
            // After the failed reload no child views remain, so a stale list is never shown under
            // a failed refresh.
            assertEquals(0, view.getChildCount());
        } finally {
            server.handle("/OP/OP100", news);
        }
    }

    /**
     * Builds the minimal FileInfo that onItemClick reads: only the file name and its download
     * address.
     */
    private static FileInfo doc(String name, String url) {
        FileInfo f = new FileInfo();
        f.filename = name;
        f.fileurl = url;
        return f;
    }

    @Test
    public void policyDocumentsAreFoundByCategoryDownloadedAndOpened() throws Exception {
        // The FileProvider's remembered folders are cleared so the content address is built
        // against this test's storage.
        FileProviders.forgetFolders();
        PlanAndLawActivity a = Robolectric.buildActivity(PlanAndLawActivity.class).setup().get();
        // Tapping the first category filters the list down to the single document checked for
        // below.
        Tap.on(a.findViewById(R.id.tv_01));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);

        // The download is served from the server's docs path; the row position passed in is not
        // needed for this check.
        a.onItemClick(doc("就业援助办法.txt", ApiConfig.SERVER + "docs/jiuye.txt"), 0);
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        // a file:// address would be refused when the viewer starts (Android 7 and later)
        assertEquals("content", shadowOf(a).peekNextStartedActivity().getData().getScheme());
        // The file is saved in the GongHui folder under external storage with the document's own
        // name, and its text begins with the title.
        File saved = new File(Environment.getExternalStorageDirectory() + "/GongHui/", "就业援助办法.txt");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("就业援助办法"));
    }

    @Test
    public void documentWithoutAddressOrWithANameOutsideTheFolderIsNotFetched() {
        PlanAndLawActivity a = Robolectric.buildActivity(PlanAndLawActivity.class).setup().get();
        // An empty address is refused with a toast before any download starts.
        a.onItemClick(doc("职工法律援助申请须知.txt", ""), 0);
        assertEquals("文件地址为空", ShadowToast.getTextOfLatestToast());
        // A name with "../" would resolve to outside.txt in the storage root, one level above
        // GongHui; it must be refused before anything is written.
        a.onItemClick(doc("../outside.txt", ApiConfig.SERVER + "docs/jiuye.txt"), 0);
        assertEquals("文件名无效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
        // This is exactly where GongHui/../outside.txt would land, so its absence shows nothing
        // was written there.
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "outside.txt").exists());
    }

    @Test
    public void hotline12351OpensTheDialer() {
        MaintenanceHotLine12351Activity a = Robolectric.buildActivity(MaintenanceHotLine12351Activity.class).setup().get();
        Tap.on(a.findViewById(R.id.tv_call));
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer and needs no call permission, unlike ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12351", dial.getData().toString());
    }

    @SuppressWarnings("unchecked")
    private static BaseRecyclerAdapter<AreaBean> areas(android.app.Activity a) {
        return (BaseRecyclerAdapter<AreaBean>) ((RecyclerView) a.findViewById(R.id.rv_select)).getAdapter();
    }

    @Test
    public void loveStationsOfAnAreaAreFetchedThenCached() {
        LoveStationActivity a = Robolectric.buildActivity(LoveStationActivity.class).setup().get();
        // Here stationList holds the three areas to choose from, loaded asynchronously, before any
        // station has been fetched.
        Wait.until(() -> a.stationList != null && a.stationList.size() == 3);
        // Choosing the first area fetches its stations; the answer is kept in UserSession under
        // the label followed by 330102.
        a.selectArea(0, a.stationList.get(0));
        Wait.until(() -> UserSession.getString(a, "爱心驿站330102") != null);
        assertTrue(UserSession.getString(a, "爱心驿站330102").contains("湖滨爱心驿站"));
        // The chosen area is also marked checked in the same list that drives the selector.
        assertTrue(a.stationList.get(0).isCheck());
    }

    @Test
    public void loveStationWithoutAFixStillOpensTheWebRoute() {
        // location not granted, so there is no fix; no navigation app is installed
        LoveStationActivity a = Robolectric.buildActivity(LoveStationActivity.class).setup().get();
        // A marker is built directly at latitude 30.315, longitude 120.14, without going through
        // the map.
        a.onInfoWindowClick(new Marker(new ArrayList<>(), new MarkerOptions().position(new LatLng(30.315, 120.14))));
        Intent route = shadowOf(a).getNextStartedActivity();
        // The web route puts longitude first: to=120.14,30.315 comes from the marker's
        // LatLng(30.315, 120.14).
        assertEquals("http://uri.amap.com/navigation?to=120.14,30.315&mode=car&src=nyx_super", route.getData().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void momHousesOfAnAreaAreFetchedThenCachedAndMarkedWhereTheyAre() throws Exception {
        MomHouseActivity a = Robolectric.buildActivity(MomHouseActivity.class).setup().get();
        // The area selector fills asynchronously; three areas are seeded.
        Wait.until(() -> areas(a).getItems().size() == 3);
        List<AreaBean> items = areas(a).getItems();
        // The second area is chosen through the adapter's listener, the same path as a tap on its
        // row.
        areas(a).onItemClickListener.onItemClick(items.get(1), 1);
        // The cache key is the screen's label followed by 330105 for this area; it stays null
        // until the fetch answers.
        Wait.until(() -> UserSession.getString(a, "妈咪小屋330105") != null);
        assertTrue(UserSession.getString(a, "妈咪小屋330105").contains("运河广场妈咪小屋"));
        // the map's markers (the map stand-in keeps them)
        Field kept = AMap.class.getDeclaredField("markers");
        kept.setAccessible(true);
        List<Marker> markers = (List<Marker>) kept.get(((MapView) a.findViewById(R.id.map_view)).getMap());
        Wait.until(() -> markers.size() == 1);
        // One marker at 30.3150, 120.1400, compared to within 1e-9 degrees.
        assertEquals(30.3150, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(120.1400, markers.get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void weeklyDiscountsAreListed() {
        DiscountOfWeekActivity a = Robolectric.buildActivity(DiscountOfWeekActivity.class).setup().get();
        // Two discounts are seeded; the first in adapter order must be the one checked.
        Wait.until(() -> a.adapter.getItemCount() == 2);
        assertEquals("冬季暖心果蔬八折", a.adapter.getItems().get(0).getTitle());
    }

    @Test
    public void moreFunctionsShowOneTabPerIconGroup() {
        MoreFunctionActivity a = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // Tabs are added once the groups load, one per icon group, so the count is awaited rather
        // than read straight away.
        Wait.until(() -> tabs.getTabCount() == 2);
        assertEquals("工会服务", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void moreFunctionsFillTheRecentlyUsed() {
        org.robolectric.android.controller.ActivityController<MoreFunctionActivity> first = Robolectric.buildActivity(MoreFunctionActivity.class).setup();
        RecyclerView groups = first.get().findViewById(R.id.rv_function);
        // The group list is awaited until three group rows are laid out before its first icon is
        // tapped.
        Wait.until(() -> groups.getChildCount() == 3);
        // The first icon of the first group is tapped; it must both open its screen and be
        // recorded as recently used.
        Tap.on(((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_icon)).getChildAt(0));
        assertEquals(PlanAndLawActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ((RecyclerView) first.get().findViewById(R.id.rec_mymorefun)).getAdapter().getItemCount());
        // The first screen is torn down fully, so the second must read the recent list from
        // storage rather than from the first instance.
        first.pause().stop().destroy();
        // kept for the next visit, and a recent one opens its screen too
        MoreFunctionActivity again = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        RecyclerView used = again.findViewById(R.id.rec_mymorefun);
        // The recent row appears only after the stored list is read back, hence the wait.
        Wait.until(() -> used.getChildCount() == 1);
        assertEquals("方案制度", ((FunctionAdapter) used.getAdapter()).items.get(0).icon_name);
        Tap.on(used.getChildAt(0));
        assertEquals(PlanAndLawActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loveStationStopsLocatingWhenLeft() {
        // With fine location granted the helper can deliver a fix, which the wait below relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<LoveStationActivity> screen = Robolectric.buildActivity(LoveStationActivity.class).setup();
        LoveStationActivity a = screen.get();
        // Waiting for a fix proves locating really ran before the screen is left.
        Wait.until(() -> a.location != null);
        screen.pause().stop().destroy();
        assertFalse(a.locationHelper.isStarted());
        // Stopping must also drop the client, not just clear the started flag.
        assertNull(a.locationHelper.client);
    }

    @Test
    public void momHouseStopsLocatingWhenLeft() throws Exception {
        ActivityController<MomHouseActivity> screen = Robolectric.buildActivity(MomHouseActivity.class).setup();
        // The helper sits in a private field named locationManager, so reflection reads it.
        Field helper = MomHouseActivity.class.getDeclaredField("locationManager");
        helper.setAccessible(true);
        LocationHelper locating = (LocationHelper) helper.get(screen.get());
        // Locating has already started right after setup, without any permission grant in this
        // test.
        assertTrue(locating.isStarted());
        screen.pause().stop().destroy();
        assertFalse(locating.isStarted());
        assertNull(locating.client);
    }

    @Test
    public void serviceStationStopsLocatingWhenLeft() {
        ActivityController<ServiceStationActivity> screen = Robolectric.buildActivity(ServiceStationActivity.class).setup();
        ServiceStationActivity a = screen.get();
        // The helper is already started once setup returns.
        assertTrue(a.locationHelper.isStarted());
        screen.pause().stop().destroy();
        assertFalse(a.locationHelper.isStarted());
        assertNull(a.locationHelper.client);
    }

    @Test
    public void moreFunctionsLoadTheGroupsWhenTheCacheHoldsSomethingElse() {
        // A plain string is stored through CacheManager, so the cached entry is not the group
        // data; the screen must ignore it and still load the two groups from the server.
        new CacheManager<Object>().put(RuntimeEnvironment.getApplication(), "工会服务", "more_bean");
        MoreFunctionActivity a = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        Wait.until(() -> tabs.getTabCount() == 2);
        assertEquals("工会服务", tabs.getTabAt(0).getText().toString());
    }
}
