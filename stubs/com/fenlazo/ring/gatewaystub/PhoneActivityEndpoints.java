package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

/**
 * Gateway stand-in, phone-activity group: GET
 * v1/groups/{groupId}/users/{userId}/phoneactivity/aggregates?dayOffset=N answers the member's
 * summed calls and texts of that day (none, {}, when the gateway has none).
 */
final class PhoneActivityEndpoints {

    private PhoneActivityEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/phoneactivity/aggregates", call -> {
            if (call.requireAccount() != null) {
                JsonObject day = call.state.phoneActivity.get(key(call) + "/" + call.query.getOrDefault("dayOffset", "0"));
                call.respond(200, day != null ? day : new JsonObject());
            }
        });
    }

    private static String key(GatewayStandIn.Call call) {
        return call.pathParams.get("groupId") + "/" + call.pathParams.get("userId");
    }
}
