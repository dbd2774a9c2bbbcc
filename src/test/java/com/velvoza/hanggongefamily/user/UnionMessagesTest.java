/*
 * Tests the union message list and its publish form as two kinds of user. open signs in, builds
 * MyMsgActivity and waits until messages have loaded. listed scans the loaded messages for a
 * title. fill types title, summary and content, then taps the toolbar's right text, which submits
 * the form. In the publish test, the intent the list started for a result builds the publish
 * screen; RESULT_OK is then passed back to the list under its own requestCode, so it reloads and
 * shows the new title.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.MyMsgActivity;
import com.velvoza.hanggongefamily.user.activity.PublishMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.family.model.MessageListResponse;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Union messages (工会消息, from "my union"): the list (U/U031) and, for user type 6, publishing (U/U034). */
@RunWith(RobolectricTestRunner.class)
public class UnionMessagesTest {

    private static MyMsgActivity open(String phone) {
        SignedIn.as(phone);
        MyMsgActivity a = Robolectric.buildActivity(MyMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMsgActivity.class)).setup().get();
        // Blocks until the first load brings at least one message; an account with no messages
        // would keep this wait from succeeding.
        Wait.until(() -> !a.messages.isEmpty());
        return a;
    }

    private static boolean listed(MyMsgActivity a, String title) {
        // Calls equals on the searched title, so a message with a null title simply does not
        // match.
        for (MessageListResponse.Message m : a.messages) {
            if (title.equals(m.getTitle())) return true;
        }
        return false;
    }

    private static void fill(Activity p, String title, String summary, String content) {
        ((EditText) p.findViewById(R.id.edt_title)).setText(title);
        ((EditText) p.findViewById(R.id.edt_desc)).setText(summary);
        ((EditText) p.findViewById(R.id.edt_reason)).setText(content);
        Tap.on(p.findViewById(R.id.tool_bar_right_tv));
    }

    @Test
    public void chairPublishesAMessageThatTheListShows() {
        MyMsgActivity a = open(SignedIn.CHAIR);
        assertTrue(listed(a, "年度会员大会通知"));
        Tap.on(a.findViewById(R.id.tool_bar_right_tv));
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        PublishMessageActivity p = Robolectric.buildActivity(PublishMessageActivity.class, intent).setup().get();
        // System.nanoTime makes the title unique, so a message left by an earlier run cannot
        // satisfy the final wait.
        String title = "羽毛球赛报名" + System.nanoTime();
        fill(p, title, "本周六举行", "欢迎会员报名参加");
        Wait.until(p::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // Uses the list's own requestCode, so onActivityResult takes this as the publish screen's
        // answer and loads the list again.
        a.onActivityResult(a.requestCode, Activity.RESULT_OK, null);
        Wait.until(() -> listed(a, title));
    }

    @Test
    public void publishFormNeedsTitleSummaryAndContent() {
        SignedIn.as(SignedIn.CHAIR);
        PublishMessageActivity p = Robolectric.buildActivity(PublishMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishMessageActivity.class)).setup().get();
        // Each call leaves one field empty, and the toast names the missing field: title, then
        // summary, then content.
        fill(p, "", "简介", "内容");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        fill(p, "标题", "", "内容");
        assertEquals("请输入简介", ShadowToast.getTextOfLatestToast());
        fill(p, "标题", "简介", "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyUserType6MayPublish() {
        MyMsgActivity a = open(SignedIn.register());
        // A newly registered user is not user type 6, so the toolbar's right text must not offer
        // "发布消息".
        assertTrue(!"发布消息".equals(((TextView) a.findViewById(R.id.tool_bar_right_tv)).getText().toString()));
    }
}
