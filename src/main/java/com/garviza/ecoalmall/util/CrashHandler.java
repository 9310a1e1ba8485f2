/*
 * Records crashes before the process dies. init installs the single instance as the process-wide
 * default handler and remembers the handler it replaces. On an uncaught exception it logs the
 * error and writes the stack trace to a timestamped file under the app's files directory. It then
 * passes the exception on to the remembered handler, so the usual crash handling still runs.
 * Nothing is written to a file unless init has run with a context first.
 */
package com.garviza.ecoalmall.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to crash/crash-TIME.log in the app's files,
 * then hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Calling init a second time must not record this instance as its own previous handler, or
        // uncaughtException would call itself without end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        saveCrashLog(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashLog(Throwable ex) {
        // Before init there is no context and so no directory to write to, and only the logcat
        // line remains.
        if (mContext == null) {
            return;
        }
        File dir = new File(mContext.getFilesDir(), "crash");
        // The directory must already exist or be created here; otherwise the log is skipped.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Locale.US keeps the digits of the file name ASCII whatever the device language is.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "cannot write crash log", e);
        }
    }
}
