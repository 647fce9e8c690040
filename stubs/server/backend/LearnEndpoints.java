// Stand-in backend, the course video, audio, agreements, downloads, notes and course Q&A calls.
// Courses are seeded in data-learn.json ("learnCourses", who has opened which in "learnOpened");
// what the app saves (progress, opened courses, asks, STS tokens, the version up to which each user
// has confirmed a course's update notes, its "updates") is kept under "learnState".
// "vod/" stands in for the Aliyun VOD service that the player stand-in asks (GetPlayInfo, at the
// system property aliyun.vod.endpoint, see vodEndpoint) and for the media it plays: an HLS playlist
// per video, as long as the courseware.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class LearnEndpoints {
    private LearnEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/edu/study/course/getCourseInfo.php", LearnEndpoints::courseInfo);
        b.on("front/mall/goods/getGoodsSimple.php", LearnEndpoints::goodsSimple);
        b.on("front/edu/study/course/version/getCourseVersion.php", LearnEndpoints::versions);
        b.on("front/edu/study/course/version/getCourseUpdateContent.php", LearnEndpoints::updateNotes);
        b.on("front/edu/study/course/version/userConfirmCourseUpdateVersion.php", LearnEndpoints::confirmUpdate);
        b.on("front/edu/study/course/version/save.php", LearnEndpoints::saveVersion);
        b.on("front/edu/study/course/openCourse.php", LearnEndpoints::openCourse);
        b.on("front/edu/study/courseware/findOne.php", LearnEndpoints::findOne);
        b.on("front/edu/study/vod/getStsVideoAuth.php", LearnEndpoints::stsAuth);
        b.on("front/edu/study/record/saveProgress.php", LearnEndpoints::saveProgress);
        b.on("front/edu/study/live/getAnswerCount.php", LearnEndpoints::answerCount);
        b.on("front/edu/study/live/saveQuestionNew.php", LearnEndpoints::saveAsk);
        b.on("front/edu/study/live/getQuestionsByPage.php", call -> asks(call, true));
        b.on("front/edu/study/live/getSelectQuestionsByPage.php", call -> asks(call, false));
        b.on("front/edu/study/live/getQuestionDetail.php", LearnEndpoints::askDetail);
        b.on("front/edu/study/live/revokeUserQuestion.php", LearnEndpoints::revokeAsk);
        b.on("front/edu/study/agreement/saveAgreementUsersNew.php", LearnEndpoints::signAgreements);
        b.on("front/edu/study/agreement/needAgreements.php", LearnEndpoints::needAgreements);
        b.on("front/edu/study/agreement/saveAgreementUser.php", LearnEndpoints::signAgreement);
        b.on("front/resource/file/uploadPrivate.php", call -> {
            call.user();
            return MsgEndpoints.upload(call);
        });
        b.on("vod/", LearnEndpoints::vod);
    }

    /** The address of the VOD stand-in, for the system property aliyun.vod.endpoint. */
    public static String vodEndpoint(Backend b) {
        return b.baseUrl().replace("/api/", "/vod/play");
    }

    // ---------------------------------------------------------------- state

    private static JsonObject state(Backend.Call call) {
        JsonObject data = call.backend().data();
        if (!data.has("learnState")) {
            JsonObject s = new JsonObject();
            s.add("progress", new JsonObject());
            s.add("asks", new JsonArray());
            s.add("sts", new JsonArray());
            data.add("learnState", s);
        }
        return data.getAsJsonObject("learnState");
    }

    private static JsonObject course(Backend.Call call, String courseId) throws Backend.ApiError {
        for (JsonElement e : call.backend().data().getAsJsonArray("learnCourses")) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(courseId)) return e.getAsJsonObject();
        }
        throw new Backend.ApiError(0, "课程不存在");
    }

    private static JsonObject ware(JsonObject course, String coursewareId) throws Backend.ApiError {
        for (JsonElement ch : course.getAsJsonArray("chapters")) {
            for (JsonElement w : ch.getAsJsonObject().getAsJsonArray("wares")) {
                if (w.getAsJsonObject().get("coursewareId").getAsString().equals(coursewareId)) return w.getAsJsonObject();
            }
        }
        throw new Backend.ApiError(0, "课件已下架");
    }

    private static boolean opened(Backend.Call call, JsonObject user, String courseId) {
        JsonObject all = call.backend().data().getAsJsonObject("learnOpened");
        JsonArray mine = all == null ? null : all.getAsJsonArray(user.get("id").getAsString());
        return mine != null && mine.contains(new com.google.gson.JsonPrimitive(courseId));
    }

    /** The user's saved progress of the courseware (seeTime, progressPercent), or null. */
    private static JsonObject progress(Backend.Call call, JsonObject user, String coursewareId) {
        JsonObject mine = state(call).getAsJsonObject("progress").getAsJsonObject(user.get("id").getAsString());
        return mine == null ? null : mine.getAsJsonObject(coursewareId);
    }

    // ---------------------------------------------------------------- course

    /** The course, its chapters and wares with the user's progress, and whether the user has it. */
    static Object courseInfo(Backend.Call call) throws Backend.ApiError {
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        JsonObject user = "1".equals(call.param("loginSign")) ? call.user() : null;
        JsonObject out = new JsonObject();
        for (String f : new String[]{"id", "courseId", "courseName", "type", "version", "coverUrl", "courseDetail", "lecturerId", "isOpen", "categoryId"}) {
            if (c.has(f)) out.add(f, c.get(f));
        }
        out.addProperty("isOpenCourse", user != null && opened(call, user, c.get("courseId").getAsString()) ? 1 : 0);
        out.addProperty("unixTime", System.currentTimeMillis() / 1000);
        out.addProperty("openTime", System.currentTimeMillis() / 1000 - 86400);
        out.addProperty("indateTime", System.currentTimeMillis() / 1000 + 365 * 86400L);
        JsonArray chapters = new JsonArray();
        long last = 0;
        for (JsonElement e : c.getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject chapter = new JsonObject();
            chapter.add("chapterId", ch.get("chapterId"));
            chapter.add("chapterName", ch.get("chapterName"));
            chapter.add("courseId", c.get("courseId"));
            JsonArray wares = new JsonArray();
            for (JsonElement w : ch.getAsJsonArray("wares")) {
                JsonObject ware = w.getAsJsonObject().deepCopy();
                ware.add("chapterId", ch.get("chapterId"));
                ware.add("chapterName", ch.get("chapterName"));
                ware.add("courseId", c.get("courseId"));
                JsonObject p = user == null ? null : progress(call, user, ware.get("coursewareId").getAsString());
                if (p != null) {
                    ware.add("progressPercent", p.get("progressPercent"));
                    if (p.get("time").getAsLong() > last) {
                        last = p.get("time").getAsLong();
                        out.add("courseStudyLastWareId", ware.get("coursewareId"));
                        out.add("courseStudyLastWareName", ware.get("title"));
                    }
                }
                wares.add(ware);
            }
            chapter.add("wateList", wares);
            chapters.add(chapter);
        }
        out.add("chapterList", chapters);
        return out;
    }

    private static Object goodsSimple(Backend.Call call) throws Backend.ApiError {
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        if (!c.has("goodsId")) return null;
        JsonObject g = new JsonObject();
        g.add("goodsId", c.get("goodsId"));
        g.add("skuId", c.get("goodsId"));
        g.add("title", c.get("courseName"));
        return g;
    }

    private static Object versions(Backend.Call call) throws Backend.ApiError {
        call.user();
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        JsonArray out = new JsonArray();
        JsonObject v = new JsonObject();
        v.add("version", c.get("version"));
        v.add("courseId", c.get("courseId"));
        v.add("courseName", c.get("courseName"));
        v.addProperty("versionName", c.get("version").getAsInt() + "版");
        out.add(v);
        return out;
    }

    private static Object saveVersion(Backend.Call call) throws Backend.ApiError {
        call.user();
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        if (!c.get("version").getAsString().equals(call.param("version"))) throw new Backend.ApiError(0, "版本不存在");
        return null;
    }

    /** A public course (isOpen 1) is opened for the user on asking; others must be bought. */
    private static Object openCourse(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        if (!c.has("isOpen") || c.get("isOpen").getAsInt() != 1) throw new Backend.ApiError(0, "请先购买课程");
        open(call.backend(), user, c.get("courseId"));
        return "课程已开通";
    }

    /** The course is opened to the user (kept under "learnOpened"), once. */
    static void open(Backend b, JsonObject user, JsonElement courseId) {
        JsonObject data = b.data();
        if (!data.has("learnOpened")) data.add("learnOpened", new JsonObject());
        JsonObject all = data.getAsJsonObject("learnOpened");
        if (!all.has(user.get("id").getAsString())) all.add(user.get("id").getAsString(), new JsonArray());
        if (!all.getAsJsonArray(user.get("id").getAsString()).contains(courseId)) all.getAsJsonArray(user.get("id").getAsString()).add(courseId);
    }

    /** A courseware to play: its VOD video id (or document url) and the user's saved position. */
    private static Object findOne(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        JsonObject w = ware(c, call.require("coursewareId", "参数错误"));
        boolean tryListen = w.has("tryListen") && w.get("tryListen").getAsInt() == 1;
        if (!tryListen && !opened(call, user, c.get("courseId").getAsString())) throw new Backend.ApiError(0, "请先购买课程");
        String id = w.get("coursewareId").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("coursewareId", id);
        out.add("title", w.get("title"));
        out.add("duration", w.get("duration"));
        out.addProperty("tryListen", tryListen ? 1 : 0);
        JsonObject p = progress(call, user, id);
        out.addProperty("seeTime", p == null ? 0 : p.get("seeTime").getAsLong());
        JsonObject res = new JsonObject();
        res.addProperty("resourceId", "r-" + id);
        res.add("resourceName", w.get("title"));
        if (w.has("url")) res.add("url", w.get("url"));
        else res.addProperty("videoId", "vid-" + id);
        out.add("resouceVO", res);
        if (w.has("parts")) { // a live replay: time slices of its one VOD video, resumed at the saved part
            JsonArray parts = new JsonArray();
            for (JsonElement e : w.getAsJsonArray("parts")) {
                JsonObject part = e.getAsJsonObject().deepCopy();
                part.addProperty("vid", "vid-" + id);
                part.addProperty("coursewareId", id);
                part.addProperty("duration", part.get("end").getAsLong() - part.get("start").getAsLong());
                parts.add(part);
            }
            out.add("parts", parts);
            out.add("seeResourceId", p != null && p.has("resourceId") ? p.get("resourceId") : parts.get(0).getAsJsonObject().get("resourceId"));
        }
        return out;
    }

    /** Short-lived VOD credentials, which the VOD stand-in checks. */
    private static Object stsAuth(Backend.Call call) throws Backend.ApiError {
        call.user();
        JsonObject sts = new JsonObject();
        sts.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8));
        sts.addProperty("accessKeySecret", UUID.randomUUID().toString());
        sts.addProperty("securityToken", UUID.randomUUID().toString());
        sts.addProperty("region", "cn-shanghai");
        state(call).getAsJsonArray("sts").add(sts.get("securityToken"));
        return sts;
    }

    /** Keeps the user's position in a courseware (seconds) and its share of the whole. */
    private static Object saveProgress(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        JsonObject w = ware(c, call.require("coursewareId", "参数错误"));
        long seeTime = Long.parseLong(call.require("seeTime", "参数错误"));
        int duration = w.get("duration").getAsInt();
        JsonObject p = new JsonObject();
        p.addProperty("seeTime", seeTime);
        p.addProperty("progressPercent", duration <= 0 ? 0 : (int) Math.min(100, seeTime * 100 / duration));
        p.addProperty("time", System.nanoTime());
        if (call.param("resourceId") != null) p.addProperty("resourceId", call.param("resourceId"));
        JsonObject all = state(call).getAsJsonObject("progress");
        if (!all.has(user.get("id").getAsString())) all.add(user.get("id").getAsString(), new JsonObject());
        all.getAsJsonObject(user.get("id").getAsString()).add(w.get("coursewareId").getAsString(), p);
        JsonObject out = new JsonObject();
        call.params.forEach(out::addProperty);
        out.add("seeTime", p.get("seeTime"));
        out.add("progressPercent", p.get("progressPercent"));
        return out;
    }

    // ---------------------------------------------------------------- VOD service and media

    private static Object vod(Backend.Call call) throws Backend.ApiError {
        String path = call.path;
        // Every path under vod/media/ gets a playlist, segment requests too. A relative segN.ts in
        // a playlist asks for vod/media/segN.ts, which names no video, so it gets a playlist with
        // no segments. No media bytes are served here, unlike a real HLS source, which serves the
        // segments.
        if (path.startsWith("vod/media/")) {
            String vid = path.substring("vod/media/".length()).replace(".m3u8", "");
            return new Backend.Raw("application/vnd.apple.mpegurl", playlist(duration(call, vid)));
        }
        String vid = call.param("VideoId");
        // Only the SecurityToken is checked, against every token stsAuth has issued. Signature,
        // AccessKeyId and timestamps are ignored, and a token never expires here. Aliyun VOD
        // checks the request signature and refuses an STS token once it has expired.
        if (!state(call).getAsJsonArray("sts").contains(new com.google.gson.JsonPrimitive(String.valueOf(call.param("SecurityToken"))))) {
            return new Backend.Raw("application/json", "{\"Code\":\"InvalidSecurityToken.Expired\",\"Message\":\"token expired\"}").status(403);
        }
        int duration = duration(call, vid);
        if (duration < 0) return new Backend.Raw("application/json", "{\"Code\":\"InvalidVideo.NotFound\",\"Message\":\"no such video\"}").status(404);
        String url = call.backend().baseUrl().replace("/api/", "/vod/media/") + vid + ".m3u8";
        // Only one stream is listed, always FD at 640x360, and its Size is the playlist's length
        // in characters. The real GetPlayInfo lists the video's transcoded streams with their own
        // sizes and dimensions.
        return new Backend.Raw("application/json", "{\"VideoBase\":{\"Duration\":" + duration + "},\"PlayInfoList\":{\"PlayInfo\":["
                + "{\"Definition\":\"FD\",\"PlayURL\":\"" + url + "\",\"Size\":" + playlist(duration).length() + ",\"Width\":640,\"Height\":360}]}}");
    }

    /** Seconds of the courseware whose VOD id is vid, or -1. */
    private static int duration(Backend.Call call, String vid) {
        for (JsonElement c : call.backend().data().getAsJsonArray("learnCourses")) {
            try {
                return ware(c.getAsJsonObject(), vid.replaceFirst("^vid-", "")).get("duration").getAsInt();
            } catch (Backend.ApiError e) {
                // not in this course
            }
        }
        return -1;
    }

    private static String playlist(int seconds) {
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
        for (int s = 0; s < seconds; s += 10) m.append("#EXTINF:").append(Math.min(10, seconds - s)).append(".0,\nseg").append(s / 10).append(".ts\n");
        return m.append("#EXT-X-ENDLIST\n").toString();
    }

    // ---------------------------------------------------------------- course Q&A

    /** A question about a courseware, at a second of its video (JSON body); with parentId a follow-up in its thread. */
    private static Object saveAsk(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String content = call.require("questionContent", "请输入提问内容");
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        JsonArray asks = state(call).getAsJsonArray("asks");
        JsonObject ask = null;
        for (JsonElement e : asks) {
            if (e.getAsJsonObject().get("questionId").getAsString().equals(call.param("parentId"))) ask = e.getAsJsonObject();
        }
        if (ask == null && call.param("parentId") != null) throw new Backend.ApiError(0, "问题不存在");
        if (ask == null) {
            ask = new JsonObject();
            ask.addProperty("id", asks.size() + 1);
            ask.addProperty("questionSheet", "qs" + (asks.size() + 1));
            ask.addProperty("questionId", "q" + (asks.size() + 1));
            ask.addProperty("userId", user.get("id").getAsInt());
            ask.add("courseId", c.get("courseId"));
            ask.add("courseName", c.get("courseName"));
            for (String f : new String[]{"coursewareId", "progress", "version"}) if (call.param(f) != null) ask.addProperty(f, call.param(f));
            ask.add("list", new JsonArray());
            asks.add(ask);
        }
        ask.addProperty("state", 0);
        JsonObject line = new JsonObject();
        line.addProperty("type", 0); // the asker's own line (a teacher's answer is any other type)
        line.addProperty("content", content);
        line.add("questionId", ask.get("questionId"));
        line.addProperty("dateTime", System.currentTimeMillis() / 1000); // seconds, as the app formats it
        if (call.body != null && call.body.getAsJsonObject().has("enclosure")) line.add("enclosure", call.body.getAsJsonObject().get("enclosure"));
        ask.getAsJsonArray("list").add(line);
        return ask;
    }

    /** One page of the course's asks: the user's own (mine) or the answered ones of all users. */
    private static Object asks(Backend.Call call, boolean mine) throws Backend.ApiError {
        JsonObject user = call.user();
        String courseId = call.param("courseId");
        JsonArray found = new JsonArray();
        for (JsonElement e : state(call).getAsJsonArray("asks")) {
            JsonObject a = e.getAsJsonObject();
            if (courseId != null && !courseId.equals(a.get("courseId").getAsString())) continue;
            if (mine ? a.get("userId").getAsInt() != user.get("id").getAsInt() : a.get("state").getAsInt() != 1) continue;
            if (a.getAsJsonArray("list").size() == 0) continue; // withdrawn
            if (call.param("coursewareId") != null && !call.param("coursewareId").equals(a.get("coursewareId").getAsString())) continue;
            found.add(a);
        }
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) rows.add(found.get(i));
        JsonObject out = new JsonObject();
        out.add("results", rows);
        out.addProperty("totalElements", found.size());
        out.addProperty("totalPages", (found.size() + size - 1) / size);
        out.addProperty("page", page);
        out.addProperty("size", size);
        return out;
    }

    private static Object askDetail(Backend.Call call) throws Backend.ApiError {
        call.user();
        String sheet = call.require("questionSheet", "参数错误");
        for (JsonElement e : state(call).getAsJsonArray("asks")) {
            if (sheet.equals(e.getAsJsonObject().get("questionSheet").getAsString())) return e;
        }
        throw new Backend.ApiError(0, "问题不存在");
    }

    // ---------------------------------------------------------------- agreements

    /** The agreements of the user's courses that the user has not signed yet. */
    private static Object needAgreements(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonArray signed = user.has("signedAgreements") ? user.getAsJsonArray("signedAgreements") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : call.backend().data().getAsJsonArray("learnCourses")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("agreement") || !opened(call, user, c.get("courseId").getAsString())) continue;
            if (signed.contains(c.getAsJsonObject("agreement").get("agreementId"))) continue;
            JsonObject a = c.getAsJsonObject("agreement").deepCopy();
            a.add("courseId", c.get("courseId"));
            a.add("coursename", c.get("courseName"));
            out.add(a);
        }
        return out;
    }

    /** The user signs agreements (JSON list): kept in the user's signedAgreements. */
    private static Object signAgreements(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        if (call.body == null || !call.body.isJsonArray() || call.body.getAsJsonArray().size() == 0) throw new Backend.ApiError(0, "请签署协议");
        JsonArray out = new JsonArray();
        for (JsonElement e : call.body.getAsJsonArray()) out.add(sign(call, user, e.getAsJsonObject()));
        return out;
    }

    /** The user signs one agreement (query parameters), as the list's call does for each. */
    private static Object signAgreement(Backend.Call call) throws Backend.ApiError {
        JsonObject req = new JsonObject();
        for (String k : new String[]{"courseId", "agreementId", "signState", "autographImg", "agreementName"}) {
            if (call.param(k) != null) req.addProperty(k, call.param(k));
        }
        return sign(call, call.user(), req);
    }

    /**
     * Keeps the agreement in the user's signedAgreements; one signed back (signState 2) keeps the
     * address of its uploaded signature in the user's autographs.
     */
    private static JsonObject sign(Backend.Call call, JsonObject user, JsonObject req) throws Backend.ApiError {
        JsonElement id = req.get("agreementId");
        boolean known = false;
        for (JsonElement c : call.backend().data().getAsJsonArray("learnCourses")) {
            JsonObject a = c.getAsJsonObject().getAsJsonObject("agreement");
            known |= a != null && a.get("agreementId").equals(id);
        }
        if (!known) throw new Backend.ApiError(0, "协议不存在");
        JsonElement img = req.get("autographImg");
        boolean signedBack = req.has("signState") && req.get("signState").getAsInt() == 2;
        if (signedBack && (img == null || img.isJsonNull() || img.getAsString().isEmpty())) throw new Backend.ApiError(0, "请先签名");
        if (!user.has("signedAgreements")) user.add("signedAgreements", new JsonArray());
        if (!user.getAsJsonArray("signedAgreements").contains(id)) user.getAsJsonArray("signedAgreements").add(id);
        if (signedBack) {
            if (!user.has("autographs")) user.add("autographs", new JsonObject());
            user.getAsJsonObject("autographs").add(id.getAsString(), img);
        }
        JsonObject r = new JsonObject();
        r.add("agreementId", id);
        r.addProperty("signState", signedBack ? 2 : 1);
        r.add("autographImg", img);
        return r;
    }

    // ---------------------------------------------------------------- withdrawal, teachers' answers, update notes

    /**
     * Withdraws the user's newest line of a thread while no teacher has answered it; a thread left
     * with no line is kept (its number stays taken), empty, and no longer listed.
     */
    private static Object revokeAsk(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String id = call.require("questionId", "参数错误");
        for (JsonElement e : state(call).getAsJsonArray("asks")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray list = a.getAsJsonArray("list");
            if (!a.get("questionId").getAsString().equals(id) || a.get("userId").getAsInt() != user.get("id").getAsInt() || list.size() == 0) continue;
            if (list.get(list.size() - 1).getAsJsonObject().get("type").getAsInt() != 0) throw new Backend.ApiError(0, "老师已回答，无法撤回");
            list.remove(list.size() - 1);
            a.addProperty("state", list.size() > 0 && list.get(list.size() - 1).getAsJsonObject().get("type").getAsInt() != 0 ? 1 : 0);
            return "撤回成功";
        }
        throw new Backend.ApiError(0, "问题不存在");
    }

    /** A teacher answers the thread (there is no teachers' app here: a test's own call). */
    public static void answer(Backend b, String questionSheet, String content) {
        for (JsonElement e : b.data().getAsJsonObject("learnState").getAsJsonArray("asks")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("questionSheet").getAsString().equals(questionSheet)) continue;
            JsonObject line = new JsonObject();
            line.addProperty("type", 1);
            line.addProperty("content", content);
            line.add("questionId", a.get("questionId"));
            line.addProperty("dateTime", System.currentTimeMillis() / 1000);
            a.getAsJsonArray("list").add(line);
            a.addProperty("state", 1);
        }
    }

    /** How many of the user's threads of the course (and courseware, if given) have a teacher's answer as their newest line. */
    private static Object answerCount(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String courseId = call.require("courseId", "参数错误");
        int n = 0;
        for (JsonElement e : state(call).getAsJsonArray("asks")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsInt() != user.get("id").getAsInt() || !courseId.equals(a.get("courseId").getAsString())) continue;
            if (call.param("coursewareId") != null && !call.param("coursewareId").equals(a.has("coursewareId") ? a.get("coursewareId").getAsString() : null)) continue;
            if (a.get("state").getAsInt() == 1) n++;
        }
        return n;
    }

    /** The user's confirmed version of each course ({courseId: version}). */
    private static JsonObject confirmed(Backend.Call call, JsonObject user) {
        JsonObject s = state(call);
        if (!s.has("confirmedVersions")) s.add("confirmedVersions", new JsonObject());
        JsonObject all = s.getAsJsonObject("confirmedVersions");
        if (!all.has(user.get("id").getAsString())) all.add(user.get("id").getAsString(), new JsonObject());
        return all.getAsJsonObject(user.get("id").getAsString());
    }

    /** The notes of the course's versions newer than the user's (version) and than the one the user confirmed. */
    private static Object updateNotes(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        int version = Integer.parseInt(call.require("version", "参数错误"));
        JsonElement seen = confirmed(call, user).get(c.get("courseId").getAsString());
        int from = Math.max(version, seen == null ? 0 : seen.getAsInt());
        JsonArray out = new JsonArray();
        for (JsonElement e : c.has("updates") ? c.getAsJsonArray("updates") : new JsonArray()) {
            if (e.getAsJsonObject().get("updateVersion").getAsInt() <= from) continue;
            JsonObject note = e.getAsJsonObject().deepCopy();
            note.addProperty("version", version);
            out.add(note);
        }
        return out;
    }

    /** The user has read the notes up to updateVersion: kept, so they are not shown again. */
    private static Object confirmUpdate(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonObject c = course(call, call.require("courseId", "参数错误"));
        int to = Integer.parseInt(call.require("updateVersion", "参数错误"));
        boolean known = false;
        for (JsonElement e : c.has("updates") ? c.getAsJsonArray("updates") : new JsonArray()) known |= e.getAsJsonObject().get("updateVersion").getAsInt() == to;
        if (!known) throw new Backend.ApiError(0, "版本不存在");
        JsonObject mine = confirmed(call, user);
        JsonElement seen = mine.get(c.get("courseId").getAsString());
        if (seen == null || seen.getAsInt() < to) mine.addProperty(c.get("courseId").getAsString(), to);
        return null;
    }
}
