/*
 * Base activity for the app's screens: it reports each resume and pause to EventLogger and
 * refreshes DeviceInfo on every resume, while the activity and context fields both hold this
 * instance for subclasses and helpers.
 */
package com.brivelin.tool.coolmaster;

import android.app.Activity;
import android.content.Context;

import unnamed.DeviceInfo;
import unnamed.EventLogger;

public class MyActivity extends Activity {

    protected final String className = getClass().getSimpleName();
    public Activity activity = this;
    public Context context = this;

    @Override
    protected void onResume() {
        super.onResume();
        EventLogger.onActivityResumed(this);
        DeviceInfo.collectDeviceInfo(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        EventLogger.onActivityPaused(this);
    }
}
