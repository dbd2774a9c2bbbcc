package com.velvoza.hanggongefamily.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.CommentPage;
import testutil.SignedIn;
import testutil.Wait;

/** A post opened from the inclusive-activities list ("id" = post id): read, comment, like, collect, pages. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    private PostDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", "501");
        PostDetailActivity a = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        Wait.until(() -> a.postDetail != null && a.listLoaded);
        return a;
    }

    private static int indexOf(PostDetailActivity a, String guestbookId) {
        for (int i = 0; i < a.leaveMessages.size(); i++) {
            if (guestbookId.equals(a.leaveMessages.get(i).guestbook_id)) return i;
        }
        return -1;
    }

    @Before
    public void signIn() {
        SignedIn.member(SignedIn.newCertNo());
    }

    @Test
    public void readCommentLikeAndCollect() {
        PostDetailActivity a = open();
        assertEquals("职工书屋读书心得分享", ((TextView) a.findViewById(R.id.tv_post_title)).getText().toString());
        assertEquals("李师傅", ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString());
        // the pinned comment comes first
        assertEquals("601", a.leaveMessages.get(0).guestbook_id);

        a.submitOperation(PostDetailActivity.ONE, "读书心得很实用");
        Wait.until(() -> {
            for (CommentPage.CommentItem c : a.leaveMessages) if ("读书心得很实用".equals(c.content)) return true;
            return false;
        });

        int liked = indexOf(a, "602");
        a.onLikeToggled(false, liked);
        Wait.until(() -> "1".equals(a.leaveMessages.get(liked).like_state));

        a.submitOperation(PostDetailActivity.TWO, "");
        Wait.until(() -> a.collected);
    }

    @Test
    public void pageAfterTheLastEndsTheListAndKeepsTheComments() {
        PostDetailActivity a = open();
        int shown = a.leaveMessages.size();
        a.loadNextPage();
        assertEquals(2, a.pageNum);
        Wait.until(() -> a.reachedEnd);
        assertEquals(shown, a.leaveMessages.size());
        assertTrue(!a.loadingMore);
    }
}
