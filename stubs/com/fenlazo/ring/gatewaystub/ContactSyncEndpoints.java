package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

/**
 * Gateway stand-in, contact-sync group: GET v1/groups/{groupId}/users/{userId}/contactsync
 * answers a child's contact sync as {@link GatewayState#contactSync} holds it, {"status": ..., "syncEnabled": ...}
 * (the status as the child's device reports it; 404 while the gateway has nothing for the child); PUT sets
 * "syncEnabled" from the body sent and keeps the status.
 */
final class ContactSyncEndpoints {

    private ContactSyncEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/contactsync", call -> {
            if (call.requireAccount() != null) {
                JsonObject sync = call.state.contactSync.get(key(call));
                call.respond(sync != null ? 200 : 404, sync);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/contactsync", call -> {
            if (call.requireAccount() != null) {
                JsonObject sync = call.state.contactSync.computeIfAbsent(key(call), key -> new JsonObject());
                sync.addProperty("syncEnabled", call.json().get("syncEnabled").getAsBoolean());
                call.respond(204, null);
            }
        });
    }

    private static String key(GatewayStandIn.Call call) {
        return call.pathParams.get("groupId") + "/" + call.pathParams.get("userId");
    }
}
