/*
 * Logs events and page visits at debug level. log records an event with count 1 and no duration. A
 * resume and a later pause of an activity bracket a visit, whose duration is the time between
 * them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.report.EventInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the app's events and screen visits as EventInfo and writes them to the log.
 */
public class EventLogger {

    public static final String TAG = EventLogger.class.getSimpleName();
    /**
     * Keyed by activity instance. A pause removes the entry, so finished activities are not kept
     * here.
     */
    private static final Map<Activity, Long> resumeTimes = new HashMap<Activity, Long>();

    public static void log(Context context, String eventId) {
        record("event", new EventInfo(eventId, new HashMap(), 0, 1));
    }

    public static void onActivityResumed(Activity activity) {
        resumeTimes.put(activity, System.currentTimeMillis());
    }

    public static void onActivityPaused(Activity activity) {
        Long resumed = resumeTimes.remove(activity);
        // A pause with no recorded resume logs a duration of 0.
        long duration = resumed == null ? 0 : System.currentTimeMillis() - resumed;
        record("page", new EventInfo(activity.getClass().getSimpleName(), new HashMap(), duration, 1));
    }

    private static void record(String kind, EventInfo info) {
        LogUtil.log(TAG, kind + " " + info.name + " count:" + info.count + " duration:"
                + info.duration + " time:" + info.timestamp);
    }
}
