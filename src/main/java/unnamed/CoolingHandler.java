/*
 * Drives the hardware cooling animation on the main looper. Each message 0 advances the activity's
 * progress by one, redraws the ring and the health digits, and reposts itself every 100 ms until
 * progress reaches 100. Health moves one point per step toward the start score. When progress
 * equals a threshold, that step's prompt is marked done and the title shows the next step label.
 * At 100 it stops the run, re-enables the button, stores health and the hardware time, and opens
 * the prompt screen with TAG 1. All state lives in the activity and is reached through its static
 * accessors.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivelin.tool.coolmaster.HardwareActivity;
import com.brivelin.tool.coolmaster.MainActivity;
import com.brivelin.tool.coolmaster.PromptActivity;

/**
 * Runs the four steps of hardware cooling: message 0 moves the progress on by one until it
 * reaches 100.
 */
public class CoolingHandler extends Handler {
    /** Milliseconds between two steps. */
    private static final int STEP = 100;
    final HardwareActivity activity;

    public CoolingHandler(HardwareActivity activity) {
        // Bound to the main looper, so every view update below runs on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int progress = HardwareActivity.getProgress(activity) + 1;
        HardwareActivity.setProgress(activity, progress);
        HardwareActivity.setProgressTime(activity, System.currentTimeMillis());
        // The ring frame cycles through the drawables by progress modulo their count.
        HardwareActivity.getRingView(activity).setBackgroundDrawable(
                HardwareActivity.ringDrawables[progress % HardwareActivity.ringDrawables.length]);
        int startScore = HardwareActivity.getStartScore(activity);
        int health = HardwareActivity.getHealth(activity);
        // signum moves health one point toward startScore, or leaves it alone when they are equal.
        // For example, health 80 and start 83 give 81.
        health += Integer.signum(startScore - health);
        HardwareActivity.setHealth(activity, health);
        HardwareActivity.refreshDigits(activity, health);
        int[] thresholds = HardwareActivity.getThresholds(activity);
        String[] stepLabels = HardwareActivity.getStepLabels(activity);
        for (int i = 0; i < thresholds.length; i++) {
            if (progress == thresholds[i]) {
                HardwareActivity.getPromptViews(activity)[i].setBackgroundDrawable(HardwareActivity.promptDrawables[1]);
                HardwareActivity.getPromptTexts(activity)[i].setTextColor(HardwareActivity.getPromptColor(activity));
                // The last threshold has no following label, so this guard keeps the index inside
                // stepLabels.
                if (i + 1 < stepLabels.length) {
                    HardwareActivity.getTitleText(activity).setText(stepLabels[i + 1]);
                }
            }
        }
        if (progress < 100) {
            sendEmptyMessageDelayed(0, STEP);
            return;
        }
        HardwareActivity.setRunning(activity, false);
        HardwareActivity.getHardwareButton(activity).setEnabled(true);
        // Health is set straight to the start score even if the one-point steps did not reach it.
        HardwareActivity.setHealth(activity, startScore);
        HardwareActivity.saveHealth(activity, startScore);
        HardwareActivity.refreshDigits(activity, startScore);
        MainActivity.saveHardwareTime(activity, System.currentTimeMillis());
        HardwareActivity.getPromptStateText(activity).setText("已开启硬件降温");
        HardwareActivity.getTitleText(activity).setText("当前硬件健康指数:");
        Intent intent = new Intent(activity, PromptActivity.class);
        intent.putExtra("TAG", 1);
        activity.startActivity(intent);
    }
}
