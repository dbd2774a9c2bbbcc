/*
 * Sizes the internal and external cache folders recursively and formats the total as B, KB or MB.
 * It can also empty both folders while keeping the folders themselves. A missing folder, including
 * a null external cache, counts as 0 bytes and is skipped when clearing.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their size as text and clearing them.
 */
public class CacheManager2 {
    public static CacheManager2 instance;

    /**
     * The single instance is created lazily on first call and then reused.
     */
    public static CacheManager2 getInstance() {
        if (instance == null) {
            instance = new CacheManager2();
        }
        return instance;
    }

    /** Bytes in the cache folders, e.g. "0.0B", "12.5KB", "3.2MB". */
    public String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            // Totals below 1024 are printed as a whole number plus ".0B", for example 0 gives
            // "0.0B".
            return size + ".0B";
        }
        if (size < 1024 * 1024) {
            // Example: 12800 bytes gives 12800 / 1024 = 12.5, printed as "12.5KB". Locale.US keeps
            // the decimal point a dot.
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / 1024.0 / 1024.0);
    }

    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        // A plain file lists as null, so the recursion stops there.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before each delete, because a folder must be empty before
            // delete succeeds.
            deleteContents(child);
            child.delete();
        }
    }
}
