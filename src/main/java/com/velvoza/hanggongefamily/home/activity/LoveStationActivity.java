/*
 * Shows a map of stations for a chosen area, picked from a dropdown list of areas or chosen
 * automatically from the device location. onCreate binds the views, builds the map, the area list
 * and the screenshot listener, loads the area list, and starts location once permission is
 * granted. A location fix centers the camera and selects any area whose name contains the located
 * district; tapping an area in the list selects it too. selectArea draws markers from a per-area
 * JSON cache in UserSession if that cache is under seven days old, and otherwise calls fetchArea,
 * which refreshes the cache and draws only if that area is still selected. Tapping a marker's info
 * window starts navigation, and a screenshot opens a share popup after a one-second delay.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.Manifest;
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
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.PagedResponse;

import app.popup.ScreenshotSharePopup;

import app.adapter2.AreaAdapter;

import app.family.model.AreaBean;
import app.family.model.LoveStation;

import app.adapter3.OnItemClickListener;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.functions.Consumer;

import app.util2.AppUtils;
import app.util2.BitmapUtils;
import app.util2.LocationHelper;
import app.util2.UserSession;

/**
 * 爱心驿站地图
 */

public class LoveStationActivity extends AppCompatActivity implements LocationSource ,AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter,LocationHelper.LocationListener,AMap.OnMarkerClickListener,ScreenShotListenManager.OnShotListener {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Set by the map in activate; onLocation forwards every fix to it so the map can draw the
     * my-location point.
     */
    public OnLocationChangedListener locationChangedListener;
    public LocationHelper locationHelper;
    public AMap aMap;

    public AreaAdapter stationAdapter;
    /**
     * Areas from the last successful fetchStationList, null until that reply arrives; selectArea
     * and onLocation index into it, and its check flags mark the current choice.
     */
    public List<AreaBean>stationList;

    /**
     * Latest fix; navigateTo uses it as the start point of the web route when it is non-null.
     */
    public AMapLocation location;
    /**
     * Built on the first showProgressDialog call and reused afterwards, so its message text is
     * only the one passed on that first call.
     */
    public Dialog progressDialog;
    /**
     * area_num of the latest selection; fetchArea compares against it so a slow reply for an
     * earlier pick cannot replace the markers of a newer one.
     */
    private String selectedAreaNum;

    /**
     * Created on the first screenshot and reused; onShot ignores new shots while it is showing.
     */
    public ScreenshotSharePopup shareHelper;
    /**
     * 截屏的文件路径
     */
    public String screenShotPath;
    /**
     * Started in onStart and stopped in onStop, so screenshots are reported only while the
     * activity is visible.
     */
    public ScreenShotListenManager screenShotManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_station);
        ButterKnife.bind(this);
        // Runs before init() because initMap calls getMap on this view.
        mMapView.onCreate(savedInstanceState); // 此方法必须重写
        init();
        // activate checks this field for null in case the map activates its location source during
        // init, before this assignment.
        locationHelper = new LocationHelper(getApplicationContext(), this);
        new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission p) throws Exception {
                        // Location only starts once the permission is granted. If it is denied,
                        // onLocation never runs and no area is selected automatically.
                        if (p.granted) {
                            if (p.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                locationHelper.startLocation();
                            }

                        }
                    }
                });
    }

    /**
     * The views and the adapter must exist before fetchStationList runs, because its success
     * callback calls stationAdapter.replaceItems.
     */
    public final void init() {
        initToolbar();
        initMap();
        initScreenShot();
        initList();
        fetchStationList();
    }

    public final void fetchStationList() {
        // Both callbacks below hide this dialog, so it closes on success and on error.
        showProgressDialog("正在加载中..");
        GhApplication.getLoginName(this);
        Map<String, String> map = new HashMap<>();

        // Loads the area list with no extra parameters. The result fills the selector and is what
        // onLocation and selectArea search.
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP25")
                .params(map)
                .execute(new HttpCallback<PagedResponse<AreaBean>>() {

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        Toast.makeText(LoveStationActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(PagedResponse<AreaBean> response) {
                        hideProgressDialog();
                        // Replaces the whole list, so check flags set on the previous list are
                        // dropped.
                        stationList=response.list;
                        stationAdapter.replaceItems(stationList);
                    }
                });
    }

    public final void initList() {
        stationAdapter = new AreaAdapter(this, R.layout.item_love_station);
        // Vertical layout manager that also refuses horizontal scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSelect.setLayoutManager(manager);
        rvSelect.setAdapter(stationAdapter);
        // The position passed on equals the index in stationList, because the adapter is always
        // filled from stationList.
        stationAdapter.setOnItemClickListener(new OnItemClickListener<AreaBean>() {
            @Override
            public void onItemClick(AreaBean bean, int position) {
                selectArea(position,bean);
            }
        });
    }

    public final void initScreenShot() {
        screenShotManager = new ScreenShotListenManager(this);
        screenShotManager.setListener(this);
    }

    /**
     * Loads the stations of one area, caches them, and draws them only if the area is still
     * selected when the reply arrives.
     */
    public final void fetchArea(String num,String name) {
        showProgressDialog("正在加载中..");
        GhApplication.getLoginName(this);
        Map<String, String> map = new HashMap<>();
        map.put("area_num",num);
        map.put("area_name",name);
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP26")
                .params(map)
                .execute(new HttpCallback<PagedResponse<LoveStation>>() {

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        Toast.makeText(LoveStationActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(PagedResponse<LoveStation> response) {
                        hideProgressDialog();
                        // Stores the fetch time under the prefix plus num plus "time", and the
                        // list as JSON under the prefix plus num; selectArea reads both keys and
                        // treats the cache as fresh for seven days after this time.
                        UserSession.saveLong(LoveStationActivity.this,"爱心驿站"+num+"time",System.currentTimeMillis());
                        UserSession.saveString(LoveStationActivity.this,"爱心驿站"+num,new Gson().toJson(response.list));
                        // If the user picked another area while this request ran, the result is
                        // cached but not drawn.
                        if (TextUtils.equals(num, selectedAreaNum)) {
                            addMarkers(response.list);
                        }
                    }
                });
    }

    public final void initToolbar() {
        mToolBar.setTitle("爱心驿家");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.hideDivider();
    }

    public final void initMap() {
        // The null check makes repeated calls do nothing; the map starts at zoom 8, and onLocation
        // later zooms to 10.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            // Registers this activity as the location source, so the map calls activate and
            // deactivate.
            aMap.setLocationSource(this);// 设置定位监听
            mUiSettings.setMyLocationButtonEnabled(true); // 显示默认的定位按钮
            aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
            aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
            aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);//普通地图
            aMap.moveCamera(CameraUpdateFactory.zoomTo(8));// 设置地图缩放级别
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        if (null != locationHelper && !locationHelper.isStarted()) {
            locationHelper.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // the map deactivates its source when mMapView.onDestroy() turns my-location off
        locationHelper.stop();
    }

    @Override
    public void onLocation(AMapLocation amapLocation) {
        location = amapLocation;
        locationChangedListener.onLocationChanged(amapLocation);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
        String district = location.getDistrict();
        if (!TextUtils.isEmpty(district)){
            if (stationList!=null&&stationList.size()>0){
                for (int i = 0; i < stationList.size(); i++) {
                    // This is a substring test with no break, so every matching area is selected
                    // in turn. For district "X" with the areas "X" and "X East", index 0 and then
                    // index 1 are selected, and index 1 stays selected.
                    if (stationList.get(i).getArea_name().contains(district)){
                        selectArea(i,stationList.get(i));
                    }
                }

            }
        }

    }

    @Override
    public void onLocationError(String msg) {
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Passes longitude first, in the parameter order navigateTo expects.
        navigateTo(marker.getPosition().longitude, marker.getPosition().latitude);
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning false keeps the map's default handling of a marker tap.
        return false;
    }

    /**
     * Builds one marker for each station whose latitude and longitude strings are non-empty. A
     * string that is not numeric makes Double.valueOf throw.
     */
    public final void addMarkers(List<LoveStation> stationList) {

        // 准备 marker 的数据
        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
        // A single icon list shared by every marker.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        // 添加标记图标
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.mipmap.map_point));

        for (int i = 0; i < stationList.size(); i++) {

           if (stationList.get(i).getLatitude()!=null&& !TextUtils.isEmpty(stationList.get(i).getLatitude())
                   &&stationList.get(i).getLongitude()!=null&& !TextUtils.isEmpty(stationList.get(i).getLongitude())){
            // 准备经纬度数据
            LatLng point = new LatLng(Double.valueOf(stationList.get(i).getLatitude()), Double.valueOf(stationList.get(i).getLongitude()));
            MarkerOptions markerOption = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(point)
                    .title("所属工会："+(stationList.get(i).getDistric()==null?"":stationList.get(i).getDistric()))
                    .snippet(stationList.get(i).getXjyxtgh()+"\n地址："+((stationList.get(i).getAddress()==null?"":stationList.get(i).getAddress())))
                    .icons(giflist).draggable(true).period(50);
            markerOptionlst.add(markerOption);
           }
        }
        // Removes what is already on the map, so switching areas replaces the markers instead of
        // adding to them.
        aMap.clear();
        // 在地图上添加多个marker
        aMap.addMarkers(markerOptionlst, true);
        // 设置 marker 的点击事件
        aMap.setOnMarkerClickListener(this);

    }

    /**
     * 驾车路线查询
     */
    public final void navigateTo(double longitude, double latitude) {
        // Tries the first navigation app by package name, then the second, then falls back to a
        // web route in the browser.
        if (AppUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            //高德地图
            Intent intent = new Intent();
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super" +
                    "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
            startActivity(intent);
        } else if (AppUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
            //百度地图
            Intent intent = new Intent();
            // Locale.US forces a '.' decimal separator whatever the device locale, and ".0000"
            // keeps four decimals. For example, 120.1234567 becomes "120.1235".
            DecimalFormat df = new DecimalFormat(".0000", DecimalFormatSymbols.getInstance(Locale.US));
            intent.setData(Uri.parse("baidumap://map/navi?location=" + df.format(latitude) + "," +
                    df.format(longitude)));
            startActivity(intent);
        } else {//若无应用则用web查看
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The from part is added only when a fix exists; the web URL takes longitude before
            // latitude, unlike the app intents above.
            intent.setData(Uri.parse("http://uri.amap.com/navigation?" + (location == null ? "" : "from=" + location.getLongitude() + "," + location.getLatitude() + "&") +
                    "to=" + longitude + "," + latitude + "&mode=car&src=nyx_super"));
            startActivity(intent);
        }
    }

    /**
     * Shared by getInfoContents and getInfoWindow; a null title or snippet shows as empty text
     * rather than keeping the layout's default.
     */
    public void fillInfoView(Marker marker, View view) {
        // 根据实际需求自定义view并填充数据
        String title = marker.getTitle();
        TextView titleUi = view.findViewById(R.id.title);
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            // Colors the whole title black; the flags value 0 is passed as is.
            titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                    titleText.length(), 0);
            titleUi.setTextSize(12);
            titleUi.setText(titleText);

        } else {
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
     * 自定义 info contents
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Inflates a new view on every call, with no parent.
        View infoContent = getLayoutInflater().inflate(
                R.layout.custom_info_contents, null);
        fillInfoView(marker, infoContent);

        return infoContent;
    }
    /**
     * 自定义 info window
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        fillInfoView(marker, infoWindow);
        return infoWindow;
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both save overloads forward to the map view, so its state is saved whichever one the
        // system calls.
        mMapView.onSaveInstanceState(outState);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
    /**
     * Requires stationList to be non-null and position to be within it. It moves the check flag to
     * this area, shows its name with a down arrow, closes the list, then draws from the cache or
     * fetches.
     */
    public final void selectArea(int position,AreaBean bean){
        for (int i = 0; i < stationList.size(); i++) {
            stationList.get(i).setCheck(false);
        }
        stationList.get(position).setCheck(true);
        selectedAreaNum = bean.getArea_num();
        Drawable drawable= getResources().getDrawable(R.mipmap.red_down);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSelect.setCompoundDrawables(null, null, drawable, null);
        tvSelect.setText(bean.getArea_name());
        rvSelect.setVisibility(View.GONE);

        long time = UserSession.getLong(this,"爱心驿站"+bean.getArea_num()+"time");
        String json = UserSession.getString(this,"爱心驿站"+bean.getArea_num());
            // 7*24*60*60*1000 is 604,800,000 ms, which fits in an int before it is added to the
            // long time. A cache saved at T is used until T+604,800,000, and a fetch happens after
            // that.
            if (time+7*24*60*60*1000>System.currentTimeMillis()
                    &&(json!=null&&!TextUtils.isEmpty(json))){
                // The cache is written with Gson in fetchArea and read back here with fastjson as
                // a list of LoveStation.
                addMarkers(JSON.parseArray(UserSession.getString(this,"爱心驿站"+bean.getArea_num()), LoveStation.class));
        }else {
            fetchArea(bean.getArea_num(),bean.getArea_name());
        }

    }
    @OnClick({R.id.rl_select})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_select:
                // Toggles the area list and flips the arrow; opening the list rebinds it from
                // stationList so the current check flag shows.
                if (rvSelect.getVisibility() ==View.VISIBLE){
                    Drawable drawable= getResources().getDrawable(R.mipmap.red_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSelect.setCompoundDrawables(null, null, drawable, null);
                    rvSelect.setVisibility(View.GONE);
                }else {
                    Drawable drawable= getResources().getDrawable(R.mipmap.red_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSelect.setCompoundDrawables(null, null, drawable, null);
                    rvSelect.setVisibility(View.VISIBLE);
                    stationAdapter.replaceItems(stationList);

                }
                break;

        }
    }
    @Override
    public void onStart() {
        super.onStart();
        screenShotManager.startListen();
    }
    @Override
    public void onStop() {
        super.onStop();
        screenShotManager.stopListen();
    }
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    @Override
    public void onDestroy() {
        // Drops pending screenshot messages so the handler cannot run after destroy. The dialog is
        // dismissed here because hideProgressDialog does nothing while finishing.
        screenShotHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
    public void showProgressDialog(String msg){
        if (progressDialog==null){
            progressDialog=new Dialog(this, R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView tv= progressDialog.findViewById(R.id.id_tv_loadingmsg);
            tv.setText(msg);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Dims the window on every show; the dismiss listener, set again on each call, restores
        // full opacity.
        setBackgroundAlpha(0.7f);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1f);
            }
        });
        progressDialog.show();
    }
    /**
     * 隐藏ProgressDialog
     */
    public void hideProgressDialog() {
        // Skipped while finishing; onDestroy dismisses the dialog in that case.
        if (isFinishing()) {
            return;
        }
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onShot(String imagePath) {
        // While the share popup is showing, new screenshots are ignored.
        if (null != shareHelper && shareHelper.isShowing()) {
            return;
        }
        showProgressDialog("正在加载中...");
        screenShotPath = imagePath;
        // The handler picks up the saved path one second later; a second shot within that second
        // overwrites the path.
        screenShotHandler.sendEmptyMessageDelayed(0,1000);
    }
    //延迟多久消失
    public Handler screenShotHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is hidden first, so it closes even if the activity is finishing or the
            // image cannot be used.
            hideProgressDialog();
            if (isFinishing()) {
                return;
            }
            if(screenShotPath != null) {
                Bitmap shareBitmap = BitmapFactory.decodeFile(screenShotPath);
                BitmapUtils.compressToWebp(shareBitmap, 800);
                // decodeFile gives null for a file it cannot read or decode, and then no popup is
                // shown.
                if(shareBitmap == null) {
                    return;
                }
                if(shareHelper == null) {
                    // The popup is anchored to the toolbar and reused for later screenshots.
                    shareHelper = new ScreenshotSharePopup(LoveStationActivity.this, mToolBar);
                }
                shareHelper.setShareBitmap(shareBitmap);
                shareHelper.showDimmed();
            }
        }
    };
}
