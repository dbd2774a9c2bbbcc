/*
 * Covers the weather screen, the overtime pay calculator with its holiday look-up, and two
 * download services that fetch an update package and hand it to the installer. None of these tests
 * signs in; ensureStarted brings up the server the screens call. pickDay drives the two-step
 * dialog flow for adding an overtime day, using findFirst and findButton to search dialog views by
 * type or by label. The download tests wait for the installer intent, then inspect the saved file
 * or the notification views. The locale test restores the default locale in finally so later tests
 * are unaffected.
 */
package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RemoteViews;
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
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import app.model.VersionInfo;
import standin.StandInServer;
import testutil.FileProviders;
import testutil.Tap;
import testutil.Wait;

/** Weather, overtime pay (with the holiday service) and the app update download. */
@RunWith(RobolectricTestRunner.class)
public class ServiceToolsTest {

    private static <T extends android.app.Activity> T start(Class<T> screen) {
        // Builds and fully sets up a screen from a plain intent with no extras.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void weatherOfTheCityIsShown() {
        StandInServer.ensureStarted();
        WeatherQueryActivity weather = start(WeatherQueryActivity.class);
        TextView now = weather.findViewById(R.id.tv_current_temperture);
        // Waits for at least two characters, enough for a number followed by the ℃ sign.
        Wait.until(() -> now.length() > 1);
        assertTrue(now.getText().toString().endsWith("℃"));
        assertTrue(((TextView) weather.findViewById(R.id.tv_cur_weather)).length() > 0);
    }

    /** Adds a day: the date picker, then the hours dialog that opens once the holiday service has typed the day. */
    private static Dialog pickDay(OverTimeMoneyActivity pay, int year, int month, int day) {
        Tap.on(pay.findViewById(R.id.btn_add_item));
        // The date picker is the latest dialog right after the tap.
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker date = findFirst(picker.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months count from zero, so month 11 is the twelfth month.
        date.updateDate(year, month, day);
        Tap.on(findButton(picker.getWindow().getDecorView(), "确定"));
        // The hours dialog opens only after the holiday service answers, so the wait needs a newer
        // dialog that holds the hours field; the picker itself never matches.
        Wait.until(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().findViewById(R.id.edt_dialog_time) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search: it returns the root if it matches, otherwise the first match in child
     * order, otherwise null.
     */
    private static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findButton(View root, String text) {
        // contentEquals compares any CharSequence, so styled button text still matches the plain
        // label.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findButton(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void overtimeOnARestDayIsPaidDoubleAndOver24HoursIsRefused() {
        StandInServer.ensureStarted();
        OverTimeMoneyActivity pay = start(OverTimeMoneyActivity.class);
        ((EditText) pay.findViewById(R.id.input_money)).setText("8700");
        // The hourly rate is worked out as soon as the salary is typed.
        assertEquals("50.00", ((TextView) pay.findViewById(R.id.tv_hourmoney)).getText().toString());

        // Saturday 19 December 2026: a rest day
        Dialog hours = pickDay(pay, 2026, 11, 19);
        ((EditText) hours.findViewById(R.id.edt_dialog_time)).setText("25");
        Tap.on(hours.findViewById(R.id.tv_dialog_up));
        assertEquals("加班时间不合法", ShadowToast.getTextOfLatestToast());

        // The same day is picked again to enter a valid number of hours.
        hours = pickDay(pay, 2026, 11, 19);
        ((EditText) hours.findViewById(R.id.edt_dialog_time)).setText("3");
        Tap.on(hours.findViewById(R.id.tv_dialog_up));
        // the row is added 300 ms after the dialog closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 3 hours at 50.00 an hour, doubled for a rest day, gives 300.00.
        assertEquals("300.00", ((TextView) pay.findViewById(R.id.total_money)).getText().toString());
    }

    @Test
    public void aDayAddedWhileTheSalaryIsALoneDecimalPointEarnsNothing() {
        StandInServer.ensureStarted();
        OverTimeMoneyActivity pay = start(OverTimeMoneyActivity.class);
        ((EditText) pay.findViewById(R.id.input_money)).setText(".");
        Dialog hours = pickDay(pay, 2026, 11, 19);
        ((EditText) hours.findViewById(R.id.edt_dialog_time)).setText("3");
        Tap.on(hours.findViewById(R.id.tv_dialog_up));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // With no usable rate the total stays 0.00.
        assertEquals("0.00", ((TextView) pay.findViewById(R.id.total_money)).getText().toString());
    }

    @Test
    public void updatePackageIsDownloadedAndHandedToTheInstaller() throws ReflectiveOperationException {
        StandInServer.ensureStarted();
        // Resets the folders FileProviders remembers before the download starts.
        FileProviders.forgetFolders();
        VersionInfo version = new VersionInfo();
        version.ver_name = "2.0";
        version.file_url = ApiConfig.SERVER + "files/app.apk";
        // as UpdateManager starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APKDownloadService.class)
                .putExtra("flag", 0).putExtra("file_name", "app.apk").putExtra("bean", version);
        // Flags 0 and start id 1, as the system passes them on a first start.
        Robolectric.buildService(APKDownloadService.class, intent).create().startCommand(0, 1);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved name is hzgh plus ver_name plus .apk, so version 2.0 gives hzgh2.0.apk,
        // whatever file_name says.
        File downloaded = new File(app.util2.AppUtils.downloadPath, "hzgh2.0.apk");
        assertTrue(downloaded.length() > 0);
    }

    @Test
    public void theOlderDownloadServiceRestartedWithoutAnIntentIsDestroyedCleanly() {
        // as the system restarts a sticky service after its process died, and stops it later
        com.velvoza.hanggongefamily.downloadUtil.APKDownloadService service = Robolectric
                .buildService(com.velvoza.hanggongefamily.downloadUtil.APKDownloadService.class, null)
                .create().startCommand(0, 1).destroy().get();
        // A null intent is what a restarted sticky service receives; after destroy the service
        // reports STATE_IDLE.
        assertEquals(com.velvoza.hanggongefamily.downloadUtil.APKDownloadService.STATE_IDLE, service.getState());
    }

    @Test
    public void theOlderDownloadServiceShowsTheProgressUnderACommaDecimalLocale() throws ReflectiveOperationException {
        StandInServer.ensureStarted();
        FileProviders.forgetFolders();
        Locale before = Locale.getDefault();
        // A German default locale writes decimals with a comma, so the expected 100.0% checks that
        // the progress text does not follow it.
        Locale.setDefault(Locale.GERMANY);
        try {
            // as the older version's MainActivity starts it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.velvoza.hanggongefamily.downloadUtil.APKDownloadService.class)
                    .putExtra("flag", 0).putExtra("version_code", "2.0").putExtra("name", "hzgh2.0").putExtra("position", 0);
            com.velvoza.hanggongefamily.downloadUtil.APKDownloadService service = Robolectric
                    .buildService(com.velvoza.hanggongefamily.downloadUtil.APKDownloadService.class, intent).create().startCommand(0, 1).get();
            Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // the notification is gone once the installer opens: its views as they were last set
            Field views = service.getClass().getDeclaredField("remoteViews");
            // remoteViews is private and reached only by reflection; setAccessible must come
            // before get.
            views.setAccessible(true);
            // apply inflates the last-set views into real ones whose text can be read.
            View shown = ((RemoteViews) views.get(service)).apply(RuntimeEnvironment.getApplication(), null);
            assertEquals("100.0%", ((TextView) shown.findViewById(R.id.tv_progress)).getText().toString());
            // the installer is handed the package through the FileProvider, as a file:// address may not leave the app
            assertEquals("content", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
        } finally {
            // Restores the locale even when the test fails, so later tests keep their own.
            Locale.setDefault(before);
        }
    }
}
