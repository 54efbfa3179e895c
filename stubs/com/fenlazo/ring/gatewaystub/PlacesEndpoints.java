package com.fenlazo.ring.gatewaystub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Gateway stand-in, places group: GET v1/groups/{groupId}/places answers the family's places
 * (GatewayState.places by group id), none until some are put there or added. POST adds one (given
 * a new "id"; 409 when the family has a place of that name), PUT .../places/{placeId} replaces one
 * and DELETE removes one (404 for an unknown id).
 */
final class PlacesEndpoints {

    private PlacesEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/places", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, places(call));
            }
        });
        gateway.on("POST", "v1/groups/{groupId}/places", call -> {
            if (call.requireAccount() != null) {
                @SuppressWarnings("unchecked")
                Map<String, Object> place = call.body(Map.class);
                List<Map<String, Object>> places = places(call);
                if (places.stream().anyMatch(p -> String.valueOf(p.get("name")).equalsIgnoreCase(String.valueOf(place.get("name"))))) {
                    call.respond(409, null);
                    return;
                }
                place.put("id", UUID.randomUUID().toString());
                places.add(place);
                call.respond(201, place);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/places/{placeId}", call -> {
            if (call.requireAccount() != null) {
                @SuppressWarnings("unchecked")
                Map<String, Object> place = call.body(Map.class);
                place.put("id", call.pathParams.get("placeId"));
                List<Map<String, Object>> places = places(call);
                int index = indexOf(places, call.pathParams.get("placeId"));
                if (index < 0) {
                    call.respond(404, null);
                } else {
                    places.set(index, place);
                    call.respond(200, place);
                }
            }
        });
        gateway.on("DELETE", "v1/groups/{groupId}/places/{placeId}", call -> {
            if (call.requireAccount() != null) {
                List<Map<String, Object>> places = places(call);
                int index = indexOf(places, call.pathParams.get("placeId"));
                if (index < 0) {
                    call.respond(404, null);
                } else {
                    places.remove(index);
                    call.respond(204, null);
                }
            }
        });
    }

    private static List<Map<String, Object>> places(GatewayStandIn.Call call) {
        return call.state.places.computeIfAbsent(call.pathParams.get("groupId"), k -> new ArrayList<>());
    }

    private static int indexOf(List<Map<String, Object>> places, String id) {
        for (int i = 0; i < places.size(); i++) {
            if (id.equals(places.get(i).get("id"))) {
                return i;
            }
        }
        return -1;
    }
}
