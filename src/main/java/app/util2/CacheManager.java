/*
 * Stores each value by Java serialization in a file named by the key, inside a gh_cache folder
 * under the app's internal cache. A failed write deletes that file. A missing or unreadable file
 * reads back as null. The generic type is not checked at runtime, so the caller must read a key
 * with the same type it wrote.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Caches server pages as serialized files in the app's cache folder, one file per key.
 * Unreadable or missing entries read as null.
 */
public class CacheManager<T> {

    public static File file(Context context, String key) {
        // The folder is created on every call. The key is used as the file name as is.
        File dir = new File(context.getCacheDir(), "gh_cache");
        dir.mkdirs();
        return new File(dir, key);
    }

    public void put(Context context, T value, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, key)))) {
            // A value that is not Serializable throws ClassCastException here. The catch handles
            // it like any other write error.
            out.writeObject((Serializable) value);
        } catch (Exception e) {
            // Deleting on failure keeps a half-written entry from being read later.
            file(context, key).delete();
        }
    }

    public void save(Context context, T value, String key) {
        put(context, value, key);
    }

    public void saveObject(Context context, T value, String key) {
        put(context, value, key);
    }

    @SuppressWarnings("unchecked")
    public T get(Context context, String key) {
        File f = file(context, key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // The cast is unchecked, so a wrong type surfaces where the caller uses the value, not
            // here.
            return (T) in.readObject();
        } catch (Exception e) {
            // A corrupt or incompatible file gives null and stays on disk.
            return null;
        }
    }

    public T readObject(Context context, String key) {
        return get(context, key);
    }

    public static boolean exists(Context context, String key) {
        return file(context, key).exists();
    }

    public static boolean contains(Context context, String key) {
        return exists(context, key);
    }

    public static void remove(Context context, String key) {
        file(context, key).delete();
    }

    public static void removeCache(Context context, String key) {
        remove(context, key);
    }
}
