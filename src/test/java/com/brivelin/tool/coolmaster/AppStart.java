package com.brivelin.tool.coolmaster;

import com.brivelin.tool.coolmasterwfy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on Robolectric, its host here (not a test): the launcher screen, then one battery
 * broadcast at -Dtemperature degrees, and what the main screen shows.
 * mvn -q test -Dtest=AppStart -Dtemperature=41.5
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppHost.launch().get();
        // The broadcast carries tenths of a degree: -Dtemperature=41.5 sends 415, and no property
        // sends 300.
        AppHost.battery(Math.round(Float.parseFloat(System.getProperty("temperature", "30")) * 10));
        // Splitting on "" puts a space between the shown digits, so 415 prints as "4 1 5".
        System.out.println("temperature digits: " + String.join(" ", AppHost.temperature(activity).split("")));
        System.out.println("radiator: " + AppHost.text(activity, R.id.tv_radiator));
        System.out.println("advice: " + AppHost.text(activity, R.id.tv_prompt));
    }
}
