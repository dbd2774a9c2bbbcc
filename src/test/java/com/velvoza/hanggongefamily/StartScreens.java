/*
 * Walks the app from a cold launch to its signed-in screens and writes one PNG per screen. Each
 * step builds the next activity from the Intent the previous one started, read with
 * shadowOf(...).getNextStartedActivity(), so the steps must run in this order. Between steps the
 * main looper's clock is advanced with idle, or Wait.until polls for content from StandInServer,
 * so each screen is drawn with its data. save draws the window, and a showing dialog over it, onto
 * a white bitmap.
 */
package com.velvoza.hanggongefamily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.home.activity.GuideActivity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.home.activity.SplashActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;

import com.velvoza.hanggongefamily.mysetting.activity.PersonMessageActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyBadgeActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyIntegralActivity;
import com.velvoza.hanggongefamily.user.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.StandInServer;
import testutil.Tap;
import testutil.SignedIn;
import testutil.Wait;

/**
 * The start command's phone part (not a test): starts the stand-in and the launcher activity, goes
 * through the first run (splash, guide, consent) to the main screen, its tabs, a post's detail, and signed in the
 * mine tab, settings, profile, points and badges, and saves a
 * PNG of each screen under target/screens/. Run: mvn -q test -Dtest=StartScreens -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreens {

    @Test
    public void run() throws Exception {
        // The server has to be up before SplashActivity is built, since the splash's start-up
        // requests go to it.
        StandInServer.ensureStarted();
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; the result is ignored, and each
        // FileOutputStream later truncates any PNG of the same name.
        dir.mkdirs();

        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and its requests are sent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the start ad comes from the stand-in: give its picture a few seconds to arrive
        for (long end = System.currentTimeMillis() + 5000; splash.ivAd.getDrawable() == null && System.currentTimeMillis() < end; ) {
            // idle() runs the tasks posted to the main thread, where a loaded picture gets set,
            // and the real sleep gives background loading time; after 5 s, about 100 rounds of 50
            // ms, the splash is saved whether or not the picture came.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        save(splash, null, new File(dir, "1-splash.png"));
        Intent next = null;
        // Fake time moves forward one second per round, for at most 10 rounds, so the splash's
        // countdown runs out without real waiting; the loop stops at the first started activity.
        for (int second = 0; second < 10 && next == null; second++) {
            idle(Duration.ofSeconds(1));
            next = shadowOf(splash).getNextStartedActivity();
        }

        // Building the guide from the splash's Intent passes on whatever extras the splash put in
        // it.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // Jumps to the last page without the scroll animation, the page where StartTest expects
        // mButton to be visible.
        guide.mViewPager.setCurrentItem(GuideActivity.PAGES.length - 1, false);
        idle(Duration.ofMillis(500));
        save(guide, null, new File(dir, "2-guide.png"));
        // The click starts the next activity, whose Intent is taken at once and used to build
        // MainActivity.
        guide.mButton.performClick();
        next = shadowOf(guide).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Looked up among the dialogs Robolectric recorded; it may be null, and then save draws
        // the main window alone and the agree click is skipped.
        Dialog consent = StartTest.consentDialog();
        idle(Duration.ofMillis(500));
        save(main, consent, new File(dir, "3-consent.png"));
        if (consent != null) {
            consent.findViewById(R.id.tv_agree).performClick();
        }
        View home = main.homeFragment.getView();
        // The home fragment counts as loaded once a visible TextView holds the headline served by
        // StandInServer.
        Wait.until(() -> StartTest.findText(home, "市总工会召开年度工作会议") != null);
        idle(Duration.ofSeconds(2));
        save(main, null, new File(dir, "4-main.png"));

        // the services, news and inclusive activities tabs, and the detail of the first post
        for (int tab = 0; tab < 4; tab++) {
            ((ViewGroup) main.findViewById(R.id.mainBottomNormal)).getChildAt(tab).performClick();
            idle(Duration.ofSeconds(2));
            // Children 0 to 3 of the bottom bar give 4-tab0.png to 4-tab3.png, each after 2 s of
            // looper time; child 4, the mine tab, waits until after sign-in.
            save(main, null, new File(dir, "4-tab" + tab + ".png"));
        }
        // The post list fills asynchronously, so it is polled before its RecyclerView is used.
        Wait.until(() -> main.inclusiveFragment.postList != null && !main.inclusiveFragment.postList.isEmpty());
        RecyclerView posts = main.inclusiveFragment.getView().findViewById(R.id.rv_news);
        // The raw ints are read as MeasureSpecs in UNSPECIFIED mode with sizes 720 and 4000;
        // measuring and laying out by hand creates the row view holders that
        // findViewHolderForAdapterPosition(0) needs.
        posts.measure(720, 4000);
        posts.layout(0, 0, 720, 4000);
        Tap.on(posts.findViewHolderForAdapterPosition(0).itemView);
        // The tap on the first row makes main start the detail screen, whose Intent is read back
        // from main.
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Saved only when both the detail and its list have arrived.
        Wait.until(() -> post.postDetail != null && post.listLoaded);
        idle(Duration.ofSeconds(1));
        save(post, null, new File(dir, "5-post-detail.png"));

        // signed in: the mine tab, and the settings, profile, points and badges it opens
        SignedIn.member(0);
        ((ViewGroup) main.findViewById(R.id.mainBottomNormal)).getChildAt(4).performClick();
        // After SignedIn.member(0), the mine tab is drawn as for a signed-in member.
        idle(Duration.ofSeconds(2));
        save(main, null, new File(dir, "6-mine.png"));
        Class<?>[] screens = {SettingActivity.class, PersonMessageActivity.class, MyIntegralActivity.class, MyBadgeActivity.class};
        for (Class<?> screen : screens) {
            // Each screen is built with no Intent, so it gets no extras; asSubclass turns the
            // Class<?> into the type buildActivity accepts.
            Activity a = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            idle(Duration.ofSeconds(2));
            // The name comes from the class, e.g. 7-SettingActivity.png.
            save(a, null, new File(dir, "7-" + screen.getSimpleName() + ".png"));
        }
        System.out.println("screens saved in " + dir.getAbsolutePath());
    }

    static void idle(Duration d) {
        // idleFor moves Robolectric's clock forward by d and runs each task due by then, so
        // delayed posts and timers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Draws the activity's window, and a dialog's window centred over it, into a PNG. */
    static void save(Activity activity, Dialog dialog, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor not yet laid out reports 0, so 720 by 1280 px is used, the size the
        // w360dp-h640dp-xhdpi qualifiers give at xhdpi's 2x density.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting white first makes transparent parts of the window come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            // 0x99000000 is black at alpha 0x99 (153 of 255, about 60%), dimming the activity
            // behind the dialog.
            canvas.drawColor(0x99000000);
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog: on a 720x1280 canvas a 600x400 dialog is offset by (60, 440);
            // save and restore undo the translation afterwards.
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored; try-with-resources closes the
            // stream even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
