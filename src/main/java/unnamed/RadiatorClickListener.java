/*
 * Starts a cooling run from the main radiator button only when no start time is stored and nothing
 * is running. If a start time exists, a toast says cooling is already on. If the start time is
 * zero but something is running, the click is only logged.
 */
package unnamed;

import android.view.View;

import com.brivelin.tool.coolmaster.MainActivity;

public class RadiatorClickListener implements View.OnClickListener {

    final MainActivity activity;

    public RadiatorClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventLogger.log(activity.activity, "onClickMainRadiator");
        if (MainActivity.getStartTime(activity.activity) == 0) {
            if (!MainActivity.isRunning(activity)) {
                EventLogger.log(activity.activity, "onClickMainRadiatorOK");
                MainActivity.startCoolingFrom(activity);
            }
        } else {
            ToastUtil.show(activity.activity, "已开启散热功能！");
        }
    }
}
