package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.update.UpdateResponse;

public class UpdateHelper {

    /**
     * Tells of the new version, its name and notes; the button closes the dialog.
     */
    public static void showUpdateDialog(Activity activity, UpdateResponse response) {
        // The one button has a null listener, so it only closes the dialog. Nothing is downloaded
        // here.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本：" + response.versionName)
                .setMessage(response.notes)
                .setNegativeButton("以后再说", null)
                .show();
    }
}
