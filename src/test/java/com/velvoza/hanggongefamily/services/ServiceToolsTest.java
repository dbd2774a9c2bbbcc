package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.oldservice.activity.OverTimeMoneyActivity;
import com.velvoza.hanggongefamily.oldservice.activity.WeatherQueryActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.utils.downloadUtil.APKDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.model.VersionInfo;
import standin.StandInServer;
import testutil.Wait;

/** Weather, overtime pay and the app update download. */
@RunWith(RobolectricTestRunner.class)
public class ServiceToolsTest {

    private static <T extends android.app.Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void weatherOfTheCityIsShown() {
        StandInServer.ensureStarted();
        WeatherQueryActivity weather = start(WeatherQueryActivity.class);
        TextView now = weather.findViewById(R.id.tv_current_temperture);
        Wait.until(() -> now.length() > 1);
        assertTrue(now.getText().toString().endsWith("℃"));
        assertTrue(((TextView) weather.findViewById(R.id.tv_cur_weather)).length() > 0);
    }

    /** The day-type dialog as it opens after the holiday service answered for a rest day ("1"). */
    @Test
    public void overtimeOnARestDayIsPaidDoubleAndOver24HoursIsRefused() {
        StandInServer.ensureStarted();
        OverTimeMoneyActivity pay = start(OverTimeMoneyActivity.class);
        ((EditText) pay.findViewById(R.id.input_money)).setText("8700");
        assertEquals("50.00", ((TextView) pay.findViewById(R.id.tv_hourmoney)).getText().toString());

        pay.showOvertimeDialog("2026/12/19", "1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_dialog_time)).setText("25");
        dialog.findViewById(R.id.tv_dialog_up).performClick();
        assertEquals("加班时间不合法", ShadowToast.getTextOfLatestToast());

        pay.showOvertimeDialog("2026/12/19", "1");
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_dialog_time)).setText("3");
        dialog.findViewById(R.id.tv_dialog_up).performClick();
        // the row is added 300 ms after the dialog closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("300.00", ((TextView) pay.findViewById(R.id.total_money)).getText().toString());
    }

    @Test
    public void updatePackageIsDownloadedAndHandedToTheInstaller() {
        StandInServer.ensureStarted();
        VersionInfo version = new VersionInfo();
        version.ver_name = "2.0";
        version.file_url = ApiConfig.SERVER + "files/app.apk";
        // as UpdateManager starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APKDownloadService.class)
                .putExtra("flag", 0).putExtra("file_name", "app.apk").putExtra("bean", version);
        Robolectric.buildService(APKDownloadService.class, intent).create().startCommand(0, 1);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File downloaded = new File(app.util2.AppUtils.downloadPath, "hzgh2.0.apk");
        assertTrue(downloaded.length() > 0);
    }
}
