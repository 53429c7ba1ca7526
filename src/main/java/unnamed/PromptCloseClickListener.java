/*
 * Closes the prompt screen by finishing PromptActivity; the click has no other effect.
 */
package unnamed;

import android.view.View;

import com.brivelin.tool.coolmaster.PromptActivity;

public class PromptCloseClickListener implements View.OnClickListener {
    final PromptActivity activity;

    public PromptCloseClickListener(PromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
