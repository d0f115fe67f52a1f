/*
 * Stand-in for the app server's table API of http.common (part of the AppServer stand-in): insert
 * a row (__table and its fields), query rows (__table, __where) as a QueryResponse
 * {total, count, dataArr}, and update the rows of __where. __where is field=value, joined with
 * " and ". Query and update need a signed-in token; an update touches only that user's rows.
 */
package crowdfund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TableRoutes {

    private final AppServer app;

    private TableRoutes(AppServer app) {
        this.app = app;
    }

    public static void register(AppServer app) {
        TableRoutes routes = new TableRoutes(app);
        app.route(AccountRoutes.path(AppConfig.TABLE_INSERT_URL), routes::insert);
        app.route(AccountRoutes.path(AppConfig.TABLE_QUERY_URL), routes::query);
        app.route(AccountRoutes.path(AppConfig.TABLE_UPDATE_URL), routes::update);
    }

    /** The fields of a request that go into a row: all but __table, __where and the token. */
    private static Map<String, JsonElement> fields(JsonObject json) {
        Map<String, JsonElement> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (!entry.getKey().startsWith("__") && !entry.getKey().equals("token")) {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        return fields;
    }

    /** field=value pairs of __where, or null when a part is not one. */
    private static Map<String, String> where(String where) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String part : where.trim().split("(?i)\\s+and\\s+")) {
            int eq = part.indexOf('=');
            if (eq <= 0) {
                return null;
            }
            String value = part.substring(eq + 1).trim();
            if (value.length() > 1 && (value.startsWith("'") && value.endsWith("'") || value.startsWith("\"") && value.endsWith("\""))) {
                value = value.substring(1, value.length() - 1);
            }
            pairs.put(part.substring(0, eq).trim(), value);
        }
        return pairs;
    }

    private static boolean matches(JsonObject row, Map<String, String> where) {
        for (Map.Entry<String, String> pair : where.entrySet()) {
            JsonElement value = row.get(pair.getKey());
            if (value == null || value.isJsonNull() || !value.getAsString().equals(pair.getValue())) {
                return false;
            }
        }
        return true;
    }

    private AppServer.Reply insert(AppServer.Request request) {
        JsonObject json = request.json();
        String table = AccountRoutes.text(json, "__table");
        if (table.isEmpty()) {
            return AppServer.info(AppServer.DATA_EMPTY, "no __table", null);
        }
        JsonObject row = new JsonObject();
        synchronized (app.table(table)) {
            int id = 1;
            for (JsonObject other : app.table(table)) {
                if (other.has("id")) {
                    id = Math.max(id, other.get("id").getAsInt() + 1);
                }
            }
            row.addProperty("id", id);
            fields(json).forEach(row::add);
            if (!row.has("createdtime")) {
                row.addProperty("createdtime", System.currentTimeMillis());
            }
            app.table(table).add(row);
        }
        return AppServer.info(AppServer.DATA_OK, "inserted", row.get("id").getAsString());
    }

    private AppServer.Reply query(AppServer.Request request) {
        JsonObject json = request.json();
        if (app.userOf(json) == null) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "no token", null);
        }
        String table = AccountRoutes.text(json, "__table");
        String whereText = AccountRoutes.text(json, "__where");
        Map<String, String> where = whereText.isEmpty() ? new LinkedHashMap<>() : where(whereText);
        if (table.isEmpty() || where == null) {
            return AppServer.info(AppServer.DATA_EMPTY, "no __table or a bad __where", null);
        }
        JsonArray dataArr = new JsonArray();
        synchronized (app.table(table)) {
            for (JsonObject row : app.table(table)) {
                if (matches(row, where)) {
                    dataArr.add(row.deepCopy());
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", dataArr.size());
        reply.addProperty("count", dataArr.size());
        reply.add("dataArr", dataArr);
        return AppServer.Reply.json(reply);
    }

    private AppServer.Reply update(AppServer.Request request) {
        JsonObject json = request.json();
        Integer userid = app.userOf(json);
        if (userid == null) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "no token", null);
        }
        String table = AccountRoutes.text(json, "__table");
        Map<String, String> where = where(AccountRoutes.text(json, "__where"));
        if (table.isEmpty() || where == null) {
            return AppServer.info(AppServer.DATA_EMPTY, "no __table or __where", null);
        }
        List<JsonObject> updated = new ArrayList<>();
        synchronized (app.table(table)) {
            for (JsonObject row : app.table(table)) {
                JsonElement owner = row.get("userid");
                if (matches(row, where) && owner != null && owner.getAsInt() == userid) {
                    fields(json).forEach(row::add);
                    row.addProperty("updatetime", System.currentTimeMillis());
                    updated.add(row);
                }
            }
        }
        if (updated.isEmpty()) {
            return AppServer.info(AppServer.NO_CONTENT, "no row of this user matches", null);
        }
        return AppServer.info(AppServer.DATA_OK, "updated", String.valueOf(updated.size()));
    }
}
