package com.fenlazo.ring.gatewaystub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gateway stand-in, schedule-check group: GET v1/groups/{groupId}/users/{userId}/schedule-checks
 * answers the checks the state holds for that member ("groupId/userId" in
 * GatewayState.scheduleChecks), none until some are put there.
 */
final class ScheduleCheckEndpoints {

    private ScheduleCheckEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/schedule-checks", call -> {
            if (call.requireAccount() != null) {
                String key = call.pathParams.get("groupId") + "/" + call.pathParams.get("userId");
                List<Map<String, Object>> checks = call.state.scheduleChecks.get(key);
                call.respond(200, checks != null ? checks : new ArrayList<>());
            }
        });
    }
}
