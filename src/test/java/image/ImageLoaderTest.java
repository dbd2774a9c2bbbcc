/*
 * Checks that ImageLoader puts pictures from ApiConfig.SERVER into image views through three
 * calls: the share pop-up's preview, getInstance().displayImage and the static loadImage.
 * StandInServer is started first and each step targets a different image path. Loading is
 * asynchronous, so each step polls until its view's drawable is no longer null.
 */
package image;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.popup.ScreenshotSharePopup;
import standin.StandInServer;
import testutil.Wait;

/** The one image loader, in the forms its callers use: with().loadUrl().into(), getInstance().displayImage(), loadImage(). */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void picturesFromTheServerReachTheirViews() {
        StandInServer.ensureStarted();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // the share pop-up previews a picture given by its address
        ScreenshotSharePopup popup = new ScreenshotSharePopup(screen, screen.getWindow().getDecorView());
        // Shows the pop-up before setting the share address, so its preview view is in a showing
        // window when the picture arrives.
        popup.showDimmed();
        popup.setShareUrl(ApiConfig.SERVER + "img/share.png?w=40&h=20");
        ImageView preview = popup.getContentView().findViewById(R.id.iv_share_image);
        Wait.until(() -> preview.getDrawable() != null);

        LinearLayout views = new LinearLayout(screen);
        screen.setContentView(views);
        ImageView photo = new ImageView(screen);
        // Each view is given a fixed 60 by 60 size in a layout set as the screen's content.
        views.addView(photo, new LinearLayout.LayoutParams(60, 60));
        ImageLoader.getInstance().displayImage(ApiConfig.SERVER + "img/photo.png", photo);
        Wait.until(() -> photo.getDrawable() != null);

        ImageView rounded = new ImageView(screen);
        views.addView(rounded, new LinearLayout.LayoutParams(60, 60));
        ImageLoader.loadImage(screen, rounded, ApiConfig.SERVER + "img/pic.png", 4);
        Wait.until(() -> rounded.getDrawable() != null);
        assertNotNull(rounded.getDrawable());
    }
}
