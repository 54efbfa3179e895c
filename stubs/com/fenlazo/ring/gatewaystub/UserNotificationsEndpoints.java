package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

/**
 * Gateway stand-in, user-notifications group: GET
 * v1/groups/{groupId}/users/{userId}/notifications/count answers the number of noteworthy events
 * about the member the parent has not seen (0 when none).
 */
final class UserNotificationsEndpoints {

    private UserNotificationsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/notifications/count", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, call.state.unseenNotifications.getOrDefault(key(call), 0));
            }
        });
    }

    private static String key(GatewayStandIn.Call call) {
        return call.pathParams.get("groupId") + "/" + call.pathParams.get("userId");
    }
}
