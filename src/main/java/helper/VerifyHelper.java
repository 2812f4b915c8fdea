package helper;

import android.app.Activity;

import app.date.NetworkHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Device verification before a third-party login is reported: the verification result handed to
 * the callback is this device's id.
 */
public final class VerifyHelper {
    private VerifyHelper() {
    }

    public static void verify(Activity activity, Function1<String, Unit> onVerified) {
        if (!activity.isFinishing()) onVerified.invoke(NetworkHelper.getDeviceId());
    }
}
