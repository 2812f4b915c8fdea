// Stand-in for the app's backend API server, which can't be had: one parsed request (query, form,
// multipart and JSON bodies, headers) and the user it belongs to (token header, else uid).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** One uploaded multipart file. */
    static final class Part {
        final String name;
        final String filename;
        final String type;
        final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final ApiServer server;
    final Store db;
    final String path;
    final String token;
    final Map<String, String> params = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonElement json;

    Req(ApiServer server, HttpExchange ex, String path) throws IOException {
        this.server = server;
        this.db = server.db;
        this.path = path;
        String t = ex.getRequestHeaders().getFirst("token");
        this.token = t == null ? "" : t.trim();
        parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        InputStream in = ex.getRequestBody();
        byte[] body = ApiServer.readAll(in);
        if (body.length == 0 || type == null) return;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (lower.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (lower.contains("json")) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = decode(i < 0 ? kv : kv.substring(0, i));
            params.put(k, i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = header(head, "name");
            String filename = header(head, "filename");
            String ctype = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
            if (filename == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                files.add(new Part(name, filename, ctype.equals(head) ? "application/octet-stream" : ctype.trim(), content));
            }
            pos = next;
        }
    }

    private static String header(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- parameters

    String s(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    /** A parameter the app URL-encoded itself before Retrofit encoded it again. */
    String twice(String k) {
        return decode(s(k));
    }

    long l(String k) {
        try {
            return Long.parseLong(s(k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String k) {
        return (int) l(k);
    }

    /** 1-based page from page/pgnum (0 or missing means the first page). */
    int page() {
        int p = params.containsKey("page") ? i("page") : i("pgnum");
        return Math.max(1, p);
    }

    int size(int def) {
        int s = i("size");
        return s > 0 ? s : def;
    }

    String need(String k, String what) {
        String v = s(k).trim();
        if (v.isEmpty()) throw new ApiServer.ApiError(1000, what + "不能为空");
        return v;
    }

    // ---------------------------------------------------------------- identity

    /** The caller: by the token header, else by the uid parameter; null when logged out. */
    JsonObject user() {
        if (!token.isEmpty()) {
            Long uid = db.tokens.get(token);
            return uid == null ? null : db.user(uid);
        }
        long uid = l("uid");
        return uid > 0 ? db.user(uid) : null;
    }

    JsonObject me() {
        JsonObject u = user();
        if (u == null) throw new ApiServer.ApiError(401, "请先登录");
        return u;
    }

    long myUid() {
        JsonObject u = user();
        return u == null ? 0 : u.get("uid").getAsLong();
    }
}
