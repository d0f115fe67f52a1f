/*
 * Stand-in for the app server's account URLs (part of the AppServer stand-in): log in, the
 * signed-in user's info, SMS codes (kept and printed, never sent), register and new password.
 * Users are rows of crowdfund_usr; every answer is a ResponseInfo with the matching code.
 */
package crowdfund.stub;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;

import java.net.URI;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountRoutes {

    static final String USERS = "crowdfund_usr";

    private final AppServer app;
    private final SecureRandom random = new SecureRandom();
    /** The token handed out with each code, and the phone the code went to. */
    private final Map<String, String> codeTokens = new ConcurrentHashMap<>();

    private AccountRoutes(AppServer app) {
        this.app = app;
    }

    public static void register(AppServer app) {
        AccountRoutes routes = new AccountRoutes(app);
        app.route(path(AppConfig.LOGIN_URL), routes::login);
        app.route(path(AppConfig.USER_INFO_URL), routes::userInfo);
        app.route(path(AppConfig.CODE_URL), routes::code);
        app.route(path(AppConfig.REGISTER_URL), routes::register);
        app.route(path(AppConfig.PASSWORD_URL), routes::password);
    }

    static String path(String url) {
        return URI.create(url).getPath();
    }

    static String text(JsonObject json, String field) {
        return json.has(field) && !json.get(field).isJsonNull() ? json.get(field).getAsString() : "";
    }

    /** username (the account name, phone or email) and password. */
    private AppServer.Reply login(AppServer.Request request) {
        JsonObject json = request.json();
        String account = text(json, "username");
        JsonObject user = app.find(USERS, "username", account);
        if (user == null) {
            user = app.find(USERS, "phone", account);
        }
        if (user == null) {
            user = app.find(USERS, "email", account);
        }
        if (account.isEmpty() || user == null) {
            return AppServer.info(AppServer.NO_CONTENT, "user not found", null);
        }
        if (!text(user, "password").equals(text(json, "password"))) {
            return AppServer.info(AppServer.PASSWORD_NO_MATCH, "password does not match", null);
        }
        String token = UUID.randomUUID().toString();
        int userid = user.get("userid").getAsInt();
        app.tokens.put(token, userid);
        user.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.addProperty("userid", userid);
        data.addProperty("token", token);
        return AppServer.info(AppServer.DATA_OK, "ok", data.toString());
    }

    /** The token's user as a UserInfo. */
    private AppServer.Reply userInfo(AppServer.Request request) {
        Integer userid = app.userOf(request.json());
        JsonObject user = userid == null ? null : app.find(USERS, "userid", userid);
        if (user == null) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "no token", null);
        }
        return AppServer.Reply.json(user);
    }

    /** phone and type: 1 register (a new phone), 2 new password (a known phone). */
    private AppServer.Reply code(AppServer.Request request) {
        JsonObject json = request.json();
        String phone = text(json, "phone");
        String type = text(json, "type");
        if (phone.isEmpty()) {
            return AppServer.info(AppServer.DATA_EMPTY, "phone is empty", null);
        }
        JsonObject user = app.find(USERS, "phone", phone);
        if ("1".equals(type) && user != null) {
            return AppServer.info(AppServer.DATA_EXIST, "phone already registered", null);
        }
        if ("2".equals(type) && user == null) {
            return AppServer.info(AppServer.NO_CONTENT, "user not found", null);
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return AppServer.info(AppServer.UNKONWN_ERR, "unknown type " + type, null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String token = UUID.randomUUID().toString();
        app.codes.put(phone, code);
        codeTokens.put(token, phone);
        System.out.println("SMS code for " + phone + ": " + code);
        return AppServer.info(AppServer.DATA_OK, "code sent", token);
    }

    /** The phone whose code the request's token and authcode match, or a reply saying why not. */
    private Object checkCode(JsonObject json) {
        String phone = codeTokens.get(text(json, "token"));
        if (phone == null) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "no token", null);
        }
        String authcode = text(json, "authcode");
        if (authcode.isEmpty() || !authcode.equals(app.codes.get(phone))) {
            return AppServer.info(AppServer.NON_AUTH, "wrong code", null);
        }
        return phone;
    }

    /** token (from the code), authcode, phone and password. */
    private AppServer.Reply register(AppServer.Request request) {
        JsonObject json = request.json();
        Object checked = checkCode(json);
        if (checked instanceof AppServer.Reply) {
            return (AppServer.Reply) checked;
        }
        String phone = (String) checked;
        if (!phone.equals(text(json, "phone"))) {
            return AppServer.info(AppServer.NON_AUTH, "code was sent to another phone", null);
        }
        String password = text(json, "password");
        if (password.isEmpty()) {
            return AppServer.info(AppServer.DATA_EMPTY, "password is empty", null);
        }
        JsonObject user = new JsonObject();
        synchronized (app.table(USERS)) {
            if (app.find(USERS, "phone", phone) != null || app.find(USERS, "username", phone) != null) {
                return AppServer.info(AppServer.DATA_EXIST, "phone already registered", null);
            }
            int userid = 1;
            for (JsonObject row : app.table(USERS)) {
                userid = Math.max(userid, row.get("userid").getAsInt() + 1);
            }
            user.addProperty("userid", userid);
            user.addProperty("username", phone);
            user.addProperty("password", password);
            user.addProperty("phone", phone);
            user.addProperty("name", phone);
            user.addProperty("createdtime", System.currentTimeMillis());
            app.table(USERS).add(user);
        }
        app.codes.remove(phone);
        return AppServer.info(AppServer.DATA_OK, "registered", user.get("userid").getAsString());
    }

    /** token (from the code), authcode and newpassword: sets the password of that phone's user. */
    private AppServer.Reply password(AppServer.Request request) {
        JsonObject json = request.json();
        Object checked = checkCode(json);
        if (checked instanceof AppServer.Reply) {
            return (AppServer.Reply) checked;
        }
        String phone = (String) checked;
        JsonObject user = app.find(USERS, "phone", phone);
        if (user == null) {
            return AppServer.info(AppServer.NO_CONTENT, "user not found", null);
        }
        String password = text(json, "newpassword");
        if (password.isEmpty()) {
            return AppServer.info(AppServer.DATA_EMPTY, "password is empty", null);
        }
        user.addProperty("password", password);
        user.addProperty("updatetime", System.currentTimeMillis());
        app.codes.remove(phone);
        return AppServer.info(AppServer.DATA_OK, "password changed", null);
    }
}
