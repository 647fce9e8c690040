// Stand-in for the online-service chat server that the chat SDK (cn.jalsavel.KSHttp) talks to, beside
// the backend stand-in: the app's registration (app/init), a visitor's dialog (gotoDialog, endDialog),
// the visitor's lines and pictures (sendMessage, uploadFile), the staff's lines waiting for the
// visitor (requestMessage) and the record of the dialog (queryInfoAndRecord). Replies are the SDK's
// {"statusCode":8,"result":..} (8 = success). The companies are data.json's "kst.companies"; the
// visitors and lines are kept under "kst.visitors" / "kst.records". Nothing is answered for the
// staff: their lines are what a test or the start command adds with staffSays.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class KstEndpoints {
    private static final int OK = 8;
    /** Record types: 1 a visitor's line, 2 a staff line. */
    private static final int VISITOR = 1, STAFF = 2;

    private KstEndpoints() {
    }

    static void register(Backend b) {
        b.on("kst/app/init", KstEndpoints::init);
        b.on("kst/app/gotoDialog.do", KstEndpoints::gotoDialog);
        b.on("kst/app/sendMessage.do", call -> reply(addRecord(call, dialog(call), VISITOR, call.param("content"))));
        b.on("kst/app/requestMessage.do", KstEndpoints::requestMessage);
        b.on("kst/app/queryInfoAndRecord.do", KstEndpoints::queryInfoAndRecord);
        b.on("kst/app/uploadFile.do", KstEndpoints::uploadFile);
        b.on("kst/app/endDialog.do", call -> {
            JsonObject visitor = dialog(call);
            visitor.addProperty("curStatus", 3);
            visitor.addProperty("preRecId", visitor.get("recId").getAsString());
            visitor.remove("recId");
            return reply(new JsonArray());
        });
        b.on("kst/files/", call -> {
            JsonElement file = kst(call.backend()).getAsJsonObject("files").get(call.path.substring("kst/files/".length()));
            if (file == null) return new Backend.Raw("text/plain", "no such file").status(404);
            return new Backend.Raw("application/octet-stream", java.util.Base64.getDecoder().decode(file.getAsString()));
        });
    }

    /** The address the SDK is pointed at (system property kssdk.host). */
    public static String host(Backend b) {
        return b.baseUrl().replace("/api/", "/kst");
    }

    /** A line of the service staff to the visitor's open dialog; it reaches the app on its next requestMessage. */
    public static synchronized JsonObject staffSays(Backend b, String visitorId, String text) {
        JsonObject visitor = kst(b).getAsJsonObject("visitors").getAsJsonObject(visitorId);
        JsonObject record = record(b, visitor, STAFF, text);
        record.addProperty("delivered", false);
        return record;
    }

    /** The lines kept for a visitor's dialogs, oldest first. */
    public static JsonArray records(Backend b) {
        return kst(b).getAsJsonArray("records");
    }

    private static JsonObject kst(Backend b) {
        JsonObject data = b.data();
        JsonObject kst = data.getAsJsonObject("kst");
        if (!kst.has("visitors")) kst.add("visitors", new JsonObject());
        if (!kst.has("records")) kst.add("records", new JsonArray());
        if (!kst.has("files")) kst.add("files", new JsonObject());
        return kst;
    }

    private static Backend.Raw reply(JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", OK);
        out.addProperty("msg", "success");
        out.add("result", result);
        return new Backend.Raw("application/json;charset=UTF-8", Backend.GSON.toJson(out));
    }

    private static Backend.Raw fail(int statusCode, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", statusCode);
        out.addProperty("msg", msg);
        return new Backend.Raw("application/json;charset=UTF-8", Backend.GSON.toJson(out));
    }

    /** The company of the call: its compId (the number, or the account the app is set up with) and appKey. */
    private static JsonObject company(Backend.Call call) {
        String compId = String.valueOf(call.param("compId"));
        for (JsonElement e : kst(call.backend()).getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            boolean idMatches = compId.equals(c.get("compId").getAsString()) || compId.equals(c.get("account").getAsString());
            if (idMatches && c.get("appKey").getAsString().equals(call.param("appKey"))) return c;
        }
        return null;
    }

    private static JsonObject config(Backend.Call call, JsonObject company) {
        JsonObject config = new JsonObject();
        config.addProperty("bsPath", host(call.backend()));
        config.addProperty("filePath", host(call.backend()) + "/files/");
        config.addProperty("compName", company.get("compName").getAsString());
        config.addProperty("noLogo", true);
        return config;
    }

    private static Object init(Backend.Call call) {
        JsonObject company = company(call);
        if (company == null) return fail(-1, "appKey或compId错误");
        JsonObject form = new JsonObject();
        for (String k : new String[]{"compId", "appId", "appKey", "appSecret", "appName"}) form.add(k, company.get(k));
        JsonObject result = new JsonObject();
        result.add("config", config(call, company));
        result.add("form", form);
        result.addProperty("shieldVisitorSWWords", company.has("shieldWords") ? company.get("shieldWords").getAsString() : "");
        result.addProperty("onlineFileNum", 1);
        return reply(result);
    }

    /** Opens (or goes on with) the visitor's dialog: a new recId unless one is open. */
    private static Object gotoDialog(Backend.Call call) {
        JsonObject company = company(call);
        if (company == null || !company.get("appSecret").getAsString().equals(call.param("appSecret"))) return fail(-1, "应用信息错误");
        String visitorId = call.param("visitorId");
        if (visitorId == null || visitorId.isEmpty()) return fail(-2, "缺少访客");
        JsonObject visitors = kst(call.backend()).getAsJsonObject("visitors");
        JsonObject visitor = visitors.getAsJsonObject(visitorId);
        if (visitor == null) {
            visitor = new JsonObject();
            visitor.addProperty("visitorId", visitorId);
            visitor.addProperty("compId", company.get("compId").getAsInt());
            visitor.addProperty("visitorName", "访客" + (visitors.size() + 1));
            visitor.addProperty("firstVisitTime", now());
            visitors.add(visitorId, visitor);
        }
        for (String k : new String[]{"appName", "appVersion", "appSys", "appDevice", "appEdition"}) {
            if (call.param(k) != null) visitor.addProperty(k, call.param(k));
        }
        if (!visitor.has("recId")) {
            int next = kst(call.backend()).has("nextRecId") ? kst(call.backend()).get("nextRecId").getAsInt() : 1;
            kst(call.backend()).addProperty("nextRecId", next + 1);
            visitor.addProperty("recId", String.valueOf(next));
            visitor.addProperty("curStatus", 1);
        }
        visitor.addProperty("curVisitTime", now());
        JsonObject result = new JsonObject();
        result.addProperty("result", "ok");
        result.add("config", config(call, company));
        result.add("visitor", visitor);
        result.add("custs", company.getAsJsonArray("custs"));
        return reply(result);
    }

    /** The visitor whose open dialog is the call's recId. */
    private static JsonObject dialog(Backend.Call call) throws Backend.ApiError {
        JsonObject company = company(call);
        String recId = call.param("recId");
        if (company != null && recId != null) {
            for (java.util.Map.Entry<String, JsonElement> e : kst(call.backend()).getAsJsonObject("visitors").entrySet()) {
                JsonObject v = e.getValue().getAsJsonObject();
                if (v.has("recId") && recId.equals(v.get("recId").getAsString())) return v;
            }
        }
        throw new Backend.ApiError(0, "对话不存在");
    }

    private static JsonObject addRecord(Backend.Call call, JsonObject visitor, int type, String content) throws Backend.ApiError {
        if (content == null || content.trim().isEmpty()) throw new Backend.ApiError(0, "消息为空");
        return record(call.backend(), visitor, type, content);
    }

    private static JsonObject record(Backend b, JsonObject visitor, int type, String content) {
        JsonArray records = kst(b).getAsJsonArray("records");
        JsonObject record = new JsonObject();
        record.addProperty("localId", "kst" + (records.size() + 1));
        record.addProperty("recId", visitor.get("recId").getAsLong());
        record.addProperty("compId", visitor.get("compId").getAsInt());
        record.addProperty("visitorId", visitor.get("visitorId").getAsString());
        record.addProperty("recType", type);
        record.addProperty("recContent", content);
        record.addProperty("addTime", now());
        if (type == STAFF) {
            JsonObject cust = kst(b).getAsJsonArray("companies").get(0).getAsJsonObject().getAsJsonArray("custs").get(0).getAsJsonObject();
            record.addProperty("customerId", cust.get("custId").getAsInt());
            record.addProperty("belongCustomerId", cust.get("custId").getAsInt());
            record.addProperty("senderName", cust.get("nickName").getAsString());
        }
        records.add(record);
        return record;
    }

    /** The staff lines of the dialog not yet fetched; each goes out once. */
    private static Object requestMessage(Backend.Call call) throws Backend.ApiError {
        JsonObject visitor = dialog(call);
        JsonArray out = new JsonArray();
        for (JsonElement e : kst(call.backend()).getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("delivered") && !r.get("delivered").getAsBoolean()
                    && r.get("recId").getAsString().equals(visitor.get("recId").getAsString())) {
                r.addProperty("delivered", true);
                JsonObject copy = r.deepCopy();
                copy.remove("delivered");
                out.add(copy);
            }
        }
        return reply(out);
    }

    /** The visitor and the lines of the dialog recId added after addTime. */
    private static Object queryInfoAndRecord(Backend.Call call) {
        String recId = call.param("recId");
        String after = call.param("addTime") == null ? "" : call.param("addTime");
        JsonObject viInfo = null;
        for (java.util.Map.Entry<String, JsonElement> e : kst(call.backend()).getAsJsonObject("visitors").entrySet()) {
            JsonObject v = e.getValue().getAsJsonObject();
            if (recId != null && (recId.equals(str(v, "recId")) || recId.equals(str(v, "preRecId")))) viInfo = v;
        }
        if (company(call) == null || viInfo == null) return fail(0, "对话不存在");
        JsonArray records = new JsonArray();
        for (JsonElement e : kst(call.backend()).getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if (recId.equals(r.get("recId").getAsString()) && r.get("addTime").getAsString().compareTo(after) > 0) {
                JsonObject copy = r.deepCopy();
                copy.remove("delivered");
                records.add(copy);
            }
        }
        JsonObject result = new JsonObject();
        result.add("viInfo", viInfo);
        result.add("viRecords", records);
        return reply(result);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : null;
    }

    /** A multipart upload: the fields and the file; the file is kept, the line names its address. */
    private static Object uploadFile(Backend.Call call) throws Backend.ApiError {
        String type = String.valueOf(call.headers.getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return fail(0, "不是文件上传");
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        String fileName = null;
        byte[] file = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fn.find()) {
                fileName = fn.group(1);
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                call.params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (file == null) return fail(0, "没有文件");
        JsonObject visitor = dialog(call);
        String key = kst(call.backend()).getAsJsonObject("files").size() + 1 + "_" + fileName;
        kst(call.backend()).getAsJsonObject("files").addProperty(key, java.util.Base64.getEncoder().encodeToString(file));
        String url = host(call.backend()) + "/files/" + key;
        JsonObject record = addRecord(call, visitor, VISITOR, url);
        record.addProperty("fileType", call.param("type"));
        record.addProperty("url", url);
        return reply(record);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
