package com.pelvatix.familybase.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the familybase API gateway's parental-control, schedule, pause, report-settings,
 * tamper and notification endpoints, which can't be had. It answers on the same localhost server as
 * {@link FamilyBaseApiStub}, for a caller signed in there (an id token that stand-in issued, in
 * "Authorization"), keeps every profile's state in memory and answers from it:
 * <ul>
 * <li>content filter: the categories of a profile start from an age-based catalogue it holds
 * ({@code GET /vsf/parental-control/v1/categories}); posted categories replace the profile's
 * ({@code POST /frisco/parental-control/v1/categories}); subcategory details; websites;</li>
 * <li>objectionable-content report settings per profile;</li>
 * <li>time-restriction schedules (at most 9 custom ones per profile);</li>
 * <li>pausing the internet of a profile's devices (the devices the family's profile holds);</li>
 * <li>explicit tamper reports (VPN and screen time);</li>
 * <li>screen-time insights, summed from the app usage the child's device reports
 * ({@link #recordUsage});</li>
 * <li>the parent's notifications, which the backend raises through {@link #raiseNotification}.</li>
 * </ul>
 * Every request is recorded in {@link #requests()} with its body in {@link #bodies()}.
 */
public final class ParentalControlApiStub {
    private static final int MAX_CUSTOM_SCHEDULES = 9;

    private final FamilyBaseApiStub server;
    private final Gson gson = new Gson();
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<String, JsonArray> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> websites = new LinkedHashMap<>();
    private final Map<String, Boolean> objectionableAlerts = new LinkedHashMap<>();
    private final Map<String, JsonArray> schedules = new LinkedHashMap<>();
    private final Map<String, Map<Integer, String>> pauseStatus = new LinkedHashMap<>();
    private final Map<String, Boolean> tamper = new LinkedHashMap<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Map<String, Map<String, Map<String, Integer>>> usage = new LinkedHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<>());

    /** Serves these endpoints on {@code server}, for the callers signed in there. */
    public ParentalControlApiStub(FamilyBaseApiStub server) {
        this.server = server;
        for (String root : new String[]{"/vsf/parental-control/", "/frisco/parental-control/", "/vsf/commsplatform/"}) {
            server.addContext(root, this::handle);
        }
    }

    /** "METHOD path?query" of each request, in arrival order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The body of each request, in arrival order ("" when it had none). */
    public List<String> bodies() {
        return new ArrayList<>(bodies);
    }

    /** The pause status of a device of the family's profile ("UNPAUSED" unless paused), or null when it has no such device. */
    public synchronized String deviceStatus(int profileId, int deviceId) {
        Map<Integer, String> profileDevices = devicesOf(String.valueOf(profileId));
        return profileDevices == null ? null : profileDevices.get(deviceId);
    }

    /** The devices of the family's profile with their pause status; null when the family has no such profile. */
    @SuppressWarnings("unchecked")
    private Map<Integer, String> devicesOf(String profileId) {
        Map<String, Object> profile;
        try {
            profile = server.profile(Integer.parseInt(profileId));
        } catch (NumberFormatException e) {
            profile = null;
        }
        if (profile == null) return null;
        Map<Integer, String> status = pauseStatus.getOrDefault(profileId, Collections.emptyMap());
        Map<Integer, String> out = new LinkedHashMap<>();
        if (profile.get("devices") instanceof List) {
            for (Object d : (List<Object>) profile.get("devices")) {
                Object id = d instanceof Map ? ((Map<String, Object>) d).get("deviceId") : null;
                if (id == null) continue;
                int deviceId = Integer.parseInt(String.valueOf(id).replaceFirst("\\.0$", ""));
                out.put(deviceId, status.getOrDefault(deviceId, "UNPAUSED"));
            }
        }
        return out;
    }

    /** The categories the profile has now, as JSON. */
    public synchronized String categoriesOf(int profileId) {
        JsonArray list = categories.get(String.valueOf(profileId));
        return list == null ? null : list.toString();
    }

    /** The last tamper state reported for a device ("vpn" or "screen-time"), or null. */
    public synchronized Boolean tamperState(String kind, String deviceIdentifier) {
        return tamper.get(kind + "/" + deviceIdentifier);
    }

    /** The child's device reports minutes of use of an app of a category today. */
    public synchronized void recordUsage(int profileId, String category, String app, int minutes) {
        usage.computeIfAbsent(String.valueOf(profileId), k -> new LinkedHashMap<>())
                .computeIfAbsent(category, k -> new LinkedHashMap<>())
                .merge(app, minutes, Integer::sum);
    }

    /** The backend raises a notification about a child; returns its transaction id. */
    public synchronized String raiseNotification(int profileId, String action, String title, String date) {
        String transactionId = "tx-" + ids.incrementAndGet();
        JsonObject pcData = new JsonObject();
        pcData.addProperty("fea", "pc");
        pcData.addProperty("action", action);
        JsonObject payload = new JsonObject();
        payload.add("pcData", pcData);
        JsonObject n = new JsonObject();
        n.addProperty("transactionId", transactionId);
        n.addProperty("tpid", profileId);
        n.addProperty("title", title);
        n.addProperty("date", date);
        n.addProperty("status", "NEW");
        n.addProperty("requestTimestamp", System.currentTimeMillis());
        n.add("payload", payload);
        notifications.add(n);
        return transactionId;
    }

    public synchronized String notificationStatus(String transactionId) {
        for (JsonObject n : notifications) {
            if (transactionId.equals(n.get("transactionId").getAsString())) return n.get("status").getAsString();
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = readBody(exchange);
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            bodies.add(body);
            if (!server.signedIn(exchange.getRequestHeaders().getFirst("Authorization"))) {
                error(exchange, 401, "not signed in");
                return;
            }
            Map<String, String> q = parse(query);
            JsonObject in = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            synchronized (this) {
                route(exchange, method, path, q, in);
            }
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> q, JsonObject in) throws IOException {
        if (path.equals("/vsf/parental-control/v1/categories") && method.equals("GET")) {
            JsonObject out = new JsonObject();
            out.add("categories", profileCategories(q.get("profile-id"), q.get("group-name")));
            ok(ex, out);
        } else if (path.equals("/frisco/parental-control/v1/categories") && method.equals("POST")) {
            JsonArray list = profileCategories(str(in, "profileId"), null);
            for (JsonElement posted : in.getAsJsonArray("categories")) {
                for (int i = 0; i < list.size(); i++) {
                    if (str(list.get(i).getAsJsonObject(), "id").equals(str(posted.getAsJsonObject(), "id"))) {
                        list.set(i, merge(list.get(i).getAsJsonObject(), posted.getAsJsonObject()));
                    }
                }
            }
            ok(ex, new JsonObject());
        } else if (path.equals("/frisco/parental-control/v1/subcategory")) {
            JsonObject found = findSubcategory(q.get("subcategory-id"));
            if (found == null) {
                error(ex, 404, "no such subcategory");
                return;
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("id", found.get("id").getAsInt());
            detail.addProperty("name", str(found, "name"));
            detail.addProperty("enabled", found.get("enabled").getAsBoolean());
            detail.addProperty("moreInfo", str(found, "moreInfo"));
            detail.addProperty("androidUrl", "");
            detail.addProperty("iosUrl", "");
            JsonObject out = new JsonObject();
            out.add("subcategory", detail);
            ok(ex, out);
        } else if (path.equals("/frisco/parental-control/v1/website")) {
            website(ex, method, q, in);
        } else if (path.startsWith("/vsf/commsplatform/v1/report-settings/")) {
            String profileId = path.substring(path.lastIndexOf('/') + 1);
            if (method.equals("POST")) {
                objectionableAlerts.put(profileId, in.getAsJsonObject("settings").get("objectionableAlerts").getAsBoolean());
            }
            JsonObject settings = new JsonObject();
            settings.addProperty("objectionableAlerts", objectionableAlerts.getOrDefault(profileId, true));
            JsonObject out = new JsonObject();
            out.add("settings", settings);
            ok(ex, out);
        } else if (path.equals("/vsf/parental-control/v1/schedules")) {
            schedule(ex, method, q, in);
        } else if (path.equals("/frisco/parental-control/v1/device/pause")) {
            pause(ex, method, q, in);
        } else if (path.startsWith("/vsf/parental-control/v1/tamper/")) {
            String kind = path.substring(path.lastIndexOf('/') + 1);
            tamper.put(kind + "/" + str(in.getAsJsonObject("notifyMember"), "deviceIdentifier"), in.get("tampered").getAsBoolean());
            ok(ex, new JsonObject());
        } else if (path.equals("/vsf/parental-control/v1/screen-time/insights")) {
            JsonArray profiles = new JsonArray();
            for (String profileId : String.valueOf(q.get("profile-ids")).split(",")) {
                JsonArray list = new JsonArray();
                int total = 0;
                for (Map.Entry<String, Map<String, Integer>> c : usage.getOrDefault(profileId, Collections.emptyMap()).entrySet()) {
                    JsonArray apps = new JsonArray();
                    int minutes = 0;
                    for (Map.Entry<String, Integer> a : c.getValue().entrySet()) {
                        JsonObject app = new JsonObject();
                        app.addProperty("name", a.getKey());
                        app.addProperty("totalTimeUsed", a.getValue());
                        apps.add(app);
                        minutes += a.getValue();
                    }
                    JsonObject category = new JsonObject();
                    category.addProperty("name", c.getKey());
                    category.addProperty("totalTimeUsed", minutes);
                    category.addProperty("totalApps", apps.size());
                    category.add("apps", apps);
                    list.add(category);
                    total += minutes;
                }
                JsonObject profile = new JsonObject();
                profile.addProperty("profileId", profileId);
                profile.addProperty("totalTime", total);
                profile.addProperty("lastUpdatedTime", java.time.Instant.now().toString());
                profile.add("categories", list);
                profiles.add(profile);
            }
            JsonObject out = new JsonObject();
            out.add("profiles", profiles);
            ok(ex, out);
        } else if (path.startsWith("/vsf/commsplatform/v1/")) {
            notification(ex, method, path, q, in);
        } else {
            error(ex, 404, "no such resource: " + path);
        }
    }

    /** The profile's categories, started from the catalogue for its age the first time. */
    private JsonArray profileCategories(String profileId, String age) {
        return categories.computeIfAbsent(String.valueOf(profileId), k -> catalogue(age));
    }

    /**
     * The catalogue: for a child under 13 social media and objectionable content start blocked, for a
     * teenager only objectionable content, for an adult nothing.
     */
    private JsonArray catalogue(String age) {
        int years = age == null || age.isEmpty() ? 18 : Integer.parseInt(age);
        JsonArray list = new JsonArray();
        list.add(category(1, "Social Media", years < 13, "Sites and apps for sharing with others.", "All", "Chat apps", "Photo sharing"));
        list.add(category(2, "Games", false, "Online games.", "All", "Multiplayer games"));
        list.add(category(3, "Objectionable", years < 18, "Adult, violent and hateful content.", "All", "Adult content", "Violence"));
        list.add(category(4, "More", false, "Other content.", "More", "Shopping"));
        return list;
    }

    private JsonObject category(int id, String name, boolean blocked, String info, String... subcategories) {
        JsonArray subs = new JsonArray();
        for (int i = 0; i < subcategories.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("id", id * 100 + i);
            s.addProperty("name", subcategories[i]);
            s.addProperty("enabled", blocked);
            s.addProperty("moreInfo", subcategories[i] + " of " + name);
            subs.add(s);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(id));
        c.addProperty("name", name);
        c.addProperty("moreInfo", info);
        c.add("subCategories", subs);
        return c;
    }

    private static JsonObject merge(JsonObject stored, JsonObject posted) {
        JsonObject out = stored.deepCopy();
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    private JsonObject findSubcategory(String id) {
        for (JsonArray list : categories.values()) {
            for (JsonElement c : list) {
                for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subCategories")) {
                    if (str(s.getAsJsonObject(), "id").equals(id)) return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private void website(HttpExchange ex, String method, Map<String, String> q, JsonObject in) throws IOException {
        String profileId = method.equals("POST") ? str(in, "profileId") : q.get("profileId");
        JsonObject lists = websites.computeIfAbsent(profileId, k -> {
            JsonObject o = new JsonObject();
            o.add("blocked", new JsonArray());
            o.add("trusted", new JsonArray());
            return o;
        });
        if (method.equals("POST")) {
            String status = str(in, "status").toLowerCase();
            if (!lists.has(status)) {
                error(ex, 400, "status must be blocked or trusted");
                return;
            }
            JsonObject site = new JsonObject();
            site.addProperty("profileDomainId", ids.incrementAndGet());
            site.addProperty("url", str(in, "url"));
            site.addProperty("createdDate", java.time.LocalDate.now().toString());
            lists.getAsJsonArray(status).add(site);
            JsonObject out = new JsonObject();
            out.addProperty("statusCode", 200);
            ok(ex, out);
        } else if (method.equals("DELETE")) {
            for (String status : new String[]{"blocked", "trusted"}) {
                JsonArray list = lists.getAsJsonArray(status);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (str(list.get(i).getAsJsonObject(), "profileDomainId").equals(q.get("profileDomainId"))) list.remove(i);
                }
            }
            ok(ex, new JsonObject());
        } else {
            JsonObject out = new JsonObject();
            out.add("websites", lists);
            ok(ex, out);
        }
    }

    private void schedule(HttpExchange ex, String method, Map<String, String> q, JsonObject in) throws IOException {
        if (method.equals("GET")) {
            JsonArray found = new JsonArray();
            int custom = 0;
            for (String profileId : String.valueOf(q.get("profile-ids")).split(",")) {
                for (JsonElement s : schedules.getOrDefault(profileId, new JsonArray())) {
                    found.add(s);
                    if ("cus".equals(str(s.getAsJsonObject(), "scheduleType"))) custom++;
                }
            }
            JsonObject out = new JsonObject();
            out.add("schedules", found);
            out.addProperty("statusCode", 200);
            out.addProperty("maxRemainingSchedulesCount", Math.max(0, MAX_CUSTOM_SCHEDULES - custom));
            ok(ex, out);
        } else if (method.equals("DELETE")) {
            JsonArray list = schedules.getOrDefault(q.get("profile-ids"), new JsonArray());
            for (int i = list.size() - 1; i >= 0; i--) {
                if (str(list.get(i).getAsJsonObject(), "scheduleId").equals(q.get("schedule-id"))) list.remove(i);
            }
            ok(ex, new JsonObject());
        } else {
            for (JsonElement e : in.getAsJsonArray("schedules")) {
                JsonObject s = e.getAsJsonObject();
                JsonArray list = schedules.computeIfAbsent(str(s, "profileId"), k -> new JsonArray());
                if (method.equals("PUT")) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (str(list.get(i).getAsJsonObject(), "scheduleId").equals(str(s, "scheduleId"))) list.remove(i);
                    }
                } else {
                    long custom = 0;
                    for (JsonElement old : list) if ("cus".equals(str(old.getAsJsonObject(), "scheduleType"))) custom++;
                    if ("cus".equals(str(s, "scheduleType")) && custom >= MAX_CUSTOM_SCHEDULES) {
                        error(ex, 409, "too many custom schedules");
                        return;
                    }
                    s.addProperty("scheduleId", "sch-" + ids.incrementAndGet());
                }
                list.add(s);
            }
            ok(ex, new JsonObject());
        }
    }

    private void pause(HttpExchange ex, String method, Map<String, String> q, JsonObject in) throws IOException {
        String profileId = method.equals("POST") ? str(in, "profileId") : q.get("profileId");
        Map<Integer, String> profileDevices = devicesOf(profileId);
        if (profileDevices == null || profileDevices.isEmpty()) {
            error(ex, 404, "no devices for profile " + profileId);
            return;
        }
        Map<Integer, String> status = pauseStatus.computeIfAbsent(profileId, k -> new LinkedHashMap<>());
        if (method.equals("POST")) {
            for (JsonElement d : in.getAsJsonArray("devices")) {
                int deviceId = d.getAsJsonObject().get("deviceId").getAsInt();
                if (!profileDevices.containsKey(deviceId)) {
                    error(ex, 404, "no device " + deviceId);
                    return;
                }
                status.put(deviceId, str(d.getAsJsonObject(), "status"));
            }
        } else if (method.equals("DELETE")) {
            // "devices" names the devices to resume, comma separated; none given resumes them all.
            String list = q.getOrDefault("devices", "");
            for (Integer deviceId : profileDevices.keySet()) {
                if (list.isEmpty() || (',' + list + ',').contains(',' + String.valueOf(deviceId) + ',')) {
                    status.put(deviceId, "UNPAUSED");
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, String> d : devicesOf(profileId).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("deviceId", d.getKey());
            o.addProperty("status", d.getValue());
            out.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("devices", out);
        ok(ex, body);
    }

    private void notification(HttpExchange ex, String method, String path, Map<String, String> q, JsonObject in) throws IOException {
        if (path.equals("/vsf/commsplatform/v1/notifications")) {
            JsonArray out = new JsonArray();
            for (JsonObject n : notifications) {
                if (!str(n, "status").equals(q.get("exclude-status"))) out.add(n);
            }
            JsonObject body = new JsonObject();
            body.add("notifications", out);
            ok(ex, body);
            return;
        }
        String id = path.substring(path.lastIndexOf('/') + 1);
        JsonObject found = null;
        for (JsonObject n : notifications) if (str(n, "transactionId").equals(id)) found = n;
        if (found == null) {
            error(ex, 404, "no such notification");
            return;
        }
        if (method.equals("PUT")) {
            found.addProperty("status", str(in, "status"));
            ok(ex, new JsonObject());
        } else if (path.startsWith("/vsf/commsplatform/v1/objectionable/")) {
            JsonObject body = new JsonObject();
            body.add("websites", new JsonArray());
            ok(ex, body);
        } else {
            JsonObject body = new JsonObject();
            body.addProperty("transactionId", id);
            body.addProperty("notificationType", found.getAsJsonObject("payload").getAsJsonObject("pcData").get("action").getAsString());
            body.addProperty("title", str(found, "title"));
            body.addProperty("date", str(found, "date"));
            ok(ex, body);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private void ok(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, gson.toJson(body));
    }

    private void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject e = new JsonObject();
        e.addProperty("code", status);
        e.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        send(ex, status, gson.toJson(body));
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return out;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
