/*
 * Opens HardwareActivity from the main screen unless MainActivity reports a run in progress, in
 * which case a toast asks the user to wait. Both the click and a successful open are logged as
 * events.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivelin.tool.coolmaster.HardwareActivity;
import com.brivelin.tool.coolmaster.MainActivity;

public class MainHardwareClickListener implements View.OnClickListener {
    final MainActivity activity;

    public MainHardwareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventLogger.log(activity.activity, "onClickMainHardware");
        if (MainActivity.isRunning(activity)) {
            ToastUtil.show(activity.activity, "正在散热中，请稍候...");
        } else {
            EventLogger.log(activity.activity, "onClickMainHardwareOK");
            activity.startActivity(new Intent(activity.activity,
                    HardwareActivity.class));
        }
    }
}
