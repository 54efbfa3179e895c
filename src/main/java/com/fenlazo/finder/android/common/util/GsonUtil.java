/*
 * Builds a Gson instance that writes null fields and exchanges java.util.Date values as epoch
 * milliseconds instead of Gson's default formatted date strings.
 */
package com.fenlazo.finder.android.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/** Utility class to supply the Gson generation and any needed overrides. */
public class GsonUtil {
    private static final JsonSerializer<Date> dateSerializer = new JsonSerializer<Date>() {
        @Override
        public final JsonElement serialize(Date date, Type t, JsonSerializationContext jsc) {
            // Example: a Date 1500 ms after the epoch is written as the JSON number 1500.
            return date != null ? new JsonPrimitive(date.getTime()) : null;
        }
    };

    private static final JsonDeserializer<Date> dateDeserializer = new JsonDeserializer<Date>() {
        @Override
        public final Date deserialize(JsonElement je, Type t,
                                      JsonDeserializationContext jdc) throws JsonParseException {
            // Reads the element as a long, so a JSON string holding a formatted date makes
            // getAsLong fail instead of being parsed.
            return je != null ? new Date(je.getAsLong()) : null;
        }
    };
    /* Prevent instantiation. */
    private GsonUtil() {
    }

    /**
     * Each call builds a new Gson; serializeNulls makes null fields appear as JSON null rather
     * than being left out.
     */
    public static Gson getGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        return builder
                .registerTypeAdapter(Date.class, dateSerializer)
                .registerTypeAdapter(Date.class, dateDeserializer)
                .create();
    }

}
