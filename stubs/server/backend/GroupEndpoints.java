// Stand-in backend, group buying and top-up orders: the open groups of a group-buy goods (its
// "goodsGroup" in data-goods.json), starting or joining a group with its order (PayEndpoints' orders,
// at the group price), a group's state and its invite card, the user's group on the goods page, the
// top-up order of a paid group order that still waits for its group (the difference to the single
// price, paid to buy it outright), and an agreement by its id (the pay page's coupon and pay-on-behalf
// goods, "agreements" of data-pay.json). Groups are kept in the state under "groups" (seeded from
// data-group.json), each with its members: the users whose group orders are paid. Orders stay unpaid
// until a test's own PayEndpoints.markPaid, which hands them on to paid().
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class GroupEndpoints {
    /** The state of a paid group order while its group is short of members (待拼单). */
    static final int WAITING = 8;

    private GroupEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/mall/group/buying/getOrderGroupingPage.php", GroupEndpoints::openGroups);
        b.on("front/mall/order/orderGroup.php", GroupEndpoints::groupOrder);
        // 1 once the group is full; 0 while it waits, or for an id that names no group
        b.on("front/mall/found/group_info.php", call -> {
            JsonObject group = group(call.backend(), call.param("groupId"));
            JsonObject info = new JsonObject();
            info.addProperty("groupStatus", group == null ? 0 : group.get("status").getAsInt());
            return info;
        });
        b.on("front/mall/group/buying/shareGroupOrder.php", GroupEndpoints::inviteCard);
        b.on("front/mall/order/haspatchOrder.php", call -> {
            JsonObject patch = waitingPatch(call, PayEndpoints.order(call, call.require("oldOrderNo", "缺少订单号")));
            JsonObject bean = new JsonObject();
            bean.addProperty("patchOrderNo", patch == null ? null : patch.get("orderNo").getAsString());
            return bean;
        });
        b.on("front/mall/order/patchOfOrder.php", GroupEndpoints::patchOrder);
        b.on("front/edu/study/agreement/getCourseAgreement.php", call -> PayEndpoints.find(call.backend().data().getAsJsonArray("agreements"),
                "agreementId", call.require("agreementId", "协议不存在"), "协议不存在"));
    }

    /**
     * A goods as the logged-in user sees it (goodsDetail.php): for a group-buy goods, whether the
     * user is in one of its groups (orderGroupState 0 while it waits, 1 once full, -1 in none), how
     * many that group still wants, and on the skus of the user's waiting order, its top-up.
     */
    static JsonObject asSeenBy(Backend.Call call, JsonObject goods) {
        if (!goods.get("groupGoods").getAsBoolean()) return goods;
        goods.addProperty("orderGroupState", -1);
        String uid;
        try {
            uid = call.user().get("id").getAsString();
        } catch (Backend.ApiError loggedOut) {
            return goods;
        }
        for (JsonElement e : groups(call.backend())) {
            JsonObject group = e.getAsJsonObject();
            JsonObject member = group.get("goodsId").equals(goods.get("goodsId")) ? member(group, Integer.parseInt(uid)) : null;
            if (member == null || group.get("status").getAsInt() == 0 && !open(group)) continue;
            goods.add("orderGroupState", group.get("status"));
            JsonObject mine = new JsonObject();
            mine.add("groupId", group.get("groupId"));
            mine.addProperty("diffPeopleNum", group.get("groupNumber").getAsInt() - members(group).size());
            goods.add("orderGroup", mine);
            JsonObject order = ownOrder(PayEndpoints.state(call.backend()).getAsJsonObject("orders"), uid, member.get("orderNo").getAsString());
            if (order == null || order.get("state").getAsInt() != WAITING) continue;
            for (JsonElement item : order.getAsJsonArray("items")) {
                for (JsonElement g : goods.getAsJsonArray("goodsSkuGroups")) {
                    for (JsonElement s : g.getAsJsonObject().getAsJsonArray("skus")) {
                        JsonObject sku = s.getAsJsonObject();
                        if (!sku.get("skuId").equals(item.getAsJsonObject().get("skuId"))) continue;
                        sku.addProperty("purchaseStatus", true);
                        sku.add("orderId", order.get("orderNo"));
                        sku.add("balance", order.get("patchMoney"));
                        sku.add("groupId", group.get("groupId"));
                    }
                }
            }
        }
        return goods;
    }

    /** The groups of a goods that wait for members: started (their leader has paid), not full, not expired. */
    private static Object openGroups(Backend.Call call) throws Backend.ApiError {
        String goodsId = call.require("goodsId", "商品不存在");
        JsonArray results = new JsonArray();
        for (JsonElement e : groups(call.backend())) {
            JsonObject group = e.getAsJsonObject();
            if (!group.get("goodsId").getAsString().equals(goodsId) || !open(group) || members(group).size() == 0) continue;
            JsonObject leader = call.backend().userById(group.get("uid").getAsInt());
            JsonObject bean = new JsonObject();
            for (String k : new String[]{"groupId", "goodsId", "uid", "groupNumber", "status", "createTime", "expireTime"}) bean.add(k, group.get(k));
            bean.add("nickName", leader.get("nickName"));
            bean.add("headUrl", leader.get("avatar"));
            bean.addProperty("groupRole", 1);
            bean.addProperty("joinNumber", members(group).size());
            bean.add("oid", members(group).get(0).getAsJsonObject().get("orderNo"));
            bean.addProperty("curTime", System.currentTimeMillis());
            results.add(bean);
        }
        return PayEndpoints.onePage(results);
    }

    /**
     * ctype 1 starts a group, 2 joins groupId: an order of the skus at the group price (the goods'
     * sku price) that carries the group, and the chosen channel's parameters for paying it.
     */
    private static Object groupOrder(Backend.Call call) throws Backend.ApiError {
        int uid = call.user().get("id").getAsInt();
        String channel = call.require("channelId", "请选择支付方式");
        JsonObject goods = GoodsEndpoints.goods(call, call.require("goodsId", "商品不存在"));
        JsonObject setting = goods.getAsJsonObject("goodsGroup");
        if (setting == null || setting.get("state").getAsInt() != 1) throw new Backend.ApiError(0, "该商品暂无拼团活动");
        for (JsonElement e : groups(call.backend())) {
            if (e.getAsJsonObject().get("goodsId").equals(goods.get("goodsId")) && open(e.getAsJsonObject()) && member(e.getAsJsonObject(), uid) != null) {
                throw new Backend.ApiError(0, "您已经在此商品的一个拼团中，不能再次拼团。");
            }
        }
        JsonObject group = null;
        if ("2".equals(call.param("ctype"))) {
            group = group(call.backend(), call.require("groupId", "拼团不存在"));
            if (group == null || !open(group)) throw new Backend.ApiError(0, "该拼团已结束");
        }
        JsonObject created = (JsonObject) PayEndpoints.createOrder(call);
        JsonObject order = PayEndpoints.order(call, created.get("orderNo").getAsString());
        if (group == null) {
            JsonObject s = PayEndpoints.state(call.backend());
            int no = s.get("nextNo").getAsInt();
            s.addProperty("nextNo", no + 1);
            long now = System.currentTimeMillis() / 1000;
            group = new JsonObject();
            group.addProperty("groupId", "GP" + no);
            group.add("goodsId", goods.get("goodsId"));
            group.addProperty("uid", uid);
            group.add("groupNumber", setting.get("groupNumber"));
            group.addProperty("status", 0);
            group.addProperty("createTime", now);
            group.addProperty("expireTime", now + setting.get("hours").getAsLong() * 3600);
            group.add("members", new JsonArray());
            groups(call.backend()).add(group);
        }
        order.add("groupId", group.get("groupId"));
        order.addProperty("channelId", channel);
        order.addProperty("patchMoney", PayEndpoints.money(difference(call, order)));
        JsonObject bean = new JsonObject();
        bean.add("order", created);
        bean.add("paymentParams", PayEndpoints.payParams(order.get("orderNo").getAsString(), order.get("realPrice").getAsString(), channel));
        return bean;
    }

    /** What friends are sent to join a group: the goods, and how many it still wants. */
    private static Object inviteCard(Backend.Call call) throws Backend.ApiError {
        JsonObject group = group(call.backend(), call.require("groupId", "拼团不存在"));
        if (group == null) throw new Backend.ApiError(0, "拼团不存在");
        JsonObject goods = GoodsEndpoints.goods(call, group.get("goodsId").getAsString());
        int wanted = group.get("groupNumber").getAsInt() - members(group).size();
        JsonObject card = new JsonObject();
        card.addProperty("title", "我正在拼单：" + goods.get("longName").getAsString());
        card.addProperty("desc", wanted > 0 ? "还差" + wanted + "人拼成，快来和我一起拼单吧" : "已拼成");
        card.addProperty("url", call.backend().baseUrl() + "page/group?groupId=" + group.get("groupId").getAsString());
        card.add("shareImg", goods.get("backImg"));
        card.add("groupNumber", group.get("groupNumber"));
        card.addProperty("joinNumber", members(group).size());
        return card;
    }

    /**
     * The top-up order of a paid group order that waits: its difference to the single price, one
     * per order (while it is unpaid, the same one again); paying it buys the goods outright.
     */
    private static Object patchOrder(Backend.Call call) throws Backend.ApiError {
        JsonObject old = PayEndpoints.order(call, call.require("orderNo", "缺少订单号"));
        if (old.get("state").getAsInt() != WAITING || !old.has("patchMoney")) throw new Backend.ApiError(0, "该订单无需补单");
        JsonObject patch = waitingPatch(call, old);
        if (patch == null) {
            JsonObject s = PayEndpoints.state(call.backend());
            int no = s.get("nextNo").getAsInt();
            s.addProperty("nextNo", no + 1);
            patch = old.deepCopy();
            for (String k : new String[]{"groupId", "patchMoney", "patchOrderNo", "payTimeStr", "invoice", "orderGraduation", "expressdata"}) patch.remove(k);
            patch.addProperty("orderNo", "NO" + (20240000 + no));
            patch.addProperty("state", 0);
            for (String k : new String[]{"dprice", "realPrice", "canInvoiceAmount"}) patch.add(k, old.get("patchMoney"));
            patch.addProperty("couponMoney", "");
            patch.addProperty("goldDesp", "");
            patch.add("couponId", JsonNull.INSTANCE);
            patch.addProperty("goldUsed", 0);
            patch.addProperty("createTimeStr", "刚刚");
            patch.addProperty("createTime", System.currentTimeMillis() / 1000);
            patch.addProperty("seconds", 1800);
            patch.add("oldOrderNo", old.get("orderNo"));
            patch.addProperty("channelId", call.param("channelId"));
            PayEndpoints.userList(call, "orders").add(patch);
            old.add("patchOrderNo", patch.get("orderNo"));
        }
        JsonObject bean = new JsonObject();
        bean.add("orderNo", patch.get("orderNo"));
        bean.add("oldOrderNo", old.get("orderNo"));
        bean.addProperty("realPrice", (int) Math.ceil(patch.get("realPrice").getAsDouble()));
        return bean;
    }

    /**
     * An order was paid (PayEndpoints.markPaid): a top-up order completes the order it tops up; a
     * group order makes its user a member, and waits (WAITING, when it may be topped up) until the
     * group is full, when all its members' orders are complete.
     */
    static void paid(Backend backend, String uid, JsonObject order) {
        JsonObject orders = PayEndpoints.state(backend).getAsJsonObject("orders");
        if (order.has("oldOrderNo")) {
            JsonObject old = ownOrder(orders, uid, order.get("oldOrderNo").getAsString());
            if (old != null) old.addProperty("state", 1);
        }
        JsonObject group = order.has("groupId") ? group(backend, order.get("groupId").getAsString()) : null;
        if (group == null) return;
        if (member(group, Integer.parseInt(uid)) == null) {
            JsonObject member = new JsonObject();
            member.addProperty("uid", Integer.parseInt(uid));
            member.add("orderNo", order.get("orderNo"));
            members(group).add(member);
        }
        long now = System.currentTimeMillis() / 1000;
        if (members(group).size() < group.get("groupNumber").getAsInt()) {
            order.addProperty("state", WAITING);
            order.addProperty("seconds", Math.max(0, group.get("expireTime").getAsLong() - now));
            return;
        }
        group.addProperty("status", 1);
        group.addProperty("succeedTime", now);
        for (JsonElement m : members(group)) {
            JsonObject theirs = ownOrder(orders, m.getAsJsonObject().get("uid").getAsString(), m.getAsJsonObject().get("orderNo").getAsString());
            if (theirs != null && theirs.get("state").getAsInt() == WAITING) theirs.addProperty("state", 1);
        }
    }

    // ---------------------------------------------------------------- state

    /** The groups of the state (data-group.json "groups"); a seeded group's time runs from the first call. */
    private static JsonArray groups(Backend backend) {
        JsonObject data = backend.data();
        if (!data.has("groups")) data.add("groups", new JsonArray());
        JsonArray groups = data.getAsJsonArray("groups");
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : groups) {
            JsonObject group = e.getAsJsonObject();
            if (group.has("createTime")) continue;
            group.addProperty("createTime", now);
            group.addProperty("expireTime", now + group.get("hours").getAsLong() * 3600);
        }
        return groups;
    }

    private static JsonObject group(Backend backend, String groupId) {
        for (JsonElement e : groups(backend)) {
            if (e.getAsJsonObject().get("groupId").getAsString().equals(groupId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray members(JsonObject group) {
        return group.getAsJsonArray("members");
    }

    private static JsonObject member(JsonObject group, int uid) {
        for (JsonElement m : members(group)) {
            if (m.getAsJsonObject().get("uid").getAsInt() == uid) return m.getAsJsonObject();
        }
        return null;
    }

    /** Waiting for members: not full, not expired. */
    private static boolean open(JsonObject group) {
        return group.get("status").getAsInt() == 0 && members(group).size() < group.get("groupNumber").getAsInt()
                && group.get("expireTime").getAsLong() > System.currentTimeMillis() / 1000;
    }

    /** The unpaid top-up order of [old], if it has one. */
    private static JsonObject waitingPatch(Backend.Call call, JsonObject old) throws Backend.ApiError {
        if (!old.has("patchOrderNo")) return null;
        JsonObject patch = PayEndpoints.order(call, old.get("patchOrderNo").getAsString());
        return patch.get("state").getAsInt() == 0 ? patch : null;
    }

    private static JsonObject ownOrder(JsonObject orders, String uid, String orderNo) {
        for (JsonElement o : orders.has(uid) ? orders.getAsJsonArray(uid) : new JsonArray()) {
            if (o.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) return o.getAsJsonObject();
        }
        return null;
    }

    /** The single price less the group price of the order's items (the goods' skus). */
    private static double difference(Backend.Call call, JsonObject order) throws Backend.ApiError {
        double diff = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject sku = GoodsEndpoints.sku(call, e.getAsJsonObject().get("skuId").getAsString());
            diff += (sku.get("skuOldPrice").getAsDouble() - sku.get("skuNowPrice").getAsDouble()) * e.getAsJsonObject().get("skuNum").getAsInt();
        }
        return diff;
    }
}
