/* Stand-in for the app's backend, which can't be had: account endpoints (api.md 6.1) - login,
 * social sign-in, registration, SMS codes, passwords, profile, regions and cities. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

final class AccountApi extends Api {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        on("user/login_mobile", AccountApi::login);
        on("user/user_auth", AccountApi::socialLogin);
        on("user/user_auth_login", AccountApi::socialRegister);
        on("user/register_mobile", AccountApi::registerMobile);
        on("user/send_mobile_sms", AccountApi::sendSms);
        on("user/forget_user_password", AccountApi::forgetPassword);
        on("user/change_user_password", AccountApi::changePassword);
        on("user/change_mobile", AccountApi::changeMobile);
        on("user/get_user_info", q -> userOut(q.user("code")));
        on("user/change_user_icon", AccountApi::changeIcon);
        on("user/change_user_info", AccountApi::changeInfo);
        on("user/edit_pay_account", AccountApi::editPayAccount);
        on("user/get_city_address", q -> config.get("regions"));
        on("user/get_city_list", AccountApi::cityList);
        on("user/get_city_id", AccountApi::cityId);
    }

    private static Object login(Req q) {
        String mobile = q.need("mobile", "请输入手机号");
        String password = q.need("password", "请输入密码");
        JsonObject u = find("users", "user_mobile", mobile);
        if (u == null) {
            throw fail(LOGIN, "该手机号未注册");
        }
        if (!s(u, "user_password").equals(password)) {
            throw fail(BAD, "密码错误");
        }
        return ok("登录成功", userOut(u));
    }

    /** Third-party sign-in: the account bound to this social uid, else 1004 (bind a phone first). */
    private static Object socialLogin(Req q) {
        JsonObject u = find("users", "user_token", q.need("token", "授权信息不能为空"));
        if (u == null) {
            throw fail(NOT_REGISTERED, "该账号尚未绑定手机号，请先绑定");
        }
        return ok("登录成功", userOut(u));
    }

    /** Binds a social account to a phone: signs up with the social profile or joins the phone's account. */
    private static Object socialRegister(Req q) {
        String mobile = mobile(q);
        String token = q.need("token", "授权信息不能为空");
        String password = password(q);
        checkSms(mobile, q.s("verify"));
        JsonObject u = find("users", "user_mobile", mobile);
        if (u == null) {
            u = newUser(mobile, password, q.has("nickname") ? q.s("nickname") : null);
            if (q.has("portrait")) {
                u.addProperty("user_portrait", q.s("portrait"));
            }
            u.addProperty("user_sex", q.i("sex"));
            for (String k : new String[]{"province", "city", "area"}) {
                u.addProperty("user_" + k, q.s(k));
            }
        }
        u.addProperty("user_token", token);
        return ok("绑定成功", userOut(u));
    }

    private static Object registerMobile(Req q) {
        String mobile = mobile(q);
        String password = password(q);
        if (find("users", "user_mobile", mobile) != null) {
            throw fail(BAD, "该手机号已注册，请直接登录");
        }
        checkSms(mobile, q.s("verify"));
        return ok("注册成功", userOut(newUser(mobile, password, null)));
    }

    private static Object sendSms(Req q) {
        String mobile = mobile(q);
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        long ttl = config.get("sms_ttl").getAsLong() * 1000;
        SMS.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + ttl)});
        return ok("验证码已发送", "");
    }

    private static Object forgetPassword(Req q) {
        String mobile = mobile(q);
        JsonObject u = find("users", "user_mobile", mobile);
        if (u == null) {
            throw fail(LOGIN, "该手机号未注册");
        }
        String password = password(q);
        checkSms(mobile, q.s("verify"));
        u.addProperty("user_password", password);
        return ok("密码重置成功，请重新登录", "");
    }

    private static Object changePassword(Req q) {
        JsonObject u = q.user("code");
        if (!s(u, "user_password").equals(q.need("oldpassword", "请输入原密码"))) {
            throw fail(BAD, "原密码错误");
        }
        u.addProperty("user_password", password(q));
        return ok("密码修改成功", "");
    }

    private static Object changeMobile(Req q) {
        JsonObject u = q.user("code");
        String mobile = mobile(q);
        JsonObject other = find("users", "user_mobile", mobile);
        if (other != null) {
            throw fail(BAD, other == u ? "新手机号不能与原手机号相同" : "该手机号已被其他账号绑定");
        }
        checkSms(mobile, q.s("verify"));
        u.addProperty("user_mobile", mobile);
        return ok("手机号修改成功", "");
    }

    private static Object changeIcon(Req q) {
        JsonObject u = q.user("code");
        if (q.files.isEmpty() || q.files.get(0).bytes.length == 0) {
            throw fail(BAD, "请选择头像图片");
        }
        u.addProperty("user_portrait", "{BOOT}images/" + VideoApi.store(q.files.get(0)));
        return ok("头像修改成功", s(u, "user_portrait"));
    }

    private static Object changeInfo(Req q) {
        JsonObject u = q.user("code");
        u.addProperty("user_nickname", q.need("nikename", "请输入昵称"));
        if (q.has("sex")) {
            u.addProperty("user_sex", q.i("sex"));
        }
        for (String k : new String[]{"province", "city", "area"}) {
            if (q.has(k)) {
                u.addProperty("user_" + k, q.s(k));
            }
        }
        return ok("资料修改成功", "");
    }

    /** Sets one payout account: type 0 WeChat, 1 Alipay, 2 bank card (bank, card number, holder). */
    private static Object editPayAccount(Req q) {
        JsonObject u = q.user("code");
        switch (q.s("type")) {
            case "0":
                u.addProperty("user_weixin", q.need("weixin", "请输入微信账号"));
                break;
            case "1":
                u.addProperty("user_alipay", q.need("alipay", "请输入支付宝账号"));
                break;
            case "2":
                String bank = q.need("bank", "请输入开户行");
                String number = q.need("banknum", "请输入银行卡号").replace(" ", "");
                if (!number.matches("\\d{12,19}")) {
                    throw fail(BAD, "请输入正确的银行卡号");
                }
                u.addProperty("user_bankname", q.need("name", "请输入持卡人姓名"));
                u.addProperty("user_bank", bank);
                u.addProperty("user_banknum", number);
                break;
            default:
                throw fail(BAD, "请选择账户类型");
        }
        return ok("保存成功", "");
    }

    /** Cities grouped by initial letter, A to Z. */
    private static Object cityList(Req q) {
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject c : rows("cities")) {
            groups.computeIfAbsent(s(c, "city_initial"), k -> new JsonArray()).add(copy(c));
        }
        JsonArray out = new JsonArray();
        for (JsonArray list : groups.values()) {
            JsonObject g = new JsonObject();
            g.add("list", list);
            out.add(g);
        }
        return out;
    }

    private static Object cityId(Req q) {
        String name = q.need("name", "请选择城市").replace("市", "");
        for (JsonObject c : rows("cities")) {
            if (s(c, "city_name").equals(name)) {
                JsonObject o = new JsonObject();
                o.addProperty("city_id", i(c, "city_id"));
                return o;
            }
        }
        throw fail(NOT_FOUND, "该城市暂未开通");
    }

    // ---- checks ----

    private static String mobile(Req q) {
        String mobile = q.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw fail(BAD, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(Req q) {
        String password = q.need("password", "请输入密码");
        if (password.length() < 6) {
            throw fail(BAD, "密码不能少于6位");
        }
        return password;
    }

    /** Checks and uses up the code last sent to {@code mobile}. */
    static void checkSms(String mobile, String verify) {
        String[] sms = SMS.get(mobile);
        if (verify.isEmpty()) {
            throw fail(BAD, "请输入验证码");
        }
        if (sms == null) {
            throw fail(BAD, "请先获取验证码");
        }
        if (Long.parseLong(sms[1]) < System.currentTimeMillis()) {
            SMS.remove(mobile);
            throw fail(BAD, "验证码已过期，请重新获取");
        }
        if (!sms[0].equals(verify)) {
            throw fail(BAD, "验证码错误");
        }
        SMS.remove(mobile);
    }

    private static JsonObject newUser(String mobile, String password, String nickname) {
        List<JsonObject> users = rows("users");
        JsonObject u = copy(users.get(0));
        for (String k : new String[]{"user_coin", "user_integral", "user_vip", "user_level", "user_type", "user_role",
                "user_live", "user_inviter", "user_sex"}) {
            u.addProperty(k, 0);
        }
        for (String k : new String[]{"user_money", "fanxian", "tixian"}) {
            u.addProperty(k, "0.00");
        }
        for (String k : new String[]{"user_dqtime", "user_weixin", "user_alipay", "user_bank", "user_banknum", "user_token",
                "user_province", "user_city", "user_area"}) {
            u.addProperty(k, "");
        }
        u.addProperty("user_mobile", mobile);
        u.addProperty("user_password", password);
        u.addProperty("user_nickname", nickname != null ? nickname : "用户" + mobile.substring(7));
        u.addProperty("user_addtime", now());
        u = add("users", "user_id", u);
        u.addProperty("user_portrait", "{BOOT}images/avatar/" + i(u, "user_id") + ".png");
        u.addProperty("user_rytoken", "rytoken:" + i(u, "user_id"));
        return u;
    }
}
