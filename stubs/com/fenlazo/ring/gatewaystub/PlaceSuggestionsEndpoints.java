package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gateway stand-in, place-suggestions group: GET v1/groups/{groupId}/placesuggestions lists the
 * family's suggestions the parent has not answered yet; PUT v1/placesuggestions/{suggestionId}
 * ?status=ACCEPTED|REJECTED records the answer (404 for an unknown suggestion, 400 for another
 * status).
 */
final class PlaceSuggestionsEndpoints {

    private PlaceSuggestionsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/placesuggestions", call -> {
            if (call.requireAccount() != null) {
                List<JsonObject> open = new ArrayList<>();
                for (JsonObject suggestion : call.state.placeSuggestions.getOrDefault(call.pathParams.get("groupId"), new ArrayList<>())) {
                    if (!suggestion.has("status")) {
                        open.add(suggestion);
                    }
                }
                call.respond(200, open);
            }
        });
        gateway.on("PUT", "v1/placesuggestions/{suggestionId}", call -> {
            if (call.requireAccount() == null) {
                return;
            }
            String status = call.query.get("status");
            if (!"ACCEPTED".equals(status) && !"REJECTED".equals(status)) {
                call.respond(400, null);
                return;
            }
            for (List<JsonObject> suggestions : call.state.placeSuggestions.values()) {
                for (JsonObject suggestion : suggestions) {
                    if (call.pathParams.get("suggestionId").equals(suggestion.get("id").getAsString())) {
                        suggestion.addProperty("status", status);
                        call.respond(204, null);
                        return;
                    }
                }
            }
            call.respond(404, null);
        });
    }
}
