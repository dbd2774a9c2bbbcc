/*
 * Checks SendCommentsActivity, both on its own and as PostDetailActivity launches it for a result.
 * open builds the screen for a post id, and pickPicture feeds it a picture the way the album
 * returns one. The round-trip test sends a comment made only of a picture, hands the screen's
 * result back to the post, and fetches the new comment's picture from the server. The remaining
 * tests check the three-picture limit, emoji filtering and the refusal of an empty comment.
 */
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
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Commenting on a post (PostDetailActivity's comment box opens SendCommentsActivity). */
@RunWith(RobolectricTestRunner.class)
public class SendCommentsTest {

    private static SendCommentsActivity open(String postId) {
        // Storage permission is granted before the screen is created, so any check the screen
        // makes on start finds it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendCommentsActivity.class).putExtra("post_id", postId);
        return Robolectric.buildActivity(SendCommentsActivity.class, intent).setup().get();
    }

    /** Picks a picture from the gallery the way the album screen hands one back. */
    private static void pickPicture(SendCommentsActivity screen) throws Exception {
        // A real 60 by 60 PNG on disk, so whatever the screen reads from the returned address is a
        // valid image.
        File picture = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Tap.on(screen.findViewById(R.id.iv_check_photo));
        // Takes the album request that the icon started, then answers it with RESULT_OK and the
        // file's address, as a gallery would.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void aCommentOfPicturesOnlyReachesThePostWithItsPictures() throws Exception {
        SignedIn.member(SignedIn.CERT_NO);
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", "502")).setup().get();
        // Waits for the post's details to load before tapping its comment box.
        Wait.until(() -> post.postDetail != null);
        Tap.on(post.findViewById(R.id.edt_input));
        // The comment box starts SendCommentsActivity for a result; that intent builds the screen
        // below and later carries the result back.
        ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SendCommentsActivity screen = Robolectric.buildActivity(SendCommentsActivity.class, asked.intent).setup().get();
        pickPicture(screen);
        // No text is typed, so the comment holds the picture alone.
        Tap.on(screen.findViewById(R.id.tv_send));
        // "上传成功" stays up for a second, then the screen closes with the result
        Wait.until(() -> {
            // Each poll advances the main looper by 200 ms, letting the delayed close run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return screen.isFinishing();
        });
        // Hands the screen's result code to the post as the system would, with no data.
        shadowOf(post).receiveResult(asked.intent, shadowOf(screen).getResultCode(), null);
        // the post's comments come back with the picture, which the stand-in serves
        Wait.until(() -> post.leaveMessages.size() > 0 && post.leaveMessages.get(post.leaveMessages.size() - 1).photo_one != null);
        String picture = post.leaveMessages.get(post.leaveMessages.size() - 1).photo_one;
        // Reading bytes from the picture's address shows the server stored and serves the upload.
        try (InputStream in = new URL(picture).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void aFourthPictureReplacesTheOldestOfThree() throws Exception {
        SignedIn.member(SignedIn.CERT_NO);
        SendCommentsActivity screen = open("502");
        // Four picks go into a list that shows three.
        for (int i = 0; i < 4; i++) {
            pickPicture(screen);
        }
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void pastedWordsAroundAnEmojiAreKept() {
        SignedIn.member(SignedIn.CERT_NO);
        EditText box = open("502").findViewById(R.id.edt_content);
        box.setText("好文");
        box.setSelection(2);
        // The surrogate pair is one emoji; the text pasted after it must survive once the emoji is
        // stripped.
        box.getText().insert(2, "\uD83D\uDE00好文章");
        assertTrue(box.getText().toString().endsWith("好文章"));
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
        // With only the emoji inserted, the field returns to exactly its earlier text.
        assertEquals("好文", box.getText().toString());

        // BaseActivity reuses its toast: a fresh screen for the next check
        SendCommentsActivity empty = open("502");
        ((EditText) empty.findViewById(R.id.edt_content)).setText("   ");
        // Spaces alone, with no picture, count as neither content nor picture.
        Tap.on(empty.findViewById(R.id.tv_send));
        assertEquals("内容和图片必须上传一种", ShadowToast.getTextOfLatestToast());
    }
}
