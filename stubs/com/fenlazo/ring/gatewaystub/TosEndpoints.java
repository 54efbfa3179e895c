package com.fenlazo.ring.gatewaystub;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway stand-in, terms group: GET v1/tos/{identifier} answers the text of those terms (404 for
 * unknown ones); POST v1/tos/{identifier}/accept records that the user of the access token accepted
 * them, so they are no longer pending in me and overview.
 */
final class TosEndpoints {

    private TosEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/tos/{identifier}", call -> {
            if (call.requireAccount() == null) {
                return;
            }
            String id = call.pathParams.get("identifier");
            String text = call.state.terms.get(id);
            if (text == null) {
                call.respond(404, null);
                return;
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("identifier", id);
            answer.put("text", text);
            call.respond(200, answer);
        });
        gateway.on("POST", "v1/tos/{identifier}/accept", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account == null) {
                return;
            }
            String id = call.pathParams.get("identifier");
            if (!call.state.terms.containsKey(id)) {
                call.respond(404, null);
                return;
            }
            account.acceptedTos.add(id);
            call.respond(204, null);
        });
    }
}
