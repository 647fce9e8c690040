// Stand-in backend, the web/document/share/invoice calls: whether a course's documents need a signed
// agreement (a course of learnCourses with an "agreement" object), the documents themselves
// ("docs/<name>", the state "docs"), a goods item's share card (from "skus"), the invoice form (the
// real-name check of an id card number, the company title's search and tax number from the state
// "companies", saving an invoice request under the state "invoices").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WebEndpoints {
    private WebEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/edu/study/agreement/needAgreement.php", WebEndpoints::needAgreement);
        b.on("front/resource/verify/idName.php", WebEndpoints::verifyIdName);
        b.on("front/mall/invoice/save.php", WebEndpoints::saveInvoice);
        b.on("front/resource/ticket/getEnterpriseInfo.php", WebEndpoints::searchCompanies);
        b.on("front/resource/ticket/getticket.php", WebEndpoints::companyTax);
        b.on("front/mall/share/goodsShare.php", WebEndpoints::goodsShare);
        b.on("front/activity/participate_status.php", WebEndpoints::activityState);
        b.on("front/activity/activity_detail.php", WebEndpoints::activityDetail);
        b.on("front/activity/participate.php", WebEndpoints::participate);
        b.on("docs/", call -> {
            JsonElement doc = call.backend().data().getAsJsonObject("docs").get(call.path.substring("docs/".length()));
            if (doc == null) return new Backend.Raw("text/plain", "no such file").status(404);
            return new Backend.Raw("application/pdf", doc.getAsString());
        });
    }

    /** needAgreement 1 with the agreement while the user has not signed the course's agreement. */
    private static Object needAgreement(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String courseId = call.require("courseId", "课程不存在");
        JsonObject out = new JsonObject();
        out.addProperty("needAgreement", 0);
        for (JsonElement e : call.backend().data().getAsJsonArray("learnCourses")) {
            JsonObject course = e.getAsJsonObject();
            if (!courseId.equals(course.get("courseId").getAsString()) || !course.has("agreement")) continue;
            JsonObject agreement = course.getAsJsonObject("agreement").deepCopy();
            JsonArray signed = user.has("signedAgreements") ? user.getAsJsonArray("signedAgreements") : new JsonArray();
            boolean isSigned = signed.contains(agreement.get("agreementId"));
            agreement.addProperty("autograph", isSigned ? 1 : 0);
            out.addProperty("needAgreement", isSigned ? 0 : 1);
            out.add("agreement", agreement);
        }
        return out;
    }

    /** An 18-digit id card number whose check digit is right (GB 11643) and a name. */
    private static Object verifyIdName(Backend.Call call) throws Backend.ApiError {
        call.user();
        String name = call.require("name", "请输入姓名").trim();
        String idCard = call.require("idCard", "请输入身份证号").trim().toUpperCase();
        if (name.isEmpty() || !idCard.matches("\\d{17}[0-9X]")) throw new Backend.ApiError(0, "身份信息不一致");
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != idCard.charAt(17)) throw new Backend.ApiError(0, "身份信息不一致");
        return "ok";
    }

    /** The companies whose name holds the typed text: id and name, as the company dialog lists them. */
    private static Object searchCompanies(Backend.Call call) throws Backend.ApiError {
        call.user();
        String name = call.require("name", "请输入公司名称");
        JsonArray out = new JsonArray();
        for (JsonElement e : call.backend().data().getAsJsonArray("companies")) {
            JsonObject company = e.getAsJsonObject();
            if (!company.get("entName").getAsString().contains(name)) continue;
            JsonObject row = new JsonObject();
            row.add("id", company.get("id"));
            row.add("entName", company.get("entName"));
            out.add(row);
        }
        return out;
    }

    /** A company's registration: name, credit code (the tax number), organisation code and address. */
    private static Object companyTax(Backend.Call call) throws Backend.ApiError {
        call.user();
        String id = call.require("id", "企业不存在");
        for (JsonElement e : call.backend().data().getAsJsonArray("companies")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e;
        }
        throw new Backend.ApiError(0, "企业不存在");
    }

    /** Keeps the request (all its fields) as the user's invoice, numbered, state 0 (waiting). */
    private static Object saveInvoice(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonObject data = call.backend().data();
        if (!data.has("invoices")) data.add("invoices", new JsonArray());
        JsonArray invoices = data.getAsJsonArray("invoices");
        JsonObject invoice = new JsonObject();
        call.params.forEach(invoice::addProperty);
        invoice.addProperty("id", invoices.size() + 1);
        invoice.addProperty("userId", user.get("id").getAsString());
        invoice.addProperty("state", 0);
        invoice.addProperty("createTime", System.currentTimeMillis() / 1000);
        invoices.add(invoice);
        return invoice;
    }

    /** An event (state "activities" by code) and the logged-in user's sign-up in it ("participants"), or null. */
    private static JsonObject activity(Backend.Call call, JsonObject[] signUp) throws Backend.ApiError {
        String code = call.require("activityCode", "活动不存在");
        JsonElement activity = call.backend().data().getAsJsonObject("activities").get(code);
        if (activity == null) throw new Backend.ApiError(0, "活动不存在");
        if (call.token() != null && !"0".equals(call.param("loginSign"))) {
            String userId = call.user().get("id").getAsString();
            for (JsonElement p : activity.getAsJsonObject().getAsJsonArray("participants")) {
                if (userId.equals(p.getAsJsonObject().get("userId").getAsString())) signUp[0] = p.getAsJsonObject();
            }
        }
        return activity.getAsJsonObject();
    }

    /** The event's page: status "1" once the user has signed up. */
    private static Object activityState(Backend.Call call) throws Backend.ApiError {
        JsonObject[] signUp = new JsonObject[1];
        JsonObject activity = activity(call, signUp);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"activityTitle", "richTest", "registrationEndTime", "startTime", "endTime"}) out.add(key, activity.get(key));
        out.addProperty("status", signUp[0] != null ? "1" : "0");
        out.addProperty("activityCode", call.param("activityCode"));
        return out;
    }

    /** The sign-up form's event: time, place, places left, and the user's sign-up (amount, phone). */
    private static Object activityDetail(Backend.Call call) throws Backend.ApiError {
        JsonObject[] signUp = new JsonObject[1];
        JsonObject activity = activity(call, signUp);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"timeStr", "lat", "lng", "locationDetail", "attention", "imgUrl", "maxParticipateNumber",
                "registrationEndTime", "startTime", "endTime"}) out.add(key, activity.get(key));
        out.addProperty("remaining", String.valueOf(remaining(activity)));
        out.addProperty("status", signUp[0] != null ? "1" : "0");
        if (signUp[0] != null) {
            out.add("amount", signUp[0].get("amount"));
            out.add("phone", signUp[0].get("phone"));
        }
        return out;
    }

    private static int remaining(JsonObject activity) {
        int taken = 0;
        for (JsonElement p : activity.getAsJsonArray("participants")) taken += p.getAsJsonObject().get("amount").getAsInt();
        return activity.get("capacity").getAsInt() - taken;
    }

    /** Signs the user up (amount people, a phone), once, within the places left and the per-user limit. */
    private static Object participate(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        JsonObject[] signUp = new JsonObject[1];
        JsonObject activity = activity(call, signUp);
        if (signUp[0] != null) throw new Backend.ApiError(0, "您已报名");
        if (System.currentTimeMillis() / 1000 > activity.get("registrationEndTime").getAsLong()) throw new Backend.ApiError(0, "报名已结束");
        String phone = call.require("phone", "请填写电话号码");
        int amount;
        try {
            amount = Integer.parseInt(call.require("amount", "请填写参加人数"));
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(0, "参加人数有误");
        }
        if (amount < 1 || amount > activity.get("maxParticipateNumber").getAsInt()) throw new Backend.ApiError(0, "参加人数有误");
        if (amount > remaining(activity)) throw new Backend.ApiError(0, "名额不足");
        JsonObject p = new JsonObject();
        p.add("userId", user.get("id"));
        p.addProperty("amount", String.valueOf(amount));
        p.addProperty("phone", phone);
        activity.getAsJsonArray("participants").add(p);
        return null;
    }

    /** The share card of a goods item (its sku): title, text, price and the page it links to. */
    private static Object goodsShare(Backend.Call call) throws Backend.ApiError {
        String skuId = call.require("skuId", "商品不存在");
        for (JsonElement e : call.backend().data().getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            if (!skuId.equals(sku.get("skuId").getAsString())) continue;
            JsonObject out = new JsonObject();
            out.add("title", sku.get("goodsName"));
            out.add("desc", sku.get("skuName"));
            out.addProperty("priceStr", "¥" + sku.get("skuPrice").getAsBigDecimal().stripTrailingZeros().toPlainString());
            out.add("image", sku.get("skuImg"));
            out.addProperty("url", call.backend().baseUrl() + "page/goods?skuId=" + skuId);
            return out;
        }
        throw new Backend.ApiError(0, "商品不存在");
    }
}
