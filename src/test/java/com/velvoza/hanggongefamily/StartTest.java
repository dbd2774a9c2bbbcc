/*
 * Runs the first launch through splash, guide and main screen against StandInServer, checks that
 * accepting the privacy consent is stored and that a second launch goes straight to MainActivity,
 * and checks that a pop-up ad handed to MainActivity in its Intent shows an AdvertisementDialog.
 * Each step builds the next activity from the Intent the previous one started. consentDialog and
 * findText are static so StartScreens can reuse them.
 */
package com.velvoza.hanggongefamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.home.activity.GuideActivity;
import com.velvoza.hanggongefamily.home.activity.SplashActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.widget.AdvertisementDialog;
import com.velvoza.hanggongefamily.widget.PressinDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.family.model.PromotionBean;
import app.family.model.PromotionListBean;
import app.util2.UserSession;
import standin.StandInServer;
import testutil.SignedIn;
import testutil.Wait;

/** The start: launcher splash, first-run guide, privacy consent, then the home tab with the stand-in's content. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class, before any activity sends a request.
        StandInServer.ensureStarted();
    }

    @Test
    public void firstRunReachesHomeTabWithServedContent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the start ad's countdown runs out by itself (the ad's answer, whenever it comes, starts its own)
        Intent toGuide = null;
        // Fake time moves forward one second per round, for at most 10 rounds, stopping as soon as
        // the splash has started an activity.
        for (int second = 0; second < 10 && toGuide == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            toGuide = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        // This is the animated form of setCurrentItem; idle() then runs the posted work, so the
        // button's visibility has settled before the assert.
        guide.mViewPager.setCurrentItem(GuideActivity.PAGES.length - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guide.mButton.getVisibility());
        guide.mButton.performClick();
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Dialog consent = consentDialog();
        assertNotNull(consent);
        consent.findViewById(R.id.tv_agree).performClick();
        // The agreement is persisted under the key private_law, which the assert reads back
        // through UserSession.
        assertEquals("agree", UserSession.getString(main, "private_law"));
        assertTrue(!consent.isShowing());

        // With consent given, the main screen is expected on tab index 2, and the home fragment's
        // content is checked next.
        assertEquals(2, main.currentTab);
        View home = main.homeFragment.getView();
        Wait.until(() -> findText(home, "市总工会召开年度工作会议") != null);
        RecyclerView menu = home.findViewById(R.id.rv_menu);
        // A non-empty menu adapter means the home icons were bound.
        assertTrue(menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);

        // a later start skips the guide
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping tv_ad_time skips the countdown instead of idling through it.
        again.findViewById(R.id.tv_ad_time).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popUpAdWithoutATypeIsShownOnTheHomeTab() {
        // Runs with nobody signed in.
        SignedIn.nobody();
        PromotionBean ad = new PromotionBean();
        ad.setId(90);
        ad.setBegin_time("2026-01-01 00:00");
        ad.setEnd_time("2030-12-31 23:59");
        ad.setAct_num(3);
        ad.setDate_num(1);
        ad.setUser_type("0");
        ad.setPhoto_url(ApiConfig.SERVER + "img/ad_popup.png?w=300&h=400");
        PromotionListBean ads = new PromotionListBean();
        ads.setList(new ArrayList<>());
        ads.getList().add(ad);
        // the splash hands the ads it was given to the main screen
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bean", ads)).setup();
        // Polls until an AdvertisementDialog is among the recorded dialogs and still showing.
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AdvertisementDialog && d.isShowing()));
    }

    /** The privacy consent among the dialogs shown (the home page may show its pop-ups too). */
    static Dialog consentDialog() {
        // Scans in the order Robolectric recorded the dialogs and returns the first PressinDialog,
        // or null if none was shown; it may already be dismissed, which is why StartScreens.save
        // checks isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PressinDialog) {
                return d;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose text contains the given substring; isShown
     * also requires every ancestor to be visible, so text on hidden tabs or pages is skipped, and
     * null comes back when nothing matches.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
