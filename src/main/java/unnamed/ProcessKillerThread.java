/*
 * Background thread that asks ActivityManager to kill the background processes of other running
 * apps, logging each name it passes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.brivelin.tool.coolmaster.MainActivity;

import java.util.List;

public class ProcessKillerThread extends Thread {
    final MainActivity activity;

    public ProcessKillerThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityManager mgr = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = mgr.getRunningAppProcesses();
        // A null process list means nothing is killed.
        if (infos != null) {
            String packageName = activity.getPackageName();
            // The index in the log line is the position in the returned list, not a process id.
            for (int i = 0; i < infos.size(); i++) {
                String process = infos.get(i).processName;
                // 杀后台进程，排除自身
                if (process.indexOf("android") == -1
                        && process.indexOf(packageName) == -1) {
                    mgr.killBackgroundProcesses(process);
                    LogUtil.info(MainActivity.TAG, "killBackgroundProcesses:" + i + " "
                            + process);
                }
            }
        }
    }
}
