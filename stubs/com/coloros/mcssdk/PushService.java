// Stand-in for the OPPO/ColorOS push SDK (com.coloros.mcssdk, not served). No OPPO push service
// runs here, so nothing is delivered and no token is reported; a subclass can still be handed a
// message by calling a/b/c (the SDK's obfuscated processMessage overloads) directly.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** An app message. */
    public void a(Context context, g1.a_2 message) {
    }

    /** A command message (e.g. a registration result). */
    public void b(Context context, g1.b message) {
    }

    /** A pass-through data message. */
    public void c(Context context, g1.g_2 message) {
    }
}
