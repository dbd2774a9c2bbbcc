/*
 * Drives the legal-help screens under Robolectric against the StandInServer that SignedIn.member
 * sets up. It covers the hot-case and lawyer tabs of NewLawHelpActivity, the consultation web
 * page, the help-desk chat and ApplyForLawActivity's form. filledForm builds a form that passes
 * every check, and refusal spoils one field of such a form to read the toast that rejects it. A
 * good submission is checked two ways: the next screen is SubmitSuccessActivity, and a new row
 * lands in the server's law_apps table. Each test signs the member in before any screen is built.
 */
package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.HXChatActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.oldservice.activity.ApplyForLawActivity;
import com.velvoza.hanggongefamily.oldservice.activity.NewLawHelpActivity;
import com.velvoza.hanggongefamily.oldservice.fragment.LawHotFragment;
import com.velvoza.hanggongefamily.oldservice.fragment.LawyerAreaFragment;
import com.velvoza.hanggongefamily.oldservice.activity.SubmitSuccessActivity;
import com.velvoza.hanggongefamily.user.activity.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Legal help: hot cases and lawyers, the legal-aid form (NewLawHelpActivity's "apply" button opens it), the consultation chat. */
@RunWith(RobolectricTestRunner.class)
public class LegalAidTest {
    /** A small picture in base64, as the form keeps the photos it took. */
    static String photo() {
        // Draws a 40 by 40 opaque gradient and encodes it as PNG; x*6 and y*6 peak at 234 for
        // index 39, so each stays inside its own 8-bit red or green channel.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) picture.setPixel(x, y, 0xFF000000 | (x * 6 << 16) | (y * 6 << 8));
        }
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 on one line, with no line breaks inside the string the form
        // holds.
        return android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** The form as the member's profile and the union look-up (areabysfzh) fill it, plus the rest. */
    private static ApplyForLawActivity filledForm() {
        ApplyForLawActivity form = Robolectric.buildActivity(ApplyForLawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyForLawActivity.class)).setup().get();
        // The union field is filled by the area look-up after the screen starts, so the test waits
        // for it before typing its own values.
        Wait.until(() -> ((EditText) form.findViewById(R.id.edt_union)).length() > 0);
        ((EditText) form.findViewById(R.id.edt_address)).setText("星河科技有限公司");
        ((EditText) form.findViewById(R.id.edt_sex)).setText("男");
        ((EditText) form.findViewById(R.id.edt_reason)).setText("公司拖欠三个月工资");
        // One encoded photo goes into all three lists; the contract list, cleared in
        // formChecksRequiredFieldsFormatsAndPhotos, is shown there to be required.
        String photo = photo();
        form.idCardPaths.add(photo);
        form.contractPaths.add(photo);
        form.wagesPaths.add(photo);
        return form;
    }

    @Test
    public void applicationIsSentAndConfirmed() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        // Counting the rows first fixes the index of the new application: with 3 rows before, the
        // submitted one is at index 3.
        int before = server.state.table("law_apps").size();
        ApplyForLawActivity form = filledForm();
        Tap.on(form.findViewById(R.id.btn_submit));
        // Waits for the form to finish, which follows a completed submission, before reading the
        // screen it started.
        Wait.until(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> sent = server.state.table("law_apps").get(before);
        assertEquals(SignedIn.CERT_NO, sent.get("sfzh"));
        assertEquals("公司拖欠三个月工资", sent.get("ajjyjs"));
        // The ID-card photo is stored as a path containing upload/.
        assertTrue(String.valueOf(sent.get("zpsfz")).contains("upload/"));
    }

    @Test
    public void legalHelpShowsHotCasesAndLawyers() {
        SignedIn.member(SignedIn.CERT_NO);
        // home icon 12 (JumpUtils) opens it
        NewLawHelpActivity help = Robolectric.buildActivity(NewLawHelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewLawHelpActivity.class)).setup().get();
        // Index 0 of fragments is the hot-case tab and index 1 the lawyer tab, the same indices
        // theLawyersTabHidesTheHotCases uses.
        LawHotFragment hot = (LawHotFragment) help.fragments.get(0);
        // newsList stays null until the server's list arrives, so the wait checks for null as well
        // as for the expected two entries.
        Wait.until(() -> hot.newsList != null && hot.newsList.size() == 2);
        assertEquals("拖欠工资案：职工依法追回三个月工资", hot.newsList.get(0).title);
        // Child 1 of the radio group is its second button, which switches to the lawyer tab.
        Tap.on(((android.widget.RadioGroup) help.findViewById(R.id.radio_law2)).getChildAt(1));
        LawyerAreaFragment lawyers = (LawyerAreaFragment) help.fragments.get(1);
        Wait.until(() -> lawyers.newsList != null && lawyers.newsList.size() == 2);
    }

    @Test
    public void theLawyersTabHidesTheHotCases() {
        SignedIn.member(SignedIn.CERT_NO);
        NewLawHelpActivity help = Robolectric.buildActivity(NewLawHelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewLawHelpActivity.class)).setup().get();
        Tap.on(((android.widget.RadioGroup) help.findViewById(R.id.radio_law2)).getChildAt(1));
        // Switching tabs hides the first fragment rather than leaving both shown.
        assertTrue(help.fragments.get(0).isHidden());
        assertTrue(help.fragments.get(1).isVisible());
    }

    @Test
    public void consultationPageIsServed() throws Exception {
        SignedIn.member(SignedIn.CERT_NO);
        NewLawHelpActivity help = Robolectric.buildActivity(NewLawHelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewLawHelpActivity.class)).setup().get();
        Tap.on(help.findViewById(R.id.tv_law_consule));
        Intent web = shadowOf(help).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The address must start with ApiConfig.SERVER so the fetch below reaches the test's
        // server; the assertion message is the address itself.
        assertTrue(url, url.startsWith(ApiConfig.SERVER));
        // Fetches the page and checks its title, showing the address is actually served and not
        // just built.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>法律咨询</title>"));
        }
    }

    @Test
    public void consultationChatOpensWithTheHelpDesk() {
        SignedIn.member(SignedIn.CERT_NO);
        // as KeepLawActivity's "法律咨询" row opens it
        HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HXChatActivity.class)).setup().get();
        // The chat fragment is placed in the container after start, so the test waits until it
        // appears there.
        Wait.until(() -> chat.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatFragment);
        // The help-desk account the chat talks to is passed in the fragment's
        // extra_service_im_number argument.
        assertEquals("helpdesk", chat.getSupportFragmentManager().findFragmentById(R.id.container)
                .getArguments().getString("extra_service_im_number"));
    }

    /** Submits the filled form with one change; BaseActivity reuses its toast, so each check gets a fresh form. */
    private static String refusal(java.util.function.Consumer<ApplyForLawActivity> change) {
        ApplyForLawActivity form = filledForm();
        change.accept(form);
        Tap.on(form.findViewById(R.id.btn_submit));
        // A refused form starts no screen, so no next activity is recorded.
        assertNull(shadowOf(form).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formChecksRequiredFieldsFormatsAndPhotos() {
        SignedIn.member(SignedIn.CERT_NO);
        // Each check spoils one field of an otherwise valid form, so the toast names only that
        // failure: an empty reason, a seven-digit phone number, a fourteen-digit ID number, no
        // contract photo.
        assertEquals("请填写申请理由", refusal(f -> ((EditText) f.findViewById(R.id.edt_reason)).setText("")));
        assertEquals("请输入正确的手机号", refusal(f -> ((EditText) f.findViewById(R.id.edt_phone_number)).setText("1234567")));
        assertEquals("请输入正确的身份证号", refusal(f -> ((EditText) f.findViewById(R.id.edt_cert_no)).setText("33010219900101")));
        assertEquals("请上传劳动合同图片", refusal(f -> f.contractPaths.clear()));
    }
}
