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
import com.velvoza.hanggongefamily.oldservice.activity.ApplyForLawActivity;
import com.velvoza.hanggongefamily.oldservice.activity.SubmitSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;
import testutil.Wait;

/** Legal aid: the application form (NewLawHelpActivity's "apply" button opens it) and the consultation chat. */
@RunWith(RobolectricTestRunner.class)
public class LegalAidTest {
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** The form as the member's profile and the union look-up (areabysfzh) fill it, plus the rest. */
    private static ApplyForLawActivity filledForm() {
        ApplyForLawActivity form = Robolectric.buildActivity(ApplyForLawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyForLawActivity.class)).setup().get();
        Wait.until(() -> ((EditText) form.findViewById(R.id.edt_union)).length() > 0);
        ((EditText) form.findViewById(R.id.edt_address)).setText("星河科技有限公司");
        ((EditText) form.findViewById(R.id.edt_sex)).setText("男");
        ((EditText) form.findViewById(R.id.edt_reason)).setText("公司拖欠三个月工资");
        form.idCardPaths.add(PHOTO);
        form.contractPaths.add(PHOTO);
        form.wagesPaths.add(PHOTO);
        return form;
    }

    @Test
    public void applicationIsSentAndConfirmed() {
        StandInServer server = Member.signIn();
        int before = server.state.table("law_apps").size();
        ApplyForLawActivity form = filledForm();
        form.findViewById(R.id.btn_submit).performClick();
        Wait.until(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> sent = server.state.table("law_apps").get(before);
        assertEquals(Member.CERT_NO, sent.get("sfzh"));
        assertEquals("公司拖欠三个月工资", sent.get("ajjyjs"));
        assertTrue(String.valueOf(sent.get("zpsfz")).contains("upload/"));
    }

    @Test
    public void consultationChatOpensWithTheHelpDesk() {
        Member.signIn();
        // as KeepLawActivity's "法律咨询" row opens it
        HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HXChatActivity.class)).setup().get();
        Wait.until(() -> chat.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatFragment);
        assertEquals("helpdesk", chat.getSupportFragmentManager().findFragmentById(R.id.container)
                .getArguments().getString("extra_service_im_number"));
    }

    @Test
    public void formChecksRequiredFieldsFormatsAndPhotos() {
        Member.signIn();
        ApplyForLawActivity form = filledForm();
        EditText reason = form.findViewById(R.id.edt_reason);
        reason.setText("");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写申请理由", ShadowToast.getTextOfLatestToast());
        reason.setText("工伤赔偿");

        EditText phone = form.findViewById(R.id.edt_phone_number);
        phone.setText("1234567");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText(Member.PHONE);

        EditText cert = form.findViewById(R.id.edt_cert_no);
        cert.setText("33010219900101");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        cert.setText(Member.CERT_NO);

        form.contractPaths.clear();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传劳动合同图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
