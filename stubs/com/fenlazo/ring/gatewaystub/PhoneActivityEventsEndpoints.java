package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Gateway stand-in, phone-activity events: GET
 * v1/groups/{groupId}/users/{userId}/phoneactivity/events?dayOffset=N answers the member's calls
 * and texts of that day as {"activityRecords": [...]}, newest first (none when the gateway holds
 * none for the day).
 */
final class PhoneActivityEventsEndpoints {

    private PhoneActivityEventsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/phoneactivity/events", call -> {
            if (call.requireAccount() != null) {
                String key = call.pathParams.get("groupId") + "/" + call.pathParams.get("userId") + "/"
                        + call.query.getOrDefault("dayOffset", "0");
                JsonArray records = new JsonArray();
                call.state.phoneActivityEvents.getOrDefault(key, new JsonArray()).forEach(records::add);
                JsonObject day = new JsonObject();
                day.add("activityRecords", records);
                call.respond(200, day);
            }
        });
    }
}
