/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusPath implements Parcelable {
    private float cost;
    private float distance;
    private float busDistance;
    private float walkDistance;
    private long duration;
    private final List<BusStep> steps = new ArrayList<>();

    public float getCost() {
        return cost;
    }

    public float getDistance() {
        return distance;
    }

    public float getBusDistance() {
        return busDistance;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public long getDuration() {
        return duration;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(cost);
        dest.writeFloat(distance);
        dest.writeFloat(busDistance);
        dest.writeFloat(walkDistance);
        dest.writeLong(duration);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel in) {
            BusPath p = new BusPath();
            p.cost = in.readFloat();
            p.distance = in.readFloat();
            p.busDistance = in.readFloat();
            p.walkDistance = in.readFloat();
            p.duration = in.readLong();
            return p;
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
