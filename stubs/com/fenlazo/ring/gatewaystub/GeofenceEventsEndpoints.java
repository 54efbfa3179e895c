package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Gateway stand-in, geofence group: POST v1/groups/{groupId}/users/{userId}/geofences/events is a
 * member's device reporting that it entered or left one of the family's places; the event (its
 * body: direction, place, observedTimestamp) is kept for the member in GatewayState.geofenceEvents,
 * and the answer is 204.
 */
final class GeofenceEventsEndpoints {

    private GeofenceEventsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("POST", "v1/groups/{groupId}/users/{userId}/geofences/events", call -> {
            if (call.requireAccount() != null) {
                JsonObject event = call.json();
                synchronized (call.state) {
                    call.state.geofenceEvents.computeIfAbsent(call.pathParams.get("userId"), id -> new ArrayList<>()).add(event);
                }
                call.respond(204, null);
            }
        });
    }
}
