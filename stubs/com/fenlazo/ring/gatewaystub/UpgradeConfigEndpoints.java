package com.fenlazo.ring.gatewaystub;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway stand-in, upgrade-config group: GET v1/upgrade-config?platform=&version= answers
 * FORCE_UPGRADE below the state's forced version, SUGGEST_UPGRADE below its suggested one, else
 * NO_ACTION. A call without a version answers 400.
 */
final class UpgradeConfigEndpoints {

    private UpgradeConfigEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/upgrade-config", call -> {
            String version = call.query.get("version");
            if (version == null || version.isEmpty()) {
                call.respond(400, null);
                return;
            }
            GatewayState state = call.state;
            String action = "NO_ACTION";
            if (state.forceBelowVersion != null && GatewayState.compareVersions(version, state.forceBelowVersion) < 0) {
                action = "FORCE_UPGRADE";
            } else if (state.suggestBelowVersion != null && GatewayState.compareVersions(version, state.suggestBelowVersion) < 0) {
                action = "SUGGEST_UPGRADE";
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("upgradeAction", action);
            answer.put("upgradeMessage", action.equals("NO_ACTION") ? "" : state.upgradeMessage);
            call.respond(200, answer);
        });
    }
}
