/*
 * Opens HardwareActivity and then finishes the prompt, so the prompt is removed from the back
 * stack and is not returned to.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivelin.tool.coolmaster.HardwareActivity;
import com.brivelin.tool.coolmaster.PromptActivity;

public class PromptHardwareClickListener implements View.OnClickListener {
    final PromptActivity activity;

    public PromptHardwareClickListener(PromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.activity,
                HardwareActivity.class));
        activity.finish();
    }
}
