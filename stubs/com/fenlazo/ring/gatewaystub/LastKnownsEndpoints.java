package com.fenlazo.ring.gatewaystub;

/**
 * Gateway stand-in, last-knowns group: GET v1/users/{userId}/lastknowns answers what the state holds
 * as last heard from the member's device (location settings, OS, battery state), 404 when nothing.
 */
final class LastKnownsEndpoints {

    private LastKnownsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/users/{userId}/lastknowns", call -> {
            if (call.requireAccount() != null) {
                com.google.gson.JsonObject known = call.state.lastKnowns.get(call.pathParams.get("userId"));
                call.respond(known == null ? 404 : 200, known);
            }
        });
    }
}
