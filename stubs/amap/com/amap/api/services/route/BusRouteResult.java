/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult implements Parcelable {
    private final List<BusPath> paths;
    private final float taxiCost;

    BusRouteResult(List<BusPath> paths, float taxiCost) {
        this.paths = paths;
        this.taxiCost = taxiCost;
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    public float getTaxiCost() {
        return taxiCost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(paths);
        dest.writeFloat(taxiCost);
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel in) {
            List<BusPath> paths = new ArrayList<>();
            in.readTypedList(paths, BusPath.CREATOR);
            return new BusRouteResult(paths, in.readFloat());
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };
}
