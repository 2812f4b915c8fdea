// Stand-in for the app's backend API server, which can't be had: the non-API files it serves
// itself (settings pages, article and topic H5 pages, uploads, captcha and placeholder images).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Pages {

    /** 3x5 pixel digits for the captcha picture, one row of bits per line. */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** Answers the path when it is one of the served files; false lets the API routes answer. */
    static boolean serve(ApiServer s, HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        String last = seg[seg.length - 1];
        String id = last.replaceAll("\\..*$", "");
        if (path.startsWith("page/")) {
            JsonObject pages = s.db.seed.getAsJsonObject("pages");
            if (!pages.has(id)) return notFound(ex);
            return html(ex, id, pages.get(id).getAsString());
        }
        if (path.matches("(hb|topic)/html/mobile/[^/]+\\.html")) {
            JsonObject c = s.db.find("contents", "id", parseNum(id));
            if (c == null) return notFound(ex);
            StringBuilder links = new StringBuilder(); // a topic's page links its articles
            if (c.has("topicIds")) for (com.google.gson.JsonElement t : c.getAsJsonArray("topicIds")) {
                JsonObject a = s.db.find("contents", "id", t.getAsLong());
                if (a != null) links.append("<p><a href=\"").append(s.base).append(seg[0]).append("/html/mobile/").append(t).append(".html\">").append(Store.str(a, "title")).append("</a></p>");
            }
            return html(ex, Store.str(c, "title"), "<h1>" + Store.str(c, "title") + "</h1><p>" + Store.str(c, "source")
                    + " " + Store.str(c, "createTime") + "</p>" + unfold(Store.str(c, "body")) + video(c) + related(s, c) + links);
        }
        if (path.equals("flyCard/index.html")) return html(ex, "飞卡", flyCard(s));
        if (path.equals("choice")) return html(ex, "社区宝", shequbao(s));
        if (path.startsWith("upload/")) {
            Req.Part p = s.db.uploads.get(path.substring("upload/".length()));
            if (p == null) return notFound(ex);
            ApiServer.send(ex, 200, p.type, p.bytes);
            return true;
        }
        if (path.startsWith("apk/")) {
            // A new version's package for the app's update download (a small zip).
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                z.write(path.getBytes(StandardCharsets.UTF_8));
            }
            ApiServer.send(ex, 200, "application/vnd.android.package-archive", b.toByteArray());
            return true;
        }
        if (path.startsWith("captcha/")) {
            String text = s.captchas.get(id);
            if (text == null) return notFound(ex);
            png(ex, text, 0x3366cc);
            return true;
        }
        if (path.startsWith("img/")) {
            png(ex, "", 0x808080 ^ (id.hashCode() & 0x7f7f7f));
            return true;
        }
        return false;
    }

    /**
     * The article body folded under its expand button (class Unfolded-btn, whose onclick the detail
     * screen sets to start the reading reward); the button's own listener unfolds the body.
     */
    private static String unfold(String body) {
        return "<div id=\"article\" style=\"max-height:30em;overflow:hidden\">" + body + "</div>"
                + "<div class=\"Unfolded-btn\">展开全文</div><script>document.getElementsByClassName('Unfolded-btn')[0]"
                + ".addEventListener('click',function(){document.getElementById('article').style.maxHeight='none';this.style.display='none'})</script>";
    }

    /** A video's player element as the video detail reads it: own video (yzVideoId), src without the scheme. */
    private static String video(JsonObject c) {
        if (!c.has("videoUrl")) return "";
        return "<i id=\"yzVideoId\"></i><video id=\"J_video\" src=\"" + Store.str(c, "videoUrl").replaceFirst("^https?:", "")
                + "\" data-width=\"640\" data-height=\"360\" data-config='{\"mediaTitle\":\"" + Store.str(c, "title") + "\"}'></video>";
    }

    /**
     * The fly-card page: one card per news item (newest first), whose buttons talk to the app
     * through its _dsbridge object the way the page's script does (open, comments, share, home).
     */
    private static String flyCard(ApiServer s) {
        java.util.List<JsonObject> rows = s.db.where("contents", c -> Store.num(c, "type") != 5 && Store.num(c, "type") != 7);
        rows.sort(java.util.Comparator.comparingLong((JsonObject c) -> Store.num(c, "ts")).reversed());
        com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
        StringBuilder body = new StringBuilder("<button onclick=\"call('backToHome',{})\">返回首页</button>"
                + "<button onclick=\"call('appOpenShequbao',{url:'" + s.base + "choice'})\">社区宝</button>");
        for (JsonObject c : rows) {
            JsonObject card = NewsRoutes.item(s, c);
            card.addProperty("channelId", 1);
            int i = cards.size();
            cards.add(card);
            body.append("<div class=\"card\"><h2 onclick=\"call('detaiToSocialPlatformModelDic',cards[").append(i).append("])\">")
                    .append(Store.str(c, "title")).append("</h2><p>").append(Store.str(c, "introduction")).append("</p>")
                    .append("<button onclick=\"call('openNewsComments',cards[").append(i).append("])\">评论</button>")
                    .append("<button onclick=\"call('shareToSocialPlatformDic',cards[").append(i).append("])\">分享</button></div>");
        }
        return body + "<script>var cards=" + cards + ";function call(m,d){return window._dsbridge?_dsbridge.call(m,JSON.stringify({data:d})):''}</script>";
    }

    /**
     * The community (社区宝) page: the communities to choose from, and the share info the app asks
     * for through the bridge (window._handleMessageFromNative, answered by _dsb.returnValue).
     */
    private static String shequbao(ApiServer s) {
        return "<h1>社区宝</h1><ul><li>海口市龙华区</li><li>海口市美兰区</li><li>三亚市吉阳区</li></ul><script>"
                + "function getShequbaoShareInfo(){return JSON.stringify({title:'社区宝',desc:'身边的社区服务',link:'" + s.base + "choice',imgUrl:''})}"
                + "window._handleMessageFromNative=function(m){var r=window[m.method]();"
                + "_dsbridge.call('_dsb.returnValue',JSON.stringify({data:{id:m.callbackId,data:r}}))}</script>";
    }

    /** Links to up to three other articles of the same channels, newest first (the app opens them as details). */
    private static String related(ApiServer s, JsonObject c) {
        java.util.List<JsonObject> rows = s.db.where("contents", o -> Store.num(o, "type") <= 1 && Store.num(o, "id") != Store.num(c, "id")
                && c.has("channelIds") && java.util.stream.StreamSupport.stream(c.getAsJsonArray("channelIds").spliterator(), false)
                .anyMatch(ch -> NewsRoutes.inChannel(o, ch.getAsLong())));
        rows.sort(java.util.Comparator.comparingLong((JsonObject o) -> Store.num(o, "ts")).reversed());
        StringBuilder b = new StringBuilder("<ul class=\"related\">");
        for (JsonObject o : rows.subList(0, Math.min(3, rows.size()))) {
            b.append("<li><a href=\"").append(s.base).append("hb/html/mobile/").append(Store.num(o, "id")).append(".html\">").append(Store.str(o, "title")).append("</a></li>");
        }
        return rows.isEmpty() ? "" : b.append("</ul>").toString();
    }

    /** Keeps an uploaded file and returns the URL it is served under. */
    static String keep(Store db, Req.Part p) {
        String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : "";
        String key = "f" + db.nextId("uploads") + ext.replaceAll("[^.A-Za-z0-9]", "");
        db.uploads.put(key, p);
        return key;
    }

    static String url(ApiServer s, String keyOrUrl) {
        return keyOrUrl.isEmpty() || keyOrUrl.startsWith("http") ? keyOrUrl : s.base + "upload/" + keyOrUrl.replaceAll("^/+", "");
    }

    private static long parseNum(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
        ApiServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private static boolean notFound(HttpExchange ex) throws IOException {
        ApiServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** A small PNG: a coloured field with the digits of text drawn in white. */
    private static void png(HttpExchange ex, String text, int rgb) throws IOException {
        int scale = 6;
        int w = Math.max(16, text.length() * 4 + 1) * scale;
        int h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb);
        for (int n = 0; n < text.length(); n++) {
            int d = Character.digit(text.charAt(n), 10);
            if (d < 0) continue;
            for (int row = 0; row < 5; row++) for (int col = 0; col < 3; col++) {
                if ((DIGITS[d][row] >> (2 - col) & 1) == 0) continue;
                for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++)
                    img.setRGB((1 + n * 4 + col) * scale + dx, (1 + row) * scale + dy, 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ApiServer.send(ex, 200, "image/png", out.toByteArray());
    }
}
