/*
 * Gathers device, SIM, Wi-Fi, display and package details into public static fields and logs each
 * one. collectDeviceInfo fills them all in one pass, so other code can read the statics once it
 * has been called. Later calls return at once after the screen size is known. The status bar
 * height comes from a reflective lookup that falls back to zero.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class DeviceInfo {

    /**
     * Filled by collectDeviceInfo; stays at its default until then.
     */
    public static int sdkInt;// Android系统版本号
    public static String release;// Android系统版本名
    public static String model;// 手机型号
    public static String manufacturer;// 手机厂商

    /**
     * An empty string rather than null when the telephony service returns none.
     */
    public static String imei;
    public static String imsi;
    /**
     * Set only for the four SIM operator codes matched below; empty for any other code or a null
     * code.
     */
    public static String operatorName;// 运营商
    public static String macAddress;

    /**
     * Non-zero screenWidth and screenHeight together mark collection as done.
     */
    public static int screenWidth;// 屏幕宽度
    public static int screenHeight;// 屏幕高度
    public static int statusBarHeight;// 状态栏高
    /**
     * Height divided by width, e.g. 1920 / 1080 gives about 1.78.
     */
    public static double screenRatio;// 屏幕高宽比
    public static int densityDpi;// 屏幕密度
    public static double scaledDensity;// 字体缩放比例

    public static int versionCode;// 程序版本号
    public static String versionName;// 程序版本名
    public static String packageName;// 程序包名
    public static long firstInstallTime;// 程序首次安装时间

    private static String TAG = DeviceInfo.class.getSimpleName();

    /**
     * Synchronized so that concurrent callers run the collection once. Exceptions from the
     * telephony or Wi-Fi calls are not caught and escape before the screen size is stored, so a
     * later call starts over.
     */
    public static synchronized void collectDeviceInfo(Context context) {
        if (screenWidth > 0 && screenHeight > 0)
            return;

        sdkInt = Build.VERSION.SDK_INT;
        release = Build.VERSION.RELEASE;
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;

        LogUtil.info(TAG, "系统版本号：" + sdkInt);
        LogUtil.info(TAG, "系统版本名：" + release);
        LogUtil.info(TAG, "手机型号：" + model);
        LogUtil.info(TAG, "手机厂商：" + manufacturer);

        TelephonyManager tel = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        imei = tel.getDeviceId();
        if (imei == null) {
            imei = "";
        }

        imsi = tel.getSubscriberId();
        if (imsi == null) {
            imsi = "";
        }
        LogUtil.info(TAG, "IMEI：" + imei);
        LogUtil.info(TAG, "IMSI：" + imsi);

        // Reset before matching so that an unmatched or null code leaves it empty.
        operatorName = "";
        String imsiCode = tel.getSimOperator();
        if (imsiCode != null) {
            if (imsiCode.equals("46000") || imsiCode.equals("46002")) {
                operatorName = "中国移动";
            } else if (imsiCode.equals("46001")) {
                operatorName = "中国联通";
            } else if (imsiCode.equals("46003")) {
                operatorName = "中国电信";
            }
        }
        LogUtil.info(TAG, "OPERATOR：" + operatorName);

        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        macAddress = wifiInfo.getMacAddress();
        LogUtil.info(TAG, "MAC：" + macAddress);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        densityDpi = dm.densityDpi;
        scaledDensity = dm.scaledDensity;
        // The cast to double keeps the fraction of the ratio.
        screenRatio = dm.heightPixels / (double) dm.widthPixels;
        LogUtil.info(TAG, "屏幕宽度：" + screenWidth);
        LogUtil.info(TAG, "屏幕高度：" + screenHeight);
        LogUtil.info(TAG, "屏幕密度：" + densityDpi);
        LogUtil.info(TAG, "缩放比例：" + scaledDensity);
        LogUtil.info(TAG, "屏幕高宽比：" + screenRatio);

        statusBarHeight = getStatusBarHeight(context);
        LogUtil.info(TAG, "状态栏高度：" + statusBarHeight);

        PackageManager pm = context.getPackageManager();

        packageName = context.getPackageName();
        LogUtil.info(TAG, "程序的包名：" + packageName);

        try {
            // A failure here is caught below and leaves the version and install fields as they
            // were.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
            LogUtil.info(TAG, "程序版本号：" + versionCode);
            LogUtil.info(TAG, "程序版本名：" + versionName);

            firstInstallTime = pi.firstInstallTime;
            // Splits the install age into hours, minutes and seconds, with hours not wrapped at
            // 24; e.g. 3,723,000 ms logs 1:2:3.
            long installAge = System.currentTimeMillis() - firstInstallTime;
            int hour = (int) (installAge / 1000 / 60 / 60);
            int minute = (int) (installAge / 1000 / 60 % 60);
            int second = (int) (installAge / 1000 % 60);
            LogUtil.info(TAG, "已安装时间：" + hour + ":" + minute + ":" + second);
        } catch (Exception e) {
            LogUtil.error(TAG, "getPackageInfo:" + e.getMessage());
        }
    }

    /**
     * Reads the framework's internal status_bar_height resource id by reflection and converts it
     * to pixels; any exception along the way returns 0.
     */
    private static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // The instance only serves as the receiver for field.get on the id field.
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int height = Integer.parseInt(field.get(obj).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            LogUtil.error(TAG, "getStatusHeight failed");
        }
        return statusHeight;
    }
}
