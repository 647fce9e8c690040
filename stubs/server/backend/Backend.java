// Stand-in for the app's backend server (APIConfig.BASE_URL / BASE_URL_1 / OSS_BASE_URL): a small
// HTTP server on 127.0.0.1 at a free port, with in-memory state seeded from stubs/server/data.json.
// Test scope only; the tests and the start command point the app at it.
package backend;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * One handler per path. A path is what the app's Retrofit services name relative to the base
 * address ("front/ucenter/info.php"); the base is {@link #baseUrl()} for the API and
 * {@link #ossUrl()} for object storage ("oss/" + key). A handler returns the {@code data} of the
 * reply ({"code":1,"msg":..,"data":..,"url":..}) or throws {@link ApiError} for another code.
 * Each part registers its handlers in a class of its own, listed in {@link #PARTS}.
 */
public final class Backend {
    /** Code of the replies to calls that need a logged-in user and have none (state -1 too). */
    public static final int UN_LOGIN = -1;

    /** The parts' handler sets: each has a static {@code register(Backend)}. */
    private static final String[] PARTS = {"backend.StartEndpoints", "backend.AccountEndpoints", "backend.QuestionEndpoints", "backend.WebEndpoints", "backend.PayEndpoints", "backend.KstEndpoints",
            "backend.LearnEndpoints", "backend.LiveEndpoints", "backend.MsgEndpoints", "backend.TvEndpoints", "backend.GoodsEndpoints", "backend.GroupEndpoints"};

    public interface Endpoint {
        Object handle(Call call) throws ApiError;
    }

    /** A reply with a code other than 1. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or JSON fields), JSON body and session. */
    public final class Call {
        public final String path;
        public final Map<String, String> params;
        public final JsonElement body;
        final String session;
        final Map<String, String> replyHeaders = new LinkedHashMap<>();
        /** The HTTP method, the request headers and the raw body (object storage uploads). */
        public String method = "GET";
        public com.sun.net.httpserver.Headers headers;
        public byte[] raw = new byte[0];

        Call(String path, Map<String, String> params, JsonElement body, String session) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.session = session;
        }

        public Backend backend() {
            return Backend.this;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The parameter, or a code-0 reply with msg when it is missing or empty. */
        public String require(String name, String msg) throws ApiError {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(0, msg);
            return v.trim();
        }

        /** The logged-in user of this call's session, or a not-logged-in reply. */
        public JsonObject user() throws ApiError {
            String token = session != null ? session : params.get("token");
            Integer id = token == null ? null : sessions.get(token);
            if (id == null) throw new ApiError(UN_LOGIN, "请先登录");
            return userById(id);
        }

        public String token() {
            return session != null ? session : params.get("token");
        }

        /** Opens a session for the user: a new token, sent back as the MDSESSION cookie. */
        public String login(JsonObject user) {
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, user.get("id").getAsInt());
            certs.put(token, user.get("id").getAsInt());
            replyHeaders.put("Set-Cookie", "MDSESSION=" + token + "; Path=/");
            return token;
        }

        public void logout() {
            String token = token();
            if (token != null) {
                sessions.remove(token);
                certs.remove(token);
            }
        }
    }

    /** A reply sent as it is, not wrapped (object storage files, web pages). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        /** The HTTP status and headers of the reply (object storage answers 404 for a missing object). */
        int status = 200;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(String contentType, String text) {
            this(contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public Raw status(int status) {
            this.status = status;
            return this;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static Backend instance;

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** token -> user id */
    final Map<String, Integer> sessions = new HashMap<>();
    /** token -> user id: the login's certificate, which outlives its session (re-login with it) */
    final Map<String, Integer> certs = new HashMap<>();
    /** The state: data.json as loaded, then changed by the calls. */
    private JsonObject data;

    private Backend() throws IOException {
        reset();
        for (String part : PARTS) {
            try {
                java.lang.reflect.Method register = Class.forName(part).getDeclaredMethod("register", Backend.class);
                register.setAccessible(true);
                register.invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part, e);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The one server of this class loader, started on first use. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Back to the state of data.json, with no session open. */
    public synchronized void reset() throws IOException {
        File f = new File(System.getProperty("basedir", "."), "stubs/server/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // each part may seed its own state in data-<part>.json beside it (top-level keys)
        File[] parts = f.getParentFile().listFiles((dir, name) -> name.startsWith("data-") && name.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) data.add(e.getKey(), e.getValue());
            }
        }
        sessions.clear();
        certs.clear();
    }

    /** The sessions time out; the logins' certificates stay good. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public String ossUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/oss/";
    }

    /** A path ending in "/" takes every path under it that has no handler of its own. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public JsonObject data() {
        return data;
    }

    public JsonObject userById(int id) throws ApiError {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsInt() == id) return u.getAsJsonObject();
        }
        throw new ApiError(UN_LOGIN, "用户不存在");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonElement body = null;
        if (type.contains("json") && raw.length > 0) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type.contains("form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), params);
        }
        Call call = new Call(path, params, body, cookie(ex, "MDSESSION"));
        call.method = ex.getRequestMethod();
        call.headers = ex.getRequestHeaders();
        call.raw = raw;
        JsonObject reply = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
            if (endpoint == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) endpoint = e.getValue();
        }
        int status = 200;
        Object result = null;
        synchronized (this) {
            try {
                if (endpoint == null) {
                    status = 404;
                    throw new ApiError(0, "no such path: " + path);
                }
                result = endpoint.handle(call);
                reply.addProperty("code", 1);
                reply.addProperty("msg", "success");
                if (!(result instanceof Raw)) reply.add("data", GSON.toJsonTree(result));
            } catch (ApiError e) {
                reply.addProperty("code", e.code);
                if (e.code == UN_LOGIN) reply.addProperty("state", UN_LOGIN);
                reply.addProperty("msg", e.getMessage());
                reply.add("data", null);
            } catch (RuntimeException e) {
                status = 500;
                reply.addProperty("code", 0);
                reply.addProperty("msg", String.valueOf(e));
            }
        }
        reply.addProperty("url", "/" + path);
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        String contentType = "application/json;charset=UTF-8";
        if (result instanceof Raw) {
            out = ((Raw) result).bytes;
            contentType = ((Raw) result).contentType;
            status = ((Raw) result).status;
            call.replyHeaders.putAll(((Raw) result).headers);
        }
        call.replyHeaders.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(call.method)) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty() && !kv[1].equals("null")) return kv[1];
        }
        return null;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }
}
