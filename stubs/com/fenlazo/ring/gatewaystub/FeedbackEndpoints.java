package com.fenlazo.ring.gatewaystub;

import java.util.Map;

/**
 * Stand-in for the feedback backend the Avast feedback sender posts to (FeedbackManager, setting
 * avast.feedback.url): POST feedback keeps the entry's fields in {@link GatewayState#feedback}.
 */
final class FeedbackEndpoints {

    private FeedbackEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(GatewayStandIn gateway) {
        gateway.on("POST", "feedback", call -> {
            Map<String, String> entry = call.body(Map.class);
            if (entry == null || entry.get("message") == null) {
                call.respond(400, null);
                return;
            }
            call.state.feedback.add(entry);
            call.respond(200, null);
        });
    }
}
