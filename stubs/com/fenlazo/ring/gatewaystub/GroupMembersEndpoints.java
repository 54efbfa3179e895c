package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Gateway stand-in, groups group (a member's own settings): PATCH
 * v1/groups/{groupId}/users/{userId} sets on the member each field the body names (such as "role",
 * which the overview then reports). An empty body answers 400, an unknown group or member 404.
 */
final class GroupMembersEndpoints {

    private GroupMembersEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("PATCH", "v1/groups/{groupId}/users/{userId}", call -> {
            if (call.requireAccount() == null) {
                return;
            }
            List<Map<String, Object>> users = call.state.groupUsers.get(call.pathParams.get("groupId"));
            Map<String, Object> member = users == null ? null : users.stream()
                    .filter(user -> call.pathParams.get("userId").equals(user.get("id"))).findFirst().orElse(null);
            JsonObject body = call.json();
            if (member == null) {
                call.respond(404, null);
            } else if (body.size() == 0) {
                call.respond(400, null);
            } else {
                for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                    member.put(field.getKey(), field.getValue().isJsonNull() ? null : field.getValue().getAsString());
                }
                call.respond(204, null);
            }
        });
    }
}
