/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service (see com.amap.api.services.core.AMapStandIn).
 */
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/** The map's state: its markers, camera and listeners. The my-location layer takes the set location. */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private OnMyLocationChangeListener myLocationChangeListener;
    private LocationSource locationSource;
    private AMapLocationClient locationClient;
    private LocationSource activeSource;

    AMap(MapView view) {
        this.view = view;
        double[] at = com.amap.api.services.core.AMapStandIn.location();
        camera = new CameraPosition(new LatLng(at[0], at[1]), 10, 0, 0);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.changeLatLng(added.get(0).getPosition()));
        }
        return added;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    /**
     * Moves the camera at once and calls onFinish before returning, unlike the AMap SDK, which
     * animates the move over durationMs and reports the finish afterwards.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * The type is ignored in this stub, unlike the AMap SDK, which switches the map's style, for
     * example between normal and satellite.
     */
    public void setMapType(int type) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationType(int type) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    /**
     * The listener is dropped here, so taps on the map never reach it as they do in the AMap SDK.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
    }

    /** There are no tiles to wait for: the map counts as loaded at once. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        view.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    /**
     * The listener is dropped, so no marker tap ever reaches it, unlike the AMap SDK, which calls
     * it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /**
     * Turns the my-location layer on or off. With a LocationSource the app feeds it; without one the map
     * locates itself (once, at the set location) and tells the OnMyLocationChangeListener.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            if (activeSource != null) {
                activeSource.deactivate();
                activeSource = null;
            }
            if (locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
            }
            return;
        }
        if (locationSource != null) {
            if (activeSource == locationSource) {
                return;
            }
            activeSource = locationSource;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    showMyLocation(location);
                }
            });
        } else if (locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    showMyLocation(location);
                }
            });
            locationClient.startLocation();
        }
    }

    private void showMyLocation(Location location) {
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }
}
