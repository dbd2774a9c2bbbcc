/*
 * AliveThread that watches activity starts and stops through Application lifecycle callbacks. The
 * constructor takes the Application from an Application or Activity context; any other context
 * leaves it null, and then doWork and stopWatching do nothing. doWork zeroes the count and
 * registers ActivityCallbacks, which gets this thread, and stopWatching unregisters them. The
 * static helpers read and change activityCount from outside the instance.
 */
package com.fm.openinstall.alive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import alivetask.ActivityCallbacks;

public final class LifecycleAliveThread extends AliveThread {
    public Application application;
    public int activityCount;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public LifecycleAliveThread(Context context) {
        super(context);
        if (context instanceof Application) {
            this.application = (Application) context;
        } else if (context instanceof Activity) {
            this.application = ((Activity) context).getApplication();
        }
    }

    public static int getActivityCount(LifecycleAliveThread thread) {
        return thread.activityCount;
    }

    // returns the count before incrementing
    public static int incrementActivityCount(LifecycleAliveThread thread) {
        // Example: with count 0 this returns 0 and leaves 1, so a return of 0 marks the move from
        // none to one.
        int count = thread.activityCount;
        thread.activityCount = count + 1;
        return count;
    }

    // returns the count before decrementing
    public static int decrementActivityCount(LifecycleAliveThread thread) {
        // Example: with count 1 this returns 1 and leaves 0.
        int count = thread.activityCount;
        thread.activityCount = count - 1;
        return count;
    }

    @Override // com.fm.openinstall.alive.AliveThread
    public final void doWork() {
        if (this.application == null) {
            return;
        }
        // The count restarts at zero before each new callback object is registered.
        this.activityCount = 0;
        ActivityCallbacks activityCallbacks = new ActivityCallbacks(this);
        this.lifecycleCallbacks = activityCallbacks;
        this.application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    @Override // com.fm.openinstall.alive.AliveThread
    public final void stopWatching() {
        if (this.application == null) {
            return;
        }
        this.activityCount = 0;
        // The null check stops a repeated stopWatching, or one made before doWork, from
        // unregistering twice.
        if (this.lifecycleCallbacks != null) {
            this.application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }
    }
}
