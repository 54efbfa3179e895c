package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gateway stand-in, subscription group: GET v1/groups/{groupId}/subscription answers the plan as
 * PUT to the same path left it; before one is sent, the family's lines: its members' (with their
 * user, role and the roles the line may take) and its potential members' (404 for an unknown group). A PUT changes
 * the lines it sends (by number) and keeps the others. A line it sends with no user, which no member has, joins the
 * family as a new member (a parent where its role is an admin's, else a child) and leaves the potential members; a
 * member's line sent with no role is that member leaving the family (the member and the line are removed).
 * PUT .../subscription/pricing-tier moves the caller's family to the tier sent as "currentTier", and GET
 * v1/me/subscription-state answers that tier.
 */
final class SubscriptionEndpoints {

    private SubscriptionEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/subscription", call -> {
            if (call.requireAccount() != null) {
                Object subscription = plan(call.state, call.pathParams.get("groupId"));
                call.respond(subscription == null ? 404 : 200, subscription);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/subscription", call -> {
            if (call.requireAccount() != null) {
                String groupId = call.pathParams.get("groupId");
                JsonObject plan = call.json();
                List<Map<String, Object>> users = call.state.groupUsers.getOrDefault(groupId, new ArrayList<>());
                Map<String, JsonElement> lines = new LinkedHashMap<>(); // the plan's lines by number, in order
                Object kept = plan(call.state, groupId);
                if (kept != null) {
                    GatewayStandIn.GSON.toJsonTree(kept).getAsJsonObject().getAsJsonArray("family")
                            .forEach(line -> lines.put(line.getAsJsonObject().get("mdn").getAsString(), line));
                }
                for (JsonElement element : plan.has("family") ? plan.getAsJsonArray("family") : new JsonArray()) {
                    JsonObject line = element.getAsJsonObject();
                    String mdn = line.get("mdn").getAsString();
                    if (!line.has("currentRole") && users.removeIf(user -> mdn.equals(user.get("mdn"))
                            || line.has("userId") && line.get("userId").getAsString().equals(user.get("id")))) {
                        lines.remove(mdn); // the member leaves, with the line
                        continue;
                    }
                    if (!line.has("userId") && users.stream().noneMatch(user -> mdn.equals(user.get("mdn")))) {
                        String role = line.has("currentRole") ? line.get("currentRole").getAsString() : "";
                        Map<String, Object> user = GroupsEndpoints.addUser(call.state, groupId, users, mdn, mdn);
                        user.put("role", role.endsWith("ADMIN") ? "SECONDARY_PARENT" : "CHILD");
                        line.addProperty("userId", (String) user.get("id"));
                    }
                    lines.put(mdn, line);
                }
                JsonArray family = new JsonArray();
                lines.values().forEach(family::add);
                plan.add("family", family);
                call.state.subscriptions.put(groupId, plan);
                call.respond(204, null);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/subscription/pricing-tier", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account != null) {
                String tier = call.json().has("currentTier") ? call.json().get("currentTier").getAsString() : "";
                if (!tier.equals("FREE") && !tier.equals("PREMIUM")) {
                    call.respond(400, null);
                    return;
                }
                account.pricingTier = tier;
                call.respond(204, null);
            }
        });
        gateway.on("GET", "v1/me/subscription-state", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account != null) {
                Map<String, Object> state = new HashMap<>();
                state.put("currentTier", account.pricingTier);
                call.respond(200, state);
            }
        });
    }

    /** The plan GET answers: the one last stored, else the family's lines (null for an unknown group). */
    private static Object plan(GatewayState state, String groupId) {
        Object subscription = state.subscriptions.get(groupId);
        List<Map<String, Object>> users = state.groupUsers.get(groupId);
        if (subscription == null && users != null) {
            List<Map<String, Object>> family = new ArrayList<>();
            for (Map<String, Object> user : users) {
                if (user.get("mdn") != null) {
                    Object role = user.get("role");
                    String lineRole = "PRIMARY_PARENT".equals(role) ? "PRIMARY_ADMIN" : "SECONDARY_PARENT".equals(role) ? "SECONDARY_ADMIN" : "MANAGED_USER";
                    family.add(Map.of("userId", user.get("id"), "mdn", user.get("mdn"), "currentRole", lineRole, "potentialRoles", List.of(lineRole)));
                }
            }
            for (Map<String, Object> line : state.potentialMembers.getOrDefault(groupId, List.of())) {
                family.add(Map.of("mdn", line.get("mdn"), "potentialRoles", List.of("MANAGED_USER")));
            }
            subscription = Map.of("groupId", groupId, "family", family);
        }
        return subscription;
    }
}
