/*
 * Exercises the mine tab and the screens behind it under Robolectric, along with the scanner's
 * code handling, copied share codes and the station and function searches, against StandInServer.
 * Some tests seed its tables or swap a handler. Screens are built with open(), and starts are
 * picked up with next(), which takes recorded starts until one of the expected class appears.
 * Tests that register a fresh account get empty points, badges and appeals, while others use the
 * seed member or the chair account. Calendar marks are read from MonthView's private day list by
 * reflection, and clipboard tests wait for the HTTP client to go idle before judging that no
 * dialog appeared.
 */
package com.velvoza.hanggongefamily.newpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.MonthView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.CommunityDetailActivity;
import com.velvoza.hanggongefamily.activityextra.activity.SignResultActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.BianMinServiceActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.SearchFunActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.SearchFunResultActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.SearchServicePointResultActviity;
import com.velvoza.hanggongefamily.newpro.home.activity.SearchServiceStationActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.ServiceStationActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.AppealRecordActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.CalendarActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.CaptureActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.IntegralAppealActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.IntegralRulesActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyBadgeActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyCommunityActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyIntegralActivity;
import com.velvoza.hanggongefamily.newpro.widget.MyCalendarView;
import com.velvoza.hanggongefamily.oldservice.activity.FangDaiJiSuanActivity;
import com.velvoza.hanggongefamily.oldservice.activity.OverTimeMoneyActivity;
import com.velvoza.hanggongefamily.oldservice.activity.WeatherQueryActivity;
import com.velvoza.hanggongefamily.user.activity.UserActActivity;
import com.velvoza.hanggongefamily.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.net.HttpClient;
import app.util2.ActivityStack;
import app.util2.CacheManager;
import app.util2.UserSession;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** The mine tab and the screens it opens, the scanner and copied share codes, each against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Runs before each test: the server is running, nobody is signed in, and no screens are left
     * on the app's stack.
     */
    @Before
    public void start() {
        StandInServer.ensureStarted();
        SignedIn.nobody();
        // a fresh start: no screens of earlier tests on the app's stack of open screens
        ActivityStack.getInstance().activities.clear();
    }

    /** The next screen started (by an activity, a fragment or ActivityUtils), once it has been asked for. */
    static Intent next(Class<? extends Activity> expected) {
        // A one-slot array lets the lambda store the intent it found.
        Intent[] started = new Intent[1];
        // Each evaluation takes one recorded start. A start of another class is consumed and
        // dropped, so no caller can read it later.
        Wait.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && expected.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    /**
     * Builds and sets up the screen with the given intent and returns the activity itself.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The main screen, signed in as the seed member, on the mine tab once it shows the member. */
    static View mineTab() {
        // Signing in as member 0 before MainActivity is built makes the mine tab open instead of
        // sending the user to login.
        SignedIn.member(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mainBottomNormal)).getChildAt(4).performClick();
        // Idling runs the switch that the click on child 4, the mine tab, posted.
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.mineFragment.getView();
        TextView name = mine.findViewById(R.id.tv_user_name);
        // The tab is ready once the seed member's masked name is shown, which requires the
        // member's data to have arrived.
        Wait.until(() -> "张*".equals(name.getText().toString()));
        return mine;
    }

    @Test
    public void mineTabShowsTheMemberOpensTheHelpPageAndInvites() {
        View mine = mineTab();
        Tap.on(mine.findViewById(R.id.ll_help));
        // The help entry opens a web page with a ticket in its query.
        assertTrue(next(UnionWebActivity.class).getStringExtra("head_url").contains("pages/activity_19.html?ticket="));
        // the invite: the share board with its four platforms; shared to Moments, WeChat answers and the share earns points
        Tap.on(mine.findViewById(R.id.ll_invite));
        // The share board lists four targets, and item 2 is tapped.
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The started entry screen is built so that its setup runs; the share's points are then
        // awaited in the preferences.
        open(WXEntryActivity.class, next(WXEntryActivity.class));
        // The share counts as rewarded once UserSession holds a SHARE_INTEGRAL_TIME above zero.
        Wait.until(() -> UserSession.getLong(mine.getContext(), ApiConfig.PrefKeys.SHARE_INTEGRAL_TIME) > 0);
    }

    @Test
    public void everyClickableViewOnTheMineTabHasASizeAndShowsSomething() {
        View mine = mineTab();
        List<View> clickable = new ArrayList<>();
        collectClickable(mine, clickable);
        // More than ten clickables shows that the walk actually reached the tab's content.
        assertTrue(clickable.size() > 10);
        for (View v : clickable) {
            // Each clickable view needs a resource id, because getResourceEntryName throws for a
            // view without one, failing the test without the messages below.
            String id = v.getResources().getResourceEntryName(v.getId());
            // A zero width or height means a view that can be clicked but not seen.
            assertTrue(id + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
            assertTrue(id + " shows nothing", showsSomething(v));
        }
    }

    /**
     * Walks the tree depth first. A hidden view is skipped along with its whole subtree, and a
     * clickable group is kept together with any clickable children.
     */
    static void collectClickable(View v, List<View> found) {
        if (!v.isShown()) return;
        if (v.hasOnClickListeners()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectClickable(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /** A text, a picture or a background, or a shown child that has one. */
    static boolean showsSomething(View v) {
        // Any background counts, as does non-empty text or an image drawable. && binds tighter
        // than ||, so each type check pairs with its own condition.
        if (v.getBackground() != null
                || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        // A group with nothing of its own still counts if any shown child, at any depth, shows
        // something; hidden children are ignored.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.isShown() && showsSomething(child)) return true;
            }
        }
        return false;
    }

    @Test
    public void aPointsRecordIsAppealedAndListedAmongTheAppeals() {
        SignedIn.as(SignedIn.register());   // 50 points for registering
        // Spending 20 of the 50 registration points adds a second record to the points list.
        exchange(20);
        MyIntegralActivity points = open(MyIntegralActivity.class, null);
        RecyclerView list = points.findViewById(R.id.rv_integral_detail);
        // Two rows: index 0 is the spend and index 1 is the registration gain.
        Wait.until(() -> list.getChildCount() == 2);
        Tap.on(points.findViewById(R.id.tv_rule));
        // The rules link is checked along the way, and next consumes its start.
        next(IntegralRulesActivity.class);
        // the gain offers no appeal; the 20 points spent on badges do (申请退还)
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_type).getVisibility());
        // Tapping the spend's tv_type starts the appeal screen for that record.
        Tap.on(list.getChildAt(0).findViewById(R.id.tv_type));
        IntegralAppealActivity appeal = open(IntegralAppealActivity.class, next(IntegralAppealActivity.class));
        ((EditText) appeal.findViewById(R.id.et_content)).setText("兑换积分多扣");
        Tap.on(appeal.findViewById(R.id.bt_appleal));
        // The screen finishes once the appeal is sent, so finishing stands for success here.
        Wait.until(appeal::isFinishing);
        AppealRecordActivity records = open(AppealRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppealRecordActivity.class));
        // The fresh account has exactly this one appeal, still at audit state "0".
        Wait.until(() -> records.records != null && records.records.size() == 1);
        assertEquals("兑换徽章", records.records.get(0).getRules_name());
        assertEquals("0", records.records.get(0).getAudit_state());
    }

    @Test
    public void theLastPageOfAppealsIsLoaded() {
        String phone = SignedIn.register();
        SignedIn.as(phone);
        // Eleven appeals for this account, with ids 9000 to 9010, go straight into the server's
        // table. Map.of is immutable, so each row is copied into a HashMap.
        for (int i = 0; i < 11; i++) {
            StandInServer.ensureStarted().state.table("appeals").add(new HashMap<>(Map.of("id", 9000 + i, "kind", "integral",
                    "login_name", phone, "audit_state", "0", "content", "兑换积分多扣", "create_date", "2026-01-01 10:00:00")));
        }
        AppealRecordActivity records = open(AppealRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppealRecordActivity.class));
        // The first page stops at ten rows, one short of the eleven stored.
        Wait.until(() -> records.records != null && records.records.size() == 10);
        ((SmartRefreshLayout) records.findViewById(R.id.refresh)).autoLoadMore();
        // autoLoadMore asks for the next page, which brings the eleventh row.
        Wait.until(() -> records.records.size() == 11);
    }

    @Test
    public void theAppealScreensBackArrowClosesIt() {
        SignedIn.member(0);
        // Opened without an intent; the back arrow must finish the screen directly.
        IntegralAppealActivity appeal = open(IntegralAppealActivity.class, null);
        Tap.on(appeal.findViewById(R.id.iv_back));
        assertTrue(appeal.isFinishing());
    }

    /** Exchanges points for badges on the badge screen; returns the screen. */
    static MyBadgeActivity exchange(int points) {
        // Opens the badge screen and waits for its records to load before tapping exchange.
        MyBadgeActivity badges = open(MyBadgeActivity.class, null);
        Wait.until(() -> badges.records != null);
        Tap.on(badges.findViewById(R.id.bt_exchange));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_num)).setText(String.valueOf(points));
        // The points go into the dialog's et_num field; in the test below, 20 points give 2
        // badges.
        Tap.on(dialog.findViewById(R.id.tv_confirm));
        // Expecting exactly one record afterwards holds only for an account with no badge history,
        // such as a freshly registered one.
        Wait.until(() -> badges.records != null && badges.records.size() == 1);
        return badges;
    }

    @Test
    public void aPendingBadgeUseIsAppealed() {
        SignedIn.member(0);   // the seed member: 3 badges gained and 1 used this month, the use still pending
        MyBadgeActivity badges = open(MyBadgeActivity.class, null);
        RecyclerView list = badges.findViewById(R.id.rv_integral_detail);
        // Two rows for the seed member: index 0 is the pending use and index 1 is the gain.
        Wait.until(() -> list.getChildCount() == 2);
        View use = list.getChildAt(0), gain = list.getChildAt(1);
        assertEquals("1徽章", ((TextView) use.findViewById(R.id.tv_num)).getText().toString());
        // Only the use offers an appeal; the gain's tv_type is gone.
        assertEquals(View.GONE, gain.findViewById(R.id.tv_type).getVisibility());
        Tap.on(use.findViewById(R.id.tv_type));
        // The badge extra tells the appeal screen that it concerns badges, not points.
        assertTrue(next(IntegralAppealActivity.class).getBooleanExtra("badge", false));
    }

    @Test
    public void pointsAreExchangedForBadgesThatTheCalendarShows() {
        String phone = SignedIn.register();
        SignedIn.as(phone);   // 50 points for registering
        MyBadgeActivity badges = exchange(20);
        // The badge count shows 2 after 20 points are exchanged.
        assertEquals("2", ((TextView) badges.findViewById(R.id.tv_integral_num)).getText().toString());
        // the record reads as a gain, with no appeal
        View gain = ((RecyclerView) badges.findViewById(R.id.rv_integral_detail)).getChildAt(0);
        // The exchange is listed as a gain, "+2徽章".
        assertEquals("+2徽章", ((TextView) gain.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(View.GONE, gain.findViewById(R.id.tv_type).getVisibility());

        // three badges on the 10th of last month
        Calendar now = Calendar.getInstance(), last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // In "yyyy-MM-10" the 10 is literal text, since digits are not pattern letters, so the row
        // falls on the 10th of last month whatever today is.
        StandInServer.ensureStarted().state.table("badge_log").add(new HashMap<>(Map.of("login_name", phone,
                "updateDate", new SimpleDateFormat("yyyy-MM-10").format(last.getTime()), "increaseDecrease", "1", "changeOfNum", 3)));

        CalendarActivity calendar = open(CalendarActivity.class, null);
        Wait.until(() -> calendar.schemeDays != null);
        // schemeDays is indexed from zero by day, so today's count sits at DAY_OF_MONTH - 1.
        assertEquals(2, (int) calendar.schemeDays.get(now.get(Calendar.DAY_OF_MONTH) - 1));
        // drawn with the app's month view, each month's marks on its own days
        assertTrue(((ViewGroup) calendar.findViewById(R.id.calendarView)).getChildAt(0) instanceof MyCalendarView);
        // Calendar.MONTH counts from zero, hence the + 1 to match the drawn day's getMonth. Only
        // today is marked, with the scheme "+2".
        assertEquals(List.of(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH) + "+2"), marked(calendar));
        // iv_left shows last month, where only the seeded 10th is marked, with "+3".
        Tap.on(calendar.findViewById(R.id.iv_left));
        Wait.until(() -> marked(calendar).equals(List.of(last.get(Calendar.YEAR) + "-" + (last.get(Calendar.MONTH) + 1) + "-10+3")));
    }

    /** The days the calendar draws with a mark, as "year-month-day+badges". */
    @SuppressWarnings("unchecked")
    static List<String> marked(CalendarActivity calendar) {
        try {
            // days is a private field of MonthView, read by reflection from the calendar view's
            // first child.
            Field days = MonthView.class.getDeclaredField("days");
            days.setAccessible(true);
            List<String> out = new ArrayList<>();
            for (com.haibin.calendarview.Calendar day : (List<com.haibin.calendarview.Calendar>)
                    days.get(((ViewGroup) calendar.findViewById(R.id.calendarView)).getChildAt(0))) {
                // Each entry joins year, month, day and the scheme text, which is appended as is;
                // days without a scheme are left out.
                if (day.hasScheme()) out.add(day.getYear() + "-" + day.getMonth() + "-" + day.getDay() + day.getScheme());
            }
            return out;
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the caller with an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void myUnionShowsItsStructureAndRechecksTheMembership() {
        SignedIn.as(SignedIn.CHAIR);
        MyCommunityActivity union = open(MyCommunityActivity.class, null);
        RecyclerView structure = union.findViewById(R.id.rv_structure);
        // The screen is ready when both levels of the structure are in the adapter and the chair's
        // name is shown.
        Wait.until(() -> structure.getAdapter().getItemCount() == 2
                && "李主席".equals(((TextView) union.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("星河科技有限公司工会", ((TextView) union.findViewById(R.id.tv_company)).getText().toString());
        // every level is drawn
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, structure.getChildCount());
        Tap.on(union.findViewById(R.id.rl_update));
        // After rl_update, the dialog's tv_dialog_cancel view is tapped, and the update is then
        // expected to report success by toast.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        Wait.until(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void oneTapOnTheMemberCodeOpensIt() {
        SignedIn.as(SignedIn.CHAIR);
        MyCommunityActivity union = open(MyCommunityActivity.class, null);
        // A single tap on iv_code is enough to start the member code page.
        Tap.on(union.findViewById(R.id.iv_code));
        assertTrue(next(CommonWebActivity.class).getStringExtra("url").endsWith("pages/member_code.html"));
    }

    @Test
    public void scannedCodesSignInOpenAUnionBindAMachineAndSignAtAScene() {
        SignedIn.as(SignedIn.register());
        CaptureActivity scan = open(CaptureActivity.class, null);
        // An hzgh_act_ code carries the activity id after its prefix and ends on the sign result
        // with sign_state true.
        scan.handleScanResult("hzgh_act_601");
        Intent result = next(SignResultActivity.class);
        assertEquals("601", result.getStringExtra("act_id"));
        assertTrue(result.getBooleanExtra("sign_state", false));

        // An hzgh_self_ code opens that union's detail screen, with the text after the prefix as
        // user_id.
        open(CaptureActivity.class, null).handleScanResult("hzgh_self_UNION1001");
        assertEquals("UNION1001", next(CommunityDetailActivity.class).getStringExtra("user_id"));

        // a machine's code and a scene's code: the member's token first, then the machine is bound / the scene signed
        open(CaptureActivity.class, null).handleScanResult("GH2026A001");
        // Each code gets a fresh CaptureActivity. The machine's code starts the web screen with
        // jumpType "53".
        assertEquals("53", next(CommonWebActivity.class).getStringExtra("jumpType"));
        open(CaptureActivity.class, null).handleScanResult("mobi_scene_7");
        next(CommonWebActivity.class);
        // The scene's code also starts a web screen, and the toast confirms the sign-in.
        Wait.until(() -> "现场签到成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aScannedActivityCodeWithNoLoginNameLeavesNoLoadingDialogShown() {
        SignedIn.member(0);
        open(CaptureActivity.class, null).handleScanResult("hzgh_act_601");
        // Whatever the scan leads to, the latest dialog must already be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCodeScannedForAWebPageGoesBackToThePageAlone() {
        // When opened from a web page with scan_source "web", the scanner hands the code back
        // instead of acting on it.
        Intent fromPage = new Intent().putExtra("scan_source", "web")
                .putExtra("link_url", ApiConfig.SERVER + "pages/sign.html").putExtra("prefix_code", "GHACT");
        CaptureActivity scan = open(CaptureActivity.class, fromPage);
        String code = ApiConfig.SERVER + "pages/icon_15.html";
        scan.handleScanResult(code);
        // Result code 10002 carries the scanned text as url, and nothing else is started.
        assertEquals(10002, shadowOf(scan).getResultCode());
        assertEquals(code, shadowOf(scan).getResultIntent().getStringExtra("url"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A member with a share code on the clipboard. */
    private ClipboardManager copyShareCode() {
        SignedIn.member(0);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The code sits inside surrounding words, so the app has to find it within the clipboard
        // text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "复制这段口令 hzgh_8Xk2 打开工会APP"));
        return clipboard;
    }

    /** A member with a share code on the clipboard opens a screen, which shows the code's dialog. */
    private ClipboardManager showShareCodeDialog() {
        ClipboardManager clipboard = copyShareCode();
        // Opening UserActActivity makes the app read the clipboard and look the code up.
        open(UserActActivity.class, null);
        // The share dialog is recognised by its img_dialog view.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.img_dialog) != null);
        return clipboard;
    }

    /** Once the code's lookup is answered, no share dialog has been shown. */
    private static void assertNoShareDialogOnceAnswered() {
        // No running calls on the client's dispatcher means the lookup has been answered. Idling
        // then runs the main-thread work that the answer posted, before the dialogs are checked.
        Wait.until(() -> HttpClient.client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Every dialog shown during the test is checked, not only the latest, so a share dialog
        // hidden behind another one is caught too.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertEquals(null, d.findViewById(R.id.img_dialog));
        }
    }

    @Test
    public void aShareCodeAnsweredAfterTheScreenWasLeftShowsNoDialogOnIt() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // The normal handler is kept so it can answer once the latch opens and be put back
        // afterwards.
        StandInServer.Handler codes = server.handler("/OP/OP41");
        CountDownLatch left = new CountDownLatch(1);
        // the code's answer comes once the member has left the screen
        server.handle("/OP/OP41", r -> {
            // Holds back the server's answer until the test has finished the screen.
            left.await();
            return codes.handle(r);
        });
        try {
            copyShareCode();
            // The screen is finished before its lookup can be answered.
            open(UserActActivity.class, null).finish();
            left.countDown();
            assertNoShareDialogOnceAnswered();
        } finally {
            // The countDown and handler restore sit in finally, so a failing test leaves no
            // request blocked and no handler swapped for later tests. A second countDown on an
            // open latch does nothing.
            left.countDown();
            server.handle("/OP/OP41", codes);
        }
    }

    @Test
    public void aCopiedShareCodeOpensItsPage() {
        ClipboardManager clipboard = showShareCodeDialog();
        // Submitting opens the code's page.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        assertTrue(next(CommonWebActivity.class).getStringExtra("url").endsWith("pages/activity_801.html"));
        // The clip remains, but its text is now null.
        assertEquals(null, clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void aCopiedCodeTheServerDoesNotKnowShowsNoShareDialog() {
        // Replaces the clip with a code the server has no entry for.
        copyShareCode().setPrimaryClip(ClipData.newPlainText("", "hzgh_0000"));
        open(UserActActivity.class, null);
        assertNoShareDialogOnceAnswered();
    }

    @Test
    public void aShareCodeDialogClosedByATouchOutsideClearsTheCode() {
        ClipboardManager clipboard = showShareCodeDialog();
        Dialog share = ShadowDialog.getLatestDialog();
        // An ACTION_OUTSIDE touch closes the dialog; idling runs what the dismissal posted, and
        // the copied text must be cleared just as it is on submit.
        share.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());
        assertEquals(null, clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void functionSearchFindsTheMatchingIcons() {
        SearchFunActivity search = open(SearchFunActivity.class, null);
        // The search is only made once CacheManager holds the "more_bean" entry.
        Wait.until(() -> CacheManager.exists(search, "more_bean"));
        search.edit.setText("服务");
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        search.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchFunResultActivity result = open(SearchFunResultActivity.class, next(SearchFunResultActivity.class));
        // One group matches the term with its first icon "服务站点", and the empty text stays hidden.
        assertEquals(1, result.adapter.getData().size());
        assertEquals("服务站点", result.adapter.getData().get(0).getTypeList().get(0).getIcon_name());
        assertEquals(View.GONE, result.empty_tx.getVisibility());
    }

    @Test
    public void serviceStationsAreShownSearchedAndDialled() {
        // Location is granted before the map screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceStationActivity map = open(ServiceStationActivity.class, null);
        RecyclerView kinds = map.findViewById(R.id.rv_option);
        Wait.until(() -> kinds.getChildCount() > 0);
        // Tapping the first kind loads its stations; the first of them is of type "1".
        kinds.getChildAt(0).performClick();
        Wait.until(() -> map.stations != null && map.stations.size() > 0);
        assertEquals("1", map.stations.get(0).getType());
        Tap.on(map.findViewById(R.id.ll_search));
        SearchServiceStationActivity search = open(SearchServiceStationActivity.class, next(SearchServiceStationActivity.class));
        ((EditText) search.findViewById(R.id.et_content)).setText("东城区");
        // Setting the text is enough to run the search, without a button press.
        Wait.until(() -> search.searchResults != null && search.searchResults.size() == 1);
        RecyclerView hits = search.findViewById(R.id.rv_history);
        Wait.until(() -> hits.getChildCount() == 1);
        hits.getChildAt(0).performClick();
        SearchServicePointResultActviity point = open(SearchServicePointResultActviity.class, next(SearchServicePointResultActviity.class));
        Tap.on(point.findViewById(R.id.rl_phone));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The phone row starts a dial intent with the station's number as a tel: URI.
        assertEquals("tel:0571-88001234", dial.getDataString());
    }

    @Test
    public void aStationWithoutCoordinatesOpensAndItsNavigationStartsNothing() {
        // Built without the permission; the "北城区" station has no coordinates.
        SearchServiceStationActivity search = open(SearchServiceStationActivity.class, null);
        ((EditText) search.findViewById(R.id.et_content)).setText("北城区");
        RecyclerView hits = search.findViewById(R.id.rv_history);
        Wait.until(() -> search.searchResults != null && hits.getChildCount() == 1);
        hits.getChildAt(0).performClick();
        SearchServicePointResultActviity point = open(SearchServicePointResultActviity.class, next(SearchServicePointResultActviity.class));
        Tap.on(point.findViewById(R.id.rl_nav));
        // Navigation starts nothing, and the screen stays open.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(point.isFinishing());
    }

    @Test
    public void aStationTappedInTheHistoryAfterASearchIsTheOneOpened() {
        SearchServiceStationActivity first = open(SearchServiceStationActivity.class, null);
        ((EditText) first.findViewById(R.id.et_content)).setText("东城区");
        RecyclerView hits = first.findViewById(R.id.rv_history);
        Wait.until(() -> first.searchResults != null && hits.getChildCount() == 1);
        // Tapping the hit opens its station, which the history then holds.
        hits.getChildAt(0).performClick();
        next(SearchServicePointResultActviity.class);
        // another search finds another station; the text cleared, the history shows again and its station is tapped
        SearchServiceStationActivity search = open(SearchServiceStationActivity.class, null);
        EditText text = search.findViewById(R.id.et_content);
        text.setText("西城区");
        Wait.until(() -> search.searchResults != null && search.searchResults.size() == 1);
        // Clearing the text brings back the history, which still holds one station: the one tapped
        // before, not the later search's hit.
        text.setText("");
        RecyclerView history = search.findViewById(R.id.rv_history);
        Wait.until(() -> history.getChildCount() == 1);
        history.getChildAt(0).performClick();
        // The history row opens the station that was tapped first.
        assertEquals("东城区职工驿站", next(SearchServicePointResultActviity.class).getStringExtra("service_name"));
    }

    @Test
    public void serviceStationsOfAKindLoadWithoutTheLocationPermission() {
        // No permission is granted here; the stations still load, while the map stays null and the
        // screen stays open.
        ServiceStationActivity map = open(ServiceStationActivity.class, null);
        RecyclerView kinds = map.findViewById(R.id.rv_option);
        Wait.until(() -> kinds.getChildCount() > 0);
        kinds.getChildAt(0).performClick();
        Wait.until(() -> map.stations != null && map.stations.size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.map == null && !map.isFinishing());
    }

    @Test
    public void convenienceToolsOpenTheWeatherAndTheCalculators() {
        // Each tool row starts its own screen, and next consumes each start in turn.
        BianMinServiceActivity tools = open(BianMinServiceActivity.class, null);
        Tap.on(tools.findViewById(R.id.rl_tq));
        next(WeatherQueryActivity.class);
        Tap.on(tools.findViewById(R.id.rl_jbf));
        next(OverTimeMoneyActivity.class);
        Tap.on(tools.findViewById(R.id.rl_fd));
        next(FangDaiJiSuanActivity.class);
    }
}
