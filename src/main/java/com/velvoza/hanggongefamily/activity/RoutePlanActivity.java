/*
 * Plans a route between a start and an end point on an AMap map and draws it, or hands a bus
 * search off to another screen. onCreate binds the views, sets up the map, the navigation instance
 * and the travel-mode radio group, then reads both points from the launching intent. While the
 * screen is started a location client streams fixes; each successful fix goes to the map's
 * my-location layer and overwrites the start point, so a later plan begins at the device's current
 * position. The route-plan button asks AMapNavi for a drive or walk route, whose asynchronous
 * success callback draws it and fits the camera; the title-right button runs a bus search whose
 * result opens BusLineActivity.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.utils.DateUtils;
import com.velvoza.hanggongefamily.utils.NaviStateListener;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanActivity extends BaseActivity implements AMapLocationListener, AMap.OnMapLoadedListener, LocationSource, AMapNaviListener, RouteSearch.OnRouteSearchListener {

    @Bind(R.id.maps)
    MapView mMapView;

    @Bind(R.id.ll_bottom)
    LinearLayout mBottomLayout;

    @Bind(R.id.tv_length)
    TextView mTvLength;

    @Bind(R.id.tv_time)
    TextView mTvTime;

    @Bind(R.id.app_title)
    TextView mTitle;

    @Bind(R.id.app_title_right)
    TextView mTitleRight;

    @Bind(R.id.radiogroup)
    RadioGroup mRadioGroup;

    @Bind(R.id.btn_route_plan)
    Button mRoutePlan;

    @Bind(R.id.btn_start_navi)
    Button mStartNavi;

    /**
     * Obtained from mMapView after its onCreate has run; every marker, the route overlay and all
     * camera moves go through it.
     */
    private AMap map;
    private RouteOverLay routeOverLay;
    private NaviStateListener naviHelper;
    private AMapNavi aMapNavi;
    /**
     * Most recent fix whose address was non-empty; the location marker is placed from it, also
     * when an update arrives with error code 10.
     */
    private AMapLocation lastLocation;
    /**
     * Handed over by the map in activate; fixes reach the my-location layer only once it is set.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Both points come from the intent extras; startPoint is then overwritten in place by every
     * successful fix, while endPoint stays as received.
     */
    private NaviLatLng startPoint = null;
    private NaviLatLng endPoint = null;

    /**
     * Reused lists for calculateDriveRoute, cleared and refilled with exactly one point each on
     * every drive plan.
     */
    private ArrayList<NaviLatLng> startPoints = new ArrayList<>();
    private ArrayList<NaviLatLng> endPoints = new ArrayList<>();


    private AMapLocationClient locationClient = null;

    /**
     * travelMode starts equal to carMode, so before any radio selection a plan is a drive route;
     * the bike button sets bikeMode, which routePlan sends to a walk calculation.
     */
    private int carMode = 1;
    private int bikeMode = 2;
    private int travelMode = 1;

    /**
     * False from the route button until a calculation callback fires, success or failure; while
     * false each successful fix recentres the camera on the user's marker, and once true that
     * stops so the fitted route view is not pulled away.
     */
    private boolean routeCalculated;

    /**
     * Only one location marker exists at a time; showLocationMarker destroys the previous one
     * before adding the next.
     */
    private Marker locationMarker = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_plan);
        // Binding must come before initMapAndNavi, which reads mRadioGroup and mMapView.
        ButterKnife.bind(this);
        initMapAndNavi(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The points are read last; the location and route callbacks that use them only run after
        // onCreate returns.
        setupTitleAndPoints();
    }

    private void setupTitleAndPoints() {
        mTitle.setText("路径规划");
        mTitleRight.setText("乘坐公交");
        startPoint = getIntent().getParcelableExtra("startPoint");
        endPoint = getIntent().getParcelableExtra("endPoint");
    }

    private void initMapAndNavi(Bundle savedInstanceState) {
        setupModeSwitch();
        // The helper is registered as a second navigation listener beside this activity, so both
        // receive the navigation events; it is released in onDestroy.
        naviHelper = NaviStateListener.getInstance(this);
        naviHelper.init();
        aMapNavi = AMapNavi.getInstance(this);
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.addAMapNaviListener(naviHelper);
        aMapNavi.setEmulatorNaviSpeed(150);
        // MapView needs onCreate with the saved state before getMap is used; its other lifecycle
        // calls are forwarded from onResume, onPause and onDestroy.
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        map.setOnMapLoadedListener(this);

        // A zero-width stroke and transparent colours hide the built-in accuracy circle, leaving
        // only the custom icon.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(ContextCompat.getColor(this, R.color.transparent));
        myLocationStyle.strokeColor(ContextCompat.getColor(this, R.color.transparent));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location_3d));
        map.setMyLocationStyle(myLocationStyle);
        // Registering this activity as the location source makes the map call activate once the
        // my-location layer is enabled below, which is how locationChangedListener gets set.
        map.setLocationSource(this);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMyLocationEnabled(true);
        map.setMyLocationType(2);
        map.moveCamera(CameraUpdateFactory.zoomTo(13));
        // The overlay starts without a path; onCalculateRouteSuccess supplies one.
        routeOverLay = new RouteOverLay(map, null, getApplicationContext());

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart destroys any previous client and builds a new one; onStop only stops it,
        // and deactivate destroys whichever client is held at that time.
        startLocating();

    }

    private void startLocating() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        locationClientOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationClientOption.setOnceLocation(false);
        if (locationClientOption.isOnceLocationLatest()) {
            locationClientOption.setOnceLocationLatest(true);
        }
        // 设置是否主动刷新WIFI
        locationClientOption.setWifiActiveScan(true);
        // 不允许模拟位置
        locationClientOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationClientOption.setInterval(20000);
        // Options are applied before startLocation; with once-location off, fixes keep arriving
        // every 20000 ms in onLocationChanged until stopLocation.
        locationClient.setLocationOption(locationClientOption);
        locationClient.startLocation();
    }


    /**
     * CALLBACK START
     **/

    @Override
    public void onInitNaviFailure() {

    }

    /**
     * Like most callbacks in this block it is empty; of the navigation callbacks only
     * route-calculation success and failure do any work.
     */
    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    /**
     * Fired after calculateDriveRoute or calculateWalkRoute succeeds. The flag stops later fixes
     * from recentring the map; the overlay then draws the path held by aMapNavi, the bottom panel
     * shows total length and time, and the camera fits a box around both points with a 30-pixel
     * margin. With no path available only the flag changes.
     */
    @Override
    public void onCalculateRouteSuccess() {
        routeCalculated = true;
        AMapNaviPath path = aMapNavi.getNaviPath();
        if (path != null) {
            routeOverLay.setAMapNaviPath(path);
            routeOverLay.addToMap();
            mBottomLayout.setVisibility(View.VISIBLE);
            mTvLength.setText("全程".concat(DateUtils.formatDistance(path.getAllLength())));
            mTvTime.setText("耗时".concat(DateUtils.formatDuration(path.getAllTime())));
            // startPoint here holds the latest successful fix, since onLocationChanged writes into
            // it.
            LatLngBounds bounds = LatLngBounds.builder()
                    .include(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()))
                    .include(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()))
                    .build();
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));

        }

    }


    @Override
    public void onCalculateRouteFailure(int i) {
        // Failure also sets the flag, so recentring on the user stops even though nothing is
        // drawn.
        routeCalculated = true;
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }


    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }
    /**
     * CALLBACK END
     **/

    @Override
    public void onMapLoaded() {

    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // Called by the map when its my-location layer is turned off; the client is stopped and
        // destroyed, and onStart later builds a fresh one.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are dropped until the map has supplied its listener in activate.
        if (locationChangedListener != null && aMapLocation != null) {
            switch (aMapLocation.getErrorCode()) {
                // Error code 0: forward the fix to the map, keep it if it has an address, recentre
                // on the kept fix while no route exists, and copy its coordinates into startPoint.
                case 0:
                    locationChangedListener.onLocationChanged(aMapLocation);
                    if (!aMapLocation.getAddress().equals("")) {
                        lastLocation = aMapLocation;
                    }
                    // The marker uses lastLocation, which can be an earlier fix when this one had
                    // no address.
                    if(!routeCalculated && lastLocation != null){
                        showLocationMarker(lastLocation);
                    }
                    startPoint.setLatitude(aMapLocation.getLatitude());
                    startPoint.setLongitude(aMapLocation.getLongitude());

                    break;
                // For error code 10 the last kept fix is shown again, whatever routeCalculated
                // holds; any other code is ignored.
                case 10:
                    if (lastLocation != null) {
                        showLocationMarker(lastLocation);
                    }
                    break;
            }
        }
    }

    /**
     * Centres at zoom 12 then zooms in by 3, ending at zoom 15 on the fix. The marker is anchored
     * at its bottom centre and made invisible, and its info window, carrying the title and the
     * fix's address, is asked to show.
     */
    public void showLocationMarker(AMapLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        map.moveCamera(CameraUpdateFactory.zoomBy(3));
        if (locationMarker != null) {
            locationMarker.destroy();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 1);
        markerOptions.position(latLng);
        markerOptions.title("我的位置");
        markerOptions.snippet(location.getAddress());
        locationMarker = map.addMarker(markerOptions);
        locationMarker.setVisible(false);
        locationMarker.showInfoWindow();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        // 使程序退出的时候把navi放掉
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mMapView.onDestroy();
        // Destroys the navigation instance and releases the helper registered in initMapAndNavi.
        aMapNavi.destroy();
        naviHelper.release();
    }

    @OnClick(R.id.btn_route_plan)
    public void routePlan() {
        // Cleared before a new calculation so fixes recentre the map again until its callback
        // arrives.
        routeCalculated = false;
        if (travelMode == carMode) {
            planDriveRoute();
        } else if (travelMode == bikeMode) {
            planWalkRoute();
        }
    }

    private void planDriveRoute() {
        startPoints.clear();
        endPoints.clear();
        startPoints.add(startPoint);
        endPoints.add(endPoint);
        // One start, one end and no waypoints; the last argument is the routing strategy, passed
        // through unchanged. A false return means the request was refused up front and shows a
        // toast; otherwise the outcome arrives in onCalculateRouteSuccess or
        // onCalculateRouteFailure.
        if (!aMapNavi.calculateDriveRoute(startPoints, endPoints, null, 9)) {
            ToastUtils.show(this, "路线计算失败,检查参数情况");
        }
    }

    private void planWalkRoute() {
        // Reports like the drive plan: a false return toasts, otherwise the result reaches the
        // calculation callbacks.
        if (!aMapNavi.calculateWalkRoute(startPoint, endPoint)) {
            ToastUtils.show(this, "路线计算失败,检查参数情况");
        }
    }

    /**
     * Builds a new RouteSearch for each request with this activity as listener; the result returns
     * through onBusRouteSearched, not the navigation callbacks, and routeCalculated is left
     * untouched.
     */
    private void planBusRoute() {
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        // The search API takes LatLonPoint, so both NaviLatLng points are copied across field by
        // field.
        LatLonPoint start = new LatLonPoint(startPoint.getLatitude(), startPoint.getLongitude());
        LatLonPoint end = new LatLonPoint(endPoint.getLatitude(), endPoint.getLongitude());
        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(start, end);
        Log.e("getBusPathData", "calculateBusRoute: " + start + "  " + end);
        ///0571 代表杭州市
        RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(ft, 0, "0571", 0);
        routeSearch.calculateBusRouteAsyn(busRouteQuery);
    }


    @OnClick(R.id.app_title_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.app_title_right)
    public void otherWay() {
        planBusRoute();
    }

    @OnClick(R.id.btn_start_navi)
    public void startNavi() {
        // Opens SimpleNaviActivity with only the isGps flag; no route data goes into the intent.
        Intent intent = new Intent(this, SimpleNaviActivity.class);
        intent.putExtra("isGps", true);
        startActivity(intent);
    }

    private void setupModeSwitch() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than the two buttons leaves travelMode as it was.
                switch (checkedId) {
                    case R.id.rb_car:
                        travelMode = carMode;
                        break;
                    case R.id.rb_bike:
                        travelMode = bikeMode;
                        break;
                }
            }
        });
    }

    @Override
    public void onBusRouteSearched(final BusRouteResult busRouteResult, int i) {
        if (busRouteResult != null) {
            Log.e("getBusPathData", "onBusRouteSearched: " + i + "   " + busRouteResult.getPaths().size() + "  " + busRouteResult.describeContents());
        }
        // Result code 1000 is the only value treated as usable: every path is logged, then the
        // whole result is passed as an extra to BusLineActivity.
        if (i == 1000) {
            List<BusPath> busPaths = busRouteResult.getPaths();
            BusPath busPath;
            for (int j = 0; j < busPaths.size(); j++) {
                busPath = busPaths.get(j);
                Log.e("getBusPathData", "onBusRouteSearched: " + busPath.describeContents() + "\n"
                        + busPath.getBusDistance() + "\n"
                        + busPath.getCost() + "\n"
                        + busPath.getSteps() + "\n"
                        + busPath.getDuration() + "\n"
                        + busPath.getDistance() + "\n"
                        + busPath.getWalkDistance());
            }

            // The activity start is posted to the UI thread, so it runs there whichever thread
            // delivers this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(RoutePlanActivity.this, BusLineActivity.class);
                    intent.putExtra("busRouteResult", busRouteResult);
                    startActivity(intent);
                }
            });
        } else {
            // Any other result code shows a toast and opens nothing.
            showToast("公交信息获取失败");
        }

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
