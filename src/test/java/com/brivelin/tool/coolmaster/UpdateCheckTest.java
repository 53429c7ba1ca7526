/*
 * Robolectric tests of the update check made at launch, which UpdateAgent answers from the release
 * file named by a system property. Each test starts on Wi-Fi so the agent reaches its version
 * comparison. The property is cleared afterwards so that a later test sees no release.
 */
package com.brivelin.tool.coolmaster;

import static com.brivelin.tool.coolmaster.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void onWifi() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void noRelease() {
        System.clearProperty("coolmaster.update.release");
    }

    /**
     * Writes versionCode, versionName 1.2 and notes as UTF-8 into a temporary properties file,
     * which UpdateAgent loads, and points the system property at it.
     */
    private void latestRelease(int versionCode) throws Exception {
        File file = File.createTempFile("release", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), ("versionCode=" + versionCode + "\nversionName=1.2\nnotes=更快的降温\n")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("coolmaster.update.release", file.getPath());
    }

    /**
     * True once a line ending in 没有更新 is logged under MainActivity.TAG, the line that comes with
     * an equal release.
     */
    private boolean noUpdateLogged() {
        return ShadowLog.getLogsForTag(MainActivity.TAG).stream().anyMatch(l -> l.msg.endsWith("没有更新"));
    }

    @Test
    public void aSecondLaunchShowsANewerRelease() throws Exception {
        latestRelease(3);
        launch();
        // The check is made only from the second launch on; idle(0) lets queued work run before
        // the dialog is read.
        launch();
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本：1.2", shadowOf(dialog).getTitle().toString());
        assertEquals("更快的降温", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void theSameVersionShowsNoDialog() throws Exception {
        // Release 2 is not newer than the stored version code 2, so UpdateAgent answers 1 and no
        // dialog appears.
        latestRelease(2);
        launch();
        launch();
        idle(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(noUpdateLogged());
    }

    @Test
    public void theFirstLaunchMakesNoCheck() throws Exception {
        // A single launch makes no check, so there is neither a dialog nor the no-update log line.
        latestRelease(3);
        launch();
        idle(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(noUpdateLogged());
    }
}
