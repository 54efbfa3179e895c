package com.fenlazo.versionarbiter.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The Version Arbiter's response to a VersionCheckRequest, supplying the following:<br/>
 * <ul>
 *     <li>App information (packageName and version).</li>
 *     <li>The result, encoded as a status variable.</li>
 *     <li>(Optional) a message from the Arbiter.</li>
 *     <li>(Optional) a URL to which the user should be taken in order to perform an upgrade.</li>
 * </ul>
 * A response is provided as JSON.
 */
public class VersionCheckResponse {
    /** The calling app's package name. */
    public String pkg;

    /** The client app's current version */
    public String version;

    /** The status of the current version. */
    public Status status;

    /** An optional message from the Arbiter. */
    public String msg;

    /** An optional URL to provide the user with a way to acquire a newer build. */
    public String url;

    /**
     * Gson matches status by constant name. A string matching no constant leaves status null, not
     * UNKNOWN. Renaming a constant changes which strings are accepted.
     */
    public enum Status {
        /** the 'good to go' response */
        OK,

        /** an upgrade is required */
        FORCE_UPGRADE,

        /** an upgrade is recommended */
        SUGGEST_UPGRADE,

        /** the status could not be determined */
        UNKNOWN
    }

    /**
     * Parses a JSON string to a Response object (since parsing could fail).
     * If the JSON could not be parsed, the result will be {@code null}.
     *
     * @param json the JSON payload
     * @return a Response object, or null if the input string couldn't be converted
     */
    public static VersionCheckResponse parseResponse(String json) {
        Gson gson = new Gson();
        VersionCheckResponse response = null;
        try {
            // Gson returns null for empty input. Only JsonSyntaxException is caught, so other
            // parse exceptions propagate to the caller.
            response = gson.fromJson(json, VersionCheckResponse.class);
        } catch (JsonSyntaxException e) {
            // catches malformed json or something not json-ish at all
        }

        return response;
    }

    public String toJson() {
        Gson gson = new Gson();

        // Null fields are left out, so a default response serialises to just its status.
        return gson.toJson(this);
    }

    /**
     * Only status is set. pkg, version, msg and url stay null, so callers must not assume a url or
     * msg.
     */
    public static VersionCheckResponse getDefault() {
        VersionCheckResponse response = new VersionCheckResponse();
        response.status = Status.UNKNOWN;

        return response;
    }

    /**
     * A fixed suggest-upgrade sample with no pkg or version set.
     */
    public static VersionCheckResponse getMock() {
        VersionCheckResponse ret = new VersionCheckResponse();
        ret.status = Status.SUGGEST_UPGRADE;
        ret.msg = "Hey there! You need to upgrade 3.1.8, no matter the type or subtype!";
        ret.url = "https://play.google.com/store/apps/details?id=com.example.app";

        return ret;
    }

    @Override
    public String toString() {
        String string = "[VersionCheckResponse " +
                toJson() +
                "]";
        return string;
    }
}
