/*
 * Writes an error response as a JSON object with a message field and, when there is a cause, a
 * class field; a null response produces null.
 */
package com.cydalix.finder.util.gson.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cydalix.finder.api.json.FinderApiError;

import java.lang.reflect.Type;

public class ErrorResponseSerializer implements JsonSerializer {
    @Override
    public JsonElement serialize(Object o, Type type, JsonSerializationContext context) {
        FinderApiError.ErrorResponse errorResponse = (FinderApiError.ErrorResponse) o;
        JsonObject serialized = null;
        if (errorResponse != null) {
            serialized = new JsonObject();
            // A null message is written as an empty string, so every object built here has the
            // message key.
            serialized.addProperty("message", errorResponse.getMessage() == null ? "" : errorResponse.getMessage());
            // With no cause, the class key is left out entirely rather than written as null.
            if (errorResponse.getCause() != null) {
                serialized.addProperty("class", errorResponse.getCause());
            }
        }
        return serialized;
    }
}
