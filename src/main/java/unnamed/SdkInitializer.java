/*
 * Singleton default uncaught-exception handler. init installs it and remembers the handler it
 * replaces. Each crash is logged at error level with its time and stack trace, then passed on to
 * that earlier handler.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.report.CrashReport;

/**
 * Starts the analytics: every uncaught exception is made a CrashReport and logged before the
 * handler that was there before gets it.
 */
public class SdkInitializer implements Thread.UncaughtExceptionHandler {

    public static final String TAG = SdkInitializer.class.getSimpleName();
    private static final SdkInitializer instance = new SdkInitializer();
    private Thread.UncaughtExceptionHandler previous;

    public static SdkInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The check stops a second init from saving this instance as previous, which would make a
        // crash call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashReport report = new CrashReport(throwable);
        LogUtil.error(TAG, "crash at " + report.timestamp + ": " + report.stackTrace);
        // With no earlier handler, the crash is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
