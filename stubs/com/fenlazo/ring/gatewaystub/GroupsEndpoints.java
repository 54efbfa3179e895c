package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Gateway stand-in, groups group (family members): POST v1/groups/{groupId}/users adds a member
 * with a new id and the member's folder (a line it names leaves the group's potential members), DELETE
 * v1/groups/{groupId}/users/{userId} removes one (with releaseMdns=true its line becomes a
 * potential member again), GET v1/groups/{groupId}/potential-members lists the free lines, PATCH
 * v1/groups/{groupId} sets the family's "timezone" (a call without one answers 400). An
 * unknown group or member answers 404.
 */
final class GroupsEndpoints {

    private GroupsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("POST", "v1/groups/{groupId}/users", call -> {
            List<Map<String, Object>> users = users(call);
            if (users == null) {
                return;
            }
            JsonObject body = call.json();
            Map<String, Object> user = addUser(call.state, call.pathParams.get("groupId"), users, string(body.get("name")),
                    string(body.get("mdn")));
            call.respond(200, user);
        });
        gateway.on("DELETE", "v1/groups/{groupId}/users/{userId}", call -> {
            List<Map<String, Object>> users = users(call);
            if (users == null) {
                return;
            }
            String groupId = call.pathParams.get("groupId");
            for (Iterator<Map<String, Object>> it = users.iterator(); it.hasNext(); ) {
                Map<String, Object> user = it.next();
                if (user.get("id").equals(call.pathParams.get("userId"))) {
                    it.remove();
                    if ("true".equals(call.query.get("releaseMdns")) && user.get("mdn") != null) {
                        Map<String, Object> line = new HashMap<>();
                        line.put("assetId", UUID.randomUUID().toString());
                        line.put("mdn", user.get("mdn"));
                        line.put("isBasic", true);
                        call.state.potentialMembers.computeIfAbsent(groupId, id -> new ArrayList<>()).add(line);
                    }
                    call.respond(204, null);
                    return;
                }
            }
            call.respond(404, null);
        });
        gateway.on("PATCH", "v1/groups/{groupId}", call -> {
            if (users(call) != null) {
                JsonElement timezone = call.json().get("timezone");
                if (string(timezone) == null) {
                    call.respond(400, null);
                    return;
                }
                call.state.groupTimezones.put(call.pathParams.get("groupId"), timezone.getAsString());
                call.respond(204, null);
            }
        });
        gateway.on("GET", "v1/groups/{groupId}/potential-members", call -> {
            if (users(call) != null) {
                List<Map<String, Object>> lines = call.state.potentialMembers.get(call.pathParams.get("groupId"));
                call.respond(200, lines != null ? lines : new ArrayList<>());
            }
        });
    }

    /** Adds a member with a new id, and the member's folder, to the family; the line it names (mdn, may be null) leaves the potential members. */
    static Map<String, Object> addUser(GatewayState state, String groupId, List<Map<String, Object>> users, String name, String mdn) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", UUID.randomUUID().toString());
        user.put("name", name);
        user.put("mdn", mdn);
        user.put("active", true);
        users.add(user);
        FoldersEndpoints.addFolder(state, groupId, user);
        List<Map<String, Object>> lines = state.potentialMembers.get(groupId);
        if (mdn != null && lines != null) {
            lines.removeIf(line -> mdn.equals(line.get("mdn")));
        }
        return user;
    }

    /** The group's members, or null after answering 401 (no sign-in) or 404 (no such group). */
    private static List<Map<String, Object>> users(GatewayStandIn.Call call) throws java.io.IOException {
        if (call.requireAccount() == null) {
            return null;
        }
        List<Map<String, Object>> users = call.state.groupUsers.get(call.pathParams.get("groupId"));
        if (users == null) {
            call.respond(404, null);
        }
        return users;
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
