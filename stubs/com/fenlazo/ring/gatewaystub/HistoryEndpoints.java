/*
 * Filters in-memory records kept in GatewayState.history under the path's userId; listing keeps
 * those timed at or after startTime (default 0) and before endTime (default Long.MAX_VALUE), so a
 * record without a readable timestamp (-1) drops out unless startTime is negative.
 */
package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Gateway stand-in, history group: GET v1/users/{userId}/history?startTime=&endTime= (epoch
 * milliseconds) answers the member's records (GatewayState.history, by user id) whose
 * location.observedTimestamp ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") falls in [startTime, endTime); GET
 * v1/users/{userId}/history/{recordId} answers one record, 404 for an unknown id.
 */
final class HistoryEndpoints {

    private HistoryEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/users/{userId}/history", call -> {
            if (call.requireAccount() != null) {
                long start = Long.parseLong(call.query.getOrDefault("startTime", "0"));
                long end = Long.parseLong(call.query.getOrDefault("endTime", String.valueOf(Long.MAX_VALUE)));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject record : records(call)) {
                    long time = observed(record);
                    if (time >= start && time < end) {
                        found.add(record);
                    }
                }
                call.respond(200, found);
            }
        });
        gateway.on("GET", "v1/users/{userId}/history/{recordId}", call -> {
            if (call.requireAccount() != null) {
                for (JsonObject record : records(call)) {
                    if (record.has("id") && record.get("id").getAsString().equals(call.pathParams.get("recordId"))) {
                        call.respond(200, record);
                        return;
                    }
                }
                call.respond(404, null);
            }
        });
    }

    private static List<JsonObject> records(GatewayStandIn.Call call) {
        return call.state.history.getOrDefault(call.pathParams.get("userId"), new ArrayList<>());
    }

    /** The record's observed time, or -1 when it has none. */
    private static long observed(JsonObject record) {
        JsonObject location = record.getAsJsonObject("location");
        if (location == null || !location.has("observedTimestamp")) {
            return -1;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                    .parse(location.get("observedTimestamp").getAsString()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
