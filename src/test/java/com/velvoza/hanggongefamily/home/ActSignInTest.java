/*
 * Tests the location check of ActSignInActivity's sign-in for a new member, against a list of two
 * activities served by StandInServer. Activity 801 passes and is signed after its CommonDialog is
 * confirmed, while 802 is refused with a message in the CommonDialog.
 */
package com.velvoza.hanggongefamily.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.ActSignInActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.family.model.ActivityItem;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Sign-in after a scan: the member's place (gh.location, the city centre) must be within 800 m of the activity. */
@RunWith(RobolectricTestRunner.class)
public class ActSignInTest {
    private ActSignInActivity a;

    @Before
    public void openList() {
        // newCertNo gives each test a different member.
        SignedIn.member(SignedIn.newCertNo());
        a = Robolectric.buildActivity(ActSignInActivity.class).setup().get();
        // The list is expected to hold exactly the two activities, 801 and 802.
        Wait.until(() -> a.adapter.getItemCount() == 2);
    }

    private ActivityItem item(String actId) {
        // Looks an item up by act_id; a missing id fails the test with the id as message.
        for (ActivityItem i : a.adapter.getItems()) if (actId.equals(i.getAct_id())) return i;
        throw new AssertionError(actId);
    }

    private static Dialog shownDialog() {
        // Waits until the most recent dialog is a showing CommonDialog, then returns it.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void nearbyActivityIsSignedAndTheListShowsIt() {
        a.checkLocationThenSignIn(item("801"));
        // The confirm dialog is answered by tapping its submit view.
        Tap.on(shownDialog().findViewById(R.id.tv_dialog_submit));
        Wait.until(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once signed, the list's item 801 has is_sign "0" and num "1".
        Wait.until(() -> "0".equals(item("801").getIs_sign()) && "1".equals(item("801").getNum()));
    }

    @Test
    public void activityFartherThan800MetresIsRefused() {
        a.checkLocationThenSignIn(item("802"));
        assertEquals("不在活动范围内，请前往活动所在地进行签到",
                ((TextView) shownDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
    }
}
