/*
 * Reads the WeChat app id from the app's manifest meta-data and builds a registered WXAPI object
 * with it. wechatAppId returns an empty string when the package can't be found, the meta-data is
 * absent or the key is missing; any other value becomes text through toString. createWxApi looks
 * the id up twice, once to create the object and once to register it.
 */
package app.core;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sharing and login set-up: the app id comes from the manifest meta-data "WECHAT_APP_ID".
 */
public final class ShareConfig {
    private ShareConfig() {
    }

    public static String wechatAppId(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get("WECHAT_APP_ID");
            return id == null ? "" : id.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static IWXAPI createWxApi(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wechatAppId(activity), true);
        api.registerApp(wechatAppId(activity));
        return api;
    }
}
