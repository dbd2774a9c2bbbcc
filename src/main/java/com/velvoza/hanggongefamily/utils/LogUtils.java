package com.velvoza.hanggongefamily.utils;

/** The older screens' name for app.util.Logger (log, d, debug, info with a tag). */
public class LogUtils extends app.util.Logger {
}
