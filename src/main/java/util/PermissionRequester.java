package util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.hjq.permissions.z_2;

import java.util.List;

import app.date.NetworkHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for the phone-state permission the install record needs and then hands the device's IMEI
 * (or, when it can't be read, its device id) to the callback, exactly once, granted or not.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(Activity activity, Function1<String, Unit> onImei) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || z_2.j(activity, Manifest.permission.READ_PHONE_STATE)) {
            onImei.invoke(NetworkHelper.getImei());
            return;
        }
        z_2.a0(activity).q(Manifest.permission.READ_PHONE_STATE).s(new x7.d() {
            @Override
            public void a(List<String> denied, boolean never) {
                onImei.invoke(NetworkHelper.getDeviceId());
            }

            @Override
            public void b(List<String> granted, boolean all) {
                if (all) onImei.invoke(NetworkHelper.getImei());
            }
        });
    }
}
