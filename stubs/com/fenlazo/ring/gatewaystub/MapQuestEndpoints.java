package com.fenlazo.ring.gatewaystub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for MapQuest's open geocoding service (can't be had), served by the gateway stand-in's
 * server (useForApp points the setting ring.mapquest.url at it). It answers from the small address
 * table it holds: GET geocoding/v1/address finds the addresses holding every word of the location
 * asked (up to maxResults), GET geocoding/v1/reverse the address of the table nearest to "lat,lng"
 * (as the service answers any point with its nearest address). Answers are in MapQuest's form (results, each with its locations).
 */
final class MapQuestEndpoints {
    /** Street, city, state, latitude, longitude. */
    static final List<Object[]> ADDRESSES = Arrays.asList(
            new Object[]{"1 Main St", "Springfield", "IL", 39.8017, -89.6436},
            new Object[]{"12 Main St", "Shelbyville", "IL", 39.4064, -88.7901},
            new Object[]{"5 Oak Ave", "Springfield", "IL", 39.7817, -89.6501},
            new Object[]{"350 5th Ave", "New York", "NY", 40.7484, -73.9857},
            new Object[]{"100 Elm St", "Chicago", "IL", 41.9031, -87.6298});

    private MapQuestEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "geocoding/v1/address", call -> {
            List<String> words = words(decode(call.query.get("location")));
            String max = call.query.get("maxResults");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object[] address : ADDRESSES) {
                if (!words.isEmpty() && words(address[0] + " " + address[1] + " " + address[2]).containsAll(words)
                        && (max == null || found.size() < Integer.parseInt(max))) {
                    found.add(location(address));
                }
            }
            call.respond(200, answer(found));
        });
        gateway.on("GET", "geocoding/v1/reverse", call -> {
            String[] point = decode(call.query.get("location")).split(",");
            double lat = Double.parseDouble(point[0].trim());
            double lng = Double.parseDouble(point[1].trim());
            Object[] nearest = Collections.min(ADDRESSES, Comparator.comparingDouble(a -> meters(lat, lng, (Double) a[3], (Double) a[4])));
            call.respond(200, answer(Collections.singletonList(location(nearest))));
        });
    }

    private static String decode(String raw) {
        return raw == null ? "" : URLDecoder.decode(raw, StandardCharsets.UTF_8);
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase(Locale.US).split("[^a-z0-9]+")));
        words.removeAll(Collections.singleton(""));
        return words;
    }

    private static Map<String, Object> location(Object[] address) {
        Map<String, Object> latLng = new HashMap<>();
        latLng.put("lat", address[3]);
        latLng.put("lng", address[4]);
        Map<String, Object> location = new HashMap<>();
        location.put("street", address[0]);
        location.put("adminArea5", address[1]);
        location.put("adminArea5Type", "City");
        location.put("adminArea3", address[2]);
        location.put("adminArea3Type", "State");
        location.put("adminArea1", "US");
        location.put("latLng", latLng);
        return location;
    }

    private static Map<String, Object> answer(List<Map<String, Object>> locations) {
        Map<String, Object> result = new HashMap<>();
        result.put("locations", locations);
        Map<String, Object> answer = new HashMap<>();
        answer.put("results", Collections.singletonList(result));
        return answer;
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
