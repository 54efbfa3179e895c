package com.talvario.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One Gson for the SDK; dates travel as ISO-8601 in UTC.
 */
public final class GsonHelper {
    private static final Gson GSON = getBuilder().create();

    private GsonHelper() {
    }

    /**
     * A builder set up like the SDK's Gson, for callers that need other options on top.
     */
    public static GsonBuilder getBuilder() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
    }

    public static Gson getGson() {
        return GSON;
    }
}
