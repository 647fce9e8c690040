// Stand-in backend, the account part: phone check, SMS codes (with the slider captcha after
// repeated requests), register, SMS login, password reset and change, phone change, profile and
// real-name edits, the real-name check and pay password, WeChat bind, account deletion, feedback
// and the update check.
// The codes it issues are kept in the state under "smsCodes" (mobile -> code), where a test reads
// what the phone would have received.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Random;

final class AccountEndpoints {
    /** Codes sent to one number before the slider captcha is asked for. */
    static final int FREE_SMS = 3;
    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    static void register(Backend b) {
        b.on("front/ucenter/exists.php", call -> findUser(call, call.require("mobile", "请输入手机号")) == null ? 0 : 1);
        b.on("front/resource/sms/sendSmsNew.php", AccountEndpoints::sendSms);
        b.on("front/resource/captcha/get.php", AccountEndpoints::captchaGet);
        b.on("front/resource/captcha/check.php", AccountEndpoints::captchaCheck);
        b.on("front/resource/sms/verifySms.php", call -> {
            checkSms(call, call.require("mobile", "请输入手机号"), false);
            return "验证成功";
        });
        b.on("front/ucenter/user/regNew.php", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            String pwd = call.require("pwd", "请输入密码");
            checkSms(call, mobile, true);
            if (findUser(call, mobile) != null) throw new Backend.ApiError(0, "该手机号已经注册");
            return loginBean(call, newUser(call, mobile, pwd), 1);
        });
        b.on("front/ucenter/user/smsLoginNew.php", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            checkSms(call, mobile, true);
            JsonObject user = findUser(call, mobile);
            if (user == null) return loginBean(call, newUser(call, mobile, ""), 1);
            return loginBean(call, user, 0);
        });
        b.on("front/ucenter/forget.php", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            String pwd = call.require("pwd", "请输入密码");
            checkSms(call, mobile, true);
            JsonObject user = findUser(call, mobile);
            if (user == null) throw new Backend.ApiError(0, "该手机号未注册");
            user.addProperty("password", pwd);
            return "修改成功";
        });
        b.on("front/ucenter/user/modifyPwd.php", call -> {
            JsonObject user = call.user();
            String oldPwd = call.require("oldPwd", "请输入原密码");
            String newPwd = call.require("newPwd", "请输入新密码");
            if (!user.get("password").getAsString().equals(oldPwd)) throw new Backend.ApiError(0, "原密码错误");
            user.addProperty("password", newPwd);
            return null;
        });
        b.on("front/ucenter/user/modifyMobile.php", call -> {
            JsonObject user = call.user();
            String mobile = call.require("mobile", "请输入手机号");
            checkSms(call, mobile, true);
            if (findUser(call, mobile) != null) throw new Backend.ApiError(0, "该手机号已经注册");
            user.addProperty("mobile", mobile);
            return null;
        });
        b.on("front/ucenter/thirdLogin.php", call -> {
            JsonObject user = findBy(call, "unionid", call.require("thirdId", "缺少第三方账号"));
            if (user == null) return 0;
            call.login(user);
            return 1;
        });
        b.on("front/ucenter/thirdbind.php", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            checkSms(call, mobile, true);
            JsonObject user = findUser(call, mobile);
            if (user == null) user = newUser(call, mobile, "");
            user.addProperty("unionid", call.require("thirdId", "缺少第三方账号"));
            user.addProperty("hasBind", "1");
            call.login(user);
            return "绑定成功";
        });
        b.on("front/ucenter/mobileAuth/loginNew.php", call -> {
            throw new Backend.ApiError(0, "本机号码认证不可用");
        });
        // profile
        b.on("front/ucenter/modify/avatar.php", call -> {
            call.user().addProperty("avatar", call.require("avatar", "请选择头像"));
            return null;
        });
        b.on("front/ucenter/modify/nickName.php", call -> {
            call.user().addProperty("nickName", call.require("nickName", "请输入昵称"));
            return null;
        });
        b.on("front/ucenter/modify/ext.php", call -> {
            JsonObject user = call.user();
            JsonObject ext = user.has("ext") && user.get("ext").isJsonObject() ? user.getAsJsonObject("ext") : new JsonObject();
            for (String key : new String[]{"sex", "province", "city", "area", "address", "cnCall", "enCall", "description"}) {
                String v = call.param(key);
                if (v != null) ext.addProperty(key, v);
            }
            if (ext.has("sex")) ext.addProperty("sex", ext.get("sex").getAsInt());
            user.add("ext", ext);
            return ext;
        });
        b.on("front/resource/verify/idName.php", AccountEndpoints::verifyIdName);
        b.on("front/ucenter/user/saveAuthName.php", call -> {
            verifyIdName(call);
            JsonObject user = call.user();
            user.addProperty("realName", call.param("name").trim());
            user.addProperty("idCard", call.param("idCard").trim());
            user.addProperty("realNameAuthc", true);
            return null;
        });
        // pay password: the name and ID number must be the account's own real-name ones
        b.on("front/ucenter/user/verifyUserInfo.php", call -> {
            JsonObject user = call.user();
            String name = call.require("name", "请输入姓名").trim();
            String idCard = call.require("idCard", "请输入身份证号码").trim();
            if (!user.has("realName") || !name.equals(user.get("realName").getAsString())
                    || !idCard.equalsIgnoreCase(user.get("idCard").getAsString())) {
                throw new Backend.ApiError(0, "姓名或身份证号与实名信息不一致");
            }
            return null;
        });
        b.on("front/ucenter/password/val_password.php", call -> {
            JsonObject user = call.user();
            boolean set = user.has("payPassword");
            String payPwd = call.param("payPwd");
            if (set && payPwd != null && !payPwd.equals("val") && !user.get("payPassword").getAsString().equals(payPwd)) {
                throw new Backend.ApiError(0, "支付密码不正确");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("setPassword", set);
            return bean;
        });
        b.on("front/ucenter/password/save_password.php", AccountEndpoints::savePayPassword);
        b.on("front/ucenter/password/update_password.php", AccountEndpoints::savePayPassword);
        // devices, deletion, feedback, update
        b.on("front/message/user/device/unbind.php", call -> "success");
        b.on("front/ucenter/deleteUser.php", call -> {
            JsonObject user = call.user();
            checkSms(call, user.get("mobile").getAsString(), true);
            JsonArray users = call.backend().data().getAsJsonArray("users");
            users.remove(user);
            call.backend().sessions.values().removeIf(id -> id == user.get("id").getAsInt());
            call.backend().certs.values().removeIf(id -> id == user.get("id").getAsInt());
            return "注销成功";
        });
        b.on("front/resource/app/bugs.php", call -> {
            JsonObject user = call.user();
            JsonObject fb = new JsonObject();
            fb.addProperty("userId", user.get("id").getAsInt());
            fb.addProperty("description", call.require("description", "请输入反馈内容"));
            for (String key : new String[]{"img1", "img2", "img3", "mobile"}) {
                if (call.param(key) != null) fb.addProperty(key, call.param(key));
            }
            list(call, "feedback").add(fb);
            return null;
        });
        b.on("front/resource/app/update.php", call -> {
            JsonElement update = call.backend().data().get("appUpdate");
            return update == null ? null : update;
        });
    }

    static JsonObject findUser(Backend.Call call, String mobile) {
        return findBy(call, "mobile", mobile);
    }

    private static JsonObject findBy(Backend.Call call, String key, String value) {
        for (JsonElement e : call.backend().data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(key) && !u.get(key).isJsonNull() && u.get(key).getAsString().equals(value)) return u;
        }
        return null;
    }

    private static JsonObject state(Backend.Call call, String name) {
        JsonObject data = call.backend().data();
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    private static JsonArray list(Backend.Call call, String name) {
        JsonObject data = call.backend().data();
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private static JsonObject newUser(Backend.Call call, String mobile, String pwd) {
        JsonArray users = call.backend().data().getAsJsonArray("users");
        int id = 10001;
        for (JsonElement e : users) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("password", pwd);
        user.addProperty("nickName", "学员" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("avatar", "");
        user.addProperty("headImgUrl", "");
        user.addProperty("sex", 0);
        user.addProperty("realName", "");
        user.addProperty("idCard", "");
        user.addProperty("realNameAuthc", false);
        users.add(user);
        return user;
    }

    private static JsonObject loginBean(Backend.Call call, JsonObject user, int isNewUser) {
        JsonObject bean = new JsonObject();
        long now = System.currentTimeMillis();
        bean.addProperty("token", call.login(user));
        bean.addProperty("mobile", user.get("mobile").getAsString());
        bean.addProperty("userId", user.get("id").getAsInt());
        bean.addProperty("nickName", user.get("nickName").getAsString());
        bean.addProperty("time", now);
        bean.addProperty("expiration", now + 30L * 24 * 3600 * 1000);
        bean.addProperty("isNewUser", isNewUser);
        return bean;
    }

    /** Issues a code to the number; after FREE_SMS codes a solved captcha must come along. */
    private static Object sendSms(Backend.Call call) throws Backend.ApiError {
        String mobile = call.require("mobile", "请输入手机号");
        JsonObject result = new JsonObject();
        if (!mobile.matches("1\\d{10}")) {
            result.addProperty("status", 0);
            result.addProperty("msg", "手机号不合法");
            return result;
        }
        JsonObject sent = state(call, "smsSent");
        int count = sent.has(mobile) ? sent.get(mobile).getAsInt() : 0;
        if (count >= FREE_SMS) {
            String verification = call.param("captchaVerification");
            JsonObject captchas = state(call, "captchas");
            JsonObject captcha = verification == null ? null : captchas.getAsJsonObject(verification);
            if (captcha == null || !captcha.get("passed").getAsBoolean()) {
                result.addProperty("status", -1);
                result.addProperty("msg", "请先完成安全验证");
                return result;
            }
            captchas.remove(verification);
        }
        sent.addProperty(mobile, count + 1);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        state(call, "smsCodes").addProperty(mobile, code);
        result.addProperty("status", 2);
        result.addProperty("msg", "验证码已发送");
        return result;
    }

    /** The code last sent to the number must be given as "sms"; consume: it can't be used again. */
    private static void checkSms(Backend.Call call, String mobile, boolean consume) throws Backend.ApiError {
        String sms = call.require("sms", "请输入验证码");
        JsonObject codes = state(call, "smsCodes");
        if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(sms)) {
            throw new Backend.ApiError(0, "验证码错误");
        }
        if (consume) codes.remove(mobile);
    }

    private static Object captchaGet(Backend.Call call) {
        String token = Long.toHexString(RANDOM.nextLong());
        int gapX = 20 + RANDOM.nextInt(70);
        JsonObject captcha = new JsonObject();
        captcha.addProperty("gapX", gapX);
        captcha.addProperty("passed", false);
        state(call, "captchas").add(token, captcha);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("gapX", gapX);
        return out;
    }

    /** Right when the block was slid to within 5 of the gap; a puzzle gets one try. */
    private static Object captchaCheck(Backend.Call call) throws Backend.ApiError {
        String token = call.require("token", "验证码已失效");
        JsonObject captcha = state(call, "captchas").getAsJsonObject(token);
        if (captcha == null || captcha.get("passed").getAsBoolean()) throw new Backend.ApiError(0, "验证码已失效");
        String pointJson = call.require("pointJson", "请拖动滑块");
        int x = JsonParser.parseString(pointJson).getAsJsonObject().get("x").getAsInt();
        if (Math.abs(x - captcha.get("gapX").getAsInt()) > 5) {
            state(call, "captchas").remove(token);
            throw new Backend.ApiError(0, "验证失败");
        }
        captcha.addProperty("passed", true);
        JsonObject out = new JsonObject();
        out.addProperty("captchaType", call.param("captchaType"));
        out.addProperty("token", token);
        out.addProperty("result", true);
        out.addProperty("pointJson", pointJson);
        return out;
    }

    /** A name of 2 or more characters and an 18-character ID number whose check digit is right. */
    private static Object verifyIdName(Backend.Call call) throws Backend.ApiError {
        call.user();
        String name = call.require("name", "请输入姓名");
        String idCard = call.require("idCard", "请输入身份证号").toUpperCase();
        if (name.length() < 2 || !idCard.matches("\\d{17}[\\dX]")) throw new Backend.ApiError(0, "姓名与身份证号不一致");
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != idCard.charAt(17)) throw new Backend.ApiError(0, "姓名与身份证号不一致");
        return null;
    }

    private static Object savePayPassword(Backend.Call call) throws Backend.ApiError {
        JsonObject user = call.user();
        String pwd = call.require("payPwd", "请输入支付密码");
        if (!pwd.equals(call.param("confirmPayPwd"))) throw new Backend.ApiError(0, "两次输入的密码不一致");
        checkSms(call, user.get("mobile").getAsString(), true);
        user.addProperty("payPassword", pwd);
        return null;
    }
}
