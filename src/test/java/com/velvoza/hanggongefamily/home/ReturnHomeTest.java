/*
 * Tests the return-home travel reimbursement flow for a signed-in member: ReturnHomeActivity opens
 * the apply form, ReturnHomeApplyActivity checks the bank fields and the three photo groups before
 * it submits, and the rules screen's toolbar button opens ReturnHomeResultActivity. A photo joins
 * whichever group photoType names when addPhoto is called, so tests set photoType before each
 * call. There is no @Before here; each test signs in its own member.
 */
package com.velvoza.hanggongefamily.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.ReturnHomeActivity;
import com.velvoza.hanggongefamily.home.activity.ReturnHomeApplyActivity;
import com.velvoza.hanggongefamily.home.activity.ReturnHomeResultActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Return-home travel reimbursement: eligibility, the form with its photos, and the result. */
@RunWith(RobolectricTestRunner.class)
public class ReturnHomeTest {

    /**
     * Sets the text straight on the view, bypassing pickers and the keyboard; this also fills
     * tv_from_bank, which is a TextView rather than an edit field.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The form is filled only after unionName reads "上城区总工会", so a submit never runs before the
     * member's union has loaded.
     */
    private static ReturnHomeApplyActivity form() {
        ReturnHomeApplyActivity form = Robolectric.buildActivity(ReturnHomeApplyActivity.class).setup().get();
        Wait.until(() -> "上城区总工会".equals(form.unionName));
        return form;
    }

    @Test
    public void eligibleMemberAppliesWithPhotosAndSeesTheResult() {
        SignedIn.member(SignedIn.newCertNo());
        ReturnHomeActivity rules = Robolectric.buildActivity(ReturnHomeActivity.class).setup().get();
        Tap.on(rules.findViewById(R.id.tv_apply));
        Wait.until(() -> shadowOf(rules).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peek only looked at, so the later
        // toolbar check sees only its own intent.
        assertEquals(ReturnHomeApplyActivity.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());

        ReturnHomeApplyActivity form = form();
        type(form, R.id.tv_from_bank, "工商银行");
        type(form, R.id.edt_support_bank_name, "湖滨支行");
        type(form, R.id.edt_support_bank_card, "6222000000000000");
        // One photo per kind: ID card, ticket and bank card, which is what the form requires
        // before submitting.
        for (int type : new int[]{ReturnHomeApplyActivity.ID_CARD_PIC_TYPE, ReturnHomeApplyActivity.TICKET_PIC_TYPE,
                ReturnHomeApplyActivity.BANK_CARD_PIC_TYPE}) {
            form.photoType = type;
            form.addPhoto("aW1hZ2U=");
        }
        Tap.on(form.findViewById(R.id.tv_submit));
        // Success is shown as a CommonDialog; the failure test below checks that it never appears.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());

        // The result screen is reached from the rules screen's toolbar button, not from the form.
        Tap.on(rules.findViewById(R.id.tool_bar_right_tv));
        Intent result = shadowOf(rules).getNextStartedActivity();
        ReturnHomeResultActivity shown = Robolectric.buildActivity(ReturnHomeResultActivity.class, result).setup().get();
        // A fresh application shows the status 待审核 once its result has loaded.
        Wait.until(() -> "待审核".equals(((TextView) shown.findViewById(R.id.tv_apply_result)).getText().toString()));
    }

    @Test
    public void aPhotoTakenWhileTheFormIsRecreatedLandsInItsGroup() throws Exception {
        SignedIn.member(SignedIn.newCertNo());
        ActivityController<ReturnHomeApplyActivity> screen = Robolectric.buildActivity(ReturnHomeApplyActivity.class).setup();
        // what openCamera leaves before the camera opens (its FileProvider keeps an earlier test's folders)
        screen.get().photoType = ReturnHomeApplyActivity.TICKET_PIC_TYPE;
        screen.get().photoFilePath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.jpg").getPath();
        // the camera writes its shot while the system recreates the form behind it
        Files.write(Paths.get(screen.get().photoFilePath), new byte[]{1, 2, 3});
        ReturnHomeApplyActivity form = screen.recreate().get();
        // The camera result carries no data intent; the photo is read from photoFilePath, which
        // the recreated form must still hold.
        form.onActivityResult(ReturnHomeApplyActivity.REQUEST_CODE_CAMERA, Activity.RESULT_OK, null);
        // The three bytes written above end up as a single ticket photo.
        Wait.until(() -> form.ticketPhotos.size() == 1);
    }

    @Test
    public void formNeedsBankDetailsAndThePhotosOfAllThreeKinds() {
        SignedIn.member(SignedIn.newCertNo());
        ReturnHomeApplyActivity form = form();
        Tap.on(form.findViewById(R.id.tv_submit));
        // The bank choice is checked first, before any other field.
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

        // Choosing 其他银行 makes the typed bank name required as well.
        type(form, R.id.tv_from_bank, "其他银行");
        Tap.on(form.findViewById(R.id.tv_submit));
        assertEquals("请填写银行名称", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edt_bank_name, "某村镇银行");
        type(form, R.id.edt_support_bank_name, "城东支行");
        type(form, R.id.edt_support_bank_card, "6222000000000001");
        form.photoType = ReturnHomeApplyActivity.ID_CARD_PIC_TYPE;
        form.addPhoto("aW1hZ2U=");
        form.photoType = ReturnHomeApplyActivity.TICKET_PIC_TYPE;
        form.addPhoto("aW1hZ2U=");
        Tap.on(form.findViewById(R.id.tv_submit));
        // Only two of the three photo kinds are given, so the photo check fails after all bank
        // fields pass.
        assertEquals("请上传附件照片", ShadowToast.getTextOfLatestToast());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof CommonDialog));
    }
}
