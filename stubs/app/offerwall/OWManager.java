/*
 * Stand-in for the offer-wall ad SDK's points and ad wall, which cannot be had here. The balance
 * of one application starts at 0, as an unpaid user's does; only addPoints, which the app never
 * calls, raises it. The wall itself cannot be shown: asking for it is written to the log.
 */
package app.offerwall;

import android.content.Context;
import android.util.Log;

public class OWManager {

    private static OWManager instance;
    private final Context application;
    private int points;

    private OWManager(Context application) {
        this.application = application;
    }

    /** One manager, and one balance, for each application. */
    public static synchronized OWManager getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new OWManager(context.getApplicationContext());
        }
        return instance;
    }

    public void initOfferWall() {
    }

    public void releaseOfferWall() {
    }

    public synchronized int queryPoints() {
        return points;
    }

    /** Takes the points off when there are enough; false leaves the balance alone. */
    public synchronized boolean spendPoints(int amount) {
        if (amount > points) {
            return false;
        }
        points -= amount;
        return true;
    }

    /** Points earned on the wall; for tests only, the app has no way to earn them here. */
    public synchronized void addPoints(int amount) {
        points += amount;
    }

    public void showOfferWallActivity() {
        Log.i("OWManager", "offer wall asked for by " + application.getPackageName());
    }
}
