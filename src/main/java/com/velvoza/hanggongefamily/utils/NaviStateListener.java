/*
 * Receives AMap navigation callbacks and reads each guidance text aloud through one shared
 * TextToSpeech engine. A single instance per process is handed out by getInstance; the screens
 * call init before navigating, pause to silence current speech, and release to free the engine.
 * The engine field is the only changing state, and every speaking path checks it, so callbacks
 * that arrive before init or after release are dropped silently. Apart from guidance text and
 * arrival, every other callback is left empty.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * Listens to the navigation on behalf of the route and navigation screens and speaks its guidance
 * text aloud (Android's text to speech): init starts the voice, pause stops what is being said,
 * release shuts the voice down.
 */
public class NaviStateListener implements AMapNaviListener {
    /**
     * Created lazily in the synchronized getInstance and never reset, so later calls return the
     * same object whatever context they pass.
     */
    private static NaviStateListener instance;
    private final Context context;
    private TextToSpeech speech;

    private NaviStateListener(Context context) {
        // The application context is kept because the instance is static and outlives any activity
        // that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized NaviStateListener getInstance(Context context) {
        if (instance == null) {
            instance = new NaviStateListener(context);
        }
        return instance;
    }

    public void init() {
        // Calling init twice keeps the existing engine; after release it builds a new one.
        if (speech == null) {
            speech = new TextToSpeech(context, null);
        }
    }

    public void pause() {
        if (speech != null) {
            // Stops the sentence being spoken and drops the queued ones, but keeps the engine for
            // later guidance.
            speech.stop();
        }
    }

    public void release() {
        if (speech != null) {
            speech.shutdown();
            // Cleared so that init can create a fresh engine and so that speaking after shutdown
            // is skipped.
            speech = null;
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        if (speech != null && text != null) {
            // QUEUE_ADD lets a new prompt wait for the current one instead of cutting it off.
            speech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    @Override
    public void onArriveDestination() {
        // Sends a fixed arrival phrase through the same path, so it is spoken only while the
        // engine exists.
        onGetNavigationText(0, "到达目的地");
    }

    @Override public void onInitNaviFailure() {}
    @Override public void onInitNaviSuccess() {}
    @Override public void onStartNavi(int type) {}
    @Override public void onTrafficStatusUpdate() {}
    @Override public void onLocationChange(AMapNaviLocation location) {}
    @Override public void onEndEmulatorNavi() {}
    @Override public void onCalculateRouteSuccess() {}
    @Override public void onCalculateRouteFailure(int errorCode) {}
    @Override public void onReCalculateRouteForYaw() {}
    @Override public void onReCalculateRouteForTrafficJam() {}
    @Override public void onArrivedWayPoint(int wayId) {}
    @Override public void onGpsOpenStatus(boolean enabled) {}
    @Override public void onNaviInfoUpdated(AMapNaviInfo info) {}
    @Override public void onNaviInfoUpdate(NaviInfo info) {}
    @Override public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {}
    @Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {}
    @Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {}
    @Override public void showCross(AMapNaviCross cross) {}
    @Override public void hideCross() {}
    @Override public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {}
    @Override public void hideLaneInfo() {}
    @Override public void onCalculateMultipleRoutesSuccess(int[] routeIds) {}
    @Override public void notifyParallelRoad(int parallelRoadType) {}
    @Override public void updateAimlessModeStatistics(AimLessModeStat stat) {}
    @Override public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {}
}
