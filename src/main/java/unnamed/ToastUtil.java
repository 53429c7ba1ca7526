/*
 * Entry points for short and long toasts. Each call starts a new thread running ToastTask, which
 * posts to mainHandler, so the methods can be called from any thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    static Handler mainHandler = new Handler(Looper.getMainLooper());
    static Object toastLock = new Object();
    /**
     * Created by the first toast and then reused, so later toasts keep the duration of that first
     * one.
     */
    static Toast toast = null;

    public static void show(Context context, String msg) {
        showInternal(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        showInternal(context, msg, Toast.LENGTH_LONG);
    }

    private static void showInternal(Context context, String msg, int duration) {
        new Thread(new ToastTask(msg, context, duration)).start();
    }
}
