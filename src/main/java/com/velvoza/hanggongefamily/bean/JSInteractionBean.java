/*
 * Models a script interaction message: a type string plus a nested callback holding a name and a
 * parameter object, in the shape the class comment shows. All three levels implement Parcelable.
 * Each level writes its child with writeParcelable and reads it back with the child class's
 * loader, so the whole tree can be passed in one Bundle.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * js交互数据
 * "type": "callBack",
 * "callBack": {
 * "callBackName": "authLoginFinish",
 * "callBackParms": {
 * "mer_code": 202
 * }
 * }
 */

public class JSInteractionBean implements Parcelable {
    public String type;
    public CallBack callBack;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type and callBack are parcelled.
        dest.writeString(this.type);
        // writeParcelable records the class name before the data, and a null callBack is written
        // as a marker that readParcelable turns back into null.
        dest.writeParcelable(this.callBack, flags);
    }

    protected JSInteractionBean(Parcel in) {
        this.type = in.readString();
        // CallBack's class loader is passed so the nested type can be resolved when the Parcel is
        // read in another component.
        this.callBack = in.readParcelable(CallBack.class.getClassLoader());
    }

    public static final Parcelable.Creator<JSInteractionBean> CREATOR = new Parcelable.Creator<JSInteractionBean>() {
        @Override
        public JSInteractionBean createFromParcel(Parcel source) {
            return new JSInteractionBean(source);
        }

        @Override
        public JSInteractionBean[] newArray(int size) {
            return new JSInteractionBean[size];
        }
    };


    /**
     * CallBack is a static nested class, so it needs no enclosing JSInteractionBean to be
     * constructed.
     */
    public static class CallBack implements Parcelable {
        public String callBackName;
        public CallBackParms callBackParms;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // callBackName and callBackParms are parcelled.
            dest.writeString(this.callBackName);
            // Same pattern one level down; a null callBackParms comes back as null.
            dest.writeParcelable(this.callBackParms, flags);
        }

        protected CallBack(Parcel in) {
            this.callBackName = in.readString();
            this.callBackParms = in.readParcelable(CallBackParms.class.getClassLoader());
        }

        public static final Parcelable.Creator<CallBack> CREATOR = new Parcelable.Creator<CallBack>() {
            @Override
            public CallBack createFromParcel(Parcel source) {
                return new CallBack(source);
            }

            @Override
            public CallBack[] newArray(int size) {
                return new CallBack[size];
            }
        };


        /**
         * CallBackParms is static as well, so it needs no enclosing CallBack instance.
         */
        public static class CallBackParms implements Parcelable {
            /**
             * userId	string	用户userId
             * mer_code	string	商户号
             * ifInstall	String	副卡是否开通 0,未开通 1,审核中 2,已开通 3,已拒绝
             * bind_mobile	String	副卡绑定的银行卡 暂无 null
             */
            public String area_code;
            public String mer_code;//商户号
            public String ifInstall;//副卡是否开通 0,未开通 1,审核中 2,已开通 3,已拒绝
            public String bind_mobile;//副卡绑定的银行卡 暂无 null
            public String userId;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // userId is written first although it is declared last. The Parcel constructor
                // follows this written order, not the declaration order, and the two lists must
                // stay identical.
                dest.writeString(this.userId);
                dest.writeString(this.area_code);
                dest.writeString(this.mer_code);
                dest.writeString(this.ifInstall);
                dest.writeString(this.bind_mobile);
            }

            protected CallBackParms(Parcel in) {
                this.userId = in.readString();
                this.area_code = in.readString();
                this.mer_code = in.readString();
                this.ifInstall = in.readString();
                this.bind_mobile = in.readString();
            }

            /**
             * Each nested class needs its own CREATOR, because readParcelable finds it by
             * reflection on the class name stored in the Parcel.
             */
            public static final Parcelable.Creator<CallBackParms> CREATOR = new Parcelable.Creator<CallBackParms>() {
                @Override
                public CallBackParms createFromParcel(Parcel source) {
                    return new CallBackParms(source);
                }

                @Override
                public CallBackParms[] newArray(int size) {
                    return new CallBackParms[size];
                }
            };
        }
    }
}
