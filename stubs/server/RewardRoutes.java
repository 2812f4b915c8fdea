// Stand-in for the app's backend API server, which can't be had: invitation codes, apprentices
// and wake-up messages, gold (coins) and balance with their records, tasks, daily sign-in,
// WeChat binding and withdrawal (Alipay stays unbound).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static server.Store.num;
import static server.Store.o;
import static server.Store.str;

final class RewardRoutes {

    static final int PAGE = 20;
    /** The exchange ratio the income screens show (IncomeInfoBean.times). */
    static final int COINS_PER_YUAN = 1000;

    static void register(ApiServer s) {
        Store db = s.db;
        s.get("user/input/invitationCode", r -> {
            JsonObject me = r.me();
            if (num(me, "hasUsedInvitationCode") == 1) throw new ApiServer.ApiError(1013, "已填写过邀请码");
            JsonObject master = db.find("users", "invitationCode", r.need("invitationCode", "邀请码").trim());
            if (master == null) throw new ApiServer.ApiError(1003, "邀请码无效");
            if (master == me) throw new ApiServer.ApiError(1014, "不能填写自己的邀请码");
            me.addProperty("masterUid", num(master, "uid"));
            me.addProperty("hasUsedInvitationCode", 1);
            return award(complete(db, me, 15));
        });
        s.get("user/query/apprentice", r -> {
            JsonObject me = r.me();
            long stale = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
            return Store.page(apprentices(db, num(me, "uid")), r.page(), PAGE, u -> o("uid", num(u, "uid"), "nickname", str(u, "nickname"),
                    "avatar", str(u, "avatar"), "verify", str(u, "mobile").isEmpty() ? 0 : 1, "invitingMethod", "邀请码",
                    // 1 may be woken (away 3 days), 2 woken today already, 3 still active
                    "needAwaking", Store.today().equals(str(u, "wokenDay")) ? 2 : Math.max(num(u, "activeTime"), num(u, "ts")) < stale ? 1 : 3));
        });
        s.get("user/query/disciples", r -> {
            long me = num(r.me(), "uid");
            List<JsonObject> rows = db.where("users", u -> {
                JsonObject m = db.user(num(u, "masterUid"));
                return m != null && num(m, "masterUid") == me;
            });
            return Store.page(rows, r.page(), PAGE, u -> o("uid", num(u, "uid"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                    "verify", str(u, "mobile").isEmpty() ? 0 : 1, "masterNickname", str(db.user(num(u, "masterUid")), "nickname")));
        });
        s.get("user/sendWakeUpMessage", r -> {
            JsonObject me = r.me();
            JsonObject a = db.user(r.l("apprenticeUid"));
            if (a == null || num(a, "masterUid") != num(me, "uid")) throw new ApiServer.ApiError(1015, "只能唤醒自己的徒弟");
            if (Store.today().equals(str(a, "wokenDay"))) throw new ApiServer.ApiError(1024, "今天已经唤醒过了");
            a.addProperty("wokenDay", Store.today());
            db.add("systemMessages", o("toUid", num(a, "uid"), "title", "好友提醒", "message", str(me, "nickname") + "提醒你回来看看今天的新闻",
                    "linkUrl", "", "contentId", "", "isVideo", 0));
            return new JsonObject();
        });
        s.get("user/income/info", r -> {
            JsonObject me = r.me();
            String today = Store.today();
            String yesterday = day(-1);
            return o("coin", num(me, "coin"), "balance", num(me, "balance"),
                    "incomeCoinToday", String.valueOf(earned(db, me, 1, today)), "incomeCoinYesterday", String.valueOf(earned(db, me, 1, yesterday)),
                    "incomeBalanceToday", String.valueOf(earned(db, me, 2, today)), "incomeBalanceYesterday", String.valueOf(earned(db, me, 2, yesterday)),
                    "times", COINS_PER_YUAN);
        });
        s.get("user/income/record", r -> {
            long me = num(r.me(), "uid");
            int type = r.i("type") == 0 ? 1 : r.i("type");
            return Store.page(db.where("gold", g -> num(g, "uid") == me && num(g, "type") == type), r.page(), PAGE,
                    g -> Store.pick(g, "createTime", "amount", "totalAmount", "operation"));
        });
        s.get("task/queryTaskInfo", r -> {
            JsonObject me = r.me();
            JsonArray newbie = new JsonArray();
            JsonArray daily = new JsonArray();
            for (JsonObject t : db.table("tasks")) {
                JsonObject m = Store.pick(t, "taskId", "taskName", "taskDescription", "awardCoinNum", "isHot");
                m.addProperty("status", done(me, t) ? 1 : 2); // 2 = still to do
                m.addProperty("isOpen", true);
                m.addProperty("isCompetition", "0");
                m.addProperty("piaoshu", "");
                m.addProperty("uid", num(me, "uid"));
                (t.get("daily").getAsBoolean() ? daily : newbie).add(m);
            }
            return o("newbieTaskInfo", newbie, "dailyTaskInfo", daily);
        });
        // Reading an article to the end of its count-down (type 1) pays the reading task once per article.
        s.get("task/readTask", r -> {
            JsonObject me = r.me();
            String key = r.i("type") + ":" + r.need("resourceId", "资源");
            JsonObject read = me.has("readRewarded") ? me.getAsJsonObject("readRewarded") : new JsonObject();
            if (read.has(key)) throw new ApiServer.ApiError(1025, "该文章已领取过阅读奖励");
            read.addProperty(key, Store.today());
            me.add("readRewarded", read);
            JsonObject t = db.need("tasks", "taskId", 1, "阅读任务");
            gold(db, me, 1, num(t, "awardCoinNum"), str(t, "taskName"));
            return award(num(t, "awardCoinNum"));
        });
        s.get("user/sign", r -> {
            JsonObject me = r.me();
            if (Store.today().equals(str(me, "lastSignDay"))) throw new ApiServer.ApiError(1016, "今日已签到");
            long days = day(-1).equals(str(me, "lastSignDay")) ? num(me, "continuousSignedDay") + 1 : 1;
            me.addProperty("lastSignDay", Store.today());
            me.addProperty("continuousSignedDay", days);
            long coins = 10 * Math.min(days, 7);
            gold(db, me, 1, coins, "签到");
            return o("awardName", "金币", "awardType", 1, "awardNumber", coins);
        });
        s.get("task/openPushAuthority", r -> {
            complete(db, r.me(), 5);
            return new JsonObject();
        });
        s.get("task/bindWeChat", r -> {
            JsonObject me = r.me();
            me.addProperty("weChatBound", 1);
            me.addProperty("wxOpenId", r.need("wxOpenId", "微信账号"));
            complete(db, me, 3);
            return new JsonObject();
        });
        // The daily "publish a dynamic" task pays once a day after the user has published one.
        s.get("task/dynamicTask", r -> {
            JsonObject me = r.me();
            String today = Store.today();
            if (db.where("dynamics", d -> num(d, "uid") == num(me, "uid") && str(d, "createTime").startsWith(today)).isEmpty()) {
                throw new ApiServer.ApiError(1017, "今日还未发布动态");
            }
            return award(complete(db, me, 13));
        });
        s.get("user/queryAlipayAndWeChatAccount", r -> o("zfbBound", 0, "zfbAccount", "", "zfbName", "", "wxBounded", num(r.me(), "weChatBound") == 1 ? 1 : 2));
        s.get("user/bindAlipay", r -> {
            throw new ApiServer.ApiError(1018, "暂不支持绑定支付宝");
        });
        s.get("user/queryWithdrawSetting", r -> Store.slice(db.table("withdraw"), 1, 100, w -> {
            JsonObject o = w.deepCopy();
            o.addProperty("checked", false);
            return o;
        }));
        // withdrawType 1 Alipay (never bound), 2 WeChat.
        s.get("user/withdrawMoney", r -> {
            JsonObject me = r.me();
            if (r.i("withdrawType") != 2) throw new ApiServer.ApiError(1018, "请先绑定支付宝");
            if (num(me, "weChatBound") != 1) throw new ApiServer.ApiError(1019, "请先绑定微信");
            JsonObject w = db.need("withdraw", "id", r.l("withdrawEventId"), "提现档位");
            List<JsonObject> before = db.where("withdrawals", x -> num(x, "uid") == num(me, "uid") && num(x, "eventId") == num(w, "id"));
            if (before.size() >= num(w, "allowedTimes")) throw new ApiServer.ApiError(1020, "该档位提现次数已用完");
            if (num(me, "coin") < num(w, "coinNeeded")) throw new ApiServer.ApiError(1021, "金币不足");
            gold(db, me, 1, -num(w, "coinNeeded"), "提现");
            db.add("withdrawals", o("uid", num(me, "uid"), "eventId", num(w, "id"), "money", num(w, "moneyGained")));
            return new JsonObject();
        });
    }

    // ---------------------------------------------------------------- helpers

    private static List<JsonObject> apprentices(Store db, long uid) {
        return db.where("users", u -> num(u, "masterUid") == uid);
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 24 * 3600 * 1000L));
    }

    private static long earned(Store db, JsonObject u, int type, String day) {
        long sum = 0;
        for (JsonObject g : db.where("gold", g -> num(g, "uid") == num(u, "uid") && num(g, "type") == type && str(g, "createTime").startsWith(day))) {
            sum += Math.max(0, num(g, "amount"));
        }
        return sum;
    }

    /** Adds amount to the user's coins (type 1) or balance (type 2) and records it. */
    static void gold(Store db, JsonObject u, int type, long amount, String operation) {
        String key = type == 1 ? "coin" : "balance";
        Store.inc(u, key, amount);
        db.add("gold", o("uid", num(u, "uid"), "type", type, "amount", amount, "totalAmount", num(u, key), "operation", operation));
    }

    private static boolean done(JsonObject u, JsonObject task) {
        JsonObject d = u.has("tasksDone") ? u.getAsJsonObject("tasksDone") : new JsonObject();
        JsonElement when = d.get(str(task, "taskId"));
        return when != null && (!task.get("daily").getAsBoolean() || when.getAsString().equals(Store.today()));
    }

    /** Marks a task done and pays its coins; 0 when it was already done (today, for daily ones). */
    static long complete(Store db, JsonObject u, int taskId) {
        JsonObject t = db.find("tasks", "taskId", taskId);
        if (t == null || done(u, t)) return 0;
        JsonObject d = u.has("tasksDone") ? u.getAsJsonObject("tasksDone") : new JsonObject();
        d.addProperty(String.valueOf(taskId), Store.today());
        u.add("tasksDone", d);
        gold(db, u, 1, num(t, "awardCoinNum"), str(t, "taskName"));
        return num(t, "awardCoinNum");
    }

    private static JsonObject award(long coins) {
        return o("awardName", "金币", "awardType", 1, "awardNumber", coins, "piaoshu", "");
    }
}
