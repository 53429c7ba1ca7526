/*
 * Stand-in for the offer-wall ad SDK's loader, which cannot be had here: it only keeps the
 * application for the managers.
 */
package app.offerwall;

import android.app.Application;

public class DynamicSdkManager {

    static Application application;

    public static void onCreate(Application application) {
        DynamicSdkManager.application = application;
    }
}
