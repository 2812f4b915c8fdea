// Stand-in for the app's backend API server, which can't be had: disclosures (爆料, checked by
// SMS code), reporters and my reports, and the blind-date activity (huodong/xq: sign-up, lists by
// gender, detail, flowers sent and received, process list).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.num;
import static server.Store.o;
import static server.Store.str;

final class ActivityRoutes {

    static void register(ApiServer s) {
        Store db = s.db;
        s.post("disclose/release", r -> {
            String phone = r.need("phone", "手机号");
            // A signed-in user sends the phone of the account and no SMS code.
            if (r.user() == null || !phone.equals(str(r.user(), "mobile"))) AccountRoutes.checkSms(s, phone, r.s("verifyCode"));
            JsonArray urls = new JsonArray();
            for (String key : r.s("resource").split(",")) if (!key.trim().isEmpty()) urls.add(Pages.url(s, key.trim()));
            db.add("disclosures", o("uid", r.myUid(), "phone", phone, "content", r.need("content", "爆料内容"), "resourceType", r.s("resourceType"),
                    "resource", urls, "qudao", r.s("qudao"), "reportId", r.l("reportId"), "newsTitle", "", "manualReply", ""));
            return new JsonObject();
        });
        s.get("reporter/list", r -> Store.slice(db.table("reporters"), 1, 100, x -> x));
        s.get("reporter/search", r -> Store.slice(db.where("reporters", x -> str(x, "nickname").contains(r.s("keyword").trim())), 1, 100, x -> x));
        // The contents reporters wrote: one reporter's (reporterId) or all reporters'.
        s.get("reporter/contents", r -> {
            List<Long> ids = new ArrayList<>();
            for (JsonObject x : db.where("reporters", x -> r.l("reporterId") == 0 || num(x, "id") == r.l("reporterId"))) {
                if (x.has("contentIds")) for (JsonElement e : x.getAsJsonArray("contentIds")) ids.add(e.getAsLong());
            }
            return Store.page(db.where("contents", c -> ids.contains(num(c, "id"))), r.page(), r.size(10), c -> NewsRoutes.item(s, c));
        });
        // My reports: complaints about news and disclosures, newest first.
        s.get("user/report/list", r -> {
            long me = num(r.me(), "uid");
            List<JsonObject> rows = new ArrayList<>(db.where("complaints", c -> num(c, "uid") == me));
            rows.addAll(db.where("disclosures", c -> num(c, "uid") == me));
            return Store.page(rows, r.page(), 20, c -> Store.pick(c, "id", "createTime", "content", "newsTitle", "manualReply"));
        });
        // ---- blind date; status 0 in review, 1 passed, 2 rejected
        s.post("huodong/xq/sign", r -> {
            JsonObject me = r.me();
            if (r.json == null || !r.json.isJsonObject()) throw new ApiServer.ApiError(1000, "报名信息不能为空");
            JsonObject in = r.json.getAsJsonObject();
            JsonObject row = db.find("blind", "uid", num(me, "uid"));
            if (row == null) row = db.add("blind", o("uid", num(me, "uid"), "no", String.format("%03d", db.table("blind").size() + 1)));
            for (String k : in.keySet()) if (!k.matches("uid|no|status|recive|send|flowerNum|sended|signTime")) row.add(k, in.get(k));
            String text = str(row, "swear") + " " + str(row, "standard") + " " + str(row, "occupation");
            row.addProperty("status", CommentRoutes.moderate(s, me, text) == 2 ? 1 : 2);
            row.addProperty("signTime", Store.time(System.currentTimeMillis()));
            return new JsonObject();
        });
        s.get("huodong/xq/mine", r -> {
            long me = num(r.me(), "uid");
            JsonObject row = db.find("blind", "uid", me);
            if (row == null) return new JsonObject();
            JsonObject o = blind(db, row, me);
            o.add("recive", people(db, me, "to", "from"));
            o.add("send", people(db, me, "from", "to"));
            return o;
        });
        s.get("huodong/xq/recives", r -> Store.slice(list(people(db, num(r.me(), "uid"), "to", "from")), r.page(), r.size(20), x -> x));
        s.get("huodong/xq/sends", r -> Store.slice(list(people(db, num(r.me(), "uid"), "from", "to")), r.page(), r.size(20), x -> x));
        s.get("huodong/xq/list", r -> {
            long me = r.myUid();
            List<JsonObject> rows = db.where("blind", b -> (r.s("gender").isEmpty() || Store.eq(b, "gender", r.s("gender")))
                    && (r.s("status").isEmpty() || num(b, "status") == r.l("status")));
            return Store.page(rows, r.page(), r.size(20), b -> blind(db, b, me));
        });
        s.get("huodong/xq/detail", r -> blind(db, db.need("blind", "uid", r.l("uid"), "报名信息"), r.myUid()));
        s.get("huodong/xq/flower", r -> {
            long me = num(r.me(), "uid");
            JsonObject target = db.need("blind", "uid", r.l("uid"), "报名信息");
            if (num(target, "uid") == me) throw new ApiServer.ApiError(1022, "不能给自己送花");
            if (sent(db, me, num(target, "uid"))) throw new ApiServer.ApiError(1023, "已经给TA送过花了");
            db.add("flowers", o("from", me, "to", num(target, "uid")));
            return new JsonObject();
        });
        s.get("huodong/settings/procList", r -> {
            String now = Store.time(System.currentTimeMillis());
            return Store.slice(db.where("procList", p -> r.s("projectTag").isEmpty() || Store.eq(p, "projectTag", r.s("projectTag"))), 1, 100, p -> {
                JsonObject o = p.deepCopy();
                o.addProperty("current", str(p, "startTime").compareTo(now) <= 0 && now.compareTo(str(p, "endTime")) <= 0);
                return o;
            });
        });
    }

    private static boolean sent(Store db, long from, long to) {
        return !db.where("flowers", f -> num(f, "from") == from && num(f, "to") == to).isEmpty();
    }

    private static JsonObject blind(Store db, JsonObject row, long me) {
        JsonObject o = row.deepCopy();
        o.addProperty("issueTime", str(row, "createTime"));
        o.addProperty("flowerNum", db.where("flowers", f -> num(f, "to") == num(row, "uid")).size());
        o.addProperty("sended", sent(db, me, num(row, "uid")));
        if (!o.has("photos")) o.add("photos", new JsonArray());
        return o;
    }

    /** The sign-ups on the other side of my flowers (mine = "to": who sent to me). */
    private static JsonArray people(Store db, long me, String mine, String other) {
        JsonArray out = new JsonArray();
        for (JsonObject f : db.where("flowers", f -> num(f, mine) == me)) {
            JsonObject b = db.find("blind", "uid", num(f, other));
            if (b != null) out.add(blind(db, b, me));
        }
        return out;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}
