// Stand-in for the app's backend API server, which can't be had: comments and replies on news,
// videos, dynamics and live follow-ups (one table, type 1 content / 2 video / 3 dynamic / 4 live),
// moderation (5007 for sensitive words), praise, my comments, replies and praises to me, message
// centre, collections, read history and complaints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.num;
import static server.Store.o;
import static server.Store.str;

final class CommentRoutes {

    static final int PAGE = 10;

    static void register(ApiServer s) {
        Store db = s.db;
        // ---- write
        s.get("operation/comment", r -> num(post(s, r, r.i("type"), r.l("resourceId"), 0, 0, 0), "id"));
        s.get("operation/replyComment", r -> num(post(s, r, r.i("type"), r.l("resourceId"), r.l("superCommentId"), r.l("refCommentId"), r.l("refUid")), "id"));
        s.get("dynamic/comment", r -> post(s, r, 3, DynamicRoutes.dynamic(db, r.l("dynamicId")).get("dynamicId").getAsLong(), 0, 0, 0).get("id"));
        s.get("dynamic/reply", r -> post(s, r, 3, DynamicRoutes.dynamic(db, r.l("dynamicId")).get("dynamicId").getAsLong(), r.l("superCommentId"), r.l("refCommentId"), r.l("refUid")).get("id"));
        s.get("live/follow/comment", r -> {
            db.need("lives", "id", r.l("followId"), "直播");
            post(s, r, 4, r.l("followId"), r.l("superCommentId"), r.l("refCommentId"), 0);
            return new JsonObject();
        });
        s.get("operation/praiseComment", r -> {
            JsonObject me = r.me();
            JsonObject c = db.need("comments", "id", r.l("commentId"), "评论");
            boolean on = r.i("praiseType") != 2;
            boolean had = Store.mark(c, "praisers", num(me, "uid"), on);
            if (on && !had && num(c, "uid") != num(me, "uid")) {
                db.add("messages", o("kind", "praise", "toUid", num(c, "uid"), "fromUid", num(me, "uid"), "commentId", num(c, "id"), "commentType", num(c, "type")));
            }
            return new JsonArray();
        });
        s.get("operation/edit", r -> {
            JsonObject me = r.me();
            JsonObject c = mine(db, me, r.l("commentId"));
            String text = r.need("comment", "评论内容");
            c.addProperty("status", moderate(s, me, text));
            c.addProperty("comment", text);
            c.addProperty("modifyTime", Store.time(System.currentTimeMillis()));
            return new JsonObject();
        });
        s.get("content/comments/delete", r -> {
            JsonObject c = mine(db, r.me(), r.l("id"));
            db.remove("comments", x -> x == c || num(x, "superCommentId") == num(c, "id"));
            return new JsonObject();
        });
        s.get("content/comments/clearAllComments", r -> {
            long me = num(r.me(), "uid");
            db.remove("comments", x -> num(x, "uid") == me && num(x, "type") <= 2);
            return new JsonObject();
        });
        // ---- read
        for (String kind : new String[]{"content", "video"}) {
            int type = kind.equals("content") ? 1 : 2;
            String idKey = kind + "Id";
            s.get("operation/comments/" + kind + "/latest", r -> Store.page(tops(db, r, type, r.l(idKey)), r.page(), PAGE, c -> hot(db, c, r.myUid())));
            s.get("operation/comments/" + kind + "/topic", r -> {
                List<JsonObject> rows = tops(db, r, type, r.l(idKey));
                rows.removeIf(c -> Store.count(c, "praisers") == 0);
                rows.sort(Comparator.comparingInt((JsonObject c) -> Store.count(c, "praisers")).reversed());
                return Store.slice(rows, r.page(), PAGE, c -> hot(db, c, r.myUid()));
            });
            s.get("operation/comments/" + kind + "/more", r -> replies(db, r));
        }
        // A post's comments are shown as hot ones (itemType 1), each with its first replies.
        s.get("dynamic/comments/list", r -> Store.page(tops(db, r, 3, r.l("dynamicId")), r.page(), PAGE, c -> {
            JsonObject h = hot(db, c, r.myUid());
            h.addProperty("itemType", 1);
            return h;
        }));
        s.get("dynamic/comments/more", r -> replies(db, r));
        s.get("live/follow/comments", r -> {
            JsonObject live = db.need("lives", "id", r.l("followId"), "直播");
            int limit = r.i("limit") > 0 ? r.i("limit") : 20;
            return Store.page(db.where("comments", c -> num(c, "type") == 4 && num(c, "resourceId") == num(live, "id") && visible(c, r.myUid())), 1, limit, c -> {
                JsonObject o = reply(db, c);
                o.addProperty("followId", num(live, "id"));
                o.addProperty("followContent", str(live, "introduce"));
                o.addProperty("refNickname", str(o, "refReplierNickname"));
                o.addProperty("refAvatar", str(AccountRoutes.who(db, num(c, "refUid")), "avatar"));
                return o;
            });
        });
        s.get("operation/comment/detail", r -> {
            JsonObject c = db.need("comments", "id", r.l("commentId"), "评论");
            JsonObject o = hot(db, c, r.myUid());
            o.addProperty("commentId", num(c, "id"));
            o.addProperty("uid", num(c, "uid"));
            o.addProperty("aid", num(c, "id"));
            o.addProperty("commentType", num(c, "type"));
            o.addProperty("resourceId", str(c, "resourceId"));
            o.addProperty("url", str(c, "url"));
            o.addProperty("cover", str(c, "cover"));
            return o;
        });
        s.get("content/comments/personal", r -> {
            long me = num(r.me(), "uid");
            return Store.page(db.where("comments", c -> num(c, "uid") == me && num(c, "type") <= 2), r.page(), PAGE, c -> {
                JsonObject o = hot(db, c, me);
                o.addProperty("uid", me);
                o.addProperty("status", num(c, "status"));
                o.addProperty("lastDenyReason", str(c, "reason"));
                o.addProperty("resourceType", num(c, "type"));
                o.addProperty("resourceId", str(c, "resourceId"));
                o.addProperty("resourceTitle", str(c, "title"));
                o.addProperty("resourceUrl", str(c, "url"));
                o.addProperty("cover_url", str(c, "cover"));
                o.addProperty("modifyTime", c.has("modifyTime") ? str(c, "modifyTime") : str(c, "createTime"));
                JsonObject content = db.find("contents", "id", num(c, "resourceId"));
                if (content != null) o.add("imgList", content.get("imgList"));
                return o;
            });
        });
        s.get("content/comments/toMe", r -> {
            JsonObject me = r.me();
            List<JsonObject> rows = repliesTo(db, me, "repliesCleared");
            if (r.page() == 1) me.addProperty("repliesSeen", System.currentTimeMillis());
            return Store.page(rows, r.page(), PAGE, c -> {
                JsonObject mineC = db.find("comments", "id", num(c, "refCommentId"));
                JsonObject from = AccountRoutes.who(db, num(c, "uid"));
                return o("id", num(c, "id"), "uid", num(me, "uid"), "nickname", str(me, "nickname"), "avatar", str(me, "avatar"),
                        "commentId", num(c, "refCommentId"), "superCommentId", num(c, "superCommentId"), "resourceType", num(c, "type"),
                        "replyComment", str(c, "comment"), "comment", str(mineC, "comment"), "commentDate", str(mineC, "createTime"),
                        "replierUid", num(c, "uid"), "replierNickname", str(from, "nickname"), "replierAvatar", str(from, "avatar"),
                        "location", str(c, "address"), "createTime", str(c, "createTime"), "modifyTime", str(c, "createTime"));
            });
        });
        s.get("content/comments/clearAllReplies", r -> {
            r.me().addProperty("repliesCleared", System.currentTimeMillis());
            return new JsonObject();
        });
        s.get("user/praiseList", r -> {
            JsonObject me = r.me();
            List<JsonObject> rows = db.where("messages", m -> Store.eq(m, "kind", "praise") && num(m, "toUid") == num(me, "uid"));
            if (r.page() == 1) me.addProperty("praiseSeen", System.currentTimeMillis());
            return Store.page(rows, r.page(), PAGE, m -> {
                JsonObject from = AccountRoutes.who(db, num(m, "fromUid"));
                JsonObject c = db.find("comments", "id", num(m, "commentId"));
                return o("aid", num(m, "id"), "commentId", num(m, "commentId"), "commentType", num(m, "commentType"), "createTime", str(m, "createTime"),
                        "content", str(c, "comment"), "avatar", str(from, "avatar"), "nickname", str(from, "nickname"));
            });
        });
        s.get("user/query/message", r -> {
            if (r.i("type") == 1) {
                JsonArray list = Store.page(db.table("pushMessages"), r.page(), PAGE, m -> NewsRoutes.item(s, NewsRoutes.content(db, num(m, "contentId"))));
                return o("endKey", "", "newKey", "", "list", list, "videolist", new JsonArray(), "upToDateNum", list.size());
            }
            JsonObject me = r.user();
            long uid = num(me, "uid");
            JsonArray list = Store.page(db.where("systemMessages", m -> num(m, "toUid") == 0 || num(m, "toUid") == uid), r.page(), PAGE, m -> {
                JsonObject o = m.deepCopy();
                o.addProperty("pushTime", str(m, "createTime"));
                o.addProperty("modifyTime", str(m, "createTime"));
                o.addProperty("readStatus", 1);
                o.addProperty("status", "1");
                return o;
            });
            int replyNum = me == null ? 0 : since(repliesTo(db, me, "repliesSeen"), 0);
            int praiseNum = me == null ? 0 : since(db.where("messages", m -> Store.eq(m, "kind", "praise") && num(m, "toUid") == uid), num(me, "praiseSeen"));
            return new ApiServer.WithTop(list, o("replyNum", replyNum, "praiseNum", praiseNum));
        });
        s.get("user/queryUserMessageInfo", r -> {
            JsonObject me = r.me();
            return o("uid", num(me, "uid"), "dynamicCommentNum", since(dynamicComments(db, me), num(me, "dcommentSeen")),
                    "dynamicPraiseNum", since(dynamicPraises(db, me), num(me, "dpraiseSeen")));
        });
        s.get("user/resetUserMessage", r -> {
            r.me().addProperty(r.i("withdrawType") == 2 ? "dpraiseSeen" : "dcommentSeen", System.currentTimeMillis());
            return new JsonObject();
        });
        s.get("dynamic/messages", r -> {
            JsonObject me = r.me();
            if (r.i("messageType") == 2) {
                return Store.page(dynamicPraises(db, me), r.page(), PAGE, m -> {
                    JsonObject from = AccountRoutes.who(db, num(m, "fromUid"));
                    return o("uid", num(from, "uid"), "nickname", str(from, "nickname"), "avatar", str(from, "avatar"), "praiseTime", str(m, "createTime"),
                            "dynamicInfo", DynamicRoutes.view(s, db.find("dynamics", "dynamicId", num(m, "dynamicId")), num(me, "uid")));
                });
            }
            return Store.page(dynamicComments(db, me), r.page(), PAGE, c -> {
                JsonObject from = AccountRoutes.who(db, num(c, "uid"));
                JsonObject sup = db.find("comments", "id", num(c, "superCommentId"));
                JsonObject ref = db.find("comments", "id", num(c, "refCommentId"));
                JsonObject supU = AccountRoutes.who(db, num(sup, "uid"));
                JsonObject refU = AccountRoutes.who(db, num(ref, "uid"));
                return o("id", num(c, "id"), "dynamicId", num(c, "resourceId"), "type", sup == null ? 1 : 2, "status", str(c, "status"),
                        "dynamicInfo", DynamicRoutes.view(s, db.find("dynamics", "dynamicId", num(c, "resourceId")), num(me, "uid")),
                        "commentTime", str(c, "createTime"), "commentContent", str(c, "comment"), "commenterUid", num(c, "uid"),
                        "commenterNickname", str(from, "nickname"), "commenterAvatar", str(from, "avatar"),
                        "superCommentId", str(sup, "id"), "superCommentUid", num(sup, "uid"), "superCommentNickName", sup == null ? "" : str(supU, "nickname"),
                        "superAvatar", sup == null ? "" : str(supU, "avatar"), "superCreateTime", str(sup, "createTime"), "superComment", str(sup, "comment"),
                        "refCommentId", str(ref, "id"), "refCommenterUid", str(ref, "uid"), "refCommenterNickname", ref == null ? "" : str(refU, "nickname"),
                        "refCommenterAvatar", ref == null ? "" : str(refU, "avatar"), "refCommentDate", str(ref, "createTime"), "refCommentContent", str(ref, "comment"));
            });
        });
        s.get("user/complain", r -> {
            db.add("complaints", o("uid", r.myUid(), "content", r.need("content", "投诉内容"), "newsId", r.s("newsId"),
                    "newsType", r.i("newsType"), "newsTitle", r.s("newsTitle"), "manualReply", ""));
            return new JsonArray();
        });
        // ---- collections: type 1 articles and galleries, 2 videos
        s.get("collection/add", r -> {
            JsonObject me = r.me();
            String key = num(me, "uid") + "/" + r.need("id", "内容");
            JsonObject row = db.find("collections", "key", key);
            if (row == null) row = db.add("collections", o("key", key, "uid", num(me, "uid"), "type", r.i("type"), "resourceId", r.l("id"),
                    "title", r.s("resourceTitle"), "source", r.s("resourceSource"), "url", r.s("resourceUrl"),
                    "images", r.twice("resourceImages"), "duration", r.i("videoDuration")));
            return num(row, "id");
        });
        s.get("collection/abolish", r -> {
            String key = num(r.me(), "uid") + "/" + r.s("id");
            db.remove("collections", c -> Store.eq(c, "key", key));
            return new JsonArray();
        });
        s.get("collection/batchAbolish", r -> {
            long me = num(r.me(), "uid");
            db.remove("collections", c -> num(c, "uid") == me && num(c, "type") == r.i("type"));
            return new JsonObject();
        });
        s.get("collection/list", r -> {
            long me = num(r.me(), "uid");
            return Store.page(db.where("collections", c -> num(c, "uid") == me && num(c, "type") == r.i("type")), r.page(), PAGE, c -> {
                JsonObject content = db.find("contents", "id", num(c, "resourceId"));
                JsonObject o = content != null ? NewsRoutes.item(s, content)
                        : o("id", num(c, "resourceId"), "title", str(c, "title"), "source", str(c, "source"), "url", str(c, "url"), "imgList", images(str(c, "images")));
                o.addProperty("type", num(c, "type"));
                o.addProperty("infoType", num(content, "type") == 6 ? 2 : 1);
                o.addProperty("contentCollectionId", str(c, "id"));
                o.add("coverUrl", o.get("imgList"));
                return o;
            });
        });
        // ---- read history
        s.get("history/record", r -> {
            long me = num(r.me(), "uid");
            db.remove("history", h -> num(h, "uid") == me && Store.eq(h, "newsId", r.s("id")));
            db.add("history", o("uid", me, "newsType", r.i("type"), "newsId", r.s("id"), "originId", r.i("originId"), "newsTitle", r.s("title"),
                    "newsUrl", r.s("url"), "originName", r.s("source"), "imgList", images(r.s("images")), "videoDuration", r.i("duration"),
                    "photoNum", r.i("photoNum"), "live", r.i("type") == 7));
            return new JsonObject();
        });
        s.get("history/list", r -> {
            long me = num(r.me(), "uid");
            return Store.page(db.where("history", h -> num(h, "uid") == me), r.page(), r.size(20), h -> {
                JsonObject o = h.deepCopy();
                o.addProperty("viewTime", str(h, "createTime"));
                return o;
            });
        });
        s.get("history/clear", r -> {
            long me = num(r.me(), "uid");
            db.remove("history", h -> num(h, "uid") == me);
            return new JsonObject();
        });
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Checks a text the user posts: a sensitive word answers 5007 (and after blackAfter such
     * posts the user is black-listed); a review word stores it rejected (status 3), else approved (2).
     */
    static int moderate(ApiServer s, JsonObject u, String text) {
        for (JsonElement w : s.db.seed.getAsJsonArray("sensitiveWords")) {
            if (text.contains(w.getAsString())) {
                Store.inc(u, "sensitiveHits", 1);
                if (num(u, "sensitiveHits") >= s.db.seed.get("blackAfter").getAsLong()) u.addProperty("black", true);
                throw new ApiServer.ApiError(5007, "内容含有敏感词");
            }
        }
        for (JsonElement w : s.db.seed.getAsJsonArray("reviewWords")) if (text.contains(w.getAsString())) return 3;
        return 2;
    }

    static String reason(int status) {
        return status == 3 ? "内容含有推广信息，审核未通过" : "";
    }

    private static JsonObject post(ApiServer s, Req r, int type, long resourceId, long superId, long refId, long refUid) {
        JsonObject me = r.me();
        String text = r.need("comment", "评论内容");
        if (resourceId == 0) throw new ApiServer.ApiError(1000, "评论对象不能为空");
        int status = moderate(s, me, text);
        JsonObject ref = refId == 0 ? null : s.db.find("comments", "id", refId);
        return s.db.add("comments", o("type", type, "resourceId", resourceId, "uid", num(me, "uid"), "comment", text,
                "superCommentId", superId, "refCommentId", refId, "refUid", refUid != 0 ? refUid : num(ref, "uid"), "status", status,
                "reason", reason(status), "title", r.s("title"), "cover", r.twice("cover"), "url", r.s("url"), "address", r.s("address")));
    }

    private static boolean visible(JsonObject c, long me) {
        return num(c, "status") == 2 || (me != 0 && num(c, "uid") == me);
    }

    private static List<JsonObject> tops(Store db, Req r, int type, long resourceId) {
        long me = r.myUid();
        return db.where("comments", c -> num(c, "type") == type && num(c, "resourceId") == resourceId && num(c, "superCommentId") == 0 && visible(c, me));
    }

    private static JsonArray replies(Store db, Req r) {
        List<JsonObject> rows = db.where("comments", c -> num(c, "superCommentId") == r.l("superCommentId") && visible(c, r.myUid()));
        rows.sort(Comparator.comparingLong(c -> num(c, "ts")));
        return Store.slice(rows, r.page(), PAGE, c -> reply(db, c));
    }

    private static JsonObject mine(Store db, JsonObject me, long id) {
        JsonObject c = db.need("comments", "id", id, "评论");
        if (num(c, "uid") != num(me, "uid")) throw new ApiServer.ApiError(1403, "只能操作自己的评论");
        return c;
    }

    /** HotCommentBean: a comment with its first replies. */
    static JsonObject hot(Store db, JsonObject c, long me) {
        JsonObject u = AccountRoutes.who(db, num(c, "uid"));
        List<JsonObject> rs = db.where("comments", x -> num(x, "superCommentId") == num(c, "id") && visible(x, me));
        rs.sort(Comparator.comparingLong(x -> num(x, "ts")));
        return o("id", num(c, "id"), "commentUid", num(c, "uid"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                "comment", str(c, "comment"), "createTime", str(c, "createTime"), "address", str(c, "address"), "title", str(c, "title"),
                "reason", str(c, "reason"), "praiseNum", Store.count(c, "praisers"), "hasPraised", Store.marked(c, "praisers", me) ? 1 : 0,
                "replyNum", rs.size(), "replies", Store.slice(rs, 1, 3, x -> reply(db, x)));
    }

    /** MoreCommentBean / HotCommentBean.RepliesBean. */
    static JsonObject reply(Store db, JsonObject c) {
        JsonObject u = AccountRoutes.who(db, num(c, "uid"));
        return o("id", num(c, "id"), "comment", str(c, "comment"), "replyUid", num(c, "uid"), "uid", num(c, "uid"),
                "replierNickname", str(u, "nickname"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                "refUid", num(c, "refUid"), "refReplierNickname", num(c, "refUid") == 0 ? "" : str(AccountRoutes.who(db, num(c, "refUid")), "nickname"),
                "refCommentId", str(c, "refCommentId"), "superCommentId", str(c, "superCommentId"),
                "createTime", str(c, "createTime"), "modifyTime", str(c, "createTime"), "address", str(c, "address"),
                "status", num(c, "status"), "praiseNum", Store.count(c, "praisers"), "type", 1, "imgUrls", "");
    }

    private static List<JsonObject> repliesTo(Store db, JsonObject me, String after) {
        long uid = num(me, "uid");
        return db.where("comments", c -> num(c, "type") <= 2 && num(c, "refUid") == uid && num(c, "uid") != uid && num(c, "ts") > num(me, after));
    }

    private static List<JsonObject> dynamicComments(Store db, JsonObject me) {
        long uid = num(me, "uid");
        return db.where("comments", c -> num(c, "type") == 3 && num(c, "uid") != uid && num(c, "status") == 2
                && (num(c, "refUid") == uid || num(db.find("dynamics", "dynamicId", num(c, "resourceId")), "uid") == uid));
    }

    private static List<JsonObject> dynamicPraises(Store db, JsonObject me) {
        return db.where("messages", m -> Store.eq(m, "kind", "dpraise") && num(m, "toUid") == num(me, "uid"));
    }

    private static int since(List<JsonObject> rows, long ts) {
        int n = 0;
        for (JsonObject o : rows) if (num(o, "ts") > ts) n++;
        return n;
    }

    /** Unread replies, praises and dynamic messages of a user (MineCenter.unreadNum). */
    static int unread(Store db, JsonObject u) {
        return since(repliesTo(db, u, "repliesSeen"), 0)
                + since(db.where("messages", m -> Store.eq(m, "kind", "praise") && num(m, "toUid") == num(u, "uid")), num(u, "praiseSeen"))
                + since(dynamicComments(db, u), num(u, "dcommentSeen")) + since(dynamicPraises(db, u), num(u, "dpraiseSeen"));
    }

    /** An image list sent as JSON (URLs or {url,width,height}) or as one URL, as ImgBean list. */
    static JsonArray images(String raw) {
        JsonArray out = new JsonArray();
        if (raw == null || raw.trim().isEmpty()) return out;
        List<JsonElement> items = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(raw);
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) items.add(x);
            else items.add(e);
        } catch (RuntimeException notJson) {
            items.add(Store.el(raw));
        }
        for (JsonElement x : items) out.add(x.isJsonObject() ? x : o("url", x.getAsString(), "width", 0, "height", 0));
        return out;
    }
}
