package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Gateway stand-in, auth group: POST v1/auth/authenticate and v1/auth/verify. An unknown user or a
 * wrong password answers 401 (no cause set), a locked or suspended account 401 with that cause, an
 * account that must still sign up 402 with a token pair; otherwise authenticate answers the token
 * pair and whether the user is seen for the first time, and verify answers 204.
 */
final class AuthEndpoints {

    private AuthEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("POST", "v1/auth/authenticate", call -> check(call, true));
        gateway.on("POST", "v1/auth/verify", call -> check(call, false));
    }

    private static void check(GatewayStandIn.Call call, boolean issueTokens) throws IOException {
        JsonObject auth = call.json().getAsJsonObject("usernamePasswordAuth");
        String username = auth != null && auth.has("username") ? auth.get("username").getAsString() : null;
        String password = auth != null && auth.has("password") ? auth.get("password").getAsString() : null;
        GatewayState.Account account = call.state.account(username);
        if (account == null || !account.password.equals(password)) {
            call.respond(401, refused(false, false));
        } else if (account.locked || account.suspended) {
            call.respond(401, refused(account.locked, account.suspended));
        } else if (account.signUpRequired) {
            call.respond(402, tokens(call.state.issueTokens(account)));
        } else if (!issueTokens) {
            call.respond(204, null);
        } else {
            Map<String, Object> answer = tokens(call.state.issueTokens(account));
            answer.put("firstSeen", !account.seen);
            account.seen = true;
            call.respond(200, answer);
        }
    }

    private static Map<String, Object> refused(boolean locked, boolean suspended) {
        Map<String, Object> cause = new HashMap<>();
        cause.put("locked", locked);
        cause.put("suspended", suspended);
        Map<String, Object> body = new HashMap<>();
        body.put("cause", cause);
        return body;
    }

    static Map<String, Object> tokens(String[] pair) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessToken", pair[0]);
        body.put("refreshToken", pair[1]);
        return body;
    }
}
