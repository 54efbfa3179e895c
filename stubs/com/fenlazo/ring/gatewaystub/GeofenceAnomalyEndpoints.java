package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Gateway stand-in, geofence-anomaly group: GET v1/me/geofence-anomaly-rules answers the rules the
 * service proposes to the caller ({@code Account.geofenceAnomalyRules}), those of the status asked
 * (PENDING: not answered yet); PUT v1/me/geofence-anomaly-rules/{ruleId}/status keeps the parent's
 * answer (ACCEPTED or REJECTED) as the rule's "status" (404 for an unknown rule).
 */
final class GeofenceAnomalyEndpoints {

    private GeofenceAnomalyEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/me/geofence-anomaly-rules", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account != null) {
                String status = call.query.getOrDefault("status", "PENDING");
                List<JsonObject> rules = account.geofenceAnomalyRules.stream()
                        .filter(rule -> status.equals(rule.has("status") ? rule.get("status").getAsString() : "PENDING"))
                        .collect(Collectors.toList());
                call.respond(200, rules);
            }
        });
        gateway.on("PUT", "v1/me/geofence-anomaly-rules/{ruleId}/status", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account == null) {
                return;
            }
            for (JsonObject rule : account.geofenceAnomalyRules) {
                if (call.pathParams.get("ruleId").equals(rule.get("id").getAsString())) {
                    rule.addProperty("status", call.body(String.class));
                    call.respond(204, null);
                    return;
                }
            }
            call.respond(404, null);
        });
    }
}
