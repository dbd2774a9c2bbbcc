/*
 * Robolectric tests for PermissionHelper. Each test resets the singleton and builds a bare
 * Activity, then requests the camera permission. It feeds a result back through onPermissionResult
 * using the helper's own permissionCode. The tests check the refusal stored in UserSession and the
 * settings dialog and intent. They also check that the system is not asked again within 48 hours,
 * and that a later grant clears the stored refusal. The callback records each answer in order in
 * answers.
 */
package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import entity.PersonRefusal;

/** Permission requests: a refusal is recorded, asked again only after 48 hours, and sends the user to the settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    /**
     * Answers are appended in the order the callback receives them, so the tests can check each
     * request's outcome by index.
     */
    private final List<String> answers = new ArrayList<>();
    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onDenied() {
            answers.add("denied");
        }
    };
    private Activity screen;

    @Before
    public void fresh() {
        // Without this reset, the singleton would keep the previous test's state.
        PermissionHelper.instance = null;
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aRefusalIsRecordedAndLeadsToTheSettings() {
        PermissionHelper helper = PermissionHelper.getInstance();
        // With 1 as the last argument, a refusal is expected to raise the settings dialog and
        // close the screen afterwards.
        helper.requestPermissions(screen, CAMERA, callback, 1);
        assertArrayEquals(CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        // the user refuses
        helper.onPermissionResult(screen, helper.permissionCode, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        // The refusal is saved with the permission name and the time of refusing, checked here as
        // within the last minute.
        List<PersonRefusal> refusals = UserSession.getRefusalList(app()).getList();
        assertEquals(1, refusals.size());
        assertEquals(Manifest.permission.CAMERA, refusals.get(0).getPersion());
        assertTrue(System.currentTimeMillis() - refusals.get(0).getRefuse() < 60_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("相机权限，禁止授权后部分功能将受影响，为了更好的用户体验，请点击“设置按钮-权限管理”进行授权！",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The dialog's tv_dialog_cancel button is the one that opens the app's details page in the
        // system settings.
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
        // Leaving for the settings also finishes the screen that asked.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecentRefusalIsNotAskedAgainUntilGranted() {
        PermissionHelper helper = PermissionHelper.getInstance();
        helper.requestPermissions(screen, CAMERA, callback, 0);
        // With 0 as the last argument, the refusal only reaches onDenied. No dialog is checked for
        // in this test.
        helper.onPermissionResult(screen, helper.permissionCode, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", answers.get(0));

        // within 48 hours the system is not asked again
        Activity again = Robolectric.buildActivity(Activity.class).setup().get();
        helper.requestPermissions(again, CAMERA, callback, 0);
        // No system request was made: within the window the helper answers from the stored refusal
        // and calls onDenied again.
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals("denied", answers.get(1));

        // 49 hours later it is
        entity.RefusalList old = UserSession.getRefusalList(app());
        // 49 * 3,600,000 = 176,400,000 ms, more than the 172,800,000 ms in 48 hours, so the stored
        // refusal counts as expired.
        old.getList().get(0).setRefuse(System.currentTimeMillis() - 49 * 3600_000L);
        UserSession.saveRefusalList(app(), old);
        helper.requestPermissions(again, CAMERA, callback, 0);
        // Once the refusal is older than 48 hours, the system is asked again.
        assertArrayEquals(CAMERA, shadowOf(again).getLastRequestedPermission().requestedPermissions);

        // once granted in the settings, the refusal is forgotten and the request answers at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission already granted, the callback answers at once, and the stored
        // refusal is removed.
        helper.requestPermissions(screen, CAMERA, callback, 0);
        assertEquals("granted", answers.get(2));
        assertTrue(UserSession.getRefusalList(app()).getList().isEmpty());
    }
}
