// Stand-in for the talvario app server (not to be had): a small in-memory HTTP server on localhost.
// POST /mobile/v3/get_aws_tokens issues fresh tokens to a caller with a session id; a fleet admin's
// POST /mobile/v3/set_drive_recording_schedule stores the fleet's schedule, and
// POST /mobile/v3/get_drive_recording_schedule answers with what was stored. Any other path that is
// written with PUT/POST is kept and read back with GET (pass-through requests); every request is logged.
package com.talvario.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class AppServerStandIn implements AutoCloseable {
    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String sessionId;
        public final String body;

        Request(String method, String path, String sessionId, String body) {
            this.method = method;
            this.path = path;
            this.sessionId = sessionId;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, String> store = new HashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private String schedule;

    public AppServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:port of this server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String auth = ex.getRequestHeaders().getFirst("X-Cmt-Session-id");
        String body = read(ex.getRequestBody());
        requests.add(new Request(method, ex.getRequestURI().toString(), auth, body));
        if (auth == null) {
            send(ex, 401, "{\"error\":\"not authorized\"}");
            return;
        }
        switch (path) {
            case "/mobile/v3/get_aws_tokens": {
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                String expiration = iso.format(new Date(System.currentTimeMillis() + 3600_000L));
                send(ex, 200, "{\"accessKeyId\":\"AK" + UUID.randomUUID().toString().substring(0, 8)
                        + "\",\"secretAccessKey\":\"" + UUID.randomUUID() + "\",\"sessionToken\":\""
                        + UUID.randomUUID() + "\",\"expiration\":\"" + expiration + "\"}");
                return;
            }
            case "/mobile/v3/set_drive_recording_schedule":
                schedule = body;
                send(ex, 200, "{}");
                return;
            case "/mobile/v3/get_drive_recording_schedule":
                send(ex, 200, schedule == null ? "{}" : schedule);
                return;
            default:
                if ("GET".equals(method)) {
                    String stored = store.get(path);
                    send(ex, stored == null ? 404 : 200, stored == null ? "{\"error\":\"not found\"}" : stored);
                } else if ("DELETE".equals(method)) {
                    send(ex, store.remove(path) == null ? 404 : 204, null);
                } else {
                    boolean created = !store.containsKey(path);
                    store.put(path, body);
                    send(ex, created && "POST".equals(method) ? 201 : 200, body);
                }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
