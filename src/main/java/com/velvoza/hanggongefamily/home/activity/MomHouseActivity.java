/*
 * Shows the stations of a chosen area as map markers and hands a tapped station's coordinates to a
 * navigation app or web page; it also turns screenshots into a share popup. On create it binds
 * views, sets up the map and device location, wires the area list and requests the areas from the
 * server. Picking an area draws its stations from a cache in UserSession when that cache is under
 * a week old, or else from a fresh request that refills the cache. The map view receives each
 * lifecycle call, and onDestroy drops pending handler messages and dismisses the shared progress
 * dialog.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.PagedResponse;

import app.popup.ScreenshotSharePopup;

import androidx.annotation.Nullable;

import app.adapter2.AreaAdapter;

import app.family.model.AreaBean;
import app.family.model.CompanyBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util2.AppUtils;
import app.util2.BitmapUtils;
import app.util2.LocationHelper;
import app.util2.UserSession;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.adapter3.OnItemClickListener;

public class MomHouseActivity extends AppCompatActivity implements LocationSource, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, LocationHelper.OnLocationListener, AMap.OnMarkerClickListener, ScreenShotListenManager.ShotListener {

    //进度条
    private Dialog progressDialog;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;

    //地图
    private AMap aMap;
    /**
     * Listener that the map hands over in activate; each location result is forwarded to it so the
     * map can draw the my-location layer.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;

    //定位
    private LocationHelper locationManager;
    /**
     * Last location received, or null before the first one; when null, the web navigation link
     * leaves out its starting point.
     */
    private AMapLocation location;

    //站点数据
    private List<CompanyBean> stations = new ArrayList<>();
    /**
     * Area list from the server, null until loadAreas succeeds; the header toggle and the item
     * click both read it.
     */
    private List<AreaBean> areas;

    private ScreenShotListenManager screenShotManager;

    /**
     * Built on the first screenshot that decodes and reused afterwards; while it is showing, new
     * screenshots are ignored.
     */
    private ScreenshotSharePopup sharePopup;
    /**
     * 截图后的图片
     */
    private String screenshotPath;

    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    //选择区域Adapter
    private AreaAdapter adapter;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    /**
     * 定位回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationResult(AMapLocation aMapLocation) {
        // Every fix both feeds the map's location layer and recentres the camera at zoom 10, so
        // the view follows each update the helper delivers.
        this.location = aMapLocation;
        locationChangedListener.onLocationChanged(aMapLocation);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10f));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
    }

    @OnClick(R.id.rl_select)
    public void click(View v) {
        // Only rl_select is bound to this method, so the switch has one case.
        switch (v.getId()) {
            case R.id.rl_select:
                // An open list closes with a down arrow, and a closed list opens with an up arrow
                // and is refilled from areas, so the current check flags show.
                if (rvSelect.getVisibility() == View.VISIBLE) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down_gray);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSelect.setCompoundDrawables(null, null, drawable, null);
                    rvSelect.setVisibility(View.GONE);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up_gray);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSelect.setCompoundDrawables(null, null, drawable, null);
                    rvSelect.setVisibility(View.VISIBLE);
                    adapter.replaceItems(areas);
                }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mom_house);
        ButterKnife.bind(this);
        // The map view gets each lifecycle call from the activity; onCreate must reach it before
        // init asks it for the map.
        mMapView.onCreate(savedInstanceState);
        init();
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
    protected void onDestroy() {
        // Removes the pending screenshot message so the handler does not open the popup or touch
        // the dialog after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 激活定位
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The null check covers activation before initMap has built the helper, because the source
        // is registered first; isStarted keeps a running helper from being started twice.
        this.locationChangedListener = onLocationChangedListener;
        if (locationManager != null && !locationManager.isStarted())
            locationManager.startLocation();
    }

    @Override
    public void deactivate() {
        // the map deactivates its source when mMapView.onDestroy() turns my-location off
        locationManager.stop();
    }

    /**
     * 在地图marker
     *
     * @param stations
     */
    private void showMarkers(List<CompanyBean> stations) {
        // The field keeps a copy of the list, but the loop below still reads the argument.
        this.stations.clear();
        this.stations.addAll(stations);
        // 将自定义的 绘制的图像放到集合对象中
        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
        // 绘制一个图标对象
        BitmapDescriptor bitMap = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);
        bitmapDescriptors.add(bitMap);

        for (int i = 0; i < stations.size(); i++) {
            // Stations missing either coordinate are skipped, so the map can show fewer markers
            // than stations; for example, three stations with one empty hzb give two markers.
            if (stations.get(i).getHzb() == null || TextUtils.isEmpty(stations.get(i).getHzb())) {
                continue;
            }

            if (stations.get(i).getZzb() == null || TextUtils.isEmpty(stations.get(i).getZzb())) {
                continue;
            }

            // 设置  Marker   覆盖物的属性
            markerOptionlst.add(new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(new LatLng(Double.valueOf(stations.get(i).getZzb()), Double.valueOf(stations.get(i).getHzb())))
                    .title("所属工会：" + (stations.get(i).getUnionName() == null ? "" : stations.get(i).getUnionName()))
                    .snippet("地址：" + (stations.get(i).getAddress() == null ? "" : stations.get(i).getAddress()))
                    .icons(bitmapDescriptors)
                    .draggable(true)
                    .period(50));
        }
        // Clears the previous area's markers, and anything else on the map, before the new set is
        // added.
        aMap.clear();
        aMap.addMarkers(markerOptionlst, true);

        aMap.setOnMarkerClickListener(this);

    }

    /**
     * 加载站点
     */
    private void loadStations(String areaNum, String areaName) {
        // Sends the area number and name with type 1; the callbacks hide the dialog on both paths.
        showProgressDialog("正在加载中..");
        GhApplication.getLoginName(this);
        Map<String, String> maps = new HashMap<>();
        maps.put("area_num", areaNum);
        maps.put("area_name", areaName);
        maps.put("type", "1");
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP26").params(maps).execute(new HttpCallback<PagedResponse<CompanyBean>>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                Toast.makeText(MomHouseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PagedResponse<CompanyBean> result) {
                hideProgressDialog();
                // The timestamp and the JSON share the area-number key, with the timestamp under
                // an extra "time" suffix; the item click reads both to decide whether to use the
                // cache.
                UserSession.putLong(MomHouseActivity.this, "妈咪小屋" + areaNum + "time", System.currentTimeMillis());
                UserSession.putString(MomHouseActivity.this, "妈咪小屋" + areaNum, new Gson().toJson(result.list));
                showMarkers(result.list);
            }
        });

    }

    /**
     * 加载区域
     */
    private void loadAreas() {
        // Requests every area with an empty parameter map.
        showProgressDialog("正在加载中..");
        GhApplication.getLoginName(this);
        Map<String, String> maps = new HashMap<>();
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP25").params(maps).execute(new HttpCallback<PagedResponse<AreaBean>>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                Toast.makeText(MomHouseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PagedResponse<AreaBean> result) {
                hideProgressDialog();
                // Replaces the list the toggle and item click read, then refills the adapter,
                // which initAreaSelector must already have built.
                areas = result.list;

                adapter.replaceItems(areas);

            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The null check runs the map setup and helper creation only once.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            // Registering this class as the location source makes the map call activate and
            // deactivate on it.
            aMap.setLocationSource(this);// 设置定位监听
            mUiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
            //普通地图模式
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            // Starts at zoom 8 until the first fix moves the camera to zoom 10.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(8F));
            locationManager = new LocationHelper(this.getApplicationContext(),
                    this);
            locationManager.startLocation();

        }
    }

    /**
     * 初始化区域选择
     */
    private void initAreaSelector() {
        adapter = new AreaAdapter(this, R.layout.item_love_station);
        // Layout manager with horizontal scrolling turned off.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSelect.setLayoutManager(manager);
        rvSelect.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<AreaBean>() {
            @Override
            public void onItemClick(AreaBean item, int position) {
                // Single selection: clear every check flag, then mark only that position.
                for (int i = 0; i < areas.size(); i++) {
                    areas.get(i).setCheck(false);
                }
                // The position from the adapter indexes areas directly, so both must hold the same
                // items in the same order.
                areas.get(position).setCheck(true);
                // Closes the list with a down arrow, the same as the close branch of click.
                Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSelect.setCompoundDrawables(null, null, drawable, null);
                tvSelect.setText(item.getArea_name());
                rvSelect.setVisibility(View.GONE);
                long time = UserSession.getLong(MomHouseActivity.this, "妈咪小屋" + item.getArea_num() + "time");
                // The cached JSON is used while now is before the saved time plus 604,800,000 ms;
                // for example, data saved at time T is reused until T + 604,800,000 and reloaded
                // after that.
                String json = UserSession.getString(MomHouseActivity.this, "妈咪小屋" + item.getArea_num());
                // 缓存一周内有效
                if (time + 7 * 24 * 60 * 60 * 1000 > System.currentTimeMillis() && json != null && !TextUtils.isEmpty(json)) {
                    // The cache is written with Gson and read back here with fastjson as
                    // CompanyBean objects.
                    List<CompanyBean> result = JSON.parseArray(UserSession.getString(MomHouseActivity.this, "妈咪小屋" + item.getArea_num()), CompanyBean.class);
                    showMarkers(result);
                } else {
                    // A stale or empty cache triggers a request, which rewrites both cache keys on
                    // success.
                    loadStations(item.getArea_num(), item.getArea_name());
                }
            }
        });
    }

    /**
     * 提示框渲染函数
     *
     * @param marker
     * @param view
     */
    public void renderInfoView(Marker marker, View view) {

        // Fills the title and snippet views of an inflated info layout from the marker.
        String title = marker.getTitle();
        TextView titleUi = view.findViewById(R.id.title);
        if (title != null) {

            SpannableString titleText = new SpannableString(title);
            // The span colours the whole title black, and both texts are set to size 12.
            titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText.length(), 0);
            titleUi.setTextSize(12);
            titleUi.setText(titleText);

        } else {
            // A null title or snippet shows as empty text.
            titleUi.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetUi = view.findViewById(R.id.snippet);
        if (snippet != null) {
            snippetUi.setTextSize(12);
            snippetUi.setText(snippet);

        } else {
            snippetUi.setText("");
        }
    }

    /**
     * 消息框点击事件
     *
     * @param marker
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Passes longitude first, matching the parameter order of navigateTo.
        navigateTo(marker.getPosition().longitude, marker.getPosition().latitude);
    }


    @Override
    public View getInfoContents(Marker marker) {
        // Each call inflates a new view for the marker.
        View infoContent = getLayoutInflater().inflate(
                R.layout.custom_info_contents, null);
        renderInfoView(marker, infoContent);
        return infoContent;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(
                R.layout.custom_info_window, null);
        renderInfoView(marker, infoWindow);
        return infoWindow;
    }

    private void navigateTo(double longitude, double latitude) {
        // Tries the app with package com.autonavi.minimap first, then the Baidu map app, and
        // otherwise opens a web link.
        if (AppUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            Intent navigation = new Intent();
            // This app link takes latitude before longitude.
            navigation.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super&lat=" + latitude
                    + "&lon=" + longitude + "&dev=0&style=2"));

            startActivity(navigation);
        } else if (AppUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
            Intent navigation = new Intent();
            // Formats with four decimals and a dot separator in every locale; for example,
            // 30.123456 becomes "30.1235".
            DecimalFormat df = new DecimalFormat(".0000", DecimalFormatSymbols.getInstance(Locale.US));
            navigation.setData(Uri.parse("baidumap://map/navi?location=" + df.format(latitude) + "," + df.format(longitude)));
            startActivity(navigation);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // from is added only when a location is known, and both points are written longitude
            // first; with no location the link begins "to=lon,lat".
            Uri uri = Uri.parse("http://uri.amap.com/navigation?"
                    + (location != null ? "from=" + location.getLongitude() + "," + location.getLatitude() + "&" : "")
                    + "to=" + longitude
                    + "," + latitude + "&mode=car&src=nyx_super");
            intent.setData(uri);
            startActivity(intent);
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the tap, so the map's default marker handling still
        // runs.
        return false;
    }

    /**
     * 隐藏进度条
     */
    public void hideProgressDialog() {
        // Returns early once the activity is finishing; onDestroy dismisses the dialog instead.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void init() {
        // The area selector must be built before loadAreas, whose success callback uses the
        // adapter.
        initToolbar();
        initMap();
        initScreenShot();
        initAreaSelector();
        loadAreas();
    }

    private void initScreenShot() {
        screenShotManager = new ScreenShotListenManager(this);
        screenShotManager.setListener(this);
    }

    private void initToolbar() {
        mToolBar.setTitle("妈咪小屋");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.hideDivider();
    }

    /**
     * Runs one second after onShot: it hides the progress dialog and shows the screenshot in the
     * share popup, anchored to the toolbar.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgressDialog();
            if (screenshotPath != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(screenshotPath);
                BitmapUtils.compress(bitmap, 800);
                // decodeFile returns null when the file cannot be decoded, and then no popup is
                // shown.
                if (bitmap != null) {
                    if (sharePopup == null) {
                        sharePopup = new ScreenshotSharePopup(MomHouseActivity.this, mToolBar);
                    }

                    sharePopup.setShareBitmap(bitmap);

                    sharePopup.showDimmed();
                }

            }
        }
    };

    @Override
    public void onShot(String imagePath) {
        // A screenshot taken while the popup is open is ignored.
        if (sharePopup != null && sharePopup.isShowing()) {
            return;
        }
        showProgressDialog("正在加载中...");
        screenshotPath = imagePath;
        // The file is read only after a 1000 ms delay, through the handler above.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onShotError(String msg) {
    }

    /**
     * 屏幕背景变暗
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which dims it behind the dialog.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 显示进度条
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        // The dialog is built once, and its text is set only then, so later calls keep showing the
        // first message.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView dialogMsg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            dialogMsg.setText(msg);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        //使dialog背景发暗
        setBackgroundAlpha(0.7f);
        // The dismiss listener is set again on each call and sets the window alpha back to 1.0,
        // undoing the 0.7 dimming.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1.0f);
            }
        });
        progressDialog.show();
    }
}
