/*
 * Stand-in for the app's account backend (app/api/AireApi.java): a small working HTTP server with its
 * users kept in memory. Every endpoint is a POST with a JSON body and needs the header
 * "api-key: AIRE_TOKEN_SAFE" (else HTTP 401 + JSON error). The secure paths (/api/secure/...) and
 * the SMS steps (validate, resend) also need "authorization: Bearer <token>" ("Bearer " optional)
 * holding a token this server handed out (else HTTP 401).
 *
 * Replies follow the app's model classes: {"response": {...}} or {"error": {"code", "type", "mute"}}.
 * Refusals the screens branch on are HTTP 200 with the error body (Retrofit only hands the screen a
 * body on 2xx): 301 sign-up/edit with a phone already registered, 302 login with unknown phone or
 * wrong password (or closed account), 303 wrong SMS code, 304 forgot password for an unknown phone,
 * 306 forgot password again within 15 minutes (LoginFragment shows "wait 15 minutes" on 306).
 * Bad input is HTTP 400 with code 300; the endpoints whose reply type is Object (reset password,
 * push token, close, delete) refuse with a non-2xx status since those screens read only the status.
 *
 * Request fields the app's request classes send:
 *   LoginRequest                  {"phone", "password"}
 *   GoogleLoginRequest            {"googleId"}           ("token"/"idToken" also accepted)
 *   FacebookLoginRequest          {"userId"}             ("facebookId"/"token" also accepted)
 *   ValidateSmsRequest            {"token"}              (the 5-digit SMS code; "code" also accepted)
 *   ResendVerificationSmsRequest  {}                     (user taken from the authorization header)
 *   CloseAccountRequest           {"token"}              (access token; optional, must match header)
 *   DeleteAccountRequest          {"token"}              (access token; optional, must match header)
 * Phones are compared without "+34", spaces or dashes. SMS codes have 5 digits (the verification
 * screen has five boxes) and are printed as "SMS code for PHONE: 12345"; forgot password prints
 * "Password reset link for PHONE: https://aire.example/reset?token=TOKEN".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final String API_KEY = "AIRE_TOKEN_SAFE";
    public static final String RESET_LINK_BASE = "https://aire.example/reset?token=";
    private static final long SMS_WAIT_MILLIS = 15 * 60 * 1000L;
    private static final long RESET_TOKEN_MILLIS = 60 * 60 * 1000L;

    /** One account. */
    private static final class User {
        final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        final String created = now();
        String modified = created, name, surname, email, phone, password, googleId, facebookId, community, lastLogin;
        String validated, lastSmsSend, smsCode, resetToken, pushType, pushData;
        boolean acceptMailing, agreeTerms, agreePrivatePolicy, closed;
    }

    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();      // access and refresh tokens
    private final Map<String, String[]> resetTokens = new HashMap<>(); // token -> {userId, expiry}
    private final Map<String, Long> lastForgot = new HashMap<>();   // phone -> millis
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer http;
    private ExecutorService executor;

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); executor.shutdownNow(); }

    /** Last SMS code sent to this phone (for tests that run the server in-process), or null. */
    public synchronized String smsCode(String phone) {
        User u = byPhone(normPhone(phone));
        return u == null ? null : u.smsCode;
    }

    /** Newest unused reset token made for this phone, or null. */
    public synchronized String resetToken(String phone) {
        User u = byPhone(normPhone(phone));
        return u == null ? null : u.resetToken != null && resetTokens.containsKey(u.resetToken) ? u.resetToken : null;
    }

    /** Device token last registered for the user holding this access token, or null. */
    public synchronized String pushToken(String accessToken) {
        User u = tokens.get(accessToken);
        return u == null ? null : u.pushData;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.url());
    }

    /** A refusal carried to the HTTP layer: status plus error body. */
    private static final class Refusal extends Exception {
        final int status;
        final JsonObject body;
        Refusal(int status, int code, String type) {
            super(type);
            this.status = status;
            this.body = error(code, type);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            if (!"POST".equals(ex.getRequestMethod())) throw new Refusal(405, 405, "method_not_allowed");
            if (!API_KEY.equals(ex.getRequestHeaders().getFirst("api-key"))) throw new Refusal(401, 401, "invalid_api_key");
            JsonObject body = readBody(ex.getRequestBody());
            String auth = ex.getRequestHeaders().getFirst("authorization");
            synchronized (this) {
                out = route(path, body, auth);
            }
        } catch (Refusal r) {
            status = r.status;
            out = r.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = error(500, "server_error");
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static JsonObject readBody(InputStream in) throws IOException, Refusal {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // falls through to the refusal below
        }
        throw new Refusal(400, 300, "invalid_json");
    }

    private JsonObject route(String path, JsonObject b, String auth) throws Refusal {
        switch (path) {
            case "/api/v1/auth/logic/registerUserAire": return register(b);
            case "/api/v1/auth/logic/loginAire": return login(b);
            case "/api/v1/auth/logic/loginAireGoogle": return socialLogin(str(b, "googleId", "token", "idToken"), true);
            case "/api/v1/auth/logic/loginAireFacebook": return socialLogin(str(b, "userId", "facebookId", "token"), false);
            case "/api/v1/auth/logic/validateAire": return validateSms(authUser(auth), b);
            case "/api/v1/auth/logic/resendVerificationSmsAire": return resendSms(authUser(auth));
            case "/api/v1/auth/logic/forgotPasswordAire": return forgotPassword(b);
            case "/api/v1/auth/logic/resetPasswordAire": return resetPassword(b);
            case "/api/secure/v1/users/logic/editUserAire": return editUser(authUser(auth), b);
            case "/api/secure/v1/users/logic/registerPushToken": return pushToken(authUser(auth), b);
            case "/api/secure/v1/users/logic/closeAccountAire": return closeOrDelete(auth, b, false);
            case "/api/secure/v1/users/logic/deleteAccountAire": return closeOrDelete(auth, b, true);
            default: throw new Refusal(404, 404, "not_found");
        }
    }

    private JsonObject register(JsonObject b) throws Refusal {
        String phone = normPhone(str(b, "phone"));
        String password = str(b, "password"), googleId = str(b, "googleId"), facebookId = str(b, "facebookId");
        if (!validPhone(phone)) throw new Refusal(400, 300, "invalid_phone");
        if (isEmpty(password) && googleId == null && facebookId == null) throw new Refusal(400, 300, "missing_password");
        if (!bool(b, "agreeTerms") || !bool(b, "agreePrivatePolicy")) throw new Refusal(400, 300, "terms_not_accepted");
        if (byPhone(phone) != null) return error(301, "user_already_exists");
        User u = new User();
        u.phone = phone;
        u.password = isEmpty(password) ? null : password;
        u.name = str(b, "name");
        u.surname = str(b, "surname");
        u.email = str(b, "email");
        u.community = str(b, "community");
        u.googleId = googleId;
        u.facebookId = facebookId;
        u.acceptMailing = bool(b, "acceptMailing");
        u.agreeTerms = u.agreePrivatePolicy = true;
        usersById.put(u.id, u);
        sendSms(u);
        return ok(put(session(u), "sms", sms("validate", "SMS sent to +34" + u.phone), "location", location(u),
                "user", userJson(u, false)));
    }

    private JsonObject login(JsonObject b) {
        User u = byPhone(normPhone(str(b, "phone")));
        String password = str(b, "password");
        if (u == null || u.closed || u.password == null || !u.password.equals(password)) return error(302, "invalid_credentials");
        u.lastLogin = now();
        return ok(put(session(u), "status", "ok", "user", userJson(u, true)));
    }

    private JsonObject socialLogin(String socialId, boolean google) throws Refusal {
        if (isEmpty(socialId)) throw new Refusal(400, 300, google ? "missing_google_id" : "missing_facebook_id");
        User u = null;
        for (User c : usersById.values()) {
            if (socialId.equals(google ? c.googleId : c.facebookId)) u = c;
        }
        if (u != null && u.closed) return error(302, "account_closed");
        String status = "ok";
        if (u == null) {
            u = new User();
            if (google) u.googleId = socialId; else u.facebookId = socialId;
            u.validated = u.created;
            usersById.put(u.id, u);
            status = "created";
        }
        u.lastLogin = now();
        return ok(put(session(u), "status", status, "user", userJson(u, true)));
    }

    private JsonObject validateSms(User u, JsonObject b) {
        String code = str(b, "token", "code");
        if (u.smsCode == null || !u.smsCode.equals(code)) return error(303, "invalid_sms_code");
        u.smsCode = null;
        u.validated = now();
        return ok(put(session(u), "fused", false, "isGoogle", u.googleId != null, "numberOfInitialReciclos", 0,
                "canReceiveFreeTicket", false, "user", userJson(u, true)));
    }

    private JsonObject resendSms(User u) {
        if (u.phone == null) return error(300, "no_phone");
        sendSms(u);
        return smsResult(sms("validate", "SMS sent to +34" + u.phone));
    }

    private JsonObject forgotPassword(JsonObject b) {
        String phone = normPhone(str(b, "phone"));
        User u = byPhone(phone);
        if (u == null || u.closed) return error(304, "user_not_found");
        long nowMs = System.currentTimeMillis();
        Long last = lastForgot.get(phone);
        if (last != null && nowMs - last < SMS_WAIT_MILLIS) return error(306, "sms_too_soon");
        lastForgot.put(phone, nowMs);
        String token = newToken();
        resetTokens.put(token, new String[] {u.id, Long.toString(nowMs + RESET_TOKEN_MILLIS)});
        u.resetToken = token;
        u.lastSmsSend = now();
        System.out.println("Password reset link for " + phone + ": " + RESET_LINK_BASE + token);
        return smsResult(sms("recover", "SMS with a reset link sent to +34" + phone));
    }

    private JsonObject resetPassword(JsonObject b) throws Refusal {
        String token = str(b, "recoverToken"), password = str(b, "password");
        String[] entry = token == null ? null : resetTokens.get(token);
        if (entry == null || Long.parseLong(entry[1]) < System.currentTimeMillis()) {
            throw new Refusal(400, 305, "invalid_recover_token");
        }
        if (isEmpty(password)) throw new Refusal(400, 300, "missing_password");
        User u = usersById.get(entry[0]);
        resetTokens.remove(token);
        if (u == null || u.closed) throw new Refusal(400, 305, "invalid_recover_token");
        u.password = password;
        u.modified = now();
        return success();
    }

    private JsonObject editUser(User u, JsonObject b) throws Refusal {
        String phone = str(b, "phone");
        if (phone != null) {
            phone = normPhone(phone);
            if (!validPhone(phone)) throw new Refusal(400, 300, "invalid_phone");
            User other = byPhone(phone);
            if (other != null && other != u) return error(301, "user_already_exists");
            u.phone = phone;
        }
        if (str(b, "name") != null) u.name = str(b, "name");
        if (str(b, "surname") != null) u.surname = str(b, "surname");
        if (!isEmpty(str(b, "password"))) u.password = str(b, "password");
        if (b.has("acceptMailing") && !b.get("acceptMailing").isJsonNull()) u.acceptMailing = bool(b, "acceptMailing");
        u.modified = now();
        return ok(obj("user", userJson(u, false)));
    }

    private JsonObject pushToken(User u, JsonObject b) throws Refusal {
        String raw = str(b, "token");
        if (isEmpty(raw)) throw new Refusal(400, 300, "missing_token");
        try { // the app wraps the device token as {"type":"android" ,"data":"..."}
            JsonObject inner = new JsonParser().parse(raw).getAsJsonObject();
            u.pushType = str(inner, "type");
            u.pushData = str(inner, "data");
        } catch (RuntimeException e) {
            u.pushData = raw;
        }
        if (isEmpty(u.pushData) || "null".equals(u.pushData)) throw new Refusal(400, 300, "missing_token");
        return success();
    }

    private JsonObject closeOrDelete(String auth, JsonObject b, boolean delete) throws Refusal {
        User u = authUser(auth);
        String bodyToken = str(b, "token");
        if (bodyToken != null && !bodyToken.equals(bareToken(auth))) throw new Refusal(403, 403, "token_mismatch");
        tokens.values().removeIf(x -> x == u);
        resetTokens.values().removeIf(e -> e[0].equals(u.id));
        if (delete) usersById.remove(u.id); else u.closed = true;
        return success();
    }

    private User authUser(String auth) throws Refusal {
        String t = bareToken(auth);
        User u = t == null ? null : tokens.get(t);
        if (u == null || u.closed || !usersById.containsKey(u.id)) throw new Refusal(401, 401, "invalid_token");
        return u;
    }

    private static String bareToken(String auth) {
        String t = auth == null ? "" : auth.trim().replaceFirst("(?i)^Bearer\\s+", "");
        return t.isEmpty() ? null : t;
    }

    /** Closed accounts keep their phone (so sign-up still says 301); deleted ones free it. */
    private User byPhone(String phone) {
        if (isEmpty(phone)) return null;
        for (User u : usersById.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private void sendSms(User u) {
        u.smsCode = String.format("%05d", random.nextInt(100000));
        u.lastSmsSend = now();
        System.out.println("SMS code for " + u.phone + ": " + u.smsCode);
    }

    private String newToken() { return new java.math.BigInteger(192, random).toString(16); }

    private JsonObject session(User u) {
        String access = newToken(), refresh = newToken();
        tokens.put(access, u);
        tokens.put(refresh, u);
        return obj("access_token", access, "refresh_token", refresh);
    }

    /** The user object. "location" is a plain string (region id) in the register and edit replies
     * (CreateUserResponse, EditUserResponse read a String) and an object in the login/validate replies. */
    private JsonObject userJson(User u, boolean locationObject) {
        JsonArray region = u.community == null ? new JsonArray() : array(u.community);
        JsonObject containers = new JsonObject(), stats = new JsonObject();
        for (String k : new String[] {"glass", "no_recycle", "organic", "paper", "plastic", "rest"}) containers.addProperty(k, false);
        for (String k : new String[] {"crowdsDonated", "lotteriesPlayed", "mgm", "reciclosEarned", "reciclosEarnedThisWeek",
                "reciclosSpent", "reciclosSpentThisWeek", "scannedPackaging", "scannedPackagingThisWeek"}) stats.addProperty(k, 0);
        JsonObject j = obj("_id", u.id, "name", u.name, "surname", u.surname, "email", u.email, "userCategory", "aire",
                "role", array(1), "status", u.validated != null ? 1 : 0, "created", u.created, "modified", u.modified,
                "lastLogin", u.lastLogin, "lastLoginApp", u.lastLogin, "lastSmsSend", u.lastSmsSend, "lastCrmSync", null,
                "validated", u.validated, "hasCcBalance", false, "balance", 0, "weeklyLimitReached", false,
                "locationAncestors", region, "communities", region.deepCopy(), "smsNotifications", true, "useApp", true,
                "firstTime", u.lastLogin == null, "android", true, "ios", false, "language", "es",
                "avatarUrl", null, "avatarImage", null,
                "terms", obj("acceptMailing", u.acceptMailing, "agreePrivatePolicy", u.agreePrivatePolicy, "agreeTerms", u.agreeTerms),
                "local", obj("phone", u.phone == null ? "" : "+34" + u.phone),
                "blockchain", obj("address", "0x" + u.id),
                "profiling", obj("recycleContainers", containers, "recycleContainersAnswered", true),
                "statistics", stats, "home", obj("status", "none"),
                "location", locationObject ? location(u) : u.community);
        for (String k : new String[] {"incentiveParticipations", "promotionParticipations", "expirationBalances",
                "locationThrows", "subscription"}) j.add(k, new JsonArray());
        return j;
    }

    /** The user's region; the region id doubles as its name (the server has no region list). */
    private static JsonObject location(User u) {
        String region = u.community == null ? "" : u.community;
        return obj("_id", region, "name", region, "regionId", region, "regionType", "municipality", "type", "municipality",
                "communityType", "municipality", "language", "es", "ancestors", new JsonArray(), "url", new JsonArray(),
                "population", 0, "users", 0, "balance", 0, "disabled", false, "featured", false);
    }

    private static JsonObject sms(String action, String message) { return obj("action", action, "message", message); }

    private static JsonObject smsResult(JsonObject sms) { return ok(obj("success", true, "sms", sms)); }

    private static JsonObject success() { return ok(obj("success", true)); }

    private static JsonObject ok(JsonObject response) { return obj("response", response); }

    private static JsonObject error(int code, String type) {
        return obj("error", obj("code", code, "type", type, "mute", false));
    }

    private static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    /** Adds key, value pairs (values: JsonElement, String, Number, Boolean or null) to o. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, (String) v);
        }
        return o;
    }

    private static JsonArray array(Object v) {
        JsonArray a = new JsonArray();
        if (v instanceof Number) a.add((Number) v); else a.add(String.valueOf(v));
        return a;
    }

    /** First present, non-null field among the names, as a string. */
    private static String str(JsonObject b, String... names) {
        for (String n : names) {
            JsonElement e = b.get(n);
            if (e != null && !(e instanceof JsonNull)) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    private static boolean bool(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    private static String normPhone(String p) {
        return p == null ? null : p.trim().replace("+34", "").replaceAll("[\\s\\-()]", "");
    }

    private static boolean validPhone(String p) { return p != null && p.matches("\\d{9,15}"); }

    private static String now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }
}
