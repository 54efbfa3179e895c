/*
 * Converts between JSON text and the app's maps and lists. It uses org.json to read the
 * string-keyed and Long-keyed maps, builds the Long-keyed map output by hand, and uses Gson for
 * the rest. The list and FeedbackConditions readers turn null or malformed input into an empty
 * collection, and the list writers turn a null list into "[]", so a null list written and read
 * back becomes an empty list. The boolean map reader returns null instead.
 */
package com.fenlazo.finder.cni.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.model.PushNotification;
import com.fenlazo.finder.cni.util.gson.GsonUtil;
import com.fenlazo.util.debug.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Shared Gson built once by GsonUtil and reused by the typed list and FeedbackConditions
     * conversions.
     */
    private static final Gson gson = GsonUtil.create();

    /**
     * Copies each top-level key of a JSON object with its value read through getString. A null
     * string yields an empty map; on a JSONException the error is logged and the entries added so
     * far are returned.
     */
    public static Map<String, String> jsonToStringMap (String json) {
        Map<String, String> result = new HashMap<String, String> ();

        if (json != null) {
            try {
                JSONObject json2 = new JSONObject (json);
                Iterator<String> it = json2.keys ();
                while (it.hasNext ()) {
                    String key = it.next ();
                    result.put (key, json2.getString (key));
                }
            } catch (JSONException e) {
                Log.error (e);
            }
        }
        return result;
    }

    // Parses a JSON object whose keys are numbers into a map of Long keys to string values
    public static Map<Long, String> jsonToLongStringMap (String json) {
        Map<Long, String> result = new HashMap<Long, String> ();

        if (json != null) {
            try {
                JSONObject json2 = new JSONObject (json);
                Iterator<String> it = json2.keys ();
                while (it.hasNext ()) {
                    String key = it.next ();
                    // A key that is not a decimal long, such as "abc", makes parseLong throw
                    // NumberFormatException, which is not a JSONException and so leaves this
                    // method.
                    Long key2 = Long.parseLong (key);
                    result.put (key2, json2.getString (key2.toString ()));
                }
            } catch (JSONException e) {
                Log.error (e);
            }
        }
        return result;
    }

    /**
     * Builds the object text by concatenation, quoting each key and value, in the map's iteration
     * order. For example a map with 5 to "a" and 7 to "b" gives {"5":"a","7":"b"} when iterated in
     * that order; a null or empty map gives {}.
     */
    public static String longStringMapToJson (Map<Long, String> longStringMap) {
        String result = "{";
        if (longStringMap != null) {
            Iterator<Long> it = longStringMap.keySet ().iterator ();
            while (it.hasNext ()) {
                Long key = it.next ();
                result += "\"" + key + "\":\"" + longStringMap.get (key) + "\"";
                if (it.hasNext ())
                    result += ",";
            }
        }
        result += "}";
        return result;
    }

    /**
     * Reads a String-to-Boolean map with a freshly created Gson. Malformed JSON yields null, and
     * so does a null string, since Gson returns null for null input.
     */
    public static Map<String, Boolean> jsonToBooleanMap (String json) {
        Type booleanMapType = new TypeToken<Map<String, Boolean>> () {}.getType ();
        Map<String, Boolean> booleanMap = null;
        try {
            booleanMap = GsonUtil.create ().fromJson (json, booleanMapType);
        } catch (JsonSyntaxException e) {
            // malformed JSON is ignored and null is returned
        }
        return booleanMap;
    }

    /**
     * Writes the map with a freshly created Gson, which writes a null map as the text null.
     */
    public static String booleanMapToJson (Map<String, Boolean> booleanMap) {
        return GsonUtil.create ().toJson (booleanMap);
    }

    public static Map<String, FeedbackConditions> jsonToFeedbackConditionsMap (String json) {
        Map<String, FeedbackConditions> conditionsMap = null;
        if (json == null) {
            conditionsMap = new HashMap<String, FeedbackConditions> ();
        } else {
            try {
                // The anonymous TypeToken subclass keeps the generic type arguments at runtime,
                // which Gson needs to build FeedbackConditions values instead of plain maps.
                Type feedbackConditionsMapType = new TypeToken<Map<String, FeedbackConditions>> () {}.getType ();
                conditionsMap = gson.fromJson (json, feedbackConditionsMapType);
            } catch (JsonSyntaxException e) {
                conditionsMap = new HashMap<String, FeedbackConditions> ();
            }
        }
        return conditionsMap;
    }

    /**
     * A null map is written as "[]"; any other map goes through the shared Gson.
     */
    public static String feedbackConditionsMapToJson (Map<String, FeedbackConditions> conditionsMap) {
        if (conditionsMap == null)
            return "[]";
        return gson.toJson (conditionsMap);
    }

    /**
     * Converts a JSON string to a list of PushNotification objects. This method is
     * safe to null strings.
     */
    public static List<PushNotification> jsonToPushNotificationList (String json) {
        List<PushNotification> pushNotificationList = null;
        if (json == null) {
            pushNotificationList = new ArrayList<PushNotification> ();
        } else {
            try {
                Type listPushNotificationType = new TypeToken<List<PushNotification>> () {}.getType ();
                pushNotificationList = gson.fromJson (json, listPushNotificationType);
            } catch (JsonSyntaxException e) {
                pushNotificationList = new ArrayList<PushNotification> ();
            }
        }
        return pushNotificationList;
    }

    public static String pushNotificationListToJson (List<PushNotification> pNotificationsList) {
        if (pNotificationsList == null)
            return "[]";
        return gson.toJson (pNotificationsList);
    }

    /**
     * Round trip example: a list of "a" and "b" becomes ["a","b"], and jsonToStringList turns that
     * back into the same two strings.
     */
    @Nullable
    public static String stringListToJson (List<String> stringList) {
        if (stringList == null)
            return "[]";
        return gson.toJson (stringList);
    }

    @NonNull
    public static List<String> jsonToStringList (String stringListJson) {
        List<String> stringList = null;
        if (stringListJson == null) {
            stringList = new ArrayList<String> ();
        } else {
            try {
                Type stringListType = new TypeToken<List<String>> () {}.getType ();
                stringList = gson.fromJson (stringListJson, stringListType);
            } catch (JsonSyntaxException e) {
                stringList = new ArrayList<String> ();
            }
        }
        return stringList;
    }

    @Nullable
    public static String longListToJson (List<Long> longList) {
        if (longList == null)
            return "[]";
        return gson.toJson (longList);
    }

    @NonNull
    public static List<Long> jsonToLongList (String longListJson) {
        List<Long> longList = null;
        if (longListJson == null) {
            longList = new ArrayList<Long> ();
        } else {
            try {
                // Gson reads each array element as a Long, so [3,4] becomes a list of 3L and 4L.
                Type longListType = new TypeToken<List<Long>> () {}.getType ();
                longList = gson.fromJson (longListJson, longListType);
            } catch (JsonSyntaxException e) {
                longList = new ArrayList<Long> ();
            }
        }
        return longList;
    }
}
