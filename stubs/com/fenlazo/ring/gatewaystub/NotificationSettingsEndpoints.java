/*
 * Stores settings in memory per "groupId/userId"; a PUT replaces the whole object, and a GET
 * before any PUT answers {}.
 */
package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

/**
 * Gateway stand-in, notification-settings group: GET/PUT
 * v1/groups/{groupId}/users/{userId}/notificationsettings reads (all off until set) or sets the
 * member's notification settings.
 */
final class NotificationSettingsEndpoints {

    private NotificationSettingsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/notificationsettings", call -> {
            if (call.requireAccount() != null) {
                JsonObject settings = call.state.notificationSettings.get(key(call));
                call.respond(200, settings != null ? settings : new JsonObject());
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/notificationsettings", call -> {
            if (call.requireAccount() != null) {
                call.state.notificationSettings.put(key(call), call.json());
                call.respond(204, null);
            }
        });
    }

    private static String key(GatewayStandIn.Call call) {
        return call.pathParams.get("groupId") + "/" + call.pathParams.get("userId");
    }
}
