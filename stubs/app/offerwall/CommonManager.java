/*
 * Stand-in for the offer-wall ad SDK's account manager, which cannot be had here: it only keeps
 * the app id and secret that it is given.
 */
package app.offerwall;

import android.content.Context;

public class CommonManager {

    private static CommonManager instance;
    String appId;
    String appSecret;

    public static synchronized CommonManager getInstance(Context context) {
        if (instance == null) {
            instance = new CommonManager();
        }
        return instance;
    }

    public void init(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
