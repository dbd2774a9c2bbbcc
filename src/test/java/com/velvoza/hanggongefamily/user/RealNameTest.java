/*
 * Walks the real-name certification flow. form() opens the notice screen, waits for its three
 * notices, taps through and builds the form from the intent started. submit() fills name and ID
 * number and taps the button. A valid submission ends by starting the result screen with "scuess"
 * true, and the account then has verify "1" and the ID number. Invalid input stops at a toast on
 * the form.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.mysetting.activity.RealNameActivity;
import com.velvoza.hanggongefamily.mysetting.activity.RealNameNoticeActivity;
import com.velvoza.hanggongefamily.mysetting.activity.RealNameResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/**
 * Real-name certification from the profile (实名认证): the notices (FC/FC02), the form, the face check (FC/FC03
 * and the face SDK's stand-in), the server's confirmation (U/U007) and the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    private static RealNameActivity form() {
        RealNameNoticeActivity notice = Robolectric.buildActivity(RealNameNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealNameNoticeActivity.class)).setup().get();
        // The button is tapped only after all three notices have loaded.
        Wait.until(() -> notice.noticeAdapter.getData().size() == 3);
        Tap.on(notice.findViewById(R.id.but));
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RealNameActivity.class, next).setup().get();
    }

    private static void submit(RealNameActivity a, String name, String id) {
        ((EditText) a.findViewById(R.id.name)).setText(name);
        ((EditText) a.findViewById(R.id.cert)).setText(id);
        Tap.on(a.findViewById(R.id.but));
    }

    @Test
    public void faceCheckCertifiesTheMember() {
        String phone = SignedIn.register();
        SignedIn.as(phone);
        RealNameActivity a = form();
        submit(a, "王小明", "330106199001011234");
        Wait.until(() -> {
            // peek leaves the intent queued, so the getNextStartedActivity call below still
            // returns this same result-screen intent.
            Intent r = shadowOf(a).peekNextStartedActivity();
            return r != null && RealNameResultActivity.class.getName().equals(r.getComponent().getClassName());
        });
        // The extra key is read as spelled, "scuess".
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("scuess", false));
        assertEquals("1", SignedIn.account(phone).user.get("verify"));
        assertEquals("330106199001011234", SignedIn.account(phone).user.get("cert_no"));
    }

    @Test
    public void formChecksNameAndIdLength() {
        SignedIn.as(SignedIn.register());
        RealNameActivity a = form();
        submit(a, "", "330106199001011234");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        submit(a, "王小明", "");
        assertEquals("请输入身份证", ShadowToast.getTextOfLatestToast());
        // Sixteen digits instead of eighteen gives the length message.
        submit(a, "王小明", "3301061990010112");
        assertEquals("请输入18位身份证", ShadowToast.getTextOfLatestToast());
    }
}
