package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

/**
 * Gateway stand-in, screen-time group: GET v1/users/{userId}/screentime/report answers the
 * member's screen-time report that the gateway holds (days, app categories with their apps,
 * websites), or an empty report when it has none.
 */
final class ScreenTimeEndpoints {

    private ScreenTimeEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/users/{userId}/screentime/report", call -> {
            if (call.requireAccount() != null) {
                JsonObject report = call.state.screenTimeReports.get(call.pathParams.get("userId"));
                call.respond(200, report != null ? report
                        : GatewayStandIn.GSON.fromJson("{\"days\":[],\"categories\":[],\"websites\":[]}", JsonObject.class));
            }
        });
    }
}
