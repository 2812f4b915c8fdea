// Stand-in for the app's backend API server, which can't be had: the calls the app makes while
// starting (settings, top set, version, install record, ads, activity stage, black-list flag,
// push registration, UI config) and the generic upload the upload stand-ins post to.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.Store.o;
import static server.Store.str;

final class StartRoutes {

    static void register(ApiServer s) {
        Store db = s.db;
        s.get("app/settings", r -> db.seed.get("settings"));
        s.get("app/appTopSet", r -> db.seed.get("appTopSet"));
        s.get("app/getVersion", r -> db.seed.get("version"));
        s.get("app/getDorreRo", r -> db.seed.get("paperUrl"));
        s.get("content/getImageUrl", r -> db.seed.get("image24h"));
        s.get("app/serviceCore", r -> db.seed.get("serviceCore"));
        // Paths of two missing presenters' services (PrivateProtocolPresenter, WakeupPresenter).
        s.get("app/privacyProtocol", r -> db.seed.get("privacyProtocol"));
        s.get("user/wakeup", r -> {
            r.me().addProperty("activeTime", System.currentTimeMillis());
            return new JsonObject();
        });
        s.get("huodong/stage", r -> db.seed.get("huodongStage"));
        s.get("huodong/settings/process", r -> {
            JsonObject all = db.seed.getAsJsonObject("huodongProcess");
            return all.has(r.s("huodongName")) ? all.get(r.s("huodongName")) : o("active", false, "url", "", "endTime", "");
        });
        s.get("app/ads/inner", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject ad : db.where("ads", a -> Store.eq(a, "adsType", r.l("adsType")))) {
                String city = str(ad, "cityName");
                if (city.isEmpty() || city.equals(r.s("cityName"))) out.add(ad);
            }
            return out;
        });
        s.get("app/ads/launchScreen", r -> Store.slice(db.table("launchAds"), 1, 100, a -> a));
        s.get("app/installRecord", r -> {
            String device = r.need("deviceCode", "设备号");
            if (db.find("installs", "deviceCode", device) == null) {
                JsonObject row = new JsonObject();
                for (String k : r.params.keySet()) row.addProperty(k, r.s(k));
                db.add("installs", row);
            }
            return new JsonObject();
        });
        // has_confirmed as the app reads it: 2 = not yet confirmed, 1 = confirmed.
        s.get("user/download/detail", r -> download(db, r.s("deviceNo"), false));
        s.get("user/download/confirm", r -> download(db, r.s("deviceNo"), true));
        s.get("user/isBlack", r -> {
            JsonObject u = r.user();
            return o("isBlack", u != null && u.has("black") && u.get("black").getAsBoolean());
        });
        // Push registration id of the signed-in user; "0" clears it (sign-out). 1005 = no such
        // user, which the app treats like success.
        s.get("user/saveRegistrationId", r -> {
            JsonObject u = r.user();
            if (u == null) throw new ApiServer.ApiError(1005, "用户未登录");
            String id = r.s("registrationId");
            u.addProperty("registrationId", "0".equals(id) ? "" : id);
            return new JsonObject();
        });
        s.get("user/addUserPhoneInfo", r -> {
            db.add("phoneInfos", o("phone", r.s("phone"), "pushToken", r.s("token"), "uid", r.l("uid")));
            return new JsonObject();
        });
        // Multipart upload of any parts; answers [{url, objectKey}] in part order.
        s.post("upload", r -> {
            JsonArray out = new JsonArray();
            for (Req.Part p : r.files) {
                String key = Pages.keep(db, p);
                out.add(o("url", Pages.url(s, key), "objectKey", key, "name", p.name));
            }
            return out;
        });
    }

    private static JsonObject download(Store db, String device, boolean confirm) {
        if (device.isEmpty()) throw new ApiServer.ApiError(1000, "设备号不能为空");
        JsonObject row = db.find("downloads", "deviceNo", device);
        if (row == null) {
            JsonObject install = db.find("installs", "deviceCode", device);
            row = db.add("downloads", o("deviceNo", device, "has_confirmed", 2, "first_install_time",
                    install != null ? str(install, "createTime") : Store.time(System.currentTimeMillis())));
        }
        if (confirm) row.addProperty("has_confirmed", 1);
        return Store.pick(row, "has_confirmed", "first_install_time");
    }
}
