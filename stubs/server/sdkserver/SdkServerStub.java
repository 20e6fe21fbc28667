package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the SDK's server (sign-in, role reports, the pay page and payment orders), which is
 * not rebuilt here. It binds 127.0.0.1 on a free port, holds the app's id and key as the real server
 * does, decrypts what the SDK sends with that key, and keeps guest accounts and tokens in memory.
 */
public class SdkServerStub {

    private final int appId;
    private final String appKey;
    private final HttpServer server;
    /** device id -> user id */
    private final Map<String, String> accounts = new HashMap<>();
    /** user id -> the token last given to it */
    private final Map<String, String> tokens = new HashMap<>();
    private final AtomicInteger orders = new AtomicInteger();
    /** The goods id of the last order made. */
    private volatile String lastOrderGoods;

    public SdkServerStub(int appId, String appKey) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/super/login", exchange -> answer(exchange, "data", this::login));
        server.createContext("/super/role", exchange -> answer(exchange, "data", this::role));
        server.createContext("/super/order", exchange -> answer(exchange, "", this::order));
        server.createContext("/super/voucher", this::voucherPage);
        server.start();
    }

    /** The base URL that the setting niusuper.server takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String lastOrderGoods() {
        return lastOrderGoods;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String login(Map<String, String> p) {
        String userId = accounts.computeIfAbsent(p.get("device_id"),
                device -> String.valueOf(10001 + accounts.size()));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(userId, token);
        return "{\"status\":\"0\",\"message\":\"登录成功\",\"data\":{\"user_id\":\"" + userId
                + "\",\"nickname\":\"游客" + userId + "\",\"channel\":\"66173\",\"token\":\"" + token
                + "\",\"id_verify\":false,\"adult\":false}}";
    }

    private String role(Map<String, String> p) {
        return knownToken(p) ? status("0", "角色信息上报成功") : status("1", "用户未登录或token无效");
    }

    private String order(Map<String, String> p) {
        if (!knownToken(p)) {
            return status("1", "用户未登录或token无效");
        }
        lastOrderGoods = p.get("goodsid");
        int total = Integer.parseInt(p.get("payamount")) * Integer.parseInt(p.get("goodmultiple"));
        String code = "NS" + System.currentTimeMillis() + orders.incrementAndGet();
        String data = "out_trade_no=" + code + "&subject=" + p.get("goodsid") + "&total_fee=" + total
                + "&body=" + p.get("cp_order_id");
        String sign = md5Hex(appId + code + data + p.get("user_id") + p.get("usertoken") + appKey);
        return "{\"status\":\"0\",\"message\":\"下单成功\",\"code\":\"" + code + "\",\"data\":\"" + data
                + "\",\"sign\":\"" + sign + "\"}";
    }

    private synchronized boolean knownToken(Map<String, String> p) {
        String token = tokens.get(p.get("user_id"));
        return token != null && token.equals(p.get("usertoken"));
    }

    /** The pay page: the goods named in the query, a pay button and a close button. */
    private void voucherPage(HttpExchange exchange) throws IOException {
        String goods = parse(exchange.getRequestURI().getRawQuery(), true).get("goodid");
        write(exchange, "text/html", "<html><head><meta charset=\"utf-8\"><title>支付中心</title></head><body>"
                + "<p>商品：" + goods + "</p>"
                + "<button onclick=\"window[''].onpay('" + goods + "')\">支付宝支付</button>"
                + "<button onclick=\"window[''].closeweb()\">关闭</button></body></html>");
    }

    /** Checks the app id, decrypts the form field and hands its parameters on. */
    private void answer(HttpExchange exchange, String field, Function<Map<String, String>, String> job)
            throws IOException {
        String body;
        if (!String.valueOf(appId).equals(parse(exchange.getRequestURI().getRawQuery(), true).get("app_id"))) {
            body = status("1", "应用不存在");
        } else {
            try {
                String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                body = job.apply(parse(decrypt(parse(form, true).get(field)), false));
            } catch (Exception e) {
                body = status("1", "参数错误");
            }
        }
        write(exchange, "application/json", body);
    }

    private static String status(String status, String message) {
        return "{\"status\":\"" + status + "\",\"message\":\"" + message + "\"}";
    }

    private String decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8)), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    private static String md5Hex(String src) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits "a=b&c=d", URL-decoding each part when asked (the decrypted parameters are sent raw). */
    private static Map<String, String> parse(String query, boolean urlEncoded) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq >= 0) {
                    String name = pair.substring(0, eq);
                    String value = pair.substring(eq + 1);
                    map.put(urlEncoded ? decode(name) : name, urlEncoded ? decode(value) : value);
                }
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void write(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
