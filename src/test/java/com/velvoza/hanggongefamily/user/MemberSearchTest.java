/*
 * Searches members from the member search screen while signed in as the chair. An empty search box
 * is refused with a toast, and the reply is not needed for that assertion, which runs right after
 * the tap. A search for a single character is then expected to report a total of one and list that
 * member first.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.MemberSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Member search (搜索会员, opened from the union page): U/U029 by name, and the empty search. */
@RunWith(RobolectricTestRunner.class)
public class MemberSearchTest {

    @Test
    public void findsMembersByName() {
        SignedIn.as(SignedIn.CHAIR);
        MemberSearchActivity a = Robolectric.buildActivity(MemberSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberSearchActivity.class)).setup().get();
        // ed_search is still empty here, so the tap only toasts.
        Tap.on(a.findViewById(R.id.btn_search));
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_search)).setText("赵");
        Tap.on(a.findViewById(R.id.btn_search));
        TextView count = a.findViewById(R.id.tv_total_count);
        // The total is shown in full-width parentheses, so one result reads "（1）"; polling on it
        // also covers the asynchronous reply.
        Wait.until(() -> "（1）".equals(count.getText().toString()));
        assertEquals("赵会员", a.members.get(0).name);
    }
}
