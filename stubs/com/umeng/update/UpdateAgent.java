/*
 * Stand-in for umeng's update service, whose server cannot be had here. It answers from the
 * latest release that the system property "coolmaster.update.release" points at: a properties
 * file with versionCode, versionName and notes. It does not download anything.
 */
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import unnamed.UpdateListener;

public class UpdateAgent {

    /**
     * Answers 2 when the active network is not Wi-Fi, 3 when there is no release to compare with,
     * 0 with the release when it is newer than versionCode, else 1.
     */
    public static void update(Context context, int versionCode, UpdateListener listener) {
        NetworkInfo network = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
            listener.onUpdateResponse(2, null);
            return;
        }
        UpdateResponse latest = latestRelease();
        if (latest == null) {
            listener.onUpdateResponse(3, null);
        } else {
            listener.onUpdateResponse(latest.versionCode > versionCode ? 0 : 1, latest);
        }
    }

    private static UpdateResponse latestRelease() {
        String path = System.getProperty("coolmaster.update.release");
        if (path == null) {
            return null;
        }
        Properties release = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            release.load(reader);
            return new UpdateResponse(Integer.parseInt(release.getProperty("versionCode").trim()),
                    release.getProperty("versionName"), release.getProperty("notes"));
        } catch (Exception e) {
            return null;
        }
    }
}
