/*
 * Writes an API error as a JSON object whose only possible field is error, and hands the nested
 * value back to the Gson context so any adapter registered for its type applies.
 */
package com.cydalix.finder.util.gson.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cydalix.finder.api.json.FinderApiError;

import java.lang.reflect.Type;

public class FinderApiErrorSerializer implements JsonSerializer {
    @Override
    public JsonElement serialize(Object o, Type type, JsonSerializationContext context) {
        FinderApiError finderApiError = (FinderApiError) o;
        JsonObject serialized = null;
        if (finderApiError != null) {
            serialized = new JsonObject();
            // With no nested error the result is an empty JSON object, while a null input gives
            // null.
            if (finderApiError.getError() != null) {
                serialized.add("error", context.serialize(finderApiError.getError()));
            }
        }
        return serialized;
    }
}
