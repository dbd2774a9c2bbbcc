package com.velvoza.hanggongefamily.utils;

import java.util.Locale;

/** Dates, distances and durations as the older screens show them. */
public class DateUtils {

    public static String format(String pattern, long millis) {
        return DateUtils2.format(millis, pattern);
    }

    public static String formatDate(String pattern, long millis) {
        return format(pattern, millis);
    }

    /** 850 gives "850米", 1500 gives "1.5公里". */
    public static String formatDistance(int meters) {
        if (meters < 1000) return meters + "米";
        return String.format(Locale.CHINA, "%.1f公里", meters / 1000f);
    }

    /** Seconds as "N小时M分钟" or "M分钟". */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : Math.max(minutes, 1) + "分钟";
    }
}
