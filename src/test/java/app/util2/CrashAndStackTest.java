/*
 * Robolectric tests for the crash handler and the screen stack. The first test swaps the handler's
 * onward handler for a recorder and feeds it an exception. It then reads the single log file
 * written to CRASH_DIR. The others fill ActivityStack by building real activities, then finish
 * them singly, all at once or all but one. They also push cleared weak references, which the stack
 * must skip.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.velvoza.hanggongefamily.home.activity.CareHotLineActivity;
import com.velvoza.hanggongefamily.user.activity.UserIntegratedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import helper.ActivityHelper;
import testutil.SignedIn;

/** The application's crash handler writes a crash log and hands the crash on; the screens keep a stack. */
@RunWith(RobolectricTestRunner.class)
public class CrashAndStackTest {

    @Test
    public void aCrashIsLoggedAndHandedOn() throws Exception {
        // installed by the application at start
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        // The handler installed at start must be the singleton, so changes to its fields below
        // reach the real handler.
        assertSame(CrashHandler.getInstance(), handler);
        Throwable[] handedOn = new Throwable[1];
        // The onward handler is replaced with a recorder, so the test thread is not killed and the
        // hand-on can be checked.
        handler.defaultHandler = (thread, e) -> handedOn[0] = e;
        // Storage is marked as mounted, which the handler is expected to need before writing a
        // log.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        RuntimeException crash = new IllegalStateException("boom in a screen");
        handler.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        // Exactly one file is expected, so this assumes CRASH_DIR starts empty in the test's
        // storage.
        File[] logs = new File(CrashHandler.CRASH_DIR).listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith(CrashHandler.FILE_PREFIX));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("App Version: "));
        // The log must hold both the version line and the exception's class and message.
        assertTrue(log.contains("IllegalStateException: boom in a screen"));
    }

    @Test
    public void theScreensStackUpAndAllClose() {
        SignedIn.nobody();
        ActivityStack stack = ActivityStack.getInstance();
        // The stack is a singleton that outlives each test, so entries from earlier tests are
        // cleared.
        stack.activities.clear();
        CareHotLineActivity first = Robolectric.buildActivity(CareHotLineActivity.class).setup().get();
        UserIntegratedActivity second = Robolectric.buildActivity(UserIntegratedActivity.class).setup().get();
        // Activities join the stack as they are created, so the last one built is on top.
        assertSame(second, stack.getTopActivity());
        assertTrue(stack.containsClass(CareHotLineActivity.class));

        // Finishing one screen removes it, and the one below becomes the top.
        stack.finishActivity(second);
        assertTrue(second.isFinishing());
        assertSame(first, stack.getTopActivity());

        // After finishAll, every screen is finishing, and the stack no longer holds them.
        stack.finishAll();
        assertTrue(first.isFinishing());
        assertNull(stack.getTopActivity());
        assertFalse(stack.contains(first));
    }

    @Test
    public void aCollectedScreenOnTheStackIsPassedOver() {
        SignedIn.nobody();
        ActivityStack stack = ActivityStack.getInstance();
        stack.activities.clear();
        // Called on an empty stack, this must do nothing and not throw.
        stack.finishTopActivity(); // nothing open: nothing to finish
        CareHotLineActivity kept = Robolectric.buildActivity(CareHotLineActivity.class).setup().get();
        UserIntegratedActivity other = Robolectric.buildActivity(UserIntegratedActivity.class).setup().get();
        // a screen the collector took while it was still on the stack
        stack.activities.add(0, new WeakReference<Activity>(null));
        // The lookup must step over the empty entry and still find the class.
        assertTrue(stack.containsClass(UserIntegratedActivity.class));

        // Every screen but CareHotLineActivity is finished, and the empty entry is passed over
        // without failing.
        stack.finishAllExcept(CareHotLineActivity.class);
        assertTrue(other.isFinishing());
        assertFalse(kept.isFinishing());

        // An empty entry is pushed so the top reference yields no activity. finishTopActivity must
        // pass it over and leave kept as the top.
        stack.activities.push(new WeakReference<Activity>(null));
        stack.finishTopActivity();
        assertSame(kept, stack.getTopActivity());

        // The helper used on logout must finish what is left and empty the list completely,
        // cleared references included.
        ActivityHelper.finishAll(); // as on logging out
        assertTrue(kept.isFinishing());
        assertTrue(stack.activities.isEmpty());
    }
}
