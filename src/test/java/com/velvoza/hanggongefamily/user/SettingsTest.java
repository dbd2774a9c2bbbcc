/*
 * Drives the settings screen under Robolectric as a newly registered user: it taps rows, then
 * checks the toasts, started intents, dialogs and the data StandInServer holds. Before every test,
 * signIn registers a new phone number, signs in as it and empties the ActivityStack list, so no
 * screen from an earlier test is on it. open builds any screen through its full setup with an
 * explicit intent. The one test that changes the server's seeded version entry puts the original
 * back in a finally block, so later update checks still find the app current.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.mysetting.activity.AboutUsActivity;
import com.velvoza.hanggongefamily.mysetting.activity.AdviceFeedbackActivity;
import com.velvoza.hanggongefamily.mysetting.activity.UpdatePswActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.activity.SettingActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.update.UpdateManager;
import app.util2.ActivityStack;
import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** The settings screen, opened from the "mine" tab: update check, about us, privacy, feedback, password, cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Number registered in signIn; the account tests look it up again on the server to see whether
     * the account still exists.
     */
    private String phone;

    @Before
    public void signIn() {
        phone = SignedIn.register();
        SignedIn.as(phone);
        // a fresh start: no screens of earlier tests on the app's stack of open screens
        app.util2.ActivityStack.getInstance().activities.clear();
    }

    /**
     * Runs the full setup, so the screen is created, started and resumed before a test taps
     * anything; the generic bound returns the screen typed as its own class, with no cast at the
     * caller.
     */
    private static <T extends android.app.Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void updateCheckSaysTheAppIsTheLatest() {
        SettingActivity a = open(SettingActivity.class);
        // The update check answers asynchronously, so the next line polls the latest toast instead
        // of reading it once.
        Tap.on(a.findViewById(R.id.ll_check_update));
        Wait.until(() -> "当前版本已是最新".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void grantingUnknownSourcesRerunsTheUpdateCheck() {
        SettingActivity a = open(SettingActivity.class);
        // Reports that package installs may be requested, so the result handler goes on to rerun
        // the update check.
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        // the unknown-sources settings screen answers RESULT_CANCELED when left with back
        a.onActivityResult(SettingActivity.REQUEST_CODE_INSTALL, Activity.RESULT_CANCELED, null);
        Wait.until(() -> "当前版本已是最新".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUpdateOnMobileDataAsksForWifiFirst() {
        // The seed map is shared server state; the original entry is kept in offered so the
        // finally block can restore it.
        Map<String, Object> seed = StandInServer.ensureStarted().state.seed;
        Object offered = seed.get("version");
        // Copies the version entry instead of editing it in place, so the object in offered stays
        // unchanged; ver_code 99 then makes the server offer a newer build.
        Map<String, Object> version = new LinkedHashMap<>((Map<String, Object>) offered);
        version.put("ver_code", 99);
        seed.put("version", version);
        // Sets the active network to a connected mobile-data network, the case in which the update
        // flow asks about Wi-Fi before downloading.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        try {
            // Clearing the singleton makes getInstance build a new manager, so no dialog or
            // downloading flag from an earlier test carries over.
            UpdateManager.instance = null;
            SettingActivity a = open(SettingActivity.class);
            Tap.on(a.findViewById(R.id.ll_check_update));
            UpdateManager updates = UpdateManager.getInstance();
            Wait.until(() -> updates.updateDialog != null && updates.updateDialog.isShowing());
            // On mobile data, tapping the progress view shows the Wi-Fi dialog and leaves
            // downloading false, which the two assertions check.
            Tap.on(updates.progressView);
            assertTrue(updates.wifiDialog.isShowing());
            assertFalse(updates.downloading);
        } finally {
            seed.put("version", offered);
        }
    }

    @Test
    public void aboutUsPasswordAndPrivacyOpenTheirScreens() {
        SettingActivity a = open(SettingActivity.class);
        Tap.on(a.findViewById(R.id.tv_about_we));
        // getNextStartedActivity removes intents in the order they were started, so each assertion
        // takes the intent from the tap just before it.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        open(AboutUsActivity.class);
        Tap.on(a.findViewById(R.id.tv_change_password));
        assertEquals(UpdatePswActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Tap.on(a.findViewById(R.id.tv_private));
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy page address is ApiConfig.SERVER plus a fixed path, passed to the common web
        // screen as its "url" extra.
        assertEquals(ApiConfig.SERVER + "unionApp/module/h5/privacyPolicy.html", privacy.getStringExtra("url"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsNot() {
        SettingActivity s = open(SettingActivity.class);
        Tap.on(s.findViewById(R.id.tv_response));
        assertEquals(AdviceFeedbackActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        AdviceFeedbackActivity a = open(AdviceFeedbackActivity.class);
        // Counts the feedback rows first, so the final check needs exactly one new row whatever
        // earlier tests stored.
        int before = StandInServer.ensureStarted().state.table("feedback").size();
        Tap.on(a.findViewById(R.id.btn_submit));
        // An empty submit only shows a toast; the row count checked at the end shows that no
        // request was stored.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_content)).setText("希望增加夜间模式");
        Tap.on(a.findViewById(R.id.btn_submit));
        // The feedback screen finishes itself once the server accepts the feedback, so this wait
        // also waits for the request to complete.
        Wait.until(a::isFinishing);
        assertEquals(before + 1, StandInServer.ensureStarted().state.table("feedback").size());
    }

    @Test
    public void cancellingTheAccountRemovesItAndOpensTheLogin() {
        // screens of earlier tests were never destroyed; a phone drops them from the stack in onDestroy
        ActivityStack.getInstance().activities.removeIf(r -> r.get() == null);
        SettingActivity a = open(SettingActivity.class);
        Tap.on(a.findViewById(R.id.tv_cancle_account));
        // The tap opens the confirm dialog, which is therefore the latest dialog Robolectric has
        // seen.
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // the button labelled 注销 is the dialog's cancel button
        assertEquals("注销", dialog.cancelButton.getText().toString());
        Tap.on(dialog.cancelButton);
        // Polls because the cancel request is asynchronous: first the account disappears from the
        // server, then the login screen must be started.
        Wait.until(() -> SignedIn.account(phone) == null);
        Wait.until(() -> {
            Intent next = shadowOf(a).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void keepingTheAccountSendsNothing() {
        SettingActivity a = open(SettingActivity.class);
        Tap.on(a.findViewById(R.id.tv_cancle_account));
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // submitButton keeps the account: the dialog closes, the account is still on the server
        // and no screen is started.
        Tap.on(dialog.submitButton);
        assertFalse(dialog.isShowing());
        assertTrue(SignedIn.account(phone) != null);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
