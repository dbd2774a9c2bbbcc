/*
 * Drives the profile screen, which open() builds for a freshly registered member before every
 * test. next() takes the activity the profile last started, checks its class and builds it, so
 * each row tap is followed into its edit screen. The tests save a name and then an ID number and
 * read both back from the server account. They also check that a verified member's name row only
 * toasts, that the ID form's checks run, and that a written PNG fed through the capture result
 * becomes the avatar.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.mysetting.activity.PersonMessageActivity;
import com.velvoza.hanggongefamily.mysetting.activity.SetMycardActivity;
import com.velvoza.hanggongefamily.mysetting.activity.SetNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** The profile (个人信息, from the "mine" tab): avatar (U/U014), name and ID number (U/U028). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private String phone;
    private PersonMessageActivity profile;

    @Before
    public void open() {
        phone = SignedIn.register();
        SignedIn.as(phone);
        profile = Robolectric.buildActivity(PersonMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonMessageActivity.class)).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls take started
     * activities in order; if nothing was started, getComponent fails on null.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void nameThenIdNumberAreSaved() {
        // an unverified member sees both rows
        assertTrue(profile.findViewById(R.id.ll_name).isShown() && profile.findViewById(R.id.ll_cert_no).isShown());
        Tap.on(profile.findViewById(R.id.ll_name));
        SetNameActivity name = next(SetNameActivity.class);
        ((EditText) name.findViewById(R.id.edt_name)).setText("王小明");
        Tap.on(name.findViewById(R.id.tool_bar_right_tv));
        Wait.until(name::isFinishing);
        assertEquals("王小明", SignedIn.account(phone).user.get("name"));

        Tap.on(profile.findViewById(R.id.ll_cert_no));
        SetMycardActivity card = next(SetMycardActivity.class);
        ((EditText) card.findViewById(R.id.edt_cert_no)).setText("330106199001011234");
        Tap.on(card.findViewById(R.id.tool_bar_right_tv));
        // The saved value and the toast both follow the reply, so each is polled; the name is then
        // read again to show that saving the ID number left it intact.
        Wait.until(() -> "330106199001011234".equals(SignedIn.account(phone).user.get("cert_no")));
        Wait.until(() -> "身份信息修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王小明", SignedIn.account(phone).user.get("name"));
    }

    @Test
    public void aVerifiedMemberCannotChangeTheName() {
        SignedIn.as(SignedIn.CHAIR);
        // Tapping the name row must only toast for the chair's verified account and start no
        // screen, hence the null next activity.
        PersonMessageActivity verified = Robolectric.buildActivity(PersonMessageActivity.class).setup().get();
        Tap.on(verified.findViewById(R.id.ll_name));
        assertEquals("已实名用户无法修改姓名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(verified).getNextStartedActivity());
    }

    @Test
    public void idNumberFormIsChecked() {
        Tap.on(profile.findViewById(R.id.ll_cert_no));
        SetMycardActivity card = next(SetMycardActivity.class);
        Tap.on(card.findViewById(R.id.tool_bar_right_tv));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.edt_cert_no)).setText("3301061990010112345");
        Tap.on(card.findViewById(R.id.tool_bar_right_tv));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals("", SignedIn.account(phone).user.get("cert_no"));
    }

    @Test
    public void takenPhotoBecomesTheAvatar() throws Exception {
        // A real 64x64 PNG is written to the cache, so the upload has an actual image file to
        // read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.imagePath = photo.getPath();
        // Delivers an OK capture result directly, in place of the camera round trip, with the
        // photo already at imagePath.
        profile.onActivityResult(profile.requestCapture, Activity.RESULT_OK, null);
        Wait.until(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = String.valueOf(SignedIn.account(phone).user.get("pic_url"));
        // The stored pic_url must start with the server's base url plus "avatar/"; url is passed
        // as the message so a failure shows the actual value.
        assertTrue(url, url.startsWith(StandInServer.ensureStarted().baseUrl() + "avatar/"));
    }
}
