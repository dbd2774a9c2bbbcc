/*
 * Registers a ContentObserver on external images between startListen and stopListen. On each
 * change it queries the newest picture and reports it once, if the picture was added after
 * listening began and its lowercased path contains one of the keyword fragments. Observer
 * callbacks arrive on the main looper, so the query and the listener both run on the main thread.
 * A RuntimeException from the query reaches onShotError only when the listener implements
 * ShotListener.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store while a screen is shown (startListen/stopListen) and tells the listener
 * the path of a screenshot taken in the meantime: a new picture whose path names a screenshot.
 */
public class ScreenShotListenManager {
    public interface OnShotListener {
        void onShot(String imagePath);
    }

    /** A listener that also hears when the screenshot can't be read. */
    public interface ShotListener extends OnShotListener {
        void onShotError(String msg);
    }

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "截屏"};
    private final Context context;
    private OnShotListener listener;
    /**
     * Wall-clock milliseconds at startListen, used to ignore pictures that already existed.
     */
    private long startTime;
    /**
     * The media store can report the same picture several times, so a path already reported is
     * skipped.
     */
    private String lastPath;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            handleChange();
        }
    };

    public ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public void setListener(OnShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        startTime = System.currentTimeMillis();
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private void handleChange() {
        Cursor cursor = null;
        try {
            // Sorted newest first so moveToFirst lands on the latest picture; only that one is
            // checked.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds, hence the factor of 1000. The one-second slack keeps shots
            // taken in the same second: a start at 1,000,500 ms and a picture added at 1,000 s
            // gives 1,000,000, which is at least 999,500.
            long added = cursor.getLong(1) * 1000;
            if (path == null || path.equals(lastPath) || added < startTime - 1000) {
                return;
            }
            for (String keyword : KEYWORDS) {
                if (path.toLowerCase().contains(keyword)) {
                    // Set before notifying, even without a listener, so the same shot is not
                    // reported later.
                    lastPath = path;
                    if (listener != null) {
                        listener.onShot(path);
                    }
                    return;
                }
            }
        } catch (RuntimeException e) {
            if (listener instanceof ShotListener) {
                ((ShotListener) listener).onShotError(e.getMessage());
            }
        } finally {
            if (cursor != null) {
                // Closed on every exit, including the early returns.
                cursor.close();
            }
        }
    }
}
