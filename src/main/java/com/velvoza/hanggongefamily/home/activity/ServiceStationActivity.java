/*
 * Shows service stations as markers on a map, keeps the camera on the user's position, and starts
 * turn-by-turn navigation when a marker's info window is tapped. It also turns a fresh screenshot
 * into a share popup. onCreate binds the views, passes the saved state to the MapView and then
 * runs init. The activity is itself the map's LocationSource: activate stores the map's listener,
 * and each LocationHelper fix reaching onLocation is pushed to that listener, moves the camera and
 * is kept in lastLocation for navigateTo. onShot shows a loading dialog and posts a delayed
 * message; screenShotHandler then decodes the file and shows the popup.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.map.ServiceMarkers;
import app.popup.ScreenshotSharePopup;
import app.util2.AppUtils;
import app.util2.BitmapUtils;
import app.util2.LocationHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ServiceStationActivity extends AppCompatActivity implements LocationSource, AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter, LocationHelper.LocationListener, AMap.OnMarkerClickListener, ScreenShotListenManager.OnShotListener {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.map_view)
    MapView mMapView;

    /**
     * Listener the map hands to activate. onLocation calls it without a null check, so a fix must
     * not arrive before the map has activated this source.
     */
    public LocationSource.OnLocationChangedListener locationListener;

    public LocationHelper locationHelper;
    public AMap map;
    /**
     * Latest fix from onLocation. It stays null until the first fix, and while it is null the web
     * navigation URL has no start point.
     */
    public AMapLocation lastLocation;
    /**
     * Built lazily by showProgressDialog and then reused. onDestroy dismisses it if it is still
     * showing.
     */
    public Dialog progressDialog;
    public ScreenShotListenManager screenShotManager;
    public ScreenshotSharePopup sharePopup;
    /**
     * Path from the latest onShot. screenShotHandler reads it about one second later.
     */
    public String screenshotPath;


    @Override
    public void onLocation(AMapLocation aMapLocation) {
        // Stored before anything else so navigateTo can use it as the start point of the web
        // route.
        this.lastLocation = aMapLocation;
        locationListener.onLocationChanged(aMapLocation);
        // Every fix resets the zoom to 10 and then centres on the fix, so any zoom the user chose
        // is replaced on each update.
        map.moveCamera(CameraUpdateFactory.zoomTo(10));
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
    }

    @Override
    public void onLocationError(String errorInfo) {

    }

    /**
     * Collects the service-center marker options into one list and adds them with a single
     * addMarkers call. It also routes marker taps to onMarkerClick.
     */
    public final void addPoiMarkers() {
        ServiceMarkers poiMarkers = new ServiceMarkers();
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
        markerOptions.addAll(poiMarkers.getServiceCenterMarkers());

        map.addMarkers(markerOptions, true);
        map.setOnMarkerClickListener(this);
    }

    /**
     * The map == null guard means a second call neither registers the listeners again nor starts
     * another LocationHelper.
     */
    public final void initMap() {
        if (map == null) {
            map = mMapView.getMap();
            UiSettings uiSettings = map.getUiSettings();

            // The source must be set before my-location is enabled, because enabling it is what
            // makes the map call activate on this source.
            map.setLocationSource(this);
            uiSettings.setMyLocationButtonEnabled(true);
            map.setMyLocationEnabled(true);
            map.setOnInfoWindowClickListener(this);
            map.setInfoWindowAdapter(this);
            map.setMapType(AMap.MAP_TYPE_NORMAL);
            // Zoom 8 is only the starting view. The first fix in onLocation changes it to 10.
            map.moveCamera(CameraUpdateFactory.zoomTo(8));
            // activate skips starting while locationHelper is still null, so the helper is created
            // and started here explicitly.
            locationHelper = new LocationHelper(getApplicationContext(), this);
            locationHelper.start();

            addPoiMarkers();
        }

    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The isStarted check stops a reactivation from starting a helper that is already running.
        // The null check covers an activate that arrives before initMap has created the helper.
        this.locationListener = onLocationChangedListener;
        if (locationHelper != null && !locationHelper.isStarted()) {
            locationHelper.start();
        }
    }

    @Override
    public void deactivate() {
        // the map deactivates its source when mMapView.onDestroy() turns my-location off
        locationHelper.stop();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Longitude comes first, matching navigateTo(lng, lat).
        navigateTo(marker.getPosition().longitude, marker.getPosition().latitude);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflates a fresh view for each call and fills it through renderInfoWindow. It differs
        // from getInfoWindow only in the layout it uses.
        View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);

        renderInfoWindow(marker, infoContent);
        return infoContent;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);

        renderInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker-tap handling, which is what brings up the
        // info window that onInfoWindowClick depends on.
        return false;
    }

    /**
     * Copies the marker's title and snippet into the title and snippet TextViews at 12sp, with the
     * title drawn black. A null value gives an empty text view.
     */
    public void renderInfoWindow(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = view.findViewById(R.id.title);
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            // The span covers the whole title, from 0 to its length, with no span flags.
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
     * Picks the first handler available: an installed map app reached through its URI scheme, then
     * a second installed app, and otherwise a web route opened with ACTION_VIEW. The first two
     * branches pass lat then lon; the web branch uses lng,lat pairs.
     */
    public final void navigateTo(double lng, double lat) {
        if (AppUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super" + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
            startActivity(intent);

        } else if (AppUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
            // 百度地图
            Intent intent = new Intent();
            // The pattern ".0000" with US symbols always writes '.' and four decimals, so a locale
            // whose decimal separator is ',' cannot break the comma-separated pair. For example,
            // 30.123456 becomes "30.1235" and 0.5 becomes ".5000".
            NumberFormat df = new DecimalFormat(".0000", DecimalFormatSymbols.getInstance(Locale.US));
            intent.setData(Uri.parse("baidumap://map/navi?location=" + df.format(lat) + "," + df.format(lng)));
            startActivity(intent);

        } else {
            //引导到高德网页地图
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // With a fix at longitude 120.1 and latitude 30.2 this yields "from=120.1,30.2&". The
            // trailing '&' lets "to=" follow directly, and without a fix the start parameter is
            // left out entirely.
            String from = lastLocation == null ? "" : "from=" + lastLocation.getLongitude()
                    + "," + lastLocation.getLatitude() + "&";
            Uri uri = Uri.parse("http://uri.amap.com/navigation?" + from
                    + "to=" + lng + "," + lat + "&mode=car&src=nyx_super");
            intent.setData(uri);
            startActivity(intent);
        }
    }


    /**
     * Toolbar, then map, then screenshot manager. onStart calls startListen without a null
     * check, so initScreenShot must have run by then.
     */
    public void init() {
        initToolbar();
        initMap();
        initScreenShot();
    }

    /**
     * Only creates the manager and sets the listener. Listening itself begins in onStart and ends
     * in onStop.
     */
    public final void initScreenShot() {
        screenShotManager = new ScreenShotListenManager(this);
        screenShotManager.setListener(this);
    }

    public final void initToolbar() {
        mToolBar.setTitle("杭工e家");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_station);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before init, because initMap
        // calls getMap.
        mMapView.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the map's state to the bundle so mMapView.onCreate can restore it.
        mMapView.onSaveInstanceState(outState);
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
        // Drops any pending delayed screenshot message so handleMessage cannot run against a
        // destroyed activity.
        screenShotHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onShot(String imagePath) {
        // While the share popup is open, new screenshots are ignored rather than replacing the
        // bitmap being shared.
        if (sharePopup != null && sharePopup.isShowing()) {
            return;
        }
        showProgressDialog("正在加载中...");
        screenshotPath = imagePath;
        // The one-second delay comes before the file is read. The message's what value of 0 is
        // never checked by the handler.
        screenShotHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the activity, so
     * handleMessage runs there.
     */
    public Handler screenShotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is hidden first, so it also closes when there is no path.
            hideProgressDialog();
            if (screenshotPath == null) {
                return;
            }
            // decodeFile returns null for a missing or unreadable file; in that case no popup is
            // shown.
            Bitmap bitmap = BitmapFactory.decodeFile(screenshotPath);
            BitmapUtils.compressToWebp(bitmap, 800);
            if (bitmap != null) {
                // Created once, anchored to the toolbar, and reused for later screenshots.
                if (sharePopup == null) {
                    sharePopup = new ScreenshotSharePopup(ServiceStationActivity.this, mToolBar);
                }
                sharePopup.setShareBitmap(bitmap);
                sharePopup.showDimmed();
            }
        }
    };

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

    /**
     * 设置屏幕背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha. showProgressDialog dims it to 0.7 and the dismiss
        // listener restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void showProgressDialog(String loadingText) {
        // Only the first call builds the dialog, so only the first loadingText is shown. Later
        // calls reuse that text.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView loading = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            loading.setText(loadingText);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        setBackgroundAlpha(0.7f);
        // The listener is set again on every call, and each dismissal brings the window alpha back
        // to 1.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setBackgroundAlpha(1f);
            }
        });
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Once the activity is finishing, the dialog is left to onDestroy.
        if (isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
