package com.fenlazo.ring.gatewaystub;

/**
 * Gateway stand-in, users group: PUT v1/users/{userId}/image takes a profile picture for the user
 * (an image body, else 400) and records its type.
 */
final class UsersEndpoints {

    private UsersEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("PUT", "v1/users/{userId}/image", call -> {
            if (call.requireAccount() == null) {
                return;
            }
            String type = call.header("Content-Type");
            if (type == null || !type.startsWith("image/") || call.body.isEmpty()) {
                call.respond(400, null);
                return;
            }
            call.state.profileImageTypes.put(call.pathParams.get("userId"), type);
            call.respond(204, null);
        });
    }
}
