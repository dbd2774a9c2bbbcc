/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it writes a
 * log file to external storage holding the time, the app and device details, and the stack trace.
 * It then hands the crash to the handler that was installed before it, or kills the process if
 * there was none. init must run before any crash, because it sets both that chain and the context
 * that writeDeviceInfo reads.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * 异常信息捕捉
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final boolean ENABLED = true;
    public static final String TAG = "CrashHandler";
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler INSTANCE = new CrashHandler();
    public Context context;

    public static final String CRASH_DIR = Environment.getExternalStorageDirectory().getPath() +
            "/Crash/log/";
    public static final String FILE_PREFIX = "crash";
    public static final String FILE_SUFFIX = ".txt";

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The previous default handler is captured before being replaced, so the crash can still
        // be forwarded to it afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Keeps the application context rather than the caller's, so this long-lived singleton
        // does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The log is written first so that the record exists before the forwarded handler or
        // killProcess ends the process.
        try {
            saveCrashLog(throwable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        cleanup();
        throwable.printStackTrace();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    public final void saveCrashLog(Throwable throwable) throws IOException {
        // Returns without writing anything when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File path = new File(CRASH_DIR);
        if (!path.exists()) {
            path.mkdirs();
        }

        long timestamp = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
        // The name joins prefix, second-resolution time and suffix, so two crashes within the same
        // second get the same name and the later FileWriter replaces the earlier file.
        File file = new File(CRASH_DIR + FILE_PREFIX + time + FILE_SUFFIX);
        try {
            // Any exception from here on, including NameNotFoundException from writeDeviceInfo, is
            // caught and dropped below, so a failed write reaches no caller.
            PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            printWriter.println(time);
            writeDeviceInfo(printWriter);
            printWriter.println();
            throwable.printStackTrace(printWriter);
            printWriter.close();
        } catch (Exception e) {
        }
    }

    public final void writeDeviceInfo(PrintWriter printWriter) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        printWriter.print("App Version: ");
        printWriter.print(pi.versionName);
        printWriter.print("_");
        printWriter.println(pi.versionCode);

        printWriter.print("OS Version: ");
        printWriter.print(Build.VERSION.RELEASE);
        printWriter.print("_");
        printWriter.println(Build.VERSION.SDK_INT);

        printWriter.print("Vendor: ");
        printWriter.println(Build.MANUFACTURER);

        printWriter.print("Model: ");
        printWriter.println(Build.MODEL);

        printWriter.print("CPU ABI: ");
        // Arrays.toString prints the supported ABIs as a bracketed, comma-separated list.
        printWriter.println(Arrays.toString(Build.SUPPORTED_ABIS));
    }

    public final void cleanup() {

    }
}
