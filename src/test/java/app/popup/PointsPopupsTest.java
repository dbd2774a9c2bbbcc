package app.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.user.activity.UserIntegratedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Wait;

/** The daily login points: the main screen asks for them at start and shows the reward, or the new level. */
@RunWith(RobolectricTestRunner.class)
public class PointsPopupsTest {

    @Before
    public void fresh() {
        // Reset here so that accounts changed by one test, such as totle_exper, do not carry over
        // into the next.
        StandInServer.reset();
        SignedIn.nobody();
    }

    static <T extends PopupWindow> T popupShown(Class<T> type) {
        // A one-element array lets the lambda pass the popup it found out to the return statement.
        PopupWindow[] seen = new PopupWindow[1];
        Wait.until(() -> {
            // the pop-ups open a second after the answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Only the latest popup is checked, so a popup opened earlier does not satisfy the
            // wait.
            seen[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return type.isInstance(seen[0]) && seen[0].isShowing();
        });
        return type.cast(seen[0]);
    }

    static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void theDailyLoginPointsAreShown() {
        // The member must be signed in before the activity is built, because the points call is
        // made at start.
        SignedIn.member(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        IntegralPopup popup = popupShown(IntegralPopup.class);
        // The reward text, with +5, is expected for a plain daily login.
        assertEquals("每日登录成功，积分+5", text(popup, R.id.tv_integrated_add));
        // it closes itself after three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void aNewLevelIsAnnouncedAndLeadsToThePointsPage() {
        // The stored experience is raised to 98 before signing in. With it, the start-up call is
        // expected to end in a level change instead of the plain reward.
        StandInServer.ensureStarted().state.accounts.get(SignedIn.PHONE).user.put("totle_exper", "98");
        SignedIn.member(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LevelChangePopup popup = popupShown(LevelChangePopup.class);
        assertEquals("用户等级升为铜牌会员", text(popup, R.id.tv_level_has_suffix));
        assertEquals("铜牌", text(popup, R.id.tv_level));
        assertEquals("会员", text(popup, R.id.tv_level_add));
        // Tapping the look-for-level text must both close the popup and start
        // UserIntegratedActivity.
        popup.getContentView().findViewById(R.id.tv_look_for_level).performClick();
        assertEquals(false, popup.isShowing());
        assertEquals(UserIntegratedActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
