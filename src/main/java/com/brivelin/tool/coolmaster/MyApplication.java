/*
 * At process start, runs the dynamic SDK hook before the base onCreate, catching any Throwable so
 * startup continues, then initialises the SDK and collects device info.
 */
package com.brivelin.tool.coolmaster;

import android.app.Application;

import unnamed.DeviceInfo;
import unnamed.SdkInitializer;

import app.offerwall.DynamicSdkManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        try {
			DynamicSdkManager.onCreate(this);
		} catch (Throwable e) {
			e.printStackTrace();
		}
        super.onCreate();
        SdkInitializer.getInstance().init(this);
        DeviceInfo.collectDeviceInfo(this);
    }
}
