/*
 * Small static helpers: a random integer in an inclusive range, a manifest meta-data value read as
 * a string, and an active-network check that can show a toast.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public class CommonUtil {

    public static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * Returns a value in the inclusive range between the two bounds, given in either order; equal
     * bounds return min unchanged. Example: min 3, max 5 gives 3 + nextInt(3), so 3, 4 or 5.
     */
    public static int randomBetween(int min, int max) {
        if (max > min) {
            min = min + new Random().nextInt(max - min + 1);
        } else if (max < min) {
            min = max + new Random().nextInt(min - max + 1);
        }
        return min;
    }

    /**
     * Only String and Integer meta-data values are turned into text; any other type, or a package
     * name that is not found, gives an empty string.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Object object = applicationInfo.metaData.get(key);
            if (object instanceof String) {
                return String.valueOf(object);
            }
            if (object instanceof Integer) {
                return String.valueOf(object);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only a null active network counts as unavailable; the toast appears only when showError is
     * true.
     */
    public static boolean isNetworkAvailable(Context context, boolean showError) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            if (showError) {
                ToastUtil.show(context, "请检查网络连接是否正常");
            }
            return false;
        }
        return true;
    }
}
