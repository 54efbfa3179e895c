package com.fenlazo.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Version Arbiter server, on localhost (the setting VERSIONARBITER_URL points the
 * app at it). GET /discovery names the check's path; POST /versionarbiter takes
 * {pkg, version, build_type, build_subtype} and compares the version with the package's minimum
 * and latest version set with setVersions: below the minimum is FORCE_UPGRADE, below the latest
 * SUGGEST_UPGRADE, else OK; an unknown package is UNKNOWN. State is in memory.
 */
public class VersionArbiterStandIn {
    private final HttpServer server;
    private final Map<String, String[]> versions = new HashMap<>();
    private String lastRequest;

    public VersionArbiterStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/discovery", e -> reply(e, "{\"links\":{\"versionarbiter\":\"/versionarbiter\"}}"));
        server.createContext("/versionarbiter", this::check);
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The oldest version of pkg that may still run, and the newest one. */
    public synchronized void setVersions(String pkg, String minimum, String latest) {
        versions.put(pkg, new String[]{minimum, latest});
    }

    /** The body of the last check request. */
    public synchronized String lastRequest() {
        return lastRequest;
    }

    public void stop() {
        server.stop(0);
    }

    private void check(HttpExchange e) throws IOException {
        String body = new String(readAll(e.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String pkg = req.get("pkg").getAsString();
        String version = req.get("version").getAsString();
        JsonObject res = new JsonObject();
        res.addProperty("pkg", pkg);
        res.addProperty("version", version);
        synchronized (this) {
            lastRequest = body;
            String[] v = versions.get(pkg);
            if (v == null) {
                res.addProperty("status", "UNKNOWN");
            } else if (compare(version, v[0]) < 0) {
                res.addProperty("status", "FORCE_UPGRADE");
                res.addProperty("msg", "Version " + version + " is no longer supported. Please upgrade to " + v[1] + ".");
                res.addProperty("url", "market://details?id=" + pkg);
            } else if (compare(version, v[1]) < 0) {
                res.addProperty("status", "SUGGEST_UPGRADE");
                res.addProperty("msg", "Version " + v[1] + " is available.");
                res.addProperty("url", "market://details?id=" + pkg);
            } else {
                res.addProperty("status", "OK");
            }
        }
        reply(e, res.toString());
    }

    /** Compares dotted version numbers part by part (3.5.3 < 3.10). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static void reply(HttpExchange e, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        e.getResponseHeaders().set("Content-Type", "application/json");
        e.sendResponseHeaders(200, b.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(b);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
