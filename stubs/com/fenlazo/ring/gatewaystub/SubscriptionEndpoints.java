package com.fenlazo.ring.gatewaystub;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway stand-in, subscription group: GET v1/groups/{groupId}/subscription answers the plan last
 * sent with PUT to the same path (404 before one is sent), PUT .../subscription/pricing-tier moves
 * the caller's family to the tier sent as "currentTier", and GET v1/me/subscription-state answers
 * that tier.
 */
final class SubscriptionEndpoints {

    private SubscriptionEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/subscription", call -> {
            if (call.requireAccount() != null) {
                Object subscription = call.state.subscriptions.get(call.pathParams.get("groupId"));
                call.respond(subscription == null ? 404 : 200, subscription);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/subscription", call -> {
            if (call.requireAccount() != null) {
                call.state.subscriptions.put(call.pathParams.get("groupId"), call.json());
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
}
