package unnamed;

import android.content.Context;

/**
 * The distribution channel, read from the manifest's meta-data.
 */
public class AppConfig {

    /**
     * Empty until init runs. Then it holds what getMetaData returns for UMENG_CHANNEL.
     */
    public static String channel = "";

    public static void init(Context context) {
        channel = CommonUtil.getMetaData(context, "UMENG_CHANNEL");
    }
}
