// Stand-in backend, the live room and replay calls. Rooms are seeded in data-live.json ("liveRooms",
// one per live courseware; "livePresents" the gifts); what the rooms get (chat lines, notices, gifts)
// is kept under "liveState". The room's stream is a live HLS playlist (no end) under "live/", and its
// chat is Chat, a WebSocket server on 127.0.0.1 at a free port, whose address getChatRoom hands out
// (the app connects to the chatRoomUrl it is given). A live manager's removal of a user from a room
// is kept under "liveState"."removed" (room -> user -> until, in seconds).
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
import java.net.URI;

public final class LiveEndpoints {
    private LiveEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/edu/study/live/getLiveRoomInfo.php", LiveEndpoints::roomInfo);
        b.on("front/edu/study/live/getChatRoom.php", LiveEndpoints::chatRoom);
        b.on("front/edu/study/live/getLiveNoticesPage.php", LiveEndpoints::notices);
        b.on("front/chartroom/recentlyTenMsg.php", LiveEndpoints::recent);
        b.on("front/chartroom/removeUser.php", LiveEndpoints::removeUser);
        b.on("front/mall/present/list.php", call -> call.backend().data().get("livePresents"));
        b.on("front/mall/recharge/consume.php", LiveEndpoints::consume);
        b.on("front/mall/index/getGoodsByLive.php", LiveEndpoints::goods);
        b.on("front/mall/goods/getBuyGoodsSkus.php", LiveEndpoints::bought);
        b.on("front/resource/file/upload.php", LiveEndpoints::upload);
        b.on("live/", LiveEndpoints::stream);
    }

    // ---------------------------------------------------------------- state

    private static JsonObject state(Backend b) {
        JsonObject data = b.data();
        if (!data.has("liveState")) {
            JsonObject s = new JsonObject();
            s.add("chat", new JsonObject());
            s.add("gifts", new JsonArray());
            data.add("liveState", s);
        }
        return data.getAsJsonObject("liveState");
    }

    private static JsonObject room(Backend b, String key, String value) throws Backend.ApiError {
        for (JsonElement e : b.data().getAsJsonArray("liveRooms")) {
            if (value != null && value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        throw new Backend.ApiError(0, "直播间不存在");
    }

    /** The room's chat lines, oldest first. */
    private static JsonArray lines(Backend b, String roomId) {
        JsonObject chat = state(b).getAsJsonObject("chat");
        if (!chat.has(roomId)) chat.add(roomId, new JsonArray());
        return chat.getAsJsonArray(roomId);
    }

    // ---------------------------------------------------------------- room

    /** The room of a live courseware: its stream (state 1, while it is live) or its replay (state 3). */
    private static Object roomInfo(Backend.Call call) throws Backend.ApiError {
        call.user();
        JsonObject r = room(call.backend(), "coursewareId", call.require("coursewareId", "参数错误"));
        if (!r.get("courseId").getAsString().equals(call.param("courseId"))) throw new Backend.ApiError(0, "直播间不存在");
        if ("1".equals(call.param("state")) && r.get("state").getAsInt() != 1) throw new Backend.ApiError(0, "直播已结束");
        JsonObject out = r.deepCopy();
        out.remove("notices");
        out.addProperty("unixTime", System.currentTimeMillis() / 1000);
        if (r.get("state").getAsInt() == 1) {
            JsonObject pull = new JsonObject();
            String base = call.backend().baseUrl().replace("/api/", "/live/") + r.get("liveRoomId").getAsString();
            for (String d : new String[]{"lld", "lsd", "lhd", "lud"}) {
                pull.addProperty(d, base + "_" + d + ".m3u8");
                pull.addProperty("flv" + Character.toUpperCase(d.charAt(0)) + d.substring(1), base + "_" + d + ".m3u8");
            }
            out.add("pullUrl", pull);
        }
        return out;
    }

    /** A file the user uploads (the first part of the multipart body), kept and served under live/files/. */
    private static Object upload(Backend.Call call) throws Backend.ApiError {
        call.user();
        String type = String.valueOf(call.headers.getFirst("Content-Type"));
        if (!type.contains("boundary=")) throw new Backend.ApiError(0, "请选择文件");
        String body = new String(call.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n");
        int end = body.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), start);
        if (start < 0 || end < 0) throw new Backend.ApiError(0, "请选择文件");
        JsonObject files = state(call.backend()).has("files") ? state(call.backend()).getAsJsonObject("files") : new JsonObject();
        state(call.backend()).add("files", files);
        String key = "f" + (files.size() + 1);
        files.addProperty(key, java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(call.raw, start + 4, end)));
        JsonObject out = new JsonObject();
        out.addProperty("url", call.backend().baseUrl().replace("/api/", "/live/files/") + key);
        return out;
    }

    /** The live stream: a playlist with no end while the room is live, 404 after; and the uploaded files. */
    private static Object stream(Backend.Call call) throws Backend.ApiError {
        if (call.path.startsWith("live/files/")) {
            JsonObject files = state(call.backend()).getAsJsonObject("files");
            String key = call.path.substring("live/files/".length());
            if (files == null || !files.has(key)) return new Backend.Raw("text/plain", "no such file").status(404);
            return new Backend.Raw("application/octet-stream", java.util.Base64.getDecoder().decode(files.get(key).getAsString()));
        }
        String id = call.path.substring("live/".length()).replaceFirst("_\\w+\\.m3u8$", "");
        JsonObject r = room(call.backend(), "liveRoomId", id);
        if (r.get("state").getAsInt() != 1) return new Backend.Raw("text/plain", "ended").status(404);
        long seq = System.currentTimeMillis() / 2000;
        // HLS players fetch each segment listed in a playlist, but this stub serves no seg files:
        // a request under live/ for one of these names goes to the room lookup and fails, so the
        // stream gives a playlist with no playable media.
        return new Backend.Raw("application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + seq
                + "\n#EXTINF:2.0,\nseg" + seq + ".ts\n#EXTINF:2.0,\nseg" + (seq + 1) + ".ts\n");
    }

    /** The chat server's address for the user's session, and the history host (this server). */
    private static Object chatRoom(Backend.Call call) throws Backend.ApiError {
        call.user();
        JsonObject r = room(call.backend(), "liveRoomId", call.require("liveRoomId", "参数错误"));
        if (r.get("state").getAsInt() != 1) throw new Backend.ApiError(0, "直播已结束");
        JsonObject out = new JsonObject();
        out.addProperty("chatRoomUrl", Chat.start(call.backend()).url(r.get("liveRoomId").getAsString(), call.token()));
        out.addProperty("host", call.backend().baseUrl());
        out.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return out;
    }

    private static Object recent(Backend.Call call) throws Backend.ApiError {
        call.user();
        JsonArray all = lines(call.backend(), room(call.backend(), "liveRoomId", call.require("channelId", "参数错误")).get("liveRoomId").getAsString());
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, all.size() - 10); i < all.size(); i++) out.add(all.get(i));
        return out;
    }

    /** A live manager (the user's "liveManger") puts a user out of the room for timeout seconds. */
    private static Object removeUser(Backend.Call call) throws Backend.ApiError {
        JsonObject manager = call.user();
        if (!manager.has("liveManger") || !manager.get("liveManger").getAsBoolean()) throw new Backend.ApiError(0, "没有权限");
        String roomId = room(call.backend(), "liveRoomId", call.require("channelId", "参数错误")).get("liveRoomId").getAsString();
        int userId = Integer.parseInt(call.require("rmUserId", "参数错误"));
        try {
            call.backend().userById(userId);
        } catch (Backend.ApiError e) {
            throw new Backend.ApiError(0, e.getMessage());   // the manager stays logged in
        }
        if (userId == manager.get("id").getAsInt()) throw new Backend.ApiError(0, "自己不能踢出自己!");
        long timeout = Long.parseLong(call.param("timeout") == null ? "300" : call.param("timeout"));
        JsonObject removed = state(call.backend()).has("removed") ? state(call.backend()).getAsJsonObject("removed") : new JsonObject();
        state(call.backend()).add("removed", removed);
        if (!removed.has(roomId)) removed.add(roomId, new JsonObject());
        removed.getAsJsonObject(roomId).addProperty(String.valueOf(userId), System.currentTimeMillis() / 1000 + timeout);
        Chat.start(call.backend()).putOut(roomId, userId);
        return null;
    }

    /** Whether the user is out of the room (removed, and his time not yet up). */
    private static boolean isOut(Backend b, String roomId, int userId) {
        JsonObject removed = state(b).getAsJsonObject("removed");
        JsonElement until = removed == null || !removed.has(roomId) ? null : removed.getAsJsonObject(roomId).get(String.valueOf(userId));
        return until != null && until.getAsLong() > System.currentTimeMillis() / 1000;
    }

    private static Object notices(Backend.Call call) throws Backend.ApiError {
        JsonObject r = room(call.backend(), "liveRoomId", call.require("liveRoomId", "参数错误"));
        JsonArray all = r.has("notices") ? r.getAsJsonArray("notices") : new JsonArray();
        JsonObject page = new JsonObject();
        page.add("results", all);
        page.addProperty("totalElements", all.size());
        return page;
    }

    /** A gift to the lecturer: its price times the number, paid in the user's gold. */
    private static Object consume(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        room(call.backend(), "liveRoomId", call.require("liveRoomId", "参数错误"));
        String code = call.require("code", "请选择礼物");
        int total = Integer.parseInt(call.require("total", "请选择数量"));
        for (JsonElement p : call.backend().data().getAsJsonArray("livePresents")) {
            if (!code.equals(p.getAsJsonObject().get("code").getAsString())) continue;
            double cost = p.getAsJsonObject().get("price").getAsDouble() * total;
            double gold = user.has("gold") ? user.get("gold").getAsDouble() : 0;
            if (total <= 0 || gold < cost) throw new Backend.ApiError(0, "金币数量不够，请充值!");
            user.addProperty("gold", gold - cost);
            JsonObject gift = new JsonObject();
            gift.add("userId", user.get("id"));
            call.params.forEach(gift::addProperty);
            state(call.backend()).getAsJsonArray("gifts").add(gift);
            return null;
        }
        throw new Backend.ApiError(0, "礼物不存在");
    }

    /** The goods shown in the room's cart: the room's goodsIds, as sold (skus of data.json). */
    private static Object goods(Backend.Call call) throws Backend.ApiError {
        JsonObject r = room(call.backend(), "liveRoomId", call.require("liveRoomId", "参数错误"));
        JsonArray results = new JsonArray();
        for (JsonElement g : r.has("goodsIds") ? r.getAsJsonArray("goodsIds") : new JsonArray()) {
            JsonObject item = new JsonObject();
            JsonArray skus = new JsonArray();
            for (JsonElement s : call.backend().data().getAsJsonArray("skus")) {
                JsonObject sku = s.getAsJsonObject();
                if (!sku.get("goodsId").equals(g)) continue;
                item.add("goodsId", g);
                item.add("courseName", sku.get("goodsName"));
                item.add("longName", sku.get("skuName"));
                item.add("nowPrice", sku.get("skuPrice"));
                item.add("type", sku.get("type"));
                item.addProperty("skuStockCount", 99);
                JsonObject k = sku.deepCopy();
                k.add("skuNowPrice", sku.get("skuPrice"));
                k.addProperty("skuStockCount", 99);
                skus.add(k);
            }
            item.add("skus", skus);
            results.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("results", results);
        page.addProperty("totalElements", results.size());
        return page;
    }

    /** The skus of the goods that the user has paid for (orders of PayEndpoints, state 1). */
    private static Object bought(Backend.Call call) throws Backend.ApiError {
        String user = call.user().get("id").getAsString();
        String goodsId = call.require("goodsId", "参数错误");
        JsonArray out = new JsonArray();
        JsonObject pay = call.backend().data().getAsJsonObject("payState");
        JsonArray orders = pay == null ? null : pay.getAsJsonObject("orders").getAsJsonArray(user);
        for (JsonElement o : orders == null ? new JsonArray() : orders) {
            if (o.getAsJsonObject().get("state").getAsInt() != 1) continue;
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
                if (goodsId.equals(i.getAsJsonObject().get("goodsId").getAsString())) out.add(i.getAsJsonObject().get("skuId"));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- the lecturer's side (tests)

    /**
     * A line from the lecturer's console to the room: cmd "2" a chat line, "3" a notice (kept in
     * the room's notices), "13" the live's end (the room is closed), others as given (content).
     */
    public static void lecturer(Backend b, String roomId, String cmd, String content) throws Backend.ApiError {
        JsonObject msg = new JsonObject();
        synchronized (b) {
            JsonObject r = room(b, "liveRoomId", roomId);
            if ("3".equals(cmd)) {
                JsonObject notice = new JsonObject();
                notice.addProperty("title", content);
                notice.addProperty("type", 1);
                notice.addProperty("createTime", System.currentTimeMillis() / 1000); // seconds, as the app formats it
                notice.add("coursewareId", r.get("coursewareId"));
                r.getAsJsonArray("notices").add(notice);
            }
            if ("13".equals(cmd)) r.addProperty("state", 2);
            msg.addProperty("cmd", cmd);
            msg.addProperty("msgType", "2".equals(cmd) ? 1 : 0);
            msg.addProperty("content", content);
            msg.add("userId", r.get("doingLecturerId"));
            msg.addProperty("sender", "讲师");
            msg.addProperty("channelId", roomId);
            msg.add("coursewareId", r.get("coursewareId"));
            msg.addProperty("time", System.currentTimeMillis());
        }
        Chat.start(b).toRoom(roomId, msg);
    }

    // ---------------------------------------------------------------- the chat server

    /**
     * The rooms' chat: a client connects to ws://.../chat/{roomId}?token={session}; a refused
     * session is closed. Its lines are the app's chat beans (JSON), answered wrapped as the API
     * replies are: cmd "1" logs the user in (sent to the room, with the number online), "2" a chat
     * line or gift (kept and sent to the room, as the session's user), "6" a heartbeat (answered).
     * A user put out of the room hears cmd "7" and is closed, on his way in too.
     */
    static final class Chat extends WebSocketServer {
        private static Chat instance;
        private final Backend backend;

        private Chat(Backend backend) {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            this.backend = backend;
            setReuseAddr(true);
        }

        static synchronized Chat start(Backend b) {
            if (instance == null) {
                instance = new Chat(b);
                Thread t = new Thread(instance, "live-chat");
                t.setDaemon(true);
                t.start();
                long end = System.currentTimeMillis() + 5000;
                while (instance.getPort() <= 0 && System.currentTimeMillis() < end) Thread.onSpinWait();
            }
            return instance;
        }

        String url(String roomId, String token) {
            return "ws://127.0.0.1:" + getPort() + "/chat/" + roomId + "?token=" + token;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            URI uri = URI.create(handshake.getResourceDescriptor());
            String token = uri.getQuery() == null ? null : uri.getQuery().replaceFirst("^token=", "");
            Integer userId;
            synchronized (backend) {
                userId = token == null ? null : backend.sessions.get(token);
            }
            if (userId == null) {
                conn.close(4001, "请先登录");
                return;
            }
            String roomId = uri.getPath().replaceFirst("^/chat/", "");
            boolean out;
            synchronized (backend) {
                out = isOut(backend, roomId, userId);
            }
            if (out) {
                putOut(conn, roomId, userId);
                return;
            }
            conn.setAttachment(new String[]{roomId, String.valueOf(userId), token});
        }

        /** The user's connections to the room hear that he is put out (cmd "7") and are closed. */
        void putOut(String roomId, int userId) {
            for (WebSocket c : getConnections()) {
                String[] w = c.getAttachment();
                if (w != null && w[0].equals(roomId) && w[1].equals(String.valueOf(userId))) putOut(c, roomId, userId);
            }
        }

        private void putOut(WebSocket conn, String roomId, int userId) {
            JsonObject msg = new JsonObject();
            msg.addProperty("cmd", "7");
            msg.addProperty("channelId", roomId);
            msg.addProperty("userId", userId);
            msg.addProperty("content", "您已被踢出直播间，请稍后再试!");
            msg.addProperty("time", System.currentTimeMillis());
            conn.setAttachment(null);
            conn.send(wrap(msg));
            conn.close(4003, "removed");
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            String[] who = conn.getAttachment();
            if (who == null) return;
            JsonObject in = JsonParser.parseString(message).getAsJsonObject();
            String cmd = in.has("cmd") ? in.get("cmd").getAsString() : "";
            JsonObject out = new JsonObject();
            synchronized (backend) {
                JsonObject user;
                try {
                    user = backend.userById(Integer.parseInt(who[1]));
                } catch (Backend.ApiError e) {
                    conn.close(4001, e.getMessage());
                    return;
                }
                out.addProperty("cmd", cmd);
                out.addProperty("channelId", who[0]);
                out.add("userId", user.get("id"));
                out.add("sender", user.has("name") ? user.get("name") : user.get("nickName"));
                out.add("headPic", user.get("avatar"));
                out.addProperty("time", System.currentTimeMillis());
                if ("2".equals(cmd)) {
                    for (String f : new String[]{"msgType", "content", "present", "msgId", "style"}) if (in.has(f)) out.add(f, in.get(f));
                    lines(backend, who[0]).add(out);
                }
            }
            if ("6".equals(cmd)) conn.send(wrap(out));
            else if ("1".equals(cmd) || "2".equals(cmd)) {
                if ("1".equals(cmd)) out.addProperty("online", online(who[0]));
                toRoom(who[0], out);
            }
        }

        /** Whether c is in the room, with a session still open (a reset or logout ends it). */
        private boolean in(WebSocket c, String roomId) {
            String[] w = c.getAttachment();
            synchronized (backend) {
                return w != null && w[0].equals(roomId) && c.isOpen() && backend.sessions.containsKey(w[2]);
            }
        }

        private int online(String roomId) {
            int n = 0;
            for (WebSocket c : getConnections()) if (in(c, roomId)) n++;
            return n;
        }

        void toRoom(String roomId, JsonObject msg) {
            String text = wrap(msg);
            for (WebSocket c : getConnections()) if (in(c, roomId)) c.send(text);
        }

        private static String wrap(JsonObject data) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1);
            reply.addProperty("msg", "success");
            reply.add("data", data);
            return reply.toString();
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }
}
