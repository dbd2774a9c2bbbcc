/*
 * AliveThread that polls the running process list about once a second to see whether this app's
 * process is in the foreground. On entering the foreground it calls reportAlive; on leaving it
 * calls runAfter with the number of further polls it stayed there. stopWatching clears the running
 * flag, which ends the loop at its next check.
 */
package com.fm.openinstall.alive;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;

public final class ProcessAliveThread extends AliveThread {
    /**
     * Volatile so a stopWatching call from another thread is seen by the polling loop.
     */
    public volatile boolean running = true;
    /**
     * 1 means foreground, -1 means not; starting at 0 makes the first poll always count as a
     * change.
     */
    public int foregroundState = 0;

    public ProcessAliveThread(Context context) {
        super(context);
    }

    @Override // com.fm.openinstall.alive.AliveThread
    public final void doWork() {
        // Counts polls spent in the foreground after entering it, reset only on each new entry.
        long foregroundSeconds = 0;
        while (this.running) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager) this.context.getSystemService("activity")).getRunningAppProcesses().iterator();
            while (true) {
                if (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    if (next.processName.equals(this.context.getPackageName())) {
                        // 100 is the foreground importance level
                        if (next.importance == 100) {
                            if (this.foregroundState != 1) {
                                this.foregroundState = 1;
                                reportAlive();
                                foregroundSeconds = 0;
                            } else {
                                foregroundSeconds++;
                            }
                        } else if (this.foregroundState != -1) {
                            this.foregroundState = -1;
                            // Example: five more foreground polls after entry give runAfter(5);
                            // leaving on the next poll passes 0, which runAfter ignores.
                            runAfter(foregroundSeconds);
                        }
                    }
                } else {
                    try {
                        // The pause comes only after the whole list is scanned; break then leaves
                        // the inner loop to fetch a fresh list, and an interrupt merely ends the
                        // pause early.
                        Thread.sleep(1000L);
                    } catch (InterruptedException unused) {
                    }
                    break;
                }
            }
        }
    }

    @Override // com.fm.openinstall.alive.AliveThread
    public final void stopWatching() {
        this.running = false;
    }
}
