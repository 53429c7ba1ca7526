/*
 * Shows a hardware health score as two digit images plus a rating word, and starts a four-step
 * cooling run that a message handler then drives. State is kept in the default SharedPreferences:
 * the saved score under "hp", an enabled flag under "ok" and a use counter under "use". A
 * timestamp is read and written through MainActivity. The static accessors take the activity as an
 * argument and reach its private fields and views, and the handler and click listener are built
 * with this activity. While that timestamp is under an hour old, the shown score is the saved one
 * minus one point per elapsed minute; otherwise an idle state with a random score is shown.
 */
package com.brivelin.tool.coolmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelin.tool.coolmasterwfy.R;

import unnamed.CommonUtil;
import unnamed.CoolingHandler;
import unnamed.DeviceInfo;
import unnamed.HardwareClickListener;
import unnamed.ToastUtil;

/**
 * 用于降温手机
 * 
 */
public class HardwareActivity extends MyActivity {

	/**
	 * Static caches shared by every instance, filled once by initViews: ringDrawables holds three
	 * frames, numberDrawables is indexed by digit 0-9, and in promptDrawables index 0 is the off
	 * image and index 1 the on image.
	 */
	public static Drawable[] ringDrawables;
	public static Drawable[] numberDrawables;
	public static Drawable[] promptDrawables;
	private Button helpButton;
	private View ringView;
	private TextView titleText;
	private View digitView1;
	private View digitView2;
	private TextView stateText;
	private TextView promptStateText;
	private View[] promptViews;
	private TextView[] promptTexts;
	private Button hardwareButton;
	/**
	 * Built in onCreate before the views are bound; startCooling posts message 0 to it.
	 */
	public Handler handler;
	/** 降温过程中步 */
	private int progress;
	/** 进度条更新时间 */
	private long progressTime;
	/**
	 * Score currently shown; startScore is the value drawn when a cooling run begins.
	 */
	private int health;
	private int startScore;
	/**
	 * Set true by startCooling and otherwise changed only through setRunning; while true, back
	 * presses are refused and onResume leaves the score alone.
	 */
	private boolean running;
	private final String titleLabel = "当前硬件健康指数:";
	private final String coolingWarning = "正在降温中，请勿关闭!";
	private final String enabledText = "已开启硬件降温";
	private final String afterEnableText = "开启硬件降温后";
	private final String enablingText = "正在开启硬件降温";
	private final String[] stepLabels = { "正在调控硬件功率：", "正在降低CPU温度：", "正在降低端口温度：", "正在降低主板温度：" };
	/**
	 * Four values, the same count as stepLabels and the prompt rows; handed out through
	 * getThresholds.
	 */
	private final int[] thresholds = new int[] { 15, 40, 60, 100 };
	private final long checkInterval = 1000 * 10;
	private final int promptColor = 0xFFFAEA59;
	private final int normalColor = 0xFFFFFFFF;

	
	/**
	 * Falls back to 98 when no score has been saved yet.
	 */
	public static int getSavedHealth(Context context) {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(context);
		return p.getInt("hp", 98);
	}

	public static long getProgressTime(HardwareActivity hardwareActivity) {
		return hardwareActivity.progressTime;
	}

	
	/**
	 * Resizes only on screens at least 720 wide and 1000 high; the ring becomes a square three
	 * quarters of the screen width, e.g. 1080x1920 gives 810 px with 96 px top and bottom margins.
	 * The ring's parent must be a LinearLayout for these params to apply.
	 */
	private void adjustRingLayout() {
		if (DeviceInfo.screenWidth < 720 || DeviceInfo.screenHeight < 1000)
			return;

		RelativeLayout ringLayout = (RelativeLayout) findViewById(R.id.rlyt_ring);
		int size = DeviceInfo.screenWidth * 240 / 320;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.topMargin = DeviceInfo.screenHeight / 20;
		params.bottomMargin = DeviceInfo.screenHeight / 20;
		ringLayout.setLayoutParams(params);
	}

	
	/**
	 * Needs initViews to have run first; the score must lie in 0..99, because the tens and units
	 * digits index the ten-entry numberDrawables, e.g. 34 shows 3 and 4.
	 */
	private void updateDigits(int score) {
		int tens = score / 10;
		int units = score % 10;

		digitView1.setBackgroundDrawable(numberDrawables[tens]);
		digitView2.setBackgroundDrawable(numberDrawables[units]);
		// Bands are below 30, 30-59, 60-79, 80-89, and 90 or above.
		if (score < 30) {
			stateText.setText("（危险）");
		} else if (score < 60) {
			stateText.setText("（很差）");
		} else if (score < 80) {
			stateText.setText("（一般）");
		} else if (score < 90) {
			stateText.setText("（良好）");
		} else {
			stateText.setText("（优秀）");
		}
	}

	
	/**
	 * 保存每一次降温过后的剩余健康值
	 * @param context
	 * @param hp
	 */
	public static void saveHealth(Context context, int hp) {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(context);
		// commit writes synchronously on the calling thread.
		p.edit().putInt("hp", hp).commit();
	}

	
	/**
	 * 保存当前是否开启降温
	 * @param context
	 * @param enabled
	 */
	public static void saveCoolingEnabled(Context context,
			boolean enabled) {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(context);
		p.edit().putBoolean("ok", enabled).commit();
	}

	
	/**
	 * This setter and the ones after it let code holding the activity change its private progress,
	 * time and running fields.
	 */
	public static void setProgress(HardwareActivity hardwareActivity, int progress) {
		hardwareActivity.progress = progress;
	}

	
	public static void setProgressTime(HardwareActivity hardwareActivity,
			long time) {
		hardwareActivity.progressTime = time;
	}

	
	public static void setRunning(HardwareActivity hardwareActivity,
			boolean running) {
		hardwareActivity.running = running;
	}

	
	public static int getProgress(HardwareActivity hardwareActivity) {
		return hardwareActivity.progress;
	}

	
	private void initHandler() {
		// The handler is given this activity, so it can reach the fields and views through the
		// static accessors.
		handler = new CoolingHandler(HardwareActivity.this);
	}

	
	public static void refreshDigits(HardwareActivity hardwareActivity,
			int hp) {
		hardwareActivity.updateDigits(hp);
	}

	
	public static boolean isCoolingEnabled(Context context) {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(context);
		return p.getBoolean("ok", false);
	}


	
	public static View getRingView(HardwareActivity hardwareActivity) {
		return hardwareActivity.ringView;
	}

	
	private void initViews() {
		// Null checks mean the resources load only on the first creation in a process; later
		// instances reuse the same Drawable objects.
		if (ringDrawables == null) {
			ringDrawables = new Drawable[3];
			ringDrawables[0] = getResources()
					.getDrawable(R.drawable.ic_ring_0);
			ringDrawables[1] = getResources()
					.getDrawable(R.drawable.ic_ring_1);
			ringDrawables[2] = getResources()
					.getDrawable(R.drawable.ic_ring_2);
		}

		if (numberDrawables == null) {
			numberDrawables = new Drawable[10];
			numberDrawables[0] = getResources().getDrawable(
					R.drawable.num_hardware_0);
			numberDrawables[1] = getResources().getDrawable(
					R.drawable.num_hardware_1);
			numberDrawables[2] = getResources().getDrawable(
					R.drawable.num_hardware_2);
			numberDrawables[3] = getResources().getDrawable(
					R.drawable.num_hardware_3);
			numberDrawables[4] = getResources().getDrawable(
					R.drawable.num_hardware_4);
			numberDrawables[5] = getResources().getDrawable(
					R.drawable.num_hardware_5);
			numberDrawables[6] = getResources().getDrawable(
					R.drawable.num_hardware_6);
			numberDrawables[7] = getResources().getDrawable(
					R.drawable.num_hardware_7);
			numberDrawables[8] = getResources().getDrawable(
					R.drawable.num_hardware_8);
			numberDrawables[9] = getResources().getDrawable(
					R.drawable.num_hardware_9);
		}

		if (promptDrawables == null) {
			promptDrawables = new Drawable[2];
			promptDrawables[0] = getResources().getDrawable(
					R.drawable.ic_prompt_off);
			promptDrawables[1] = getResources().getDrawable(
					R.drawable.ic_prompt_on);
		}

		helpButton = (Button) findViewById(R.id.btn_help);
		helpButton.setVisibility(View.GONE);
		
		ringView = findViewById(R.id.v_ring);
		titleText = (TextView) findViewById(R.id.tv_hardware);
		titleText.setText(titleLabel);
		digitView1 = findViewById(R.id.v_hardware_num_1);
		digitView2 = findViewById(R.id.v_hardware_num_2);
		stateText = (TextView) findViewById(R.id.tv_hardware_state);
		promptStateText = (TextView) findViewById(R.id.tv_prompt_state);

		promptViews = new View[4];
		promptViews[0] = findViewById(R.id.v_prompt_1);
		promptViews[1] = findViewById(R.id.v_prompt_2);
		promptViews[2] = findViewById(R.id.v_prompt_3);
		promptViews[3] = findViewById(R.id.v_prompt_4);
		promptTexts = new TextView[4];
		promptTexts[0] = (TextView) findViewById(R.id.tv_prompt_1);
		promptTexts[1] = (TextView) findViewById(R.id.tv_prompt_2);
		promptTexts[2] = (TextView) findViewById(R.id.tv_prompt_3);
		promptTexts[3] = (TextView) findViewById(R.id.tv_prompt_4);


		hardwareButton = (Button) findViewById(R.id.btn_hardware);
		hardwareButton.setOnClickListener(new HardwareClickListener(
				HardwareActivity.this));

		// A value above zero marks an enabled period that started at that time; zero means none.
		long hardwareTime = MainActivity.getHardwareTime(context);
		if (hardwareTime > 0) {
			long period = System.currentTimeMillis() - hardwareTime;
			if (period < 60 * 60 * 1000) {
				// Loses one point per elapsed minute: 25 minutes is 1,500,000 ms, times 60 divided
				// by 3,600,000 gives 25, so a default saved 98 shows 73. The math stays in long
				// until the final cast.
				int minusHp = (int) (period * 60 / (60 * 60 * 1000));
				health = getSavedHealth(context) - minusHp;
				promptStateText.setText(enabledText);
				// All four prompt rows are lit and coloured to show cooling as enabled.
				for (int i = 0; i < 4; i ++) {
					promptViews[i].setBackgroundDrawable(promptDrawables[1]);
					promptTexts[i].setTextColor(promptColor);
				}
				updateDigits(health);
			} else {
				// After an hour the enabled period has lapsed and the idle state replaces it.
				showIdleState();
			}
		} else {
			showIdleState();
		}
	}

	
	/**
	 * Stores -1 so that the next incrementUseCount leaves the counter at 0.
	 */
	public static void resetUseCount(Context context) {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(context);
		p.edit().putInt("use", -1).commit();
	}

	
	public static void setHealth(HardwareActivity hardwareActivity,
			int health) {
		hardwareActivity.health = health;
	}

	public static int getStartScore(HardwareActivity hardwareActivity) {
		return hardwareActivity.startScore;
	}

	
	/**
	 * Disables the button so a second run cannot start, and clears the MainActivity timestamp so
	 * the per-minute decay in initViews and onResume stops applying. It resets the prompt rows and
	 * the step counters, then hands control to the handler.
	 */
	private void startCooling() {
		running = true;
		hardwareButton.setEnabled(false);

		// 中断计时
		MainActivity.saveHardwareTime(context, 0);

		for (int i = 0; i < 4; i++) {
			promptViews[i].setBackgroundDrawable(promptDrawables[0]);
			promptTexts[i].setTextColor(normalColor);
		}

		promptStateText.setText(enablingText);
		titleText.setText(stepLabels[0]);

		// Starting score drawn from CommonUtil.randomBetween with bounds 96 and 99.
		startScore = CommonUtil.randomBetween(96, 99);
		progressTime = 0;
		progress = 0;
		// Message 0 starts the sequence; progress and progressTime must already be zero here.
		handler.sendEmptyMessage(0);
	}

	public static void incrementUseCount(Context context) {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A missing counter reads as 0, so the first call stores 1.
		int count = p.getInt("use", 0);
		count += 1;
		p.edit().putInt("use", count).commit();
	}

	
	public static int getUseCount(Context context) {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(context);
		return p.getInt("use", 0);
	}

	
	public static int getHealth(HardwareActivity hardwareActivity) {
		return hardwareActivity.health;
	}

	
	/**
	 * Clears the timestamp so later resumes skip the decay, turns every prompt row off, and shows
	 * a random score between 28 and 35, which falls in the lowest two bands.
	 */
	private void showIdleState() {
		MainActivity.saveHardwareTime(context, 0);
		promptStateText.setText(afterEnableText);
		for (int i = 0; i < 4; i++) {
			promptViews[i].setBackgroundDrawable(promptDrawables[0]);
			promptTexts[i].setTextColor(normalColor);
		}
		health = CommonUtil.randomBetween(28, 35);
		updateDigits(health);
	}

	/**
	 * These getters return the activity's own arrays, not copies, so any change a caller makes
	 * shows on screen or in later steps.
	 */
	public static int[] getThresholds(HardwareActivity hardwareActivity) {
		return hardwareActivity.thresholds;
	}

	public static int getPromptColor(HardwareActivity hardwareActivity) {
		return hardwareActivity.promptColor;
	}

	public static View[] getPromptViews(HardwareActivity hardwareActivity) {
		return hardwareActivity.promptViews;
	}

	public static TextView[] getPromptTexts(HardwareActivity hardwareActivity) {
		return hardwareActivity.promptTexts;
	}

	
	public static TextView getTitleText(HardwareActivity hardwareActivity) {
		return hardwareActivity.titleText;
	}

	public static String[] getStepLabels(HardwareActivity hardwareActivity) {
		return hardwareActivity.stepLabels;
	}

	
	public static TextView getPromptStateText(
			HardwareActivity hardwareActivity) {
		return hardwareActivity.promptStateText;
	}

	
	public static Button getHardwareButton(HardwareActivity hardwareActivity) {
		return hardwareActivity.hardwareButton;
	}

	
	public static void callStartCooling(HardwareActivity hardwareActivity) {
		hardwareActivity.startCooling();
	}

	@Override
	public void onBackPressed() {
        // While a run is active, back only shows a warning toast instead of closing the screen.
        if (running) {
			ToastUtil.show(context, coolingWarning);
		} else {
			super.onBackPressed();
		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_hardware);

		// The handler is created before initViews wires the button, because a click leads to
		// startCooling, which posts to the handler.
		adjustRingLayout();
		initHandler();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, repeating the decay initViews already applied. Once the
		// hour has passed, recreate rebuilds the activity so initViews takes the idle path.
		if (!running) {
			long hardwareTime = MainActivity.getHardwareTime(context);
			if (hardwareTime > 0) {
				long period = System.currentTimeMillis() - hardwareTime;
				if (period >= 60 * 60 * 1000) {
					recreate();
				} else {
					int minusHp = (int) (period * 60 / (60 * 60 * 1000));
					health = getSavedHealth(context) - minusHp;

					updateDigits(health);
				}
			}
		}
	}

}
