package com.fenlazo.ring.gatewaystub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Gateway stand-in, schedule-check group: GET v1/groups/{groupId}/users/{userId}/schedule-checks
 * answers the checks the state holds for that member ("groupId/userId" in
 * GatewayState.scheduleChecks), none until some are put there. POST adds one (given a new "id"),
 * PUT .../schedule-checks/{scheduleCheckId} replaces one and DELETE removes one (404 for an
 * unknown id).
 */
final class ScheduleCheckEndpoints {

    private ScheduleCheckEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/schedule-checks", call -> {
            if (call.requireAccount() != null) {
                List<Map<String, Object>> checks = call.state.scheduleChecks.get(key(call));
                call.respond(200, checks != null ? checks : new ArrayList<>());
            }
        });
        gateway.on("POST", "v1/groups/{groupId}/users/{userId}/schedule-checks", call -> {
            if (call.requireAccount() != null) {
                @SuppressWarnings("unchecked")
                Map<String, Object> check = call.body(Map.class);
                check.put("id", UUID.randomUUID().toString());
                call.state.scheduleChecks.computeIfAbsent(key(call), k -> new ArrayList<>()).add(check);
                call.respond(201, check);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/schedule-checks/{scheduleCheckId}", call -> {
            if (call.requireAccount() != null) {
                @SuppressWarnings("unchecked")
                Map<String, Object> check = call.body(Map.class);
                check.put("id", call.pathParams.get("scheduleCheckId"));
                List<Map<String, Object>> checks = call.state.scheduleChecks.getOrDefault(key(call), new ArrayList<>());
                int index = indexOf(checks, call.pathParams.get("scheduleCheckId"));
                if (index < 0) {
                    call.respond(404, null);
                } else {
                    checks.set(index, check);
                    call.respond(200, check);
                }
            }
        });
        gateway.on("DELETE", "v1/groups/{groupId}/users/{userId}/schedule-checks/{scheduleCheckId}", call -> {
            if (call.requireAccount() != null) {
                List<Map<String, Object>> checks = call.state.scheduleChecks.getOrDefault(key(call), new ArrayList<>());
                int index = indexOf(checks, call.pathParams.get("scheduleCheckId"));
                if (index < 0) {
                    call.respond(404, null);
                } else {
                    checks.remove(index);
                    call.respond(204, null);
                }
            }
        });
    }

    private static String key(GatewayStandIn.Call call) {
        return call.pathParams.get("groupId") + "/" + call.pathParams.get("userId");
    }

    private static int indexOf(List<Map<String, Object>> checks, String id) {
        for (int i = 0; i < checks.size(); i++) {
            if (id.equals(checks.get(i).get("id"))) {
                return i;
            }
        }
        return -1;
    }
}
