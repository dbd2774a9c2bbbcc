/*
 * Keeps the login session, the user bean, flags and other values in one private SharedPreferences
 * file, storing objects as Gson JSON strings. Most methods are aliases forwarding to a few base
 * calls: saveObject, getObject, remove, or a typed get or put, so a change to a base call reaches
 * every alias. Writes use apply, so later reads in the process see them at once while the disk
 * write runs in the background. refresh copies the stored session into GhApplication and must
 * follow any session change to keep that copy current. Cached server pages are read through
 * CacheManager instead.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velvoza.hanggongefamily.base.ApiConfig;

import java.lang.reflect.Type;

import app.data.SessionStore;
import app.data.UserBean;
import entity.RefusalList;

/**
 * The app's stored values: the login session (SessionStore), the user bean (UserBean), plain
 * values, and beans kept as JSON, in one SharedPreferences file. Cached server pages are read
 * through CacheManager. The several names callers use for one operation are kept side by side.
 */
public class UserSession {

    /**
     * Name of the one preferences file every method here uses; changing it leaves existing values
     * behind in the old file.
     */
    public static final String PREFS_NAME = "gh_session";
    private static final Gson GSON = new Gson();

    public static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- session and user bean ----

    /** The stored session; an empty one (null fields) when nobody is logged in. */
    public static SessionStore getSession(Context context) {
        SessionStore session = getObject(context, ApiConfig.PrefKeys.SESSION, SessionStore.class);
        // Never null: a missing or unreadable session gives a new SessionStore, so callers must
        // test its fields, not the object, to know whether someone is logged in.
        return session == null ? new SessionStore() : session;
    }

    public static SessionStore getSessionStore(Context context) {
        return getSession(context);
    }

    /** The stored user bean, or null. */
    public static UserBean getUser(Context context) {
        // Null when nothing is stored or the stored JSON no longer matches UserBean.
        return getObject(context, ApiConfig.PrefKeys.USER_INFO, UserBean.class);
    }

    public static UserBean getUserBean(Context context) {
        return getUser(context);
    }

    public static UserBean getUserInfo(Context context) {
        return getUser(context);
    }

    public static void saveUser(Context context, UserBean userBean) {
        saveObject(context, ApiConfig.PrefKeys.USER_INFO, userBean);
    }

    /**
     * Stores any object under the given key, exactly as saveObject does.
     */
    public static void saveUser(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static void saveUserBean(Context context, UserBean userBean) {
        saveUser(context, userBean);
    }

    public static void saveUserBean(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static void updateUser(Context context, UserBean userBean) {
        saveUser(context, userBean);
    }

    public static void updateUserBean(Context context, UserBean userBean) {
        saveUser(context, userBean);
    }

    /** Sets the session; null removes it. */
    public static void setDefaultSession(Context context, SessionStore session) {
        // Passing null removes the key, after which getSession returns an empty SessionStore.
        saveObject(context, ApiConfig.PrefKeys.SESSION, session);
    }

    /** Logs out: removes the session and the user bean. */
    public static void clearUserSession(Context context) {
        remove(context, ApiConfig.PrefKeys.SESSION);
        // Only these two keys go; per-login flags and other values stay, and GhApplication's
        // cached login is untouched until refresh runs.
        remove(context, ApiConfig.PrefKeys.USER_INFO);
    }

    public static boolean hasLoggedAccount(Context context, String loginName) {
        // Reads the same boolean that hasJoinedGuild reads and saveGuildFlag writes, keyed by the
        // login name itself; false when never set.
        return getBoolean(context, loginName);
    }

    public static boolean hasJoinedGuild(Context context, String loginName) {
        return getBoolean(context, loginName);
    }

    public static void saveGuildFlag(Context context, String loginName, boolean value) {
        putBoolean(context, loginName, value);
    }

    // ---- beans as JSON ----

    /** Stores value as JSON under key; null removes the key. */
    public static void saveObject(Context context, String key, Object value) {
        // A null value deletes the key instead of storing the JSON text "null", so getObject then
        // returns null without parsing.
        if (value == null) {
            remove(context, key);
        } else {
            // Gson writes the object's fields as JSON; getObject reverses this with the class or
            // Type the reader names, so reader and writer must agree on the shape.
            prefs(context).edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    public static void putObject(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static void put(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static void save(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static void saveValue(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static void putValue(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = prefs(context).getString(key, null);
        if (json == null) return null;
        try {
            // Gson signals malformed or mismatched JSON with unchecked exceptions, caught here so
            // a stale stored value reads as null instead of crashing.
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Takes a reflective Type so a parameterised type, such as a list of beans, can be read; the
     * caller casts the returned Object.
     */
    public static Object getObject(Context context, String key, Type type) {
        String json = prefs(context).getString(key, null);
        if (json == null) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Object get(Context context, String key, Type type) {
        return getObject(context, key, type);
    }

    public static RefusalList getRefusalList(Context context) {
        // Shares the key "refusal_list" with saveRefusalList; saving null removes it.
        return getObject(context, "refusal_list", RefusalList.class);
    }

    public static void saveRefusalList(Context context, RefusalList list) {
        saveObject(context, "refusal_list", list);
    }

    // ---- removal ----

    public static void remove(Context context, String key) {
        // Removing a key that is not there changes nothing.
        prefs(context).edit().remove(key).apply();
    }

    public static void removeKey(Context context, String key) {
        remove(context, key);
    }

    public static void removeObject(Context context, String key) {
        remove(context, key);
    }

    public static void removePref(Context context, String key) {
        remove(context, key);
    }

    public static void removeSession(Context context, String key) {
        remove(context, key);
    }

    public static void removeUser(Context context, String key) {
        remove(context, key);
    }

    public static void removeValue(Context context, String key) {
        remove(context, key);
    }

    public static void clearPref(Context context, String key) {
        remove(context, key);
    }

    public static void clearSessionKey(Context context, String key) {
        remove(context, key);
    }

    // ---- plain values ----

    public static String getString(Context context, String key) {
        // Null when absent; a key saved through saveObject returns its raw JSON text.
        return prefs(context).getString(key, null);
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        // A null value removes the key, as SharedPreferences does for putString.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static int getInt(Context context, String key) {
        // 0 when the key is absent, so a stored 0 and a missing value look the same.
        return prefs(context).getInt(key, 0);
    }

    public static int readInt(Context context, String key) {
        return getInt(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void setInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void saveLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void setCacheTime(Context context, String key, long time) {
        // setCacheTime and setLastUpdate store a long exactly as putLong does; the key names what
        // is timed.
        putLong(context, key, time);
    }

    public static void setLastUpdate(Context context, String key, long time) {
        putLong(context, key, time);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getFlag(Context context, String key) {
        return getBoolean(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Re-reads the stored login into GhApplication's cached login name and session id. */
    public static void refresh(Context context) {
        // getSession never returns null, so after logout both cached values become the empty
        // session's null fields.
        SessionStore session = getSession(context);
        com.velvoza.hanggongefamily.base.GhApplication.setLoginName(session.login_name);
        com.velvoza.hanggongefamily.base.GhApplication.setSesId(session.ses_id);
    }

    // ---- cached server pages (files of CacheManager) ----

    public static <T> T getHomePage(Context context) {
        // CacheManager is addressed by entry name here; T is whatever type the caller assigns to,
        // unchecked.
        return new CacheManager<T>().get(context, "home_bean");
    }

    public static <T> T getHomeData(Context context) {
        return new CacheManager<T>().get(context, "active_bean");
    }

    public static <T> T getCache(Context context, Object newsType) {
        // The key is "NEWS_" plus the object's string form, e.g. newsType 3 reads "NEWS_3".
        return new CacheManager<T>().get(context, "NEWS_" + newsType);
    }

    public static <T> T getCachedMenus(Context context, Object iconType) {
        return new CacheManager<T>().get(context, "WORK_" + iconType);
    }

    public static void saveArea(Context context, java.io.Serializable area) {
        // Writes the same "home_area" entry that getSavedArea and getSelectedArea read.
        new CacheManager<java.io.Serializable>().put(context, area, "home_area");
    }

    public static <T> T getSavedArea(Context context) {
        return new CacheManager<T>().get(context, "home_area");
    }

    public static <T> T getSelectedArea(Context context) {
        return getSavedArea(context);
    }
}
