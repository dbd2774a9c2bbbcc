package com.velvoza.hanggongefamily.newpro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.widget.TextView;
import android.view.View;
import com.velvoza.hanggongefamily.R;
import java.util.*;
import testutil.*;

@RunWith(RobolectricTestRunner.class)
public class DebugMineTest {
    @Test
    public void debug() throws Exception {
        standin.StandInServer.ensureStarted();
        SignedIn.nobody();
        SignedIn.member(0);
        MainActivity main = MineScreensTest.mineTab();
        System.out.println("RESUMED " + main.mineFragment.isResumed() + " hidden " + main.mineFragment.isHidden() + " " + main.currentTab);
        View v = main.mineFragment.getView();
        System.out.println("AUTH " + v.findViewById(R.id.rl_auth).getVisibility() + " " + ((TextView) v.findViewById(R.id.tv_user_name)).getText());
        System.out.println("PRESENTER " + main.mineFragment.presenter + " view " + (main.mineFragment.presenter == null ? null : main.mineFragment.presenter.getView()));
        for (int i = 0; i < 50; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("AFTER " + ((TextView) v.findViewById(R.id.tv_jifen)).getText() + " / " + ((TextView) v.findViewById(R.id.tv_vip_state)).getText()+ " " + app.util2.UserSession.getUser(main));
    }
}
