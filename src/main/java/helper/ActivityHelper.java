/*
 * Starts and finishes activities without a caller-held context by going through ActivityStack.
 * context picks the top activity and falls back to the application context. The many start, finish
 * and back names all forward to startActivity, finishAllActivities or finishToActivity.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.util2.ActivityStack;
import app.util2.AppUtils;

/**
 * Starts and finishes screens from anywhere, through the open-screen stack that BaseActivity keeps
 * in ActivityStack. Starts go from the top screen, or from the application with a new task.
 */
public class ActivityHelper {

    public static Context context() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        return top != null ? top : AppUtils.appContext;
    }

    public static void startActivity(Intent intent) {
        Context context = context();
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context, which is the case when no screen is on the stack.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Class<?> cls) {
        startActivity(new Intent(context(), cls));
    }

    public static void start(Intent intent) {
        startActivity(intent);
    }

    public static void start(Class<?> cls) {
        startActivity(cls);
    }

    public static void startIntent(Intent intent) {
        startActivity(intent);
    }

    public static void startWithIntent(Intent intent) {
        startActivity(intent);
    }

    public static void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    public static void startActivityClass(Class<?> cls) {
        startActivity(cls);
    }

    public static void openActivity(Class<?> cls) {
        startActivity(cls);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    public static void finishAllActivities() {
        ActivityStack.getInstance().finishAll();
    }

    public static void finishAll() {
        finishAllActivities();
    }

    public static void clearStack() {
        finishAllActivities();
    }

    /** Finishes the screens above the newest one of class cls (and that one too unless keep). */
    public static void finishToActivity(Class<?> cls, boolean keep) {
        // Walks a copy of the stack's references, from the last entry down.
        List<WeakReference<Activity>> refs = new ArrayList<>(ActivityStack.getInstance().activities);
        for (int i = refs.size() - 1; i >= 0; i--) {
            Activity activity = refs.get(i).get();
            // References whose activity has already been collected are skipped.
            if (activity == null) continue;
            // The class must match exactly, so a subclass of cls does not stop the walk; if no
            // entry matches, every live activity in the copy is finished.
            if (activity.getClass() == cls) {
                if (!keep) activity.finish();
                return;
            }
            activity.finish();
        }
    }

    public static void backTo(Class<?> cls, boolean keep) {
        finishToActivity(cls, keep);
    }
}
