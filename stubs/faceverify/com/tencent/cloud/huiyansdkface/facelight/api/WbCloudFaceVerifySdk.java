/*
 * Stand-in for the Tencent cloud face verification SDK, written for this app from the app's own calls;
 * not the vendor's code. No camera or liveness check runs and nothing is sent: a session started with
 * its input data hands back, the way the SDK does, a passed local result; the app then has its own
 * server confirm the order.
 */
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    /** The session the app's server opened ("inputData" in the init bundle). */
    public static class InputData implements Serializable {
        final String faceId;
        final String orderNo;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String licence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
        }
    }

    private static WbCloudFaceVerifySdk instance;
    private InputData input;

    public static synchronized WbCloudFaceVerifySdk getInstance() {
        if (instance == null) {
            instance = new WbCloudFaceVerifySdk();
        }
        return instance;
    }

    /** Logs in when the bundle holds a session with a face id and an order number. */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        Object in = data == null ? null : data.getSerializable("inputData");
        input = in instanceof InputData ? (InputData) in : null;
        final boolean ok = input != null && input.faceId != null && !input.faceId.isEmpty()
                && input.orderNo != null && !input.orderNo.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "传入参数有误"));
                }
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        final boolean started = input != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(started ? new WbFaceVerifyResult(true, null)
                        : new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorDomainParams", "未初始化")));
            }
        });
    }

    public void release() {
        input = null;
    }
}
