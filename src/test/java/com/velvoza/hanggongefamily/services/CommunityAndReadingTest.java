package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.CommunityDetailActivity;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.data.UserBean;
import app.util2.UserSession;
import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Joining a union by its QR code (the scan screen opens CommunityDetailActivity), reading an article. */
@RunWith(RobolectricTestRunner.class)
public class CommunityAndReadingTest {

    @Test
    public void memberWithoutUnionJoinsTheScannedUnion() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        UserBean user = UserSession.getUser(RuntimeEnvironment.getApplication());
        // Setting customer_type to "0" before the activity is built is what makes the join button
        // available.
        user.customer_type = "0";
        UserSession.saveUser(RuntimeEnvironment.getApplication(), user);
        // The scanned code reaches the screen as the "user_id" extra.
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtra("user_id", "UNION1001");
        CommunityDetailActivity union = Robolectric.buildActivity(CommunityDetailActivity.class, scanned).setup().get();
        TextView name = union.findViewById(R.id.tv_community_name);
        Wait.until(() -> name.getText().toString().equals("星河科技有限公司工会"));
        Tap.on(union.findViewById(R.id.btn_join_community));
        // The join button hides only after the server answers, so waiting on it ensures the state
        // read below is updated.
        Wait.until(() -> union.findViewById(R.id.btn_join_community).getVisibility() == View.GONE);
        assertEquals("星河科技有限公司工会", server.state.accounts.get(SignedIn.PHONE).user.get("union_name"));
        // After joining, the locally stored session must count the member as an enterprise user.
        assertTrue(GhApplication.isEnterpriseUser(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void readingAnArticleCountsTheReadingAndTheMembersRead() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        Map<String, Object> article = server.state.find("read_news", "id", "751");
        // The count is read before the page opens, because opening it changes the server's value.
        int before = Integer.parseInt(String.valueOf(article.get("reading_quantity")));
        NewsBean bean = new NewsBean();
        bean.id = "751";
        bean.title = String.valueOf(article.get("title"));
        bean.link_url = String.valueOf(article.get("link_url"));
        // as the hot-case list (LawHotFragment) opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("bean", bean).putExtra("add_read_num", true).putExtra("shareType", "3");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        Wait.until(() -> page.readingQuantity != null);
        // readingQuantity is set from the server's reply, so a value of before + 1 shows that a
        // single read was counted.
        assertEquals(String.valueOf(before + 1), page.readingQuantity);
        Tap.on(page.findViewById(R.id.tool_bar_left_img));
        // Leaving with the toolbar back button returns the new count under "num" so that the
        // opening list can update its row.
        assertEquals(String.valueOf(before + 1), shadowOf(page).getResultIntent().getStringExtra("num"));
    }
}
