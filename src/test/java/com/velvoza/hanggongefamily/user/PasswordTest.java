/*
 * Each test registers and signs in a member and opens the change-password screen, and submit()
 * fills the three fields, taps modify and returns the latest toast. The account's stored pwd is
 * compared with PasswordEncoder.encode of the expected value. After a success it holds the new
 * password's encoding, and any refusal leaves the registered "abc123" in place.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.mysetting.activity.UpdatePswActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import crypto.PasswordEncoder;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Changing the password (settings, "修改密码"): U/U012, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private String phone;
    private UpdatePswActivity a;

    @Before
    public void open() {
        phone = SignedIn.register();
        SignedIn.as(phone);
        a = Robolectric.buildActivity(UpdatePswActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdatePswActivity.class)).setup().get();
    }

    /**
     * The returned toast is read at once, so it reflects only checks made before sending; the
     * server's answers arrive later and are polled for by the callers.
     */
    private String submit(String old, String pwd, String again) {
        ((EditText) a.findViewById(R.id.edt_old_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.edt_new_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.edt_insure_new_pwd)).setText(again);
        Tap.on(a.findViewById(R.id.btn_modify));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changesThePassword() {
        submit("abc123", "new456x", "new456x");
        // The screen finishes only after the server accepts, so waiting for it orders the toast
        // and stored-password checks after the reply.
        Wait.until(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PasswordEncoder.encode("new456x"), SignedIn.account(phone).pwd);
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() {
        // "zzz999" passes every local check, being six letters and digits, so the refusal comes
        // from the server and is polled for.
        submit("zzz999", "new456x", "new456x");
        Wait.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(PasswordEncoder.encode("abc123"), SignedIn.account(phone).pwd);
    }

    @Test
    public void formChecksStopBeforeSending() {
        assertEquals("请输入旧密码", submit("", "new456x", "new456x"));
        assertEquals("请输入新密码", submit("abc123", "", "new456x"));
        assertEquals("请再次输入新密码", submit("abc123", "new456x", ""));
        // "abc12" has five characters, below the six the rules require, so it is rejected before
        // sending.
        assertEquals("请输入正确的密码", submit("abc12", "new456x", "new456x"));
        assertEquals("两次输入的密码不一致", submit("abc123", "new456x", "new456y"));
        // "123456" has a valid length but digits only, so it fails the letters-and-digits rule.
        assertEquals("新密码为6~18位字母和数字的组合", submit("abc123", "123456", "123456"));
        assertEquals(PasswordEncoder.encode("abc123"), SignedIn.account(phone).pwd);
    }
}
