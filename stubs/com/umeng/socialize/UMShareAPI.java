// Stand-in for the Umeng share SDK (com.umeng.socialize, not served). No platform client can be
// reached here, so every platform reports "not installed": isInstall is false, and auth calls
// end in onError with a "not installed" Throwable.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int ACTION_AUTH = 0;
    static final int ACTION_DELETE = 1;
    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(activity, platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(activity, platform, ACTION_DELETE, listener);
    }

    /** Results of a platform's own screens; none are ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    static Throwable notInstalledError(SHARE_MEDIA platform) {
        return new IllegalStateException((platform == null ? "platform" : platform.getName()) + " client not installed");
    }

    private static void notInstalled(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        // Callbacks arrive on the UI thread, after the call returns, as a real platform's would.
        activity.runOnUiThread(() -> {
            listener.onStart(platform);
            listener.onError(platform, action, notInstalledError(platform));
        });
    }
}
