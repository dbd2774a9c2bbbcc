/*
 * Tests CommonWebActivity and IntegralMallWebActivity: the page URL each one loads, the requestApp
 * bridge that answers a page by loading a "javascript:" URL into the WebView, the origin checks on
 * bridge answers and camera grants, scan jump types that call the server before or instead of
 * opening a page, and a WeChat pay result handed back to the mall page. Robolectric's WebView
 * shadow records the last loaded URL, so each check reads it and polls until the expected callback
 * shows up. Every test runs as a freshly signed-in member whose login name is SignedIn.PHONE.
 */
package com.velvoza.hanggongefamily.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Wait;

/** The web container (pages, the machine token), the points mall and its WeChat pay result (the stand-in answers cancelled). */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    @Before
    public void signIn() {
        SignedIn.member(SignedIn.newCertNo());
    }

    /**
     * Null before anything has been loaded, which is why the bike test checks for null first.
     */
    private static String lastUrl(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void pageOpensAndItsForJsBridgeAnswers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", "").putExtra("url", ApiConfig.SERVER + "h5/skill_encourage");
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        WebView page = a.findViewById(R.id.webview);
        assertEquals(ApiConfig.SERVER + "h5/skill_encourage", lastUrl(page));

        // the page asks forJs for the member's login name
        a.requestApp("{\"type\":\"loginName\"}");
        // The answer is loaded asynchronously as a call to getLoginName, carrying the member's
        // phone as the login name.
        Wait.until(() -> lastUrl(page).startsWith("javascript:getLoginName("));
        assertTrue(lastUrl(page).contains(SignedIn.PHONE));
    }

    @Test
    public void pageThatAsksForAFaceCheckGetsItsResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", "").putExtra("url", ApiConfig.SERVER + "h5/skill_encourage");
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        WebView page = a.findViewById(R.id.webview);
        // The callback name comes from the request, so the result must be delivered to faceDone
        // rather than a fixed function.
        a.requestApp("{\"type\":\"faceAuth\",\"callBack\":{\"callBackName\":\"faceDone\"},"
                + "\"postParameter\":{\"cert_no\":\"330106199001011234\",\"name\":\"王小明\"}}");
        Wait.until(() -> lastUrl(page).contains("faceDone("));
        assertTrue(lastUrl(page).startsWith("javascript:faceDone("));
        // A successful check reports authResult "1000" inside the JSON passed to the callback.
        assertTrue(lastUrl(page).contains("\"authResult\":\"1000\""));
    }

    @Test
    public void pageThatListensForBackGetsTheBackKeyAsACall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", "").putExtra("url", ApiConfig.SERVER + "h5/skill_encourage");
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        // stopBack "1" asks the screen to hand the back key to the page instead of closing.
        a.requestApp("{\"type\":\"listenBack\",\"callBack\":{\"callBackName\":\"goBack\"},\"postParameter\":{\"stopBack\":\"1\"}}");
        // The bridge's work is posted to the main looper; idling runs it so the listener is
        // registered before the key press.
        shadowOf(Looper.getMainLooper()).idle();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The exact text, including the space between the brackets, is what the screen loads for
        // the back call.
        assertEquals("javascript:goBack( )", lastUrl(a.findViewById(R.id.webview)));
    }

    @Test
    public void pageFromAnotherSiteGetsNoAnswerFromTheBridge() {
        // as a banner's link opens it (JumpUtils, link type 17), here a page on another site
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", "").putExtra("url", "http://m.portal.example/view183.htm");
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        a.requestApp("{\"type\":\"loginName\"}");
        // Idling first lets any posted answer run, so an unchanged URL really means the bridge
        // stayed silent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://m.portal.example/view183.htm", lastUrl(a.findViewById(R.id.webview)));
    }

    @Test
    public void secondViewGivesTheCameraOnlyToTheAppsOwnPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", "").putExtra("url", ApiConfig.SERVER + "h5/skill_encourage");
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        // Only the second WebView's chrome client is checked here.
        WebChromeClient second = shadowOf((WebView) a.findViewById(R.id.webview2)).getWebChromeClient();
        List<String> granted = new ArrayList<>();
        // The foreign origin is asked first, so an empty list proves that grant was never called
        // for it.
        second.onPermissionRequest(cameraRequest("http://m.portal.example/", granted));
        assertTrue(granted.isEmpty());
        // The same request from ApiConfig.SERVER is granted, adding exactly one entry.
        second.onPermissionRequest(cameraRequest(ApiConfig.SERVER, granted));
        assertEquals(1, granted.size());
    }

    /**
     * A minimal request asking for video capture that records its origin when granted; deny does
     * nothing, so a refusal leaves the list as it was.
     */
    private static PermissionRequest cameraRequest(String origin, List<String> granted) {
        return new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            @Override
            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                granted.add(origin);
            }

            @Override
            public void deny() {
            }
        };
    }

    @Test
    public void scannedMachineIsBoundWithTheMembersToken() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", "").putExtra("jumpType", "machine").putExtra("number", "M-2001");
        Robolectric.buildActivity(CommonWebActivity.class, intent).setup();
        Wait.until(() -> {
            // List.copyOf takes a snapshot, so the loop does not iterate the server's table while
            // a request may be adding rows to it.
            for (Map<String, Object> row : List.copyOf(StandInServer.ensureStarted().state.table("machine_bindings"))) {
                if ("M-2001".equals(row.get("machine")) && SignedIn.PHONE.equals(row.get("user"))) return true;
            }
            return false;
        });
    }

    @Test
    public void scannedBikeCodeIsCheckedThenItsActivityPageOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", "").putExtra("jumpType", "bike").putExtra("result", ApiConfig.SERVER + "api/bindType?no=B-7");
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        WebView page = a.findViewById(R.id.webview);
        Wait.until(() -> lastUrl(page) != null && lastUrl(page).startsWith(ApiConfig.SERVER + "h5/activity?type=15"));
    }

    @Test
    public void mallPaymentResultIsHandedBackToTheMallPage() {
        GhApplication app = (GhApplication) RuntimeEnvironment.getApplication();
        app.initWeChatSdk(); // wxApi is static: one made in an earlier test holds that test's application
        Intent open = new Intent(app, IntegralMallWebActivity.class).putExtra("title", "").putExtra("type", "1");
        IntegralMallWebActivity mall = Robolectric.buildActivity(IntegralMallWebActivity.class, open).setup().get();
        // The mall page gets type 1 and the member's login name in its query.
        assertTrue(lastUrl(mall.getWebView()).startsWith(ApiConfig.SERVER + "mall/index.html?type=1&login_name=" + SignedIn.PHONE));

        // the mall page asks for a WeChat payment; the stand-in answers at WXPayEntryActivity
        mall.new MallBridge().requestwechatPay("mch", "prepay-1", "nonce", "1700000000", "sign", "ORDER-9");
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXPayEntryActivity with the intent it was started with delivers the result back
        // to the mall.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Wait.until(() -> lastUrl(mall.getWebView()).startsWith("javascript:payResult("));
        assertTrue(lastUrl(mall.getWebView()).contains("\"resultState\":\"6000\""));
        // The order number passed to requestwechatPay comes back in payResult, so the page can
        // match the result to its order.
        assertTrue(lastUrl(mall.getWebView()).contains("ORDER-9"));
    }
}
