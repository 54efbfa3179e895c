package com.fenlazo.ring.gatewaystub;

/**
 * Gateway stand-in, users group: PUT v1/users/{userId}/image takes a profile picture for the user
 * (an image body, else 400) and records its type; PUT v1/users/{userId} takes the member's name (and mdn and birthYear, if
 * sent) into its family's user map and answers that map, or 404 for a user no family has.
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
        gateway.on("PUT", "v1/users/{userId}", call -> {
            if (call.requireAccount() == null) {
                return;
            }
            com.google.gson.JsonObject sent = call.json();
            for (java.util.List<java.util.Map<String, Object>> users : call.state.groupUsers.values()) {
                for (java.util.Map<String, Object> user : users) {
                    if (call.pathParams.get("userId").equals(user.get("id"))) {
                        user.put("name", sent.get("name").getAsString());
                        if (sent.has("mdn") && !sent.get("mdn").isJsonNull()) {
                            user.put("mdn", sent.get("mdn").getAsString());
                        }
                        if (sent.has("birthYear") && !sent.get("birthYear").isJsonNull()) {
                            user.put("birthYear", sent.get("birthYear").getAsInt());
                        }
                        call.respond(200, user);
                        return;
                    }
                }
            }
            call.respond(404, null);
        });
    }
}
