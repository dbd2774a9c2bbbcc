/*
 * Wraps the map SDK's location client. The constructors adapt either listener interface to one
 * AMapLocationListener, which is kept so that start can rebuild the client after stop has
 * destroyed it. Each location update goes straight to the wrapped listener. A separate geocode
 * search is made for each address lookup, and its answer goes to the geocode listener set
 * beforehand.
 */
package app.util2;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;

/**
 * Starts the map SDK's location client and hands each fix (or its error) to the screen, and looks
 * addresses up with the SDK's geocoder. The screens name the callbacks differently; each name is
 * called.
 */
public class LocationHelper {

    /**
     * Every method has an empty default, so a screen overrides only the names it uses.
     */
    public interface LocationListener {
        default void onLocationSuccess(AMapLocation location) {
        }

        default void onLocationFailed(String error) {
        }

        default void onLocation(AMapLocation location) {
        }

        default void onLocationError(String errorInfo) {
        }

        default void onLocationChanged(AMapLocation location) {
        }
    }

    public interface OnLocationListener {
        void onLocationResult(AMapLocation location);
    }

    public Context context;
    public AMapLocationClient client;
    public boolean started;
    public GeocodeSearch.OnGeocodeSearchListener geocodeListener;
    private AMapLocationListener locationListener;

    public LocationHelper(Context context, final LocationListener listener) {
        this(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only a non-null location with error code 0 counts as a fix. On a fix,
                // onLocationSuccess, onLocation and onLocationChanged are called in that order.
                if (location != null && location.getErrorCode() == 0) {
                    listener.onLocationSuccess(location);
                    listener.onLocation(location);
                    listener.onLocationChanged(location);
                } else {
                    // A null location gets a fixed failure message. Otherwise the SDK's error text
                    // is passed, first to onLocationFailed and then to onLocationError.
                    String error = location == null ? "定位失败" : location.getErrorInfo();
                    listener.onLocationFailed(error);
                    listener.onLocationError(error);
                }
            }
        });
    }

    public LocationHelper(Context context, final OnLocationListener listener) {
        this(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The location is passed on unfiltered, including null or error results.
                listener.onLocationResult(location);
            }
        });
    }

    public LocationHelper(Context context, AMapLocationListener listener) {
        // The application context is kept, so the helper does not hold on to a screen.
        this.context = context.getApplicationContext();
        // The listener is stored so that start can attach it to a new client after stop.
        locationListener = listener;
        client = new AMapLocationClient(this.context);
        client.setLocationListener(listener);
    }

    public void start() {
        // The flag records calls to start and stop, not the SDK's actual state.
        started = true;
        // After stop, client is null, so start builds a fresh client with the same listener.
        if (client == null) {
            client = new AMapLocationClient(context);
            client.setLocationListener(locationListener);
        }
        client.startLocation();
    }

    public void startLocation() {
        start();
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        if (client != null) {
            client.stopLocation();
            // The client is destroyed and then set to null, so it is never started again; the next
            // start builds a new one.
            client.onDestroy();
            client = null;
        }
    }

    public void setGeocodeListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        geocodeListener = listener;
    }

    /** Looks the address up in the city; the answer goes to the geocode listener. */
    public void searchAddress(String address, String city) {
        GeocodeSearch search = new GeocodeSearch(context);
        // The listener is read at search time, so setGeocodeListener must come first. A null
        // listener means the answer goes unheard.
        search.setOnGeocodeSearchListener(geocodeListener);
        search.getFromLocationNameAsyn(new GeocodeQuery(address, city));
    }
}
