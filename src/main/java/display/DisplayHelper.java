/*
 * Provides one helper per Context for querying the device's displays through DisplayManager.
 * getInstance caches helpers, and each query method fetches the display service afresh from the
 * stored context.
 */
package display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public final class DisplayHelper {

    /**
     * Weak keys let a cached entry go once its Context is no longer referenced elsewhere;
     * getInstance reads and writes this map only while holding its lock.
     */
    public static final WeakHashMap<Context, DisplayHelper> instances = new WeakHashMap<>();

    public static final String PRESENTATION_CATEGORY = "android.hardware.display.category.PRESENTATION";

    public final Context context;

    public DisplayHelper(Context context) {
        this.context = context;
    }

    @NonNull
    public static DisplayHelper getInstance(@NonNull Context context) {
        synchronized (instances) {
            DisplayHelper helper = instances.get(context);
            if (helper == null) {
                Context appContext = context.getApplicationContext();
                // Stores the application context when one is available, falling back to the given
                // context; the cache stays keyed by the original context.
                helper = new DisplayHelper(appContext != null ? appContext : context);
                instances.put(context, helper);
            }
            return helper;
        }
    }

    /**
     * 根据id获取Display对象
     *
     * @param displayId display id
     * @return 对应的Display对象
     */
    @Nullable
    public Display getDisplay(int displayId) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // Returns null when no display has this id.
        return displayManager.getDisplay(displayId);
    }

    /**
     * 获取当前设备的所有屏幕
     *
     * @return 当前设备的所有屏幕
     */
    @NonNull
    public Display[] getDisplays() {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return displayManager.getDisplays();
    }

    /**
     * 根据分类获取当前设备的所有屏幕
     */
    @NonNull
    public Display[] getDisplaysByCategory(@Nullable String category) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // A null category returns every display; passing PRESENTATION_CATEGORY limits the result
        // to presentation displays.
        return displayManager.getDisplays(category);
    }

}
