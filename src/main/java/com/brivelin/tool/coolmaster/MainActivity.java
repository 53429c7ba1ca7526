/*
 * Drives the main cooling screen: it shows a three-digit temperature built from digit images, runs
 * a timed cooling pass, and keeps cooling state across launches in default shared preferences
 * under "time", "percent", "hardware" and "VERSION_CODE". onCreate sets up the offer wall and
 * config, clears saved state after a version rise, schedules an update check from the second
 * launch on, then builds the handler and views. onResume redraws the temperature from the saved
 * start time and re-registers the battery receiver that onPause removes. startCooling fills the
 * run fields and sends message 0 to the handler, and static accessors expose this instance's
 * fields and views to other classes that are handed the activity.
 */
package com.brivelin.tool.coolmaster;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelin.tool.coolmasterwfy.R;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BatteryReceiver;
import unnamed.CommonUtil;
import unnamed.DeviceInfo;
import unnamed.LogUtil;
import unnamed.MainHandler;
import unnamed.MainHardwareClickListener;
import unnamed.ProcessKillerThread;
import unnamed.RadiatorClickListener;
import unnamed.ToastUtil;
import unnamed.UpdateCheckTask;

import app.offerwall.CommonManager;
import app.offerwall.OWManager;

public class MainActivity extends MyActivity {

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Shared by all instances; each initViews call resets it to 300, and both the decay drawn in
     * onResume and a new run in startCooling start from it.
     */
    public static int batteryTemp;
    public Handler handler;
    private RelativeLayout tempLayout;
    private View hundredsView;
    private View tensView;
    private View unitsView;
    private TextView promptText;
    private View promptNum1View;
    private View promptNum2View;
    private View fanView;
    private TextView radiatorText;
    private View radiatorView;
    private Drawable[] numDrawables;
    private Drawable[] radiatorDrawables;
    private Button helpButton;
    private LinearLayout promptLayout;
    private Button hardwareButton;
    /**
     * Run state written by startCooling and then read or advanced only through the static
     * accessors: progress and cooledAmount start at 0, reduceAmount is what is taken off
     * startTemp, and coolingDuration is in milliseconds.
     */
    private int progress;
    private int cooledAmount;
    private int coolingDuration;
    private int startTemp;
    private int reduceAmount;
    /**
     * True from startCooling until cleared through setRunning; while true the back key is blocked
     * and showTemperature leaves the prompt text alone.
     */
    private boolean running;
    private BatteryReceiver batteryReceiver;
    private int coolPercent;

    /**
     * Returns true only on the "brivelin" channel and only when the stored version code is lower
     * than the installed one. The current code is written back on every call, so a second call in
     * the same version returns false; a fresh install reads 0 and counts as updated when the
     * version code is positive. Any exception, such as a failed package lookup, yields false.
     */
    public static boolean isVersionUpdated(Context context) {
        boolean flag = false;
        try {
            if (AppConfig.channel.equals("brivelin")) {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                int currentVersionCode = packageInfo.versionCode;
                SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
                int savedVersionCode = defaultSp.getInt("VERSION_CODE", 0);
                defaultSp.edit().putInt("VERSION_CODE", currentVersionCode).commit();
                if (savedVersionCode < currentVersionCode) {
                    LogUtil.log(TAG, "version update");
                    flag = true;
                } else {
                    LogUtil.log(TAG, "version new");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Start of the current cooling period in milliseconds, compared with System.currentTimeMillis
     * in onResume; 0 means no period is active.
     */
    public static long getStartTime(Context context) {
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSp.getLong("time", 0);
    }

    public static void saveStartTime(Context context, long startTime) {
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
        defaultSp.edit().putLong("time", startTime).commit();
    }

    /**
     * Percentage stored for the current cooling period, 0 when never saved; onResume scales the
     * drawn reduction by it.
     */
    public static int getPercent(Context context) {
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSp.getInt("percent", 0);
    }

    public static void savePercent(Context context, int percent) {
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
        defaultSp.edit().putInt("percent", percent).commit();
    }

    /**
     * Time hardware cooling was switched on, in milliseconds; 0 means off, and onResume clears it
     * once an hour has passed.
     */
    public static long getHardwareTime(Context context) {
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSp.getLong("hardware", 0);
    }

    public static void saveHardwareTime(Context context, long hardwareTime) {
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
        defaultSp.edit().putLong("hardware", hardwareTime).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DeviceInfo.collectDeviceInfo(this);
        CommonManager commonManager = CommonManager.getInstance(this);
        commonManager.init("YOUR_APP_ID", "YOUR_APP_SECRET");
        OWManager owManager = OWManager.getInstance(this);
        owManager.initOfferWall();

        // AppConfig.init runs before isVersionUpdated, which reads AppConfig.channel.
        AppConfig.init(this);
        // After a version rise, hardware cooling is switched off with its use count reset and both
        // saved times are zeroed, so no cooling period carries over.
        if (isVersionUpdated(this)) {
            AppState.updated = true;
            if (HardwareActivity.isCoolingEnabled(this)) {
                HardwareActivity.saveCoolingEnabled(this, false);
                HardwareActivity.resetUseCount(this);
            }
            saveStartTime(this, 0);
            saveHardwareTime(this, 0);
        }
        // The first launch only stores index 1; every later launch posts an UpdateCheckTask to the
        // main thread's queue, so it runs after onCreate returns.
        SharedPreferences update_sp = getSharedPreferences("update", Context.MODE_PRIVATE);
        int currentIndex = update_sp.getInt("index", 0);
        if (currentIndex == 1) {
            new Handler().post(new UpdateCheckTask(MainActivity.this));
        } else {
            SharedPreferences.Editor editor = update_sp.edit();
            editor.putInt("index", 1);
            editor.commit();
        }
        initPlaceholder();
        // The handler must exist before startCooling sends message 0 to it.
        initHandler();
        initViews();
    }

    private void initPlaceholder() {
    }

    private void initHandler() {
        handler = new MainHandler(this);
    }

    private void initViews() {
        /**
         * 加载图片资源
         */
        numDrawables = new Drawable[10];
        // Index i holds the image for digit i, so showTemperature indexes by digit value.
        numDrawables[0] = getResources().getDrawable(R.drawable.num_0);
        numDrawables[1] = getResources().getDrawable(R.drawable.num_1);
        numDrawables[2] = getResources().getDrawable(R.drawable.num_2);
        numDrawables[3] = getResources().getDrawable(R.drawable.num_3);
        numDrawables[4] = getResources().getDrawable(R.drawable.num_4);
        numDrawables[5] = getResources().getDrawable(R.drawable.num_5);
        numDrawables[6] = getResources().getDrawable(R.drawable.num_6);
        numDrawables[7] = getResources().getDrawable(R.drawable.num_7);
        numDrawables[8] = getResources().getDrawable(R.drawable.num_8);
        numDrawables[9] = getResources().getDrawable(R.drawable.num_9);

        // Index 0 is used for the off state and 2 for an active cooling period.
        radiatorDrawables = new Drawable[3];
        radiatorDrawables[0] = getResources().getDrawable(R.drawable.ic_radiator_0);
        radiatorDrawables[1] = getResources().getDrawable(R.drawable.ic_radiator_1);
        radiatorDrawables[2] = getResources().getDrawable(R.drawable.ic_radiator_2);

        helpButton = (Button) findViewById(R.id.btn_help);
        helpButton.setVisibility(View.GONE);

        radiatorView = findViewById(R.id.v_radiator);
        radiatorText = (TextView) findViewById(R.id.tv_radiator);

        fanView = findViewById(R.id.v_fan);
        fanView.setVisibility(View.INVISIBLE);

        tempLayout = (RelativeLayout) findViewById(R.id.rlyt_temp);
        tempLayout.setOnClickListener(new RadiatorClickListener(MainActivity.this));

        hundredsView = findViewById(R.id.v_num_1);
        tensView = findViewById(R.id.v_num_2);
        unitsView = findViewById(R.id.v_num_3);
        promptText = (TextView) findViewById(R.id.tv_prompt);
        promptLayout = (LinearLayout) findViewById(R.id.llyt_prompt_num);
        promptLayout.setVisibility(View.GONE);
        promptNum1View = findViewById(R.id.v_prompt_num_1);
        promptNum2View = findViewById(R.id.v_prompt_num_2);

        hardwareButton = (Button) findViewById(R.id.btn_hardware);
        hardwareButton.setOnClickListener(new MainHardwareClickListener(MainActivity.this));
        // Set before any battery broadcast can arrive, since the receiver is only registered in
        // onResume.
        batteryTemp = 300;
        long startTime = getStartTime(MainActivity.this);
        // With a saved start time a period is still running, so the digits are left for onResume
        // to draw with the decayed value and the prompt says whether hardware cooling is on too.
        if (startTime > 0) {
            if (getHardwareTime(MainActivity.this) > 0) {
                promptText.setText("已开启散热功能，无需重新开启");
            } else {
                promptText.setText("未开启硬件散热，可进一步散热");
            }
            radiatorView.setBackgroundDrawable(radiatorDrawables[2]);
            radiatorText.setText("已开启散热功能");
        } else {
            showTemperature(batteryTemp, 0);
            radiatorView.setBackgroundDrawable(radiatorDrawables[0]);
            radiatorText.setText("未开启散热功能");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The period lasts 10 minutes (600000 ms) while hardware cooling is on, otherwise 5
        // minutes (300000 ms).
        long startTime = getStartTime(MainActivity.this);
        if (startTime > 0) {
            long scheduleTime = 0;
            if (getHardwareTime(MainActivity.this) > 0) {
                scheduleTime = 600000L;
            } else {
                scheduleTime = 300000L;
            }
            long duration = System.currentTimeMillis() - startTime;
            // Once the period has elapsed the whole cooling state is cleared and the raw
            // temperature is drawn again.
            if (duration >= scheduleTime) {
                clearCoolingState();
            } else {
                // the cooling effect fades as the remaining time runs out
                float decreasePercent = (scheduleTime - duration) * getPercent(MainActivity.this) / scheduleTime;
                float percent = 100 - decreasePercent;
                int temp = (int) (batteryTemp * percent / 100);
                showTemperature(temp, 0);
            }
        }
        long hardwareTime = getHardwareTime(MainActivity.this);
        if (hardwareTime > 0) {
            // Hardware cooling lapses after one hour (3600 * 1000 ms); this check runs after the
            // temperature step, so that step still used the 10-minute period on this resume.
            if (System.currentTimeMillis() - hardwareTime >= 3600 * 1000) {
                saveHardwareTime(MainActivity.this, 0);
            }
        }
        // The receiver is created once and registered on every resume; onPause unregisters it, so
        // the two calls must stay paired.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver(this);
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * Returns screen and saved state to no cooling: a start time of 0 turns off the onResume
     * decay, and percent is stored as 100.
     */
    private void clearCoolingState() {
        radiatorView.setBackgroundDrawable(radiatorDrawables[0]);
        radiatorText.setText("未开启散热功能");
        promptLayout.setVisibility(View.GONE);
        saveStartTime(MainActivity.this, 0);
        savePercent(MainActivity.this, 100);
        showTemperature(batteryTemp, 0);
    }

    /**
     * 显示温度
     * 
     * @param temp
     */
    private void showTemperature(int temp, long time) {
        // Splits temp into decimal digits, e.g. 264 gives 2, 6 and 4; temp must stay within 0 to
        // 999 for every digit to index numDrawables.
        int hundreds = temp / 100;
        int tens = temp / 10 % 10;
        int units = temp % 10;
        hundredsView.setBackgroundDrawable(numDrawables[hundreds]);
        tensView.setBackgroundDrawable(numDrawables[tens]);
        unitsView.setBackgroundDrawable(numDrawables[units]);
        // The prompt is only rewritten when no run is active and no period is saved; the bounds
        // 200, 300, 400, 500 and 650 are each exclusive.
        if (!running && getStartTime(this) == 0) {
            if (temp < 200) {
                promptText.setText("温度较低，无需散热");
            } else if (temp < 300) {
                promptText.setText("温度适中，可继续散热");
            } else if (temp < 400) {
                promptText.setText("温度较高，请立即散热");
            } else if (temp < 500) {
                promptText.setText("温度很高，请立即散热");
            } else if (temp < 650) {
                promptText.setText("温度过高，急需散热");
            } else {
                promptText.setText("温度极高，请立刻关机并取出电池");
            }
        }
    }

    /**
     * Bounds passed to CommonUtil.randomBetween for the cooling percentage: 12 to 15 normally, 20
     * to 24 while hardware cooling is on.
     */
    private final int normalMinPercent = 12;
    private final int normalMaxPercent = 15;
    private final int hardwareMinPercent = 20;
    private final int hardwareMaxPercent = 24;
    private final String busyMessage = "正在散热中，请勿关闭!";

    /**
     * Lets classes outside this one, given the activity, start a run.
     */
    public static void startCoolingFrom(final MainActivity activity) {
        activity.startCooling();
    }

    /**
     * Sets up one run, e.g. startTemp 300 with percent 15 gives reduceAmount 45 and
     * coolingDuration 45 * 20 + 7000 = 7900 ms. The temperature tap target is disabled and hidden,
     * a spinning fan takes its place, the prompt digits start at 00, then message 0 goes to the
     * handler and a ProcessKillerThread is started.
     */
    private void startCooling() {
        running = true;
        tempLayout.setEnabled(false);
        startTemp = batteryTemp;
        int percent = 0;
        if (getHardwareTime(MainActivity.this) > 0) {
            percent = CommonUtil.randomBetween(hardwareMinPercent, hardwareMaxPercent);
        } else {
            percent = CommonUtil.randomBetween(normalMinPercent, normalMaxPercent);
        }
        coolPercent = percent;
        reduceAmount = startTemp * percent / 100;
        coolingDuration = reduceAmount * 20 + 7000;
        progress = 0;
        cooledAmount = 0;
        tempLayout.setVisibility(View.GONE);
        fanView.setVisibility(View.VISIBLE);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 800 ms at constant speed, repeating until the animation is cleared.
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        fanView.startAnimation(rotateAnimation);
        radiatorText.setText("正在散热中...");
        promptText.setText("已为您的手机累计散热：");
        promptNum1View.setBackgroundDrawable(numDrawables[0]);
        promptNum2View.setBackgroundDrawable(numDrawables[0]);
        promptLayout.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(0);
        new ProcessKillerThread(MainActivity.this).start();
    }

    @Override
    public void onBackPressed() {
        // While a run is active the back key only shows a toast.
        if (running) {
            ToastUtil.show(activity, busyMessage);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * These static accessors do no checks; the view and drawable getters return null unless
     * initViews has already run on the given activity.
     */
    public static int getDuration(MainActivity activity) {
        return activity.coolingDuration;
    }

    public static int getProgress(MainActivity activity) {
        return activity.progress;
    }

    public static void setProgress(MainActivity activity, int progress) {
        activity.progress = progress;
    }

    public static int getCooledAmount(MainActivity activity) {
        return activity.cooledAmount;
    }

    public static void setCooledAmount(MainActivity activity, int amount) {
        activity.cooledAmount = amount;
    }

    public static int getReduceAmount(MainActivity activity) {
        return activity.reduceAmount;
    }

    public static boolean isRunning(MainActivity activity) {
        return activity.running;
    }

    public static void setRunning(MainActivity activity, boolean running) {
        activity.running = running;
    }

    public static Drawable[] getNumDrawables(MainActivity activity) {
        return activity.numDrawables;
    }

    public static Drawable[] getRadiatorDrawables(MainActivity activity) {
        return activity.radiatorDrawables;
    }

    public static View getPromptNum1View(MainActivity activity) {
        return activity.promptNum1View;
    }

    public static View getPromptNum2View(MainActivity activity) {
        return activity.promptNum2View;
    }

    public static View getRadiatorView(MainActivity activity) {
        return activity.radiatorView;
    }

    public static View getFanView(MainActivity activity) {
        return activity.fanView;
    }

    public static RelativeLayout getTempLayout(MainActivity activity) {
        return activity.tempLayout;
    }

    public static TextView getRadiatorText(MainActivity activity) {
        return activity.radiatorText;
    }

    /**
     * Lets outside classes redraw the digits and prompt through the private method.
     */
    public static void showTemperature(MainActivity activity, int temp, long time) {
        activity.showTemperature(temp, time);
    }

    public static int getStartTemp(MainActivity activity) {
        return activity.startTemp;
    }

    public static int getCoolPercent(MainActivity activity) {
        return activity.coolPercent;
    }

    /**
     * Lets outside code end the saved cooling period and restore the off state on screen.
     */
    public static void resetCooling(MainActivity activity) {
        activity.clearCoolingState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OWManager owManager = OWManager.getInstance(this);
        // 释放积分墙广告
        owManager.releaseOfferWall();
    }

}
