package com.fenlazo.ring.gatewaystub;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway stand-in, me group: GET v1/me answers the user of the access token: id, PubNub access
 * and the terms still pending.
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
