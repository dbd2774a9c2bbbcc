/*
 * Checks a member's activity sign-ups. Each test registers a member and signs them up for activity
 * 601 by posting AC/AC05 with type "0" directly, then opens the sign-up list. The first test
 * follows the item into its detail, cancels through the reason dialog, and confirms with joined()
 * that the server row is gone. The second pages past the end and runs the screen through stop and
 * restart to check the list still holds the sign-up.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.UserActActivity;
import com.velvoza.hanggongefamily.user.activity.UserActDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** My activities (我的活动, from the "mine" tab): the sign-ups (AC/AC13), one (AC/AC14), cancelling it with a reason (AC/AC05). */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    /**
     * Scans the server's act_joins rows for one with this login_name and act_id "601"; List.copyOf
     * takes a snapshot first, so rows changed during the scan do not disturb the loop.
     */
    private static boolean joined(String phone) {
        for (Map<String, Object> j : List.copyOf(StandInServer.ensureStarted().state.table("act_joins"))) {
            if (phone.equals(j.get("login_name")) && "601".equals(j.get("act_id"))) return true;
        }
        return false;
    }

    @Test
    public void signUpIsListedShownAndCancelled() {
        String phone = SignedIn.register();
        SignedIn.as(phone);
        SignedIn.post("AC/AC05", "login_name", phone, "act_id", "601", "type", "0");
        UserActActivity list = Robolectric.buildActivity(UserActActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActActivity.class)).setup().get();
        Wait.until(() -> list.activities.size() == 1);
        assertEquals("职工羽毛球友谊赛", list.activities.get(0).name);
        list.onItemClick(list.activities.get(0), 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        UserActDetailActivity detail = Robolectric.buildActivity(UserActDetailActivity.class, next).setup().get();
        // The toolbar's right text becomes the cancel label only once the detail has loaded, so
        // waiting on it ensures the tap below acts on a ready screen.
        TextView cancel = detail.findViewById(R.id.tool_bar_right_tv);
        Wait.until(() -> "取消报名".equals(cancel.getText().toString()));
        assertEquals("职工羽毛球友谊赛", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals(phone, ((TextView) detail.findViewById(R.id.tv_phone_number)).getText().toString());

        Tap.on(cancel);
        // Submitting the reason dialog sends the cancellation, and the test then polls until this
        // member's row for 601 has disappeared.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        Wait.until(() -> !joined(phone));
    }

    @Test
    public void signUpsStayListedOnReturnAfterTheLastPage() {
        String phone = SignedIn.register();
        SignedIn.as(phone);
        SignedIn.post("AC/AC05", "login_name", phone, "act_id", "601", "type", "0");
        ActivityController<UserActActivity> screen = Robolectric.buildActivity(UserActActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActActivity.class)).setup();
        UserActActivity list = screen.get();
        Wait.until(() -> list.activities.size() == 1);
        // With a single sign-up the first page already holds everything, so loading more must
        // answer with the no-more toast.
        list.onLoadMore();
        Wait.until(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // Replays leaving and returning to the screen; whatever reload that triggers must still
        // leave exactly one item, neither cleared nor duplicated.
        screen.pause().stop().restart().start().resume();
        Wait.until(() -> list.activities.size() == 1);
    }
}
