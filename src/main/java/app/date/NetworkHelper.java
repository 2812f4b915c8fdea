package app.date;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device information: identifiers, operator, OS version and phone number. Values that need a
 * permission the app does not hold come back empty (the IMEI falls back to the device id).
 */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getDeviceId() {
        return EmulatorUtils.getDeviceId();
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                String imei = telephony().getImei();
                if (imei != null && !imei.isEmpty()) return imei;
            } catch (SecurityException | UnsupportedOperationException e) {
                // not allowed: use the device id
            }
        }
        return getDeviceId();
    }

    public static String getOperator() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhone() {
        try {
            String number = telephony().getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }
}
