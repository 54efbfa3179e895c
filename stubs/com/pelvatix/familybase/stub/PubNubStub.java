package com.pelvatix.familybase.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for PubNub's publish service (the network the familybase app publishes push answers on),
 * which can't be had. It listens on localhost and takes the PubNub REST publish call
 * ({@code GET /publish/{publishKey}/{subscribeKey}/0/{channel}/0/{message}}): a message for the keys
 * it was given is kept with its channel and answered with a timetoken; other keys are refused.
 * Point the app at it with the setting {@code familybase.pubnub.origin} ({@link #origin()}).
 */
public final class PubNubStub {
    private final HttpServer server;
    private final String publishKey;
    private final String subscribeKey;
    private final List<String[]> published = Collections.synchronizedList(new ArrayList<>());

    public PubNubStub(String publishKey, String subscribeKey) throws IOException {
        this.publishKey = publishKey;
        this.subscribeKey = subscribeKey;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/publish/", this::publish);
        server.start();
    }

    /** host:port, as PubNub's origin setting takes it. */
    public String origin() {
        return "localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The messages published on a channel, in arrival order. */
    public List<JsonElement> messagesOn(String channel) {
        List<JsonElement> out = new ArrayList<>();
        synchronized (published) {
            for (String[] p : published) if (p[0].equals(channel)) out.add(JsonParser.parseString(p[1]));
        }
        return out;
    }

    private void publish(HttpExchange exchange) throws IOException {
        try {
            // The path is decoded: /publish/pub/sub/0/channel/0/{json message}
            String[] parts = exchange.getRequestURI().getPath().split("/", 8);
            if (parts.length < 8 || !parts[2].equals(publishKey) || !parts[3].equals(subscribeKey)) {
                send(exchange, 403, "{\"status\":403,\"message\":\"Forbidden\",\"error\":true,\"service\":\"Access Manager\"}");
                return;
            }
            published.add(new String[] {parts[5], parts[7]});
            send(exchange, 200, "[1,\"Sent\",\"" + System.currentTimeMillis() * 10_000 + "\"]");
        } finally {
            exchange.close();
        }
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
