package com.brivelin.tool.coolmaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.brivelin.tool.coolmasterwfy.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the system would, under Robolectric, and reads what its screens show.
 */
public class AppHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants the permissions that the manifest asks for and starts the launcher activity. */
    public static ActivityController<MainActivity> launch() throws Exception {
        PackageManager pm = app().getPackageManager();
        // Grants every permission the manifest requests, so the app starts as it would after
        // install.
        shadowOf(app()).grantPermissions(
                pm.getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launcher = pm.getLaunchIntentForPackage(app().getPackageName());
        // The launcher class is read from the manifest, so the test follows whatever activity the
        // manifest names.
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start and resume, like a real launch.
        return (ActivityController<MainActivity>) Robolectric.buildActivity(cls, launcher).setup();
    }

    /** Sends the battery broadcast with a temperature in tenths of a degree. */
    public static void battery(int tenths) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
        // Running the queued tasks lets receivers see the broadcast before this returns.
        idle(0);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The digits that the views show, as numbers, or -1 for a view without one. */
    public static String digits(Activity activity, Drawable[] drawables, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            Drawable shown = activity.findViewById(id).getBackground();
            // indexOf gives -1 when the background is none of the drawables. The digits are
            // joined, so 3, 5 and 2 give "352".
            sb.append(Arrays.asList(drawables).indexOf(shown));
        }
        return sb.toString();
    }

    public static String temperature(MainActivity activity) {
        return digits(activity, MainActivity.getNumDrawables(activity), R.id.v_num_1, R.id.v_num_2, R.id.v_num_3);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Waits for a toast, which ToastUtil posts from another thread. */
    public static String toast() {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static void await(BooleanSupplier condition) {
        // Up to 200 tries of 10 ms, about two seconds. If the condition never holds, it returns
        // quietly and the caller's assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Runs the main looper's tasks between polls so that posted toasts get shown.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the activity that the given one asked for last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }
}
