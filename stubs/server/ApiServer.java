// Stand-in for the app's backend API server, which can't be had: a small working replacement on
// 127.0.0.1 (JDK HTTP server, in-memory state seeded from seed.json), answering the app's calls
// with the {"code","msg","data"} envelope. Routes are registered by the *Routes classes.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** One route: computes the envelope's data from the request, or throws ApiError. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error: answered as {"code":code,"msg":msg,"data":{}} with HTTP 200. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Data plus extra top-level envelope fields (BaseMessageResponse's replyNum/praiseNum). */
    static final class WithTop {
        final Object data;
        final JsonObject top;

        WithTop(Object data, JsonObject top) {
            this.data = data;
            this.top = top;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    private static ApiServer running;

    final int port;
    final String base;
    final Store db;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    /** phone -> last SMS code sent (kept until used). */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** captcha uuid -> text. */
    final Map<String, String> captchas = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        this.base = "http://127.0.0.1:" + this.port + "/";
        this.db = new Store(loadSeed(base));
        StartRoutes.register(this);
        NewsRoutes.register(this);
        AccountRoutes.register(this);
        CommentRoutes.register(this);
        DynamicRoutes.register(this);
        RewardRoutes.register(this);
        ActivityRoutes.register(this);
        MediaRoutes.register(this);
        http.createContext("/", this::serve);
        // One thread: handlers need no locking over the store.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts the server on 127.0.0.1:port; a second call in the same JVM returns the running one. */
    public static synchronized ApiServer start(int port) {
        if (running != null) return running;
        try {
            running = new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("ApiServer cannot start on 127.0.0.1:" + port + ": " + e, e);
        }
        running.http.start();
        log("listening on " + running.base);
        return running;
    }

    public void stop() {
        synchronized (ApiServer.class) {
            http.stop(0);
            executor.shutdownNow();
            if (running == this) running = null;
        }
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return base;
    }

    /** The last SMS code the running server sent to this phone (null if none). */
    public static String lastSmsCode(String phone) {
        ApiServer s = running;
        return s == null ? null : s.smsCodes.get(phone);
    }

    /** The text of a picture captcha the running server handed out (null if unknown). */
    public static String captchaText(String uuid) {
        ApiServer s = running;
        return s == null || uuid == null ? null : s.captchas.get(uuid);
    }

    /** Adds a row to a table of the running server's store (how a test gives the server data). */
    public static JsonObject addRow(String table, JsonObject row) throws Exception {
        return running.executor.submit(() -> running.db.add(table, row)).get();
    }

    /** Takes a row given with addRow out of its table again (a test leaving the server as it found it). */
    public static void removeRow(String table, JsonObject row) throws Exception {
        running.executor.submit(() -> running.db.table(table).remove(row)).get();
    }

    /** Copies of the rows of a table of the running server's store (what the server stored). */
    public static java.util.List<JsonObject> rows(String table) throws Exception {
        return running.executor.submit(() -> {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject o : running.db.table(table)) out.add(o.deepCopy());
            return out;
        }).get();
    }

    /** A seed value of the running server (version, settings...), to be changed in place. */
    public static JsonElement seedValue(String key) {
        return running.db.seed.get(key);
    }

    /** Puts the running server back to its seed data, so a test starts from the same state. */
    public static void reset() throws Exception {
        running.executor.submit(() -> {
            running.db.load(loadSeed(running.base));
            return null;
        }).get();
    }

    public static void main(String[] args) throws InterruptedException {
        String p = args.length > 0 ? args[0] : System.getProperty("api.port", "18088");
        start(Integer.parseInt(p));
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.err.println("[ApiServer] " + line);
    }

    void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    static String code4() {
        return String.valueOf(1000 + RANDOM.nextInt(9000));
    }

    // ---------------------------------------------------------------- seed

    private static JsonObject loadSeed(String base) throws IOException {
        byte[] raw;
        InputStream in = ApiServer.class.getResourceAsStream("/server/seed.json");
        if (in != null) {
            try {
                raw = readAll(in);
            } finally {
                in.close();
            }
        } else {
            raw = Files.readAllBytes(new File("stubs/server/seed.json").toPath());
        }
        String text = new String(raw, StandardCharsets.UTF_8).replace("{base}", base);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (Pages.serve(this, ex, path)) return;
            String verb = ex.getRequestMethod().toUpperCase();
            Handler h = routes.get(verb + " " + path);
            if (h == null) h = routes.get(("GET".equals(verb) ? "POST " : "GET ") + path);
            if (h == null) {
                reply(ex, 404, envelope(404, "no such route: " + verb + " /" + path, new JsonObject(), null));
                return;
            }
            Req r = new Req(this, ex, path);
            JsonObject env;
            try {
                Object out = h.handle(r);
                JsonObject top = null;
                if (out instanceof WithTop) {
                    top = ((WithTop) out).top;
                    out = ((WithTop) out).data;
                }
                JsonElement data = out == null ? new JsonObject()
                        : out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out);
                env = envelope(0, "ok", data.isJsonNull() ? new JsonObject() : data, top);
            } catch (ApiError e) {
                // No data: the app parses a failed call's data with the success type (a String, a list...), so "{}" would fail to parse.
                env = envelope(e.code, e.getMessage(), com.google.gson.JsonNull.INSTANCE, null);
            }
            log(verb + " /" + path + " -> " + env.get("code"));
            reply(ex, 200, env);
        } catch (Exception e) {
            log("error: " + e);
            e.printStackTrace();
            reply(ex, 500, envelope(500, "服务器出错", new JsonObject(), null));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data, JsonObject top) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        if (top != null) for (String k : top.keySet()) o.add(k, top.get(k));
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
