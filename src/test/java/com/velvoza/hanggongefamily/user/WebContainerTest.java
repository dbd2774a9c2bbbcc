/*
 * Tests X5WebActivity and its JsBridge under Robolectric, with a newly registered user signed in
 * for each test. open starts the container with title 普惠商城 and type 11, then waits until the web
 * view has a URL, which shows that the page address from OP/OP29 has come back. The tests then
 * either check that URL or call bridge methods on a new inner JsBridge instance. After each call
 * they check the started intent, the session state or the latest dialog.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.activity.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util2.StringUtils;
import standin.StandInServer;
import testutil.SignedIn;
import testutil.Wait;

/** The web container (普惠商城 from the home page, type 11): the page address from OP/OP29, and the forJs bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    private static X5WebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class)
                .putExtra("title", "普惠商城").putExtra("type", "11");
        X5WebActivity a = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.webview);
        Wait.until(() -> web.getUrl() != null); // the page from OP/OP29 is what calls the bridge
        return a;
    }

    @Test
    public void loadsThePageTheServerNames() {
        SignedIn.as(SignedIn.register());
        X5WebActivity a = open();
        // Expected prefix: the server's base URL, the page path and an empty ticket parameter;
        // startsWith accepts whatever ticket value follows.
        String page = StandInServer.ensureStarted().baseUrl() + "pages/activity_11.html?ticket=";
        WebView web = a.findViewById(R.id.webview);
        Wait.until(() -> web.getUrl() != null && web.getUrl().startsWith(page));
    }

    @Test
    public void bridgeAnswersNoPageFromAnotherSite() {
        SignedIn.as(SignedIn.register());
        // as JumpUtils opens an icon's link (职工健康小贴士), here a page on another site
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class)
                .putExtra("title", "职工健康小贴士").putExtra("url", "http://m.portal.example/view183.htm");
        X5WebActivity a = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        // A page from another site asks for the login name; the test checks that the web view
        // still shows that page afterwards.
        a.new JsBridge().requestApp("{\"type\":\"loginName\"}");
        // Idling the main looper runs any task the bridge posted, so the URL check sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://m.portal.example/view183.htm", ((WebView) a.findViewById(R.id.webview)).getUrl());
    }

    @Test
    public void bridgeLoginOpensTheLoginAndSignsOut() {
        SignedIn.as(SignedIn.register());
        X5WebActivity a = open();
        a.new JsBridge().goLogin();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the whole task instead of being
        // stacked on the web screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // An empty login name shows that goLogin also signed the user out.
        assertTrue(StringUtils.isEmpty(GhApplication.getLoginName(a)));
    }

    @Test
    public void bridgeShareWithoutATypeOpensTheShareBoard() {
        SignedIn.as(SignedIn.register());
        X5WebActivity a = open();
        // The JSON has a url and a title but no type field, which is the case where the bridge
        // shows the share board.
        a.new JsBridge().arouseNativeShare("{\"url\":\"" + StandInServer.ensureStarted().baseUrl() + "pages/activity_11.html\",\"title\":\"普惠商城\"}");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
