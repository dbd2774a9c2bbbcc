package app.util2;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web pages' screen brightness (0 to 255 as text, the window's own setting) and a Bundle written as JSON.
 */
public class BrightnessUtil {

    /** The window's brightness as 0..255; -1 while it follows the system setting. */
    public static String getBrightness(Activity activity) {
        float b = activity.getWindow().getAttributes().screenBrightness;
        return String.valueOf(b < 0 ? -1 : Math.round(b * 255));
    }

    /** Sets the window's brightness from 0..255 text; text that is not a number leaves it unchanged. */
    public static void setBrightness(Activity activity, String brightness) {
        try {
            int value = Integer.parseInt(brightness.trim());
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = value < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(value, 255) / 255f;
            activity.getWindow().setAttributes(lp);
        } catch (NumberFormatException | NullPointerException e) {
            // no change
        }
    }

    public static JSONObject bundleToJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            }
        }
        return json;
    }
}
