// Stand-in for the app's backend API server, which can't be had: community dynamics (lists by
// tag hot / nearby / follow, detail, publish with uploads or uploaded keys, share, praise, delete,
// mine incl. rejected), other users' centres, follow / fans, the block list and cities.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

import static server.Store.num;
import static server.Store.o;
import static server.Store.str;

final class DynamicRoutes {

    static final int PAGE = 10;

    static void register(ApiServer s) {
        Store db = s.db;
        s.get("dynamic/cities", r -> Store.slice(db.table("cities"), 1, 100, c -> c));
        // tag 1 hot, 0 nearby (newest), 2 people I follow
        s.get("dynamic/listByTag", r -> {
            long me = r.myUid();
            int tag = r.i("tag");
            List<JsonObject> rows = db.where("dynamics", d -> num(d, "status") == 2 && !blocked(db, me, num(d, "uid"))
                    && (tag != 2 || follows(db, me, num(d, "uid"))));
            if (tag != 1) return Store.page(rows, r.page(), PAGE, d -> view(s, d, me));
            rows.sort(Comparator.comparingLong((JsonObject d) -> Store.count(d, "praisers") + NewsRoutes.commentCount(db, 3, num(d, "dynamicId"))).reversed());
            return Store.slice(rows, r.page(), PAGE, d -> view(s, d, me));
        });
        s.get("dynamic/detail/info", r -> {
            JsonObject d = dynamic(db, r.l("dynamicId"));
            if (num(d, "status") != 2 && num(d, "uid") != r.myUid()) throw new ApiServer.ApiError(1404, "动态不存在");
            return view(s, d, r.myUid());
        });
        s.get("dynamic/personal/list", r -> {
            long me = r.myUid();
            long who = r.l("uid") > 0 ? r.l("uid") : num(r.me(), "uid");
            return Store.page(db.where("dynamics", d -> num(d, "uid") == who && (who == me || num(d, "status") == 2)), r.page(), PAGE, d -> view(s, d, me));
        });
        s.get("dynamic/targetUser/list", r -> Store.page(db.where("dynamics", d -> num(d, "uid") == r.l("targetUid") && num(d, "status") == 2),
                r.page(), PAGE, d -> view(s, d, r.myUid())));
        s.get("dynamic/targetUser/center", r -> {
            long target = r.l("targetUid");
            JsonObject u = db.need("users", "uid", target, "用户");
            JsonObject o = Store.pick(u, "uid", "nickname", "avatar", "honor", "competition", "observer");
            o.addProperty("fansCount", db.where("follows", f -> num(f, "followId") == target).size());
            o.addProperty("followCount", db.where("follows", f -> num(f, "uid") == target).size());
            o.addProperty("relation", relation(db, r.myUid(), target));
            o.addProperty("blocked", blocked(db, r.myUid(), target) ? 1 : 0);
            return o;
        });
        s.post("dynamic/releaseNew", r -> {
            JsonArray ills = new JsonArray();
            String raw = r.twice("illustrations");
            if (!raw.isEmpty()) for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) {
                JsonObject i = e.getAsJsonObject();
                ills.add(illustration(s, str(i, "objectName"), num(i, "width"), num(i, "height")));
            }
            JsonObject video = r.twice("videoFile").isEmpty() ? new JsonObject() : JsonParser.parseString(r.twice("videoFile")).getAsJsonObject();
            return publish(s, r, ills, Pages.url(s, str(video, "objectName")), num(video, "duration"), r.s("city"));
        });
        s.post("dynamic/release", r -> {
            JsonArray ills = new JsonArray();
            String videoUrl = "";
            for (Req.Part p : r.files) {
                String url = Pages.url(s, Pages.keep(db, p));
                if (p.name.equals("videoFile")) videoUrl = url;
                else ills.add(illustration(s, url, 0, 0));
            }
            JsonObject city = db.find("cities", "id", r.l("cityId"));
            return publish(s, r, ills, videoUrl, r.l("videoDuration"), str(city, "city"));
        });
        // Share of a news item into the circle (ShareToDynamicApi).
        s.post("dynamic/share", r -> {
            JsonArray ills = new JsonArray();
            for (JsonElement e : CommentRoutes.images(r.s("illustrations"))) ills.add(illustration(s, str(e.getAsJsonObject(), "url"), 0, 0));
            JsonObject d = publish(s, r, ills, "", 0, "");
            d.addProperty("newsId", r.s("contentId"));
            d.addProperty("newsUrl", r.s("contentUrl"));
            d.addProperty("newsTitle", r.s("title"));
            d.addProperty("originId", r.l("originId"));
            d.addProperty("photoNum", r.l("albumNum"));
            return new JsonObject();
        });
        s.get("dynamic/praise", r -> {
            JsonObject me = r.me();
            JsonObject d = dynamic(db, r.l("dynamicId"));
            boolean on = r.i("type") != 2;
            boolean had = Store.mark(d, "praisers", num(me, "uid"), on);
            if (on && !had && num(d, "uid") != num(me, "uid")) {
                db.add("messages", o("kind", "dpraise", "toUid", num(d, "uid"), "fromUid", num(me, "uid"), "dynamicId", num(d, "dynamicId")));
            }
            return new JsonObject();
        });
        s.get("dynamic/personal/delete", r -> {
            JsonObject d = dynamic(db, r.l("dynamicId"));
            if (num(d, "uid") != num(r.me(), "uid")) throw new ApiServer.ApiError(1403, "只能删除自己的动态");
            db.remove("dynamics", x -> x == d);
            db.remove("comments", c -> num(c, "type") == 3 && num(c, "resourceId") == num(d, "dynamicId"));
            return new JsonObject();
        });
        // ---- follow graph: flag 1 follow, 0 unfollow; relation 0 following, 2 mutual, 1 not following
        s.post("relation/api/haibai-follow", r -> {
            long me = num(r.me(), "uid");
            long target = r.l("follow_id");
            db.need("users", "uid", target, "用户");
            if (target == me) throw new ApiServer.ApiError(1012, "不能关注自己");
            db.remove("follows", f -> num(f, "uid") == me && num(f, "followId") == target);
            if (r.i("flag") == 1) db.add("follows", o("uid", me, "followId", target));
            return o("relation", relation(db, me, target));
        });
        s.get("relation/api/fansList", r -> {
            long who = r.l("uid");
            long own = r.l("ownid");
            JsonObject me = r.user();
            if (me != null && num(me, "uid") == who && r.page() == 1) me.addProperty("fansSeen", System.currentTimeMillis());
            List<JsonObject> rows = db.where("follows", f -> num(f, "followId") == who);
            return o("count", rows.size(), "dataList", Store.page(rows, r.page(), r.size(20), f -> {
                JsonObject u = AccountRoutes.who(db, num(f, "uid"));
                return o("id", num(f, "id"), "fansId", num(f, "uid"), "uid", num(f, "uid"), "nickname", str(u, "nickname"),
                        "avatar", str(u, "avatar"), "relation", relation(db, own, num(f, "uid")));
            }));
        });
        s.get("relation/api/followList", r -> Store.page(db.where("follows", f -> num(f, "uid") == r.l("uid")), r.page(), r.size(20), f -> {
            JsonObject u = AccountRoutes.who(db, num(f, "followId"));
            return o("followId", num(f, "followId"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                    "relation", relation(db, r.l("ownid"), num(f, "followId")));
        }));
        // ---- block list (BlackListApi / BlockService): status 0 blocks (5003 when already), 1 unblocks
        s.get("dynamic/black/list", r -> {
            long me = num(r.me(), "uid");
            return Store.page(db.where("blocks", b -> num(b, "uid") == me), r.page(), r.size(20), b -> {
                JsonObject u = AccountRoutes.who(db, num(b, "targetUid"));
                return o("uid", num(b, "targetUid"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"));
            });
        });
        s.get("dynamic/black/update", r -> {
            long me = num(r.me(), "uid");
            long target = r.l("targetUid");
            if (r.i("status") == 1) {
                db.remove("blocks", b -> num(b, "uid") == me && num(b, "targetUid") == target);
            } else {
                if (blocked(db, me, target)) throw new ApiServer.ApiError(5003, "已屏蔽该用户");
                db.need("users", "uid", target, "用户");
                db.add("blocks", o("uid", me, "targetUid", target));
            }
            return new JsonObject();
        });
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject dynamic(Store db, long id) {
        return db.need("dynamics", "dynamicId", id, "动态");
    }

    private static JsonObject illustration(ApiServer s, String keyOrUrl, long w, long h) {
        String url = Pages.url(s, keyOrUrl);
        return o("id", s.db.nextId("illustrations"), "sourceUrl", url, "thumUrl", url, "width", w, "height", h);
    }

    private static JsonObject publish(ApiServer s, Req r, JsonArray ills, String videoUrl, long videoDuration, String city) {
        JsonObject me = r.me();
        String text = r.s("content").isEmpty() ? r.s("text") : r.s("content");
        if (text.trim().isEmpty() && ills.size() == 0 && videoUrl.isEmpty()) throw new ApiServer.ApiError(1000, "动态内容不能为空");
        int status = CommentRoutes.moderate(s, me, text);
        JsonObject d = s.db.add("dynamics", "dynamicId", o("uid", num(me, "uid"), "type", r.i("type"), "content", text,
                "brand", r.s("brand"), "city", city, "address", r.s("address"), "illustrations", ills, "videoUrl", videoUrl,
                "videoDuration", videoDuration, "status", status, "rejectedReason", CommentRoutes.reason(status),
                "competition_tag", r.s("competition_tag")));
        for (JsonElement i : ills) i.getAsJsonObject().addProperty("dynamicId", num(d, "dynamicId"));
        return d;
    }

    /** DynamicBean / DynamicSubBean (one superset of keys). */
    static JsonObject view(ApiServer s, JsonObject d, long me) {
        if (d == null) return new JsonObject();
        JsonObject o = d.deepCopy();
        o.remove("praisers");
        JsonObject u = AccountRoutes.who(s.db, num(d, "uid"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("avatar", str(u, "avatar"));
        for (String k : new String[]{"honor", "competition", "observer"}) o.addProperty(k, num(u, k));
        o.addProperty("issueTime", num(d, "ts"));
        o.addProperty("cityId", num(d, "brand"));
        o.addProperty("photoNum", d.has("photoNum") ? num(d, "photoNum") : Store.count(d, "illustrations"));
        o.addProperty("praiseNum", Store.count(d, "praisers"));
        o.addProperty("hasPraised", Store.marked(d, "praisers", me) ? 1 : 0);
        o.addProperty("commentNum", NewsRoutes.commentCount(s.db, 3, num(d, "dynamicId")));
        o.addProperty("relation", relation(s.db, me, num(d, "uid")));
        return o;
    }

    static boolean follows(Store db, long uid, long target) {
        return uid != 0 && !db.where("follows", f -> num(f, "uid") == uid && num(f, "followId") == target).isEmpty();
    }

    static int relation(Store db, long me, long other) {
        if (!follows(db, me, other)) return 1;
        return follows(db, other, me) ? 2 : 0;
    }

    private static boolean blocked(Store db, long me, long target) {
        return me != 0 && !db.where("blocks", b -> num(b, "uid") == me && num(b, "targetUid") == target).isEmpty();
    }
}
