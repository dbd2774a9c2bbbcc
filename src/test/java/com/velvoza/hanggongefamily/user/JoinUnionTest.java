/*
 * Drives the join-union form end to end. open() optionally marks the account certified before
 * signing in and building the screen. fill() types all four fields, sets the agreement box, taps
 * join and returns the latest toast. A form that passes its checks raises a confirmation dialog,
 * and confirming it sends the request; the tests then read the account back to see customer_type
 * and company_name set, or see the refusal dialog when the member already belongs to a union.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util2.UserSession;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Joining the union (加入工会), opened as the first-login dialog and the gated features open it: U/U026, then U/U005. */
@RunWith(RobolectricTestRunner.class)
public class JoinUnionTest {

    /**
     * When certified is true, verify is set to "1" on the account before signing in and creating
     * the activity; otherwise the account keeps whatever registration gave it.
     */
    private static CompleteMessageActivity open(String phone, boolean certified) {
        if (certified) SignedIn.account(phone).user.put("verify", "1");
        SignedIn.as(phone);
        return Robolectric.buildActivity(CompleteMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteMessageActivity.class)).setup().get();
    }

    /**
     * The returned text is the latest toast of the whole test, so it is meaningful only when the
     * tap itself shows one; when the form passes, no new toast appears and the caller moves on to
     * the dialog instead.
     */
    private static String fill(CompleteMessageActivity a, String name, String id, String company, String address, boolean agreed) {
        ((EditText) a.findViewById(R.id.edt_name)).setText(name);
        ((EditText) a.findViewById(R.id.edt_id_card)).setText(id);
        ((EditText) a.findViewById(R.id.edt_company_name)).setText(company);
        ((EditText) a.findViewById(R.id.edt_company_address)).setText(address);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(agreed);
        Tap.on(a.findViewById(R.id.btn_join));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void certifiedMemberJoinsAfterConfirming() {
        String phone = SignedIn.register();
        CompleteMessageActivity a = open(phone, true);
        fill(a, "王小明", "330106199001011234", "星河科技有限公司", "滨江区星河路1号", true);
        // Reaching this dialog requires every form check to have passed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Tap.on(confirm.findViewById(R.id.tv_dialog_submit));
        Wait.until(a::isFinishing);
        // By the time the screen finishes it has started the web result page; a url ending in
        // result=1 is the success marker this test requires.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("result=1"));
        // customer_type moves from "0" (see the uncertified test) to "2" once joined.
        assertEquals("2", SignedIn.account(phone).user.get("customer_type"));
        assertEquals("星河科技有限公司", SignedIn.account(phone).user.get("company_name"));
    }

    @Test
    public void theProfileRefreshAfterJoiningShowsNoPopupOnTheFinishedScreen() {
        String phone = SignedIn.register();
        CompleteMessageActivity a = open(phone, true);
        fill(a, "王小明", "330106199001011234", "星河科技有限公司", "滨江区星河路1号", true);
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        Wait.until(a::isFinishing);
        // U/U005 answers after the screen has made way for the result page: the new profile is still stored
        Wait.until(() -> "2".equals(UserSession.getUserBean(a).customer_type));
        // The latest popup is null if none was ever created; either no popup or one that is not
        // showing passes.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup == null || !popup.isShowing());
    }

    @Test
    public void aMemberAlreadyInAUnionIsToldSoWithTheLoadingDialogGone() {
        String phone = SignedIn.register();
        CompleteMessageActivity a = open(phone, true);
        // The account is changed after the screen was opened but before confirming, so the form
        // still passes and the refusal has to arrive in reply to the confirmed request.
        SignedIn.account(phone).user.put("customer_type", "2");
        fill(a, "王小明", "330106199001011234", "星河科技有限公司", "滨江区星河路1号", true);
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        // Polls until the newest dialog is the refusal CommonDialog and on screen, since it
        // replaces the loading dialog only after the reply.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您已加入工会，无需重复申请", ((CommonDialog) ShadowDialog.getLatestDialog()).contentView.getText().toString());
        // Every dialog shown during the test is checked, and one containing id_tv_loadingmsg is
        // taken as the loading dialog, which must no longer be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.findViewById(R.id.id_tv_loadingmsg) != null && d.isShowing());
        }
    }

    @Test
    public void formChecksComeBeforeTheConfirmation() {
        CompleteMessageActivity a = open(SignedIn.register(), true);
        // Each call rewrites all five inputs on the same screen, so each case differs from a valid
        // form in one field only; the 17-digit ID here is one short of 18 and trips the format
        // message rather than an empty-field one.
        assertEquals("请填写您的姓名", fill(a, "", "330106199001011234", "星河", "滨江", true));
        assertEquals("请填写您的身份证号", fill(a, "王小明", "", "星河", "滨江", true));
        assertEquals("请填写您的单位名称", fill(a, "王小明", "330106199001011234", "", "滨江", true));
        assertEquals("请填写您的单位地址", fill(a, "王小明", "330106199001011234", "星河", "", true));
        assertEquals("身份证号格式不正确", fill(a, "王小明", "33010619900101123", "星河", "滨江", true));
        assertEquals("请先阅读加入工会协议", fill(a, "王小明", "330106199001011234", "星河", "滨江", false));
        // No dialog at all proves the confirmation never opened for any of the six failing forms.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void uncertifiedMemberIsSentToCertifyFirst() {
        String phone = SignedIn.register();
        CompleteMessageActivity a = open(phone, false);
        // Without verify set, the join stops at this toast and the account's customer_type is
        // still "0" afterwards.
        assertEquals("请先实名认证", fill(a, "王小明", "330106199001011234", "星河", "滨江", true));
        assertEquals("0", SignedIn.account(phone).user.get("customer_type"));
    }
}
