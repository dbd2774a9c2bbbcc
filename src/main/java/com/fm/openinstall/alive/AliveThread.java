/*
 * Abstract thread for tracking whether the app stays alive. Starting it runs the subclass doWork,
 * and subclasses call reportAlive and runAfter, which queue ReportAliveTask and CheckExpiredTask
 * on one shared executor. checkExpired compares the stored FM_last_time with timeoutSeconds and,
 * once that is exceeded or no time is stored, sends the text of AliveLog.txt through SdkInstance.
 * reset stops watching, clears the timeout and deletes the log.
 */
package com.fm.openinstall.alive;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;

import sdkcore.SdkInstance;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import alivetask.CheckExpiredTask;
import alivetask.ReportAliveTask;
import alivetask.UploadCallback;

public abstract class AliveThread extends Thread {
    public Context context;
    public ExecutorService executor;
    /**
     * Null means no timeout is set, and checkExpired then uploads nothing; the value is in
     * seconds.
     */
    public Long timeoutSeconds = null;

    public abstract void doWork();

    public abstract void stopWatching();

    public AliveThread(Context context) {
        setName("thread-collect-alive");
        this.context = context;
        // A single worker runs queued tasks one at a time in submit order.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final void runAfter(long seconds) {
        // Durations below one second queue no CheckExpiredTask at all.
        if (seconds < 1) {
            return;
        }
        this.executor.execute(new CheckExpiredTask(this, seconds));
    }

    public final void reportAlive() {
        this.executor.execute(new ReportAliveTask(this));
    }

    public final void setTimeoutSeconds(Long timeout) {
        this.timeoutSeconds = timeout;
    }

    public final void reset() {
        stopWatching();
        this.timeoutSeconds = null;
        deleteLog();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        doWork();
    }

    public static void checkExpired(AliveThread thread) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = thread.context;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // Reading shared preferences may touch disk, so the current StrictMode policy is loosened
        // for this read and restored right after it.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskWrites().permitDiskReads().build());
        // Mode 0 is MODE_PRIVATE; 0 is also what comes back when no time has been stored.
        long lastTime = context.getSharedPreferences("FM_config", 0).getLong("FM_last_time", 0L);
        StrictMode.setThreadPolicy(threadPolicy);
        Long timeout = thread.timeoutSeconds;
        if (timeout != null) {
            // A missing stored time counts as expired.
            if (lastTime == 0) {
                thread.uploadLog();
            } else if (timeout.longValue() * 1000 < currentTimeMillis - lastTime) {
                thread.uploadLog();
            }
        }
    }

    public static void writeLog(AliveThread thread, String str) {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            File file = new File(thread.context.getFilesDir(), "AliveLog.txt");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Append mode, so each call adds str to the end of the file, with no newline added.
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(str);
            bufferedWriter.flush();
        } catch (IOException e) {
            // write failures are ignored
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException unused) {
            }
        }
    }

    public final void deleteLog() {
        File file = new File(this.context.getFilesDir(), "AliveLog.txt");
        if (file.exists()) {
            file.delete();
        }
    }

    public final String readLog() {
        File file = new File(this.context.getFilesDir(), "AliveLog.txt");
        if (!file.exists()) {
            // A missing file yields an empty string, which uploadLog treats as nothing to send.
            return "";
        }
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String str = "";
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Lines are joined with no separator, so line breaks in the file are lost.
                str = str + readLine;
            }
        } catch (IOException e) {
            // whatever was read so far is returned
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException unused) {
            }
        }
        return str;
    }

    public final void uploadLog() {
        String readLog = readLog();
        if (TextUtils.isEmpty(readLog)) {
            return;
        }
        // The log file is not deleted here; in this class only deleteLog, called by reset, removes
        // it.
        SdkInstance.getInstance().uploadAliveLog(readLog, new UploadCallback());
    }
}
