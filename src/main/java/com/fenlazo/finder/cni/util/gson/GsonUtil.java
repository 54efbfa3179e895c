package com.fenlazo.finder.cni.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

/**
 * A Utility class used to create and return a pre-configured {@link Gson} object.
 *
 */
public class GsonUtil {

    private GsonUtil() {
    }

    /**
     * Returns a new Gson on every call. The Date adapter is applied first, then the model adapters
     * on the same builder.
     */
    public static Gson create() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        GsonBuilder configuredBuilder = gsonBuilder.registerTypeAdapter(Date.class, new DateAdapter());
        FinderModelAdapterRegister.registerAdapters(configuredBuilder);
        return configuredBuilder.create();
    }
}
