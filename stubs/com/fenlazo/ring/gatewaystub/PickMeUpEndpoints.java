package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gateway stand-in, pick-me-up group: GET v1/groups/{groupId}/pickups lists the family's requests
 * (oldest first); PUT v1/pickups/{pickupId}?status=ACCEPTED|DECLINED|COMPLETED&shareLocation=bool
 * records the parent's answer. A pending request can be accepted or declined, an accepted one
 * completed (409 otherwise); 404 for an unknown request, 400 for another status.
 */
final class PickMeUpEndpoints {

    private PickMeUpEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/pickups", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, call.state.pickups.getOrDefault(call.pathParams.get("groupId"), new ArrayList<>()));
            }
        });
        gateway.on("PUT", "v1/pickups/{pickupId}", call -> {
            if (call.requireAccount() == null) {
                return;
            }
            String status = call.query.get("status");
            String from = "COMPLETED".equals(status) ? "ACCEPTED"
                    : "ACCEPTED".equals(status) || "DECLINED".equals(status) ? "PENDING" : null;
            if (from == null) {
                call.respond(400, null);
                return;
            }
            for (List<JsonObject> pickups : call.state.pickups.values()) {
                for (JsonObject pickup : pickups) {
                    if (call.pathParams.get("pickupId").equals(pickup.get("id").getAsString())) {
                        if (!from.equals(pickup.get("pickupStatusEnum").getAsString())) {
                            call.respond(409, null);
                            return;
                        }
                        pickup.addProperty("pickupStatusEnum", status);
                        if ("ACCEPTED".equals(status)) {
                            pickup.addProperty("shareLocation", Boolean.parseBoolean(call.query.get("shareLocation")));
                        }
                        call.respond(204, null);
                        return;
                    }
                }
            }
            call.respond(404, null);
        });
    }
}
