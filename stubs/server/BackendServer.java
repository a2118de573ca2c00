/*
 * Stand-in for the app's account backend (app/api/AireApi.java): a small working HTTP server that
 * keeps its users in memory. Every endpoint is a POST with a JSON body; every request must carry the
 * header "api-key: AIRE_TOKEN_SAFE" (else HTTP 401 + JSON error). The secure paths
 * (/api/secure/...) and the SMS steps (validate, resend) also need "authorization: Bearer <token>"
 * (the "Bearer " prefix is optional) with a token this server handed out (else HTTP 401).
 *
 * Replies use the shapes of the app's model classes: {"response": {...}} on success and
 * {"error": {"code": N, "type": "...", "mute": false}} on a refused request. Refusals the screens
 * branch on come back as HTTP 200 with that error body (Retrofit only hands a body to the screen on
 * 2xx): 301 sign-up/edit with a phone already registered, 302 login with unknown phone or wrong
 * password, 303 wrong SMS code, 304 forgot password for an unknown phone, 306 forgot password asked
 * again within 15 minutes for the same phone (LoginFragment shows the "wait 15 minutes" text on 306).
 * Malformed input (missing field, bad JSON) is HTTP 400 with code 300; endpoints whose reply type is
 * Object (reset password, push token, close, delete) refuse with a non-2xx status, since those
 * screens only look at the status.
 *
 * Request JSON field names assumed for the request classes that the app does not have yet:
 *   LoginRequest                  {"phone": "...", "password": "..."}
 *   GoogleLoginRequest            {"googleId": "..."}          ("token"/"idToken" also accepted)
 *   FacebookLoginRequest          {"userId": "..."}            ("facebookId"/"token" also accepted)
 *   ValidateSmsRequest            {"token": "12345"}           (the SMS code; "code" also accepted)
 *   ResendVerificationSmsRequest  {}                           (user taken from the authorization)
 *   CloseAccountRequest           {"token": "<access token>"}  (optional; must match the header)
 *   DeleteAccountRequest          {"token": "<access token>"}  (optional; must match the header)
 * Existing ones: SignUpRequest2 (register), SignUpRequest (edit), PhoneNumber {"phone"},
 * RecoverPasswordRequest {"password","recoverToken"}, Token {"token": "{\"type\":..,\"data\":..}"}.
 * Phones are compared without "+34", spaces or dashes. SMS codes are 5 digits (the verification
 * screen has five digit boxes) and are printed as "SMS code for PHONE: 12345". Forgot password
 * prints "Password reset link for PHONE: https://aire.example/reset?token=TOKEN".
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
        String name, surname, email, phone, password, googleId, facebookId, community, modified, lastLogin;
        String validated, lastSmsSend, smsCode, pushType, pushData;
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

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Last SMS code sent to this phone (for tests that run the server in-process), or null. */
    public synchronized String smsCode(String phone) {
        User u = byPhone(normPhone(phone));
        return u == null ? null : u.smsCode;
    }

    /** Newest unused reset token made for this phone, or null. */
    public synchronized String resetToken(String phone) {
        User u = byPhone(normPhone(phone));
        String found = null;
        long newest = 0;
        for (Map.Entry<String, String[]> e : resetTokens.entrySet()) {
            long exp = Long.parseLong(e.getValue()[1]);
            if (u != null && e.getValue()[0].equals(u.id) && exp > newest) { newest = exp; found = e.getKey(); }
        }
        return found;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.url());
    }

    // ---------------------------------------------------------------- HTTP plumbing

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

    // ---------------------------------------------------------------- endpoints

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
        u.agreeTerms = true;
        u.agreePrivatePolicy = true;
        u.modified = u.created;
        usersById.put(u.id, u);
        sendSms(u);
        JsonObject r = session(u);
        r.add("sms", sms("validate", "SMS sent to +34" + u.phone));
        r.add("location", location(u));
        r.add("user", userJson(u, false));
        return ok(r);
    }

    private JsonObject login(JsonObject b) {
        User u = byPhone(normPhone(str(b, "phone")));
        String password = str(b, "password");
        if (u == null || u.closed || u.password == null || !u.password.equals(password)) return error(302, "invalid_credentials");
        u.lastLogin = now();
        JsonObject r = session(u);
        r.addProperty("status", "ok");
        r.add("user", userJson(u, true));
        return ok(r);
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
            u.modified = u.created;
            usersById.put(u.id, u);
            status = "created";
        }
        u.lastLogin = now();
        JsonObject r = session(u);
        r.addProperty("status", status);
        r.add("user", userJson(u, true));
        return ok(r);
    }

    private JsonObject validateSms(User u, JsonObject b) {
        String code = str(b, "token", "code");
        if (u.smsCode == null || !u.smsCode.equals(code)) return error(303, "invalid_sms_code");
        u.smsCode = null;
        u.validated = now();
        JsonObject r = session(u);
        r.addProperty("fused", false);
        r.addProperty("isGoogle", u.googleId != null);
        r.addProperty("numberOfInitialReciclos", 0);
        r.addProperty("canReceiveFreeTicket", false);
        r.add("user", userJson(u, true));
        return ok(r);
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
        JsonObject r = new JsonObject();
        r.add("user", userJson(u, false));
        return ok(r);
    }

    private JsonObject pushToken(User u, JsonObject b) throws Refusal {
        String raw = str(b, "token");
        if (isEmpty(raw)) throw new Refusal(400, 300, "missing_token");
        try {
            JsonObject inner = new JsonParser().parse(raw).getAsJsonObject();
            u.pushType = str(inner, "type");
            u.pushData = str(inner, "data");
        } catch (RuntimeException e) {
            u.pushType = "android";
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

    // ---------------------------------------------------------------- helpers

    private User authUser(String auth) throws Refusal {
        String t = bareToken(auth);
        User u = t == null ? null : tokens.get(t);
        if (u == null || u.closed || !usersById.containsKey(u.id)) throw new Refusal(401, 401, "invalid_token");
        return u;
    }

    private static String bareToken(String auth) {
        if (auth == null) return null;
        String t = auth.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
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

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private JsonObject session(User u) {
        String access = newToken(), refresh = newToken();
        tokens.put(access, u);
        tokens.put(refresh, u);
        JsonObject r = new JsonObject();
        r.addProperty("access_token", access);
        r.addProperty("refresh_token", refresh);
        return r;
    }

    /** The user object. "location" is a plain string (region id) in the register and edit replies
     * (LoginResponse2, ApiResponse read a String) and an object in the login/validate replies. */
    private JsonObject userJson(User u, boolean locationObject) {
        JsonObject j = new JsonObject();
        j.addProperty("_id", u.id);
        j.addProperty("name", u.name);
        j.addProperty("surname", u.surname);
        j.addProperty("email", u.email);
        j.addProperty("userCategory", "aire");
        j.add("role", array(1));
        j.addProperty("status", u.validated != null ? 1 : 0);
        j.addProperty("created", u.created);
        j.addProperty("modified", u.modified);
        j.addProperty("lastLogin", u.lastLogin);
        j.addProperty("lastLoginApp", u.lastLogin);
        j.addProperty("lastSmsSend", u.lastSmsSend);
        j.addProperty("lastCrmSync", (String) null);
        j.addProperty("validated", u.validated);
        for (String k : new String[] {"incentiveParticipations", "promotionParticipations", "expirationBalances",
                "locationThrows", "subscription"}) j.add(k, new JsonArray());
        j.addProperty("hasCcBalance", false);
        j.addProperty("balance", 0);
        j.addProperty("weeklyLimitReached", false);
        j.add("locationAncestors", u.community == null ? new JsonArray() : array(u.community));
        j.add("communities", u.community == null ? new JsonArray() : array(u.community));
        j.addProperty("smsNotifications", true);
        j.addProperty("useApp", true);
        j.addProperty("firstTime", u.lastLogin == null);
        j.addProperty("android", true);
        j.addProperty("ios", false);
        j.addProperty("language", "es");
        j.addProperty("avatarUrl", (String) null);
        j.addProperty("avatarImage", (String) null);
        JsonObject terms = new JsonObject();
        terms.addProperty("acceptMailing", u.acceptMailing);
        terms.addProperty("agreePrivatePolicy", u.agreePrivatePolicy);
        terms.addProperty("agreeTerms", u.agreeTerms);
        j.add("terms", terms);
        JsonObject local = new JsonObject();
        local.addProperty("phone", u.phone == null ? "" : "+34" + u.phone);
        j.add("local", local);
        JsonObject chain = new JsonObject();
        chain.addProperty("address", "0x" + u.id);
        j.add("blockchain", chain);
        JsonObject containers = new JsonObject();
        for (String k : new String[] {"glass", "no_recycle", "organic", "paper", "plastic", "rest"}) containers.addProperty(k, false);
        JsonObject profiling = new JsonObject();
        profiling.add("recycleContainers", containers);
        profiling.addProperty("recycleContainersAnswered", true);
        j.add("profiling", profiling);
        JsonObject stats = new JsonObject();
        for (String k : new String[] {"crowdsDonated", "lotteriesPlayed", "mgm", "reciclosEarned", "reciclosEarnedThisWeek",
                "reciclosSpent", "reciclosSpentThisWeek", "scannedPackaging", "scannedPackagingThisWeek"}) stats.addProperty(k, 0);
        j.add("statistics", stats);
        JsonObject home = new JsonObject();
        home.addProperty("status", "none");
        j.add("home", home);
        if (locationObject) j.add("location", location(u)); else j.addProperty("location", u.community);
        return j;
    }

    /** The user's region; the region id doubles as its name (the server has no region list). */
    private static JsonObject location(User u) {
        String region = u.community == null ? "" : u.community;
        JsonObject l = new JsonObject();
        l.addProperty("_id", region);
        l.addProperty("name", region);
        l.addProperty("regionId", region);
        l.addProperty("regionType", "municipality");
        l.addProperty("type", "municipality");
        l.addProperty("communityType", "municipality");
        l.addProperty("language", "es");
        l.add("ancestors", new JsonArray());
        l.add("url", new JsonArray());
        l.addProperty("population", 0);
        l.addProperty("users", 0);
        l.addProperty("balance", 0);
        l.addProperty("disabled", false);
        l.addProperty("featured", false);
        return l;
    }

    private static JsonObject sms(String action, String message) {
        JsonObject s = new JsonObject();
        s.addProperty("action", action);
        s.addProperty("message", message);
        return s;
    }

    private static JsonObject smsResult(JsonObject sms) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.add("sms", sms);
        return ok(r);
    }

    private static JsonObject success() {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        return ok(r);
    }

    private static JsonObject ok(JsonObject response) {
        JsonObject o = new JsonObject();
        o.add("response", response);
        return o;
    }

    private static JsonObject error(int code, String type) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("type", type);
        e.addProperty("mute", false);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }

    private static JsonArray array(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            if (v instanceof Number) a.add((Number) v); else a.add(String.valueOf(v));
        }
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
