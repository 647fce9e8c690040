// Stand-in backend, the message centre and staff chat calls: the user's messages by category
// ("messages" of the state) with read marks per user ("messageReads"), picture uploads kept as
// files ("uploads"), the adviser and WeChat-service cards; and the staff chat socket
// (APIConfig.WEB_SOCKET_URL, see socketUrl) on 127.0.0.1 at a free port: it keeps each line the app
// sends ("chatLines"), answers it with its receipt (the line back to its sender) and relays it to
// the addressee when connected; the staff side is what a test or the start command sends (staffSays).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class MsgEndpoints {
    private static ChatSocket socket;

    private MsgEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/message/list.php", MsgEndpoints::summary);
        b.on("front/message/detail.php", call -> page(call, Integer.parseInt(call.require("category", "缺少分类")),
                call.param("page"), call.param("size")));
        b.on("front/message/system/list.php", call -> page(call, 5, call.param("page"), call.param("size")));
        b.on("front/resource/file/upload.php", MsgEndpoints::upload);
        b.on("files/", call -> {
            JsonElement file = call.backend().data().getAsJsonObject("uploads").get(call.path.substring("files/".length()));
            if (file == null) return new Backend.Raw("text/plain", "no such file").status(404);
            return new Backend.Raw("application/octet-stream", java.util.Base64.getDecoder().decode(file.getAsString()));
        });
        b.on("front/crm/customer/getCustomerServiceInfo.php", call -> {
            call.user();
            JsonElement adviser = call.backend().data().get("adviser");
            return adviser.isJsonNull() ? null : adviser;
        });
        b.on("front/resource/wechatService/getWechatService.php", call -> call.backend().data().get("wechatService"));
    }

    /** The last message, its time and the unread count of each category 1..5 ("1".."5"). */
    private static Object summary(Backend.Call call) throws Backend.ApiError {
        JsonArray read = reads(call);
        JsonObject out = new JsonObject();
        for (int category = 1; category <= 5; category++) {
            JsonObject info = new JsonObject();
            int unread = 0;
            JsonObject last = null;
            for (JsonElement e : call.backend().data().getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("category").getAsInt() != category) continue;
                if (!read.contains(m.get("id"))) unread++;
                if (last == null || m.get("showTime").getAsLong() > last.get("showTime").getAsLong()) last = m;
            }
            info.addProperty("noReadCount", unread);
            info.addProperty("lastTime", last == null ? 0 : last.get("showTime").getAsLong());
            info.addProperty("lastMsg", last == null ? "" : last.get("title").getAsString());
            out.add(String.valueOf(category), info);
        }
        return out;
    }

    /** One page of a category, newest first; the messages given are marked read for the user. */
    private static Object page(Backend.Call call, int category, String page, String size) throws Backend.ApiError {
        JsonArray read = reads(call);
        int p = page == null ? 1 : Integer.parseInt(page), n = size == null ? 10 : Integer.parseInt(size);
        if (p < 1 || n < 1) throw new Backend.ApiError(0, "分页参数错误");
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : call.backend().data().getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("category").getAsInt() == category) all.add(e.getAsJsonObject());
        }
        all.sort((a, c) -> Long.compare(c.get("showTime").getAsLong(), a.get("showTime").getAsLong()));
        JsonArray results = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(all.size(), p * n); i++) {
            results.add(all.get(i));
            if (!read.contains(all.get(i).get("id"))) read.add(all.get(i).get("id"));
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        return out;
    }

    private static JsonArray reads(Backend.Call call) throws Backend.ApiError {
        String user = call.user().get("id").getAsString();
        JsonObject reads = call.backend().data().getAsJsonObject("messageReads");
        if (!reads.has(user)) reads.add(user, new JsonArray());
        return reads.getAsJsonArray(user);
    }

    /** A multipart upload of one file ("file"): kept, and answered with its address. */
    static Object upload(Backend.Call call) throws Backend.ApiError {
        String type = String.valueOf(call.headers.getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new Backend.ApiError(0, "请选择文件");
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || !part.contains("name=\"file\"")) continue;
            byte[] file = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (file.length == 0) throw new Backend.ApiError(0, "文件为空");
            String key = UUID.randomUUID().toString().replace("-", "") + "_" + name.group(1);
            call.backend().data().getAsJsonObject("uploads").addProperty(key, java.util.Base64.getEncoder().encodeToString(file));
            JsonObject out = new JsonObject();
            out.addProperty("url", call.backend().baseUrl().replace("/api/", "/files/") + key);
            return out;
        }
        throw new Backend.ApiError(0, "请选择文件");
    }

    /** The chat socket's address in APIConfig.WEB_SOCKET_URL's form (%1$s: the user id). */
    public static synchronized String socketUrl(Backend b) {
        if (socket == null) {
            socket = new ChatSocket(b);
            Thread t = new Thread(socket, "chat-socket");
            t.setDaemon(true);
            t.start();
            try {
                if (!socket.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("chat socket not started");
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return "ws://127.0.0.1:" + socket.getPort() + "/api/front/mall/chat/socket/%1$s/2/ANDROID";
    }

    /** Whether the user's app is connected to the chat socket now. */
    public static boolean connected(String userId) {
        return socket != null && socket.users.containsKey(userId);
    }

    /** Closes every connection (those of the app's earlier runs in this process). */
    public static void disconnectAll() {
        if (socket == null) return;
        for (WebSocket conn : socket.users.values()) conn.close(1001, "server reset");
        socket.users.clear();
    }

    /** The lines kept by the chat socket (what the app and the staff sent), oldest first. */
    public static JsonArray chatLines(Backend b) {
        synchronized (b) {
            return b.data().getAsJsonArray("chatLines").deepCopy();
        }
    }

    /** A staff member's text line to the user: kept, and sent to the user's app if connected. */
    public static JsonObject staffSays(Backend b, String staffId, String staffName, String userId, String text) {
        JsonObject line = new JsonObject();
        line.addProperty("cmd", 1);
        line.addProperty("msgType", 1);
        line.addProperty("msgId", UUID.randomUUID().toString());
        line.addProperty("fromId", staffId);
        line.addProperty("fromName", staffName);
        line.addProperty("fromAppId", 1);
        line.addProperty("toId", userId);
        line.addProperty("toAppId", 2);
        line.addProperty("content", text);
        line.addProperty("timestamp", System.currentTimeMillis());
        socketUrl(b);
        socket.deliver(line, null);
        return line;
    }

    /** The staff chat server: one connection per user id (the path's segment after "socket/"). */
    private static final class ChatSocket extends WebSocketServer {
        final Backend backend;
        final Map<String, WebSocket> users = new ConcurrentHashMap<>();
        final CountDownLatch started = new CountDownLatch(1);

        ChatSocket(Backend backend) {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            this.backend = backend;
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            int at = path.indexOf("/socket/");
            if (at < 0) {
                conn.close(1008, "no user");
                return;
            }
            String user = path.substring(at + 8).split("/")[0];
            conn.setAttachment(user);
            users.put(user, conn);
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            JsonObject line = JsonParser.parseString(text).getAsJsonObject();
            // 4: the app's heartbeat, nothing to keep
            if (!line.has("cmd") || line.get("cmd").getAsInt() != 1) return;
            deliver(line, conn);
        }

        /** Keeps a line, sends the sender its receipt and the addressee the line. */
        void deliver(JsonObject line, WebSocket from) {
            synchronized (backend) {
                backend.data().getAsJsonArray("chatLines").add(line);
            }
            if (from != null && from.isOpen()) from.send(line.toString());
            WebSocket to = users.get(line.get("toId").getAsString());
            if (to != null && to != from && to.isOpen()) to.send(line.toString());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Object user = conn.getAttachment();
            if (user != null) users.remove(user, conn);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }
}
