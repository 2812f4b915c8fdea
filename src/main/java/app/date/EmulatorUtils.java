package app.date;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identity and a check for emulators: installs, registrations and withdrawals are only
 * accepted from real devices.
 */
public final class EmulatorUtils {
    private EmulatorUtils() {
    }

    /** True unless the build properties are those of an emulator image. */
    public static boolean isRealDevice(Context context) {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT;
        boolean emulator = fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || hardware.equals("goldfish") || hardware.equals("ranchu")
                || product.startsWith("sdk") || product.contains("emulator")
                || ("generic".equals(Build.BRAND) && Build.DEVICE != null && Build.DEVICE.startsWith("generic"));
        return !emulator;
    }

    public static boolean isDeviceSupported(Context context) {
        return isRealDevice(context);
    }

    /** The Android id of this device for this app. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
