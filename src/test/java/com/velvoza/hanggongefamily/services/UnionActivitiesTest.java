/*
 * Exercises the union activity screens under Robolectric against StandInServer state. The tests
 * cover keyword search, joining from the detail screen and signing in with a code, cancelling a
 * join, favouriting and leaving a message, and two refusal cases. Each test builds the screen it
 * needs directly, with an Intent carrying the activity id where one is needed. It taps views
 * through Tap and polls with Wait until the screen or the act_joins and post_comments tables show
 * the effect. When one screen hands off to another, the next started activity is read from the
 * shadow and, where needed, built from that same Intent.
 */
package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.ActDetailActivity;
import com.velvoza.hanggongefamily.activityextra.activity.ActJoinSuccessActivity;
import com.velvoza.hanggongefamily.activityextra.activity.ActWebActivity;
import com.velvoza.hanggongefamily.activityextra.activity.LeaveMessageListActivity;
import com.velvoza.hanggongefamily.activityextra.activity.PasswordJudgeActivity;
import com.velvoza.hanggongefamily.activityextra.activity.SearchActActivity;
import com.velvoza.hanggongefamily.activityextra.activity.SignResultActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Union activities: searching them, joining one from its detail, signing in with its code. */
@RunWith(RobolectricTestRunner.class)
public class UnionActivitiesTest {

    @Test
    public void searchFindsTheActivityAndOpensItsPage() {
        SignedIn.member(SignedIn.CERT_NO);
        SearchActActivity search = Robolectric.buildActivity(SearchActActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActActivity.class)).setup().get();
        EditText box = search.findViewById(R.id.edt_content);
        box.setText("羽毛球");
        // Fires the keyboard's search action directly, which is what starts the query for the
        // typed keyword.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        Wait.until(() -> found.getAdapter().getItemCount() > 0);
        // The list is measured and laid out by hand so that a view holder exists at position 0;
        // without a layout there would be no item view to tap.
        found.measure(1080, 4000);
        found.layout(0, 0, 1080, 4000);
        Tap.on(found.findViewHolderForAdapterPosition(0).itemView);
        // The result row's tap is read off the activity shadow's queue of started activities and
        // must target ActWebActivity.
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(ActWebActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void joinFromTheDetailThenSignInWithTheActivityCode() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        // Removing any join for 601 puts the detail screen in its not-joined state, so the attend
        // tap starts a new join.
        server.state.table("act_joins").removeIf(j -> "601".equals(j.get("act_id")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActDetailActivity.class).putExtra("act_id", "601");
        ActDetailActivity detail = Robolectric.buildActivity(ActDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        // The title the server holds for 601 shows the detail has loaded before the attend button
        // is tapped.
        Wait.until(() -> title.getText().toString().equals("职工羽毛球友谊赛"));
        Tap.on(detail.findViewById(R.id.tv_i_want_attend));
        // The popup raised by the tap is fetched from the application shadow; its tv_start_join
        // button confirms the join.
        PopupWindow insure = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Tap.on(insure.getContentView().findViewById(R.id.tv_start_join));
        // The success page is started for a result, so the wait only peeks and the following line
        // takes it off the queue.
        Wait.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent joined = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ActJoinSuccessActivity.class.getName(), joined.getComponent().getClassName());
        // Streams over a copy of act_joins rather than the live list, so the check reads a fixed
        // snapshot of the table.
        assertTrue(List.copyOf(server.state.table("act_joins")).stream().anyMatch(j -> "601".equals(j.get("act_id"))));

        // The code screen is built on its own; entering the activity id 601 as the code signs the
        // member in to the activity just joined.
        PasswordJudgeActivity code = Robolectric.buildActivity(PasswordJudgeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordJudgeActivity.class)).setup().get();
        ((EditText) code.findViewById(R.id.edt_qrcode)).setText("601");
        Tap.on(code.findViewById(R.id.tv_sure));
        // The screen finishes once the code is accepted. sign_state defaults to false when absent,
        // so a missing extra also fails the assertion.
        Wait.until(code::isFinishing);
        Intent result = shadowOf(code).getNextStartedActivity();
        assertEquals(SignResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("sign_state", false));
    }

    @Test
    public void aCodeSubmittedWithNoLoginNameLeavesNoLoadingDialogShown() {
        // With nobody signed in, the code is submitted without a login name.
        SignedIn.nobody();
        PasswordJudgeActivity code = Robolectric.buildActivity(PasswordJudgeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordJudgeActivity.class)).setup().get();
        ((EditText) code.findViewById(R.id.edt_qrcode)).setText("601");
        Tap.on(code.findViewById(R.id.tv_sure));
        // Checked right after the tap with no wait: any loading dialog raised for the submission
        // must already be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelTheJoinWithAReasonOnItsSuccessPage() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        java.util.List<java.util.Map<String, Object>> joins = server.state.table("act_joins");
        joins.removeIf(j -> "601".equals(j.get("act_id")));
        // Seeding a join by this member makes the detail open in its joined state, so the attend
        // tap starts the success page for a result instead of showing the join popup.
        joins.add(new java.util.HashMap<>(java.util.Map.of("act_id", "601", "login_name", SignedIn.PHONE)));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActDetailActivity.class).putExtra("act_id", "601");
        ActDetailActivity detail = Robolectric.buildActivity(ActDetailActivity.class, open).setup().get();
        TextView attend = detail.findViewById(R.id.tv_i_want_attend);
        Wait.until(() -> ((TextView) detail.findViewById(R.id.tv_title)).length() > 0);
        Tap.on(attend);
        Intent joined = shadowOf(detail).getNextStartedActivityForResult().intent;
        ActJoinSuccessActivity page = Robolectric.buildActivity(ActJoinSuccessActivity.class, joined).setup().get();
        // The toolbar's right image opens the cancel dialog, and its tv_submit sends the
        // cancellation.
        Tap.on(page.findViewById(R.id.tool_bar_right_image));
        Tap.on(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        Wait.until(() -> {
            // Each poll moves the main looper 200 ms forward, so delayed posts on the page, such
            // as closing after the cancellation, can run before isFinishing is checked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return page.isFinishing();
        });
        // The cancellation must have removed the seeded join for 601 from the live table.
        assertTrue(joins.stream().noneMatch(j -> "601".equals(j.get("act_id"))));
        // The detail screen only learns of the cancellation through this result, delivered by hand
        // with the page's own result code; the attend text then reads 我要报名 again.
        shadowOf(detail).receiveResult(joined, shadowOf(page).getResultCode(), null);
        assertEquals("我要报名", attend.getText().toString());
    }

    @Test
    public void favouriteTheActivityAndLeaveAMessage() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActDetailActivity.class).putExtra("act_id", "602");
        ActDetailActivity detail = Robolectric.buildActivity(ActDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        Wait.until(() -> title.length() > 0);
        // The collected flag may start either way, so the test records it and waits for it to flip
        // rather than for a fixed value.
        boolean before = detail.collected;
        Tap.on(detail.findViewById(R.id.iv_store));
        Wait.until(() -> detail.collected != before);

        Tap.on(detail.findViewById(R.id.tv_liuyan));
        // The message popup's text box and tv_submit send the comment, which must then appear in
        // post_comments under related_id 602 with the same text.
        PopupWindow message = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) message.getContentView().findViewById(R.id.edt_leave_msg)).setText("周末能带孩子吗？");
        Tap.on(message.getContentView().findViewById(R.id.tv_submit));
        Wait.until(() -> List.copyOf(server.state.table("post_comments")).stream()
                .anyMatch(c -> "602".equals(c.get("related_id")) && "周末能带孩子吗？".equals(c.get("content"))));
    }

    @Test
    public void aMessageTheServerRefusesIsNotListed() {
        SignedIn.member(SignedIn.CERT_NO);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LeaveMessageListActivity.class)
                .putExtra("act_id", "601").putExtra("type", "0");
        LeaveMessageListActivity list = Robolectric.buildActivity(LeaveMessageListActivity.class, open).setup().get();
        // Waits for the loading dialog to close so messages holds the loaded list before its size
        // is taken.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        int shown = list.messages.size();
        Tap.on(list.findViewById(R.id.tv_leave_message));
        PopupWindow message = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) message.getContentView().findViewById(R.id.edt_leave_msg)).setText("   ");
        Tap.on(message.getContentView().findViewById(R.id.tv_submit));
        Wait.until(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, list.messages.size());
    }
}
