/*
 * Stand-in for the Tencent cloud face verification SDK, written for this app from the app's own calls;
 * not the vendor's code. No camera or liveness check runs and nothing is sent: a session started with
 * its input data hands back, the way the SDK does, a passed local result; the app then has its own
 * server confirm the order.
 */
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
