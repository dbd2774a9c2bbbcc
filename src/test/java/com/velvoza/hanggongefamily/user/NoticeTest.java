/*
 * Covers the ways a notice reaches the member. Opened with a noticeId, the notice screen fetches
 * the text and marks it read on the server. Opened from a push without an id, it shows the text it
 * was given. The push service must post one notification per push, each tapping through to its own
 * text. hosted() attaches a message-box tab to a bare FragmentActivity, signing in a new member
 * and waiting until the first row is laid out.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.MessageBoxInformationActivity;
import com.velvoza.hanggongefamily.user.activity.MessageDetailActivity;
import com.velvoza.hanggongefamily.user.fragment.InformFragment;
import com.velvoza.hanggongefamily.user.fragment.SecretMsgFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.Json;
import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** A notice (通知详情), opened from the messages screen by its id (U/U058) or from a push with its own text. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private static String content(MessageBoxInformationActivity a) {
        return ((TextView) a.findViewById(R.id.tv_message_content)).getText().toString();
    }

    @Test
    public void noticeFromTheMessagesScreenIsFetchedAndMarkedRead() {
        String phone = SignedIn.register();
        SignedIn.as(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageBoxInformationActivity.class)
                .putExtra("noticeId", "701").putExtra("title", "6");
        MessageBoxInformationActivity a = Robolectric.buildActivity(MessageBoxInformationActivity.class, intent).setup().get();
        Wait.until(() -> "本周六凌晨系统维护两小时。".equals(content(a)));
        // The stored notice is looked up by notice_id, and its read_by list must now contain this
        // member's phone.
        Map<String, Object> notice = StandInServer.ensureStarted().state.find("messages", "notice_id", "701");
        assertTrue(Json.asList(notice.get("read_by")).contains(phone));
    }

    @Test
    public void pushWithoutAnIdShowsItsOwnText() {
        SignedIn.as(SignedIn.register());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageBoxInformationActivity.class)
                .putExtra("title", "6").putExtra("content", "明天停电检修").putExtra("date", String.valueOf(System.currentTimeMillis()));
        MessageBoxInformationActivity a = Robolectric.buildActivity(MessageBoxInformationActivity.class, intent).setup().get();
        assertEquals("明天停电检修", content(a));
    }

    @Test
    public void eachPushNotificationOpensItsOwnMessage() throws Exception {
        for (String text : new String[] {"明天停电检修", "周五职工体检"}) {
            // The service reads the push as a JSON string under "body", whose own "body" object
            // carries title and text.
            Intent push = new Intent().putExtra("body", new JSONObject().put("body",
                    new JSONObject().put("title", "6").put("text", text)).toString());
            // The same flags and start id are used for both pushes; each push still has to produce
            // its own notification.
            Robolectric.buildService(MyPushIntentService.class, push).create().startCommand(0, 1);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Two pushes must give two notifications, so the second must not replace the first.
        assertEquals(2, shown.size());
        for (Notification n : shown) {
            // Each notification's text has to match the "content" extra saved in its tap intent,
            // so tapping either one opens its own message and not the other.
            assertEquals(n.extras.getString(Notification.EXTRA_TEXT), shadowOf(n.contentIntent).getSavedIntent().getStringExtra("content"));
        }
    }

    /** The message box's tabs have no host in the app; they are hosted as a pager would host them. */
    private static RecyclerView hosted(Fragment tab) {
        // Each call signs in a newly registered member, so every tab starts from that member's
        // data.
        SignedIn.as(SignedIn.register());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // Requiring both a non-zero count and a bound holder at position 0 lets callers read or
        // tap the first row at once.
        Wait.until(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void noticesTabListsTheNoticesAndATapOpensTheNotice() {
        InformFragment tab = InformFragment.newInstance();
        RecyclerView list = hosted(tab);
        assertEquals("本周六凌晨系统维护两小时。", tab.items.get(0).content);
        Tap.on(list.findViewHolderForAdapterPosition(0).itemView);
        // The detail is started by the hosting activity, so its intent is taken from that
        // activity's shadow.
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        assertEquals("本周六凌晨系统维护两小时。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("积分通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void privateMessagesTabListsTheMessages() {
        RecyclerView list = hosted(SecretMsgFragment.newInstance());
        // Only the start is compared, so the row may show more than this opening text.
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_secretcontent))
                .getText().toString().startsWith("夏季慰问品已发放"));
    }
}
