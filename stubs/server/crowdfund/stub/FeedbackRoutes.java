/*
 * Stand-in for the app server's feedback URLs: keeps each user's messages as rows of the table
 * crowdfund_feedback (id, userid, content, type, createdtime), the same rows the table calls of
 * TableRoutes read and write, so both paths of AppConfig.useCommonApi show one history.
 */
package crowdfund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;

import java.util.List;

public class FeedbackRoutes {

    static final String TABLE = "crowdfund_feedback";

    public static void register(AppServer app) {
        // AppConfig.CHAT_MESSAGES_URL: the signed-in user's messages, as a JSON list of rows.
        app.route(AccountRoutes.path(AppConfig.CHAT_MESSAGES_URL), request -> {
            JsonObject json = request.json();
            Integer userid = app.userOf(json);
            if (userid == null) {
                return noUser(json);
            }
            JsonArray rows = new JsonArray();
            List<JsonObject> table = app.table(TABLE);
            synchronized (table) {
                for (JsonObject row : table) {
                    if (row.has("userid") && row.get("userid").getAsString().equals(String.valueOf(userid))) {
                        rows.add(row);
                    }
                }
            }
            return AppServer.Reply.json(rows);
        });
        // AppConfig.FEEDBACK_SEND_URL: stores one message of the signed-in user.
        app.route(AccountRoutes.path(AppConfig.FEEDBACK_SEND_URL), request -> {
            JsonObject json = request.json();
            Integer userid = app.userOf(json);
            if (userid == null) {
                return noUser(json);
            }
            if (!json.has("content") || json.get("content").getAsString().isEmpty()) {
                return AppServer.info(AppServer.DATA_EMPTY, "反馈内容为空", null);
            }
            List<JsonObject> table = app.table(TABLE);
            synchronized (table) {
                int id = 1;
                for (JsonObject other : table) {
                    if (other.has("id")) {
                        id = Math.max(id, other.get("id").getAsInt() + 1);
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("userid", userid);
                row.addProperty("content", json.get("content").getAsString());
                row.addProperty("type", json.has("type") ? json.get("type").getAsInt() : 1);
                row.addProperty("createdtime", System.currentTimeMillis());
                table.add(row);
            }
            return AppServer.info(AppServer.DATA_OK, "反馈成功", null);
        });
    }

    private static AppServer.Reply noUser(JsonObject json) {
        if (!json.has("token") || json.get("token").isJsonNull() || json.get("token").getAsString().isEmpty()) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "没有token", null);
        }
        return AppServer.info(AppServer.NON_AUTH, "token无效", null);
    }
}
