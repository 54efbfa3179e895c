package com.fenlazo.ring.gatewaystub;

import com.fenlazo.ring.pubnubstub.PubNubStandIn;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Ring app's REST gateway, which can't be had. A small HTTP server on localhost
 * that keeps its state in memory ({@link GatewayState}) and answers the Retrofit interfaces of
 * com.fenlazo.ring.gateway.api from what it is sent. Each API group registers its endpoints from
 * its own file (AuthEndpoints, TokensEndpoints, ...), so more groups can be added beside them.
 * {@link #useForApp()} points the app's Environments setting (ring.gateway.url) at it.
 */
public final class GatewayStandIn {
    private static PubNubStandIn pubNub;

    /** One endpoint: answers an exchange whose path matched, with the path's {name} parts. */
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** One request as an endpoint sees it, and the means to answer it. */
    public static final class Call {
        public final HttpExchange exchange;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final String body;
        public final GatewayState state;

        Call(HttpExchange exchange, Map<String, String> pathParams, String body, GatewayState state) {
            this.exchange = exchange;
            this.pathParams = pathParams;
            this.query = parseQuery(exchange.getRequestURI());
            this.body = body;
            this.state = state;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        public JsonObject json() {
            JsonObject object = body == null || body.isEmpty() ? null : GSON.fromJson(body, JsonObject.class);
            return object != null ? object : new JsonObject();
        }

        /** The user whose raw access token is in the Authorization header, or null. */
        public GatewayState.Account account() {
            return state.accountForAccessToken(header("Authorization"));
        }

        /** Answers 401 and returns null when the call carries no valid access token. */
        public GatewayState.Account requireAccount() throws IOException {
            GatewayState.Account account = account();
            if (account == null) {
                respond(401, null);
            }
            return account;
        }

        public void respond(int code, Object answer) throws IOException {
            byte[] bytes = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        }
    }

    public static final Gson GSON = new Gson();

    public final GatewayState state = new GatewayState();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private HttpServer server;

    public GatewayStandIn() {
        AuthEndpoints.register(this);
        TokensEndpoints.register(this);
        MeEndpoints.register(this);
        OverviewEndpoints.register(this);
        UpgradeConfigEndpoints.register(this);
        ProhibitedCountryEndpoints.register(this);
        TosEndpoints.register(this);
        SignupEndpoints.register(this);
        ActivityWindowsEndpoints.register(this);
        ScheduleCheckEndpoints.register(this);
        PlacesEndpoints.register(this);
        ContentFilterEndpoints.register(this);
        GroupsEndpoints.register(this);
        DevicesEndpoints.register(this);
        SubscriptionEndpoints.register(this);
        LimitsEndpoints.register(this);
        TimeRestrictionsEndpoints.register(this);
        PlaceSuggestionsEndpoints.register(this);
        PickMeUpEndpoints.register(this);
        ContactsEndpoints.register(this);
        UsageControlsContactsEndpoints.register(this);
        NotificationSettingsEndpoints.register(this);
        UserNotificationsEndpoints.register(this);
        PhoneActivityEndpoints.register(this);
        PhoneActivityEventsEndpoints.register(this);
        DnsSummaryEndpoints.register(this);
        UsersEndpoints.register(this);
        LastKnownsEndpoints.register(this);
        ScreenTimeEndpoints.register(this);
        HistoryEndpoints.register(this);
        FoldersEndpoints.register(this);
        ContactSyncEndpoints.register(this);
        LocateEndpoints.register(this);
        GroupMembersEndpoints.register(this);
        GeofenceEventsEndpoints.register(this);
        MapQuestEndpoints.register(this);
        FeedbackEndpoints.register(this);
        CategoryIconEndpoints.register(this);
        GeofenceAnomalyEndpoints.register(this);
    }

    /** Adds an endpoint; pattern is the path after the host, e.g. "v1/tos/{identifier}". */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, "/" + pattern, handler));
    }

    /**
     * Listens on localhost at a free port. Its sockets send without delay (read once, by the JVM's first
     * HttpServer): a response's headers and body go out as two writes, and the body was otherwise held back
     * until the client acknowledged the headers, which on this host it at times never did.
     */
    public GatewayStandIn start() throws IOException {
        System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Points the app's gateway setting at this server, and its PubNub origin, unless a test set one, at a PubNub
     * stand-in (one a process), so that the started app reaches no outside host.
     */
    public GatewayStandIn useForApp() {
        System.setProperty("ring.gateway.url", url());
        System.setProperty("ring.mapquest.url", url());
        System.setProperty("avast.feedback.url", url());
        if (System.getProperty(PubNubStandIn.PROPERTY_ORIGIN) == null) {
            try {
                pubNub = new PubNubStandIn().start().useForApp();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this;
    }

    /** "METHOD path" of every call received, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        synchronized (this) {
            received.add(method + " " + path);
        }
        String body = readBody(exchange.getRequestBody());
        String[] parts = path.split("/");
        try {
            for (Route route : routes) {
                Map<String, String> params = route.match(method, parts);
                if (params != null) {
                    synchronized (state) {
                        route.handler.handle(new Call(exchange, params, body, state));
                    }
                    return;
                }
            }
            new Call(exchange, new HashMap<>(), body, state).respond(404, null);
        } catch (RuntimeException e) {
            new Call(exchange, new HashMap<>(), body, state).respond(400, null);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseQuery(URI uri) {
        Map<String, String> query = new HashMap<>();
        String raw = uri.getQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }
}
