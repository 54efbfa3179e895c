package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Gateway stand-in, time restrictions group, under v1/users/{userId}/devices/{deviceId}/timerestrictions:
 * GET lists the device's restrictions, POST adds the one sent with a new id (409 with cause
 * limitReached once the device has MAX_RESTRICTIONS), PUT .../{restrictionId} puts the one sent in
 * its place, DELETE .../{restrictionId} removes it (404 for an unknown id).
 */
final class TimeRestrictionsEndpoints {
    static final int MAX_RESTRICTIONS = 10;
    private static final String PATH = "v1/users/{userId}/devices/{deviceId}/timerestrictions";

    private TimeRestrictionsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", PATH, call -> {
            if (call.requireAccount() != null) {
                call.respond(200, restrictions(call));
            }
        });
        gateway.on("POST", PATH, call -> {
            if (call.requireAccount() != null) {
                List<JsonObject> restrictions = restrictions(call);
                if (restrictions.size() >= MAX_RESTRICTIONS) {
                    JsonObject cause = new JsonObject();
                    cause.addProperty("limitReached", true);
                    call.respond(409, Collections.singletonMap("cause", cause));
                    return;
                }
                JsonObject restriction = call.json();
                restriction.addProperty("id", UUID.randomUUID().toString());
                restrictions.add(restriction);
                call.respond(201, restriction);
            }
        });
        gateway.on("PUT", PATH + "/{restrictionId}", call -> {
            if (call.requireAccount() != null) {
                List<JsonObject> restrictions = restrictions(call);
                int index = indexOf(restrictions, call.pathParams.get("restrictionId"));
                if (index < 0) {
                    call.respond(404, null);
                    return;
                }
                JsonObject restriction = call.json();
                restriction.addProperty("id", call.pathParams.get("restrictionId"));
                restrictions.set(index, restriction);
                call.respond(200, restriction);
            }
        });
        gateway.on("DELETE", PATH + "/{restrictionId}", call -> {
            if (call.requireAccount() != null) {
                List<JsonObject> restrictions = restrictions(call);
                int index = indexOf(restrictions, call.pathParams.get("restrictionId"));
                if (index < 0) {
                    call.respond(404, null);
                    return;
                }
                restrictions.remove(index);
                call.respond(204, null);
            }
        });
    }

    private static int indexOf(List<JsonObject> restrictions, String id) {
        for (int i = 0; i < restrictions.size(); i++) {
            if (restrictions.get(i).has("id") && id.equals(restrictions.get(i).get("id").getAsString())) {
                return i;
            }
        }
        return -1;
    }

    private static List<JsonObject> restrictions(GatewayStandIn.Call call) {
        return call.state.timeRestrictions.computeIfAbsent(
                call.pathParams.get("userId") + "/" + call.pathParams.get("deviceId"), key -> new ArrayList<>());
    }
}
