/*
 * Animates one cooling run on the main screen from the main looper. Each message 0 adds 100 ms to
 * the progress, capped at the run's duration. It then shows the share of the reduce amount cooled
 * so far in two prompt digits, along with the lowered temperature. It reposts itself until
 * progress reaches duration. Then it hides the fan, restores the temperature panel and radiator,
 * stores the start time and percent, and clears the running flag. If no hardware cooling time is
 * stored yet, it opens the prompt screen with TAG 0.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.brivelin.tool.coolmaster.MainActivity;
import com.brivelin.tool.coolmaster.PromptActivity;

/**
 * Runs one cooling run on the main screen: message 0 steps it until its duration has passed.
 */
public class MainHandler extends Handler {
    /** Milliseconds between two steps. */
    private static final int STEP = 100;
    final MainActivity activity;

    public MainHandler(MainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int duration = MainActivity.getDuration(activity);
        // The cap makes the last step land exactly on duration, so the progress < duration check
        // below ends the run.
        int progress = Math.min(MainActivity.getProgress(activity) + STEP, duration);
        MainActivity.setProgress(activity, progress);
        // the amount cooled so far, in tenths of a degree like the temperature
        int cooled = (int) ((long) MainActivity.getReduceAmount(activity) * progress / duration);
        MainActivity.setCooledAmount(activity, cooled);
        Drawable[] numDrawables = MainActivity.getNumDrawables(activity);
        // Tens digit, then units digit of cooled: 25 shows 2 and 5.
        MainActivity.getPromptNum1View(activity).setBackgroundDrawable(numDrawables[cooled / 10 % 10]);
        MainActivity.getPromptNum2View(activity).setBackgroundDrawable(numDrawables[cooled % 10]);
        MainActivity.showTemperature(activity, MainActivity.getStartTemp(activity) - cooled, 0);
        if (progress < duration) {
            sendEmptyMessageDelayed(0, STEP);
            return;
        }
        View fanView = MainActivity.getFanView(activity);
        fanView.clearAnimation();
        fanView.setVisibility(View.INVISIBLE);
        MainActivity.getTempLayout(activity).setVisibility(View.VISIBLE);
        MainActivity.getTempLayout(activity).setEnabled(true);
        MainActivity.getRadiatorView(activity).setBackgroundDrawable(MainActivity.getRadiatorDrawables(activity)[2]);
        MainActivity.getRadiatorText(activity).setText("已开启散热功能");
        MainActivity.saveStartTime(activity, System.currentTimeMillis());
        MainActivity.savePercent(activity, MainActivity.getCoolPercent(activity));
        MainActivity.setRunning(activity, false);
        if (MainActivity.getHardwareTime(activity) == 0) {
            Intent intent = new Intent(activity, PromptActivity.class);
            intent.putExtra("TAG", 0);
            activity.startActivity(intent);
        }
    }
}
