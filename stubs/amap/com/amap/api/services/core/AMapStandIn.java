/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service: the location comes from the system property gh.location
 * ("latitude,longitude", default the city centre), and address, geocode and weather answers from the
 * app's server stand-in, at the app's one server setting (ApiConfig.SERVER).
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.velvoza.hanggongefamily.base.ApiConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Shared by the AMap stand-ins: the set location, the server stand-in's answers, the main thread. */
public final class AMapStandIn {
    private AMapStandIn() {
    }

    /** {latitude, longitude} from gh.location, else the centre of Hangzhou. */
    public static double[] location() {
        String[] parts = System.getProperty("gh.location", "30.274084,120.155070").split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** GET SERVER + "amap/" + path with the given query (name, value, ...); null unless it answers status "1". */
    public static JSONObject get(String path, String... query) {
        try {
            StringBuilder url = new StringBuilder(ApiConfig.SERVER).append("amap/").append(path);
            for (int i = 0; i + 1 < query.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(query[i]).append('=').append(URLEncoder.encode(query[i + 1] == null ? "" : query[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                JSONObject answer = new JSONObject(out.toString("UTF-8"));
                return "1".equals(answer.optString("status")) ? answer : null;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Runs work on a background thread and hands its answer on to the main thread. */
    public static void async(final Runnable work) {
        new Thread(work, "amap-standin").start();
    }

    public static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Great-circle distance in metres. */
    public static float distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (float) (6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
