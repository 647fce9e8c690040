// Stand-in backend, the question bank's calls: the user's course and its answer-record version,
// object storage tokens and the object storage itself (bucket "tiku": the course's chapter file
// and encrypted exam files made from data.json's questionBank, the answer logs the app uploads),
// notes, the course's query tables, and asking the teacher about a question. The object storage
// is a server of its own on this machine (ossServer): the OSS client puts the bucket in the host
// name and the object key in the path, so the key needs a path of its own.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class QuestionEndpoints {
    /** The bucket of the question data and answer logs; objects are served at /tiku/{key}. */
    static final String BUCKET = "tiku";
    /** Chapter file name of every course (its object is {courseId}/{name}.png). */
    static final String CHAPTER_FILE = "chapter";
    static final String EXAM_VERSION = "1";
    /** IV of the exam files' AES/CBC encryption, the one the app decrypts with. */
    private static final String EXAM_IV = "0592739203928304";

    /** The object storage server of the bucket (started with the first token). */
    private static HttpServer ossServer;

    private QuestionEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/edu/test/au/getCoursesFree.php", QuestionEndpoints::userCourse);
        b.on("front/edu/test/au/getCourses.php", QuestionEndpoints::userCourses);
        b.on("front/edu/test/au/repairUserRecordFile.php", QuestionEndpoints::repairRecord);
        b.on("front/edu/test/au/getCourseAUIsFree.php", QuestionEndpoints::auth);
        b.on("front/edu/test/au/getau.php", QuestionEndpoints::auth);
        b.on("front/edu/test/au/getHuaweiAu.php", QuestionEndpoints::auth);
        b.on("front/edu/test/au/getUserRecordNew.php", QuestionEndpoints::record);
        b.on("front/edu/test/au/saveUserRecord.php", call -> saveRecord(call, true));
        b.on("front/edu/test/au/saveUserRecordNew.php", call -> saveRecord(call, false));
        b.on("front/edu/test/au/checkUserAnswer.php", call -> {
            call.user();
            return "ok";
        });
        b.on("front/edu/test/au/saveUserAnswerException.php", call -> {   // kept as the app reports them
            JsonObject e = new JsonObject();
            e.addProperty("path", call.param("path"));
            e.addProperty("msg", call.param("msg"));
            state(call).getAsJsonArray("exceptions").add(e);
            return "ok";
        });
        b.on("front/edu/test/course/version/save.php", call -> {
            call.user();
            return "ok";
        });
        b.on("front/edu/test/ansser/contest/saveAnswerContest.php", QuestionEndpoints::saveContest);
        b.on("front/edu/test/courseQueryTable/list.php", QuestionEndpoints::queryTables);
        b.on("front/edu/study/notes/getNotesUserCourse.php", QuestionEndpoints::notes);
        b.on("front/edu/study/notes/save.php", QuestionEndpoints::saveNote);
        b.on("front/edu/study/notes/deleteNoteId.php", QuestionEndpoints::deleteNote);
        b.on("front/edu/test/ask/saveNewQuestion.php", QuestionEndpoints::saveAsk);
        b.on("front/edu/test/ask/getQuestionsByPage.php", call -> page(call, myAsks(call, true)));
        b.on("front/edu/test/ask/getUserQuestions.php", call -> page(call, myAsks(call, false)));
        b.on("front/edu/test/ask/getSelectQuestionsByPage.php", call -> page(call, selectedAsks(call)));
        b.on("front/edu/test/ask/revokeUserQuestion.php", QuestionEndpoints::revokeAsk);
        b.on("front/edu/test/course/getCourseById.php", QuestionEndpoints::placementCourse);
        b.on("front/edu/test/exam/getExamSimple.php", QuestionEndpoints::examSimple);
        b.on("front/edu/test/course/openCourse.php", QuestionEndpoints::openCourse);
    }

    // ---------------------------------------------------------------- state

    /** The question bank's state, kept in the backend's data so that reset() clears it. */
    private static JsonObject state(Backend.Call call) {
        JsonObject data = call.backend().data();
        if (!data.has("questionState")) {
            JsonObject s = new JsonObject();
            s.add("objects", new JsonObject());
            s.add("records", new JsonObject());
            s.add("tokens", new JsonObject());
            s.add("notes", new JsonArray());
            s.add("asks", new JsonArray());
            s.add("contests", new JsonArray());
            s.add("exceptions", new JsonArray());
            s.addProperty("nextId", 1);
            data.add("questionState", s);
        }
        return data.getAsJsonObject("questionState");
    }

    private static int nextId(Backend.Call call) {
        JsonObject s = state(call);
        int id = s.get("nextId").getAsInt();
        s.addProperty("nextId", id + 1);
        return id;
    }

    private static JsonObject bank(Backend.Call call, String courseId) throws Backend.ApiError {
        for (JsonElement e : call.backend().data().getAsJsonArray("questionBank")) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(courseId)) return e.getAsJsonObject();
        }
        throw new Backend.ApiError(0, "课程不存在");
    }

    private static String courseName(Backend.Call call, String courseId) {
        for (JsonElement e : call.backend().data().getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(courseId)) return c.get("name").getAsString();
        }
        return courseId;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- course and record

    /** The user's answer-record version of the course (0 before the first save). */
    private static int recordVersion(Backend.Call call, int userId, String courseId) {
        JsonElement v = state(call).getAsJsonObject("records").get(userId + "_" + courseId);
        return v == null ? 0 : v.getAsInt();
    }

    private static Object userCourse(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String courseId = call.require("courseId", "缺少课程");
        JsonObject bank = bank(call, courseId);
        int userId = user.get("id").getAsInt();
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("courseId", courseId);
        c.addProperty("courseName", courseName(call, courseId));
        c.addProperty("courseChapterFileName", CHAPTER_FILE);
        c.addProperty("version", 1);
        c.addProperty("state", 0);
        c.addProperty("learningVersion", 1);
        c.addProperty("recordVersion", recordVersion(call, userId, courseId));
        c.addProperty("openTime", now() - TimeUnit.DAYS.toSeconds(1));
        c.addProperty("indateTime", now() + TimeUnit.DAYS.toSeconds(365));
        c.addProperty("unixTime", now());
        c.addProperty("courseOnline", 1);
        c.addProperty("questionCount", questionCount(bank));
        return c;
    }

    /** Every course of the question bank as the user's course, and the last one studied. */
    private static Object userCourses(Backend.Call call) throws Backend.ApiError {
        call.user();
        JsonArray courses = new JsonArray();
        String last = null;
        for (JsonElement e : call.backend().data().getAsJsonArray("questionBank")) {
            String courseId = e.getAsJsonObject().get("courseId").getAsString();
            call.params.put("courseId", courseId);
            courses.add((JsonObject) userCourse(call));
            if (recordVersion(call, call.user().get("id").getAsInt(), courseId) > 0) last = courseId;
        }
        JsonObject out = new JsonObject();
        out.add("courses", courses);
        out.addProperty("lastStudyCourseId", last);
        return out;
    }

    /**
     * Repairs the user's answer record of a course: when the record file of the current version is
     * missing, the version goes back to the newest one whose file exists (0 when none does).
     */
    private static Object repairRecord(Backend.Call call) throws Backend.ApiError {
        int userId = call.user().get("id").getAsInt();
        String courseId = call.require("courseId", "缺少课程");
        JsonObject objects = state(call).getAsJsonObject("objects");
        int v = recordVersion(call, userId, courseId);
        while (v > 0 && !objects.has(userId + "/" + courseId + "/course_1/report_" + v + ".png")) v--;
        state(call).getAsJsonObject("records").addProperty(userId + "_" + courseId, v);
        return "修复成功";
    }

    private static Object record(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String courseId = call.require("courseId", "缺少课程");
        JsonObject r = new JsonObject();
        r.addProperty("userId", user.get("id").getAsInt());
        r.addProperty("courseId", courseId);
        r.addProperty("learningVersion", 1);
        r.addProperty("recordVersion", recordVersion(call, user.get("id").getAsInt(), courseId));
        return r;
    }

    /**
     * A new answer-record version: the app sends the next one (Tg) or its current one. Going back
     * is refused with state 0 (the app then reloads its record).
     */
    private static Object saveRecord(Backend.Call call, boolean sendsNext) throws Backend.ApiError {
        JsonObject user = call.user();
        String courseId = call.require("courseId", "缺少课程");
        int userId = user.get("id").getAsInt();
        int current = recordVersion(call, userId, courseId);
        String sent = call.param("recordVersion");
        int wanted = sent == null ? current + 1 : Integer.parseInt(sent) + (sendsNext ? 0 : 1);
        JsonObject out = new JsonObject();
        JsonObject result = new JsonObject();
        result.addProperty("courseId", courseId);
        result.addProperty("userId", userId);
        result.addProperty("learningVersion", 1);
        if (wanted <= current) {
            out.addProperty("state", 0);
            result.addProperty("recordVersion", current);
        } else {
            state(call).getAsJsonObject("records").addProperty(userId + "_" + courseId, wanted);
            out.addProperty("state", 1);
            result.addProperty("recordVersion", wanted);
        }
        out.add("result", result);
        return out;
    }

    private static Object saveContest(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonObject c = new JsonObject();
        c.addProperty("userId", user.get("id").getAsInt());
        for (Map.Entry<String, String> e : call.params.entrySet()) c.addProperty(e.getKey(), e.getValue());
        state(call).getAsJsonArray("contests").add(c);
        return "ok";
    }

    // ---------------------------------------------------------------- object storage

    /** A temporary token for the bucket, recorded so that object requests can be checked. */
    private static Object auth(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String courseId = call.require("courseId", "缺少课程");
        bank(call, courseId);
        String token = UUID.randomUUID().toString().replace("-", "");
        state(call).getAsJsonObject("tokens").addProperty(token, user.get("id").getAsInt());
        JsonObject a = new JsonObject();
        a.addProperty("accessKeyId", "STS." + user.get("id").getAsInt());
        a.addProperty("accessKeySecret", UUID.randomUUID().toString());
        a.addProperty("securityToken", token);
        // a host name, not an address: for an IP endpoint the client wants a Host header set apart
        a.addProperty("endpoint", "http://localhost:" + ossServer(call.backend()).getAddress().getPort());
        a.addProperty("bucket", BUCKET);
        a.addProperty("prefix", "");
        a.addProperty("expiration", now() + TimeUnit.HOURS.toSeconds(1));
        return a;
    }

    /** The bucket's server: each path is an object key, handled by oss() as /tiku/{key}. */
    private static synchronized HttpServer ossServer(Backend b) {
        if (ossServer != null) return ossServer;
        try {
            ossServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ossServer.createContext("/", ex -> serveObject(b, ex));
        ossServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "oss");
            t.setDaemon(true);
            return t;
        }));
        ossServer.start();
        return ossServer;
    }

    private static void serveObject(Backend b, HttpExchange ex) throws IOException {
        Backend.Call call = b.new Call(BUCKET + ex.getRequestURI().getPath(), new java.util.HashMap<>(), null, null);
        call.method = ex.getRequestMethod();
        call.headers = ex.getRequestHeaders();
        call.raw = ex.getRequestBody().readAllBytes();
        Backend.Raw reply;
        synchronized (b) {
            reply = (Backend.Raw) oss(call);
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if ("HEAD".equals(call.method)) {
            ex.sendResponseHeaders(reply.status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.bytes);
        }
    }

    /**
     * GET, HEAD and PUT of /tiku/{key} with a token that auth issued (header
     * x-oss-security-token or x-obs-security-token). A user reads and writes only the answer logs
     * under their own id ({userId}/...); course files are read only.
     */
    private static Object oss(Backend.Call call) {
        String token = call.headers.getFirst("x-oss-security-token");
        if (token == null) token = call.headers.getFirst("x-obs-security-token");
        JsonElement userId = token == null ? null : state(call).getAsJsonObject("tokens").get(token);
        if (userId == null) return ossError(403, "AccessDenied", "The security token is invalid.");
        String key = call.path.substring(BUCKET.length() + 1);
        JsonObject objects = state(call).getAsJsonObject("objects");
        boolean own = key.startsWith(userId.getAsInt() + "/");
        if ("PUT".equals(call.method)) {
            if (!own) return ossError(403, "AccessDenied", "Write to " + key + " is not allowed.");
            objects.addProperty(key, Base64.getEncoder().encodeToString(call.raw));
            return new Backend.Raw("text/plain", new byte[0]).header("ETag", "\"" + md5(call.raw) + "\"")
                    .header("x-oss-request-id", UUID.randomUUID().toString());
        }
        byte[] bytes = null;
        if (objects.has(key)) {
            bytes = Base64.getDecoder().decode(objects.get(key).getAsString());
        } else if (!own) {
            bytes = courseObject(call, key);
        }
        if (bytes == null) return ossError(404, "NoSuchKey", "The specified key does not exist.");
        return new Backend.Raw("application/octet-stream", bytes).header("ETag", "\"" + md5(bytes) + "\"")
                .header("x-oss-request-id", UUID.randomUUID().toString());
    }

    private static Backend.Raw ossError(int status, String code, String msg) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + msg
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new Backend.Raw("application/xml", xml).status(status)
                .header("x-oss-request-id", UUID.randomUUID().toString());
    }

    /** {courseId}/chapter.png (the chapter tree) or {courseId}/{chapterId}/{examId}_{version}.png (an exam). */
    private static byte[] courseObject(Backend.Call call, String key) {
        String[] parts = key.split("/");
        try {
            JsonObject bank = bank(call, parts[0]);
            // any name: the chapter file's name only labels the course version that asks for it
            if (parts.length == 2 && parts[1].endsWith(".png")) {
                return Backend.GSON.toJson(courseChapter(call, bank)).getBytes(StandardCharsets.UTF_8);
            }
            if (parts.length == 3 && parts[2].endsWith("_" + EXAM_VERSION + ".png")) {
                String examId = parts[2].substring(0, parts[2].length() - ("_" + EXAM_VERSION + ".png").length());
                for (JsonElement e : bank.getAsJsonArray("chapters")) {
                    JsonObject ch = e.getAsJsonObject();
                    if (ch.get("id").getAsString().equals(examId)) {
                        String json = Backend.GSON.toJson(examDetail(bank, ch, parts[1]));
                        return encryptExam(json, examId, parts[0], parts[1], examCreateTime(bank)).getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Backend.ApiError e) {
            return null;
        }
        return null;
    }

    private static int questionCount(JsonObject bank) {
        int n = 0;
        for (JsonElement e : bank.getAsJsonArray("chapters")) {
            n += e.getAsJsonObject().getAsJsonArray("questions").size();
        }
        return n;
    }

    /** Creation time of the bank's exams: part of each exam file's key. */
    private static long examCreateTime(JsonObject bank) {
        return bank.has("createTime") ? bank.get("createTime").getAsLong() : 1700000000L;
    }

    /**
     * The course's chapter tree: one category, "{course name}", whose exams are the bank's
     * chapters (each chapter of data.json is one paper).
     */
    private static JsonObject courseChapter(Backend.Call call, JsonObject bank) {
        String courseId = bank.get("courseId").getAsString();
        JsonObject cc = new JsonObject();
        cc.addProperty("courseId", courseId);
        cc.addProperty("courseName", courseName(call, courseId));
        cc.addProperty("questionCount", questionCount(bank));
        cc.addProperty("version", 1);
        cc.addProperty("createTime", examCreateTime(bank));
        JsonArray items = new JsonArray();
        for (JsonElement e : bank.getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject exam = new JsonObject();
            exam.addProperty("examId", ch.get("id").getAsString());
            exam.addProperty("examName", ch.get("name").getAsString());
            exam.addProperty("free", 1);
            exam.addProperty("pattern", pattern(ch));
            exam.addProperty("questionCount", ch.getAsJsonArray("questions").size());
            exam.addProperty("examCreateTime", examCreateTime(bank));
            exam.addProperty("version", EXAM_VERSION);
            items.add(exam);
        }
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", courseId + "_c1");
        category.addProperty("categoryName", courseName(call, courseId));
        category.addProperty("parentId", "");
        category.add("items", items);
        category.add("child", new JsonArray());
        JsonArray categories = new JsonArray();
        categories.add(category);
        cc.add("categories", categories);
        return cc;
    }

    /** A chapter's own pattern (3: a race), else 4 (a mock exam) for a timed chapter, else 1. */
    private static int pattern(JsonObject ch) {
        return ch.has("pattern") ? ch.get("pattern").getAsInt() : ch.has("examTime") ? 4 : 1;
    }

    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "简答题"};

    /** One paper: its questions grouped by type; each question scores 1 (options all-or-nothing). */
    private static JsonObject examDetail(JsonObject bank, JsonObject ch, String categoryId) {
        JsonObject exam = new JsonObject();
        exam.addProperty("examId", ch.get("id").getAsString());
        exam.addProperty("examName", ch.get("name").getAsString());
        exam.addProperty("examTime", ch.has("examTime") ? ch.get("examTime").getAsInt() : 0);
        exam.addProperty("categoryId", categoryId);
        exam.addProperty("version", EXAM_VERSION);
        exam.addProperty("createTime", examCreateTime(bank));
        exam.addProperty("pattern", pattern(ch));
        JsonArray groups = new JsonArray();
        for (int type = 1; type < TYPE_NAMES.length; type++) {
            JsonArray questions = new JsonArray();
            for (JsonElement e : ch.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("type").getAsInt() == type) questions.add(question(q, type));
            }
            if (questions.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("groupId", ch.get("id").getAsString() + "_g" + type);
            g.addProperty("groupName", TYPE_NAMES[type]);
            g.addProperty("type", String.valueOf(type));
            g.add("questions", questions);
            groups.add(g);
        }
        exam.add("groups", groups);
        return exam;
    }

    private static JsonObject question(JsonObject q, int type) {
        JsonObject out = new JsonObject();
        out.addProperty("questionId", q.get("id").getAsString());
        out.addProperty("qid", q.get("id").getAsString());
        out.addProperty("questionContent", q.get("content").getAsString());
        out.addProperty("questionType", String.valueOf(type));
        out.addProperty("typeId", String.valueOf(type));
        out.addProperty("score", 1);
        out.addProperty("ratintRule", 0);
        String answer = q.has("answer") ? q.get("answer").getAsString() : "";
        JsonArray options = new JsonArray();
        JsonArray texts = q.has("options") ? q.getAsJsonArray("options") : new JsonArray();
        for (int i = 0; i < texts.size(); i++) {
            String id = String.valueOf((char) ('A' + i));
            JsonObject o = new JsonObject();
            o.addProperty("optionId", id);
            o.addProperty("option", id);
            o.addProperty("optionContent", texts.get(i).getAsString());
            o.addProperty("answer", answer.contains(id) ? 1 : 0);
            o.addProperty("score", 0);
            options.add(o);
        }
        out.add("questionOptions", options);
        JsonObject analysis = new JsonObject();
        analysis.addProperty("analysisText", q.has("analysis") ? q.get("analysis").getAsString() : "");
        out.add("analysis", analysis);
        if (q.has("child")) {   // a question's sub-questions, each as a question of its type
            JsonArray child = new JsonArray();
            for (JsonElement c : q.getAsJsonArray("child")) child.add(question(c.getAsJsonObject(), type));
            out.add("child", child);
        }
        return out;
    }

    /**
     * The exam file as the app reads it: Base64 of AES/CBC/PKCS5 with the key made of the first 24
     * hex digits of MD5(examId, courseId, version, categoryId, examCreateTime).
     */
    static String encryptExam(String json, String examId, String courseId, String categoryId, long createTime) {
        try {
            String key = md5((examId + courseId + EXAM_VERSION + categoryId + createTime).getBytes(StandardCharsets.UTF_8))
                    .substring(0, 24);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(EXAM_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- placement test

    /**
     * The placement test of a course (hj://tiku/course/placement-test): each paper of the bank
     * is one chapter's test, open for a year; whether the user has opened the course's public
     * question bank; and the course's record versions.
     */
    private static Object placementCourse(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String courseId = call.require("courseId", "缺少课程");
        JsonObject bank = bank(call, courseId);
        int userId = user.get("id").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("isOpenPublicCourse", state(call).has("opened_" + userId + "_" + courseId));
        out.addProperty("courseId", courseId);
        out.addProperty("courseName", courseName(call, courseId));
        out.addProperty("version", 1);
        out.addProperty("updateVersion", 0);
        out.addProperty("learningVersion", 1);
        out.addProperty("recordVersion", recordVersion(call, userId, courseId));
        out.addProperty("openTime", now() - TimeUnit.DAYS.toSeconds(1));
        out.addProperty("indateTime", now() + TimeUnit.DAYS.toSeconds(365));
        out.addProperty("courseOnline", 1);
        out.add("examList", new JsonArray());
        JsonArray chapters = new JsonArray();
        for (JsonElement e : bank.getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject exam = new JsonObject();
            exam.addProperty("examId", ch.get("id").getAsString());
            exam.addProperty("examName", ch.get("name").getAsString());
            exam.addProperty("courseId", courseId);
            exam.addProperty("chapterId", courseId + "_c1");
            exam.addProperty("chapterName", ch.get("name").getAsString());
            exam.addProperty("startTime", now() - TimeUnit.DAYS.toSeconds(1));
            exam.addProperty("endTime", now() + TimeUnit.DAYS.toSeconds(365));
            exam.addProperty("examCreateTime", examCreateTime(bank));
            exam.addProperty("questionCount", ch.getAsJsonArray("questions").size());
            exam.addProperty("version", Integer.parseInt(EXAM_VERSION));
            JsonArray exams = new JsonArray();
            exams.add(exam);
            JsonObject chapter = new JsonObject();
            chapter.addProperty("chapterId", courseId + "_c1");
            chapter.addProperty("chapterName", ch.get("name").getAsString());
            chapter.add("examList", exams);
            chapters.add(chapter);
        }
        out.add("chapters", chapters);
        return out;
    }

    /** A paper's description: its time, total score and groups (no questions). */
    private static Object examSimple(Backend.Call call) throws Backend.ApiError {
        call.user();
        String examId = call.require("examId", "缺少试卷");
        for (JsonElement b : call.backend().data().getAsJsonArray("questionBank")) {
            JsonObject bank = b.getAsJsonObject();
            for (JsonElement e : bank.getAsJsonArray("chapters")) {
                JsonObject ch = e.getAsJsonObject();
                if (!ch.get("id").getAsString().equals(examId)) continue;
                JsonObject exam = examDetail(bank, ch, bank.get("courseId").getAsString() + "_c1");
                int score = 0;
                for (JsonElement g : exam.getAsJsonArray("groups")) {
                    JsonObject group = g.getAsJsonObject();
                    int n = group.getAsJsonArray("questions").size();
                    score += n;
                    group.addProperty("description", "共" + n + "题，每题1分");
                    group.remove("questions");
                }
                exam.addProperty("score", score);
                exam.addProperty("version", Integer.parseInt(EXAM_VERSION));
                return exam;
            }
        }
        throw new Backend.ApiError(0, "试卷不存在");
    }

    /** Opens the course's public question bank for the user (the placement test's first start). */
    private static Object openCourse(Backend.Call call) throws Backend.ApiError {
        int userId = call.user().get("id").getAsInt();
        String courseId = call.require("courseId", "缺少课程");
        bank(call, courseId);
        state(call).addProperty("opened_" + userId + "_" + courseId, true);
        return "ok";
    }

    // ---------------------------------------------------------------- query tables

    private static Object queryTables(Backend.Call call) throws Backend.ApiError {
        call.user();
        JsonObject bank = bank(call, call.require("courseId", "缺少课程"));
        JsonArray out = new JsonArray();
        if (bank.has("queryTables")) {
            for (JsonElement e : bank.getAsJsonArray("queryTables")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("url", t.get("url").getAsString().replace("{base}", call.backend().baseUrl()));
                out.add(t);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- notes

    /** The user's notes of the course (and chapter, when given), newest first, one page. */
    private static Object notes(Backend.Call call) throws Backend.ApiError {
        int userId = call.user().get("id").getAsInt();
        String courseId = call.param("courseId");
        String chapterId = call.param("chapterId");
        String type = call.param("type");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : state(call).getAsJsonArray("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("userId").getAsInt() != userId) continue;
            if (courseId != null && !courseId.equals(n.get("courseId").getAsString())) continue;
            if (chapterId != null && !chapterId.equals(n.get("chapterId").getAsString())) continue;
            if (type != null && !type.equals(n.get("type").getAsString())) continue;
            found.add(0, n);
        }
        return pageOf(call, found);
    }

    /** A new note, or (with id) the user's note of that id changed. */
    private static Object saveNote(Backend.Call call) throws Backend.ApiError {
        int userId = call.user().get("id").getAsInt();
        String content = call.require("noteContent", "请输入笔记内容");
        JsonObject note = null;
        String id = call.param("id");
        if (id != null && !id.isEmpty()) {
            for (JsonElement e : state(call).getAsJsonArray("notes")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("id").getAsString().equals(id) && n.get("userId").getAsInt() == userId) note = n;
            }
            if (note == null) throw new Backend.ApiError(0, "笔记不存在");
        } else {
            note = new JsonObject();
            note.addProperty("id", nextId(call));
            note.addProperty("userId", userId);
            note.addProperty("createTime", now());
            state(call).getAsJsonArray("notes").add(note);
        }
        for (String f : new String[]{"courseId", "courseName", "chapterId", "chapterName", "coursewareId",
                "title", "openState", "type", "deviceType"}) {
            if (call.param(f) != null) note.addProperty(f, call.param(f));
        }
        note.addProperty("noteContent", content);
        note.addProperty("updateTime", now());
        return note;
    }

    private static Object deleteNote(Backend.Call call) throws Backend.ApiError {
        int userId = call.user().get("id").getAsInt();
        String id = call.require("id", "缺少笔记");
        JsonArray notes = state(call).getAsJsonArray("notes");
        for (int i = 0; i < notes.size(); i++) {
            JsonObject n = notes.get(i).getAsJsonObject();
            if (n.get("id").getAsString().equals(id) && n.get("userId").getAsInt() == userId) {
                notes.remove(i);
                return "删除成功";
            }
        }
        throw new Backend.ApiError(0, "笔记不存在");
    }

    // ---------------------------------------------------------------- asks

    /**
     * A question to the teacher (JSON body). With parentId it is a follow-up in the thread of that
     * question, which is then asked again (state 3); otherwise a new thread (state 2, not answered).
     */
    private static Object saveAsk(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String content = call.require("questionContent", "请输入提问内容");
        String parentId = call.param("parentId");
        JsonObject ask = new JsonObject();
        ask.addProperty("questionId", String.valueOf(nextId(call)));
        ask.addProperty("type", 0);
        ask.addProperty("content", content);
        ask.addProperty("dateTime", now());
        JsonArray enclosure = new JsonArray();
        if (call.body != null && call.body.isJsonObject() && call.body.getAsJsonObject().has("enclosure")
                && call.body.getAsJsonObject().get("enclosure").isJsonArray()) {
            enclosure = call.body.getAsJsonObject().getAsJsonArray("enclosure");
        }
        ask.add("enclosure", enclosure);
        ask.add("enclosureAnswer", new JsonArray());
        JsonObject thread = null;
        if (parentId != null && !parentId.isEmpty()) {
            for (JsonElement e : state(call).getAsJsonArray("asks")) {
                for (JsonElement q : e.getAsJsonObject().getAsJsonArray("list")) {
                    if (q.getAsJsonObject().get("questionId").getAsString().equals(parentId)) thread = e.getAsJsonObject();
                }
            }
            if (thread == null || thread.get("userId").getAsInt() != user.get("id").getAsInt()) {
                throw new Backend.ApiError(0, "原问题不存在");
            }
            thread.addProperty("state", 3);
        } else {
            thread = new JsonObject();
            thread.addProperty("userId", user.get("id").getAsInt());
            thread.addProperty("courseId", String.valueOf(call.param("courseId")));
            thread.addProperty("examId", String.valueOf(call.param("examId")));
            thread.addProperty("testQuestionId", call.require("testQuestionId", "缺少题目"));
            thread.addProperty("questionSheet", String.valueOf(nextId(call)));
            thread.addProperty("title", String.valueOf(call.param("title")));
            thread.addProperty("state", 2);
            thread.add("list", new JsonArray());
            state(call).getAsJsonArray("asks").add(thread);
        }
        thread.getAsJsonArray("list").add(ask);
        JsonObject bean = new JsonObject();
        bean.addProperty("questionId", ask.get("questionId").getAsString());
        bean.addProperty("questionSheet", thread.get("questionSheet").getAsString());
        return bean;
    }

    /** Withdraws the user's last ask of a thread while no teacher has answered it. */
    private static Object revokeAsk(Backend.Call call) throws Backend.ApiError {
        int userId = call.user().get("id").getAsInt();
        String id = call.require("askQuestionId", "缺少问题");
        JsonArray asks = state(call).getAsJsonArray("asks");
        for (int i = 0; i < asks.size(); i++) {
            JsonObject t = asks.get(i).getAsJsonObject();
            JsonArray list = t.getAsJsonArray("list");
            JsonObject last = list.get(list.size() - 1).getAsJsonObject();
            if (t.get("userId").getAsInt() != userId || !last.get("questionId").getAsString().equals(id)) continue;
            if (last.get("type").getAsInt() != 0) throw new Backend.ApiError(0, "老师已回答，无法撤回");
            list.remove(list.size() - 1);
            if (list.size() == 0) asks.remove(i);
            else t.addProperty("state", list.get(list.size() - 1).getAsJsonObject().get("type").getAsInt() == 0 ? 2 : 1);
            return "撤回成功";
        }
        throw new Backend.ApiError(0, "问题不存在");
    }

    /**
     * The user's threads: of one question (testQuestionId, and examId when given), or (byQuestion
     * false) of a course, filtered by state when state is not 0.
     */
    private static List<JsonElement> myAsks(Backend.Call call, boolean byQuestion) throws Backend.ApiError {
        int userId = call.user().get("id").getAsInt();
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : state(call).getAsJsonArray("asks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("userId").getAsInt() != userId) continue;
            if (byQuestion) {
                if (!t.get("testQuestionId").getAsString().equals(call.param("testQuestionId"))) continue;
                if (call.param("examId") != null && !t.get("examId").getAsString().equals(call.param("examId"))) continue;
            } else {
                if (call.param("courseId") != null && !t.get("courseId").getAsString().equals(call.param("courseId"))) continue;
                String state = call.param("state");
                if (state != null && !state.equals("0") && !state.equals(t.get("state").getAsString())) continue;
            }
            out.add(0, t);
        }
        return out;
    }

    /** Answered threads of other users about the same question, for the user to read before asking. */
    private static List<JsonElement> selectedAsks(Backend.Call call) throws Backend.ApiError {
        int userId = call.user().get("id").getAsInt();
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : state(call).getAsJsonArray("asks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("userId").getAsInt() == userId || t.get("state").getAsInt() != 1) continue;
            if (t.get("testQuestionId").getAsString().equals(call.param("testQuestionId"))) out.add(t);
        }
        return out;
    }

    private static Object page(Backend.Call call, List<JsonElement> all) {
        return pageOf(call, all);
    }

    /** One page ({page, size, totalPages, totalElements, results}) of the list. */
    private static JsonObject pageOf(Backend.Call call, List<JsonElement> all) {
        int page = parse(call.param("page"), 1);
        int size = parse(call.param("size"), 20);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            results.add(all.get(i).getAsJsonObject().deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("size", size);
        out.addProperty("totalElements", all.size());
        out.addProperty("totalPages", (all.size() + size - 1) / size);
        out.addProperty("start", (page - 1) * size);
        out.addProperty("end", Math.min(all.size(), page * size));
        out.add("results", results);
        return out;
    }

    private static int parse(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
