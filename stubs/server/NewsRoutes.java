// Stand-in for the app's backend API server, which can't be had: news and video channels (per
// user), content lists, details, 24-hour feed, search and hot words, special topic, gallery,
// publishers and subscriptions, live detail and resource statistics.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.num;
import static server.Store.o;
import static server.Store.str;

final class NewsRoutes {

    static final int PAGE = 10;

    static void register(ApiServer s) {
        Store db = s.db;
        // ---- channels: all / mine (saved per user and column type, else the seed's defaults) / other / edit
        s.get("channel/all", r -> tabs(channels(db, r), null));
        s.get("channel/mine", r -> tabs(channels(db, r), mine(db, r)));
        s.get("channel/other", r -> {
            List<JsonObject> all = channels(db, r);
            all.removeAll(mine(db, r));
            return tabs(all, null);
        });
        s.get("channel/edit", r -> {
            JsonObject u = r.me();
            JsonArray ids = new JsonArray();
            for (JsonObject c : channels(db, r)) if (num(c, "type") == 1) ids.add(num(c, "id"));
            for (String id : r.s("ids").split(",")) if (!id.trim().isEmpty()) ids.add(Long.parseLong(id.trim()));
            JsonObject saved = u.has("channels") ? u.getAsJsonObject("channels") : new JsonObject();
            saved.add(String.valueOf(columnType(r)), ids);
            u.add("channels", saved);
            return new JsonArray();
        });
        // ---- lists
        s.get("content/list", r -> {
            long ch = r.l("channelId");
            // The channel's pinned rows come with content/fastenList, so the list leaves them out.
            List<JsonObject> rows = db.where("contents", c -> (ch == 0 || inChannel(c, ch)) && num(c, "ifTop") != 1 && num(c, "fasten") != 1);
            long newest = rows.stream().mapToLong(c -> num(c, "ts")).max().orElse(0);
            // A refresh sends the newest row shown (lastItemIssueTime) and gets the rows newer than it;
            // upToDateNum counts the rows newer than that or than the newKey the app was given before.
            long after = r.l("lastItemIssueTime");
            long seen = Math.max(after, r.l("newKey"));
            if (after > 0) rows.removeIf(c -> num(c, "ts") <= after);
            JsonObject b = listBean(s, rows, after > 0 ? 1 : r.page(), r.size(PAGE));
            if (newest > 0) b.addProperty("newKey", String.valueOf(newest));
            if (seen > 0) b.addProperty("upToDateNum", rows.stream().filter(c -> num(c, "ts") > seen).count());
            return b;
        });
        s.get("content/topList", r -> listBean(s, db.where("contents", c -> inChannel(c, r.l("channelId")) && num(c, "ifTop") == 1), 1, 100));
        s.get("content/fastenList", r -> listBean(s, db.where("contents", c -> inChannel(c, r.l("channel")) && num(c, "fasten") == 1), r.page(), r.size(PAGE)));
        s.get("video/list", r -> videoBean(s, db.where("contents", c -> inChannel(c, r.l("channelId")) && num(c, "type") == 3 && num(c, "ifTop") != 1), r.page()));
        s.get("video/topList", r -> videoBean(s, db.where("contents", c -> inChannel(c, r.l("channelId")) && num(c, "type") == 3 && num(c, "ifTop") == 1), 1));
        s.get("app/bannerNew", r -> Store.slice(db.where("banners", b -> Store.eq(b, "channelId", r.l("channelId"))), 1, 100, b -> b));
        s.get("content/queryContentByApp", r -> {
            long end = r.l("endDate") > 0 ? r.l("endDate") : System.currentTimeMillis();
            long start = r.l("startDate") > 0 ? r.l("startDate") : end - 24 * 3600 * 1000L;
            return Store.page(db.where("contents", c -> num(c, "ts") >= start && num(c, "ts") <= end), r.page(), PAGE, c -> item(s, c));
        });
        // ---- details
        s.get("content/details", r -> detail(s, r, r.l("contentId")));
        s.get("video/details", r -> detail(s, r, r.l("videoId")));
        s.get("sn/detail", r -> {
            JsonObject c = content(db, r.l("id"));
            JsonObject out = item(s, c);
            out.addProperty("summary", str(c, "summary"));
            JsonArray topics = new JsonArray();
            if (c.has("topicIds")) for (JsonElement id : c.getAsJsonArray("topicIds")) topics.add(item(s, content(db, id.getAsLong())));
            out.add("topicList", topics);
            return out;
        });
        s.get("photo/detail", r -> {
            JsonObject album = db.need("albums", "photoId", r.l("photoId"), "图集");
            JsonObject c = db.find("contents", "originId", r.l("photoId"));
            JsonObject out = album.deepCopy();
            JsonObject d = c == null ? new JsonObject() : detail(s, r, num(c, "id"));
            for (String k : new String[]{"commentNum", "hasCollected", "readNum", "praiseNum", "collectionNum", "issueTime"}) {
                out.add(k, d.has(k) ? d.get(k) : Store.el(0));
            }
            out.addProperty("hasPraised", 0);
            out.addProperty("forwardNum", 0);
            return out;
        });
        s.post("content/recommends", r -> {
            List<JsonObject> rows = db.where("contents", c -> num(c, "type") == 6 && !str(c, "id").equals(r.s("id")) && num(c, "originId") != r.l("id"));
            int count = r.i("count") > 0 ? r.i("count") : PAGE;
            return Store.page(rows, 1, count, c -> {
                JsonObject g = item(s, c);
                g.addProperty("imgList", g.get("imgList").toString()); // a string in GalleryAdBean
                return g;
            });
        });
        // ---- search
        s.get("content/search", r -> {
            String kw = r.need("keywords", "关键词");
            CommentRoutes.moderate(s, r.user() == null ? new JsonObject() : r.user(), kw); // no sensitive word becomes a hot word
            JsonObject hot = db.find("hotKeywords", "keywords", kw);
            if (hot == null) db.add("hotKeywords", o("keywords", kw, "count", 1));
            else Store.inc(hot, "count", 1);
            int type = r.i("searchType"); // the tab: 1 news, 2 video, 3 all content
            return Store.page(db.where("contents", c -> (type == 3 || (num(c, "type") == 3) == (type == 2))
                    && (str(c, "title").contains(kw) || str(c, "introduction").contains(kw))), 1, PAGE, c -> {
                JsonObject o = item(s, c);
                o.addProperty("titleHighlight", str(c, "title").replace(kw, "<em>" + kw + "</em>"));
                return o;
            });
        });
        s.get("content/getHotComments", r -> {
            List<JsonObject> rows = new ArrayList<>(db.table("hotKeywords"));
            rows.sort(Comparator.comparingLong((JsonObject h) -> num(h, "count")).reversed());
            return Store.slice(rows, 1, PAGE, h -> o("keywords", str(h, "keywords"), "keyWords", str(h, "keywords"), "title", str(h, "keywords"), "itemType", 0));
        });
        // ---- publishers (subscription accounts)
        s.get("subscription/recommend/list", r -> Store.slice(db.where("publishers", p -> !Store.marked(p, "subscribers", r.myUid())), r.page(), PAGE, p -> publisher(db, p, r.myUid())));
        s.get("subscription/personal/list", r -> Store.slice(db.where("publishers", p -> Store.marked(p, "subscribers", r.myUid())), 1, 100, p -> publisher(db, p, r.myUid())));
        s.get("subscription/subscribe", r -> {
            JsonObject p = db.need("publishers", "id", r.l("subscriptionId"), "订阅号");
            Store.mark(p, "subscribers", r.me().get("uid").getAsLong(), r.i("eventType") == 1);
            return new JsonObject();
        });
        s.get("subscription/center", r -> publisher(db, db.need("publishers", "id", r.l("subscriptionId"), "订阅号"), r.myUid()));
        s.get("subscription/center/resources", r -> o("list", Store.page(
                db.where("contents", c -> num(c, "originId") == r.l("subscriptionId") && num(c, "type") != 6 && num(c, "type") != 5),
                r.page(), PAGE, c -> item(s, c))));
        // ---- live
        s.get("live/detail", r -> Store.pick(db.need("lives", "id", r.l("id"), "直播"), "id", "introduce"));
        // ---- statistics: action 0 adds, 1 cancels
        s.get("statistics/praise", r -> stat(db, r, "praiseNum", r.s("praise_type")));
        s.get("statistics/collect", r -> stat(db, r, "collectionNum", r.s("type")));
    }

    // ---------------------------------------------------------------- helpers shared with other routes

    static JsonObject content(Store db, long id) {
        return db.need("contents", "id", id, "内容");
    }

    static boolean inChannel(JsonObject c, long ch) {
        if (!c.has("channelIds")) return false;
        for (JsonElement e : c.getAsJsonArray("channelIds")) if (e.getAsLong() == ch) return true;
        return false;
    }

    /** One ContentItemBean / VideoListBean.ListBean (both read from the same keys). */
    static JsonObject item(ApiServer s, JsonObject c) {
        JsonObject o = c.deepCopy();
        for (String k : new String[]{"body", "channelIds", "topicIds", "fasten", "summary", "praisers"}) o.remove(k);
        long id = num(c, "id");
        String page = num(c, "type") == 5 ? "topic/html/mobile/" : "hb/html/mobile/";
        o.addProperty("url", num(c, "isLinks") == 1 ? str(c, "linksUrl") : s.base + page + id + ".html");
        o.addProperty("issueTimestamp", num(c, "ts"));
        o.addProperty("issueTime", str(c, "createTime"));
        JsonArray imgs = c.has("imgList") ? c.getAsJsonArray("imgList") : new JsonArray();
        String cover = imgs.size() > 0 ? str(imgs.get(0).getAsJsonObject(), "url") : "";
        o.addProperty("coverImage", cover);
        o.addProperty("cover_url", cover);
        o.addProperty("imgLstJson", imgs.toString());
        o.addProperty("commentNum", commentCount(s.db, num(c, "type") == 3 ? 2 : 1, id));
        return o;
    }

    static int commentCount(Store db, int type, long resourceId) {
        return db.where("comments", m -> num(m, "type") == type && num(m, "resourceId") == resourceId && num(m, "status") == 2).size();
    }

    private static JsonObject listBean(ApiServer s, List<JsonObject> rows, int page, int size) {
        JsonArray list = Store.page(rows, page, size, c -> item(s, c));
        JsonObject first = list.size() > 0 ? list.get(0).getAsJsonObject() : null;
        JsonObject last = list.size() > 0 ? list.get(list.size() - 1).getAsJsonObject() : null;
        return o("endKey", last == null ? "" : str(last, "issueTimestamp"), "newKey", first == null ? "" : str(first, "issueTimestamp"),
                "list", list, "videolist", new JsonArray(), "upToDateNum", page == 1 ? list.size() : 0);
    }

    private static JsonObject videoBean(ApiServer s, List<JsonObject> rows, int page) {
        JsonObject b = listBean(s, rows, page, PAGE);
        b.remove("videolist");
        b.add("refreshNum", b.remove("upToDateNum"));
        return b;
    }

    private static JsonObject detail(ApiServer s, Req r, long id) {
        JsonObject c = content(s.db, id);
        Store.inc(c, "readNum", 1);
        JsonObject o = item(s, c);
        long uid = r.myUid();
        o.addProperty("readNum", str(c, "readNum"));
        o.addProperty("hasCollected", uid != 0 && s.db.find("collections", "key", uid + "/" + id) != null ? 1 : 0);
        o.addProperty("originName", str(c, "source"));
        o.addProperty("thumUrl", str(o, "coverImage"));
        o.addProperty("introduction", str(c, "introduction"));
        return o;
    }

    private static JsonObject publisher(Store db, JsonObject p, long uid) {
        return o("id", num(p, "id"), "name", str(p, "name"), "icon", str(p, "icon"),
                "subscribedNumber", num(p, "subscribedNumber") + Store.count(p, "subscribers"),
                "subscribed", Store.marked(p, "subscribers", uid) ? 1 : 0,
                "contentNumber", db.where("contents", c -> num(c, "originId") == num(p, "id")).size());
    }

    private static JsonObject stat(Store db, Req r, String counter, String action) {
        JsonObject c = db.find("contents", "id", r.l("resource_id"));
        if (c != null) c.addProperty(counter, Math.max(0, num(c, counter) + ("1".equals(action) ? -1 : 1)));
        return new JsonObject();
    }

    private static int columnType(Req r) {
        return r.i("columnType") == 0 ? 1 : r.i("columnType");
    }

    private static List<JsonObject> channels(Store db, Req r) {
        return db.where("channels", c -> num(c, "columnType") == columnType(r));
    }

    private static List<JsonObject> mine(Store db, Req r) {
        JsonObject u = r.user();
        String key = String.valueOf(columnType(r));
        List<JsonObject> out = new ArrayList<>();
        if (u != null && u.has("channels") && u.getAsJsonObject("channels").has(key)) {
            for (JsonElement id : u.getAsJsonObject("channels").getAsJsonArray(key)) {
                JsonObject c = db.find("channels", "id", id.getAsLong());
                if (c != null && !out.contains(c)) out.add(c);
            }
            return out;
        }
        for (JsonObject c : channels(db, r)) if (c.has("mine") && c.get("mine").getAsBoolean()) out.add(c);
        return out;
    }

    private static JsonArray tabs(List<JsonObject> rows, List<JsonObject> only) {
        JsonArray out = new JsonArray();
        for (JsonObject c : only != null ? only : rows) out.add(Store.pick(c, "id", "name", "type", "platform", "banner", "columnType"));
        return out;
    }
}
