/*
 * Shows a map of fixed trade-union service points and lets the user plan a route from their
 * current position to a tapped point. onCreate builds the map once, adds 18 markers whose info
 * windows are filled by fillWindowContent, and starts a continuous location client. The client's
 * listener feeds the map's my-location dot and records the latest fix in currentNaviPoint. The map
 * reaches that dot through the LocationSource pair activate and deactivate, which set and clear
 * locationChangedListener. Tapping an info window reads currentNaviPoint and the marker position
 * and opens RoutePlanActivity, while the lifecycle methods forward to the MapView and destroy the
 * location client at the end.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.navi.model.NaviLatLng;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.StationInfo;
import com.velvoza.hanggongefamily.utils.ResourceUtils;
import com.velvoza.hanggongefamily.utils.DistrictPoints;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceStationPointActivity extends BaseActivity implements AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, LocationSource {
    private List<StationInfo> stations = new ArrayList<>();
    private Context context;

    public Intent routeIntent;
    public TextView titleView;
    public TextView snippetView;
    /**
     * Gates the camera animation in onMapClick: the first run sets it to false and nothing in this
     * class sets it back, so the animation plays at most once per activity instance.
     */
    private Boolean introAvailable = true;
    /**
     * Stays true until the first successful fix, which is the only one that moves the camera;
     * later fixes only update the dot and currentNaviPoint.
     */
    private boolean firstLocation = true;
    private Marker selectedMarker;
    public String markerTitle;
    public String markerSnippet;
    public SpannableString titleText;
    public SpannableString snippetText;

    /**
     * Handed in by the map through activate once the my-location layer is enabled and cleared by
     * deactivate; while it is null, fixes are still recorded but not drawn on the map.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener = null;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private AMapLocation lastLocation;
    /**
     * Latest successful fix, used as the route start in onInfoWindowClick; it stays null until the
     * first fix with error code 0, so an early tap sends a null start point.
     */
    private NaviLatLng currentNaviPoint;
    private String logTag = ServiceStationPointActivity.class.getSimpleName();
    public MapView mapView;
    public AMap map;

    public String stationName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_recycler);
        // The MapView must receive onCreate with the saved state before getMap is used; onResume,
        // onPause, onDestroy and onSaveInstanceState below forward the rest of its lifecycle.
        mapView = this.findViewById(R.id.maps);
        mapView.setVisibility(View.VISIBLE);
        mapView.onCreate(savedInstanceState);

        context=this;
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.app_title)).setText(ResourceUtils.getString(context,R.string
                .service_stationPoint));


        // map is null on every new activity instance, so this whole setup, including adding the
        // markers, runs once per onCreate.
        if (map == null) {
            map = mapView.getMap();
            final UiSettings mUiSettings = map.getUiSettings();//实例化UiSettings类对象
            // Registering this activity as the location source makes the map call activate and
            // deactivate; setMyLocationEnabled(true) below is what makes it activate.
            map.setLocationSource(this);
            mUiSettings.setMyLocationButtonEnabled(true); // 显示默认的定位按钮
            map.setMyLocationEnabled(true);// 可触发定位并显示当前位置

            map.setOnInfoWindowClickListener(this);
            map.setInfoWindowAdapter(this);
            map.setMapType(AMap.MAP_TYPE_NORMAL);

            // 设置缩放级别
            Log.e("AmapCreate", "onCreate: ");
            // Start at zoom level 8; the first location fix applies zoom 8 again and then
            // recentres on the user.
            map.moveCamera(CameraUpdateFactory.zoomTo(8));
            // Started only after map is assigned, because the location listener calls
            // map.moveCamera on the first fix.
            initLocationClient();

            // 添加一个图标曾
            ArrayList<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();
            ArrayList<MarkerOptions> options = new ArrayList<MarkerOptions>();

// 绘制一个点
            icons.add(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

            // The first marker gathers several unions at one position: the title holds one entry
            // per line separated by \n and the snippet holds one more, and fillWindowContent shows
            // both at 12sp. Anchor 0.5, 0.5 centres the icon on the coordinate, and the same
            // anchor is used for every marker.
            MarkerOptions o1 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.TRADE_UNIONS_HQ)
                    .title("工业工会(赵一 80000001)\n" +
                            "财贸工会(赵二 80000002)\n" +
                            "建设工会(赵三 80000003)\n" +
                            "直属工会(赵四 80000004)\n" +
                            "交通工会(赵五 80000005)\n" +
                            "农林工会(赵六 80000006)\n" +
                            "文卫体工会(赵七 80000007)\n" +
                            "教育工会(赵八 80000008)")
                    .snippet("金融信息服务工会(赵九 80000009)")
                    .icons(icons).draggable(true).period(50);

            MarkerOptions o2 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.CITY_ORGANS)
                    .title("市级机关工会")
                    .snippet("孙一 80000010")
                    .icons(icons).draggable(true).period(50);

            MarkerOptions o3 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.SHANGCHENG)
                    .title("上城区总工会")
                    .snippet("孙二 80000011")
                    .icons(icons).draggable(true).period(50);

            MarkerOptions o4 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.XIACHENG)
                    .title("下城区总工会")
                    .snippet("孙三 80000012")
                    .icons(icons).draggable(true).period(50);

            MarkerOptions o5 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.JIANGGAN)
                    .title("江干区总工会")
                    .snippet("孙四 80000013")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o6 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.GONGSHU)
                    .title("拱墅区总工会")
                    .snippet("孙五 80000014")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o7 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.XIHU)
                    .title("西湖区总工会")
                    .snippet("孙六 80000015")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o8 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.BINJIANG)
                    .title("高新区（滨江区）总工会")
                    .snippet("孙七 80000016")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o9 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.ECONOMIC_DEVELOPMENT_ZONE)
                    .title("经济技术开发区总工会")
                    .snippet("孙八 80000017")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o10 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.QIANJIANG_DEVELOPMENT_ZONE)
                    .title("钱江经济开发区总工会")
                    .snippet("孙九 80000018")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o11 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.DAJIANGDONG)
                    .title("大江东产业集聚区总工会")
                    .snippet("李一 80000019")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o12 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.XIAOSHAN)
                    .title("萧山区总工会")
                    .snippet("李二 80000020")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o13 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.YUHANG)
                    .title("余杭区总工会")
                    .snippet("李三 80000021")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o14 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.FUYANG)
                    .title("富阳区总工会")
                    .snippet("李四 80000022")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o15 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.TONGLU)
                    .title("桐庐县总工会")
                    .snippet("李五 80000023")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o16 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.CHUNAN)
                    .title("淳安县总工会")
                    .snippet("李六 80000024")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o17 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.JIANDE)
                    .title("建德市总工会")
                    .snippet("李七 80000025")
                    .icons(icons).draggable(true).period(50);
            MarkerOptions o18 = new MarkerOptions().anchor(0.5f, 0.5f).position(DistrictPoints.LINAN)
                    .title("临安市总工会")
                    .snippet("李八 80000026")
                    .icons(icons).draggable(true).period(50);
            // The order of these adds is the order of the returned marker list, so markers.get(0)
            // below is the marker built from o1.
            options.add(o1);
            options.add(o2);
            options.add(o3);
            options.add(o4);
            options.add(o5);
            options.add(o6);
            options.add(o7);
            options.add(o8);
            options.add(o9);
            options.add(o10);
            options.add(o11);
            options.add(o12);
            options.add(o13);
            options.add(o14);
            options.add(o15);
            options.add(o16);
            options.add(o17);
            options.add(o18);

            // The true flag asks the map to move the camera so the added markers are in view; the
            // first location fix later resets zoom 8 and centres on the user.
            List<Marker> markers = map.addMarkers(options, true);
            map.setOnMarkerClickListener(this);
            selectedMarker = markers.get(0);
        }
    }


    /**
     * Configures continuous high-accuracy positioning every 1000 ms, with address lookup, mock
     * locations rejected, no active Wi-Fi scan, a 20000 ms HTTP timeout and no location cache,
     * then starts at once. Results arrive in locationListener. The client is built on the
     * application context and is released in onDestroy.
     */
    private void initLocationClient() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode
                .Hight_Accuracy);
        // The interval only takes effect because setOnceLocation(false) below keeps the client in
        // repeating mode.
        locationOption.setInterval(1000);//设置自动定位间隔时间，单位毫秒
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);// 设置成自动定位
        locationOption.setWifiActiveScan(false);
        locationOption.setMockEnable(false);
        locationOption.setHttpTimeOut(20000);
        // With the cache disabled, each callback carries a fresh fix rather than a cached earlier
        // one.
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();
    }

    /**
     * Handles every callback from the location client: a null location is ignored, a non-zero
     * error code is only logged, and a successful fix updates the map dot and currentNaviPoint
     * and, the first time only, the camera.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    if (locationChangedListener != null) {
                        // Passing the fix to the map's listener is what draws and moves the
                        // my-location marker.
                        locationChangedListener.onLocationChanged(amapLocation);// 显示系统箭头
                    }
                    int locationType = amapLocation.getLocationType();
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    // Overwritten on every successful fix, about once a second, so the route start
                    // is always the most recent position.
                    currentNaviPoint=new NaviLatLng(amapLocation.getLatitude(),amapLocation.getLongitude());

                    amapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd " +
                            "HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间
                    amapLocation.getAddress();//地址
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    if (firstLocation) {
                        // Cleared before the call below re-enters this same handler, so the nested
                        // run skips this branch and cannot recurse again.
                        firstLocation = false;
                        // 设置缩放级别
                        Log.e("AmapCreate", "onLocationChanged: ");
                        map.moveCamera(CameraUpdateFactory.zoomTo(8));
                        // The nested run pushes the same fix to the map dot and to
                        // currentNaviPoint a second time.
                        locationListener.onLocationChanged(amapLocation);
                        // 将地图移动到定位点
                        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation
                                .getLatitude(), amapLocation
                                .getLongitude())));

                        StringBuffer buffer = new StringBuffer();
                        buffer.append(amapLocation.getCountry() + ""
                                + amapLocation.getProvince() + ""
                                + amapLocation.getCity() + ""
                                + amapLocation.getProvince() + ""
                                + amapLocation.getDistrict() + ""
                                + amapLocation.getStreet() + ""
                                + amapLocation.getStreetNum());
                    }
                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the repeating updates started in initLocationClient; otherwise the client would
        // keep calling a listener whose activity is gone.
        locationClient.onDestroy();//销毁定位客户端
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapClick(LatLng arg0) {
        if (introAvailable) {
            introAvailable = false;
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(39.92463, 116.389139), 18, 0f, 0f)), 1500, new AMap
                    .CancelableCallback() {

                @Override
                public void onFinish() {
                    map.moveCamera(CameraUpdateFactory.changeTilt(60));
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    map.animateCamera(CameraUpdateFactory.changeBearing(90),
                            2000, null);
                }

                @Override
                public void onCancel() {
                }
            });
        }

    }

    /**
     * The map calls this first when showing an info window; because a non-null view is always
     * returned, it replaces the whole default window frame. A fresh view is inflated on every
     * call, with no parent.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoContent = getLayoutInflater().inflate(R.layout
                        .custom_info_window,
                null);
        fillWindowContent(marker, infoContent);
        return infoContent;
    }

    /**
     * Builds only the inner content for the map's default window frame, filled by the same
     * fillWindowContent as getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = getLayoutInflater().inflate(R.layout
                        .custom_info_contents,
                null);
        fillWindowContent(marker, infoContent);

        return infoContent;
    }

    /**
     * Copies the marker's title and snippet into the view's title and snippet TextViews as black
     * 12sp text. A null title or snippet clears the text. markerTitle, markerSnippet, titleText,
     * snippetText, titleView and snippetView are overwritten on every call, so they reflect the
     * last window filled. For the first marker, the title's line breaks become several lines in
     * the title view.
     */
    public void fillWindowContent(Marker marker, View view) {
        TextView badge = view.findViewById(R.id.badge);

        markerTitle = marker.getTitle();
        titleView = view.findViewById(R.id.title);
        if (markerTitle != null) {
            titleText = new SpannableString(markerTitle);
            // The span runs from 0 to the full length, so every character is coloured, including
            // text after the line breaks.
            titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText
                    .length(), 0);
            titleView.setTextSize(12);
            titleView.setText(titleText);
        } else {
            titleView.setText("");
        }

        markerSnippet = marker.getSnippet();
        snippetView = view.findViewById(R.id.snippet);
        if (markerSnippet != null) {
            snippetText = new SpannableString(markerSnippet);
            snippetText.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                    snippetText
                            .length(), 0);
            snippetView.setTextSize(12);
            snippetView.setText(snippetText);
        } else {
            snippetView.setText("");
        }
    }

    /**
     * Shows the clicked marker's info window; returning false lets the map's default marker-click
     * handling run as well.
     */
    @Override
    public boolean onMarkerClick(Marker arg0) {
        Log.e(logTag,"onMarkerClick: marker click");
        arg0.showInfoWindow();
        return false;
    }


    /**
     * Opens RoutePlanActivity with two NaviLatLng extras: "startPoint" is the latest fix held in
     * currentNaviPoint, and "endPoint" is built from the tapped marker's latitude and longitude.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.e("getRoutePlan", "dev--->" + marker.getPosition());
        NaviPara naviPara = new NaviPara();
        naviPara.setTargetPoint(marker.getPosition());
        Intent intent = new Intent(this, RoutePlanActivity.class);
        intent.putExtra("startPoint", currentNaviPoint);
        intent.putExtra("endPoint",new NaviLatLng(marker.getPosition().latitude,
                marker.getPosition().longitude));
        startActivity(intent);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Stored so that locationListener can forward each successful fix to the map's my-location
        // layer.
        locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // Once cleared, fixes from the still-running client update currentNaviPoint but no longer
        // reach the map.
        locationChangedListener = null;
    }
}
