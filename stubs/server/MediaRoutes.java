// Stand-in for the app's backend API server, which can't be had: the comments under a live page's
// posts (follow comments), 20 a page, newest first; posting one needs a signed-in user and passes
// the same moderation as article comments (only approved ones are listed).
package server;

import com.google.gson.JsonObject;

import static server.Store.num;
import static server.Store.o;
import static server.Store.str;

final class MediaRoutes {

    static final int PAGE = 20;

    static void register(ApiServer s) {
        Store db = s.db;
        s.get("live/follow/comments", r -> Store.page(db.where("liveComments", c -> num(c, "followId") == r.l("followId") && num(c, "status") == 2),
                r.page(), PAGE, c -> {
                    JsonObject out = c.deepCopy();
                    JsonObject u = db.user(num(c, "uid"));
                    out.addProperty("nickname", str(u, "nickname"));
                    out.addProperty("avatar", str(u, "avatar"));
                    return out;
                }));
        s.get("live/follow/comment", r -> {
            JsonObject me = r.me();
            String text = r.need("comment", "评论内容");
            if (r.l("followId") == 0) throw new ApiServer.ApiError(1000, "跟帖不能为空");
            int status = CommentRoutes.moderate(s, me, text);
            db.add("liveComments", o("followId", r.l("followId"), "uid", num(me, "uid"), "comment", text, "status", status, "praiseNum", 0));
            return new JsonObject();
        });
    }
}
