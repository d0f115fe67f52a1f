/*
 * Stand-in for the payment gateway of the com.talvatia.pay SDK, a billing service that cannot be had:
 * a plain server on this machine where the SDK's HttpConfig points (the system property
 * talvatia.gateway), under two environments, /release/ and /test/. It keeps each order that
 * orderAction.pay brings (a form post), checks its fields and its SIGN (the merchant's request sign,
 * as the app server's stand-in makes it) and answers with a signed XML reply made by the SDK's MD5 sign
 * rule; it DECLINES every order (unpaid) unless a test sets `accept`. No payment is ever made. It
 * serves the cashier pages' zip (plain placeholder pages it writes itself) and their version file,
 * and makes an RSA key pair whose public half it supplies as the system property talvatia.rsa.key.
 */
package crowdfund.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GatewayServer {

    /** The merchant key of the sign rule: the SDK signs with MD5(MD5(key)). */
    static final String MERCHANT_KEY = "02";
    /** The request's fields, in the order of the request sign. */
    static final String[] SIGNED = {"TYPE", "VERSION", "MCHNTCD", "MCHNTORDERID", "USERID", "AMT", "BANKCARD",
            "BACKURL", "NAME", "IDNO", "IDTYPE"};

    /** Only tests set this: orders are then accepted (0000) instead of declined. */
    public static volatile boolean accept;
    /** Orders received per environment ("release", "test"): merchant order id to its fields. */
    public final Map<String, Map<String, Map<String, String>>> orders = new ConcurrentHashMap<>();
    /** The gateway's RSA key pair; the SDK encrypts with the public half. */
    public final KeyPair keys;

    private final AtomicInteger sequence = new AtomicInteger();
    private final byte[] version = "{\"version\":\"1.0.0\"}".getBytes(StandardCharsets.UTF_8);
    private final byte[] pages;
    private HttpServer server;

    public GatewayServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        pages = zip();
    }

    public GatewayServer start(int port) throws IOException {
        System.setProperty("talvatia.rsa.key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        int status = 200;
        String type = "application/xml; charset=utf-8";
        byte[] body;
        if (parts.length != 3 || !(parts[1].equals("release") || parts[1].equals("test"))) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else if (parts[2].equals("orderAction.pay") && exchange.getRequestMethod().equals("POST")) {
            body = order(parts[1], form(new String(AppServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)))
                    .getBytes(StandardCharsets.UTF_8);
        } else if (parts[2].equals("mobilepaysdk.zip")) {
            type = "application/zip";
            body = pages;
        } else if (parts[2].equals("version.json")) {
            type = "application/json";
            body = version;
        } else {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Keeps the order and answers it: declined (unpaid) unless accept is set; refused when a field is missing or the sign is wrong. */
    private String order(String environment, Map<String, String> request) {
        Map<String, String> reply = new LinkedHashMap<>();
        for (String field : new String[]{"VERSION", "TYPE", "MCHNTCD", "MCHNTORDERID", "USERID"}) {
            reply.put(field, request.getOrDefault(field, ""));
        }
        String missing = null;
        StringBuilder signed = new StringBuilder();
        for (String field : SIGNED) {
            String value = request.getOrDefault(field, "");
            if (value.isEmpty() && missing == null) {
                missing = field;
            }
            signed.append(value).append('|');
        }
        if (missing != null) {
            reply.put("RESPONSECODE", "1002");
            reply.put("RESPONSEMSG", "参数不完整：" + missing);
            reply.put("ORDERID", "");
        } else if (!md5(signed + md5(md5(MERCHANT_KEY))).equals(request.get("SIGN"))) {
            reply.put("RESPONSECODE", "1003");
            reply.put("RESPONSEMSG", "签名校验失败");
            reply.put("ORDERID", "");
        } else {
            Map<String, String> order = new LinkedHashMap<>(request);
            order.put("ORDERID", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", sequence.incrementAndGet()));
            order.put("STATE", accept ? "accepted" : "unpaid");
            orders.computeIfAbsent(environment, key -> new ConcurrentHashMap<>()).put(request.get("MCHNTORDERID"), order);
            reply.put("RESPONSECODE", accept ? "0000" : "1001");
            reply.put("RESPONSEMSG", accept ? "受理成功" : "交易未受理，订单未支付");
            reply.put("ORDERID", order.get("ORDERID"));
        }
        reply.put("CTP", "debit");
        reply.put("CNM", "测试银行");
        reply.put("INSCD", "00000000");
        reply.put("SIGN", md5(reply.get("TYPE") + "|" + reply.get("VERSION") + "|" + reply.get("RESPONSECODE") + "|"
                + reply.get("MCHNTCD") + "|" + reply.get("MCHNTORDERID") + "|" + reply.get("USERID") + "|"
                + reply.get("ORDERID") + "|" + reply.get("CTP") + "|" + reply.get("CNM") + "|" + reply.get("INSCD") + "|"
                + md5(md5(MERCHANT_KEY))));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE>");
        reply.forEach((key, value) -> xml.append('<').append(key).append('>').append(escape(value)).append("</").append(key).append('>'));
        return xml.append("</RESPONSE>").toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** MD5 of the UTF-8 bytes as lower-case hex. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The cashier pages' zip: plain placeholder pages and the version file. */
    private byte[] zip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String page : new String[]{"card_setup_debit.html", "card_manager.html"}) {
                zip.putNextEntry(new ZipEntry(page));
                zip.write(("<html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><h1>" + page
                        + "</h1><p>收银台占位页（支付网关替身）</p></body></html>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            zip.putNextEntry(new ZipEntry("version.json"));
            zip.write(version);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
