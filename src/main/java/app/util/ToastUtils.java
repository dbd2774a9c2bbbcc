/*
 * Shows short messages through one shared Toast. After init stores the application context, each
 * show method either creates that Toast or only swaps its text, so a new message replaces the one
 * on screen instead of queuing. Calls made before init only log a warning. When showing throws, a
 * separate Toast is posted to the main looper, and cancel() reaches only the shared one.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static Toast pendingToast;
    public static int defaultDuration = 4000;
    public static Toast toast;
    public static Context appContext;
    public static boolean initialized = false;
    public final static String TAG = "ToastUtils";

    public static void cancel() {
        if (initialized && toast != null) {
            toast.cancel();
        }
    }

    public static void init(Context context) {
        appContext = context;
        initialized = true;
    }

    public static void warnNotInitialized() {
        // Logs through Logger under TAG; nothing is shown.
        Logger.log(TAG, "Toast还未初始化，请在Application中调用ToastUtils.init()进行初始化");
    }

    public static void showPlaceholder(int placeholderId) {
    }

    public static void showWithContext(Context context, CharSequence text) {
        if (initialized) {

            try {
                if (toast != null) {
                    toast.setText(text);
                } else {
                    // The given context is used only when the shared Toast is first created; later
                    // calls reuse that Toast whatever context they pass.
                    toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                }
                toast.show();
            } catch (Exception e) {
                // Fallback for a thread with no Looper: the Toast is built on the main thread.
                showOnMainThread(context, text, Toast.LENGTH_SHORT);
            }
        } else {
            warnNotInitialized();
        }
    }

    public static void showText(CharSequence text) {
        if (initialized) {

            try {
                if (toast != null) {
                    toast.setText(text);
                } else {
                    toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
                }
                toast.show();
            } catch (Exception e) {
                showOnMainThread(appContext, text, Toast.LENGTH_SHORT);
            }
        } else {
            warnNotInitialized();
        }
    }

    public static void showMessage(String msg) {
        if (initialized) {
            try {
                if (toast != null) {
                    toast.setText(msg);
                } else {
                    toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
                }
                toast.show();
            } catch (Exception e) {
                showOnMainThread(appContext, msg, Toast.LENGTH_SHORT);
            }
        } else {
            warnNotInitialized();
        }
    }

    public static void showMessageFor(String msg, int duration) {

        if (initialized) {

            try {
                if (toast != null) {
                    toast.setText(msg);
                } else {
                    // The duration applies only when this call creates the shared Toast; once it
                    // exists, only the text changes and the first duration stays.
                    toast = Toast.makeText(appContext, msg, duration);
                }
                toast.show();
            } catch (Exception e) {
                showOnMainThread(appContext, msg, duration);
            }
        } else {
            warnNotInitialized();
        }
    }

    public static void showOnMainThread(final Context context, final CharSequence text, final int duration) {
        // The Toast built here is not stored in toast, so cancel() cannot dismiss it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }

    public static void showResource(int resId) {
        // appContext is read before showMessage checks initialized, so init must have run first.
        String msg = appContext.getResources().getString(resId);
        showMessage(msg);
    }
}
