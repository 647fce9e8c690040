// Stand-in backend, the web/document/invoice calls: whether a course's documents need a signed
// agreement (a course of data.json with an "agreement" object), the invoice form (the real-name
// check of an id card number, saving an invoice request under the state "invoices").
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
    }

    /** needAgreement 1 with the agreement while the user has not signed the course's agreement. */
    private static Object needAgreement(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String courseId = call.require("courseId", "课程不存在");
        JsonObject out = new JsonObject();
        out.addProperty("needAgreement", 0);
        for (JsonElement e : call.backend().data().getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (!courseId.equals(course.get("id").getAsString()) || !course.has("agreement")) continue;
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
}
