package com.velvoza.hanggongefamily.newpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Wait;

/** The mine tab and the screens it opens, each against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void start() {
        StandInServer.ensureStarted();
        SignedIn.nobody();
    }

    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mainBottomNormal)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void mineTabShowsTheMembersNameAndPoints() {
        SignedIn.member(0);
        MainActivity main = mineTab();
        TextView name = main.mineFragment.getView().findViewById(R.id.tv_user_name);
        TextView points = main.mineFragment.getView().findViewById(R.id.tv_jifen);
        Wait.until(() -> "0".equals(points.getText().toString()));
        assertEquals("张*", name.getText().toString());
    }
}
