/*
 * Opens screens of the activity package under Robolectric and checks their bound views, click
 * handlers and behaviour with the extras the test gives. One test fills a MessageBean and reads it
 * back from MyKeepLawDetail's views, one opens a table of screens and turns any RuntimeException
 * into an AssertionError naming the screen, one binds an ItemAdapter row in submission mode, and
 * one checks that ShowWebImageActivity outlives a reply from StandInServer that is not an image.
 */
package com.velvoza.hanggongefamily.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.home.activity.CareHotLineActivity;
import com.velvoza.hanggongefamily.home.activity.MoreActivity;
import com.velvoza.hanggongefamily.home.activity.ServiceStationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An older-version screen opens and binds its views and clicks through its ButterKnife 7 $$ViewBinder;
 * screens whose layouts they share with the program's screens open with the extras their callers give.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreenBindTest {

    @Test
    public void keepLawDetailBindsFieldsAndBackClick() {
        MessageBean record = new MessageBean();
        record.thing = "工资拖欠";
        record.name = "张三";
        record.thingcase = "三个月工资未发";
        // modifyDate is given a value so the field isn't empty; its displayed form is not
        // asserted.
        record.modifyDate = 0L;
        // The screen takes its record from the "data" extra; putExtra accepting a MessageBean
        // means the class is Serializable or Parcelable.
        Intent intent = new Intent().putExtra("data", record);
        MyKeepLawDetail screen = Robolectric.buildActivity(MyKeepLawDetail.class, intent).setup().get();

        assertEquals("工资拖欠", screen.theme.getText().toString());
        assertEquals("张三", screen.user.getText().toString());
        assertEquals("三个月工资未发", screen.content.getText().toString());
        // The toolbar title is set by the screen itself, not taken from the record.
        assertEquals("我的维权与保障", screen.toolbarCenterTv.getText().toString());

        // The bound back click on the left toolbar image finishes the activity.
        testutil.Tap.on(screen.toolbarLeftImg);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screensOpenWithTheViewsTheyBindAndTheExtrasTheirCallersGive() {
        // Clearing the shared activity stack first keeps activities left by earlier tests in the
        // same process from reaching these screens.
        app.util2.ActivityStack.getInstance().activities.clear();
        testutil.SignedIn.member(0);
        // Each row pairs a screen with the Intent its callers give; SignedIn.PHONE doubles as
        // QRCodeActivity's data, and several screens rely on the member signed in above.
        Object[][] screens = {
            {OverTimeMoneyActivity.class, new Intent()},
            {DealActivity.class, new Intent().putExtra("isSuccess", -2)},
            {QRCodeActivity.class, new Intent().putExtra("data", testutil.SignedIn.PHONE).putExtra("icon", "")},
            {WeatherQueryActivity.class, new Intent().putExtra("linkUrl", "")},
            {GongZiJiSuanActivity.class, new Intent()},
            {WuXianYiJinActivity.class, new Intent()},
            {LoginActivity.class, new Intent().putExtra("registeredID", "")},
            {RegisterActivity.class, new Intent()},
            {SpringActivity.class, new Intent()},
            {AdministratorsActivity.class, new Intent().putExtra("type", "2")},
            {BelongStreetActivity.class, new Intent().putExtra("type", "330102").putExtra("name", "单位")},
            {SearchActivity.class, new Intent()},
            {LifeServiceWebActivity.class, new Intent().putExtra("type", 1)},
            {FangDaiJiSuanActivity.class, new Intent()},
            {MoreActivity.class, new Intent()},
            {ServiceStationListActivity.class, new Intent()},
            {CareHotLineActivity.class, new Intent()},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            try {
                // setup() is called only to see that the screen opens; the loop stops at the first
                // failure, and the AssertionError keeps the class name in its message and the
                // original exception as its cause.
                Robolectric.buildActivity(type, (Intent) screen[1]).setup();
            } catch (RuntimeException e) {
                throw new AssertionError(type.getName() + " can't open", e);
            }
        }
    }

    @Test
    public void submissionRowsLabelTheirReviewStateNotTheirType() {
        MessageBean submission = new MessageBean();
        submission.type = "读城";
        // type and sfcy hold different texts, so the assert can tell which of the two the row
        // label shows.
        submission.sfcy = "已采用";
        // as PeixunActivity shows the list of 投稿
        com.velvoza.hanggongefamily.adapter.ItemAdapter adapter = new com.velvoza.hanggongefamily.adapter.ItemAdapter(
                java.util.Collections.singletonList(submission), null, null);
        // Setting mode after construction selects the submission binding; the two other
        // constructor arguments are null.
        adapter.mode = adapter.submissionMode;
        // A FrameLayout is passed as parent so the row inflates with layout params, with view type
        // 0.
        com.velvoza.hanggongefamily.adapter.ItemAdapter.ItemHolder row = adapter.onCreateViewHolder(
                new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        android.widget.TextView label = row.itemView.findViewById(com.velvoza.hanggongefamily.R.id.tv_item_type);
        assertEquals("已采用", label.getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void webImageWhoseContentIsNoImageLeavesTheScreenOpen() throws Exception {
        // The cast requires CrashHandler to be the default uncaught-exception handler; swapping
        // its defaultHandler records an uncaught exception in crashed instead of passing it on.
        app.util2.CrashHandler handler = (app.util2.CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        // A one-element array lets the lambda store the exception.
        Throwable[] crashed = new Throwable[1];
        handler.defaultHandler = (thread, e) -> crashed[0] = e;
        // the stand-in answers this address with JSON, which no image decoder reads
        Intent intent = new Intent().putExtra("image", standin.StandInServer.ensureStarted().baseUrl() + "U/U096");
        // Threads alive before the screen opens are noted, so only threads started by it are
        // joined afterwards.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        ShowWebImageActivity screen = Robolectric.buildActivity(ShowWebImageActivity.class, intent).setup().get();
        for (Thread loader : Thread.getAllStackTraces().keySet()) {
            // Thread- is the prefix Java gives unnamed threads; each such new thread gets up to 10
            // s to finish.
            if (!before.contains(loader) && loader.getName().startsWith("Thread-")) {
                loader.join(10_000);
            }
        }
        // Runs whatever the loader posted back to the main thread, so a failure there happens
        // before the asserts.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        // No exception reached the handler, and the screen is still open.
        assertNull(crashed[0]);
        assertFalse(screen.isFinishing());
    }
}
