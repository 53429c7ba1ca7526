/*
 * Robolectric tests of the main screen: the battery temperature readout and its advice text, the
 * one-tap cooling run with its fan, process log and result prompt, and how the cooling effect
 * fades with the time saved in the preferences. Readings go in through battery() and come back as
 * the digits of temperature().
 */
package com.brivelin.tool.coolmaster;

import static com.brivelin.tool.coolmaster.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.brivelin.tool.coolmasterwfy.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void batteryTemperatureShowsItsDigitsAndTheAdviceOfItsBand() throws Exception {
        MainActivity activity = launch().get();
        // Each pair straddles a band edge: the lower value keeps advice i and the higher one moves
        // to advice i+1. The six bands are therefore below 200, 200 to 299, 300 to 399, 400 to
        // 499, 500 to 649, and 650 up.
        int[][] edges = { { 199, 200 }, { 299, 300 }, { 399, 400 }, { 499, 500 }, { 649, 650 } };
        String[] advice = { "温度较低，无需散热", "温度适中，可继续散热", "温度较高，请立即散热", "温度很高，请立即散热",
                "温度过高，急需散热", "温度极高，请立刻关机并取出电池" };
        for (int i = 0; i < edges.length; i++) {
            battery(edges[i][0]);
            assertEquals(String.valueOf(edges[i][0]), temperature(activity));
            assertEquals(advice[i], text(activity, R.id.tv_prompt));
            battery(edges[i][1]);
            assertEquals(advice[i + 1], text(activity, R.id.tv_prompt));
        }
        assertEquals("未开启散热功能", text(activity, R.id.tv_radiator));
    }

    @Test
    public void readingsOutsideTheRangeAreClamped() throws Exception {
        MainActivity activity = launch().get();
        // Readings below 0 show as 000 and readings above 800 show as 800.
        battery(-50);
        assertEquals("000", temperature(activity));
        battery(950);
        assertEquals("800", temperature(activity));
    }

    @Test
    public void oneTapCoolingRunsToItsEndAndASecondTapOnlySaysSo() throws Exception {
        // Two running processes are planted so the log checks below can show that the run logs
        // com.example.other but never android.process.media.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = "com.example.other";
        ActivityManager.RunningAppProcessInfo system = new ActivityManager.RunningAppProcessInfo();
        system.processName = "android.process.media";
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(other, system));
        MainActivity activity = launch().get();
        battery(400);
        click(activity, R.id.rlyt_temp);
        assertTrue(MainActivity.isRunning(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_fan).getVisibility());
        assertEquals("正在散热中...", text(activity, R.id.tv_radiator));

        // the fan's animation makes Robolectric's clock run a little late
        idle(MainActivity.getDuration(activity) * 2);
        assertFalse(MainActivity.isRunning(activity));
        int reduce = MainActivity.getReduceAmount(activity);
        int percent = MainActivity.getPercent(activity);
        // Worked case: at 400 with a 13 percent cut, reduce = 400 * 13 / 100 = 52, so the readout
        // shows 348 and the two digit views show 5 and 2.
        assertTrue(percent >= 12 && percent <= 15);
        assertEquals(400 * percent / 100, reduce);
        assertTrue(MainActivity.getStartTime(activity) > 0);
        assertEquals("已开启散热功能", text(activity, R.id.tv_radiator));
        assertEquals(String.valueOf(400 - reduce), temperature(activity));
        assertEquals("" + reduce / 10 % 10 + reduce % 10, digits(activity, MainActivity.getNumDrawables(activity),
                R.id.v_prompt_num_1, R.id.v_prompt_num_2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlyt_temp).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.v_fan).getVisibility());
        PromptActivity prompt = next(activity, PromptActivity.class);
        assertEquals("立即启动", text(prompt, R.id.btn_next));
        // The process log is polled with await rather than read once, before the absence of the
        // system process is checked.
        await(() -> ShadowLog.getLogsForTag(MainActivity.TAG).stream()
                .anyMatch(l -> l.msg.endsWith("com.example.other")));
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream().noneMatch(l -> l.msg.endsWith("android.process.media")));

        // A second tap while the effect lasts only shows a toast and starts no new run.
        click(activity, R.id.rlyt_temp);
        assertEquals("已开启散热功能！", toast());
        assertFalse(MainActivity.isRunning(activity));
    }

    @Test
    public void backIsRefusedDuringTheRun() throws Exception {
        MainActivity activity = launch().get();
        click(activity, R.id.rlyt_temp);
        activity.onBackPressed();
        assertEquals("正在散热中，请勿关闭!", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void coolingFadesOverFiveMinutes() throws Exception {
        // Worked case: a 20 percent cut started 157 seconds ago takes 400 down to 364, leaving 36
        // of the 80 off. Past five minutes the reading is back to full, and the start time and
        // percent reset to 0 and 100.
        prefs().edit().putInt("VERSION_CODE", 2).putLong("time", System.currentTimeMillis() - 157000)
                .putInt("percent", 20).commit();
        MainActivity activity = launch().get();
        battery(400);
        assertEquals("364", temperature(activity));
        assertEquals("已开启散热功能", text(activity, R.id.tv_radiator));

        prefs().edit().putLong("time", System.currentTimeMillis() - 301000).commit();
        battery(400);
        assertEquals("400", temperature(activity));
        assertEquals("未开启散热功能", text(activity, R.id.tv_radiator));
        assertEquals(0, MainActivity.getStartTime(activity));
        assertEquals(100, MainActivity.getPercent(activity));
    }
}
