// Stand-in backend, the goods detail pages' calls: the goods (data-goods.json "goods", each in the
// shape of the app's goods-detail bean), their course catalogue (LearnEndpoints' course info), the
// lecturers of their courses ("lecturers") and following them, the coupons to receive ("couponRules";
// a received one joins the user's coupons, data.json "coupons", that PayEndpoints offers), the staff
// that 客服 hands the chat to ("kfStaff"), free orders (a paid order of PayEndpoints, and the courses
// opened as LearnEndpoints keeps them, "learnOpened") and the visit records. What the calls save
// (follows, visits) is kept under "goodsState".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class GoodsEndpoints {
    private GoodsEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/mall/goods/goodsDetail.php", call -> GroupEndpoints.asSeenBy(call, goods(call, call.require("goodsId", "参数错误")).deepCopy()));
        b.on("front/edu/study/course/getCourseInfoGoods.php", GoodsEndpoints::catalogue);
        b.on("front/edu/study/course/getLecturerIds.php", GoodsEndpoints::lecturerIds);
        b.on("front/edu/test/course/getLecturerIds.php", GoodsEndpoints::lecturerIds);
        b.on("front/ucenter/business/card/public/bases.php", GoodsEndpoints::lecturers);
        b.on("front/ucenter/follow/bind.php", call -> follow(call, true));
        b.on("front/ucenter/follow/cancel.php", call -> follow(call, false));
        b.on("front/mall/coupon/getCouponsByPage.php", GoodsEndpoints::couponsToReceive);
        b.on("front/mall/coupon/receiveCoupon.php", GoodsEndpoints::receiveCoupon);
        b.on("front/mall/chat/kf/adaptChatKf.php", GoodsEndpoints::staff);
        b.on("front/mall/order/createOfFreeOrder.php", GoodsEndpoints::freeOrder);
        b.on("front/mall/helper/user/record/visitor.php", GoodsEndpoints::visit);
    }

    /** The goods of this id (data-goods.json "goods"), or a code-0 reply. */
    public static JsonObject goods(Backend.Call call, String goodsId) throws Backend.ApiError {
        for (JsonElement g : call.backend().data().getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return g.getAsJsonObject();
        }
        throw new Backend.ApiError(0, "商品不存在或已下架");
    }

    /** The sku of this id among the goods' skus, or a code-0 reply. */
    static JsonObject sku(Backend.Call call, String skuId) throws Backend.ApiError {
        for (JsonElement g : call.backend().data().getAsJsonArray("goods")) {
            for (JsonElement group : g.getAsJsonObject().getAsJsonArray("goodsSkuGroups")) {
                for (JsonElement s : group.getAsJsonObject().getAsJsonArray("skus")) {
                    if (s.getAsJsonObject().get("skuId").getAsString().equals(skuId)) return s.getAsJsonObject();
                }
            }
        }
        throw new Backend.ApiError(0, "商品不存在或已下架");
    }

    // ---------------------------------------------------------------- state

    private static JsonObject state(Backend.Call call) {
        JsonObject data = call.backend().data();
        if (!data.has("goodsState")) {
            JsonObject s = new JsonObject();
            s.add("follows", new JsonObject());
            s.add("visits", new JsonArray());
            data.add("goodsState", s);
        }
        return data.getAsJsonObject("goodsState");
    }

    /** The logged-in user of the call, or null when it has none (public calls). */
    private static JsonObject userOrNull(Backend.Call call) {
        try {
            return call.user();
        } catch (Backend.ApiError e) {
            return null;
        }
    }

    /** The ids of the lecturers the user follows. */
    private static JsonArray follows(Backend.Call call, JsonObject user) {
        JsonObject all = state(call).getAsJsonObject("follows");
        String id = user.get("id").getAsString();
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    /** The course's chapters and wares as LearnEndpoints gives them, each ware with its chapter as parent_id (the goods page's tree). */
    private static Object catalogue(Backend.Call call) throws Backend.ApiError {
        JsonObject course = (JsonObject) LearnEndpoints.courseInfo(call);
        for (JsonElement ch : course.getAsJsonArray("chapterList")) {
            for (JsonElement w : ch.getAsJsonObject().getAsJsonArray("wateList")) w.getAsJsonObject().add("parent_id", ch.getAsJsonObject().get("chapterId"));
        }
        return course;
    }

    // ---------------------------------------------------------------- lecturers

    /** The ids of the lecturers of the courses (JSON body courseIds). */
    private static Object lecturerIds(Backend.Call call) {
        JsonArray courseIds = call.body != null && call.body.isJsonObject() && call.body.getAsJsonObject().has("courseIds")
                ? call.body.getAsJsonObject().getAsJsonArray("courseIds") : new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement l : call.backend().data().getAsJsonArray("lecturers")) {
            for (JsonElement c : courseIds) {
                if (l.getAsJsonObject().getAsJsonArray("courseIds").contains(c)) {
                    ids.add(l.getAsJsonObject().get("userId").getAsString());
                    break;
                }
            }
        }
        return ids;
    }

    /** The cards of the lecturers (userId, comma-separated), with whether the user follows each. */
    private static Object lecturers(Backend.Call call) throws Backend.ApiError {
        JsonObject user = userOrNull(call);
        JsonArray out = new JsonArray();
        for (String id : call.require("userId", "参数错误").split(",")) {
            for (JsonElement l : call.backend().data().getAsJsonArray("lecturers")) {
                if (!l.getAsJsonObject().get("userId").getAsString().equals(id.trim())) continue;
                JsonObject card = l.getAsJsonObject().deepCopy();
                card.remove("courseIds");
                card.addProperty("follow", user != null && follows(call, user).contains(card.get("userId")));
                out.add(card);
            }
        }
        return out;
    }

    private static Object follow(Backend.Call call, boolean bind) throws Backend.ApiError {
        JsonArray mine = follows(call, call.user());
        String id = call.require("userId", "参数错误");
        JsonElement lecturer = null;
        for (JsonElement l : call.backend().data().getAsJsonArray("lecturers")) {
            if (l.getAsJsonObject().get("userId").getAsString().equals(id)) lecturer = l.getAsJsonObject().get("userId");
        }
        if (lecturer == null) throw new Backend.ApiError(0, "讲师不存在");
        if (bind && !mine.contains(lecturer)) mine.add(lecturer);
        if (!bind && !mine.remove(lecturer)) throw new Backend.ApiError(0, "未关注该讲师");
        return new JsonObject();
    }

    // ---------------------------------------------------------------- coupons

    /** The user's coupon of the rule, or null. */
    private static JsonObject received(Backend.Call call, String ruleId) throws Backend.ApiError {
        for (JsonElement c : PayEndpoints.coupons(call)) {
            if (ruleId.equals(c.getAsJsonObject().get("ruleId").getAsString())) return c.getAsJsonObject();
        }
        return null;
    }

    /** The coupons of the goods to receive: count is what is left of each, receiveState "2" once the user has one. */
    private static Object couponsToReceive(Backend.Call call) throws Backend.ApiError {
        String goodsId = call.require("goodsId", "参数错误");
        JsonObject user = userOrNull(call);
        JsonArray results = new JsonArray();
        for (JsonElement r : call.backend().data().getAsJsonArray("couponRules")) {
            JsonObject rule = r.getAsJsonObject().deepCopy();
            String goodsIds = rule.get("goodsIds").getAsString();
            if (!goodsIds.isEmpty() && !java.util.Arrays.asList(goodsIds.split(",")).contains(goodsId)) continue;
            rule.addProperty("status", 0);
            rule.addProperty("receiveState", user != null && received(call, rule.get("ruleId").getAsString()) != null ? "2" : "1");
            results.add(rule);
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalElements", results.size());
        page.add("results", results);
        return page;
    }

    /** One coupon of the rule for the user (one each), while any are left: it joins the user's coupons. */
    private static Object receiveCoupon(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String ruleId = call.require("ruleId", "参数错误");
        JsonObject rule = null;
        for (JsonElement r : call.backend().data().getAsJsonArray("couponRules")) {
            if (r.getAsJsonObject().get("ruleId").getAsString().equals(ruleId)) rule = r.getAsJsonObject();
        }
        if (rule == null) throw new Backend.ApiError(0, "优惠券不存在");
        if (received(call, ruleId) != null) throw new Backend.ApiError(0, "您已领取过该优惠券");
        if (rule.get("count").getAsInt() <= 0) throw new Backend.ApiError(0, "优惠券已抢光");
        rule.addProperty("count", rule.get("count").getAsInt() - 1);
        JsonArray all = call.backend().data().getAsJsonArray("coupons");
        JsonObject coupon = rule.deepCopy();
        coupon.addProperty("userId", user.get("id").getAsInt());
        coupon.addProperty("couponId", "cp" + (all.size() + 1) + "-" + ruleId);
        coupon.addProperty("status", 0);
        coupon.addProperty("count", 1);
        coupon.addProperty("receiveState", "2");
        all.add(coupon);
        return coupon;
    }

    // ---------------------------------------------------------------- staff, free orders, visits

    /** The staff member of the chat stand-in who takes the user's role (1 a user, 2 a distributor's). */
    private static Object staff(Backend.Call call) throws Backend.ApiError {
        JsonObject user = userOrNull(call);
        String role = call.param("role") == null ? "1" : call.param("role");
        for (JsonElement k : call.backend().data().getAsJsonArray("kfStaff")) {
            if (!k.getAsJsonObject().get("role").getAsString().equals(role)) continue;
            JsonObject staff = k.getAsJsonObject().deepCopy();
            staff.remove("role");
            if (user == null) {
                staff.addProperty("touristId", "t" + Long.toHexString(System.nanoTime()));
                staff.addProperty("touristNickName", "访客");
                staff.addProperty("touristHeadImg", "");
            }
            return staff;
        }
        throw new Backend.ApiError(0, "暂无在线客服");
    }

    /**
     * An order of free skus (JSON body as createOfOrder's): PayEndpoints makes it, paid as it costs
     * nothing, and the skus' courses are opened to the user as LearnEndpoints keeps them.
     */
    private static Object freeOrder(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonArray skus = call.body != null && call.body.isJsonObject() && call.body.getAsJsonObject().has("skuIds")
                ? call.body.getAsJsonObject().getAsJsonArray("skuIds") : new JsonArray();
        for (JsonElement e : skus) {
            if (sku(call, e.getAsJsonObject().get("skuId").getAsString()).get("skuNowPrice").getAsDouble() > 0) {
                throw new Backend.ApiError(0, "该商品不是免费商品");
            }
        }
        Object order = PayEndpoints.createOrder(call);
        for (JsonElement e : skus) {
            JsonPrimitive skuId = e.getAsJsonObject().getAsJsonPrimitive("skuId");
            JsonObject goods = goods(call, sku(call, skuId.getAsString()).get("goodsId").getAsString());
            for (JsonElement c : goods.getAsJsonArray("courses")) {
                if (c.getAsJsonObject().get("skuId").equals(skuId)) LearnEndpoints.open(call.backend(), user, c.getAsJsonObject().get("courseId"));
            }
        }
        return order;
    }

    /** A page visit (form fields viewName, key, type, appid, visitorChannel), kept with its user. */
    private static Object visit(Backend.Call call) {
        JsonObject user = userOrNull(call);
        JsonObject v = new JsonObject();
        JsonArray visits = state(call).getAsJsonArray("visits");
        v.addProperty("id", visits.size() + 1);
        v.addProperty("uid", user == null ? 0 : user.get("id").getAsInt());
        v.addProperty("name", user == null ? "" : user.get("nickName").getAsString());
        for (String k : new String[]{"viewName", "key", "type", "appid", "visitorChannel"}) {
            if (call.param(k) != null) v.addProperty(k, call.param(k));
        }
        v.addProperty("createTime", System.currentTimeMillis() / 1000);
        visits.add(v);
        return v;
    }
}
