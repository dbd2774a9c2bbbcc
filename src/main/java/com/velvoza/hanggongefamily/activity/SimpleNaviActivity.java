/*
 * Full-screen turn-by-turn navigation on the shared AMapNavi engine, which AMapNavi.getInstance
 * returns for the whole application. onCreate registers this activity and a shared
 * NaviStateListener as engine listeners and starts GPS or emulated navigation according to the
 * "isGps" extra. Navigation uses whatever route the shared engine currently holds. Every
 * navigation callback in this class has an empty body, so the class reacts only to the exit button
 * and to lifecycle changes. On destroy it stops navigation and unregisters itself.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.utils.NaviStateListener;

public class SimpleNaviActivity extends Activity implements View.OnClickListener,AMapNaviListener {
	
	/**
	 * Shared engine, so the route and navigation state survive beyond this activity.
	 */
	private AMapNavi naviEngine;
	private AMapNaviView naviView;
	/**
	 * Shared instance from NaviStateListener.getInstance, added to the engine alongside this
	 * activity and paused in onPause.
	 */
	private NaviStateListener naviListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);

        naviView = this.findViewById(R.id.navi_view);
        //点击退出导航事件监听
        TextView exit_navi_btn = this.findViewById(R.id.exit_navi_btn);
        exit_navi_btn.setOnClickListener(this);
        
        // The navigation view needs onCreate with the saved state; onResume, onPause and onDestroy
        // below forward the rest of its lifecycle.
        naviView.onCreate(savedInstanceState);

        naviListener = NaviStateListener.getInstance(this);
        
        // Uses the application context, so the engine does not hold a reference to this activity.
        naviEngine = AMapNavi.getInstance(this.getApplicationContext());
        naviEngine.addAMapNaviListener(this);
        naviEngine.addAMapNaviListener(naviListener);

        //启动导航
        boolean isGps = this.getIntent().getBooleanExtra("isGps", false);
        if(isGps) naviEngine.startNavi(AMapNavi.GPSNaviMode);
    	else naviEngine.startNavi(AMapNavi.EmulatorNaviMode);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// 地图生命周期管理
		naviView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 地图生命周期管理
		naviView.onPause();
		naviListener.pause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 地图生命周期管理
		naviView.onDestroy();
		// Navigation is stopped before this listener is removed, so the shared engine does not
		// keep guiding after the screen is gone.
		naviEngine.stopNavi();
		naviEngine.removeAMapNaviListener(this);
	}

    /**
     * Only the exit button uses this listener, so any click here finishes the activity.
     */
    @Override
    public void onClick(View v) {
        SimpleNaviActivity.this.finish();
    }
    
    /**
     * This and all the AMapNaviListener callbacks below are empty; OnUpdateTrafficFacility has
     * three overloads, each taking a different argument type.
     */
    @Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {
		
	}

	@Override
	public void showCross(AMapNaviCross arg0) {
		
	}

	@Override
	public void hideLaneInfo() {
		
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {
		
	}

	@Override
	public void hideCross() {
		
	}

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {
    	
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat arg0) {
    	
    }
    
	@Override
	public void onArriveDestination() {
		
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
		
	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] arg0) {
		
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
		
	}

	@Override
	public void onCalculateRouteSuccess() {
		
	}

	/**
	 * With this callback empty, the screen stays open after emulated navigation ends until the
	 * user presses exit.
	 */
	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {

	}

	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {

	}

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo arg0) {
    }

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onStartNavi(int arg0) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

	@Override
	public void notifyParallelRoad(int i) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {
		
	}
	
	
}
