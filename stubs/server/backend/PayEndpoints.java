// Stand-in backend, the orders and pay part: the cart, the pay channels, orders (create, pay info,
// state, detail, list, cancel, receipt, graduation details), coupons, gold and its recharges,
// addresses and invoices, kept per user in the state under "payState". WeChat Pay and Alipay cannot
// complete here: order_pay answers the channel's parameters and the order stays unpaid (state 0);
// only markPaid, which a test calls, sets an order paid. Goods come from "skus" and each user's
// coupons from "coupons" of data.json, the course agreements and the courseware shipments from
// data-pay.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PayEndpoints {
    /** Worth of one gold coin in yuan (10 gold = ¥1). */
    static final double GOLD_RATE = 0.1;

    private PayEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/mall/payment/channels.php", call -> {
            JsonArray list = new JsonArray();
            list.add(channel(1, "微信支付"));
            list.add(channel(2, "支付宝支付"));
            return list;
        });
        // the cart: the user's rows of skuId, skuNum and sel (chosen for paying)
        b.on("front/mall/shopcar/getShopcarByUser.php", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : userList(call, "carts")) {
                JsonObject row = sku(call, e.getAsJsonObject().get("skuId").getAsString()).deepCopy();
                for (String k : new String[]{"skuNum", "sel"}) row.add(k, e.getAsJsonObject().get(k));
                row.addProperty("skuStockCount", 99);
                rows.add(row);
            }
            return rows;
        });
        b.on("front/mall/shopcar/addGoodsToShopCar.php", call -> {
            for (JsonElement e : body(call).getAsJsonArray("skus")) {
                String skuId = e.getAsJsonObject().get("skuId").getAsString();
                JsonObject row = cartRow(call, skuId);
                row.addProperty("skuNum", row.get("skuNum").getAsInt() + num(e.getAsJsonObject()));
            }
            return null;
        });
        b.on("front/mall/shopcar/editSkusNum.php", call -> {
            int n = Integer.parseInt(call.require("num", "缺少数量"));
            if (n < 1) throw new Backend.ApiError(0, "最低购买一件");
            cartRow(call, call.require("skuId", "缺少商品")).addProperty("skuNum", n);
            return null;
        });
        b.on("front/mall/shopcar/selectShopcarBySkus.php", call -> {
            for (JsonElement id : body(call).getAsJsonArray("skuIds")) cartRow(call, id.getAsString()).add("sel", body(call).get("sel"));
            return null;
        });
        b.on("front/mall/shopcar/delShopcarBySkus.php", call -> {
            for (JsonElement id : body(call).getAsJsonArray("skuIds")) userList(call, "carts").remove(cartRow(call, id.getAsString()));
            return null;
        });
        // the courses of the goods on the pay page, and the agreements of those courses
        b.on("front/mall/goods/getSkuCourse.php", call -> {
            JsonArray courses = new JsonArray();
            for (JsonElement skuId : list(call)) {
                JsonObject sku = sku(call, skuId.getAsString());
                if (!sku.has("courseId")) continue;
                JsonObject course = new JsonObject();
                for (String k : new String[]{"skuId", "goodsId", "courseId"}) course.add(k, sku.get(k));
                course.add("courseName", sku.get("goodsName"));
                courses.add(course);
            }
            return courses;
        });
        b.on("front/edu/study/agreement/getCourseAgreements.php", call -> {
            JsonArray agreements = new JsonArray();
            for (JsonElement courseId : list(call)) {
                for (JsonElement a : call.backend().data().getAsJsonArray("agreements")) {
                    if (a.getAsJsonObject().get("courseId").equals(courseId)) agreements.add(a);
                }
            }
            return agreements;
        });
        // addresses
        b.on("front/mall/location/getLocation.php", call -> userList(call, "addresses"));
        b.on("front/mall/location/addLocation.php", PayEndpoints::saveAddress);
        b.on("front/mall/location/delLocation.php", call -> {
            JsonObject address = address(call, call.require("locationId", "缺少地址"));
            userList(call, "addresses").remove(address);
            return null;
        });
        b.on("front/mall/location/editOrderLocation.php", call -> {
            JsonObject order = order(call, call.require("orderNo", "缺少订单号"));
            JsonObject address = address(call, call.require("locationId", "缺少地址"));
            order.add("history", address.deepCopy());
            return address;
        });
        // orders
        b.on("front/mall/order/createOfOrder.php", PayEndpoints::createOrder);
        b.on("front/mall/order/order_pay.php", PayEndpoints::payInfo);
        b.on("front/mall/order/getOrderStatus.php", call -> order(call, call.require("orderNo", "缺少订单号")).get("state").getAsInt());
        b.on("front/mall/order/isPay.php", call -> {
            int state = order(call, call.require("orderNo", "缺少订单号")).get("state").getAsInt();
            return state == 1 || state == 8; // 8: a paid group order that waits for its group
        });
        b.on("front/mall/order/getOrderDetail.php", call -> order(call, call.require("orderNo", "缺少订单号")));
        b.on("front/mall/order/orderList.php", PayEndpoints::orderList);
        b.on("front/mall/order/cancelOrder.php", call -> {
            JsonObject order = order(call, call.require("orderNo", "缺少订单号"));
            if (order.get("state").getAsInt() != 0) throw new Backend.ApiError(0, "订单不能取消");
            order.addProperty("state", 2);
            releaseCoupon(call, order);
            return null;
        });
        b.on("front/mall/order/confirmReceipt.php", call -> {
            JsonObject order = order(call, call.require("orderNo", "缺少订单号"));
            if (order.get("state").getAsInt() != 4) throw new Backend.ApiError(0, "订单未发货");
            order.addProperty("state", 1);
            return null;
        });
        // courseware mailed to the user (data-pay.json "coursewareExpress"): the list, one, its receipt
        b.on("front/mall/courseware/getExpressList.php", call -> {
            JsonArray results = new JsonArray();
            for (JsonElement e : courseware(call)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("expressListVO");
                results.add(item);
            }
            return onePage(results);
        });
        b.on("front/mall/courseware/getExpressDetail.php", call -> find(courseware(call), "id", call.require("id", "缺少物流信息"), "物流信息不存在"));
        b.on("front/mall/courseware/confirmReceipt.php", call -> {
            find(courseware(call), "id", call.require("id", "缺少物流信息"), "物流信息不存在").addProperty("state", 1);
            return null;
        });
        // the graduation details of a pay-on-behalf order: saved on the order, the last one offered again
        b.on("front/mall/graduation/saveOrderGraduation.php", call -> {
            JsonObject graduation = body(call);
            for (String[] f : new String[][]{{"name", "请输入姓名"}, {"idCard", "请输入身份证号码"}, {"mobile", "请输入结业网站注册手机号"}}) {
                if (!graduation.has(f[0]) || graduation.get(f[0]).getAsString().trim().isEmpty()) throw new Backend.ApiError(0, f[1]);
            }
            order(call, graduation.get("orderNo").getAsString()).add("orderGraduation", graduation);
            return graduation;
        });
        b.on("front/mall/graduation/getLastOrderGraduation.php", call -> {
            JsonArray all = userList(call, "orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().has("orderGraduation")) return all.get(i).getAsJsonObject().get("orderGraduation");
            }
            throw new Backend.ApiError(0, "暂无结业信息");
        });
        // coupons and gold
        b.on("front/mall/coupon/getCouponsByOrder.php", call -> {
            JsonArray skus = call.body != null && call.body.isJsonObject() && call.body.getAsJsonObject().has("skuIds")
                    ? call.body.getAsJsonObject().getAsJsonArray("skuIds") : new JsonArray();
            JsonArray usable = new JsonArray();
            double total = total(call, skus);
            for (JsonElement c : coupons(call)) {
                if (applies(call, c.getAsJsonObject(), skus, total)) usable.add(c);
            }
            return usable;
        });
        b.on("front/mall/coupon/getUserCoupons.php", call -> {
            int status = Integer.parseInt(call.param("status") == null ? "0" : call.param("status"));
            JsonArray results = new JsonArray();
            for (JsonElement c : coupons(call)) {
                if (c.getAsJsonObject().get("status").getAsInt() == status) results.add(c);
            }
            JsonObject page = new JsonObject();
            page.addProperty("totalElements", results.size());
            page.add("results", results);
            return page;
        });
        b.on("front/mall/gold/createGoldOrder.php", PayEndpoints::rechargeOrder);
        b.on("front/mall/gold/isPay.php", call -> find(userList(call, "recharges"), "orderNo", call.require("orderNo", "缺少订单号"), "订单不存在")
                .get("state").getAsInt() == 1);
        b.on("front/mall/gold/getUserGolds.php", call -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("amount", gold(call.user()));
            bean.addProperty("rate", GOLD_RATE);
            bean.addProperty("chargeAmount", 0);
            return bean;
        });
        // invoices
        b.on("front/mall/invoice/save.php", PayEndpoints::saveInvoice);
        b.on("front/mall/invoice/getInvoice.php", call -> invoice(call, call.require("invoiceNo", "缺少发票号")));
        b.on("front/mall/invoice/getInvoices.php", call -> onePage(userList(call, "invoices")));
        b.on("front/mall/invoice/updateInvoiceAddress.php", call -> {
            JsonObject invoice = invoice(call, call.require("invoiceNo", "缺少发票号"));
            invoice.add("location", address(call, call.require("locationId", "请选择收货地址")).deepCopy());
            return "修改成功";
        });
    }

    /**
     * What the payment provider's notice would do: the order is paid (a gold recharge credits its
     * gold to the user; a group or top-up order goes on in GroupEndpoints.paid). For tests only.
     */
    public static void markPaid(Backend backend, String orderNo) {
        for (String kind : new String[]{"orders", "recharges"}) {
            JsonObject all = state(backend).getAsJsonObject(kind);
            for (java.util.Map.Entry<String, JsonElement> byUser : all == null ? java.util.Collections.<java.util.Map.Entry<String, JsonElement>>emptySet() : all.entrySet()) {
                for (JsonElement o : byUser.getValue().getAsJsonArray()) {
                    JsonObject order = o.getAsJsonObject();
                    if (!order.get("orderNo").getAsString().equals(orderNo) || order.get("state").getAsInt() == 1) continue;
                    order.addProperty("state", 1);
                    order.addProperty("payTimeStr", "刚刚");
                    GroupEndpoints.paid(backend, byUser.getKey(), order);
                    if (kind.equals("recharges")) {
                        for (JsonElement u : backend.data().getAsJsonArray("users")) {
                            JsonObject user = u.getAsJsonObject();
                            if (user.get("id").getAsString().equals(byUser.getKey())) user.addProperty("gold", round(gold(user) + order.get("gold").getAsDouble()));
                        }
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- orders

    static Object createOrder(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonObject body = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
        JsonArray skus = body.has("skuIds") ? body.getAsJsonArray("skuIds") : new JsonArray();
        if (skus.size() == 0) throw new Backend.ApiError(0, "请选择商品");
        double total = total(call, skus);
        double price = total;
        JsonObject coupon = null;
        String couponId = call.param("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            for (JsonElement c : coupons(call)) {
                if (c.getAsJsonObject().get("couponId").getAsString().equals(couponId)) coupon = c.getAsJsonObject();
            }
            if (coupon == null || !applies(call, coupon, skus, total)) throw new Backend.ApiError(0, "该优惠券不可用");
            price = Math.max(0, price - coupon.get("cutMoney").getAsDouble());
        }
        double goldUsed = 0;
        if ("1".equals(call.param("hasselGold"))) {
            double gold = gold(user);
            if (gold <= 0) throw new Backend.ApiError(0, "金币不足");
            if (!user.has("payPassword")) throw new Backend.ApiError(0, "请先设置支付密码");
            if (!user.get("payPassword").getAsString().equals(call.param("paypwd"))) throw new Backend.ApiError(0, "支付密码不正确");
            goldUsed = Math.min(gold, round(price / GOLD_RATE));
            price = Math.max(0, round(price - goldUsed * GOLD_RATE));
        }
        JsonObject s = state(call.backend());
        int no = s.get("nextNo").getAsInt();
        s.addProperty("nextNo", no + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "NO" + (20240000 + no));
        order.addProperty("state", price <= 0 ? 1 : 0);
        order.addProperty("type", 1);
        order.addProperty("channelId", call.param("channelId"));
        order.addProperty("dprice", money(total));
        order.addProperty("couponMoney", coupon == null ? "" : money(total - Math.max(0, total - coupon.get("cutMoney").getAsDouble())));
        order.addProperty("realPrice", money(price));
        order.addProperty("canInvoiceAmount", money(price));
        order.addProperty("goldDesp", goldUsed > 0 ? "使用" + money(goldUsed) + "金币,冲抵¥" + money(goldUsed * GOLD_RATE) : "");
        order.addProperty("createTimeStr", "刚刚");
        order.addProperty("payTimeStr", price <= 0 ? "刚刚" : "");
        order.addProperty("createTime", System.currentTimeMillis() / 1000);
        order.addProperty("seconds", 1800);
        order.addProperty("couponId", couponId);
        order.addProperty("goldUsed", goldUsed);
        if (call.param("locationId") != null) order.add("history", address(call, call.param("locationId")).deepCopy());
        JsonArray items = new JsonArray();
        StringBuilder desp = new StringBuilder();
        for (JsonElement e : skus) {
            JsonObject sku = sku(call, e.getAsJsonObject().get("skuId").getAsString());
            JsonObject item = sku.deepCopy();
            item.addProperty("skuNum", num(e.getAsJsonObject()));
            item.addProperty("id", item.get("skuId").getAsString());
            item.addProperty("state", order.get("state").getAsInt());
            items.add(item);
            desp.append(desp.length() == 0 ? "" : ",").append(sku.get("skuName").getAsString());
        }
        order.add("items", items);
        order.addProperty("skuDesp", desp.toString());
        if ("1".equals(call.param("isShopCar"))) {
            for (JsonElement e : skus) userList(call, "carts").remove(cartRow(call, e.getAsJsonObject().get("skuId").getAsString()));
        }
        if (coupon != null) coupon.addProperty("status", 3);
        user.addProperty("gold", round(gold(user) - goldUsed));
        userList(call, "orders").add(order);
        JsonObject bean = new JsonObject();
        bean.addProperty("orderNo", order.get("orderNo").getAsString());
        bean.addProperty("realPrice", (int) Math.ceil(price));
        return bean;
    }

    /** The parameters the app hands the chosen SDK; the order is not paid by this. */
    private static Object payInfo(Backend.Call call) throws Backend.ApiError {
        JsonObject order = order(call, call.require("orderNo", "缺少订单号"));
        if (order.get("state").getAsInt() != 0) throw new Backend.ApiError(0, "订单不是待付款状态");
        JsonObject info = payParams(order.get("orderNo").getAsString(), order.get("realPrice").getAsString(), call.require("channelId", "请选择支付方式"));
        order.addProperty("channelId", call.param("channelId"));
        return info;
    }

    /** What the chosen channel's SDK is handed for paying [amount] of order [orderNo]. */
    static JsonObject payParams(String orderNo, String amount, String channel) throws Backend.ApiError {
        JsonObject info = new JsonObject();
        JsonObject params = new JsonObject();
        info.addProperty("orderNo", orderNo);
        if ("1".equals(channel)) {
            info.addProperty("type", "WECHAT");
            // The WeChat fields here are fixed values ("wx-local", "local", a prepay id made from
            // the order number), and "sign" is not computed from the others. The WeChat SDK cannot
            // complete a payment with them, unlike a prepay order that the WeChat Pay service
            // issues and signs.
            params.addProperty("appid", "wx-local");
            params.addProperty("partnerid", "local");
            params.addProperty("prepayid", "prepay-" + orderNo);
            params.addProperty("package", "Sign=WXPay");
            params.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.addProperty("sign", "local");
        } else if ("2".equals(channel)) {
            info.addProperty("type", "ALIPAY");
            // This Alipay order string holds only out_trade_no and total_amount, with no app id
            // and no signature, so the Alipay SDK cannot pay it. An order string the Alipay
            // service accepts carries both.
            params.addProperty("body", "out_trade_no=" + orderNo + "&total_amount=" + amount);
        } else {
            throw new Backend.ApiError(0, "不支持的支付方式");
        }
        info.add("paymentParams", params);
        return info;
    }

    /** A gold recharge of goldValue fen: an unpaid recharge order, and the channel's parameters. */
    private static Object rechargeOrder(Backend.Call call) throws Backend.ApiError {
        int fen = Integer.parseInt(call.require("goldValue", "请选择充值金额"));
        if (fen <= 0) throw new Backend.ApiError(0, "请选择充值金额");
        JsonObject s = state(call.backend());
        int no = s.get("nextNo").getAsInt();
        s.addProperty("nextNo", no + 1);
        JsonObject recharge = new JsonObject();
        recharge.addProperty("orderNo", "GO" + (20240000 + no));
        recharge.addProperty("state", 0);
        recharge.addProperty("money", money(fen / 100.0));
        recharge.addProperty("gold", round(fen / 100.0 / GOLD_RATE));
        JsonObject info = payParams(recharge.get("orderNo").getAsString(), recharge.get("money").getAsString(), call.require("channelId", "请选择支付方式"));
        recharge.addProperty("channelId", call.param("channelId"));
        userList(call, "recharges").add(recharge);
        return info;
    }

    private static Object orderList(Backend.Call call) throws Backend.ApiError {
        JsonObject body = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
        JsonArray states = body.has("state") ? body.getAsJsonArray("state") : null;
        JsonArray results = new JsonArray();
        JsonArray all = userList(call, "orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            boolean match = states == null || states.size() == 0;
            for (int j = 0; !match && j < states.size(); j++) match = states.get(j).getAsInt() == order.get("state").getAsInt();
            if (!match) continue;
            JsonObject outer = new JsonObject();
            for (String k : new String[]{"orderNo", "state", "createTime", "skuDesp"}) outer.add(k, order.get(k));
            outer.addProperty("realPrice", Double.parseDouble(order.get("realPrice").getAsString()));
            JsonArray items = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.add("orderNo", order.get("orderNo"));
                item.add("createTime", order.get("createTime"));
                items.add(item);
            }
            outer.add("items", items);
            results.add(outer);
        }
        return onePage(results);
    }

    /** A list as the app's paged beans read it, all on one page. */
    static JsonObject onePage(JsonArray results) {
        JsonObject page = new JsonObject();
        page.add("results", results);
        page.addProperty("page", 1);
        page.addProperty("totalPages", 1);
        page.addProperty("totalElements", results.size());
        return page;
    }

    private static void releaseCoupon(Backend.Call call, JsonObject order) throws Backend.ApiError {
        if (order.get("couponId").isJsonNull()) return;
        for (JsonElement c : coupons(call)) {
            if (c.getAsJsonObject().get("couponId").getAsString().equals(order.get("couponId").getAsString())) {
                c.getAsJsonObject().addProperty("status", 0);
            }
        }
        JsonObject user = call.user();
        user.addProperty("gold", round(gold(user) + order.get("goldUsed").getAsDouble()));
    }

    // ---------------------------------------------------------------- addresses and invoices

    private static Object saveAddress(Backend.Call call) throws Backend.ApiError {
        String name = call.require("name", "姓名不能为空!");
        String phone = call.require("phone", "电话不能为空!");
        if (!phone.matches("1\\d{10}")) throw new Backend.ApiError(0, "手机号不合法!");
        String province = call.require("provinceName", "所在地不能为空!");
        String detail = call.require("address", "详细地址不能为空!");
        String id = call.param("LocationId") != null && !call.param("LocationId").isEmpty() ? call.param("LocationId") : call.param("locationId");
        JsonObject address;
        if (id != null && !id.isEmpty()) {
            address = address(call, id);
        } else {
            JsonObject s = state(call.backend());
            int no = s.get("nextNo").getAsInt();
            s.addProperty("nextNo", no + 1);
            address = new JsonObject();
            address.addProperty("locationId", "L" + no);
            address.addProperty("id", "L" + no);
            userList(call, "addresses").add(address);
        }
        boolean isDef = "1".equals(call.param("isDef")) || userList(call, "addresses").size() == 1;
        if (isDef) {
            for (JsonElement a : userList(call, "addresses")) a.getAsJsonObject().addProperty("isDef", 0);
        }
        address.addProperty("name", name);
        address.addProperty("phone", phone);
        address.addProperty("provinceName", province);
        address.addProperty("cityName", call.param("cityName") == null ? "" : call.param("cityName"));
        address.addProperty("areaName", call.param("areaName") == null ? "" : call.param("areaName"));
        address.addProperty("address", detail);
        address.addProperty("label", call.param("label") == null ? "" : call.param("label"));
        address.addProperty("isDef", isDef ? 1 : 0);
        return address;
    }

    private static Object saveInvoice(Backend.Call call) throws Backend.ApiError {
        JsonObject order = order(call, call.require("orderNo", "缺少订单号"));
        if (order.get("state").getAsInt() != 1) throw new Backend.ApiError(0, "订单未完成,不能开发票");
        if (order.has("invoice") && !order.get("invoice").isJsonNull() && !order.get("invoice").getAsString().isEmpty()) {
            throw new Backend.ApiError(0, "该订单已开过发票");
        }
        String name = call.require("name", "请填写发票抬头");
        String orgType = call.param("orgType") == null ? "1" : call.param("orgType");
        if ("1".equals(orgType)) call.require("taxId", "请填写税号");
        JsonObject s = state(call.backend());
        int no = s.get("nextNo").getAsInt();
        s.addProperty("nextNo", no + 1);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceNo", "INV" + no);
        invoice.addProperty("orderNo", order.get("orderNo").getAsString());
        invoice.addProperty("orderAmount", order.get("realPrice").getAsString());
        invoice.addProperty("invoiceAmount", order.get("canInvoiceAmount").getAsString());
        invoice.addProperty("canInvoiceAmount", "0.00");
        invoice.addProperty("state", 1); // 审核中: under review
        invoice.addProperty("orgType", Integer.parseInt(orgType));
        invoice.addProperty("invoiceType", Integer.parseInt(call.param("invoiceType") == null ? "1" : call.param("invoiceType")));
        invoice.addProperty("name", name);
        for (String k : new String[]{"taxId", "phone", "registerAddr", "accountName", "account", "remark", "email"}) {
            invoice.addProperty(k, call.param(k) == null ? "" : call.param(k));
        }
        if (call.param("locationId") != null && !call.param("locationId").isEmpty()) {
            invoice.add("location", address(call, call.param("locationId")).deepCopy());
        }
        order.addProperty("invoice", invoice.get("invoiceNo").getAsString());
        order.addProperty("canInvoiceAmount", "0.00");
        userList(call, "invoices").add(invoice);
        return invoice;
    }

    // ---------------------------------------------------------------- state

    static JsonObject state(Backend backend) {
        JsonObject data = backend.data();
        if (!data.has("payState")) {
            JsonObject s = new JsonObject();
            s.add("orders", new JsonObject());
            s.add("addresses", new JsonObject());
            s.add("invoices", new JsonObject());
            s.addProperty("nextNo", 1);
            data.add("payState", s);
        }
        return data.getAsJsonObject("payState");
    }

    /** The logged-in user's list [kind] (orders, addresses, invoices). */
    static JsonArray userList(Backend.Call call, String kind) throws Backend.ApiError {
        String id = call.user().get("id").getAsString();
        JsonObject s = state(call.backend());
        if (!s.has(kind)) s.add(kind, new JsonObject());
        JsonObject byUser = s.getAsJsonObject(kind);
        if (!byUser.has(id)) byUser.add(id, new JsonArray());
        return byUser.getAsJsonArray(id);
    }

    static JsonObject find(JsonArray list, String key, String value, String missing) throws Backend.ApiError {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new Backend.ApiError(0, missing);
    }

    static JsonObject order(Backend.Call call, String orderNo) throws Backend.ApiError {
        return find(userList(call, "orders"), "orderNo", orderNo, "订单不存在");
    }

    private static JsonObject address(Backend.Call call, String locationId) throws Backend.ApiError {
        return find(userList(call, "addresses"), "locationId", locationId, "地址不存在");
    }

    private static JsonObject invoice(Backend.Call call, String invoiceNo) throws Backend.ApiError {
        return find(userList(call, "invoices"), "invoiceNo", invoiceNo, "发票不存在");
    }

    private static JsonObject sku(Backend.Call call, String skuId) throws Backend.ApiError {
        return find(call.backend().data().getAsJsonArray("skus"), "skuId", skuId, "商品不存在");
    }

    /** The user's coupons (data.json "coupons" with their userId). */
    static JsonArray coupons(Backend.Call call) throws Backend.ApiError {
        int id = call.user().get("id").getAsInt();
        JsonArray mine = new JsonArray();
        for (JsonElement c : call.backend().data().getAsJsonArray("coupons")) {
            if (c.getAsJsonObject().get("userId").getAsInt() == id) mine.add(c);
        }
        return mine;
    }

    /** The user's courseware shipments. */
    private static JsonArray courseware(Backend.Call call) throws Backend.ApiError {
        int id = call.user().get("id").getAsInt();
        JsonArray mine = new JsonArray();
        for (JsonElement c : call.backend().data().getAsJsonArray("coursewareExpress")) {
            if (c.getAsJsonObject().get("userId").getAsInt() == id) mine.add(c);
        }
        return mine;
    }

    /** A coupon applies when unused, the goods reach its threshold, and it names one of them (or none). */
    private static boolean applies(Backend.Call call, JsonObject coupon, JsonArray skus, double total) throws Backend.ApiError {
        if (coupon.get("status").getAsInt() != 0 || total < coupon.get("minMoney").getAsDouble()) return false;
        String goodsIds = coupon.get("goodsIds").getAsString();
        if (goodsIds.isEmpty()) return true;
        for (JsonElement e : skus) {
            String goodsId = sku(call, e.getAsJsonObject().get("skuId").getAsString()).get("goodsId").getAsString();
            for (String g : goodsIds.split(",")) if (g.trim().equals(goodsId)) return true;
        }
        return false;
    }

    private static JsonObject body(Backend.Call call) {
        return call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
    }

    /** The user's cart row of [skuId], a new one (none of it, chosen) when the cart has none. */
    private static JsonObject cartRow(Backend.Call call, String skuId) throws Backend.ApiError {
        sku(call, skuId);
        for (JsonElement e : userList(call, "carts")) {
            if (e.getAsJsonObject().get("skuId").getAsString().equals(skuId)) return e.getAsJsonObject();
        }
        JsonObject row = new JsonObject();
        row.addProperty("skuId", skuId);
        row.addProperty("skuNum", 0);
        row.addProperty("sel", 1);
        userList(call, "carts").add(row);
        return row;
    }

    /** The request body when it is a plain list (of sku or course ids). */
    private static JsonArray list(Backend.Call call) {
        return call.body != null && call.body.isJsonArray() ? call.body.getAsJsonArray() : new JsonArray();
    }

    private static double total(Backend.Call call, JsonArray skus) throws Backend.ApiError {
        double total = 0;
        for (JsonElement e : skus) {
            total += sku(call, e.getAsJsonObject().get("skuId").getAsString()).get("skuPrice").getAsDouble() * num(e.getAsJsonObject());
        }
        return round(total);
    }

    private static int num(JsonObject skuParam) {
        return skuParam.has("num") ? Math.max(1, skuParam.get("num").getAsInt()) : 1;
    }

    private static double gold(JsonObject user) {
        return user.has("gold") ? user.get("gold").getAsDouble() : 0;
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject channel(int id, String title) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("title", title);
        c.addProperty("icon", "");
        return c;
    }
}
