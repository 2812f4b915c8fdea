// Stand-in for the app's backend API server, which can't be had: picture captcha, SMS codes
// (written to the log, never fixed), login by code / password / third party, register, password
// reset and change, phone binding, profile, portraits, FAQ, feedback, unregister and logout.
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

import static server.Store.num;
import static server.Store.o;
import static server.Store.str;

final class AccountRoutes {

    static void register(ApiServer s) {
        Store db = s.db;
        s.get("sendMobile/captcha", r -> {
            String uuid = UUID.randomUUID().toString().replace("-", "");
            String text = ApiServer.code4();
            s.captchas.put(uuid, text);
            ApiServer.log("captcha " + uuid + ": " + text);
            return o("img", s.base + "captcha/" + uuid + ".png", "uuid", uuid);
        });
        // The picture code is checked when a captcha uuid is sent (the disclosure screen sends none).
        s.get("mobile/sendVerifyCode", r -> {
            String phone = phone(r, "mobile");
            if (!r.s("uuid").isEmpty()) {
                String want = s.captchas.remove(r.s("uuid"));
                if (want == null || !want.equals(r.s("code").trim())) throw new ApiServer.ApiError(1006, "图形验证码错误");
            }
            String code = ApiServer.code4();
            s.smsCodes.put(phone, code);
            ApiServer.log("SMS code for " + phone + ": " + code);
            return "验证码已发送";
        });
        s.get("user/login/byVerifyCodeNew", r -> loginByCode(s, r));
        s.get("user/login/byVerifyCode", r -> loginByCode(s, r));
        s.get("user/login/byPassword", r -> {
            JsonObject u = db.need("users", "mobile", phone(r, "mobile"), "账号");
            if (str(u, "password").isEmpty() || !str(u, "password").equals(r.s("password"))) throw new ApiServer.ApiError(1010, "密码错误");
            return login(db, u, 0);
        });
        s.get("user/login/byThirdParty", r -> {
            String key = r.i("type") + ":" + r.need("loginId", "登录账号");
            JsonObject u = db.find("users", "thirdKey", key);
            if (u != null) return login(db, u, 0);
            u = newUser(s, "");
            u.addProperty("thirdKey", key);
            if (!r.s("nickname").isEmpty()) u.addProperty("nickname", r.s("nickname"));
            if (!r.s("avatar").isEmpty()) u.addProperty("avatar", r.s("avatar"));
            return login(db, u, 1);
        });
        // Success means the phone is free; a registered phone is an error.
        s.get("register/check", r -> {
            if (db.find("users", "mobile", phone(r, "mobile")) != null) throw new ApiServer.ApiError(1002, "该手机号已注册");
            return new JsonObject();
        });
        s.get("register/checkInvitationCode", r -> {
            master(db, r.need("invitationCode", "邀请码"));
            return new JsonObject();
        });
        s.get("register/submit", r -> {
            String phone = phone(r, "mobile");
            if (db.find("users", "mobile", phone) != null) throw new ApiServer.ApiError(1002, "该手机号已注册");
            String password = r.need("password", "密码");
            JsonObject master = r.s("invitationCode").isEmpty() ? null : master(db, r.s("invitationCode"));
            checkSms(s, phone, r.s("verifyCode"));
            JsonObject u = newUser(s, phone);
            u.addProperty("password", password);
            if (master != null) {
                u.addProperty("masterUid", num(master, "uid"));
                u.addProperty("hasUsedInvitationCode", 1);
            }
            return new JsonObject();
        });
        s.get("user/reset/password", r -> {
            JsonObject u = db.need("users", "mobile", phone(r, "mobile"), "账号");
            String password = r.need("password", "密码");
            checkSms(s, str(u, "mobile"), r.s("verifyCode"));
            u.addProperty("password", password);
            return new JsonObject();
        });
        s.get("user/modify/password", r -> {
            JsonObject u = r.me();
            if (!str(u, "password").isEmpty() && !str(u, "password").equals(r.s("oldPassword"))) throw new ApiServer.ApiError(1010, "原密码错误");
            u.addProperty("password", r.need("newPassword", "新密码"));
            return new JsonObject();
        });
        s.get("user/bindMobile", r -> {
            JsonObject u = r.me();
            String phone = phone(r, "mobile");
            JsonObject other = db.find("users", "mobile", phone);
            if (other != null && other != u) throw new ApiServer.ApiError(1011, "该手机号已绑定其他账号");
            checkSms(s, phone, r.s("verifyCode"));
            u.addProperty("mobile", phone);
            return new JsonObject();
        });
        s.get("user/center/info", r -> center(db, r.me()));
        s.post("user/modify/userInfo", r -> modify(s, r));
        s.post("user/modify/userInfoNew", r -> modify(s, r));
        s.get("user/portrait", r -> Store.slice(db.table("portraits"), 1, 100, p -> p));
        s.get("user/problems", r -> Store.slice(db.table("problems"), 1, 100, p -> p));
        s.get("user/submit/advices", r -> {
            db.add("feedback", o("uid", r.myUid(), "description", r.need("description", "反馈内容")));
            return "提交成功";
        });
        s.get("user/unregister", r -> {
            long uid = num(r.me(), "uid");
            db.remove("users", u -> num(u, "uid") == uid);
            db.tokens.values().removeIf(v -> v == uid);
            db.remove("follows", f -> num(f, "uid") == uid || num(f, "followId") == uid);
            return new JsonObject();
        });
        s.get("user/logOut", r -> {
            db.tokens.remove(r.token);
            return new JsonObject();
        });
    }

    // ---------------------------------------------------------------- helpers

    private static String phone(Req r, String key) {
        String p = r.s(key).trim();
        if (!p.matches("1\\d{10}")) throw new ApiServer.ApiError(1001, "手机号格式错误");
        return p;
    }

    static void checkSms(ApiServer s, String phone, String code) {
        String want = s.smsCodes.get(phone);
        if (want == null || !want.equals(code.trim())) throw new ApiServer.ApiError(1007, "验证码错误");
        s.smsCodes.remove(phone);
    }

    private static JsonObject master(Store db, String code) {
        JsonObject m = db.find("users", "invitationCode", code.trim());
        if (m == null) throw new ApiServer.ApiError(1003, "邀请码无效");
        return m;
    }

    private static JsonObject loginByCode(ApiServer s, Req r) {
        String phone = phone(r, "mobile");
        checkSms(s, phone, r.s("verifyCode"));
        JsonObject u = s.db.find("users", "mobile", phone);
        return u != null ? login(s.db, u, 0) : login(s.db, newUser(s, phone), 1);
    }

    /** LoginBean; loginStatus 1 = the account was just created. */
    private static JsonObject login(Store db, JsonObject u, int status) {
        if (u.has("black") && u.get("black").getAsBoolean()) throw new ApiServer.ApiError(1008, "您已被列入黑名单，不能登录");
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, num(u, "uid"));
        return o("uid", num(u, "uid"), "token", token, "loginStatus", status);
    }

    private static JsonObject newUser(ApiServer s, String phone) {
        long uid = s.db.nextId("users");
        String avatar = s.db.table("portraits").isEmpty() ? "" : str(s.db.table("portraits").get(0), "url");
        return s.db.add("users", "uid", o("uid", uid, "mobile", phone, "password", "",
                "nickname", "椰友" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : String.valueOf(uid)),
                "avatar", avatar, "sex", 0, "age", 0, "profession", "", "education", "", "invitationCode", "YW" + uid,
                "coin", 0, "balance", 0, "weChatBound", 2, "alipayBound", 0, "hasUsedInvitationCode", 0, "masterUid", 0));
    }

    private static Object modify(ApiServer s, Req r) {
        JsonObject u = r.me();
        for (Req.Part p : r.files) if (p.name.equals("avatar")) u.addProperty("avatar", Pages.url(s, Pages.keep(s.db, p)));
        if (!r.s("avatar").isEmpty()) u.addProperty("avatar", Pages.url(s, r.s("avatar")));
        for (String k : new String[]{"nickname", "profession", "education"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
        for (String k : new String[]{"sex", "age"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.l(k));
        return new JsonObject();
    }

    /** The name and avatar of a user, also for one that is gone. */
    static JsonObject who(Store db, long uid) {
        JsonObject u = db.user(uid);
        return u != null ? u : o("uid", uid, "nickname", "已注销用户", "avatar", "");
    }

    static JsonObject center(Store db, JsonObject u) {
        long uid = num(u, "uid");
        JsonObject c = Store.pick(u, "uid", "nickname", "avatar", "mobile", "sex", "age", "profession", "education",
                "invitationCode", "masterUid", "coin", "balance", "weChatBound", "alipayBound", "hasUsedInvitationCode",
                "competition", "honor", "observer", "continuousSignedDay");
        boolean signed = Store.today().equals(str(u, "lastSignDay"));
        c.addProperty("signed", signed);
        c.addProperty("signToday", signed ? 1 : 2); // 2 = not signed today (the task centre signs in on 2)
        c.addProperty("weChatBound", num(u, "weChatBound") == 1 ? 1 : 2); // 2 = not bound (the profile's WeChat row binds on 2)
        c.addProperty("followCount", db.where("follows", f -> num(f, "uid") == uid).size());
        c.addProperty("fansCount", db.where("follows", f -> num(f, "followId") == uid).size());
        c.addProperty("newFansCount", db.where("follows", f -> num(f, "followId") == uid && num(f, "ts") > num(u, "fansSeen")).size());
        c.addProperty("unreadNum", CommentRoutes.unread(db, u));
        return c;
    }
}
