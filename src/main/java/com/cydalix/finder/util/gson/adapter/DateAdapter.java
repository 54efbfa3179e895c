/*
 * Converts Date values to and from JSON numbers that hold epoch milliseconds, so dates travel as
 * plain longs rather than formatted strings.
 */
package com.cydalix.finder.util.gson.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateAdapter implements JsonDeserializer, JsonSerializer {
    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // A null element gives null; otherwise the element is read as a long count of
        // milliseconds.
        return (element == null) ? null : new Date(element.getAsLong());
    }

    @Override
    public JsonElement serialize(Object o, Type type, JsonSerializationContext context) {
        Date date = (Date) o;
        // For example, a Date whose getTime() is 1500 is written as the JSON number 1500.
        return (date == null) ? null : new JsonPrimitive(Long.valueOf(date.getTime()));
    }
}
