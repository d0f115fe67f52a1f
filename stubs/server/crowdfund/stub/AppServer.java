/*
 * Stand-in for the app's own server, which cannot be had: a small working replacement that listens
 * on this machine where AppConfig.SERVER points. It keeps what it is told (accounts, codes,
 * tokens, profiles, feedback, orders) in memory and checks it; it sends no SMS, it prints each
 * code and lists them at /codes. Each group of URLs is registered by its own *Routes class.
 */
package crowdfund.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AppServer {

    /** The codes of http/ResponseInfo.java that the stand-in answers with. */
    public static final int DATA_OK = 200, NON_AUTH = 203, NO_CONTENT = 204, DATA_EMPTY = 210,
            PASSWORD_NO_MATCH = 211, HAVE_NO_TOKEN = 212, DATA_EXIST = 213, UNKONWN_ERR = 222;

    /** What a route does with one request: the reply's body. */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String path;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        Request(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or an empty object when there is none. */
        public JsonObject json() {
            String text = text().trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(String type, String text) {
            return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(Object object) {
            return text("application/json; charset=utf-8", GSON.toJson(object));
        }
    }

    public static final Gson GSON = new Gson();

    /** Rows of the tables that the app names (crowdfund_usr, crowdfund__authbase, crowdfund_feedback...). */
    public final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    /** The last code sent to each phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Signed-in tokens and their user ids. */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer server;

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Binds the port; the routes registered before serveNow() answer from then on. */
    public AppServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        route("/codes", request -> Reply.text("text/plain; charset=utf-8", codes.toString()));
        return this;
    }

    public void serveNow() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The reply shape of http/ResponseInfo.java. */
    public static Reply info(int code, String msg, String data) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", msg);
        if (data != null) {
            object.addProperty("data", data);
        }
        return Reply.json(object);
    }

    /** The first row of a table whose field has the value, or null. */
    public JsonObject find(String table, String field, Object value) {
        synchronized (table(table)) {
            for (JsonObject row : table(table)) {
                if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The user id that the request's token was given to, or null. */
    public Integer userOf(JsonObject request) {
        if (!request.has("token") || request.get("token").isJsonNull()) {
            return null;
        }
        return tokens.get(request.get("token").getAsString());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            URI uri = exchange.getRequestURI();
            Request request = new Request(exchange.getRequestMethod(), uri.getPath(), readAll(exchange.getRequestBody()));
            exchange.getRequestHeaders().forEach((key, values) -> request.headers.put(key.toLowerCase(), values.get(0)));
            Route route = routes.get(uri.getPath());
            if (route == null && uri.getPath().endsWith(".html")) {
                route = AppServer::page;
            }
            reply = route == null ? new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)) : route.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** The app's web pages: a plain page that names itself. */
    private static Reply page(Request request) {
        return Reply.text("text/html; charset=utf-8",
                "<html><head><title>" + request.path + "</title></head><body><h1>" + request.path + "</h1></body></html>");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
