package com.velvoza.hanggongefamily.utils;

/** The older screens' name for app.util2.StringUtils. */
public class StringUtils extends app.util2.StringUtils {

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
