/*
 * Signs up a fresh member, records two favourites on the server, then opens the favourites screen
 * and checks that each of its two fragments lists exactly one item. The activities fragment is
 * read straight after setup. The posts fragment is read only after tapping its radio button, and
 * its list is awaited after that switch.
 */
package com.velvoza.hanggongefamily.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.StoreActivity;
import com.velvoza.hanggongefamily.user.fragment.StoreActFragment;
import com.velvoza.hanggongefamily.user.fragment.StorePostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** Favourites (收藏, from the "mine" tab): collected activities and posts (AC/AC12), one tab each. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void collectedActivityAndPostAreListedInTheirTabs() {
        String phone = SignedIn.register();
        SignedIn.as(phone);
        // The favourites are stored with direct requests rather than through the UI, so this test
        // exercises only the listing; related_id 601 is expected back as an activity and 502 as a
        // post.
        SignedIn.post("AC/AC08", "login_name", phone, "related_id", "601", "oper_type", "1");
        SignedIn.post("AC/AC08", "login_name", phone, "related_id", "502", "oper_type", "1");
        StoreActivity a = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)).setup().get();
        StoreActFragment acts = (StoreActFragment) a.fragments.get(0);
        // The list fills from an asynchronous reply, so the size is polled; asserting right after
        // setup could see an empty list.
        Wait.until(() -> acts.items.size() == 1);
        assertEquals("职工羽毛球友谊赛", acts.items.get(0).name);

        // Only after this tap does fragments.get(1) hold the posts tab whose list is awaited
        // below.
        Tap.on(a.findViewById(R.id.rb_store_post));
        StorePostFragment posts = (StorePostFragment) a.fragments.get(1);
        Wait.until(() -> posts.postList.size() == 1);
        assertEquals("职工子女书法公益课", posts.postList.get(0).title);
    }
}
