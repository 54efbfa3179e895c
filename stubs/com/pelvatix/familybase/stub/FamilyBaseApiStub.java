package com.pelvatix.familybase.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the familybase app's sign-in service and API gateway, which can't be had. It listens
 * on localhost, keeps its state in memory and answers from what it is sent:
 * <ul>
 * <li>OAuth authorization code with PKCE: {@code GET/POST /oauth2/authorize} checks the account it
 * holds and redirects with a code bound to the code challenge; the token endpoint
 * ({@code /frisco/frisco-iam-device-auth/v1/user/auth/token}) exchanges the code with its verifier,
 * and refresh tokens for new tokens;</li>
 * <li>child-device sign-in ({@code /frisco/frisco-iam-device-auth/v2/deviceauth/auth/token}): a
 * one-time code for the account's e-mail, then the code with the parent's pin for tokens; a
 * device's refresh token (sent as "code") for new tokens;</li>
 * <li>the family, for a signed-in caller (an id token it issued, in "Authorization"): the dashboard
 * feed ({@code GET /vsf/dashboard/v1/feed}), profile updates ({@code PUT /vsf/profile/v1/profiles/ID},
 * non-null fields of the body are stored) and the account's lines that no profile uses
 * ({@code GET /vsf/profile/v1/eligible-devices}).</li>
 * </ul>
 * Every request is recorded in {@link #requests()}. Point the app at it with the setting
 * {@code familybase.api.url} / {@code familybase.auth.url} ({@link #url()}).
 */
public final class FamilyBaseApiStub {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String username;
    private final String password;
    private final String pin;
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();        // code -> {challenge, clientId, redirect}
    private final Map<String, Boolean> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();           // one-time code -> e-mail
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Boolean> idTokens = new ConcurrentHashMap<>();
    private final Map<Integer, Map<String, Object>> profiles = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Map<String, Object>> lines = Collections.synchronizedList(new ArrayList<>());

    /** The port that the app's default settings point at (a run with those settings starts the stand-in there). */
    public static final int DEFAULT_PORT = 8765;

    /**
     * A stand-in on {@code port} (0: any free port) holding one account: its user id, password and
     * the parent's pin for child devices.
     */
    public FamilyBaseApiStub(String username, String password, String pin, int port) throws IOException {
        this.username = username;
        this.password = password;
        this.pin = pin;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** "METHOD path?query" of each request, in arrival order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    /** Lets another part's stand-in answer the paths under {@code pathPrefix} on this server. */
    public void addContext(String pathPrefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(pathPrefix, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            Map<String, String> params = parse(query);
            String body = readBody(exchange);
            params.putAll(parse(body));
            switch (path) {
                case "/oauth2/authorize":
                    authorize(exchange, params);
                    break;
                case "/frisco/frisco-iam-device-auth/v1/user/auth/token":
                    userToken(exchange, params);
                    break;
                case "/frisco/frisco-iam-device-auth/v2/deviceauth/auth/token":
                    deviceToken(exchange, params);
                    break;
                default:
                    family(exchange, path, body);
            }
        } finally {
            exchange.close();
        }
    }

    /** Whether an "Authorization" header carries an id token this stand-in issued (with or without "Bearer "). */
    public boolean signedIn(String authorization) {
        return authorization != null && idTokens.containsKey(authorization.replaceFirst("^Bearer ", ""));
    }

    /** Adds a family profile (as the gateway lists it: profileId, profileName, profileRole, devices...). */
    public void addProfile(Map<String, Object> profile) {
        profiles.put(((Number) profile.get("profileId")).intValue(), new LinkedHashMap<>(profile));
    }

    /** Adds a line (device) of the account: deviceId, mdn, deviceType. */
    public void addLine(Map<String, Object> line) {
        lines.add(new LinkedHashMap<>(line));
    }

    /** The stored profile with this id (a copy), or null. */
    public Map<String, Object> profile(int profileId) {
        Map<String, Object> p = profiles.get(profileId);
        return p == null ? null : new LinkedHashMap<>(p);
    }

    @SuppressWarnings("unchecked")
    private void family(HttpExchange exchange, String path, String requestBody) throws IOException {
        if (!signedIn(exchange.getRequestHeaders().getFirst("Authorization"))) {
            error(exchange, 401, "not signed in");
            return;
        }
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && path.equals("/vsf/dashboard/v1/feed")) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("accountId", 1);
            synchronized (profiles) {
                body.put("profiles", new ArrayList<>(profiles.values()));
            }
            send(exchange, 200, "application/json", gson.toJson(body));
        } else if ("GET".equals(method) && path.equals("/vsf/profile/v1/eligible-devices")) {
            List<Map<String, Object>> free = new ArrayList<>();
            synchronized (lines) {
                for (Map<String, Object> line : lines) {
                    if (!lineInUse(line.get("mdn"))) free.add(line);
                }
            }
            send(exchange, 200, "application/json", gson.toJson(Collections.singletonMap("devices", free)));
        } else if ("PUT".equals(method) && path.startsWith("/vsf/profile/v1/profiles/")) {
            Map<String, Object> profile;
            try {
                profile = profiles.get(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
            } catch (NumberFormatException e) {
                profile = null;
            }
            if (profile == null) {
                error(exchange, 404, "no such profile");
                return;
            }
            Map<String, Object> changes = gson.fromJson(requestBody, Map.class);
            if (changes != null) {
                for (Map.Entry<String, Object> e : changes.entrySet()) {
                    if (e.getValue() != null) profile.put(e.getKey(), e.getValue());
                }
            }
            send(exchange, 200, "application/json", gson.toJson(changes));
        } else {
            error(exchange, 404, "no such resource: " + path);
        }
    }

    @SuppressWarnings("unchecked")
    private boolean lineInUse(Object mdn) {
        synchronized (profiles) {
            for (Map<String, Object> p : profiles.values()) {
                Object devices = p.get("devices");
                if (devices instanceof List) {
                    for (Object d : (List<Object>) devices) {
                        if (d instanceof Map && mdn != null && mdn.equals(((Map<String, Object>) d).get("mdn"))) return true;
                    }
                }
            }
        }
        return false;
    }

    private void authorize(HttpExchange exchange, Map<String, String> p) throws IOException {
        String redirect = p.get("redirect_uri");
        if (redirect == null || p.get("code_challenge") == null || !"S256".equals(p.get("code_challenge_method"))) {
            error(exchange, 400, "redirect_uri, code_challenge and code_challenge_method=S256 are required");
            return;
        }
        if (!p.containsKey("username")) {
            String form = "<html><body><form method=\"post\">"
                    + "<input name=\"username\"/><input name=\"password\" type=\"password\"/>"
                    + "<button type=\"submit\">Sign in</button></form></body></html>";
            send(exchange, 200, "text/html", form);
            return;
        }
        String location;
        if (username.equals(p.get("username")) && password.equals(p.get("password"))) {
            String code = token();
            codes.put(code, new String[]{p.get("code_challenge"), p.get("client_id"), redirect});
            location = redirect + "?code=" + code;
        } else {
            location = redirect + "?error=access_denied&error_description=" + enc("invalid credentials");
        }
        if (p.get("state") != null) location += "&state=" + enc(p.get("state"));
        exchange.getResponseHeaders().add("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    private void userToken(HttpExchange exchange, Map<String, String> p) throws IOException {
        String grant = p.get("grant_type");
        if ("authorization_code".equals(grant)) {
            String[] issued = codes.remove(String.valueOf(p.get("code")));
            if (issued == null || !issued[1].equals(p.get("client_id")) || !issued[2].equals(p.get("redirect_uri"))
                    || p.get("code_verifier") == null || !issued[0].equals(s256(p.get("code_verifier")))) {
                error(exchange, 400, "invalid_grant");
                return;
            }
            sendTokens(exchange, tokens("online"), tokens("offline"));
        } else if ("refresh_token".equals(grant)) {
            if (p.get("refresh_token") == null || refreshTokens.remove(p.get("refresh_token")) == null) {
                error(exchange, 401, "invalid refresh token");
                return;
            }
            String type = p.get("frisco_token_type") == null ? "online" : p.get("frisco_token_type");
            sendTokens(exchange, tokens(type));
        } else {
            error(exchange, 400, "unsupported grant_type");
        }
    }

    private void deviceToken(HttpExchange exchange, Map<String, String> p) throws IOException {
        if ("refresh_token".equals(p.get("grant_type"))) {
            // a child device's refresh: the refresh token comes as "code"
            if (p.get("code") == null || refreshTokens.remove(p.get("code")) == null) {
                error(exchange, 401, "invalid refresh token");
                return;
            }
            sendTokens(exchange, tokens(p.get("frisco_token_type") == null ? "online" : p.get("frisco_token_type")));
        } else if (p.get("mdn") != null) {
            if (!username.equalsIgnoreCase(String.valueOf(p.get("email")))) {
                error(exchange, 404, "no account for this e-mail");
                return;
            }
            String otp = String.format("%06d", random.nextInt(1_000_000));
            otps.put(otp, p.get("email"));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("mdn", p.get("mdn"));
            body.put("statusCode", 200);
            send(exchange, 200, "application/json", gson.toJson(body));
        } else {
            String email = otps.get(String.valueOf(p.get("code")));
            if (email == null || !email.equalsIgnoreCase(String.valueOf(p.get("email"))) || !pin.equals(p.get("pin"))) {
                error(exchange, 401, "invalid code or pin");
                return;
            }
            otps.remove(p.get("code"));
            sendTokens(exchange, tokens("online"));
        }
    }

    /** The one-time codes sent so far (what would reach the account holder's e-mail). */
    public List<String> sentOneTimeCodes() {
        return new ArrayList<>(otps.keySet());
    }

    private Map<String, Object> tokens(String type) {
        Map<String, Object> t = new LinkedHashMap<>();
        String refresh = token();
        refreshTokens.put(refresh, Boolean.TRUE);
        String id = token();
        idTokens.put(id, Boolean.TRUE);
        t.put("id_token", id);
        t.put("access_token", token());
        t.put("refresh_token", refresh);
        t.put("expires_in", "offline".equals(type) ? 86400 : 3600);
        t.put("token_type", "Bearer");
        t.put("frisco_token_type", type);
        return t;
    }

    @SafeVarargs
    private final void sendTokens(HttpExchange exchange, Map<String, Object>... tokens) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        Collections.addAll(list, tokens);
        body.put("tokens", list);
        send(exchange, 200, "application/json", gson.toJson(body));
    }

    private void error(HttpExchange exchange, int status, String message) throws IOException {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", status);
        e.put("message", message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errors", Collections.singletonList(e));
        send(exchange, status, "application/json", gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty() || encoded.startsWith("{")) return out;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
