package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gateway stand-in, usage-limits group: GET v1/groups/{groupId}/users/{userId}/limits lists the
 * member's limits, PUT .../limits/{limitType} puts the limit sent in place of the member's limit
 * of that type (the type in the path wins over the body's).
 */
final class LimitsEndpoints {

    private LimitsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/limits", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, limits(call));
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/limits/{limitType}", call -> {
            if (call.requireAccount() != null) {
                String type = call.pathParams.get("limitType");
                JsonObject limit = call.json();
                limit.addProperty("type", type);
                List<JsonObject> limits = limits(call);
                limits.removeIf(old -> old.has("type") && type.equals(old.get("type").getAsString()));
                limits.add(limit);
                call.respond(204, null);
            }
        });
    }

    private static List<JsonObject> limits(GatewayStandIn.Call call) {
        return call.state.limits.computeIfAbsent(
                call.pathParams.get("groupId") + "/" + call.pathParams.get("userId"), key -> new ArrayList<>());
    }
}
