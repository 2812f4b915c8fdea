/*
 * Sorts the active connection into a numeric code, using its transport and, for cellular links,
 * the telephony data network type. A fixed table turns that code into a name, and the table's
 * order matches the codes. The no-argument forms read the application context from
 * AppContextHolder, so they depend on it being set. The availability checks only test for a
 * non-zero code.
 */
package app.date;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import channel.apk.ApkChannelReader;

/**
 * Network state and the app's channel. getNetworkType(Context) gives a code (0 none, 1 wifi,
 * 2/3/4/5 for 2G/3G/4G/5G, 6 other); the no-argument forms give its name ("none", "wifi", "4G"...),
 * which the analytics reports send as the referrer.
 */
public final class NetworkUtils2 {
    /**
     * Indexed by the code from getNetworkType(Context), with index 0 "none" and index 6 "other",
     * so its order must stay in step with the values returned there.
     */
    private static final String[] NAMES = {"none", "wifi", "2G", "3G", "4G", "5G", "other"};

    private NetworkUtils2() {
    }

    /**
     * Transports are checked in order. No capabilities gives 0. Wifi or ethernet gives 1, even
     * when cellular is also present. Any other non-cellular transport gives 6. Only cellular
     * reaches the telephony lookup.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) return 0;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return 1;
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return 6;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int type;
        // Without the phone-state permission this read can throw SecurityException, and that case
        // is reported as 6 instead of failing the call.
        try {
            type = tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
        } catch (SecurityException e) {
            return 6;
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is counted with LTE, so a call carried over wifi through the cellular stack
            // reports 4.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 6;
            // Any cellular type not listed, such as UMTS or HSPA, counts as 3G. For example,
            // NETWORK_TYPE_LTE returns 4, which NAMES turns into "4G".
            default:
                return 3;
        }
    }

    /** The name of the current network type. */
    public static String getNetworkType() {
        return NAMES[getNetworkType(AppContextHolder.getContext())];
    }

    public static String getReferrer() {
        return getNetworkType();
    }

    public static String getSourcePage() {
        return getNetworkType();
    }

    public static String c() {
        return getNetworkType();
    }

    /**
     * True for every code except 0, so an "other" or unknown cellular connection still counts as
     * available.
     */
    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** The distribution channel the app was packaged for. */
    public static String getChannel() {
        return ApkChannelReader.getChannelOrDefault(AppContextHolder.getContext());
    }
}
