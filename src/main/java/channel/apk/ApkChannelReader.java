/*
 * Reads the channel string stored under the manifest meta-data key CHANNEL of the running package.
 * getChannel returns null when the package lookup fails, when there is no meta-data, or when the
 * key is absent. The OrDefault variants replace a null or empty channel with a fallback, which is
 * DEFAULT_CHANNEL unless the caller gives one.
 */
package channel.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel written into the package (manifest meta-data "CHANNEL").
 */
public final class ApkChannelReader {
    public static final String DEFAULT_CHANNEL = "gw_1";

    private ApkChannelReader() {
    }

    /** The channel, or null when the package carries none. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Any non-string value under the key is turned into text with toString() on the next
            // line.
            Object value = meta == null ? null : meta.get("CHANNEL");
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getChannelOrDefault(Context context) {
        return getChannelOrDefault(context, DEFAULT_CHANNEL);
    }

    public static String getChannelOrDefault(Context context, String defaultChannel) {
        String channel = getChannel(context);
        // Example: a manifest value of "" counts as missing, so the fallback is returned.
        return channel == null || channel.isEmpty() ? defaultChannel : channel;
    }
}
