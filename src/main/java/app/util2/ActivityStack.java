/*
 * Keeps one process-wide stack of weak references to activities, so any code can get the top
 * activity, finish one, finish by class or finish all, and can end the app. addActivity pushes
 * entries, and the remove and finish methods take them out again. Because the references are weak,
 * an activity that is never removed can still be collected, and lookups allow for cleared entries.
 * killProcess finishes every tracked activity before asking the system to kill background
 * processes, and it can also exit the VM. The shared instance comes from getInstance, and the
 * stack itself is not synchronized.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    /**
     * Each new entry is appended, so the last element is the top. Cleared references stay in the
     * stack until they are removed or finishAll clears it.
     */
    public Stack<WeakReference<Activity>> activities = new Stack<WeakReference<Activity>>();
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    public volatile static ActivityStack instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Activities are finished before the kill so each one gets finish(). Any exception is printed
     * and swallowed. With needExit false the calling process keeps running.
     */
    public void killProcess(Context context, boolean needExit) {
        try {
            finishAll();
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(context.getPackageName());
            if (needExit)
                System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the stack is empty or when the top reference was cleared. It does not fall
     * back to a live activity lower down.
     */
    public Activity getTopActivity() {
        if (activities.size() > 0) {
            WeakReference<Activity> ref = activities.lastElement();
            if (ref != null)
                return ref.get();
        }

        return null;
    }

    /**
     * Pops the top entry even when its activity was already collected, so repeated calls walk down
     * the stack.
     */
    public void finishTopActivity() {
        if (activities.size() > 0) {
            Activity act = activities.lastElement().get();
            activities.remove(activities.size() - 1);
            if (act != null)
                act.finish();
        }
    }

    /**
     * Only the first entry holding act is removed. finish() is called even if act was never
     * tracked.
     */
    public void finishActivity(Activity act) {
        removeActivity(act);
        act.finish();
    }

    /**
     * Matching uses Class.equals, so only exactly that class counts, not its subclasses. The break
     * right after the removal ends the for-each before its iterator sees the changed stack.
     */
    public void finishByClass(Class<?> cls) {
        for (WeakReference<Activity> aref : activities) {
            if (aref.get() != null) {
                if (aref.get().getClass().equals(cls)) {
                    removeReference(aref);
                    aref.get().finish();
                    break;
                }
            }
        }
    }

    /**
     * Finishes each live activity, then clear() drops every entry, including cleared ones.
     */
    public void finishAll() {
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).get() != null) {
                activities.get(i).get().finish();
            }
        }
        activities.clear();
    }

    /**
     * Uses the iterator's own remove so entries can be deleted mid-loop. Example: for [A, Main, B]
     * with cls Main, A and B are finished and only [Main] is left. Cleared references are kept.
     */
    public void finishAllExcept(Class<?> cls) {
        Activity act;
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            act = it.next().get();

            if (act != null && !act.getClass().equals(cls)) {
                it.remove();
                act.finish();
            }
        }
    }

    /**
     * Compares act with each referent through equals; cleared entries never match. act must be
     * non-null.
     */
    public boolean contains(Activity act) {
        for (WeakReference<Activity> actref : activities) {
            if (act.equals(actref.get())) {
                return true;
            }
        }

        return false;
    }

    public boolean containsClass(Class<?> cls) {
        for (WeakReference<Activity> actref : activities) {
            if (actref.get() != null && cls.equals(actref.get().getClass())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The break stops iteration as soon as the stack has changed. Only one entry is removed.
     */
    public void removeActivity(Activity act) {
        for (WeakReference<Activity> aref : activities) {
            if (act.equals(aref.get())) {
                activities.remove(aref);
                break;
            }
        }
    }

    /**
     * Removes only the first entry of that exact class, and it does not finish the activity.
     */
    public void removeActivityOfClass(Class<?> cls) {
        for (WeakReference<Activity> aref : activities) {
            if (aref.get() != null && aref.get().getClass().equals(cls)) {
                activities.remove(aref);
                break;
            }
        }
    }

    /**
     * Passes needExit false, so the VM is not exited.
     */
    public void exitApp(Context context) {
        killProcess(context, false);
    }

    /**
     * Duplicates are not checked: adding the same activity twice makes two entries.
     */
    public void addActivity(Activity act) {
        activities.add(new WeakReference<Activity>(act));
    }

    /**
     * Shows a toast only on success. Errors and progress reports are ignored.
     */
    public final void logoutChatClient(final Context context) {
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                Toast.makeText(context, "环信退出登录成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * WeakReference keeps Object.equals, so this removes that exact reference object.
     */
    public void removeReference(WeakReference<Activity> ref) {
        activities.remove(ref);
    }
}
