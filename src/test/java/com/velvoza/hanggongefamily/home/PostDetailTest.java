/*
 * Robolectric tests of PostDetailActivity opened for post 501: the header and comment list loaded
 * from the server, then commenting, liking, collecting, paging, sorting and a WeChat share. Each
 * test signs in a new member, opens the post through open(), and then acts either through the
 * activity's own methods or through taps on its views and popups. Results arrive asynchronously,
 * so each change is awaited with Wait.until rather than read straight away.
 */
package com.velvoza.hanggongefamily.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.model.CommentPage;
import app.popup.IntegralPopup;
import app.popup.TypeFilterPopup;
import app.util2.UserSession;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** A post opened from the inclusive-activities list ("id" = post id): read, comment, sort, like, collect, share, pages. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * Waits for both the post detail and the first comment page, so a test never acts on a
     * half-loaded screen.
     */
    private PostDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", "501");
        PostDetailActivity a = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        Wait.until(() -> a.postDetail != null && a.listLoaded);
        return a;
    }

    /**
     * Finds a comment by guestbook id rather than by position, since sorting moves rows; returns
     * -1 when the id is not in the list.
     */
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
        assertEquals("迎新春职工健步走", ((TextView) a.findViewById(R.id.tv_post_title)).getText().toString());
        assertEquals("市总工会", ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString());
        // the pinned comment comes first
        assertEquals("601", a.leaveMessages.get(0).guestbook_id);

        // ONE sends a comment with the given text; it shows up in leaveMessages only after the
        // server answers and the list reloads.
        a.submitOperation(PostDetailActivity.ONE, "读书心得很实用");
        Wait.until(() -> {
            for (CommentPage.CommentItem c : a.leaveMessages) if ("读书心得很实用".equals(c.content)) return true;
            return false;
        });

        // The index is taken once, so the test relies on the like not reordering the list.
        int liked = indexOf(a, "602");
        // false is passed as the current like state, and the row must end with like_state "1".
        a.onLikeToggled(false, liked);
        Wait.until(() -> "1".equals(a.leaveMessages.get(liked).like_state));

        // TWO collects the post and needs no text; collected turns true once the server accepts
        // it.
        a.submitOperation(PostDetailActivity.TWO, "");
        Wait.until(() -> a.collected);
    }

    @Test
    public void pageAfterTheLastEndsTheListAndKeepsTheComments() {
        PostDetailActivity a = open();
        int shown = a.leaveMessages.size();
        // pageNum goes up to 2 synchronously, before any answer arrives.
        a.loadNextPage();
        assertEquals(2, a.pageNum);
        // The seeded post has no second page, so the empty answer sets reachedEnd.
        Wait.until(() -> a.reachedEnd);
        assertEquals(shown, a.leaveMessages.size());
        // loadingMore must be cleared, otherwise later scrolls would never request again.
        assertTrue(!a.loadingMore);
    }

    @Test
    public void commentsSortAsChosen() {
        for (int i = 0; i < 2; i++) {
            // Two newly registered members post AC/AC15 for comment 603 before the page opens, so
            // only the oldest-first order keeps 602 ahead of 603.
            SignedIn.post("AC/AC15", "login_name", SignedIn.register(), "guestbook_id", "603", "type", "0");
        }
        PostDetailActivity a = open();
        // 最早, the default: the oldest first
        assertTrue(indexOf(a, "602") < indexOf(a, "603"));
        int[] choices = {R.id.tv_new, R.id.tv_like, R.id.tv_early};
        // tv_early is tried last, so the loop also checks that returning to the default order
        // works after the others.
        for (int choice : choices) {
            Tap.on(a.findViewById(R.id.tv_type));
            Tap.on(((TypeFilterPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getContentView().findViewById(choice));
            // Each choice reloads the list; both comments must be back in it before their order is
            // compared.
            Wait.until(() -> indexOf(a, "602") >= 0 && indexOf(a, "603") >= 0);
            assertEquals(choice == R.id.tv_early, indexOf(a, "602") < indexOf(a, "603"));
        }
    }

    @Test
    public void aShareThroughWechatEarnsItsPoints() {
        SignedIn.as(SignedIn.register());   // 50 points for registering
        PostDetailActivity a = open();
        Tap.on(a.findViewById(R.id.iv_share));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // 微信
        // WeChat hands its answer to the app's wxapi.WXEntryActivity
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        // 50 for registering plus 10 for the share gives 60.
        Wait.until(() -> "60".equals(UserSession.getUser(a).remain_integral));
        // the pop-up names the rule the share earned
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof IntegralPopup);
        assertEquals("分享成功，积分+10", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_integrated_add)).getText().toString());
    }
}
