package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivelin.tool.coolmaster.HardwareActivity;
import com.brivelin.tool.coolmaster.PromptActivity;

public class HardwareClickListener implements View.OnClickListener {
    final HardwareActivity activity;

    public HardwareClickListener(HardwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Logged before the check, so every tap is recorded whether or not cooling starts.
        EventLogger.log(activity.activity, "onClickHardware");
        // The run needs the activated feature or the one free trial (use count 0).
        int useCount = HardwareActivity.getUseCount(activity.activity);
        if (HardwareActivity.isCoolingEnabled(activity.activity) || useCount == 0) {
            HardwareActivity.callStartCooling(activity);
        } else {
            // -1 after a version update asks for activation, a used trial tells that it has ended.
            Intent intent = new Intent(activity.activity, PromptActivity.class);
            // Any use count other than -1 and 0 leads to prompt 3.
            intent.putExtra("TAG", useCount == -1 ? 2 : 3);
            activity.startActivity(intent);
        }
    }
}
