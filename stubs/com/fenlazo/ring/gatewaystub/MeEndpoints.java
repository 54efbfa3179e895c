package com.fenlazo.ring.gatewaystub;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway stand-in, me group: GET v1/me answers the user of the access token: id, PubNub access
 * and the terms still pending. PUT v1/me/push-token keeps the token the user's pushes go to (a
 * call without one answers 400), DELETE v1/me/push-token drops it.
 */
final class MeEndpoints {

    private MeEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/me", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account != null) {
                call.respond(200, me(call.state, account));
            }
        });
        gateway.on("PUT", "v1/me/push-token", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account != null) {
                String token = call.json().has("token") ? call.json().get("token").getAsString() : "";
                account.pushToken = token.isEmpty() ? null : token;
                call.respond(token.isEmpty() ? 400 : 204, null);
            }
        });
        gateway.on("DELETE", "v1/me/push-token", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account != null) {
                account.pushToken = null;
                call.respond(204, null);
            }
        });
    }

    static Map<String, Object> me(GatewayState state, GatewayState.Account account) {
        Map<String, Object> me = new HashMap<>();
        me.put("userId", account.userId);
        me.put("pubnubAuthKey", account.pubnubAuthKey);
        me.put("pubnubChannelGroup", account.pubnubChannelGroup);
        me.put("pendingTos", state.pendingTos(account));
        return me;
    }
}
