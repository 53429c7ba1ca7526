package unnamed;

import android.util.Log;

/**
 * Writes the app's messages to Android's log.
 */
public class LogUtil {

    /**
     * Debug level. The tag is passed to Log unchanged.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
