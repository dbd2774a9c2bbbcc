package app;

import app.util2.AppUtils;

/** The running app's version, read through AppUtils once AppUtils.init has run. */
public class AppInfo {

    public static String getAppVersion() {
        return AppUtils.appContext == null ? "" : AppUtils.getVersionName(AppUtils.appContext);
    }

    public static String getVersionName() {
        return getAppVersion();
    }
}
