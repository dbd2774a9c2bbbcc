package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.SendCommentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Commenting on a post (PostDetailActivity's comment box opens SendCommentsActivity). */
@RunWith(RobolectricTestRunner.class)
public class SendCommentsTest {

    private static SendCommentsActivity open(String postId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendCommentsActivity.class).putExtra("post_id", postId);
        return Robolectric.buildActivity(SendCommentsActivity.class, intent).setup().get();
    }

    /** Picks a picture from the gallery the way the album screen hands one back. */
    private static void pickPicture(SendCommentsActivity screen) throws Exception {
        File picture = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Tap.on(screen.findViewById(R.id.iv_check_photo));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void commentWithPicturesReachesThePost() throws Exception {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        SendCommentsActivity screen = open("502");
        ((EditText) screen.findViewById(R.id.edt_content)).setText("冬季注意防滑");
        pickPicture(screen);
        List<Map<String, Object>> comments = server.state.table("post_comments");
        int before = comments.size();
        Tap.on(screen.findViewById(R.id.tv_send));
        // "上传成功" stays up for a second, then the screen closes with the result
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return screen.isFinishing();
        });
        assertTrue(comments.size() > before);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<String, Object> last = comments.get(comments.size() - 1);
        assertEquals("502", last.get("related_id"));
        assertEquals("冬季注意防滑", last.get("content"));
    }

    @Test
    public void aFourthPictureReplacesTheOldestOfThree() throws Exception {
        SignedIn.member(SignedIn.CERT_NO);
        SendCommentsActivity screen = open("502");
        for (int i = 0; i < 4; i++) {
            pickPicture(screen);
        }
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void emojiIsTakenOutAndAnEmptyCommentIsRefused() {
        SignedIn.member(SignedIn.CERT_NO);
        SendCommentsActivity screen = open("502");
        EditText box = screen.findViewById(R.id.edt_content);
        box.setText("好文");
        box.setSelection(2);
        box.getText().insert(2, "\uD83D\uDE00");
        assertEquals("不支持输入表情符号", ShadowToast.getTextOfLatestToast());
        assertEquals("好文", box.getText().toString());

        // BaseActivity reuses its toast: a fresh screen for the next check
        SendCommentsActivity empty = open("502");
        ((EditText) empty.findViewById(R.id.edt_content)).setText("   ");
        Tap.on(empty.findViewById(R.id.tv_send));
        assertEquals("内容和图片必须上传一种", ShadowToast.getTextOfLatestToast());
    }
}
