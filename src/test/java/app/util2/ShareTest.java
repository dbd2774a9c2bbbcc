package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebShareActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.user.activity.UserIntegratedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import app.popup.ScreenshotSharePopup;
import standin.CoreApi;
import standin.StandInServer;
import testutil.SignedIn;
import testutil.Wait;

/** Sharing a page from its share board, and a screenshot from the pop-up that offers it, through the share SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void fresh() {
        StandInServer.reset();
        SignedIn.nobody();
    }

    @Test
    public void aPageIsSharedFromTheBoard() {
        // The new account starts with 50 points, the base for the 60 awaited after sharing.
        SignedIn.as(SignedIn.register());   // 50 points for registering
        String url = ApiConfig.SERVER + "pages/news_1.html";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebShareActivity.class).putExtra("url", url);
        WebShareActivity page = Robolectric.buildActivity(WebShareActivity.class, open).setup().get();

        page.findViewById(R.id.tool_bar_right_image).performClick();
        // The board is an AlertDialog list, and its item order fixes the indexes clicked below.
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("QQ", "微信", "朋友圈", "QQ空间", "复制链接"), Arrays.asList(board.getItems()));
        // Index 4 is the copy-link entry, which puts the page URL on the clipboard and shows a
        // toast.
        board.clickOnItem(4);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getText().toString());
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.tool_bar_right_image).performClick();
        // Index 0 is QQ. The share is expected to add 10 points, taking remain_integral from 50 to
        // 60.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // QQ takes the share and answers at once: the share earns its points
        Wait.until(() -> "60".equals(UserSession.getUserBean(page).remain_integral));
    }

    @Test
    public void aScreenshotIsOfferedAndShared() throws Exception {
        SignedIn.member(0);
        UserIntegratedActivity points = Robolectric.buildActivity(UserIntegratedActivity.class).setup().get();
        // A 4 by 8 PNG with 32 zero pixels, written where the screenshot callback will read it.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshot_1.png");
        Files.write(shot.toPath(), CoreApi.png(4, 8, new int[32]));

        // The screenshot callback is called directly with the file path.
        points.onShot(shot.getPath());
        // The popup appears after a delay, so the main looper is run 1.5 seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof ScreenshotSharePopup && popup.isShowing());
        // The popup must show the screenshot, so its image view needs a drawable.
        assertNotNull(((ImageView) popup.getContentView().findViewById(R.id.iv_share_image)).getDrawable());

        // The share action from before the tap is kept, so the test can show that the tap built a
        // new one.
        ShareAction before = ShareHelper.currentShareAction;
        popup.getContentView().findViewById(R.id.ll_wechat_share).performClick();
        // Tapping a share target closes the popup.
        assertFalse(popup.isShowing());
        assertNotNull(ShareHelper.currentShareAction);
        assertNotSame(before, ShareHelper.currentShareAction);
    }
}
