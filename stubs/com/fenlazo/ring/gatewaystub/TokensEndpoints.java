package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

/**
 * Gateway stand-in, tokens group: POST v1/tokens/refresh trades a known refresh token for a new
 * pair (the old refresh token is used up); an unknown one answers 401.
 */
final class TokensEndpoints {

    private TokensEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("POST", "v1/tokens/refresh", call -> {
            JsonObject body = call.json();
            String refresh = body.has("refreshToken") ? body.get("refreshToken").getAsString() : null;
            GatewayState.Account account = refresh == null ? null : call.state.refreshTokens.remove(refresh);
            if (account == null) {
                call.respond(401, null);
            } else {
                call.respond(200, AuthEndpoints.tokens(call.state.issueTokens(account)));
            }
        });
    }
}
