/*
 * Opens service screens that pass the member on to web pages or other apps, and checks what they
 * hand over. The cases are the signed Spring Breeze address, a reading counter, tel: links in a
 * web view, the union page's session parameters and copied link, the citizen-card app's intent,
 * bill payment through Alipay or WeChat, and the WeChat callback screen. start and intent build
 * any screen with Robolectric, and every test but the WeChat callback one signs the member in
 * first. Results are read from recorded started activities, the server's state, the clipboard or
 * the screen's own views.
 */
package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.FreeTakeBusActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import com.velvoza.hanggongefamily.oldservice.activity.DealActivity;
import com.velvoza.hanggongefamily.oldservice.activity.LifeServiceWebActivity;
import com.velvoza.hanggongefamily.oldservice.activity.SpringActivity;
import com.velvoza.hanggongefamily.oldservice.activity.SupportFileWebActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.util2.UserSession;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Service screens that hand on to pages or other apps: Spring Breeze, file-upload pages, free bus ride, bill payment. */
@RunWith(RobolectricTestRunner.class)
public class ServicePagesTest {

    /**
     * Creates, starts and resumes the screen through its whole setup, returning the live activity.
     */
    private static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void springBreezePageOpensWithTheServerDateAndSignature() throws Exception {
        SignedIn.member(SignedIn.CERT_NO);
        SpringActivity spring = start(SpringActivity.class, intent(SpringActivity.class));
        Tap.on(spring.findViewById(R.id.spring_jq));
        // The time in the address comes from the server, so the wait peeks without consuming;
        // getNextStartedActivity then takes the same intent.
        Wait.until(() -> shadowOf(spring).peekNextStartedActivity() != null);
        Intent page = shadowOf(spring).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        String prefix = spring.getString(R.string.spring_donations) + "?userID=" + SignedIn.PHONE + "&time=";
        assertTrue(url, url.startsWith(prefix));
        // The time sits between the prefix and &sign=, and is read back rather than predicted.
        String time = url.substring(prefix.length(), url.indexOf("&sign="));
        // Rebuilds the signature the same way: SHA-1 over userid, the phone, time, the time value
        // and the key string, in that order.
        byte[] digest = MessageDigest.getInstance("SHA-1")
                .digest(("userid" + SignedIn.PHONE + "time" + time + "YOUR_SIGN_KEY").getBytes(StandardCharsets.UTF_8));
        // %040x pads the hex to 40 digits because BigInteger drops leading zeros; the 6 skips the
        // length of &sign=.
        assertEquals(String.format("%040x", new BigInteger(1, digest)), url.substring(url.indexOf("&sign=") + 6));
    }

    @Test
    public void pageWithFileUploadCountsTheReading() {
        standin.StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        java.util.Map<String, Object> post = server.state.find("activities", "post_id", "501");
        // A post with no read_count yet counts as 0, so the wait then expects 1 after one opening.
        int before = Integer.parseInt(String.valueOf(post.getOrDefault("read_count", "0")));
        // as JumpUtils.openSupportFile opens it, with the post's id
        start(SupportFileWebActivity.class, intent(SupportFileWebActivity.class)
                .putExtra("title", "职工书屋").putExtra("url", ApiConfig.SERVER + "pages/read_701.html").putExtra("id", "501"));
        // Opening the page is the only action taken, so the count must rise by exactly one.
        Wait.until(() -> Integer.parseInt(String.valueOf(post.getOrDefault("read_count", "0"))) == before + 1);
    }

    @Test
    public void aPhoneLinkOnAPhoneWithoutADialerLeavesThePageOpen() {
        SignedIn.member(SignedIn.CERT_NO);
        SupportFileWebActivity page = start(SupportFileWebActivity.class, intent(SupportFileWebActivity.class)
                .putExtra("title", "职工书屋").putExtra("url", ApiConfig.SERVER + "pages/read_701.html").putExtra("id", "501"));
        // With checkActivities on, starting an intent that no installed app resolves throws, as on
        // a phone with no dialer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.webkit.WebView web = page.findViewById(R.id.webview);
        // Returning true means the web view does not load tel: itself; the test would fail if the
        // start error escaped.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:12351"));
    }

    @Test
    public void unionPageOpensWithTheMembersSession() {
        SignedIn.member(SignedIn.CERT_NO);
        // as JumpUtils opens a union page from a home icon
        UnionWebActivity page = start(UnionWebActivity.class, intent(UnionWebActivity.class)
                .putExtra("title", "职工培训").putExtra("head_url", ApiConfig.SERVER + "pages/union.html?")
                .putExtra("isFixedUrl", false).putExtra("is_share", true));
        String url = ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.tengcent_webview)).getUrl();
        // The session parameters follow straight after the ? that ends head_url, giving
        // ...?user_id=PHONE&ses_id=ID.
        assertEquals(ApiConfig.SERVER + "pages/union.html?user_id=" + SignedIn.PHONE + "&ses_id="
                + UserSession.getSession(page).ses_id, url);
    }

    @Test
    public void aSharedUnionPageCarriesNoSession() {
        SignedIn.member(SignedIn.CERT_NO);
        UnionWebActivity page = start(UnionWebActivity.class, intent(UnionWebActivity.class)
                .putExtra("title", "职工培训").putExtra("head_url", ApiConfig.SERVER + "pages/union.html?")
                .putExtra("isFixedUrl", false).putExtra("is_share", true));
        // The toolbar's right image opens the share board.
        page.findViewById(R.id.tool_bar_right_image).performClick();
        // 复制链接, the board's last item
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link drops the trailing ? along with the user_id and ses_id parameters, so
        // the member's session does not travel with a share.
        assertEquals(ApiConfig.SERVER + "pages/union.html", clipboard.getText().toString());
    }

    @Test
    public void freeBusRideHandsTheMemberToTheCitizenCardApp() {
        SignedIn.member(SignedIn.CERT_NO);
        FreeTakeBusActivity bus = start(FreeTakeBusActivity.class, intent(FreeTakeBusActivity.class));
        // The button starts an activity in another app's package rather than one of this app's
        // screens.
        Tap.on(bus.findViewById(R.id.submit));
        Intent card = shadowOf(bus).getNextStartedActivity();
        assertEquals("com.smk", card.getComponent().getPackageName());
        // The name and ID number passed on come from the signed-in member's profile.
        assertEquals("张工", card.getStringExtra("name"));
        assertEquals(SignedIn.CERT_NO, card.getStringExtra("oidno"));
    }

    @Test
    public void billPaymentThroughAlipayOrWechatShowsTheUnpaidResult() {
        SignedIn.member(SignedIn.CERT_NO);
        // the SDKs start once the privacy terms are agreed to, as the consent dialog does it
        GhApplication application = (GhApplication) RuntimeEnvironment.getApplication();
        // Stores the consent value under privacyKey and then runs the delayed setup, in that
        // order, as the consent dialog does.
        UserSession.putString(application, application.privacyKey, "agree");
        application.initAfterPrivacy();
        LifeServiceWebActivity water = start(LifeServiceWebActivity.class, intent(LifeServiceWebActivity.class).putExtra("type", 2));
        // JsBridge is an inner class, so it needs the screen instance; the test calls its methods
        // directly, as the page's script would.
        LifeServiceWebActivity.JsBridge page = water.new JsBridge();
        // The order info is sent before the payment call, in the order the page makes them.
        page.requestsendOrderInfo("{\"parms\":{\"order_id\":\"SDM1\",\"amount\":\"50\",\"account\":\"1002003\"}}");
        page.requestaliPay("{\"parms\":{\"orderinfo\":\"out_trade_no=SDM1&total_amount=50\"}}");
        // Waits until a result screen has been started, then takes it.
        Wait.until(() -> shadowOf(water).peekNextStartedActivity() != null);
        Intent result = shadowOf(water).getNextStartedActivity();
        assertEquals(DealActivity.class.getName(), result.getComponent().getClassName());
        DealActivity deal = start(DealActivity.class, result);
        // With no completed payment, the result screen shows the cancelled text.
        assertEquals("用户取消支付", ((TextView) deal.findViewById(R.id.tv_result)).getText().toString());

        page.requestwechatPay("{\"parms\":{\"partner_id\":\"1900000109\",\"prepay_id\":\"wxSDM1\",\"nonce_str\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        // The WeChat entry screen is recorded on the application, not on the bill screen, so it is
        // read from there.
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        WXPayEntryActivity paid = start(WXPayEntryActivity.class, wechat);
        // The result text is set after start, so the test waits for it to appear.
        Wait.until(() -> ((TextView) paid.findViewById(R.id.tv_result)).length() > 0);
        assertEquals("用户取消支付", ((TextView) paid.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void wechatHandsAShareAnswerToTheCallbackScreen() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // WeChat hands a share's answer to <package>.wxapi.WXEntryActivity from its own process: found there, it opens
        Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
        // exported must be true for WeChat's own process to reach the screen; resolving it by name
        // confirms the manifest entry exists.
        assertTrue(app.getPackageManager().resolveActivity(answer, 0).activityInfo.exported);
        // The callback screen finishes as soon as it has handled the answer.
        assertTrue(start(com.velvoza.hanggongefamily.wxapi.WXEntryActivity.class, answer).isFinishing());
    }
}
