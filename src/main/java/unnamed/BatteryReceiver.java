/*
 * Turns battery-changed broadcasts into the temperature shown on the main screen. Each broadcast
 * stores the clamped reading in MainActivity.batteryTemp. While a cooling run is active (a stored
 * start time above zero), the shown value is scaled down by how far the run has progressed, and
 * the run is reset once its length has passed. With no run and nothing running, the raw reading is
 * shown.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.brivelin.tool.coolmaster.MainActivity;

public class BatteryReceiver extends BroadcastReceiver {

    /**
     * The MainActivity whose screen receives the temperature; its activity context is used to read
     * the stored start time, hardware time and percent.
     */
    final MainActivity activity;

    public BatteryReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored entirely.
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and 30 is used when the extra is
            // missing; the value is then clamped to the range 0..800.
            MainActivity.batteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 30);
            if (MainActivity.batteryTemp < 0) {
                MainActivity.batteryTemp = 0;
            }
            if (MainActivity.batteryTemp > 800) {
                MainActivity.batteryTemp = 800;
            }
            LogUtil.info(MainActivity.TAG, "电池温度：" + MainActivity.batteryTemp);
            long startTime = MainActivity.getStartTime(activity.activity);
            if (startTime > 0) {
                // cooling lasts 5 minutes, 10 minutes when hardware time is set
                long scheduleTime = 300000L;
                if (MainActivity.getHardwareTime(activity.activity) > 0) {
                    scheduleTime = 600000L;
                }
                // Milliseconds elapsed since the stored start time of the run.
                long duration = System.currentTimeMillis() - startTime;
                if (duration >= scheduleTime) {
                    MainActivity.resetCooling(activity);
                } else {
                    // Long arithmetic, integer division. Example: scheduleTime 300000, duration
                    // 150000, getPercent 20 gives 100 - 150000*20/300000 = 90, so 90% of
                    // batteryTemp is shown.
                    float percent = 100 - (scheduleTime - duration)
                            * MainActivity.getPercent(activity.activity) / scheduleTime;
                    // Example: percent 90 with batteryTemp 350 gives 315.
                    int temp = (int) (percent * MainActivity.batteryTemp / 100);
                    MainActivity.showTemperature(activity, temp, 0);
                }
            } else if (!MainActivity.isRunning(activity)) {
                // Reached only when no run has started; if isRunning is true here, this broadcast
                // shows nothing.
                MainActivity.showTemperature(activity, MainActivity.batteryTemp, 0);
            }
        }
    }
}
