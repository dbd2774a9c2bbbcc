/*
 * Shows one service point on an AMap map, using the values passed in the intent that opens this
 * screen. initData reads the name, address, service time, phone and a comma-separated coordinate
 * string, fills the detail texts, hides the detail panel and starts the map. When the device
 * location is reported, the map centres on the service point and places a marker there, and
 * tapping the marker reveals the detail panel. The back, phone and navigation views close the
 * screen, open the dialer, or start navigation in an installed map app or a web page. The MapView
 * is driven through the activity's lifecycle.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.gyf.immersionbar.ImmersionBar;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import app.util.Logger;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Describe：服务点结果搜索结果
 */
public class SearchServicePointResultActviity extends XActivity {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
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
     * Created once in initMap; the null check there keeps the listeners and location settings from
     * being applied twice.
     */
    public AMap aMap;
    public MyLocationStyle myLocationStyle;


    public Intent intent;


    /**
     * Raw coordinate extra; latitude and longitude are split from it and stay null when it is
     * empty or contains no dot.
     */
    public String longLatitude;
    public String serviceTime;
    public String address;
    public String phone;
    public String serviceName;
    public String latitude;
    public String longitude;






    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_point_result;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // MapView needs onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        intent = getIntent();
        longLatitude=intent.getStringExtra("long_latitude");
        serviceTime=intent.getStringExtra("service_time");
        address=intent.getStringExtra("address");
        phone=intent.getStringExtra("phone");
        serviceName=intent.getStringExtra("service_name");
        if(!TextUtils.isEmpty(longLatitude)){


            // Only a string with a decimal point is split. The first comma-separated part goes to
            // latitude and the second to longitude, so the string must have both parts.
            if(longLatitude.contains(".")){

                latitude=longLatitude.split(",")[0];
                longitude=longLatitude.split(",")[1];
            }


        }

        tvTitle.setText(serviceName);
        tvAddr.setText(""+address);
        tvTime.setText(""+serviceTime);
        // The detail panel stays hidden until the marker is tapped.
        llDetail.setVisibility(View.GONE);
        //沉浸式状态栏
        ImmersionBar.with(activity)
            
            
            
            
            .statusBarDarkFont(false).transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(rlBack)
            .init();

        //地图初始化
        initMap();





    }


    /**
     * Sets up the map only once. It hides the my-location button, registers the location callback
     * that places the service point, and turns on the location layer so that the callback fires.
     */
    public final void initMap() {
        if (aMap == null) {

            myLocationStyle = new MyLocationStyle();
            aMap = mapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    // 定位回调监听


                    Logger.log("", location.toString());
                    // No coordinates were parsed from the extra, so there is nothing to place on
                    // the map.
                    if (longitude == null) {
                        return;
                    }

                    // The zoom is set before the centre is moved, and both moves take effect at
                    // once without animation.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(longitude), Double.parseDouble(latitude)));
                    aMap.moveCamera(mCameraUpdate);
                    LatLng latLng = new LatLng(Double.parseDouble(longitude), Double.parseDouble(latitude));
                    final Marker marker = aMap.addMarker(new MarkerOptions().
                        position(latLng));
                    marker.setIcon(BitmapDescriptorFactory.defaultMarker(0.0F));

                    //设置动画
                    Animation mAnimation = new ScaleAnimation(1, 1.6f, 1, 1.6f);
                    // A zero duration makes the marker jump straight to 1.6 times its size instead
                    // of growing.
                    mAnimation.setDuration(0);
                    mAnimation.setFillMode(1);
                    marker.setAnimation(mAnimation);
                    marker.startAnimation();

                    marker.setClickable(true);
                    aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {

                           llDetail.setVisibility(View.VISIBLE);
                            // Returning false lets the map's default marker-click handling run
                            // after the panel is shown.
                            return false;
                        }
                    });


                }
            });

            aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
            //设置定位的类型
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(0);


            aMap.setMyLocationStyle(myLocationStyle);
        }

    }




    @Override
    public void onPause() {
        super.onPause();
        // MapView must get these lifecycle calls from its activity so it can pause, resume and
        // free the map.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }





    @OnClick({R.id.rl_back, R.id.rl_phone, R.id.rl_nav})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_nav:

                // Navigation is offered only when coordinates were parsed from the extra.
                if (latitude != null) {
                    navigate(Double.parseDouble(latitude), Double.parseDouble(longitude));
                }

                break;
            case R.id.rl_phone:

                //打电话访问
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                dialIntent.setData(Uri.parse("tel:" + phone));
                startActivity(dialIntent);

                break;
        }
    }






    /**
     * 一地图的导航功能
     *
     * @param latitude
     * @param longitude
     */
    public final void navigate(double latitude, double longitude) {
        // Tries the AMap client first, then the Baidu Maps client, and otherwise falls back to a
        // web page opened by the browser.
        if (AppUtils.isAppInstalled(this, "com.autonavi.minimap")) {//高德地图客户端
            Intent intent = new Intent();

            intent.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super&lat=" + longitude + "&lon=" + latitude + "&dev=0&style=2"));  // 导航

            startActivity(intent);
        } else if (AppUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {//百度地图客户端
            Intent intent = new Intent();

            // Locale.US keeps a dot as the decimal separator on any device locale, and the pattern
            // gives four decimals, so 120.123456 becomes 120.1235.
            DecimalFormat df = new DecimalFormat(".0000", DecimalFormatSymbols.getInstance(Locale.US));
            intent.setData(Uri.parse("baidumap://map/navi?location=" + df.format(longitude) + "," + df.format(latitude)));  // 导航
            startActivity(intent);

        } else {//网页地图
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://uri.amap.com/navigation?to=" + latitude + "," + longitude +"&mode=car&src=nyx_super"));


            startActivity(intent);
        }
    }
}
