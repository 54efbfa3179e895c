package com.fenlazo.versionarbiter.model;

import com.google.gson.Gson;

/**
 * A version check request containing the following information:
 * <ul>
 *     <li><strong>pkg</strong> - the packageName of the app</li>
 *     <li><strong>version</strong> - the version of the app</li>
 *     <li><strong>build_type</strong> - the type of build</li>
 *     <li><strong>build_subtype</strong> - the subtype of build</li>
 *     <li><strong>user</strong> - the user</li>
 * </ul>
 */
public class VersionCheckRequest {
    public String pkg;
    public String version;
    public String build_type;
    public String build_subtype;
    public String user;

    /**
     * Gson uses the public field names as JSON keys and by default omits null fields. Renaming a
     * field changes what the server receives.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Fixed sample values, independent of the running app.
     */
    public static VersionCheckRequest getMock() {
        VersionCheckRequest ret = new VersionCheckRequest();

        ret.pkg = "com.example.app";
        ret.version = "3.1.8.1";
        ret.build_type = "exampledebug";
        ret.build_subtype = "acimock";
        ret.user = "mocky";

        return ret;
    }

    @Override
    public String toString() {
        // The full JSON, user included, goes into the string.
        String sb = "[VersionCheckRequest " +
                toJson() +
                "]";
        return sb;
    }
}
