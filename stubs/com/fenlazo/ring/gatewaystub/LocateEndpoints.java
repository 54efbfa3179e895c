package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Gateway stand-in, locate group: POST v1/groups/{groupId}/users/{userId}/locate asks the member's
 * device for a fresh location; the request (its body: requestId, trigger) is kept for the member in
 * GatewayState.locateRequests, and the answer is 204 (the device answers later, over PubNub).
 */
final class LocateEndpoints {

    private LocateEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("POST", "v1/groups/{groupId}/users/{userId}/locate", call -> {
            if (call.requireAccount() != null) {
                JsonObject request = call.json();
                request.addProperty("groupId", call.pathParams.get("groupId"));
                synchronized (call.state) {
                    call.state.locateRequests.computeIfAbsent(call.pathParams.get("userId"), id -> new ArrayList<>()).add(request);
                }
                call.respond(204, null);
            }
        });
    }
}
