package com.velvoza.hanggongefamily.utils;

/** The older screens' name for app.util2.ScreenUtils. */
public class ScreenUtils extends app.util2.ScreenUtils {
}
