/*
 * Robolectric tests of the hardware-cooling screen reached from the main screen. They cover a full
 * run of its cooling steps, its gating by the stored use count and the ok flag, the refusal of
 * back and of re-entry during a run, and how the saved health score decays with the time since the
 * last run. State is set through the shared preferences before the screen opens and read back
 * through the static getters of HardwareActivity and MainActivity.
 */
package com.brivelin.tool.coolmaster;

import static com.brivelin.tool.coolmaster.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.brivelin.tool.coolmasterwfy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HardwareTest {

    /**
     * Storing VERSION_CODE 2 makes each launch a same-version return. VersionUpdateTest shows that
     * a stored 1 instead resets the use count, the ok flag and both cooling times on launch, which
     * would upset these tests.
     */
    @Before
    public void returningUser() {
        prefs().edit().putInt("VERSION_CODE", 2).commit();
    }

    /** The hardware screen, opened from the main screen's button. */
    static HardwareActivity openHardware() throws Exception {
        MainActivity main = launch().get();
        click(main, R.id.btn_hardware);
        return next(main, HardwareActivity.class);
    }

    /**
     * Reads back the two-digit health figure from the two number views, with
     * HardwareActivity.numberDrawables as the digit images.
     */
    static String health(HardwareActivity activity) {
        return digits(activity, HardwareActivity.numberDrawables, R.id.v_hardware_num_1, R.id.v_hardware_num_2);
    }

    @Test
    public void theFreeTrialRunsItsFourStepsAndCountsTheUse() throws Exception {
        HardwareActivity activity = openHardware();
        click(activity, R.id.btn_hardware);
        assertFalse(activity.findViewById(R.id.btn_hardware).isEnabled());
        assertEquals("正在开启硬件降温", text(activity, R.id.tv_prompt_state));
        // After idle(5000) the second step's label is showing, and after a further idle(20000) the
        // run has finished.
        idle(5000);
        assertEquals("正在降低端口温度：", text(activity, R.id.tv_hardware));
        idle(20000);

        // The finished run saves a score from 96 to 99 that equals the start score on screen. It
        // also stamps the hardware time that MainActivity reads.
        int score = HardwareActivity.getSavedHealth(app());
        assertEquals(HardwareActivity.getStartScore(activity), score);
        assertTrue(score >= 96 && score <= 99);
        assertEquals(String.valueOf(score), health(activity));
        assertTrue(MainActivity.getHardwareTime(app()) > 0);
        assertTrue(activity.findViewById(R.id.btn_hardware).isEnabled());
        assertEquals("已开启硬件降温", text(activity, R.id.tv_prompt_state));
        assertEquals("当前硬件健康指数:", text(activity, R.id.tv_hardware));
        // All four step labels end in the same highlight colour, and the fourth step's marker uses
        // the second prompt image.
        for (int id : new int[] { R.id.tv_prompt_1, R.id.tv_prompt_2, R.id.tv_prompt_3, R.id.tv_prompt_4 }) {
            assertEquals(0xFFFAEA59, ((android.widget.TextView) activity.findViewById(id)).getCurrentTextColor());
        }
        assertSame(HardwareActivity.promptDrawables[1], activity.findViewById(R.id.v_prompt_4).getBackground());
        PromptActivity prompt = next(activity, PromptActivity.class);
        assertEquals("恭喜您，已成功启动“", text(prompt, R.id.tv_msg_1));
        assertEquals(1, HardwareActivity.getUseCount(app()));
        click(prompt, R.id.btn_next);
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void onlyTheActivatedFeatureOrTheUnusedTrialRuns() throws Exception {
        // A use count of 1 means the free run is spent, so the tap only opens the prompt and
        // leaves the button enabled. A count of -1, the value an update leaves, gets a different
        // prompt and starts nothing. Setting ok to true lets the run go ahead even with the count
        // still at -1.
        prefs().edit().putInt("use", 1).commit();
        HardwareActivity activity = openHardware();
        click(activity, R.id.btn_hardware);
        assertTrue(activity.findViewById(R.id.btn_hardware).isEnabled());
        assertEquals("试用结束，免费获取", text(next(activity, PromptActivity.class), R.id.tv_msg_1));

        prefs().edit().putInt("use", -1).commit();
        click(activity, R.id.btn_hardware);
        assertEquals("已升级，请重新获取", text(next(activity, PromptActivity.class), R.id.tv_msg_1));
        assertEquals(0, MainActivity.getHardwareTime(app()));

        prefs().edit().putBoolean("ok", true).commit();
        click(activity, R.id.btn_hardware);
        assertFalse(activity.findViewById(R.id.btn_hardware).isEnabled());
        idle(20000);
        assertTrue(MainActivity.getHardwareTime(app()) > 0);
    }

    @Test
    public void theMainScreensHardwareButtonIsRefusedDuringACoolingRun() throws Exception {
        MainActivity main = launch().get();
        click(main, R.id.rlyt_temp);
        click(main, R.id.btn_hardware);
        assertEquals("正在散热中，请稍候...", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backIsRefusedDuringTheHardwareRun() throws Exception {
        HardwareActivity activity = openHardware();
        click(activity, R.id.btn_hardware);
        activity.onBackPressed();
        assertEquals("正在降温中，请勿关闭!", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void healthDecaysAMinuteAPointWithinTheHourThenGoesIdle() throws Exception {
        // Worked case: health 90, saved 30 minutes 5 seconds ago, loses one point a minute, so 90
        // - 30 = 60, rated 一般, and cooling still counts as on.
        prefs().edit().putInt("hp", 90).putLong("hardware", System.currentTimeMillis() - 30 * 60000 - 5000).commit();
        HardwareActivity activity = openHardware();
        assertEquals("60", health(activity));
        assertEquals("（一般）", text(activity, R.id.tv_hardware_state));
        assertEquals("已开启硬件降温", text(activity, R.id.tv_prompt_state));

        // Past 61 minutes the saved score no longer applies. The screen shows an idle figure from
        // 28 to 35, and the hardware time is cleared to 0.
        prefs().edit().putLong("hardware", System.currentTimeMillis() - 61 * 60000).commit();
        activity = openHardware();
        int idle = Integer.parseInt(health(activity));
        assertTrue(idle >= 28 && idle <= 35);
        assertEquals("开启硬件降温后", text(activity, R.id.tv_prompt_state));
        assertEquals(0, MainActivity.getHardwareTime(app()));
    }
}
