package com.cydalix.finder.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydalix.finder.api.json.FinderApiError;
import com.cydalix.finder.api.json.Log;
import com.cydalix.finder.util.gson.adapter.DateAdapter;
import com.cydalix.finder.util.gson.adapter.ErrorResponseSerializer;
import com.cydalix.finder.util.gson.adapter.FinderApiErrorSerializer;

import java.util.Date;

/**
 * Utility methods that simplify working with the Gson library.
 */
public class GsonUtil {
    private static Log log = new Log(GsonUtil.class, "JsonApi");

    /** Private constructor to prevent this class from being instantiated. */
    private GsonUtil() {
        // do nothing
    }

    /** Creates a Gson instance with the API error and date adapters registered. */
    public static Gson createGson() {
        // Each adapter is bound to its exact class, so subclasses are not covered.
        // FinderApiErrorSerializer relies on this same instance to route its nested ErrorResponse
        // to ErrorResponseSerializer.
        return new GsonBuilder().registerTypeAdapter(FinderApiError.class,
                new FinderApiErrorSerializer()).registerTypeAdapter(FinderApiError.ErrorResponse.class,
                new ErrorResponseSerializer()).registerTypeAdapter(Date.class,
                new DateAdapter()).create();
    }
}
