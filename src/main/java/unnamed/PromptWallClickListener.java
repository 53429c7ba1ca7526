/*
 * Handles the prompt's main button, which unlocks hardware cooling with offer-wall points. Once
 * the prompt is confirmed, a click just finishes it. Before that, with a network, a balance of 50
 * or more points is charged 50, the text switches to a success message and the feature is saved as
 * enabled. With fewer points, the balance is toasted and the offer wall is opened.
 */
package unnamed;

import android.view.View;

import com.brivelin.tool.coolmaster.HardwareActivity;
import com.brivelin.tool.coolmaster.PromptActivity;

import app.offerwall.OWManager;

public class PromptWallClickListener implements View.OnClickListener {
    final PromptActivity activity;

    public PromptWallClickListener(PromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setConfirmed below is what turns the next click into a close.
        if (PromptActivity.isConfirmed(activity)) {
            activity.finish();
        } else if (CommonUtil.isNetworkAvailable(activity.activity, true)) {
            int points = OWManager.getInstance(activity.activity)
                    .queryPoints();
            if (points >= 50) {
                OWManager.getInstance(activity.activity).spendPoints(50);
                PromptActivity.setConfirmed(activity, true);
                PromptActivity.getMsgText1(activity).setText("恭喜您，已成功激活“");
                PromptActivity.getMsgText2(activity).setText("硬件降温");
                PromptActivity.getMsgText3(activity).setText("”功能");
                PromptActivity.getNextButton(activity).setText("我知道了");

                // Only the logged event name depends on AppState.updated and on whether
                // getUseCount returns -1.
                if (AppState.updated) {
                    if (HardwareActivity.getUseCount(activity) == -1) {
                        EventLogger
                                .log(activity, "onClickWallUpdateOK2");
                    } else {
                        EventLogger
                                .log(activity, "onClickWallUpdateOK");
                    }
                } else {
                    EventLogger.log(activity, "onClickWallOK");
                }

                // Stored only after the points were spent and the prompt was confirmed.
                HardwareActivity
                        .saveCoolingEnabled(activity.activity, true);
            } else {
                EventLogger.log(activity.activity, "onClickWallShow");
                ToastUtil.showLong(activity.activity, "当前积分" + points);
                OWManager.getInstance(activity.activity)
                        .showOfferWallActivity();
            }
        }
    }
}
