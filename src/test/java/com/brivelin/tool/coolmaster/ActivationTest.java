/*
 * Robolectric tests of activating hardware cooling with offer-wall points after the free trial is
 * spent. Setup stores a version code and a use count of 1, opens the hardware screen, taps its
 * button and opens the prompt it started, which must offer activation. Each test then taps the
 * prompt button. With no points, it shows the balance and asks for the wall. With 50 points, it
 * spends them and enables the feature. With no network, it only shows a toast and changes nothing.
 */
package com.brivelin.tool.coolmaster;

import static com.brivelin.tool.coolmaster.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.brivelin.tool.coolmasterwfy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.offerwall.OWManager;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private HardwareActivity hardware;
    private PromptActivity prompt;

    /** The free trial is used: the hardware button asks for activation. */
    @Before
    public void afterTheFreeTrial() throws Exception {
        prefs().edit().putInt("VERSION_CODE", 2).putInt("use", 1).commit();
        hardware = HardwareTest.openHardware();
        click(hardware, R.id.btn_hardware);
        prompt = next(hardware, PromptActivity.class);
        assertEquals("获取积分激活", text(prompt, R.id.btn_next));
    }

    private boolean wallAskedFor() {
        // Any log under the OWManager tag counts as the wall having been requested.
        return !ShadowLog.getLogsForTag("OWManager").isEmpty();
    }

    @Test
    public void tooFewPointsShowTheBalanceAndTheWall() {
        click(prompt, R.id.btn_next);
        assertEquals("当前积分0", toast());
        assertTrue(wallAskedFor());
        assertFalse(HardwareActivity.isCoolingEnabled(app()));
    }

    @Test
    public void fiftyPointsActivateTheFeature() {
        OWManager.getInstance(app()).addPoints(50);
        click(prompt, R.id.btn_next);
        assertEquals(0, OWManager.getInstance(app()).queryPoints());
        assertEquals("恭喜您，已成功激活“ 硬件降温 ”功能",
                text(prompt, R.id.tv_msg_1) + " " + text(prompt, R.id.tv_msg_2) + " " + text(prompt, R.id.tv_msg_3));
        assertTrue(HardwareActivity.isCoolingEnabled(app()));
        click(prompt, R.id.btn_next);
        assertTrue(prompt.isFinishing());

        // Once the feature is enabled, a second tap starts a run instead of a prompt, so the
        // button is found disabled.
        click(hardware, R.id.btn_hardware);
        assertFalse(hardware.findViewById(R.id.btn_hardware).isEnabled());
    }

    @Test
    public void withoutANetworkOnlyTheNetworkToastShows() {
        OWManager.getInstance(app()).addPoints(50);
        // A null active network makes the device look offline to the app.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(prompt, R.id.btn_next);
        assertEquals("请检查网络连接是否正常", toast());
        assertEquals(50, OWManager.getInstance(app()).queryPoints());
        assertFalse(wallAskedFor());
        assertFalse(HardwareActivity.isCoolingEnabled(app()));
    }
}
