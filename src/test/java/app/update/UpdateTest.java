package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.AppUtils;
import standin.StandInServer;
import testutil.SignedIn;
import testutil.Wait;

/** App update from the start: the update check, the dialog, the Wi-Fi prompt, the download from the stand-in, the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private Object offered;

    @Before
    public void newVersionOnOffer() {
        StandInServer.reset();
        SignedIn.nobody();
        // Clearing the singleton gives each test a fresh manager, with no dialogs or downloading
        // flag left over.
        UpdateManager.instance = null;
        Map<String, Object> seed = StandInServer.ensureStarted().state.seed;
        offered = seed.get("version");
        // The original map is copied, not edited, so sameVersionAgain can put it back as it was.
        Map<String, Object> version = new LinkedHashMap<>((Map<String, Object>) offered);
        // Version code 99 and name 9.9, with force_update "0" and the description text the dialog
        // is checked for.
        version.put("ver_code", 99);
        version.put("ver_name", "9.9");
        version.put("force_update", "0");
        version.put("description", "新版本：修复问题");
        seed.put("version", version);
        // the phone is on mobile data, not Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void sameVersionAgain() {
        // Restores the entry seeded before this test, undoing the 9.9 offer and any file_url
        // change.
        StandInServer.ensureStarted().state.seed.put("version", offered);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The package the stand-in serves reads, to the phone, as signed with the given key; the app is signed with the first. */
    static void signed(String installedKey, String packageKey) {
        // Registered for the exact file the test expects the download to produce,
        // AppUtils.downloadDir + "9.9.apk".
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = new Signature[]{new Signature(packageKey)};
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(AppUtils.downloadDir + "9.9.apk", archive);
        // Sets the signature of the app as installed, which the downloaded package is compared
        // with.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[]{new Signature(installedKey)};
    }

    static UpdateManager downloadFromTheDialog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        UpdateManager updates = UpdateManager.getInstance();
        // The check runs after MainActivity starts, so the test waits for the dialog to show.
        Wait.until(() -> updates.updateDialog != null && updates.updateDialog.isShowing());
        assertEquals("新版本：修复问题", ((TextView) updates.updateDialog.findViewById(R.id.tv_content)).getText().toString());
        // On mobile data, tapping download first raises the Wi-Fi prompt instead of starting at
        // once.
        updates.progressView.performClick();
        assertTrue(updates.wifiDialog.isShowing());
        assertEquals("当前网络没有连接到wifi，是否去设置？",
                ((TextView) updates.wifiDialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Cancelling the Wi-Fi prompt lets the download go ahead on mobile data.
        updates.wifiDialog.findViewById(R.id.tv_dialog_cancel).performClick();
        // Stops waiting either when the manager is no longer downloading or when it shows the
        // finished text, which covers both success and failure.
        Wait.until(() -> !updates.downloading || "下载完成,正在安装".equals(updates.progressView.getText().toString()));
        return updates;
    }

    @Test
    public void theNewVersionIsDownloadedAndHandedToTheInstaller() {
        // Both signatures match, so the install intent is expected.
        signed("a1b2c3", "a1b2c3");
        UpdateManager updates = downloadFromTheDialog();
        assertEquals("下载完成,正在安装", updates.progressView.getText().toString());
        File apk = new File(AppUtils.downloadDir + "9.9.apk");
        assertTrue(apk.length() > 0);
        // The install is expected as an ACTION_VIEW intent carrying the package-archive MIME type.
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(updates.downloading);
    }

    @Test
    public void aPackageSignedByAnotherKeyIsNotInstalled() {
        // The signatures differ: the file is still saved, but no installer activity may be
        // started.
        signed("a1b2c3", "d4e5f6");
        downloadFromTheDialog();
        assertTrue(new File(AppUtils.downloadDir + "9.9.apk").exists());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aPackageTheServerDoesNotHaveIsNotReportedDownloaded() {
        Map<String, Object> version = (Map<String, Object>) StandInServer.ensureStarted().state.seed.get("version");
        version.put("file_url", String.valueOf(version.get("file_url")).replace("files/", "gone/"));
        UpdateManager updates = downloadFromTheDialog();
        // A failed download must show its failure text and must not start the installer.
        assertEquals("下载失败", updates.progressView.getText().toString());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
