/*
 * Holds constants the rest of the program reads. Every URL here is built by string concatenation
 * from SERVER, so setting gh.server before this class initializes changes all of them. Many names
 * are aliases: in PrefKeys, aliases of one stored item hold the identical string, so they read and
 * write the same preference.
 */
package com.velvoza.hanggongefamily.base;

/**
 * Server addresses, stored-preference keys, QR prefixes and the request-signing keys.
 * Every address derives from one setting: the system property {@code gh.server}
 * (default {@code http://127.0.0.1:8090/}).
 */
public class ApiConfig {

    /** The one server setting; ends with "/". */
    public static final String SERVER = System.getProperty("gh.server", "http://127.0.0.1:8090/");

    /**
     * All seven base aliases equal SERVER exactly, trailing slash included. A path appended with
     * its own leading "/" would produce a double slash.
     */
    public static final String BASE_URL = SERVER;
    public static final String baseUrl = BASE_URL;
    public static final String SERVER_URL = BASE_URL;
    public static final String SERV_URL = BASE_URL;
    public static final String SERVICE_URL = BASE_URL;
    public static final String API = BASE_URL;
    public static final String API16 = BASE_URL;

    /**
     * Endpoint paths are relative: a SERVER that ends in "/" plus "api/token" gives TOKEN_URL.
     */
    public static final String TOKEN_URL = SERVER + "api/token";
    public static final String tokenUrl = TOKEN_URL;
    public static final String QR_CODE_URL = SERVER + "api/qrcode";
    public static final String MACHINE_URL = SERVER + "api/machine";
    public static final String machineUrl = MACHINE_URL;
    public static final String sceneSignUrl = SERVER + "api/sceneSign";
    /**
     * Unlike the endpoints above, this path is not under "api/".
     */
    public static final String actSignUrl = SERVER + "AC/AC27";

    /** Signing keys of the request protocol (BaseRequest, SignHelper). */
    public static final String signKey = "gh-sign-key";
    public static final String mainSignKey = "gh-main-sign-key";
    public static final String signSalt = "gh-sign-salt";
    /**
     * SIGN_KEY holds the salt value, not signKey, so code that reads SIGN_KEY gets signSalt.
     */
    public static final String SIGN_KEY = signSalt;

    public static class Share {
        /**
         * The inviter value is appended by the caller directly after "inviter="; nothing here
         * encodes it.
         */
        public static final String url = SERVER + "share?inviter=";
    }

    public static class QrPrefixes {
        public static final String signPrefix = "ghsign:";
        public static final String webPrefix = "http://";
        public static final String pagePrefix = "https://";
        public static final String goodsKeyword = "goods_id=";
    }

    /** Keys of UserSession; names that stand for the same stored value are equal. */
    public static class PrefKeys {
        /**
         * Every name from here through PREF_USER_CERTI maps to this one key, so they all read and
         * write the same stored value.
         */
        public static final String SESSION = "session_store";
        public static final String sessionKey = SESSION;
        public static final String sessionStoreKey = SESSION;
        public static final String SESSION_KEY = SESSION;
        public static final String SESSION_INFO = SESSION;
        public static final String KEY_SESSION = SESSION;
        public static final String LOGIN_INFO = SESSION;
        public static final String LOGIN_KEY = SESSION;
        public static final String loginKey = SESSION;
        public static final String LOGIN_STATE = SESSION;
        public static final String LOGIN_STATUS = SESSION;
        public static final String LOGIN_NAME = SESSION;
        public static final String loginName = SESSION;
        public static final String loginNameKey = SESSION;
        public static final String SES_ID = SESSION;
        public static final String sesId = SESSION;
        public static final String sesIdKey = SESSION;
        public static final String tokenKey = SESSION;
        public static final String PREF_USER_CERTI = SESSION;

        /**
         * The eight names in this group share the key of the stored user record.
         */
        public static final String USER_INFO = "user_bean";
        public static final String userBeanKey = USER_INFO;
        public static final String userInfo = USER_INFO;
        public static final String userInfoKey = USER_INFO;
        public static final String KEY_USER_INFO = USER_INFO;
        public static final String USER_BEAN = USER_INFO;
        public static final String userKey = USER_INFO;
        public static final String PREF_USER_SESS = USER_INFO;

        /**
         * Each key in this group names its own stored value, except SHARE_INTEGRATED_TIME, which
         * equals SHARE_INTEGRAL_TIME.
         */
        public static final String SP_USER_INFO_TIME = "user_info_time";
        public static final String SP_KEY_START = "start_count";
        public static final String INTEGRATED_ADD_COUNT = "integrated_add_count";
        public static final String LAST_INTEGRATED_TIME = "last_integrated_time";
        public static final String SHARE_INTEGRAL_TIME = "share_integral_time";
        public static final String SHARE_INTEGRATED_TIME = SHARE_INTEGRAL_TIME;
        public static final String AD_DAY_COUNT = "ad_day_count";
        public static final String AD_TOTAL_COUNT = "ad_total_count";
        public static final String IGNORED_VERSION_CODE = "ignored_version_code";
    }
}
