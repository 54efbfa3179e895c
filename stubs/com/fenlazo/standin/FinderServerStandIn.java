package com.fenlazo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Finder JSON API server, for runs and tests on this machine. It listens on
 * localhost (a setting, FORCE_SERVER_URL, points the app at it) and answers the calls of
 * finderApiJson.svc: form fields service, method, content (the JSON array of the arguments) and v.
 * Its state is in memory: accounts added with addAccount (each with the CNI feature, its children's
 * lines, with their names, requested for it); auth.auth checks the phone number and password it is
 * sent and opens a session; account.getAccountData (with the billing cycle under way: the calendar
 * month), account.getAssets (the children's lines, the app not yet on their phones) and
 * subscription.getSubscription (the children and the parent) answer for the
 * session's account, as do the account's view properties (get, put) and, for one of its children,
 * its picture (the stock one), lock windows, contacts, apps and their use (none yet);
 * stats.logCrash takes the app's error report. A wrong password, an unknown
 * session or an unknown call is answered as the real server does, with
 * {"error":{"cause":"<exception class>","message":...}}. endSessions ends every open session, as
 * their expiry does. Every request is kept in requests() for tests.
 */
public class FinderServerStandIn {
    private static final String EXC = "com.cydalix.finder.core.v4.api.exception.";

    /** One account: its number, password, id and the numbers and names of its children's lines, with their asset ids. */
    public static class Account {
        public final String mdn;
        public final String password;
        public final long id;
        public final List<String> childMdns;
        public final List<String> childNames;
        public final List<Long> childIds = new ArrayList<>();
        /** The app's view properties (terms accepted, tour seen), by key. */
        public final Map<String, String> viewProperties = new HashMap<>();

        Account(String mdn, String password, long id, List<String> childMdns, List<String> childNames) {
            this.mdn = mdn;
            this.password = password;
            this.id = id;
            this.childMdns = childMdns;
            this.childNames = childNames;
        }
    }

    /** A request the server got. */
    public static class Request {
        public final String service;
        public final String method;
        public final JsonArray args;

        Request(String service, String method, JsonArray args) {
            this.service = service;
            this.method = method;
            this.args = args;
        }
    }

    private final HttpServer server;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private long nextId = 1000;

    public FinderServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/finderApiJson.svc", this::handle);
        server.start();
    }

    /** The base URL to give the app (FORCE_SERVER_URL). */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public synchronized Account addAccount(String mdn, String password, List<String> childMdns, List<String> childNames) {
        Account a = new Account(mdn, password, nextId++, childMdns, childNames);
        for (int i = 0; i < childMdns.size(); i++) {
            a.childIds.add(nextId++);
        }
        accounts.put(mdn, a);
        return a;
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** Ends every open session, as the server does when sessions expire. */
    public synchronized void endSessions() {
        sessions.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String service = form.get("service");
        String method = form.get("method");
        JsonArray args = form.get("content") != null
                ? JsonParser.parseString(form.get("content")).getAsJsonArray() : new JsonArray();
        String reply;
        synchronized (this) {
            requests.add(new Request(service, method, args));
            reply = answer(service + "." + method, args);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String call, JsonArray args) {
        switch (call) {
            case "auth.auth":
                return auth(args.get(0));
            case "auth.endAuthSession":
                sessions.remove(token(args.get(0)));
                return "null";
            default:
                Account a = sessions.get(token(args.get(0)));
                return a == null ? error("AuthorizationException$InvalidToken", "unknown session") : answer(call, args, a);
        }
    }

    /** A call on an open session of the account. */
    private String answer(String call, JsonArray args, Account a) {
        switch (call) {
            case "account.getAccountData":
                return accountData(a);
            case "account.getAssets":
                return assets(a);
            case "subscription.getSubscription":
                return subscription(a);
            case "account.getViewProperty":
                return new Gson().toJson(a.viewProperties.get(args.get(1).getAsString()));
            case "account.putViewProperty":
                a.viewProperties.put(args.get(1).getAsString(), args.get(2).getAsString());
                return "null";
            case "stats.logCrash":
                return "null";
            // a child's picture (the stock one until the parent sets one), lock windows, contacts, apps and
            // their use: none yet, the app not being on the child's phone
            case "image.getAssetImageInfo":
            case "activityWindow.getActivityWindowsForAsset":
            case "contacts.getContacts":
            case "phoneApp.getApplications":
            case "insight.getInsight":
                if (!a.childIds.contains(args.get(1).getAsLong())) {
                    return error("OperationException$NoSuchAsset", "no asset " + args.get(1) + " in the account");
                }
                if (call.equals("insight.getInsight")) {
                    JsonObject insight = new JsonObject();
                    insight.add("descriptor", args.get(2));
                    insight.add("data", new JsonArray());
                    return insight.toString();
                }
                return call.equals("image.getAssetImageInfo") ? "{\"stockImageId\":0}" : "[]";
            default:
                return error("ServiceException", "not answered by the stand-in: " + call);
        }
    }

    private String auth(JsonElement container) {
        JsonObject c = container.getAsJsonObject();
        JsonObject cred = c.has("phoneNumberPassword") ? c.getAsJsonObject("phoneNumberPassword") : null;
        if (cred == null) {
            return error("AuthenticationException$BadCredentials", "credential type not supported");
        }
        String mdn = cred.getAsJsonObject("descriptor").get("value").getAsString();
        String password = cred.has("password") ? cred.get("password").getAsString() : null;
        Account a = accounts.get(mdn);
        if (a == null) {
            return error("AuthenticationException$NoSuchAccount", "no account for " + mdn);
        }
        if (!a.password.equals(password)) {
            return error("AuthenticationException$BadCredentials", "wrong password");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, a);
        JsonObject result = new JsonObject();
        JsonObject t = new JsonObject();
        t.addProperty("sessionId", token);
        result.add("token", t);
        result.addProperty("authSessionType", "STANDARD");
        return result.toString();
    }

    private String accountData(Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("id", a.id);
        d.addProperty("name", "Account " + a.mdn);
        d.addProperty("accountMdn", a.mdn);
        d.addProperty("timezone", "America/New_York");
        // the account has the family controls (CNI) feature it was added for
        JsonObject features = new JsonObject();
        features.addProperty("CNI", "REQUESTED_ACTIVE");
        d.add("features", features);
        // its billing cycle: the calendar month under way, in its time zone (dates in milliseconds)
        ZonedDateTime start = ZonedDateTime.now(ZoneId.of("America/New_York")).truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1);
        JsonObject cycle = new JsonObject();
        cycle.addProperty("startDate", start.toInstant().toEpochMilli());
        cycle.addProperty("endDate", start.plusMonths(1).toInstant().toEpochMilli());
        d.add("billingCycle", cycle);
        return d.toString();
    }

    /** The children's lines: the CNI feature requested for each, the app not yet installed on its phone. */
    private String assets(Account a) {
        JsonArray assets = new JsonArray();
        for (int i = 0; i < a.childMdns.size(); i++) {
            JsonObject sparkle = new JsonObject();
            sparkle.addProperty("providerType", "SPARKLE");
            sparkle.addProperty("status", false);
            sparkle.add("unavailableReasons", strings("DEVICE_CLIENT_NOT_INSTALLED"));
            JsonObject lockOnDemand = new JsonObject();
            lockOnDemand.addProperty("capabilityType", "LOCK_ON_DEMAND");
            lockOnDemand.add("providerStatuses", new JsonArray());
            lockOnDemand.getAsJsonArray("providerStatuses").add(sparkle);
            JsonObject cni = new JsonObject();
            cni.addProperty("status", "REQUESTED_ACTIVE");
            cni.add("unavailableReasons", new JsonArray());
            cni.add("modernCapabilities", new JsonArray());
            cni.getAsJsonArray("modernCapabilities").add(lockOnDemand);
            JsonObject asset = new JsonObject();
            asset.addProperty("id", a.childIds.get(i));
            asset.addProperty("name", a.childNames.get(i));
            asset.addProperty("mdn", a.childMdns.get(i));
            asset.add("features", new JsonObject());
            asset.getAsJsonObject("features").add("CNI", cni);
            assets.add(asset);
        }
        return assets.toString();
    }

    /** The family's lines: each child's, in the child role, then the parent's. */
    private String subscription(Account a) {
        JsonArray members = new JsonArray();
        for (int i = 0; i < a.childMdns.size(); i++) {
            members.add(member(a.childMdns.get(i), a.childNames.get(i), "CHILD"));
        }
        members.add(member(a.mdn, "", "PRIMARY_PARENT"));
        JsonObject sub = new JsonObject();
        sub.add("familyMembers", members);
        return sub.toString();
    }

    private static JsonObject member(String mdn, String name, String role) {
        JsonObject m = new JsonObject();
        m.addProperty("mdn", mdn);
        m.addProperty("name", name);
        m.add("currentRoles", strings(role));
        m.add("potentialRoles", strings(role));
        return m;
    }

    private static JsonArray strings(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private static String token(JsonElement tokenArg) {
        return tokenArg != null && tokenArg.isJsonObject() && tokenArg.getAsJsonObject().has("sessionId")
                ? tokenArg.getAsJsonObject().get("sessionId").getAsString() : null;
    }

    private static String error(String exception, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("cause", EXC + exception);
        e.addProperty("message", message);
        JsonObject r = new JsonObject();
        r.add("error", e);
        return new Gson().toJson(r);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
