/*
 * Carries a message with a type string and a nested callback, which holds a callback name and five
 * string parameters, and moves it across an Android Parcel. Each of the three levels writes its
 * fields in a fixed order in writeToParcel and reads them back in that same order in its Parcel
 * constructor. Nested objects are written with writeParcelable and restored with readParcelable,
 * using the nested class's own class loader. Each level has a static CREATOR, which the platform
 * uses to rebuild that level.
 */
package com.velvoza.hanggongefamily.oldservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * type and callBack are parceled.
 */
public class JSInteractionBean implements Parcelable {
    /**
     * type : callBack
     * callBack : {"callBackName":"callBackName",
     * "callBackParms":{"userId", "area_code", "mer_code", "ifInstall", "bind_mobile"}}
     */

    public String type;
    /**
     * May be null: writeParcelable records a null marker and readParcelable then returns null, so
     * a missing callback survives the round trip.
     */
    public CallBack callBack;

    /**
     * Android looks up this static field by name when unparceling; newArray only sizes an empty
     * array for typed array reads.
     */
    public static final Creator<JSInteractionBean> CREATOR = new Creator<JSInteractionBean>() {
        @Override
        public JSInteractionBean createFromParcel(Parcel parcel) {
            return new JSInteractionBean(parcel);
        }

        @Override
        public JSInteractionBean[] newArray(int i) {
            return new JSInteractionBean[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reads must mirror writeToParcel exactly, type first and then callBack, or the bytes are
     * taken for the wrong field.
     */
    public JSInteractionBean(Parcel parcel) {
        type = parcel.readString();
        // CallBack's own loader is passed so the nested class can still be resolved when the
        // parcel is read in another process or context.
        callBack = parcel.readParcelable(CallBack.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        // The flags argument is handed on unchanged, so the nested objects are written under the
        // same write flags.
        parcel.writeParcelable(callBack, i);
    }

    /**
     * A static nested class, so it needs no enclosing JSInteractionBean. callBackName and
     * callBackParms cross a Parcel.
     */
    public static class CallBack implements Parcelable {
        /**
         * callBackName : callBackName
         * callBackParms : {"userId", "area_code", "mer_code", "ifInstall", "bind_mobile"}
         */

        public String callBackName;
        public CallBackParms callBackParms;

        public static final Parcelable.Creator<CallBack> CREATOR = new Parcelable.Creator<CallBack>() {
            @Override
            public CallBack createFromParcel(Parcel parcel) {
                return new CallBack(parcel);
            }

            @Override
            public CallBack[] newArray(int i) {
                return new CallBack[i];
            }
        };

        /**
         * The read order matches the write order in writeToParcel below: the name string first,
         * then the nested parameters object.
         */
        public CallBack(Parcel parcel) {
            callBackName = parcel.readString();
            callBackParms = parcel.readParcelable(CallBackParms.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(callBackName);
            parcel.writeParcelable(callBackParms, i);
        }

        /**
         * A flat holder of five strings with no nested parcelables, so it ends the recursive write
         * and read chain.
         */
        public static class CallBackParms implements Parcelable {
            /**
             * userId
             * area_code
             * mer_code
             * ifInstall
             * bind_mobile
             */

            public String userId;
            public String area_code;
            public String mer_code;
            public String ifInstall;
            public String bind_mobile;


            public static final Parcelable.Creator<CallBackParms> CREATOR = new Parcelable.Creator<CallBackParms>() {
                @Override
                public CallBackParms createFromParcel(Parcel parcel) {
                    return new CallBackParms(parcel);
                }

                @Override
                public CallBackParms[] newArray(int i) {
                    return new CallBackParms[i];
                }
            };

            /**
             * The order of the five reads must match writeToParcel; dropping or swapping one
             * shifts every later value into the wrong field.
             */
            public CallBackParms(Parcel parcel) {
                userId = parcel.readString();
                area_code = parcel.readString();
                mer_code = parcel.readString();
                ifInstall = parcel.readString();
                bind_mobile = parcel.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(userId);
                parcel.writeString(area_code);
                parcel.writeString(mer_code);
                parcel.writeString(ifInstall);
                parcel.writeString(bind_mobile);
            }

            /**
             * It returns 0 because none of the fields are file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
