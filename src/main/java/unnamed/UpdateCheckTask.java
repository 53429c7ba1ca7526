package unnamed;

import com.brivelin.tool.coolmaster.MainActivity;
import com.brivelin.tool.coolmaster.UpdateResponseListener;
import com.umeng.update.UpdateAgent;

/**
 * Asks the update service whether there is a newer release than this app's version.
 */
public class UpdateCheckTask implements Runnable {
    final MainActivity activity;

    public UpdateCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Static access lets UpdateResponseListener reach the activity that shows the dialog.
     */
    public static MainActivity getActivity(UpdateCheckTask task) {
        return task.activity;
    }

    @Override
    public void run() {
        // The version code is passed so the service can compare it with its newest release.
        UpdateAgent.update(activity, DeviceInfo.versionCode, new UpdateResponseListener(this));
    }
}
