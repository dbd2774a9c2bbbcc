/*
 * Stand-in for the Tencent QQ connect SDK, written for this app from the app's own calls; not the vendor's code.
 * Nothing is sent; sharing to QQ goes through the Umeng share stand-in.
 */
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
