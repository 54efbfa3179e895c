package com.fenlazo.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the carrier's (AT&T) TGuard token server, on localhost (the setting ATT_TGUARD_URL
 * points the app at it). POST commonLogin/nxsATS/TokenGen with appID, TG_OP, userid, password,
 * rememberID and respType=json answers {"atsToken": ...} for a known user and password, else
 * {"errorCode": "201"} (invalid id or password); the logOut call answers status=success for a
 * token it gave. Users are added with addUser; state is in memory.
 */
public class TGuardStandIn {
    private final HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    public TGuardStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/commonLogin/nxsATS/TokenGen", this::tokenGen);
        server.createContext("/commonLogin/nxsATS/logOut", this::logOut);
        server.start();
    }

    /** The base URL to give the app (ATT_TGUARD_URL), with its trailing slash. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public synchronized void addUser(String userId, String password) {
        passwords.put(userId, password);
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(HttpExchange e) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(VersionArbiterStandIn.readAll(e.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private void tokenGen(HttpExchange e) throws IOException {
        Map<String, String> f = form(e);
        String answer;
        synchronized (this) {
            String user = f.get("userid");
            if (user != null && f.get("password") != null && f.get("password").equals(passwords.get(user))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                answer = "{\"atsToken\":\"" + token + "\"}";
            } else {
                answer = "{\"errorCode\":\"201\"}";
            }
        }
        reply(e, answer);
    }

    private void logOut(HttpExchange e) throws IOException {
        Map<String, String> f = form(e);
        boolean known;
        synchronized (this) {
            known = tokens.remove(f.get("atsToken")) != null;
        }
        reply(e, known ? "status=success" : "status=failure");
    }

    private static void reply(HttpExchange e, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        e.sendResponseHeaders(200, b.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(b);
        }
    }
}
