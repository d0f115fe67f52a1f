/*
 * Stand-in for the app server's profile URLs (part of the AppServer stand-in): save one field of
 * the signed-in user, the signed-in user's row, bind a phone with an SMS code (kept and printed,
 * never sent), and upload avatars (kept in memory) that are then served for download at the
 * address the upload answers with.
 */
package crowdfund.stub;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ProfileRoutes {

    /** The fields that a user may change by USER_UPDATE_URL. */
    private static final List<String> FIELDS = Arrays.asList("name", "email", "sign", "sex", "photo");

    private final AppServer app;
    private final SecureRandom random = new SecureRandom();
    /** The token handed out with each bind code, and the user and phone it is for. */
    private final Map<String, String[]> bindTokens = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();

    private ProfileRoutes(AppServer app) {
        this.app = app;
    }

    public static void register(AppServer app) {
        ProfileRoutes routes = new ProfileRoutes(app);
        app.route(AccountRoutes.path(AppConfig.USER_UPDATE_URL), routes::update);
        app.route(AccountRoutes.path(AppConfig.USER_REFRESH_URL), routes::fetch);
        app.route(AccountRoutes.path(AppConfig.PHONE_CODE_URL), routes::sendCode);
        app.route(AccountRoutes.path(AppConfig.PHONE_VERIFY_URL), routes::bindPhone);
        app.route(AccountRoutes.path(AppConfig.IMAGE_UPLOAD_URL), routes::upload);
    }

    /** The token's user row, or null. */
    private JsonObject user(JsonObject json) {
        Integer userid = app.userOf(json);
        return userid == null ? null : app.find(AccountRoutes.USERS, "userid", userid);
    }

    /** token, userid and the fields to change. */
    private AppServer.Reply update(AppServer.Request request) {
        JsonObject json = request.json();
        JsonObject user = user(json);
        if (user == null) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "no token", null);
        }
        boolean changed = false;
        for (String field : FIELDS) {
            if (json.has(field)) {
                user.add(field, json.get(field));
                changed = true;
            }
        }
        if (!changed) {
            return AppServer.info(AppServer.DATA_EMPTY, "no field to change", null);
        }
        user.addProperty("updatetime", System.currentTimeMillis());
        return AppServer.info(AppServer.DATA_OK, "updated", null);
    }

    /** userid and token: the user's row. */
    private AppServer.Reply fetch(AppServer.Request request) {
        JsonObject json = request.json();
        JsonObject user = user(json);
        if (user == null || !AccountRoutes.text(json, "userid").equals(AccountRoutes.text(user, "userid"))) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "not logged in", null);
        }
        return AppServer.info(AppServer.DATA_OK, "ok", user.toString());
    }

    /** token (the login's) and phone: sends a code and answers with the token the check needs. */
    private AppServer.Reply sendCode(AppServer.Request request) {
        JsonObject json = request.json();
        JsonObject user = user(json);
        if (user == null) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "no token", null);
        }
        String phone = AccountRoutes.text(json, "phone");
        if (phone.isEmpty()) {
            return AppServer.info(AppServer.DATA_EMPTY, "phone is empty", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String token = UUID.randomUUID().toString();
        app.codes.put(phone, code);
        bindTokens.put(token, new String[]{AccountRoutes.text(user, "userid"), phone});
        System.out.println("SMS code for " + phone + ": " + code);
        return AppServer.info(AppServer.DATA_OK, "code sent", token);
    }

    /** userid, token (from the code) and authcode: saves the phone the code went to. */
    private AppServer.Reply bindPhone(AppServer.Request request) {
        JsonObject json = request.json();
        String[] bind = bindTokens.get(AccountRoutes.text(json, "token"));
        if (bind == null || !bind[0].equals(AccountRoutes.text(json, "userid"))) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "no token", null);
        }
        String authcode = AccountRoutes.text(json, "authcode");
        if (authcode.isEmpty() || !authcode.equals(app.codes.get(bind[1]))) {
            return AppServer.info(AppServer.NON_AUTH, "wrong code", null);
        }
        JsonObject user = app.find(AccountRoutes.USERS, "userid", bind[0]);
        if (user == null) {
            return AppServer.info(AppServer.NO_CONTENT, "user not found", null);
        }
        user.addProperty("phone", bind[1]);
        user.addProperty("updatetime", System.currentTimeMillis());
        app.codes.remove(bind[1]);
        bindTokens.remove(AccountRoutes.text(json, "token"));
        return AppServer.info(AppServer.DATA_OK, "phone bound", null);
    }

    /** A multipart form whose part "archive" is the image: kept and served at the answered address. */
    private AppServer.Reply upload(AppServer.Request request) {
        String type = request.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        byte[] image = at < 0 ? null : part(request.body, type.substring(at + 9).replace("\"", "").trim(), "archive");
        if (image == null || image.length == 0) {
            return AppServer.info(AppServer.DATA_EMPTY, "no archive part", null);
        }
        String path = "/upload/avatar" + uploads.incrementAndGet() + ".jpg";
        app.route(path, get -> new AppServer.Reply(200, "image/jpeg", image));
        return AppServer.info(AppServer.DATA_OK, "uploaded", "http://" + request.headers.get("host") + path);
    }

    /** The bytes of the named part of a multipart body, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int next = text.indexOf(delimiter, start + delimiter.length());
            if (next < 0) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            if (headersEnd > 0 && headersEnd < next && text.substring(start, headersEnd).contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            start = next;
        }
        return null;
    }
}
