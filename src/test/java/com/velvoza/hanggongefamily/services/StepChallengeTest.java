/*
 * Drives the walking challenge screen under Robolectric against a StandInServer. Each test signs a
 * member in and clears that member's walk_entries rows, so a check-in starts from nothing. It then
 * opens the screen at a place set through the gh.location system property. The full path taps the
 * one button through its states, feeds step detector events to a StepService the screen binds to,
 * and reads the personal ranking. The other two tests check that a check-in already on the server,
 * or a position too far from the start, blocks the check-in.
 */
package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.step.activity.YixingStepActivity;
import com.velvoza.hanggongefamily.step.service.StepService;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/** The walking challenge (icon 46 "一步一行" in JumpUtils): check-in within 200 m of the start. */
@RunWith(RobolectricTestRunner.class)
public class StepChallengeTest {

    @After
    public void forgetLocation() {
        // openAt sets a JVM-wide system property, so it is cleared after every test; otherwise the
        // last test's location would carry into the next test run in the same JVM.
        System.clearProperty("gh.location");
    }

    /** The challenge screen with the phone at the given place ("lat,lng"), its activity loaded. */
    private static YixingStepActivity openAt(String location) {
        // Set before the activity is built, so the position is already in place while the screen
        // starts up.
        System.setProperty("gh.location", location);
        // Fine location is granted before setup, so the screen's start-up runs with the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        YixingStepActivity screen = Robolectric.buildActivity(YixingStepActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YixingStepActivity.class)).setup().get();
        // Tapping before both the current point and a non-zero relatedId are present would act on
        // a screen that has not finished loading; the check-in needs both values.
        Wait.until(() -> screen.currentPoint != null && screen.relatedId != 0);
        return screen;
    }

    @Test
    public void checkInWalkSubmitAndSeeTheRanking() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        // Removing this member's earlier entries makes the coming check-in the first. Without it
        // the server could already hold the PHONE:301 key that the test later expects to be
        // created.
        server.state.table("walk_entries").removeIf(e -> SignedIn.PHONE.equals(e.get("login_name")));
        // A position close enough to the start for the check-in to be accepted.
        YixingStepActivity screen = openAt("30.2761,120.1571");
        // the step counting service the screen binds to after checking in, on a phone with a step detector
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Registered before StepService is built, so the sensor is present whenever the service
        // asks the SensorManager for a step detector.
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors).addSensor(detector);
        StepService steps = Robolectric.buildService(StepService.class).create().get();
        // Robolectric hands this binder to any bindService call for StepService, so the screen's
        // bind after check-in reaches the service built above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), StepService.class), steps.onBind(null));
        TextView btn = screen.findViewById(R.id.btn);
        Tap.on(btn);
        // The text turns to 提交 once the check-in is accepted; only then is the server row keyed by
        // phone and related id 301 expected.
        Wait.until(() -> "提交".contentEquals(btn.getText()));
        assertNotNull(server.state.find("walk_entries", "key", SignedIn.PHONE + ":301"));
        // Three detector events, each with value 1, give the step count of 3 that the final
        // ranking assertion expects.
        for (int i = 0; i < 3; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1f}).build());
        }
        // The second tap asks to submit the walk; the CommonDialog's submitButton must be tapped
        // before the entry is sent and the text turns to 完成.
        Tap.on(btn);
        Tap.on(((CommonDialog) ShadowDialog.getLatestDialog()).submitButton);
        Wait.until(() -> "完成".contentEquals(btn.getText()));
        Tap.on(screen.findViewById(R.id.tv_gr));
        // A ranking row can appear before its fields are filled, so the wait also requires a
        // non-empty time before the steps are read.
        Wait.until(() -> screen.personalAdapter.getItemCount() > 0 && !screen.personalAdapter.getItems().get(0).getTime().isEmpty());
        assertEquals(3, screen.personalAdapter.getItems().get(0).getSteps());
    }

    @Test
    public void aCheckInMadeMeanwhileOnAnotherPhoneDisablesTheButton() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        server.state.table("walk_entries").removeIf(e -> SignedIn.PHONE.equals(e.get("login_name")));
        YixingStepActivity screen = openAt("30.2761,120.1571");
        // Added after the screen has loaded, so the screen can only learn of it when the tap
        // reaches the server. Its keys match what a check-in from this screen writes, with no
        // checkout time and zero steps.
        server.state.table("walk_entries").add(new HashMap<>(Map.of("key", SignedIn.PHONE + ":301", "login_name", SignedIn.PHONE,
                "related_id", "301", "checkin_time", "2026-01-01 08:00:00", "checkout_time", "", "steps", "0", "act_type", "1")));
        TextView btn = screen.findViewById(R.id.btn);
        Tap.on(btn);
        // Here the refused check-in disables the button instead of moving it on to 提交.
        Wait.until(() -> !btn.isEnabled());
    }

    @Test
    public void checkInFartherThan200MetresIsRefused() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        server.state.table("walk_entries").removeIf(e -> SignedIn.PHONE.equals(e.get("login_name")));
        // about 330 m north of the start point
        YixingStepActivity screen = openAt("30.2790,120.1570");
        Tap.on(screen.findViewById(R.id.btn));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("不在规定区域，请前往规定区域进行打卡", shadowOf(refused).getMessage().toString());
        // A refused check-in must leave no entry for this member and related id 301.
        assertNull(server.state.find("walk_entries", "key", SignedIn.PHONE + ":301"));
    }
}
