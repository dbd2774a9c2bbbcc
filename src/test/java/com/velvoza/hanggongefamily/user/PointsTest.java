/*
 * Checks the points screen and points earned by actions. The first test waits for the screen's
 * rule list and follows the record button to the history, where a new member's only entry is 50
 * points for registering. The second calls AddIntegratedPresenter twice with TYPE_1 for the same
 * member. Its callback records each answer in order, so the test can tell an award from a success
 * with nothing awarded and from a failure.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.IntegratedDetailActivity;
import com.velvoza.hanggongefamily.user.activity.UserIntegratedActivity;
import com.velvoza.hanggongefamily.user.presenter.AddIntegratedPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.data.IntegralOverview;
import app.data.IntegratedAddBean;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Points: the level pop-up's screen (U/U043), its history (U/U044), and points given for actions (U/U042). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void pointsScreenListsTheRulesAndTheHistory() {
        SignedIn.as(SignedIn.register());
        UserIntegratedActivity a = Robolectric.buildActivity(UserIntegratedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserIntegratedActivity.class)).setup().get();
        Wait.until(() -> !a.records.isEmpty());
        boolean daily = false;
        // The OR keeps daily true once any rule is named 每日登录, whatever its position in the list.
        for (IntegralOverview.RewardRule r : a.records) daily |= "每日登录".equals(r.rules_name);
        assertTrue(daily);
        Tap.on(a.findViewById(R.id.iv_record));
        Intent next = shadowOf(a).getNextStartedActivity();
        IntegratedDetailActivity d = Robolectric.buildActivity(IntegratedDetailActivity.class, next).setup().get();
        Wait.until(() -> d.items.size() == 1);
        assertEquals("注册", d.items.get(0).rules_name);
        assertEquals(50, d.items.get(0).reward_integral);
    }

    @Test
    public void anActionEarnsItsPointsOnlyUpToTheDailyLimit() {
        SignedIn.as(SignedIn.register());
        Context context = RuntimeEnvironment.getApplication();
        List<Object> answers = new ArrayList<>();
        AddIntegratedPresenter.AddIntegratedCallback callback = new AddIntegratedPresenter.AddIntegratedCallback() {
            @Override
            public void addIntegratedSuccess(IntegratedAddBean data) {
                // A success carrying null data is stored as "none", so it is told apart both from
                // a real award and from a failure, which is stored as "fail".
                answers.add(data == null ? "none" : data);
            }

            @Override
            public void addIntegratedFail(String errorMsg) {
                answers.add("fail");
            }
        };
        AddIntegratedPresenter.getInstance(context).addIntegrated(GhApplication.getLoginName(context),
                GhApplication.getSesId(context), AddIntegratedPresenter.TYPE_1, callback);
        Wait.until(() -> answers.size() == 1);
        IntegratedAddBean first = (IntegratedAddBean) answers.get(0);
        assertEquals("每日登录", first.interal_list.get(0).rules_name);
        // A new member holds the 50 registration points, so a total of "55" means this first daily
        // login earned 5.
        assertEquals("55", first.total_integral);
        AddIntegratedPresenter.getInstance(context).addIntegrated(GhApplication.getLoginName(context),
                GhApplication.getSesId(context), AddIntegratedPresenter.TYPE_1, callback);
        Wait.until(() -> answers.size() == 2);
        // The repeat on the same day must succeed with no data, meaning no further points past the
        // daily limit.
        assertEquals("none", answers.get(1));
    }
}
