/*
 * Requests are routed by path without its leading slash: paths under images/ get a 64-pixel PNG,
 * or plain text when the path holds "broken", and all others have their URL-encoded form body
 * parsed and passed to answer under a lock on this object. answer finds the caller's account
 * through tokens, which login fills with a random hex token per sign-in, so order, role and
 * gift-task calls fail unless given a token from a login. Replies come from ok or fail arrays
 * written as JSON by json and value, with HTTP status 200. start must run first; it sets
 * forceapppay to "0".
 */
package com.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Stand-in for the SDK's own server, on this machine only. It keeps in memory what it is sent
 * (accounts, codes, orders, roles, gift tasks) and answers from it, in the SDK's form
 * {"code": 0 or an error, "msg": text, "data": object}.
 * Run alone: java com.stubs.server.SdkServer [port] (18765 by default, the app's setting).
 */
public final class SdkServer {
    public static final int PORT = 18765;

    /** An account: uid, username, pwd, email, platform. */
    public final Map<String, Map<String, String>> accounts = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Map<String, String>> orders = new HashMap<>();
    public final List<Map<String, String>> roles = new ArrayList<>();
    public final List<Map<String, String>> giftTasks = new ArrayList<>();
    /** What the pay config answers; "forceapppay" "1" sends pays to the store. */
    public final Map<String, String> payConfig = new HashMap<>();
    /** The image file of each gift package; one with "broken" in its name is not a picture. */
    public final List<String> giftImages = new ArrayList<>(java.util.Arrays.asList("gift1.png", "gift2.png", "gift3.png"));
    public int imagesServed;
    /** The Base64 public key that IAP orders carry; empty skips the receipt check. */
    public String iapPublicKey = "";
    private final Random random = new Random();
    private HttpServer server;
    private String base;

    private static SdkServer shared;

    /** One server for the whole JVM, started on the app's port on first use. */
    public static synchronized SdkServer shared() throws IOException {
        if (shared == null) {
            shared = new SdkServer().start(PORT);
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        new SdkServer().start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("SDK server stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }

    public SdkServer start(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        payConfig.put("forceapppay", "0");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json";
        if (path.startsWith("images/")) {
            body = image(path);
            type = "image/png";
        } else {
            Map<String, String> params = form(exchange.getRequestBody());
            Object[] answer;
            synchronized (this) {
                answer = answer(path, params);
            }
            body = json((Integer) answer[0], (String) answer[1], answer.length > 2 ? answer[2] : null).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Object[] answer(String path, Map<String, String> p) {
        Map<String, String> user = accountOfToken(p.get("token"));
        switch (path) {
            case "sdk/init":
                boolean known = !p.getOrDefault("cp_id", "0").matches("0?") && !p.getOrDefault("app_id", "0").matches("0?");
                return known ? ok("Ready", map("cp_id", p.get("cp_id"), "app_id", p.get("app_id"))) : fail("Unknown app");
            case "user/login": {
                Map<String, String> account = accounts.get(p.get("username"));
                if (account == null || !account.get("pwd").equals(p.get("pwd"))) {
                    return fail("Wrong account name or password");
                }
                return login(account, "");
            }
            case "user/login/facebook":
            case "user/login/google": {
                String platform = path.substring("user/login/".length());
                String userId = platform.equals("google") ? "g" + Integer.toHexString(p.getOrDefault("token", "").hashCode()) : p.get("userid");
                if (userId == null || userId.isEmpty() || p.getOrDefault("token", "").isEmpty()) {
                    return fail("No " + platform + " sign-in");
                }
                String name = platform + "_" + userId;
                Map<String, String> account = accounts.get(name);
                if (account == null) {
                    account = newAccount(name, "", "", platform);
                }
                return login(account, userId);
            }
            case "user/code": {
                if (p.getOrDefault("mobile", "").isEmpty() || p.getOrDefault("captcha", "").isEmpty()) {
                    return fail("Missing account name or image code");
                }
                if (accounts.containsKey(p.get("mobile"))) {
                    return fail("The account name is taken");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(p.get("mobile"), code);
                return ok("Code sent", map("code", code));
            }
            case "user/register": {
                if ("3".equals(p.get("reg_type"))) {
                    String name;
                    do {
                        name = "guest" + (100000 + random.nextInt(900000));
                    } while (accounts.containsKey(name));
                    String pwd = Integer.toString(100000 + random.nextInt(900000));
                    Map<String, String> account = newAccount(name, pwd, "", "talvavia");
                    return ok("Account: " + name + "\nPassword: " + pwd,
                            map("uid", account.get("uid"), "username", name, "pwd", pwd));
                }
                String name = p.getOrDefault("username", "");
                if (name.isEmpty() || p.getOrDefault("pwd", "").length() < 6) {
                    return fail("Account name and a password of 6 or more are needed");
                }
                if (accounts.containsKey(name)) {
                    return fail("The account name is taken");
                }
                if (codes.containsKey(name) && !codes.get(name).equals(p.get("code"))) {
                    return fail("Wrong verification code");
                }
                codes.remove(name);
                return ok("Registered", map("uid", newAccount(name, p.get("pwd"), p.getOrDefault("email", ""), "talvavia").get("uid")));
            }
            case "user/findpsw": {
                Map<String, String> account = accounts.get(p.get("username"));
                if (account == null || account.get("email").isEmpty() || !account.get("email").equalsIgnoreCase(p.get("email"))) {
                    return fail("The account name and email do not match");
                }
                return ok("The password was sent to " + account.get("email"), null);
            }
            case "pay/config": {
                for (Map<String, String> account : accounts.values()) {
                    if (account.get("uid").equals(p.get("uid"))) {
                        return ok("", new LinkedHashMap<String, Object>(payConfig));
                    }
                }
                return fail("Unknown player");
            }
            case "pay/google/order":
            case "pay/iap/order": {
                if (user == null) {
                    return fail("Please log in");
                }
                String orderId = "o" + (orders.size() + 1);
                Map<String, String> order = map("order_id", orderId, "product_id", p.get("goods_name"), "payload", orderId,
                        "uid", user.get("uid"), "ext", p.get("ext"), "status", "open");
                orders.put(orderId, order);
                Map<String, Object> data = new LinkedHashMap<String, Object>(order);
                data.put("app_id", "iap-app");
                data.put("public_key", iapPublicKey);
                data.put("product_name", p.get("goods_name"));
                return ok("", data);
            }
            case "pay/google/verify":
            case "pay/iap/verify": {
                String data = p.getOrDefault(path.startsWith("pay/google") ? "inapp_purchase_data" : "purchaseData", "");
                for (Map<String, String> order : orders.values()) {
                    if (data.contains("\"" + order.get("payload") + "\"")) {
                        order.put("status", "paid");
                        return ok("Paid", null);
                    }
                }
                return fail("Unknown purchase");
            }
            case "role/submit": {
                if (user == null) {
                    return fail("Please log in");
                }
                Map<String, String> role = new LinkedHashMap<>(p);
                role.remove("token");
                role.put("uid", user.get("uid"));
                roles.add(role);
                return ok("Saved", null);
            }
            case "gift/list": {
                List<Object> list = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    list.add(map("gift_id", "gift" + i, "image_url", base + "images/" + giftImages.get(i - 1),
                            "remark", "Gift " + i + ": rules", "share_content", "Play with me! Gift " + i,
                            "comment_status", "0", "positive_num", String.valueOf(done(user, "gift" + i).size()), "next_target", "5"));
                }
                return ok("", map("list", list));
            }
            case "gift/invites": {
                List<Object> list = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    list.add(map("invite_id", "friend" + i, "name", "Friend " + i));
                }
                return ok("", map("list", list));
            }
            case "gift/task": {
                if (user == null) {
                    return fail("Please log in");
                }
                giftTasks.add(map("uid", user.get("uid"), "gift_id", p.get("gift_id"), "extend", p.get("extend")));
                List<Object> list = new ArrayList<>();
                for (Map<String, String> task : done(user, p.get("gift_id"))) {
                    list.add(base + "images/" + task.get("extend") + ".png");
                }
                return ok("Done", map("positive_num", list.size(), "next_taget", 5, "list", list));
            }
            default:
                return fail("Unknown call " + path);
        }
    }

    /** The player's own tasks for the gift; none without a player. */
    private List<Map<String, String>> done(Map<String, String> user, String giftId) {
        List<Map<String, String>> tasks = new ArrayList<>();
        for (Map<String, String> task : giftTasks) {
            if (user != null && task.get("uid").equals(user.get("uid")) && task.get("gift_id").equals(giftId)) tasks.add(task);
        }
        return tasks;
    }

    public Map<String, String> newAccount(String name, String pwd, String email, String platform) {
        Map<String, String> account = map("uid", String.valueOf(10000 + accounts.size()), "username", name, "pwd", pwd,
                "email", email, "platform", platform);
        accounts.put(name, account);
        return account;
    }

    private Object[] login(Map<String, String> account, String userId) {
        String token = Long.toHexString(random.nextLong());
        tokens.put(token, account.get("username"));
        return ok("Welcome", map("uid", account.get("uid"), "userid", userId, "username", account.get("username"),
                "nickname", account.get("username"), "token", token));
    }

    private Map<String, String> accountOfToken(String token) {
        return token == null ? null : accounts.get(tokens.get(token));
    }

    private synchronized byte[] image(String path) throws IOException {
        imagesServed++;
        if (path.contains("broken")) {
            return "not a picture".getBytes("UTF-8");
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x1565C0 + path.hashCode() % 200));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Object[] ok(String msg, Object data) {
        return new Object[]{0, msg, data};
    }

    private static Object[] fail(String msg) {
        return new Object[]{1, msg};
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : out.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String json(int code, String msg, Object data) {
        StringBuilder sb = new StringBuilder("{\"code\":").append(code).append(",\"msg\":");
        value(sb, msg);
        if (data != null) {
            sb.append(",\"data\":");
            value(sb, data);
        }
        return sb.append('}').toString();
    }

    private static void value(StringBuilder sb, Object value) {
        if (value instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sep);
                value(sb, String.valueOf(e.getKey()));
                sb.append(':');
                value(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                sb.append(sep);
                value(sb, item);
                sep = ",";
            }
            sb.append(']');
        } else if (value instanceof Number) {
            sb.append(value);
        } else {
            sb.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
