/*
 * Stand-in for the web-TV backend, which can't be had here: serves the API the app calls from
 * webtv-backend.json on 127.0.0.1. Plain JDK HttpServer + Gson, no Android classes, so it runs
 * inside Robolectric tests as well as from main().
 *
 * Point the app's endpoint setting (PreferencesRepository.endpointUrl) at getEndpointUrl(); the
 * app then reads client/api/config.json there, and that config names this same server as the
 * public ({base}), private ({base}private/), content ({base}content/images/) and verification
 * ({base}device) URLs; "{base}" in the data file becomes http://127.0.0.1:PORT/.
 *
 * What it checks, all against the data file and what happened since start:
 *  - client/auth/token grants password, otp, device_access, voucher and refresh_token (bad
 *    credentials: 400 {"code","message"}); client_id/client_secret must be one of settings.clients.
 *  - private calls need "Authorization: Bearer <access token it issued>", else 401, so the app's
 *    authenticator refreshes; access tokens live settings.accessTokenTtl seconds.
 *  - a device code answers 408 until it is authorised (POST client/auth/authorize with a code,
 *    the /device verification page, or authorizeDeviceCode()); e-mail OTP codes are kept per
 *    e-mail (lastOtpCode()) and checked; a blank OTP answers 408.
 *  - customer services come from the customer's active subscriptions; sources answer 403 for
 *    content outside them; vouchers activate subscriptions, cancel ends them.
 *  - customer/device/online answers 403 ExceededDeviceLimit past config.limits.total devices.
 *  - config.json answers 451 for a udid/mac in settings.blockedCallers, or for everyone after
 *    setBlockedCaller(true).
 */
package com.belvofen.webtv.stub.backend;

import static com.belvofen.webtv.stub.backend.Catalog.array;
import static com.belvofen.webtv.stub.backend.Catalog.date;
import static com.belvofen.webtv.stub.backend.Catalog.obj;
import static com.belvofen.webtv.stub.backend.Catalog.str;
import static com.belvofen.webtv.stub.backend.Catalog.strings;
import static com.belvofen.webtv.stub.backend.Catalog.view;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {
    private static final String DATA = "/webtv-backend.json";
    private static final long DAY = 86_400_000L;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final Catalog cat;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    // State since start; every request runs under the lock of this object.
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> subscriptions = new HashMap<>();
    private final Map<String, JsonObject> vouchers = new LinkedHashMap<>();
    private final Map<String, Ticket> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, Ticket> deviceCodes = new HashMap<>(), otps = new HashMap<>(), links = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> recordings = new HashMap<>();
    private final Map<String, Map<String, Long>> online = new HashMap<>();
    private boolean blockEveryone;
    private int seq, impressions;

    /** An issued access/refresh token, a device code (key = deviceCode, code = userCode), an OTP or a log-in link. */
    private static final class Ticket {
        String key, code, customer, device, deviceType;
        long expires;
    }

    /** An error answer: HTTP status plus the {"code","message"} body the app reads. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final JsonObject extra;

        ApiError(int status, String code, String message) {
            this(status, code, message, null);
        }
        ApiError(int status, String code, String message, JsonObject extra) {
            super(message);
            this.status = status;
            this.code = code;
            this.extra = extra;
        }
    }

    private record Raw(int status, String type, byte[] body) {}

    private interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, Pattern pattern, boolean auth, Handler handler) {}

    private static final class Req {
        String method, path;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        JsonObject json = new JsonObject();
        Matcher m;
        Ticket auth;
        HttpExchange ex;

        String g(String name) { return m.group(name); }
        String q(String key) { return query.get(key); }

        /** A parameter from the form, the query or a top-level JSON field, in that order. */
        String p(String key) {
            if (form.containsKey(key)) return form.get(key);
            if (query.containsKey(key)) return query.get(key);
            JsonElement e = json.get(key);
            return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
        }
    }

    // ------------------------------------------------------------------ public API

    /** Binds 127.0.0.1 on a free port, loads webtv-backend.json from the class path and starts serving. */
    public static BackendStub start() throws IOException {
        return new BackendStub(Catalog.load(DATA));
    }

    private BackendStub(Catalog cat) throws IOException {
        this.cat = cat;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        long now = System.currentTimeMillis();
        for (JsonElement e : cat.list("customers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String id = str(c, "_id");
            customers.put(id, c);
            List<JsonObject> subs = new ArrayList<>();
            JsonArray seeded = c.getAsJsonArray("subscriptions");
            if (seeded != null) for (JsonElement s : seeded) {
                JsonObject o = s.getAsJsonObject();
                subs.add(subscription(id, str(o, "_id"), str(o, "product"),
                        now - o.get("startedDaysAgo").getAsLong() * DAY, o.get("days").getAsLong(), str(o, "status")));
            }
            subscriptions.put(id, subs);
        }
        for (JsonElement e : cat.list("vouchers")) vouchers.put(voucherKey(str(e.getAsJsonObject(), "code")), e.getAsJsonObject().deepCopy());
        routes();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "webtv-backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** The value for PreferencesRepository.endpointUrl, e.g. "http://127.0.0.1:PORT/" (Retrofit needs the slash). */
    public String getEndpointUrl() { return base; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Same effect as POST client/auth/authorize with that code by that customer (username or e-mail). */
    public synchronized void authorizeDeviceCode(String code, String customerLogin) {
        JsonObject c = byLogin(customerLogin);
        if (c == null) throw new IllegalArgumentException("no customer " + customerLogin);
        authorizeCode(code, str(c, "_id"));
    }

    /** The OTP code last "e-mailed" to that address, or null. */
    public synchronized String lastOtpCode(String email) {
        return email == null ? null : lastOtp.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** Adds a method (such as QR_CODE, log in on another device) to the ones client/auth/methods offers. */
    public synchronized void offerAuthMethod(String method) { cat.settings.getAsJsonArray("authMethods").add(method); }

    /** Makes config.json answer 451 for every caller (settings.blockedCallers blocks single udids/macs). */
    public synchronized void setBlockedCaller(boolean blocked) { blockEveryone = blocked; }

    /** Lets every issued access token expire now, so the next private call gets 401 and must refresh. */
    public synchronized void expireAccessTokens() {
        for (Ticket g : accessTokens.values()) g.expires = 0;
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = start();
        System.out.println(stub.getEndpointUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    private void routes() {
        get("/client/api/config.json", false, this::config);
        // AuthApi
        post("/client/auth/device/code", false, this::deviceCode);
        post("/client/auth/otp", false, this::otp);
        post("/client/auth/token", false, this::token);
        post("/client/auth/signup", false, this::signUp);
        get("/client/auth/methods", false, r -> obj("authMethods", cat.settings.get("authMethods"),
                "signUpMethods", cat.settings.get("signUpMethods")));
        post("/client/auth/authorize", true, this::authorize);
        get("/client/auth/link/{token}", false, this::link);
        add("GET", "/device", false, this::verificationPage);
        add("POST", "/device", false, this::verificationPage);
        add("PATCH", "/client/api/customer", true, this::updateCustomer);
        // PrivateApi
        get("/client/api/customer", true, r -> customerView(r.auth));
        get("/client/api/subscriptions", true, r -> array(subscriptionsOf(r.auth.customer)));
        post("/client/api/subscription/activate", true, this::activate);
        post("/omf/api/subscription/{id}/cancel", true, this::cancel);
        get("/client/api/location", true, r -> obj("ip", r.ex.getRemoteAddress().getAddress().getHostAddress()));
        post("/client/api/v3/tv/channels/sources", true, this::tvSources);
        post("/client/api/radio/channels/sources", true, this::radioSources);
        get("/client/api/v3/vod/movie/{id}/sources", true, r -> {
            JsonObject movie = need(cat.movies, r.g("id"), "Movie");
            entitled(r.auth.customer, movie, "VOD");
            return array(List.of(Catalog.stream(base, "movie", r.g("id"), str(movie, "title"))));
        });
        get("/client/api/vod/movie/{id}/trailer/{i}", true, r -> trailer(need(cat.movies, r.g("id"), "Movie"), r.g("i")));
        get("/client/api/v3/vod/tv-show/{show}/season/{season}/episode/{ep}/sources", true, r -> {
            JsonObject show = need(cat.shows, r.g("show"), "TvShow");
            JsonObject episode = child(child(show, "seasons", r.g("season")), "episodes", r.g("ep"));
            entitled(r.auth.customer, show, "VOD");
            return array(List.of(Catalog.stream(base, "episode", str(episode, "_id"), str(episode, "title"))));
        });
        get("/client/api/v3/vod/tv-show/{show}/trailer/{i}", true, r -> trailer(need(cat.shows, r.g("show"), "TvShow"), r.g("i")));
        get("/client/api/catchup/channel/{ch}/program/{p}/sources", true, this::catchupSources);
        get("/client/api/npvr/channel/{ch}/program/{p}/sources", true, this::npvrSources);
        add("PUT", "/client/api/customer/profile/{profile}/{kind}/recordings/{id}", true, this::record);
        get("/client/api/customer/profile/{profile}/{kind}/recordings", true, this::recordingList);
        add("DELETE", "/client/api/customer/profile/{profile}/{kind}/recordings/{id}", true, this::deleteRecording);
        post("/client/api/customer/device/online", true, this::deviceOnline);
        // PublicApi
        get("/client/api/version", false, r -> cat.data.get("version"));
        get("/client/api/service-provider", false, r -> cat.data.get("serviceProvider"));
        get("/client/api/renewal-info", false, r -> cat.data.get("renewalInfo"));
        get("/client/api/v2/servicespec/{spec}/promos", false, this::promos);
        get("/client/api/applications", false, r -> withBase(cat.list("applications")));
        post("/client/api/stats/impression", false, r -> {
            impressions++;
            return null;
        });
        get("/client/api/servicespec/{spec}/tv/channels", false, r -> list(cat.channels.values(), r, "number", "TV"));
        get("/client/api/servicespec/{spec}/radio/channels", false, r -> list(cat.radios.values(), r, "number", "RADIO"));
        get("/client/api/servicespec/{spec}/movies", false, r -> list(cat.movies.values(), r, null, "MOVIE"));
        get("/client/api/servicespec/{spec}/tv-shows", false, r -> list(cat.shows.values(), r, null, "TV_SHOW"));
        get("/client/api/servicespec/{spec}/tv/programs", false, this::programsBySpec);
        get("/client/api/servicespec/{spec}/catchup/channels", false, this::catchupWindows);
        get("/client/api/servicespec/{spec}/related/{id}/movies", false, r -> related(cat.movies, r, "MOVIE"));
        get("/client/api/servicespec/{spec}/related/{id}/tv-show", false, r -> related(cat.shows, r, "TV_SHOW"));
        get("/client/api/servicespec/{spec}/{kind:tv|movie|radio|tv-show}/{dict:countries|languages|genres|categories}", false, r -> {
            Map<String, String> kinds = Map.of("tv", "channels", "movie", "movies", "radio", "radioChannels", "tv-show", "tvShows");
            Collection<JsonObject> items = collection(kinds.get(r.g("kind")));
            return array(cat.usedDictionary(Catalog.inSpecs(items, r.g("spec")), r.g("dict")));
        });
        get("/client/api/vod/movie/{id}", false, r -> title(need(cat.movies, r.g("id"), "Movie"), "MOVIE", true));
        get("/client/api/tv/channel/{ch}/programs", false, r -> {
            long[] range = range(r);
            return array(cat.programs(need(cat.channels, r.g("ch"), "Channel"), range[0], range[1], range[2] == 1, now()));
        });
        get("/client/api/tv/program/{id}", false, r -> {
            JsonObject p = cat.program(r.g("id"));
            if (p == null) throw new ApiError(404, "ProgramNotFound", "no program " + r.g("id"));
            return p;
        });
        get("/client/api/vod/tv-show/{id}", false, r -> title(need(cat.shows, r.g("id"), "TvShow"), "TV_SHOW", true));
        get("/client/api/vod/tv-show/{show}/season/{season}", false, r -> {
            JsonObject show = need(cat.shows, r.g("show"), "TvShow");
            return season(show, child(show, "seasons", r.g("season")), true);
        });
        get("/client/api/vod/tv-show/{show}/season/{season}/episode/{ep}", false, r -> {
            JsonObject show = need(cat.shows, r.g("show"), "TvShow");
            JsonObject season = child(show, "seasons", r.g("season"));
            return episode(show, season, child(season, "episodes", r.g("ep")));
        });
        get("/client/api/country/{country}/cities", false, this::cities);
        // Files the config points at: OTA manifests and packages, images, streams
        get("/ota/app/android/{channel}/{pkg}/update.json", false, this::otaInfo);
        get("/ota/app/android/{channel}/{pkg}/{file}", false, r -> new Raw(200, "application/vnd.android.package-archive",
                apk(r.g("pkg"), r.g("file"))));
        get("/apps/{file}", false, r -> new Raw(200, "application/vnd.android.package-archive", apk("app", r.g("file"))));
        get("/content/images/{path:.+}", false, r -> new Raw(200, "image/png", PNG));
        get("/streams/{path:.+}", false, r -> new Raw(200, "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8)));
    }

    private void get(String template, boolean auth, Handler h) { add("GET", template, auth, h); }
    private void post(String template, boolean auth, Handler h) { add("POST", template, auth, h); }

    /** "{name}" matches one path segment, "{name:regex}" the regex. */
    private void add(String method, String template, boolean auth, Handler h) {
        Matcher m = Pattern.compile("\\{(\\w+)(?::([^}]+))?}").matcher(template);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(template.substring(last, m.start())))
              .append("(?<").append(m.group(1)).append(">").append(m.group(2) == null ? "[^/]+" : m.group(2)).append(")");
            last = m.end();
        }
        re.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), auth, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            // config names {base}private/ as the private URL. Retrofit's relative paths land under it, and
            // the app's raw device/online call appends "/client/..." to it: a "//" that the JDK server
            // would refuse right after the host, but takes after "/private".
            r.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceFirst("^/private(?=/)", "");
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") || text.startsWith("{")) {
                if (!text.isEmpty()) r.json = JsonParser.parseString(text).getAsJsonObject();
            } else {
                parseForm(text, r.form);
            }
            Object result;
            synchronized (this) {
                result = dispatch(r);
            }
            if (result == null) {
                ex.sendResponseHeaders(204, -1);
            } else if (result instanceof Raw raw) {
                send(ex, raw.status(), raw.type(), raw.body());
            } else {
                send(ex, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            JsonObject err = e.extra == null ? new JsonObject() : e.extra.deepCopy();
            err.addProperty("code", e.code);
            err.addProperty("message", e.getMessage());
            if (e.status == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"webtv\"");
            send(ex, e.status, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {  // unreadable numbers, dates or JSON are the caller's fault, the rest is ours
            boolean bad = e instanceof IllegalArgumentException || e instanceof IllegalStateException
                    || e instanceof JsonParseException || e instanceof DateTimeException;
            JsonObject err = obj("code", bad ? "InvalidRequest" : "InternalError", "message", String.valueOf(e));
            send(ex, bad ? 400 : 500, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(r.method)) continue;
            r.m = m;
            if (route.auth()) r.auth = bearer(r.ex.getRequestHeaders().getFirst("Authorization"));
            return route.handler().handle(r);
        }
        throw pathKnown ? new ApiError(405, "MethodNotAllowed", r.method + " " + r.path)
                        : new ApiError(404, "NotFound", "no endpoint " + r.method + " " + r.path);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ auth

    private static long now() { return System.currentTimeMillis(); }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** A new ticket under a random key in the given map, valid for ttl seconds. */
    private Ticket ticket(Map<String, Ticket> into, String customer, long ttl) {
        Ticket t = new Ticket();
        t.key = token();
        t.customer = customer;
        t.expires = now() + ttl * 1000;
        into.put(t.key, t);
        return t;
    }

    private Ticket bearer(String header) {
        if (header == null || !header.trim().toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            throw new ApiError(401, "Unauthorized", "Authorization: Bearer <access token> is required");
        }
        Ticket g = accessTokens.get(header.trim().substring(7).trim());
        if (g == null || g.expires < now() || !customers.containsKey(g.customer)) {
            throw new ApiError(401, "InvalidToken", "the access token is unknown or has expired");
        }
        return g;
    }

    private void checkClient(Req r) {
        for (JsonElement e : cat.settings.getAsJsonArray("clients")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "id").equals(r.p("client_id")) && str(c, "secret").equals(r.p("client_secret"))) return;
        }
        throw new ApiError(400, "InvalidClient", "unknown client_id/client_secret");
    }

    private JsonObject byLogin(String login) {
        if (login == null) return null;
        for (JsonObject c : customers.values()) {
            if (login.trim().equalsIgnoreCase(str(c, "username")) || login.trim().equalsIgnoreCase(str(c, "email"))) return c;
        }
        return null;
    }

    /** Issues an access and a refresh token for the customer on the calling device. */
    private JsonObject issue(String customerId, Req r) {
        JsonObject c = customers.get(customerId);
        if (!"ACTIVE".equals(str(c, "status"))) throw new ApiError(403, "CustomerInactive", "the account is " + str(c, "status"));
        Ticket g = ticket(refreshTokens, customerId, cat.setting("refreshTokenTtl", 30 * 86_400L));
        g.device = r.p("device[_id]") != null ? r.p("device[_id]") : "device-" + ++seq;
        g.deviceType = r.p("device[type]");
        return accessToken(g);
    }

    /** A new access token on the refresh token's device; the refresh token stays the same. */
    private JsonObject accessToken(Ticket refresh) {
        long ttl = cat.setting("accessTokenTtl", 3600);
        Ticket g = ticket(accessTokens, refresh.customer, ttl);
        g.device = refresh.device;
        g.deviceType = refresh.deviceType;
        return authToken("Bearer", g.key, refresh.key, ttl);
    }

    private static JsonObject authToken(String type, String access, String refresh, long ttl) {
        return obj("token_type", type, "access_token", access, "refresh_token", refresh, "expires_in", ttl,
                "tokenType", type, "accessToken", access, "refreshToken", refresh, "expiresIn", ttl);
    }

    private Object token(Req r) {
        checkClient(r);
        String grant = String.valueOf(r.p("grant_type"));
        switch (grant) {
            case "password": {
                JsonObject c = byLogin(r.p("username"));
                if (c == null || !str(c, "password").equals(r.p("password"))) {
                    throw new ApiError(400, "InvalidCredentials", "wrong username or password");
                }
                return issue(str(c, "_id"), r);
            }
            case "otp": {
                Ticket p = otps.get(String.valueOf(r.p("token")));
                if (p == null || p.expires < now()) throw new ApiError(400, "InvalidToken", "unknown or expired e-mail token");
                String code = r.p("password");
                if (code == null || code.isBlank()) throw new ApiError(408, "AuthorizationPending", "waiting for the e-mailed code");
                if (!p.code.equals(code.trim())) throw new ApiError(400, "InvalidCode", "wrong e-mail code");
                otps.remove(p.key);
                return issue(p.customer, r);
            }
            case "device_access": {
                Ticket p = deviceCodes.get(String.valueOf(r.p("code")));
                if (p == null) throw new ApiError(400, "InvalidCode", "unknown device code");
                if (p.expires < now()) {
                    deviceCodes.remove(p.key);
                    throw new ApiError(400, "ExpiredCode", "the device code has expired");
                }
                if (p.customer == null) throw new ApiError(408, "AuthorizationPending", "the code " + p.code + " is not authorised yet");
                deviceCodes.remove(p.key);
                return issue(p.customer, r);
            }
            case "voucher": {
                JsonObject v = vouchers.get(voucherKey(r.p("code")));
                if (v == null) throw new ApiError(400, "InvalidVoucher", "unknown voucher");
                String owner = str(v, "customer");
                if (owner == null) {  // a fresh voucher opens a new account and activates itself on it
                    String email = blankToNull(r.p("user[email]"));
                    JsonObject c = newCustomer(str(v, "code"), email != null && byLogin(email) == null ? email : null, null);
                    String phone = blankToNull(r.p("user[phone]"));
                    if (phone != null) c.add("phones", array(List.of(phone)));
                    owner = str(c, "_id");
                    useVoucher(v, owner);
                }
                return issue(owner, r);
            }
            case "refresh_token": {
                Ticket g = refreshTokens.get(String.valueOf(r.p("refresh_token")));
                if (g == null || g.expires < now() || !customers.containsKey(g.customer)) {
                    throw new ApiError(400, "InvalidRefreshToken", "unknown or expired refresh token");
                }
                String device = r.p("device[_id]");
                if (device != null && g.device != null && !device.equals(g.device)) {
                    throw new ApiError(400, "InvalidRefreshToken", "the refresh token belongs to another device");
                }
                return accessToken(g);
            }
            default:
                throw new ApiError(400, "UnsupportedGrantType", "unsupported grant_type " + grant);
        }
    }

    private Object deviceCode(Req r) {
        checkClient(r);
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder user = new StringBuilder();
        for (int i = 0; i < 8; i++) user.append(i == 4 ? "-" : "").append(alphabet.charAt(random.nextInt(alphabet.length())));
        long ttl = cat.setting("deviceCodeTtl", 600), interval = cat.setting("deviceCodeInterval", 5);
        Ticket p = ticket(deviceCodes, null, ttl);
        p.code = user.toString();
        String uri = base + "device";
        return obj("deviceCode", p.key, "userCode", p.code, "expiresIn", ttl, "interval", interval, "verificationUri", uri,
                "device_code", p.key, "user_code", p.code, "expires_in", ttl, "verification_uri", uri,
                "verificationUriComplete", uri + "?code=" + p.code, "authorizationUrl", uri + "?code=" + p.code);
    }

    private void authorizeCode(String code, String customerId) {
        String wanted = code == null ? "" : code.trim();
        for (Ticket p : deviceCodes.values()) {
            if (p.key.equals(wanted) || p.code.replace("-", "").equalsIgnoreCase(wanted.replace("-", ""))) {
                if (p.expires < now()) throw new ApiError(410, "ExpiredCode", "the code has expired");
                p.customer = customerId;
                return;
            }
        }
        throw new ApiError(404, "CodeNotFound", "no pending device code " + code);
    }

    private Object otp(Req r) {
        checkClient(r);
        String email = blankToNull(r.p("email"));
        JsonObject c = byLogin(email);
        if (email == null || c == null || !email.trim().equalsIgnoreCase(str(c, "email"))) {
            throw new ApiError(404, "CustomerNotFound", "no customer with e-mail " + email);
        }
        long ttl = cat.setting("otpTtl", 600);
        Ticket p = ticket(otps, str(c, "_id"), ttl);
        p.code = String.format("%06d", random.nextInt(1_000_000));
        lastOtp.put(email.toLowerCase(Locale.ROOT), p.code);  // the "e-mail": kept in memory only
        return authToken("OTP", p.key, "", ttl);  // the app sends access_token back with the code
    }

    private Object signUp(Req r) {
        checkClient(r);
        String email = blankToNull(r.p("email")), password = r.p("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) throw new ApiError(400, "InvalidEmail", "not an e-mail address");
        if (password == null || password.length() < 4) throw new ApiError(400, "InvalidPassword", "the password needs 4 characters or more");
        if (byLogin(email) != null) throw new ApiError(409, "CustomerExists", "a customer with that e-mail exists");
        JsonObject c = newCustomer(email, email, password);
        String product = cat.settings.has("signUpProduct") ? str(cat.settings, "signUpProduct") : null;
        if (product != null) {
            subscriptions.get(str(c, "_id")).add(subscription(str(c, "_id"), "sub-" + ++seq, product, now(),
                    cat.setting("signUpDays", 7), "ACTIVE"));
        }
        return issue(str(c, "_id"), r);
    }

    private JsonObject newCustomer(String username, String email, String password) {
        String id = "cust-" + ++seq;
        JsonObject c = obj("_id", id, "username", username, "email", email, "password", password, "fullName", "",
                "phones", new JsonArray(), "status", "ACTIVE", "created", date(now()),
                "profiles", array(List.of(obj("_id", "default", "name", username, "parentalRestrictions", 18))));
        customers.put(id, c);
        subscriptions.put(id, new ArrayList<>());
        return c;
    }

    /** POST /client/auth/authorize: with a code it authorises that device code, else it makes a log-in link. */
    private Object authorize(Req r) {
        String code = r.p("code") != null ? r.p("code") : r.p("userCode");
        if (code != null) {
            authorizeCode(code, r.auth.customer);
            return obj("uri", base + "device?code=" + code, "expiresIn", 0, "authorized", true);
        }
        long ttl = cat.setting("otherDeviceLinkTtl", 300);
        Ticket p = ticket(links, r.auth.customer, ttl);
        return obj("uri", base + "client/auth/link/" + p.key, "expiresIn", ttl, "expires_in", ttl);
    }

    /** Opening a log-in link (once, before it expires) gives the other device its tokens. */
    private Object link(Req r) {
        Ticket p = links.remove(r.g("token"));
        if (p == null || p.expires < now()) throw new ApiError(410, "LinkExpired", "the log-in link is unknown or has expired");
        return issue(p.customer, r);
    }

    /** The verification URL: a form where a customer confirms a device's user code. */
    private Object verificationPage(Req r) {
        String code = r.p("code") == null ? "" : r.p("code"), message = "Enter the code shown on your TV.";
        int status = 200;
        if (r.method.equals("POST")) {
            try {
                JsonObject c = byLogin(r.p("username"));
                if (c == null || !str(c, "password").equals(r.p("password"))) throw new ApiError(400, "InvalidCredentials", "Wrong username or password.");
                authorizeCode(code, str(c, "_id"));
                message = "Done: the device is signed in as " + str(c, "username") + ".";
            } catch (ApiError e) {
                status = e.status;
                message = e.getMessage();
            }
        }
        String esc = code.replaceAll("[^A-Za-z0-9-]", "");
        String html = "<!doctype html><title>Activate device</title><h1>Activate device</h1><p>" + message.replace("<", "&lt;")
                + "</p><form method=post action=/device><p>Code <input name=code value='" + esc + "'>"
                + "<p>User <input name=username><p>Password <input name=password type=password><p><button>Activate</button></form>";
        return new Raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ customer, subscriptions

    private JsonObject customerView(Ticket g) {
        JsonObject c = view(customers.get(g.customer));
        c.add("services", array(services(g.customer)));
        c.addProperty("serviceProvider", str(cat.data.getAsJsonObject("serviceProvider"), "_id"));
        c.add("device", obj("_id", g.device, "type", g.deviceType));
        return c;
    }

    private Object updateCustomer(Req r) {
        JsonObject c = customers.get(r.auth.customer);
        for (String k : new String[]{"title", "firstName", "lastName", "middleName", "prefix", "suffix"}) {
            if (r.form.containsKey(k)) c.addProperty(k, r.form.get(k));
        }
        for (String a : new String[]{"address", "billingAddress"}) {
            JsonObject addr = c.has(a) ? c.getAsJsonObject(a) : new JsonObject();
            boolean changed = false;
            for (String k : new String[]{"address", "city", "zip", "country", "state"}) {
                String v = r.form.get(a + "[" + k + "]");
                if (v != null) {
                    addr.addProperty(k, v);
                    changed = true;
                }
            }
            if (changed) {
                addr.addProperty("formattedAddress", join(", ", str(addr, "address"), str(addr, "city"),
                        join(" ", str(addr, "state"), str(addr, "zip")), str(addr, "country")));
                c.add(a, addr);
            }
        }
        c.addProperty("fullName", join(" ", str(c, "prefix"), str(c, "firstName"), str(c, "middleName"), str(c, "lastName"), str(c, "suffix")));
        return customerView(r.auth);
    }

    private static String join(String sep, String... parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) if (p != null && !p.isBlank()) b.append(b.length() > 0 ? sep : "").append(p.trim());
        return b.toString();
    }

    private static String blankToNull(String s) { return s == null || s.isBlank() ? null : s.trim(); }

    private JsonObject subscription(String customerId, String id, String productId, long start, long days, String status) {
        JsonObject product = need(cat.products, productId, "Product");
        long expires = start + days * DAY;
        String sp = str(cat.data.getAsJsonObject("serviceProvider"), "_id");
        JsonArray services = new JsonArray();
        for (String spec : strings(product, "serviceSpecs")) {
            JsonObject s = need(cat.specs, spec, "ServiceSpec");
            services.add(obj("id", id + "-" + spec, "_id", id + "-" + spec, "serviceSpec", spec, "serviceType", str(s, "serviceType"),
                    "contentType", str(s, "contentType"), "status", "ACTIVE", "scope", "ALL_ITEMS",
                    "created", date(start), "updated", date(start), "activated", date(start), "expires", date(expires)));
        }
        JsonObject spec = obj("_id", productId, "serviceProvider", sp, "title", str(product, "title"), "description", str(product, "description"),
                "serviceSpecs", product.get("serviceSpecs"), "status", "ACTIVE", "scope", "ALL_ITEMS", "created", date(start));
        JsonObject p = obj("_id", id + "-" + productId, "productSpec", spec, "title", str(product, "title"), "description", str(product, "description"),
                "status", "ACTIVE", "scope", "ALL_ITEMS", "created", date(start), "updated", date(start), "activated", date(start),
                "expires", date(expires), "services", services);
        return obj("_id", id, "created", date(start), "updated", date(start), "customer", customerId, "offer", productId,
                "serviceProvider", sp, "status", status, "expires", date(expires), "paid", date(start), "billingCycle", 1,
                "numberOfBillingCycles", 1, "duration", days, "period", "DAYS", "nextBillingCycle", date(expires),
                "products", array(List.of(p)), "invoices", new JsonArray());
    }

    /** The customer's subscriptions, an ACTIVE one past its expiry turned EXPIRED. */
    private List<JsonObject> subscriptionsOf(String customerId) {
        List<JsonObject> subs = subscriptions.get(customerId);
        for (JsonObject s : subs) {
            if ("ACTIVE".equals(str(s, "status")) && Catalog.millis(str(s, "expires")) < now()) s.addProperty("status", "EXPIRED");
        }
        return subs;
    }

    /** Services of the customer's active subscriptions, one per service spec. */
    private List<JsonObject> services(String customerId) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject s : subscriptionsOf(customerId)) {
            if (!"ACTIVE".equals(str(s, "status"))) continue;
            for (JsonElement p : s.getAsJsonArray("products")) {
                for (JsonElement svc : p.getAsJsonObject().getAsJsonArray("services")) {
                    out.putIfAbsent(str(svc.getAsJsonObject(), "serviceSpec"), svc.getAsJsonObject());
                }
            }
        }
        return new ArrayList<>(out.values());
    }

    private List<String> activeSpecs(String customerId, String serviceType) {
        List<String> out = new ArrayList<>();
        for (JsonObject s : services(customerId)) if (serviceType.equals(str(s, "serviceType"))) out.add(str(s, "serviceSpec"));
        return out;
    }

    /** 403 unless the item belongs to a service spec of that type the customer has. */
    private void entitled(String customerId, JsonObject item, String serviceType) {
        Set<String> specs = strings(item, "specs");
        specs.retainAll(activeSpecs(customerId, serviceType));
        if (specs.isEmpty()) throw new ApiError(403, "ContentNotAvailable", str(item, "title") + " is not in your subscriptions");
    }

    private static String voucherKey(String code) { return code == null ? "" : code.trim().toUpperCase(Locale.ROOT); }

    private void useVoucher(JsonObject v, String customerId) {
        v.addProperty("customer", customerId);
        subscriptions.get(customerId).add(subscription(customerId, "sub-" + ++seq, str(v, "product"), now(), v.get("days").getAsLong(), "ACTIVE"));
    }

    private Object activate(Req r) {
        JsonObject v = vouchers.get(voucherKey(r.p("code")));
        if (v == null) throw new ApiError(404, "VoucherNotFound", "unknown voucher code");
        if (str(v, "customer") != null) throw new ApiError(409, "VoucherAlreadyUsed", "the voucher has been used");
        useVoucher(v, r.auth.customer);
        return null;
    }

    private Object cancel(Req r) {
        for (JsonObject s : subscriptionsOf(r.auth.customer)) {
            if (!r.g("id").equals(str(s, "_id"))) continue;
            if (!"ACTIVE".equals(str(s, "status"))) throw new ApiError(409, "SubscriptionNotActive", "the subscription is " + str(s, "status"));
            s.addProperty("status", "CANCELED");
            s.addProperty("updated", date(now()));
            return null;
        }
        throw new ApiError(404, "SubscriptionNotFound", "no subscription " + r.g("id"));
    }

    /** POST customer/device/online: counts the customer's devices seen in the last two poll intervals. */
    private Object deviceOnline(Req r) {
        JsonObject limits = cat.data.getAsJsonObject("config").getAsJsonObject("limits");
        if (limits == null || !limits.get("enabled").getAsBoolean()) return obj("limits", obj("total", -1));
        int total = limits.get("total").getAsInt();
        long window = limits.get("interval").getAsLong() * 2000 + 5000, t = now();
        Map<String, Long> seen = online.computeIfAbsent(r.auth.customer, k -> new LinkedHashMap<>());
        seen.values().removeIf(last -> t - last > window);
        if (!seen.containsKey(r.auth.device) && seen.size() >= total) {
            throw new ApiError(403, "ExceededDeviceLimit", "watching on more than " + total + " devices at once",
                    obj("limits", obj("total", total, "used", seen.size())));
        }
        seen.put(r.auth.device, t);
        return obj("contentId", r.q("contentId"), "contentType", r.q("contentType"), "limits", obj("total", total, "used", seen.size()));
    }

    // ------------------------------------------------------------------ sources, recordings

    private static List<String> idRequest(Req r) {
        List<String> ids = new ArrayList<>();
        JsonElement many = r.json.get("ids");
        if (many != null && many.isJsonArray()) for (JsonElement e : many.getAsJsonArray()) ids.add(e.getAsString());
        for (String k : new String[]{"_id", "id", "channelId", "channel"}) if (r.p(k) != null) ids.add(r.p(k));
        if (ids.isEmpty()) throw new ApiError(400, "InvalidRequest", "send {\"_id\": \"<channel id>\"}");
        return ids;
    }

    private Object tvSources(Req r) {
        JsonObject out = new JsonObject();
        for (String id : idRequest(r)) {
            JsonObject ch = need(cat.channels, id, "Channel");
            entitled(r.auth.customer, ch, "LIVE_TV");
            out.add(id, array(List.of(Catalog.stream(base, "tv", id, str(ch, "title")))));
        }
        return out;
    }

    private Object radioSources(Req r) {
        JsonArray out = new JsonArray();
        for (String id : idRequest(r)) {
            JsonObject ch = need(cat.radios, id, "RadioChannel");
            entitled(r.auth.customer, ch, "RADIO");
            out.add(obj("_id", id, "sources", array(List.of(Catalog.stream(base, "radio", id, str(ch, "title"))))));
        }
        return out;
    }

    private Object trailer(JsonObject title, String index) {
        JsonArray trailers = title.getAsJsonArray("trailers");
        int i = Catalog.intParam(index, 0);
        if (trailers == null || i >= trailers.size()) throw new ApiError(404, "TrailerNotFound", "no trailer " + index);
        JsonObject t = trailers.get(i).getAsJsonObject();
        return Catalog.stream(base, "trailer", str(t, "_id"), str(t, "name"));
    }

    private JsonObject programOf(Req r) {
        JsonObject ch = need(cat.channels, r.g("ch"), "Channel");
        JsonObject p = cat.program(r.g("p"));
        if (p == null || !r.g("ch").equals(str(p, "channel"))) throw new ApiError(404, "ProgramNotFound", "no program " + r.g("p") + " on " + r.g("ch"));
        p.addProperty("channelTitle", str(ch, "title"));
        return p;
    }

    private Object catchupSources(Req r) {
        JsonObject p = programOf(r);
        long window = 0;
        for (String spec : activeSpecs(r.auth.customer, "CATCHUP_TV")) {
            if (strings(cat.channels.get(r.g("ch")), "specs").contains(spec)) window = Math.max(window, cat.specs.get(spec).get("window").getAsLong());
        }
        if (window == 0) throw new ApiError(403, "CatchupNotAvailable", "no catch-up for this channel in your subscriptions");
        long start = Catalog.millis(str(p, "start"));
        if (start > now() || start + window * 1000 < now()) throw new ApiError(403, "OutsideCatchupWindow", "the program is outside the catch-up window");
        return array(List.of(Catalog.stream(base, "catchup", str(p, "_id"), str(p, "title"))));
    }

    private Object npvrSources(Req r) {
        JsonObject p = programOf(r);
        boolean recorded = false;
        for (Map.Entry<String, Map<String, JsonObject>> e : recordings.entrySet()) {
            if (e.getKey().startsWith(r.auth.customer + "/") && e.getKey().endsWith("/tv_program") && e.getValue().containsKey(str(p, "_id"))) recorded = true;
        }
        if (!recorded) throw new ApiError(404, "RecordingNotFound", "the program is not recorded");
        if (Catalog.millis(str(p, "start")) > now()) throw new ApiError(409, "RecordingNotStarted", "the program has not started yet");
        return array(List.of(Catalog.stream(base, "npvr", str(p, "_id"), str(p, "title"))));
    }

    private Map<String, JsonObject> recordingsOf(Req r) {
        String kind = r.g("kind");
        if (!kind.equals("tv_program") && !kind.equals("radio_program")) throw new ApiError(404, "NotFound", "no recordings of " + kind);
        JsonObject c = customers.get(r.auth.customer);
        boolean profile = "default".equals(r.g("profile"));
        JsonArray profiles = c.getAsJsonArray("profiles");
        if (profiles != null) for (JsonElement e : profiles) profile |= r.g("profile").equals(str(e.getAsJsonObject(), "_id"));
        if (!profile) throw new ApiError(404, "ProfileNotFound", "no profile " + r.g("profile"));
        return recordings.computeIfAbsent(r.auth.customer + "/" + r.g("profile") + "/" + kind, k -> new LinkedHashMap<>());
    }

    private Object record(Req r) {
        Map<String, JsonObject> recs = recordingsOf(r);
        List<String> npvr = activeSpecs(r.auth.customer, "NPVR");
        if (npvr.isEmpty()) throw new ApiError(403, "ServiceNotAvailable", "recording is not in your subscriptions");
        String id = r.g("id");
        if (r.g("kind").equals("tv_program")) {
            JsonObject p = cat.program(id);
            if (p == null) throw new ApiError(404, "ProgramNotFound", "no program " + id);
            Set<String> specs = strings(cat.channels.get(str(p, "channel")), "specs");
            specs.retainAll(npvr);
            if (specs.isEmpty()) throw new ApiError(403, "RecordingNotAllowed", "this channel cannot be recorded");
        }
        return recs.computeIfAbsent(id, k -> obj("_id", "rec-" + ++seq, "item", id, "ts", date(now()), "list", "RECORDINGS",
                "type", r.g("kind").equals("tv_program") ? "TV_PROGRAM" : null));
    }

    private Object recordingList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recordingsOf(r).values()) {
            JsonObject copy = rec.deepCopy();
            if ("1".equals(r.q("populate")) || "true".equals(r.q("populate"))) {
                JsonObject p = cat.program(str(rec, "item"));
                if (p != null) copy.add("itemPopulated", p);
            }
            out.add(copy);
        }
        Catalog.sort(out, r.q("sort") == null ? "-ts" : r.q("sort"));
        return array(out);
    }

    private Object deleteRecording(Req r) {
        // the app deletes a recording by its own _id (Recording.getId()); the program id is taken too
        Map<String, JsonObject> recs = recordingsOf(r);
        if (recs.remove(r.g("id")) == null && !recs.values().removeIf(rec -> r.g("id").equals(str(rec, "_id"))))
            throw new ApiError(404, "RecordingNotFound", "no recording " + r.g("id"));
        return null;
    }

    // ------------------------------------------------------------------ public catalogue

    private static JsonObject need(Map<String, JsonObject> items, String id, String what) {
        JsonObject o = items.get(id);
        if (o == null) throw new ApiError(404, what + "NotFound", "no " + what + " " + id);
        return o;
    }

    private static JsonObject child(JsonObject parent, String key, String id) {
        JsonArray a = parent.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) if (id.equals(str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        throw new ApiError(404, "NotFound", "no " + key + " item " + id);
    }

    private Collection<JsonObject> collection(String key) {
        return switch (key) {
            case "channels" -> cat.channels.values();
            case "movies" -> cat.movies.values();
            case "radioChannels" -> cat.radios.values();
            default -> cat.shows.values();
        };
    }

    private JsonElement withBase(JsonElement e) {
        return JsonParser.parseString(e.toString().replace("{base}", base));
    }

    private Object config(Req r) {
        JsonObject blocked = cat.settings.getAsJsonObject("blockedCallers");
        if (blockEveryone || (blocked != null && (strings(blocked, "udid").contains(String.valueOf(r.q("udid")))
                || strings(blocked, "mac").contains(String.valueOf(r.q("mac")).toLowerCase(Locale.ROOT))))) {
            throw new ApiError(451, "Geoblocked", "The service is not available where you are.");
        }
        return withBase(cat.data.get("config"));
    }

    /** A movie, show, channel or radio list for the specs in the path, filtered, sorted and paged. */
    private Object list(Collection<JsonObject> items, Req r, String defaultSort, String contentType) {
        Map<String, String> q = new HashMap<>(r.query);
        if (q.get("sort") == null && defaultSort != null) q.put("sort", defaultSort);
        JsonArray out = new JsonArray();
        boolean expand = !"TV_SHOW".equals(contentType) || "true".equals(r.q("expand"));
        for (JsonObject item : Catalog.query(Catalog.inSpecs(items, r.g("spec")), q)) out.add(title(item, contentType, expand));
        return out;
    }

    private JsonObject title(JsonObject item, String contentType, boolean withSeasons) {
        JsonObject o = view(item);
        o.addProperty("contentType", contentType);
        Catalog.fillTrailers(base, o);
        if (o.has("seasons")) {
            if (!withSeasons) o.remove("seasons");
            else {
                JsonArray seasons = new JsonArray();
                for (JsonElement s : item.getAsJsonArray("seasons")) seasons.add(season(item, s.getAsJsonObject(), true));
                o.add("seasons", seasons);
            }
        }
        return o;
    }

    /** Seasons and episodes carry their show's pictures, ratings and dictionary ids. */
    private JsonObject inherit(JsonObject show, JsonObject part) {
        JsonObject o = part.deepCopy();
        for (String k : new String[]{"posters", "backgrounds", "pgRating", "mpaaRating", "genres", "categories", "countries", "languages"}) {
            if (!o.has(k) && show.has(k)) o.add(k, show.get(k).deepCopy());
        }
        o.addProperty("type", "TV_SHOW");
        o.addProperty("contentType", "TV_SHOW");
        return o;
    }

    private JsonObject season(JsonObject show, JsonObject season, boolean withEpisodes) {
        JsonObject o = inherit(show, season);
        o.remove("episodes");
        if (withEpisodes) {
            JsonArray eps = new JsonArray();
            for (JsonElement e : season.getAsJsonArray("episodes")) eps.add(episode(show, season, e.getAsJsonObject()));
            o.add("episodes", eps);
        }
        return o;
    }

    private JsonObject episode(JsonObject show, JsonObject season, JsonObject episode) {
        JsonObject o = inherit(show, episode);
        o.addProperty("tvShowId", str(show, "_id"));
        o.addProperty("seasonId", str(season, "_id"));
        return o;
    }

    private Object related(Map<String, JsonObject> items, Req r, String contentType) {
        JsonObject of = need(items, r.g("id"), contentType.equals("MOVIE") ? "Movie" : "TvShow");
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject item : Catalog.inSpecs(items.values(), r.g("spec"))) {
            Set<String> genres = strings(item, "genres");
            genres.retainAll(strings(of, "genres"));
            if (item != of && !genres.isEmpty()) candidates.add(item);
        }
        Map<String, String> q = new HashMap<>();
        for (String k : new String[]{"limit", "skip", "pgRating"}) if (r.q(k) != null) q.put(k, r.q(k));
        q.put("sort", "-rating");
        JsonArray out = new JsonArray();
        for (JsonObject item : Catalog.query(candidates, q)) out.add(title(item, contentType, false));
        return out;
    }

    /** [from, to, overlap] for a date (yyyy-MM-dd) and timezoneOffset (minutes), or start/end. */
    private static long[] range(Req r) {
        long from, to;
        String day = blankToNull(r.q("date"));
        if (day != null) {
            long offset = r.q("timezoneOffset") == null ? 0 : Long.parseLong(r.q("timezoneOffset").trim());
            from = LocalDate.parse(day).toEpochDay() * DAY - offset * 60_000L;  // local midnight in UTC
            to = from + DAY;
        } else if (blankToNull(r.q("start")) != null || blankToNull(r.q("end")) != null) {
            from = blankToNull(r.q("start")) != null ? Catalog.time(r.q("start")) : Catalog.time(r.q("end")) - DAY;
            to = blankToNull(r.q("end")) != null ? Catalog.time(r.q("end")) : from + DAY;
        } else {
            from = Math.floorDiv(now(), DAY) * DAY;
            to = from + DAY;
        }
        return new long[]{from, to, "true".equals(r.q("includeStop")) ? 1 : 0};
    }

    private Object programsBySpec(Req r) {
        long[] range = range(r);
        JsonObject out = new JsonObject();
        for (JsonObject ch : Catalog.inSpecs(cat.channels.values(), r.g("spec"))) {
            out.add(str(ch, "_id"), array(cat.programs(ch, range[0], range[1], range[2] == 1, now())));
        }
        return out;
    }

    private Object catchupWindows(Req r) {
        JsonObject out = new JsonObject();
        for (String spec : Catalog.split(r.g("spec"))) {
            JsonObject s = cat.specs.get(spec);
            if (s == null || !"CATCHUP_TV".equals(str(s, "serviceType"))) continue;
            long window = s.get("window").getAsLong();
            for (JsonObject ch : Catalog.inSpecs(cat.channels.values(), spec)) {
                String id = str(ch, "_id");
                if (!out.has(id) || out.getAsJsonObject(id).get("window").getAsLong() < window) out.add(id, obj("window", window));
            }
        }
        return out;
    }

    private Object promos(Req r) {
        Set<String> specs = Catalog.split(r.g("spec")), types = Catalog.split(r.q("contentType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cat.list("promos")) {
            JsonObject p = e.getAsJsonObject();
            Set<String> ps = strings(p, "specs"), pt = strings(p, "contentType"), devices = strings(p, "deviceTypes");
            ps.retainAll(specs);
            pt.retainAll(types);
            if (p.has("specs") && ps.isEmpty()) continue;
            if (!types.isEmpty() && pt.isEmpty()) continue;
            if (!devices.isEmpty() && !devices.contains(String.valueOf(r.q("deviceType")))) continue;
            out.add(withBase(view(p)).getAsJsonObject());
        }
        Catalog.sort(out, "order");
        return array(out);
    }

    private Object cities(Req r) {
        String wanted = r.g("country");
        String code = wanted;
        for (JsonElement e : cat.list("countries")) {
            JsonObject c = e.getAsJsonObject();
            for (String k : new String[]{"_id", "alpha2", "alpha3", "name", "commonName"}) {
                if (wanted.equalsIgnoreCase(str(c, k))) code = str(c, "_id");
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cat.list("cities")) if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "country"))) out.add(e.getAsJsonObject());
        Catalog.sort(out, r.q("sort") == null ? "name,region" : r.q("sort"));
        return array(out);
    }

    // ------------------------------------------------------------------ OTA

    private static byte[] apk(String pkg, String file) {
        return ("stand-in package " + pkg + " " + file + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private Object otaInfo(Req r) throws Exception {
        JsonArray versions = cat.data.getAsJsonObject("ota").getAsJsonArray(r.g("channel"));
        if (versions == null || versions.size() == 0) throw new ApiError(404, "ChannelNotFound", "no OTA channel " + r.g("channel"));
        JsonObject newest = null;
        for (JsonElement e : versions) {
            if (newest == null || e.getAsJsonObject().get("versionCode").getAsLong() > newest.get("versionCode").getAsLong()) newest = e.getAsJsonObject();
        }
        JsonObject o = newest.deepCopy();
        String file = r.g("pkg") + "-" + str(o, "versionName") + ".apk";
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk(r.g("pkg"), file))) md5.append(String.format("%02x", b));
        o.addProperty("file", file);
        o.addProperty("url", base + "ota/app/android/" + r.g("channel") + "/" + r.g("pkg") + "/" + file);
        o.addProperty("md5", md5.toString());
        o.addProperty("hash", md5.toString());
        o.addProperty("forced", o.has("isForced") && o.get("isForced").getAsBoolean());
        // Without a signature in the data, the package counts as signed like the caller's ("s").
        if (!o.has("signature")) o.addProperty("signature", r.q("s"));
        return o;
    }
}
