/*
 * Opens the legal-aid case list for three kinds of member and checks what each sees. The chair
 * account has one case on file, and opening it builds the detail screen from the intent the list
 * started. A member with an ID number but no cases, and a member with no ID number at all, both
 * end at the same placeholder text, the latter without a loading dialog left on screen.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.LawDetailActivity;
import com.velvoza.hanggongefamily.user.activity.LawListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.SignedIn;
import testutil.Wait;

/** Legal-aid cases (案件查询, from the legal-aid screen), looked up by the member's ID number, and one case. */
@RunWith(RobolectricTestRunner.class)
public class LegalAidCasesTest {

    @Test
    public void casesOfTheIdNumberAreListedAndOneOpens() {
        // The chair is the prepared account whose ID number matches the single case checked on the
        // detail screen.
        SignedIn.as(SignedIn.CHAIR);
        LawListActivity list = Robolectric.buildActivity(LawListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LawListActivity.class)).setup().get();
        Wait.until(() -> list.lawList.size() == 1);
        assertEquals("劳动报酬争议", list.lawList.get(0).ajjyjs);
        // onItemClick is called directly rather than through the list view; the detail screen is
        // then built from the intent the list started.
        list.onItemClick(list.lawList.get(0), 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        LawDetailActivity detail = Robolectric.buildActivity(LawDetailActivity.class, next).setup().get();
        assertEquals("审核中", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("身份证号：330106198005051224", ((TextView) detail.findViewById(R.id.tv_cert_no)).getText().toString());
    }

    @Test
    public void memberWithoutCasesSeesThePlaceHolder() {
        String phone = SignedIn.register();
        // Giving the member an ID number makes the list search with it, so the placeholder here
        // follows an empty reply, which arrives later and is polled for.
        SignedIn.account(phone).user.put("cert_no", "330106199001011234");
        SignedIn.as(phone);
        LawListActivity list = Robolectric.buildActivity(LawListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LawListActivity.class)).setup().get();
        TextView holder = list.findViewById(R.id.tv_place_holder);
        Wait.until(() -> "暂无申请的法律援助".equals(holder.getText().toString()));
    }

    @Test
    public void memberWithoutAnIdNumberSeesThePlaceHolderNotASpinner() {
        SignedIn.member(0);
        LawListActivity list = Robolectric.buildActivity(LawListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LawListActivity.class)).setup().get();
        // The placeholder is asserted without waiting, so for a member without an ID number it has
        // to be set during setup itself.
        assertEquals("暂无申请的法律援助", ((TextView) list.findViewById(R.id.tv_place_holder)).getText().toString());
        // getLatestDialog is dereferenced, so a dialog must have been shown, and it has to be
        // closed already.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
