package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

/**
 * Gateway stand-in, DNS-summary group (a member's web and app activity): GET
 * v1/groups/{groupId}/users/{userId}/dnssummary/domains?dayOffset=N, .../categories,
 * .../collection and .../tamperstate answer what the gateway holds for the member: the day's
 * weighted domains (none when it has none), the category shares (none), whether the device
 * collects the activity (false) and the filter's tamper state (404 when it has none).
 */
final class DnsSummaryEndpoints {

    private DnsSummaryEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/dnssummary/domains", call -> {
            if (call.requireAccount() != null) {
                JsonObject day = call.state.dnsDomains.get(key(call) + "/" + call.query.getOrDefault("dayOffset", "0"));
                call.respond(200, day != null ? day : GatewayStandIn.GSON.fromJson("{\"weightedDomains\":[]}", JsonObject.class));
            }
        });
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/dnssummary/categories", call -> {
            if (call.requireAccount() != null) {
                JsonObject categories = call.state.dnsCategories.get(key(call));
                call.respond(200, categories != null ? categories : GatewayStandIn.GSON.fromJson("{\"categories\":{}}", JsonObject.class));
            }
        });
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/dnssummary/collection", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, call.state.dnsCollectionEnabled.contains(key(call)));
            }
        });
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/dnssummary/tamperstate", call -> {
            if (call.requireAccount() != null) {
                JsonObject state = call.state.dnsTamperStates.get(key(call));
                call.respond(state != null ? 200 : 404, state);
            }
        });
    }

    private static String key(GatewayStandIn.Call call) {
        return call.pathParams.get("groupId") + "/" + call.pathParams.get("userId");
    }
}
