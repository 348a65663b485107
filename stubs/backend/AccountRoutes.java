// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had:
// the answers of the start path (SplashActivity, MainActivity) and of the account (register, login, tokens).
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static backend.Reply.answer;
import static backend.Reply.array;
import static backend.Reply.copy;
import static backend.Reply.encrypted;
import static backend.Reply.object;
import static backend.Request.empty;
import static backend.Store.text;

/**
 * Collections: users (the account fields LoginInfoDetail reads, plus password, or social_type and
 * open_id for a social sign-in), tokens (token, user_id, expires in ms), codes (mobile, code: the
 * last code sent to a phone), versions (the last is the newest), notices, and the banners
 * (type index_banner, topic_banner) and videos (recommend "1") of the index header.
 */
public final class AccountRoutes implements Routes {

    /** How long a token opens the account; reToken hands out a fresh one. */
    private static final long TOKEN_LIFE = 30L * 24 * 60 * 60 * 1000;
    private static final int NOTICE_PAGE = 10;
    /** Fields of a user that the server keeps to itself. */
    private static final String[] PRIVATE = {"password", "social_type", "open_id", "union_id"};

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StandInServer s) {
        s.route("/call/GetVersion", this::version);
        s.route("/recommend/index", this::indexHeader);
        s.route("/call/mobileSend", this::mobileSend);
        s.route("/call/regist", this::regist);
        s.route("/call/login", this::login);
        s.route("/call/social", this::social);
        s.route("/call/TokenGetUser", this::tokenGetUser);
        s.route("/call/reToken", this::reToken);
        s.route("/user/notice", this::notices);
        s.route("/api/cpaccount/getDorleniaIdentity", this::identity);
    }

    /** The user whose token the request carries (encrypted, as "token") and is valid now, or null. */
    static JsonObject user(Request r) {
        return user(r.decrypted("token"));
    }

    /** The user whose token (as the app holds it, decrypted) is valid now, or null. */
    private static JsonObject user(String token) {
        Store store = Store.get();
        JsonObject t = store.find("tokens", "token", token);
        if (t == null || Long.parseLong(text(t, "expires")) < System.currentTimeMillis()) {
            return null;
        }
        return store.find("users", "id", text(t, "user_id"));
    }

    private static String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Store.get().put("tokens", object("token", token, "user_id", text(user, "id"),
                "expires", String.valueOf(System.currentTimeMillis() + TOKEN_LIFE)));
        return token;
    }

    /**
     * A new account with empty profile fields (profile_image_url holds an image id of this server,
     * so a sign-in service's picture address is not kept there).
     */
    private static JsonObject newUser(String username, Object... fields) {
        JsonObject user = object(fields);
        for (String empty : new String[]{"profile_image_url", "description", "email", "provice", "city"}) {
            user.addProperty(empty, "");
        }
        user.addProperty("username", username);
        user.addProperty("created_at", now());
        return Store.get().put("users", user);
    }

    /**
     * Sends a new code to a mobile number, in place of the one sent to it before: the code stays in
     * the store (codes), as a text message would carry it. Null for a text that is no mobile number.
     */
    static JsonObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return null;
        }
        Store store = Store.get();
        JsonObject sent = store.find("codes", "mobile", mobile);
        if (sent != null) {
            store.remove("codes", sent);
        }
        return store.put("codes", object("mobile", mobile, "code", String.valueOf(100000 + RANDOM.nextInt(900000))));
    }

    /** The code last sent to the mobile number, when it is the one given; else null. */
    static JsonObject sentCode(String mobile, String code) {
        JsonObject sent = Store.get().find("codes", "mobile", mobile);
        return sent == null || !text(sent, "code").equals(code) ? null : sent;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // VersionUpdate: {code, message: {version, download, message}}
    private Reply version(Request r) {
        List<JsonObject> versions = Store.get().all("versions");
        if (versions.isEmpty()) {
            return answer(404, "");
        }
        return answer(200, copy(versions.get(versions.size() - 1)));
    }

    // IndexHeadInfo: {code, message: {banner, video, topic_banner}}
    private Reply indexHeader(Request r) {
        Store store = Store.get();
        return answer(200, object(
                "banner", array(store.where("banners", "type", "index_banner")),
                "video", array(store.where("videos", "recommend", "1")),
                "topic_banner", array(store.where("banners", "type", "topic_banner"))));
    }

    // YanZhenMa: {code, message}
    private Reply mobileSend(Request r) {
        if (sendCode(r.decrypted("mobile")) == null) {
            return answer(400, "请输入正确的手机号");
        }
        return answer(200, "验证码已发送，请注意查收");
    }

    // RegisterInfo: {code, message: token}
    private Reply regist(Request r) {
        String mobile = r.decrypted("mobile");
        String verify = r.decrypted("verify");
        String password = r.decrypted("password");
        if (empty(mobile) || empty(password)) {
            return answer(400, "请输入手机号和密码");
        }
        Store store = Store.get();
        if (store.find("users", "mobile", mobile) != null) {
            return answer(400, "该手机号已注册");
        }
        JsonObject sent = sentCode(mobile, verify);
        if (sent == null) {
            return answer(400, "验证码错误");
        }
        store.remove("codes", sent);
        return answer(200, newToken(newUser(mobile, "mobile", mobile, "password", password)));
    }

    // LoginInfo: {code, message: token or the reason}
    private Reply login(Request r) {
        String username = r.decrypted("username");
        String password = r.decrypted("password");
        if (empty(username) || empty(password)) {
            return answer(400, "请输入用户名和密码");
        }
        Store store = Store.get();
        JsonObject user = store.find("users", "mobile", username);
        if (user == null) {
            user = store.find("users", "username", username);
        }
        if (user == null) {
            return answer(400, "用户不存在");
        }
        if (!password.equals(text(user, "password"))) {
            return answer(400, "密码错误");
        }
        return answer(200, newToken(user));
    }

    // LoginInfo, for a QQ, Weibo or WeChat sign-in: the account of that open_id, made on its first sign-in.
    private Reply social(Request r) {
        String type = r.decrypted("type");
        String openId = r.decrypted("open_id");
        if (empty(type) || empty(openId)) {
            return answer(400, "授权信息不完整，请重新登录");
        }
        Store store = Store.get();
        JsonObject user = store.find("users", "open_id", openId, "social_type", type);
        if (user == null) {
            String nick = r.decrypted("nick_name");
            user = newUser(empty(nick) ? type + openId : nick, "social_type", type, "open_id", openId,
                    "union_id", r.decrypted("union_id"));
        }
        return answer(200, newToken(user));
    }

    // LoginInfoDetail: {code: "200", message: the user}; an unknown or expired token gets no message.
    private Reply tokenGetUser(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return encrypted(object("code", "401"));
        }
        return encrypted(object("code", "200", "message", copy(user, PRIVATE)));
    }

    // LoginInfo: {code, message: a fresh token}
    private Reply reToken(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "登录已过期，请重新登录");
        }
        return answer(200, newToken(user));
    }

    // NoticeAllReq: {code, message: {list, total_number}}, newest first, pages of 10, for a signed-in user.
    private Reply notices(Request r) {
        if (user(r) == null) {
            return encrypted(object("code", 401));
        }
        List<JsonObject> notices = Store.get().all("notices");
        notices.sort(Comparator.comparingLong((JsonObject n) -> Long.parseLong(text(n, "push_time"))).reversed());
        return answer(200, object(
                "list", array(Reply.page(notices, r.decryptedInt("page", 1), NOTICE_PAGE)),
                "total_number", String.valueOf(notices.size())));
    }

    // UserInfo (plain JSON of the mcn API): {code: "2000", data: {user_id, url}}, url being the user's record page.
    private Reply identity(Request r) {
        JsonObject user = Store.get().find("users", "id", r.field("user_id"));
        if (user == null) {
            return Reply.json(object("code", "4004"));
        }
        String id = text(user, "id");
        return Reply.json(object("code", "2000", "data", object("user_id", id,
                "url", "http://plus.myapp.example/mobile/userRecord/" + id)));
    }
}
