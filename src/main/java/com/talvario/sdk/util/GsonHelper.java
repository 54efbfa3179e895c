package com.talvario.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One Gson for the SDK; dates travel as ISO-8601 in UTC.
 */
public final class GsonHelper {
    private static final Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            .create();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
