package com.fenlazo.finder.cni.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * A simple class that provides a gson utility for serializing and deserializing {@link Date} java
 * Date objects.
 * <p/>
 * This class converts Date objects to longs holding their millisecond time.
 * <p/>
 * It is registered by:
 * <blockquote><code><pre>
 * GsonUtil.create()
 * </pre></code></blockquote>
 */
class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * A null Date gives a null element. A set Date gives its epoch milliseconds; one second past
     * the epoch gives 1000.
     */
    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null) {
            return new JsonPrimitive(src.getTime());
        } else {
            return null;
        }
    }

    /**
     * Only a null reference gives a null Date. Otherwise the element read as a long is passed to
     * Date(long) as the millisecond time.
     */
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json != null) {
            return new Date(json.getAsLong());
        } else {
            return null;
        }
    }

}
