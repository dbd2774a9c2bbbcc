/*
 * Answers questions about the app and the device: version name and code, the ANDROID_ID, a root
 * check by file presence, installed packages, a wifi check, and SHA-1 or MD5 hex digests. The
 * folder fields come from init, which must run before they or appContext are read. Each package or
 * digest lookup turns its failure into "", 0, null or false instead of throwing.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.File;
import java.security.MessageDigest;

/**
 * App and device facts: version, device id, root check, installed apps, wifi, and the
 * app's storage folders (set by init, each ending with a separator).
 */
public class AppUtils {

    /**
     * These fields stay null until init runs. IntentHelper reads appContext, so it also depends on
     * init having been called.
     */
    public static Context appContext;
    public static String cacheDir;
    public static String imageDir;
    public static String photoDir;
    public static String PHOTO_DIR;
    public static String downloadDir;
    public static String downloadPath;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // The external app folder is null when shared storage is unavailable. In that case the
        // internal files folder is the base for image, photo and download.
        File base = appContext.getExternalFilesDir(null);
        if (base == null) base = appContext.getFilesDir();
        // The cache folder sits under internal cache, not under base. Clearing the cache through
        // CacheManager2 therefore empties it.
        cacheDir = dir(appContext.getCacheDir(), "cache");
        imageDir = dir(base, "image");
        photoDir = dir(base, "photo");
        // PHOTO_DIR holds the same string as photoDir, and downloadPath holds the same string as
        // downloadDir.
        PHOTO_DIR = photoDir;
        downloadDir = dir(base, "download");
        downloadPath = downloadDir;
    }

    private static String dir(File parent, String name) {
        File f = new File(parent, name);
        // The result of mkdirs is ignored, so the path is returned even when the folder could not
        // be made.
        f.mkdirs();
        // The trailing separator lets callers append a file name directly, as in photoDir +
        // "a.jpg".
        return f.getAbsolutePath() + File.separator;
    }

    public static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns "" both when the lookup failed and when the package has no version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // The device id is the ANDROID_ID from secure settings. Null becomes "", so the result is
        // never null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getTermId(Context context) {
        return getDeviceId(context);
    }

    public static boolean isRooted() {
        // Only these four fixed paths are checked. The first one that exists makes the result
        // true.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static boolean isRootDevice() {
        return isRooted();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A successful lookup means the package is installed. NameNotFoundException means it
            // is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Mobile data or any other network type gives false, as does no active network or a
        // missing ConnectivityManager.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** SHA-1 of the text as lower-case hex. */
    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // Any exception is caught, including a NullPointerException for null text, and the
            // result is "".
            return hex(md.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /** MD5 of the text as lower-case hex. */
    public static String encode(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return hex(md.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // The mask b & 0xff maps a signed byte to 0..255, so the byte -1 prints as "ff". Each byte
        // gives two digits: SHA-1 yields 40 characters and MD5 yields 32.
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
