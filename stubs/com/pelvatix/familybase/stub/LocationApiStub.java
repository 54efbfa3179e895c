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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the familybase API gateway's location endpoints ({@code /vsf/location/v1/...}), on the
 * same localhost server as {@link FamilyBaseApiStub}. It keeps in memory what it is sent: live
 * location start/stop requests, check-ins, pick-me-up requests, place alerts (geofence settings)
 * and sharing settings, and answers the event, history and settings reads from that. A member's
 * positions are what a test or run reports with {@link #reportLocation}. Calls without an
 * Authorization header get 401, except the history read, which the app makes without one.
 */
public final class LocationApiStub {
    private static final String ROOT = "/vsf/location/v1/";
    private final Gson gson = new Gson();
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, List<JsonObject>> history = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<Integer, JsonObject> settings = Collections.synchronizedMap(new LinkedHashMap<>());

    public LocationApiStub(FamilyBaseApiStub server) {
        server.addContext(ROOT, this::handle);
    }

    /** The bodies of the POST/PUT/DELETE calls, each with "path" and "method" added, in arrival order. */
    public List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    /** A position of a member's device, as the device would report it; it joins the member's history. */
    public void reportLocation(int profileId, int deviceId, double latitude, double longitude, long time) {
        reportLocation(profileId, deviceId, latitude, longitude, time, 0);
    }

    /** The same, with the fix's precision in meters. */
    public void reportLocation(int profileId, int deviceId, double latitude, double longitude, long time, double meters) {
        report(profileId, deviceId, latitude, longitude, time, meters, false);
    }

    /** A position that the member reports while it shares its live location. */
    public void reportLiveLocation(int profileId, int deviceId, double latitude, double longitude, long time) {
        report(profileId, deviceId, latitude, longitude, time, 0, true);
    }

    private void report(int profileId, int deviceId, double latitude, double longitude, long time, double meters, boolean live) {
        JsonObject position = new JsonObject();
        position.addProperty("latitude", latitude);
        position.addProperty("longitude", longitude);
        JsonObject details = new JsonObject();
        details.add("position", position);
        if (live) details.addProperty("liveLocation", true);
        if (meters > 0) {
            JsonObject precision = new JsonObject();
            precision.addProperty("type", "meters");
            precision.addProperty("value", meters);
            details.add("precision", precision);
        }
        JsonObject event = new JsonObject();
        event.addProperty("profileId", profileId);
        event.addProperty("deviceId", deviceId);
        event.addProperty("eventType", "location");
        event.addProperty("eventId", profileId + "-" + time);
        event.addProperty("eventDateTime", time);
        event.addProperty("dateGroup", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(time)));
        event.add("locationDetails", details);
        history.computeIfAbsent(profileId, k -> Collections.synchronizedList(new ArrayList<>())).add(0, event);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring(ROOT.length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!path.startsWith("history/") && exchange.getRequestHeaders().getFirst("Authorization") == null) {
                send(exchange, 401, "{\"Error\":\"unauthorized\"}");
                return;
            }
            JsonObject body = null;
            if (!method.equals("GET")) {
                String text = read(exchange.getRequestBody());
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                body.addProperty("path", path);
                body.addProperty("method", method);
                received.add(body);
            }
            if (method.equals("GET") && path.equals("events")) {
                send(exchange, 200, eventsOf(query.get("eventCategoryFilter"), null));
            } else if (method.equals("GET") && path.equals("pick-me-up")) {
                send(exchange, 200, eventsOf("pickMeUp", query.get("eventStatusFilter")));
            } else if (method.equals("GET") && path.startsWith("history/")) {
                int profileId = Integer.parseInt(path.substring("history/".length()));
                List<JsonObject> list = history.getOrDefault(profileId, Collections.emptyList());
                int count = Integer.parseInt(query.getOrDefault("count", "50"));
                JsonObject answer = new JsonObject();
                answer.add("events", gson.toJsonTree(list.subList(0, Math.min(count, list.size()))));
                send(exchange, 200, answer.toString());
            } else if (method.equals("GET") && path.equals("settings")) {
                JsonObject stored = settings.get(Integer.parseInt(query.get("profileId")));
                send(exchange, stored == null ? 404 : 200, stored == null ? "{\"errors\":[{\"code\":404,\"message\":\"no settings\"}]}" : stored.toString());
            } else if (method.equals("PUT") && path.equals("settings")) {
                JsonElement profile = body.get("profileId");
                if (profile != null) settings.put(profile.getAsInt(), body);
                send(exchange, 200, "{}");
            } else if (path.equals("geofence-settings") || path.equals("check-in") || path.equals("pick-me-up")
                    || path.equals("alerts") || path.equals("scheduled-alerts")) {
                keepEvents(body, path);
                send(exchange, 200, "{}");
            } else if (path.equals("location-request") || path.equals("location-tamper") || path.startsWith("alerts/")) {
                send(exchange, 200, "{}");
            } else {
                send(exchange, 404, "{\"errors\":[{\"code\":404,\"message\":\"no such resource\"}]}");
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Stores the events a POST/PUT carries, under the category its path names; an event with the id
     * of a stored one replaces it (an update, e.g. a pick-me-up that was accepted).
     */
    private void keepEvents(JsonObject body, String category) {
        JsonArray list = body.has("events") && body.get("events").isJsonArray() ? body.getAsJsonArray("events") : new JsonArray();
        for (JsonElement element : list) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            if (event.has("eventId")) {
                String id = event.get("eventId").getAsString();
                events.removeIf(old -> old.has("eventId") && id.equals(old.get("eventId").getAsString()));
            }
            event.addProperty("category", category.equals("pick-me-up") ? "pickMeUp" : category.equals("geofence-settings") ? "location" : category);
            if (!event.has("eventStatus")) event.addProperty("eventStatus", "active");
            events.add(event);
        }
    }

    private String eventsOf(String category, String status) {
        JsonArray list = new JsonArray();
        synchronized (events) {
            for (JsonObject event : events) {
                if (category != null && !category.equals(event.get("category").getAsString())) continue;
                if (status != null && !status.equals(event.get("eventStatus").getAsString())) continue;
                list.add(event);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("events", list);
        return answer.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
