package com.velvoza.hanggongefamily.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Epoch milliseconds as text in a given pattern (yyyy-MM-dd when none is given).
 */
public class DateUtils2 {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }
}
