// Stand-in backend, the start chain's calls: app configs, password login, token re-login, user
// info, logout, the web pages that the configs link to, and the return-visit data that the Flutter
// home posts after a login or a paper (kept under "returnVisits").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/resource/app/configs.php", StartEndpoints::configs);
        b.on("front/ucenter/user/loginNew.php", StartEndpoints::login);
        b.on("front/ucenter/user/tokenLogin.php", StartEndpoints::tokenLogin);
        b.on("front/ucenter/info.php", call -> userInfo(call.user()));
        b.on("front/ucenter/logout.php", call -> {
            call.user();
            call.logout();
            return "退出成功";
        });
        b.on("front/crm/mode/visit/saveReturnVisitData.php", StartEndpoints::saveReturnVisit);
        b.on("page/", call -> {
            JsonElement page = call.backend().data().getAsJsonObject("pages").get(call.path.substring(5));
            if (page == null) throw new Backend.ApiError(0, "no such page");
            return new Backend.Raw("text/html;charset=UTF-8", page.getAsString());
        });
    }

    /** Keeps the visit record (its form data, app, collection) with the user and the time. */
    private static Object saveReturnVisit(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        if (call.body == null || !call.body.isJsonObject() || !call.body.getAsJsonObject().has("formData")) throw new Backend.ApiError(0, "参数错误");
        JsonObject visit = call.body.getAsJsonObject().deepCopy();
        visit.add("userId", user.get("id"));
        visit.addProperty("createTime", System.currentTimeMillis() / 1000);
        JsonObject data = call.backend().data();
        if (!data.has("returnVisits")) data.add("returnVisits", new JsonArray());
        data.getAsJsonArray("returnVisits").add(visit);
        return null;
    }

    /** Every config of data.json ("{base}" stands for this server's address), and the server clock. */
    private static Object configs(Backend.Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.backend().data().getAsJsonArray("configs")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("configValue", c.get("configValue").getAsString().replace("{base}", call.backend().baseUrl()));
            out.add(c);
        }
        JsonObject time = new JsonObject();
        time.addProperty("configKey", "serviceUnixTime");
        time.addProperty("configValue", String.valueOf(System.currentTimeMillis() / 1000));
        out.add(time);
        return out;
    }

    private static Object login(Backend.Call call) throws Backend.ApiError {
        String mobile = call.require("mobile", "请输入手机号");
        String pwd = call.require("pwd", "请输入密码");
        for (JsonElement e : call.backend().data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("mobile").getAsString().equals(mobile)) {
                if (!user.get("password").getAsString().equals(pwd)) break;
                return loginBean(call, user);
            }
        }
        throw new Backend.ApiError(0, "账号或密码错误");
    }

    /** Re-login with the token of an earlier login (the auto-login interceptor's call). */
    private static Object tokenLogin(Backend.Call call) throws Backend.ApiError {
        String token = call.param("cert") != null ? call.param("cert") : call.param("token");
        Integer id = token == null ? null : call.backend().certs.remove(token);
        if (id != null) call.backend().sessions.remove(token);
        if (id == null) throw new Backend.ApiError(0, "登录已失效，请重新登录");
        return loginBean(call, call.backend().userById(id));
    }

    private static JsonObject loginBean(Backend.Call call, JsonObject user) {
        JsonObject bean = new JsonObject();
        long now = System.currentTimeMillis();
        bean.addProperty("token", call.login(user));
        bean.addProperty("mobile", user.get("mobile").getAsString());
        bean.addProperty("userId", user.get("id").getAsInt());
        bean.addProperty("nickName", user.get("nickName").getAsString());
        bean.addProperty("time", now);
        bean.addProperty("expiration", now + TimeUnit.DAYS.toMillis(30));
        return bean;
    }

    /** The user as the app's user info reads it: everything but the password. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }
}
