package com.fenlazo.versionarbiter.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.net.SimpleNet;
import com.fenlazo.versionarbiter.model.DiscoveryResult;
import com.fenlazo.versionarbiter.model.VersionCheckRequest;
import com.fenlazo.versionarbiter.model.VersionCheckResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Client for the Version Arbiter. The version check endpoint is looked up once through the
 * discovery service below the configured base URL.
 */
public class VersionArbiterApi {
    /**
     * These are read once at class load. If the key is unset, discoveryUrl becomes
     * "null/discovery", but the guard below keeps it from being fetched.
     */
    public static String baseUrl = Conf.get("VERSIONARBITER_URL");
    public static String discoveryUrl = baseUrl + "/discovery";

    /**
     * Cached after the first successful discovery. While it stays null, every call retries
     * discovery.
     */
    public static String versionCheckUrl = null;

    /**
     * Checks the Version Arbiter to see if the given request info corresponds to a build that
     * should be upgraded.
     *
     * @param request a {@link VersionCheckRequest} containing information about this app/version
     * @return a VersionCheckResponse containing the resulting status of the check
     */
    public static VersionCheckResponse checkVersion(VersionCheckRequest request) {
        if (versionCheckUrl == null && baseUrl != null) {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/vnd.example.app+json; v=1; charset=utf-8");
            String response = new SimpleNet().get(discoveryUrl, headers);

            DiscoveryResult result = null;
            if (response != null) {
                Gson gson = new Gson();

                try {
                    result = gson.fromJson(response, DiscoveryResult.class);
                    String link = result != null ? result.getLink("versionarbiter") : null;
                    // The discovered link is appended to baseUrl, so it must be a path, not an
                    // absolute URL.
                    if (link != null) {
                        versionCheckUrl = baseUrl + link;
                    }
                } catch (JsonSyntaxException e) {
                    // parse problem, may result in silent failure here
                }
            }
        }

        String response = null;
        // When discovery has failed, no check is sent and the UNKNOWN default is returned.
        if (versionCheckUrl != null) {
            String body = request.toJson();
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");
            response = new SimpleNet().post(versionCheckUrl, headers, body);
        }

        VersionCheckResponse result;
        if (response != null) {
            // parseResponse returns null for malformed JSON, so callers can get null. Only a
            // missing response yields the default.
            result = VersionCheckResponse.parseResponse(response);
        } else {
            result = VersionCheckResponse.getDefault();
        }

        return result;
    }
}
