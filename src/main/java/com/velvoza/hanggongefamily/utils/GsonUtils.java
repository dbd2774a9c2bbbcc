package com.velvoza.hanggongefamily.utils;

import com.google.gson.Gson;

/** The one Gson the older screens share. */
public class GsonUtils {

    public static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
