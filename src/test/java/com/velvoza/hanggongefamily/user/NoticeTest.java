package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.MessageBoxInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.Json;
import standin.StandInServer;
import testutil.SignedIn;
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
}
