/*
 * Shows service stations as markers on an AMap map, filtered by a category picked from a shortcut
 * grid and by the district of the user's location. After location permission is granted, each
 * location update is reverse-geocoded into areaName, and the presenter is asked for stations of
 * the current type and area. showStations then draws a marker for each station with usable
 * coordinates. Tapping a marker fills a detail panel from JSON kept in its snippet and stores the
 * phone number and coordinates that the call and navigation buttons use. optionsVisible mirrors
 * whether the grid is shown.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import app.popup.GridDividerDecoration;
import app.util.Logger;
import app.util.ToastUtils;
import app.util2.AppUtils;
import app.util2.PermissionHelper;
import app.util2.ScreenUtils;
import te.ApplyRecordList;
import te.MenuItem;
import helper.ActivityHelper;
import listadapters.ShortcutAdapter;
import presenter.StationPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.gyf.immersionbar.ImmersionBar;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as the map's marker-click, touch, click and info-window handler. The touch,
 * click and info-window handlers are attached in initMap only once location permission is granted.
 * The marker-click handler is attached only after showStations draws a non-empty list.
 */
public class ServiceStationActivity extends XActivity<StationPresenter> implements AMap.OnMarkerClickListener, AMap.OnMapTouchListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_option)
    RecyclerView rvOption;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    /**
     * Null until location permission is granted. initMap checks it so its setup runs only once,
     * and showStations and the location button check it before using the map.
     */
    public AMap map;
    public MyLocationStyle locationStyle;
    public ShortcutAdapter adapter;
    /**
     * Latest position reported by the map. It stays null until the first update, so until then
     * recentering is skipped and the web navigation link has no start point.
     */
    public Location location;
    /**
     * True while the shortcut grid is visible. The menu button flips it, and item clicks, marker
     * clicks and map touches force it to false.
     */
    public boolean optionsVisible = true;
    public List<MenuItem> options = new ArrayList<MenuItem>();
    /**
     * District name from the latest successful reverse geocode. It stays empty until then, so a
     * category picked earlier is queried with an empty area_name.
     */
    public String areaName = "";
    /**
     * Filled from the tapped marker's snippet and read by the call button.
     */
    public String phone;
    /**
     * Coordinates of the last tapped marker, passed to navigateTo. Both stay 0 until a marker is
     * tapped.
     */
    public double selectedLat = 0;
    public double selectedLng = 0;
    /**
     * Type code of the last picked shortcut. It is empty until one is picked and is reused by
     * every query that a location update triggers.
     */
    public String type = "";
    /**
     * A single map reused for every station query. Each query overwrites its type and area_name
     * keys.
     */
    public Map<String,String> params = new HashMap<>();
    public List<ApplyRecordList.ApplyRecord> stations;
    /**
     * The marker whose details are shown. Its stored animation is the shrink one, so the next
     * selection can play it to restore the marker's size.
     */
    public Marker selectedMarker;
    /**
     * Markers drawn by the last showStations call. They are removed before the next list is drawn.
     */
    public ArrayList<Marker> markers;


    @Override
    public int getLayoutId() {
        return R.layout.activity_service_station_new;
    }

    @Override
    public StationPresenter getPresenter() {
        return new StationPresenter();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before initMap reads
        // mMapView.getMap(). The remaining lifecycle calls are forwarded in onPause, onResume and
        // onDestroy.
        mMapView.onCreate(savedInstanceState);
        // The screen opens with the shortcut grid shown on a white top bar, which matches
        // optionsVisible starting as true.
        rlTop.setBackgroundColor(getResources().getColor(R.color.white));
        rvOption.setVisibility(View.VISIBLE);
        // 使用 ImmersionBar 设置状态栏
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .titleBar(rlTop)
                .statusBarColor(R.color.white)
                .init();
        // 请求定位权限并配置定位样式
        initMap();

        // Each entry carries a label, an icon and the type code sent as the "type" query
        // parameter; picking the second entry, for example, sends type "2".
        options.add(new MenuItem("区县工会", R.drawable.qxgh, "1"));
        options.add(new MenuItem("职工服务中心", R.drawable.zgfwzx, "2"));
        options.add(new MenuItem("工人文化宫", R.drawable.grwhg, "3"));
        options.add(new MenuItem("报销网点", R.drawable.bxwd, "4"));
        options.add(new MenuItem("疗休养基地", R.drawable.lxyjd, "5"));
        options.add(new MenuItem("新业态驿站", R.drawable.xyt, "7"));

        // With four columns, the six entries fill one row of four and a second row of two, spaced
        // 16dp apart.
        rvOption.setLayoutManager(new GridLayoutManager(activity, 4));
        rvOption.addItemDecoration(GridDividerDecoration.builder().setDividerColor(getResources().getColor(R.color.color_00ffffff)).setDividerSize(ScreenUtils.dp2px(activity, 16)).setHeaderCount(0).build());
        adapter = new ShortcutAdapter(activity, R.layout.item_option);
        adapter.setNewData(options);
        rvOption.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a category queries at once with the last known areaName, then collapses
                // the grid and makes the top bar transparent over the map.
                showProgressDialog();
                type = options.get(position).getType();
                params.put("type", type);
                params.put("area_name", areaName);
                getP().queryStations(params);
                rlTop.setBackgroundColor(getResources().getColor(R.color.transparent));
                rvOption.setVisibility(View.GONE);

                // 使用 ImmersionBar 设置状态栏
                ImmersionBar.with(activity)
                        .statusBarDarkFont(false)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .titleBar(rlTop)
                        .init();


                optionsVisible = false;

            }
        });


    }

    /**
     * 初始化地图
     * 请求定位权限，获取地图对象并配置定位样式和相关监听器。
     */
    public final void initMap() {
        // 判断地图对象是否为空
        if (map == null) {
            // 使用 PermissionHelper 请求位置权限
            PermissionHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionHelper.PermissionCallback() {
                // All map setup happens here, after permission is granted: getting the map, hiding
                // the built-in location button and registering listeners. On denial, map stays
                // null, so a later initMap call would ask for permission again.
                @Override
                public void onGranted() {
                    // 权限已授予，设置定位样式
                    locationStyle = new MyLocationStyle();
                    // 获取地图对象
                    map = mMapView.getMap();
                    // 设置信息窗口适配器
                    map.setInfoWindowAdapter(ServiceStationActivity.this);
                    // 隐藏地图上的“我的位置”按钮
                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    // 设置地图位置改变监听器
                    map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                        // Runs on every location update, not only the first. Each update starts a
                        // new reverse geocode, may start a new station query, and moves the camera
                        // back to the user at zoom 13.
                        @Override
                        public void onMyLocationChange(Location location) {
                            // 记录位置信息到日志
                            Logger.log("aaaa", location.toString());
                            try {
                                // 初始化地理编码搜索对象
                                GeocodeSearch geocoderSearch = new GeocodeSearch(activity);
                                // 创建反向地理编码查询
                                LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
                                // Asks for the address around the point within a 200 radius, using
                                // AMap's own coordinate type.
                                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
                                geocoderSearch.getFromLocationAsyn(regeocodeQuery);
                                // 设置地理编码搜索的回调监听器
                                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                    @Override
                                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                                        // 记录反向地理编码结果到日志
                                        Logger.log("aaaa", "rCode---" + rCode);
                                        // Only result code 1000 is handled; any other code leaves
                                        // areaName and the markers unchanged.
                                        if (rCode == 1000) {
                                            // 获取地理编码地址信息
                                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                                            // 设置区域名称
                                            areaName = regeocodeAddress.getDistrict();
                                            // 记录区域名称到日志
                                            Logger.log("aaaa", "area_name---" + areaName);
                                            // showStations hides this progress dialog when a
                                            // station list is handed to it.
                                            showProgressDialog();
                                            // 将类型和区域信息添加到参数
                                            params.put("type", type);
                                            params.put("area_name", areaName);
                                            getP().queryStations(params);
                                        }
                                    }

                                    @Override
                                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                                    }
                                });
                            } catch (AMapException e) {
                                // 打印异常
                                e.printStackTrace();
                            }
                            // Stored for the location button and as the start point of web
                            // navigation.
                            ServiceStationActivity.this.location = location;
                            // 设置地图缩放级别
                            map.moveCamera(CameraUpdateFactory.zoomTo(13));
                            // 移动相机到当前位置
                            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                        }
                    });

                    locationStyle = new MyLocationStyle();
                    locationStyle.myLocationType(1);

                    // 设置定位样式
                    map.setMyLocationStyle(locationStyle);
                    // 启用定位
                    map.setMyLocationEnabled(true);
                    // Map touches and clicks reach onTouch and onMapClick only after permission is
                    // granted.
                    map.setOnMapTouchListener(ServiceStationActivity.this);
                    map.setOnMapClickListener(ServiceStationActivity.this);
                }

                @Override
                public void onDenied() {
                    // Without permission no map listeners are set, and showStations draws nothing
                    // because it requires a map.
                    ToastUtils.showWithContext(activity, "请打开定位权限");
                }
            }, 1);
        }
    }


    @OnClick({R.id.iv_back, R.id.rl_phone, R.id.iv_location, R.id.rl_nav, R.id.iv_menu, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // Hiding the grid makes the top bar and status bar transparent; showing it
                // restores the white bar. The flag is flipped after either branch.
                if (optionsVisible) {
                    rlTop.setBackgroundColor(getResources().getColor(R.color.transparent));
                    rvOption.setVisibility(View.GONE);
                    // 使用 ImmersionBar 设置状态栏
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(false)
                            .transparentStatusBar()
                            .statusBarDarkFont(true)
                            .titleBar(rlTop)
                            .init();

                } else {
                    rlTop.setBackgroundColor(getResources().getColor(R.color.white));
                    rvOption.setVisibility(View.VISIBLE);
                    // 使用 ImmersionBar 设置状态栏
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true)
                            .titleBar(rlTop)
                            .statusBarColor(R.color.white)
                            .init();


                }
                optionsVisible = !optionsVisible;
                break;
            case R.id.ll_search:
                // Opens the separate search screen and leaves this screen's state as it is.
                Intent intent = new Intent(activity, SearchServiceStationActivity.class);
                ActivityHelper.startActivity(intent);
                break;
            case R.id.iv_location:
                // Recenters without changing the zoom. It does nothing before permission is
                // granted or before the first location update.
                if (map != null && location != null) {
                    map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
                break;
            case R.id.rl_phone:
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // Opens the dialer with the last tapped marker's number filled in; ACTION_DIAL
                // does not place the call itself.
                dialIntent.setData(Uri.parse("tel:" + phone));
                startActivity(dialIntent);
                break;
            case R.id.rl_nav:
                // Longitude goes first, matching navigateTo's parameter order.
                navigateTo(selectedLng, selectedLat); // 调用 navigateTo 方法
                break;
            default:
                break;
        }
    }

    // 点击标记点后的处理逻辑
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Selecting a marker shows the detail panel and collapses the grid the same way the menu
        // button does.
        rlTop.setBackgroundColor(getResources().getColor(R.color.transparent));
        rvOption.setVisibility(View.GONE);
        llDetail.setVisibility(View.VISIBLE);

        // 使用 ImmersionBar 设置状态栏
        ImmersionBar.with(activity)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(rlTop)
                .init();

        optionsVisible = false;


        // 重置之前选定的标记
        if (selectedMarker != null) {
            // Each marker keeps the animation it should play next. The previous marker plays its
            // stored 1.6-to-1 shrink, then gets the enlarge animation back so it can grow if
            // tapped again.
            selectedMarker.startAnimation();
            enlargeSelectedMarker();
        }

        // 更新选定的标记
        selectedMarker = marker;

        // 为新选定的标记设置动画
        selectedMarker.startAnimation();
        // The new marker has just played its stored 1-to-1.6 enlarge, set in showStations or by an
        // earlier deselection. It now gets the shrink animation for when another marker replaces
        // it. Because the duration is 0, both changes are immediate.
        restoreSelectedMarkerScale();


        String title = marker.getTitle(); //获取显示的标题
        // The snippet is the JSON built in showStations, with the keys addr, time and phone.
        JSONObject obj = JSON.parseObject(marker.getSnippet()); //获取显示的内容
        String addr = obj.getString("addr");
        String time = obj.getString("time");
        phone = obj.getString("phone");
        // Position saved for the navigation button.
        selectedLat = marker.getPosition().latitude;
        selectedLng = marker.getPosition().longitude;
        tvTitle.setText(title);
        tvAddr.setText("地址:" + addr);
        tvTime.setText("服务时间:" + time);


        //true 如果事件已经处理，地图则不会发生点击问题 事件
        return false;
    }


    // 自定义信息窗口
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a fresh view with no parent on each call; the view is returned without any of
        // the marker's data.
        View info = LayoutInflater.from(this).inflate(R.layout.custom_info_window2, null);
        return info;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View info = null;
        return info;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView needs its own pause, resume and destroy calls so that it follows the
        // activity's lifecycle.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Any touch on the map hides the detail panel and collapses the grid if it was open; the
        // flag ends false either way.
        llDetail.setVisibility(View.GONE);

        if (optionsVisible) {
            rlTop.setBackgroundColor(getResources().getColor(R.color.transparent));
            rvOption.setVisibility(View.GONE);
            // 使用 ImmersionBar 设置状态栏
            ImmersionBar.with(activity)
                    .statusBarDarkFont(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .titleBar(rlTop)
                    .init();
        }
        optionsVisible = false;

    }

    /**
     * Draws a station list: it first removes every earlier marker and clears the map, then builds
     * one marker for each station whose long_latitude holds a comma-separated pair.
     */
    public void showStations(ApplyRecordList mList) {
        hideProgressDialog();
        // Skipped on the first call, when no markers exist yet.
        if (this.markers != null) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
            // 清除所有地图标记
            map.clear();
        }
        if (mList != null) {
            ArrayList<MarkerOptions> options = new ArrayList<>();
            this.stations = mList.getList();
            // With no stations or no map, nothing new is drawn, and the old markers removed above
            // stay removed.
            if (this.stations != null && this.stations.size() > 0 && map != null) {
                for (int j = 0; j < this.stations.size(); j++) {
                    if (!TextUtils.isEmpty(stations.get(j).getLong_latitude())) {
                        // Entries without a "." or a "," are skipped and get no marker.
                        if (stations.get(j).getLong_latitude().contains(".") && stations.get(j).getLong_latitude().split(",").length > 1) {
                            // long_latitude 格式为“经度,纬度”
                            String lat = stations.get(j).getLong_latitude().split(",")[1];
                            // For "120.15,30.28", the second part, 30.28, becomes the latitude and
                            // the first, 120.15, the longitude. A part that is not a number makes
                            // parseDouble throw NumberFormatException.
                            String lng = stations.get(j).getLong_latitude().split(",")[0];
                            // 添加标记
                            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                            // Address, service time and phone reach onMarkerClick as JSON in the
                            // marker's snippet, since the marker keeps no other link to its
                            // station.
                            JSONObject stations_remark = new JSONObject();
                            stations_remark.put("addr", stations.get(j).getAddress());
                            stations_remark.put("time", stations.get(j).getService_time());
                            stations_remark.put("phone", stations.get(j).getPhone());
                            // The title is the service name shown in the detail panel; the 0.5,
                            // 0.5 anchor centres the icon on the point.
                            MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).draggable(true).title(stations.get(j).getService_name()).snippet(stations_remark.toString()).period(50);
                            markerOption.icon(BitmapDescriptorFactory.defaultMarker(0));
                            options.add(markerOption);
                        }
                    }

                }
                // Keeps the newly drawn markers so the next call can remove them.
                this.markers = map.addMarkers(options, true);
                for (int k = 0; k < markers.size(); k++) {
                    Marker marker = markers.get(k);
                    // Every new marker is given the 1-to-1.6 enlarge animation without starting
                    // it; onMarkerClick starts it when the marker is selected.
                    Animation scaleAni = new ScaleAnimation(1, 1.6f, 1, 1.6f);
                    scaleAni.setDuration(0);
                    scaleAni.setFillMode(1);
                    marker.setAnimation(scaleAni);
                    marker.setClickable(true);
                }
                // Registered only here, after markers exist.
                map.setOnMarkerClickListener(this);
            } else {
                if (this.markers != null) {
                    // 清除所有地图标记
                    for (int i = 0; i < markers.size(); i++) {
                        markers.get(i).remove();
                    }
                    map.clear();
                }
            }
        }
    }

    /**
     * Tries the AMap app first, then the Baidu Maps app, then a browser link. Each option starts
     * navigation to the given point.
     */
    public final void navigateTo(double lng, double lat) {
        // 检查是否安装了高德地图应用
        if (AppUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            // 创建 Intent，启动高德地图导航应用
            Intent intent = new Intent();
            // 设置导航的终点
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super&lat=" + (lat) + "&lon=" + (lng) + "&dev=0&style=" + 2));
            // 启动 Activity 进行导航
            startActivity(intent);
        } else if (AppUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
            // 创建 Intent，启动百度地图导航应用
            Intent intent = new Intent();
            // 设置导航的终点
            NumberFormat nf = new DecimalFormat(".0000", DecimalFormatSymbols.getInstance(Locale.US));
            // Baidu's link takes latitude, then longitude. The US-locale format fixes each to four
            // decimals with a dot separator, so 30.28 and 120.15 become "30.2800,120.1500".
            intent.setData(Uri.parse("baidumap://map/navi?location=" + nf.format(lat) + "," + nf.format(lng)));
            // 启动 Activity 进行导航
            startActivity(intent);
        } else {
            // 创建一个未安装任何导航应用时的 Intent，通过浏览器打开高德地图导航网页版
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // 设置导航的起点和终点
            intent.setData(Uri.parse("http://uri.amap.com/navigation?" + (location != null ? "from=" + location.getLongitude() + "," + location.getLatitude() + "&" : "") + "to=" + lng + "," + lat + "&mode=car" + "&src=nyx_super"));
            // 启动 Activity 进行导航
            startActivity(intent);
        }
    }

    /**
     * Stores a 1.6-to-1 scale animation on the selected marker for its next start, without
     * starting it.
     */
    public final void restoreSelectedMarkerScale() {
        if (selectedMarker != null) {
            Animation scaleAnimIn = new ScaleAnimation(1.6f, 1f, 1.6f, 1f);
            scaleAnimIn.setDuration(0);
            scaleAnimIn.setFillMode(1);
            selectedMarker.setAnimation(scaleAnimIn);
        }
    }

    /**
     * Stores a 1-to-1.6 scale animation for the next start. onMarkerClick calls this while
     * selectedMarker still points at the previous marker.
     */
    public final void enlargeSelectedMarker() {
        if (selectedMarker != null) {
            Animation scaleAnimIn = new ScaleAnimation(1, 1.6f, 1, 1.6f);
            scaleAnimIn.setDuration(0);
            scaleAnimIn.setFillMode(1);
            selectedMarker.setAnimation(scaleAnimIn);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // 隐藏选中标记的信息窗口
        if (selectedMarker != null) {
            // Only the info window is hidden here; the detail panel and the selection stay as they
            // are.
            if (selectedMarker.isInfoWindowShown()) {
                selectedMarker.hideInfoWindow();
            }
        }
    }






}
