package com.fenlazo.ring.pubnubstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for PubNub's network (the Ring app's live events), which can't be had. It listens on
 * localhost and serves the REST calls the PubNub Java SDK (pubnub-gson 4.x) makes: time, publish
 * (GET or POST, with its meta), subscribe to channels and channel groups (the handshake, then a long
 * poll that answers with the messages published after the client's timetoken), presence heartbeat
 * and leave, channel-group registration (add, remove, list) and push registration of a device token
 * on channels (add, remove, list). Messages go to every subscriber of their channel or of a group
 * holding it, whatever the keys. The setting ring.pubnub.origin ({@link #useForApp()}) points the
 * app's PubNub client at it.
 */
public final class PubNubStandIn {
    public static final String PROPERTY_ORIGIN = "ring.pubnub.origin";

    private static final class Message {
        final long timetoken;
        final String channel;
        final JsonElement payload;
        final JsonElement meta;
        final String publisher;

        Message(long timetoken, String channel, JsonElement payload, JsonElement meta, String publisher) {
            this.timetoken = timetoken;
            this.channel = channel;
            this.payload = payload;
            this.meta = meta;
            this.publisher = publisher;
        }
    }

    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, Set<String>> pushChannels = new HashMap<>();
    private final Set<String> subscribedGroups = new LinkedHashSet<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private HttpServer server;
    private long lastTimetoken;
    private volatile boolean stopped;

    public PubNubStandIn start() throws IOException {
        System.setProperty("sun.net.httpserver.nodelay", "true"); // as GatewayStandIn.start()
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        stopped = true;
        synchronized (this) {
            notifyAll();
        }
        if (server != null) {
            server.stop(0);
        }
        executor.shutdownNow();
    }

    /** host:port, as PubNub's origin setting takes it. */
    public String origin() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public PubNubStandIn useForApp() {
        System.setProperty(PROPERTY_ORIGIN, origin());
        return this;
    }

    /** Puts channels into a channel group, as the backend does for a family. */
    public synchronized void addToGroup(String group, String... channels) {
        groups.computeIfAbsent(group, g -> new LinkedHashSet<>()).addAll(Arrays.asList(channels));
    }

    /** The channel groups some client has subscribed to. */
    public synchronized Set<String> subscribedGroups() {
        return new LinkedHashSet<>(subscribedGroups);
    }

    /** The channels a device token is registered on for push. */
    public synchronized Set<String> pushChannels(String deviceToken) {
        return new LinkedHashSet<>(pushChannels.getOrDefault(deviceToken, Set.of()));
    }

    private synchronized long nextTimetoken() {
        lastTimetoken = Math.max(System.currentTimeMillis() * 10_000, lastTimetoken + 1);
        return lastTimetoken;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/", -1);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.length > 1 && path[1].equals("time")) {
                send(exchange, 200, "[" + nextTimetoken() + "]");
            } else if (path.length >= 7 && path[1].equals("publish")) {
                String body = exchange.getRequestMethod().equals("POST") ? read(exchange.getRequestBody())
                        : String.join("/", Arrays.copyOfRange(path, 7, path.length));
                // Any message is accepted whatever its size. PubNub rejects a publish over its
                // message size limit with an error, and this stub never returns one.
                send(exchange, 200, "[1,\"Sent\",\"" + publish(path[5], JsonParser.parseString(body),
                        query.containsKey("meta") ? JsonParser.parseString(query.get("meta")) : JsonNull.INSTANCE, query.get("uuid")) + "\"]");
            } else if (path.length >= 5 && path[1].equals("v2") && path[2].equals("subscribe")) {
                subscribe(exchange, path[4], query);
            } else if (path.length >= 3 && path[1].equals("v2") && path[2].equals("presence")) {
                // Heartbeat and leave only get a fixed OK, and nothing records who is present.
                // Unlike on PubNub, no join, leave or timeout events ever reach a presence
                // channel.
                send(exchange, 200, "{\"status\":200,\"message\":\"OK\",\"service\":\"Presence\"}");
            } else if (path.length >= 7 && path[2].equals("channel-registration")) {
                // Only calls naming one group reach this branch. The call that lists all groups
                // has a shorter path and gets 404 here, unlike on PubNub. The call that deletes a
                // group (path ending in remove) is answered as a listing and leaves the group in
                // place.
                send(exchange, 200, channelGroup(path[6], query).toString());
            } else if (path.length >= 7 && path[2].equals("push")) {
                send(exchange, 200, push(path[6], query).toString());
            } else {
                send(exchange, 404, "{\"status\":404,\"error\":true,\"message\":\"Not Found\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private long publish(String channel, JsonElement payload, JsonElement meta, String publisher) {
        synchronized (this) {
            long timetoken = nextTimetoken();
            messages.add(new Message(timetoken, channel, payload, meta, publisher));
            notifyAll();
            return timetoken;
        }
    }

    /** The handshake (tt 0) answers a timetoken at once; later polls wait up to 20 s for messages after theirs. */
    private void subscribe(HttpExchange exchange, String channelList, Map<String, String> query) throws IOException {
        Set<String> channels = new LinkedHashSet<>(Arrays.asList(channelList.split(",")));
        channels.remove("");
        List<String> subscribed = query.containsKey("channel-group") ? Arrays.asList(query.get("channel-group").split(",")) : List.of();
        long since = Long.parseLong(query.getOrDefault("tt", "0"));
        JsonArray found = new JsonArray();
        long timetoken;
        synchronized (this) {
            subscribedGroups.addAll(subscribed);
            if (since == 0) {
                timetoken = nextTimetoken();
            } else {
                // PubNub holds a subscribe poll open for minutes before it answers empty. This
                // stub gives up after 20 s, so an idle client polls again much sooner than it
                // would against PubNub.
                long deadline = System.currentTimeMillis() + 20_000;
                while (!stopped && collect(since, channels, subscribed, query.get("uuid"), found) == 0 && System.currentTimeMillis() < deadline) {
                    try {
                        wait(Math.max(1, deadline - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                timetoken = Math.max(since, lastTimetoken);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("t", timetoken(timetoken));
        answer.add("m", found);
        send(exchange, 200, answer.toString());
    }

    private int collect(long since, Set<String> channels, List<String> subscribed, String uuid, JsonArray found) {
        for (Message message : messages) {
            if (message.timetoken <= since) continue;
            String match = channels.contains(message.channel) ? message.channel : null;
            for (String group : subscribed) {
                if (match == null && groups.getOrDefault(group, Set.of()).contains(message.channel)) match = group;
            }
            if (match == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("a", "1");
            item.addProperty("f", 0);
            item.addProperty("e", 0);
            item.addProperty("c", message.channel);
            item.addProperty("b", match);
            item.add("d", message.payload);
            item.add("u", message.meta);
            item.addProperty("i", message.publisher != null ? message.publisher : "stand-in");
            item.add("p", timetoken(message.timetoken));
            found.add(item);
        }
        return found.size();
    }

    private synchronized JsonObject channelGroup(String group, Map<String, String> query) {
        Set<String> channels = groups.computeIfAbsent(group, g -> new LinkedHashSet<>());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("service", "channel-registry");
        answer.addProperty("error", false);
        if (query.containsKey("add")) channels.addAll(Arrays.asList(query.get("add").split(",")));
        if (query.containsKey("remove")) channels.removeAll(Arrays.asList(query.get("remove").split(",")));
        if (query.containsKey("add") || query.containsKey("remove")) {
            answer.addProperty("message", "OK");
        } else {
            JsonObject payload = new JsonObject();
            JsonArray list = new JsonArray();
            channels.forEach(list::add);
            payload.add("channels", list);
            payload.addProperty("group", group);
            answer.add("payload", payload);
        }
        return answer;
    }

    /**
     * Registrations are kept by device token alone, and the push type parameter is ignored. PubNub
     * uses that parameter to keep one token's registrations for each push service apart.
     */
    private synchronized JsonArray push(String deviceToken, Map<String, String> query) {
        Set<String> channels = pushChannels.computeIfAbsent(deviceToken, t -> new LinkedHashSet<>());
        JsonArray answer = new JsonArray();
        if (query.containsKey("add")) channels.addAll(Arrays.asList(query.get("add").split(",")));
        if (query.containsKey("remove")) channels.removeAll(Arrays.asList(query.get("remove").split(",")));
        if (query.containsKey("add") || query.containsKey("remove")) {
            answer.add(1);
            answer.add("Modified Channels");
        } else {
            channels.forEach(answer::add);
        }
        return answer;
    }

    private static JsonObject timetoken(long timetoken) {
        JsonObject object = new JsonObject();
        object.add("t", new JsonPrimitive(String.valueOf(timetoken)));
        object.addProperty("r", 1);
        return object;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
