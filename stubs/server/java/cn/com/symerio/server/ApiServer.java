/*
 * Stand-in for the app's JSON API server: small working replacement written for this app. It
 * answers every path the app posts to, with the data of seed.json; all state is kept in memory.
 */
package cn.com.symerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApiServer {
    /** Sent by app/version; tests may change it. */
    public volatile String versioncode;
    /** The data served, from seed.json; tests may change it. */
    public final JsonObject seed;
    // phone -> password hash, token -> phone, phone -> captcha, path -> last request body
    private final Map<String, String> passwords = new ConcurrentHashMap<>(), tokens = new ConcurrentHashMap<>(),
            codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> bodies = new ConcurrentHashMap<>();
    // phone -> collected grade ids / signed candy ids
    private final Map<String, Set<String>> collected = new ConcurrentHashMap<>(), signed = new ConcurrentHashMap<>();
    // Paths that need a valid token
    private static final Set<String> USER_PATHS = Set.of("user/grade/list", "user/candy/list", "grade/collect",
            "candy/sign", "user/collection", "user/updatePw");
    private final Random random = new Random();
    private HttpServer server;

    public ApiServer() {
        seed = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        versioncode = seed.get("versioncode").getAsString();
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            passwords.put(str(a.getAsJsonObject(), "phone"), str(a.getAsJsonObject(), "password"));
        }
    }

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Live sets: tests may read them or add to them. */
    public Set<String> collected(String phone) {
        return collected.computeIfAbsent(phone, k -> ConcurrentHashMap.newKeySet());
    }

    public Set<String> signed(String phone) {
        return signed.computeIfAbsent(phone, k -> ConcurrentHashMap.newKeySet());
    }

    public String passwordOf(String phone) {
        return passwords.get(phone);
    }

    /** The last body posted to a path given without the leading slash, e.g. "grade/list". */
    public JsonObject lastBody(String path) {
        return bodies.get(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        JsonElement in = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject body = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
        JsonObject res = answer(path, body);
        if (res == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        bodies.put(path, body);
        byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject answer(String path, JsonObject b) {
        String phone = tokens.get(str(b, "token"));
        Set<String> none = Collections.emptySet();
        switch (path) {
            case "coin/market": return list("coins", "coinMarket", b, null);
            case "grade/list": case "grade/open": return list("grades", "grade", b, none);
            case "candy/list": return list("candies", "candy", b, none);
            case "market/list": return list("markets", "market", b, null);
            case "wallet/list": return list("wallets", "wallet", b, null);
            case "app/version": {
                JsonObject v = new JsonObject(), d = new JsonObject();
                v.addProperty("versioncode", versioncode);
                d.add("version", v);
                return ok(d);
            }
            case "user/sendCode": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(str(b, "phone"), code);
                System.out.println("captcha " + str(b, "phone") + " " + code);
                return ok(null);
            }
            case "user/login": {
                String p = str(b, "phone");
                if (!str(b, "password").equalsIgnoreCase(passwords.get(p))) return fail(1, "手机号或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, p);
                JsonObject d = new JsonObject();
                d.addProperty("token", token);
                d.addProperty("phone", p);
                return ok(d);
            }
            case "user/register": case "user/forget": {
                String p = str(b, "phone");
                boolean known = passwords.containsKey(p);
                if (path.equals("user/register") && known) return fail(1, "手机号已注册");
                if (path.equals("user/forget") && !known) return fail(1, "手机号未注册");
                if (!str(b, "code").equals(codes.get(p))) return fail(1, "验证码错误");
                if (!str(b, "password").equals(str(b, "repassword"))) return fail(1, "两次密码不一致");
                passwords.put(p, str(b, "password"));
                return ok(null);
            }
            default: break;
        }
        if (!USER_PATHS.contains(path)) return null;
        if (phone == null) return fail(2, "登录已失效，请重新登录");
        switch (path) {
            case "user/grade/list": return list("grades", "grade", b, collected(phone));
            case "user/candy/list": return list("candies", "candy", b, signed(phone));
            case "grade/collect":
                if (str(b, "status").equals("1")) collected(phone).add(str(b, "grade_id"));
                else collected(phone).remove(str(b, "grade_id"));
                return ok(null);
            case "candy/sign":
                if (str(b, "status").equals("1")) signed(phone).add(str(b, "candy_id"));
                else signed(phone).remove(str(b, "candy_id"));
                return ok(null);
            case "user/collection": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("grades")) {
                    if (collected(phone).contains(str(e.getAsJsonObject(), "id"))) out.add(withStatus(e, "1"));
                }
                JsonObject d = new JsonObject();
                d.add("grade", out);
                return ok(d);
            }
            case "user/updatePw":
                // Tokens given before the change stay valid.
                if (!str(b, "oldpassword").equalsIgnoreCase(passwords.get(phone))) return fail(1, "原密码错误");
                if (!str(b, "password").equals(str(b, "repassword"))) return fail(1, "两次密码不一致");
                passwords.put(phone, str(b, "password"));
                return ok(null);
            default: return null;
        }
    }

    // One page of a seed array; with marks each item gets status "1" when its id is marked, else "0".
    private JsonObject list(String seedKey, String key, JsonObject b, Set<String> marks) {
        JsonArray all = seed.getAsJsonArray(seedKey), out = new JsonArray();
        int n = b.has("number") ? b.get("number").getAsInt() : 10;
        int from = Math.max(0, ((b.has("page") ? b.get("page").getAsInt() : 1) - 1) * n);
        for (int i = from; i < Math.min(from + n, all.size()); i++) {
            JsonElement e = all.get(i);
            out.add(marks == null ? e : withStatus(e, marks.contains(str(e.getAsJsonObject(), "id")) ? "1" : "0"));
        }
        JsonObject d = new JsonObject();
        d.add(key, out);
        return ok(d);
    }

    private static JsonObject withStatus(JsonElement e, String status) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        o.addProperty("status", status);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(JsonObject data) {
        return reply(0, "ok", data);
    }

    private static JsonObject fail(int code, String message) {
        return reply(code, message, null);
    }

    private static JsonObject reply(int code, String message, JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("error_code", code);
        r.addProperty("error_message", message);
        r.add("data", data == null ? new JsonObject() : data);
        return r;
    }
}
