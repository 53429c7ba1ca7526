/*
 * Robolectric tests of what launch does with state saved under a version code. A stored 1 resets
 * the ok flag, sets the use count to -1, clears both cooling times and stores 2, while a stored 2
 * keeps all of them.
 */
package com.brivelin.tool.coolmaster;

import static com.brivelin.tool.coolmaster.AppHost.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    /**
     * Saves an activated feature, a use count of 3, and cooling and hardware runs started a minute
     * ago, under the given version code.
     */
    private void saveState(int versionCode) {
        long now = System.currentTimeMillis();
        prefs().edit().putInt("VERSION_CODE", versionCode).putBoolean("ok", true).putInt("use", 3)
                .putLong("time", now - 60000).putLong("hardware", now - 60000).commit();
    }

    @Test
    public void anUpdateDisablesThePaidFeatureAndClearsTheCoolingState() throws Exception {
        saveState(1);
        launch();
        assertFalse(HardwareActivity.isCoolingEnabled(app()));
        assertEquals(-1, HardwareActivity.getUseCount(app()));
        assertEquals(0, MainActivity.getStartTime(app()));
        assertEquals(0, MainActivity.getHardwareTime(app()));
        assertEquals(2, prefs().getInt("VERSION_CODE", 0));
    }

    @Test
    public void theSameVersionKeepsThem() throws Exception {
        saveState(2);
        launch();
        assertTrue(HardwareActivity.isCoolingEnabled(app()));
        assertEquals(3, HardwareActivity.getUseCount(app()));
        assertTrue(MainActivity.getStartTime(app()) > 0);
        assertTrue(MainActivity.getHardwareTime(app()) > 0);
    }
}
