/*
 * Walks the phone number change through its three screens under Robolectric with a freshly
 * registered account. Each SMS code is read from what the StandInServer recorded for a number and
 * code type. next checks which activity the previous screen started and builds it from that same
 * Intent, so the chain carries whatever extras the app put there. The second test checks the
 * new-number screen's input checks in order, and that none of them lets a code be sent.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.mysetting.activity.ChageMyphoneBeforeActivity;
import com.velvoza.hanggongefamily.user.activity.MyPhoneNumberActivity;
import com.velvoza.hanggongefamily.user.activity.VerifyOldPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/**
 * Changing the phone number from the profile: the old number's SMS code (SMS/SMS1 type 09, SMS/SMS2), then the
 * new number's (type 07) and U/U061; the screens before close on the change.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    /**
     * Takes the screen's next started activity, fails if it is of another class, and builds and
     * sets up that class from the same Intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void movesTheAccountToTheNewNumber() {
        // A freshly registered number is signed in, so the change moves an account that only this
        // test uses.
        String phone = SignedIn.register();
        SignedIn.as(phone);
        MyPhoneNumberActivity mine = Robolectric.buildActivity(MyPhoneNumberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPhoneNumberActivity.class)).setup().get();
        Tap.on(mine.findViewById(R.id.btn_surephone));
        VerifyOldPhoneActivity old = next(mine, VerifyOldPhoneActivity.class);
        // The old-number screen must show the current number already filled in.
        assertEquals(phone, ((EditText) old.findViewById(R.id.etxt_myphone)).getText().toString());
        Tap.on(old.findViewById(R.id.btn_getcode));
        // Waits until the server holds a type 09 code for the old number, then types that exact
        // code.
        Wait.until(() -> !StandInServer.lastSmsCode(phone, "09").isEmpty());
        type(old, R.id.etxt_mytruecode, StandInServer.lastSmsCode(phone, "09"));
        Tap.on(old.findViewById(R.id.btn_surephone));
        // Only peeks, so next can still take the started activity off the queue.
        Wait.until(() -> shadowOf(old).peekNextStartedActivity() != null);

        ChageMyphoneBeforeActivity change = next(old, ChageMyphoneBeforeActivity.class);
        // Keeps all but the first three digits behind 137, so the number stays the same length; it
        // differs from the old one unless the old number already began with 137.
        String newPhone = "137" + phone.substring(3);
        type(change, R.id.etxt_myphone, newPhone);
        Tap.on(change.findViewById(R.id.btn_getcode));
        Wait.until(() -> !StandInServer.lastSmsCode(newPhone, "07").isEmpty());
        type(change, R.id.etxt_mytruecode, StandInServer.lastSmsCode(newPhone, "07"));
        Tap.on(change.findViewById(R.id.btn_surephone));
        Wait.until(change::isFinishing);
        // The account must now be found under the new number only, and both earlier screens must
        // have finished with the change.
        assertTrue(SignedIn.account(newPhone) != null);
        assertNull(SignedIn.account(phone));
        assertTrue(old.isFinishing());
        assertTrue(mine.isFinishing());
    }

    @Test
    public void newNumberIsCheckedBeforeAnyCodeIsSent() {
        String phone = SignedIn.register();
        SignedIn.as(phone);
        ChageMyphoneBeforeActivity change = Robolectric.buildActivity(ChageMyphoneBeforeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChageMyphoneBeforeActivity.class)).setup().get();
        Tap.on(change.findViewById(R.id.btn_getcode));
        // Each check answers with its own toast: an empty number here, then a number the screen
        // rejects, then a missing code on confirm.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etxt_myphone, "12345678901");
        Tap.on(change.findViewById(R.id.btn_getcode));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        Tap.on(change.findViewById(R.id.btn_surephone));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No code of any type may have been recorded for the rejected number.
        assertEquals("", StandInServer.lastSmsCode("12345678901"));
    }
}
