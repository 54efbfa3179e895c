package com.fenlazo.ring.gatewaystub;

/**
 * Gateway stand-in, content-filter groups (policies and categories): GET v1/categories answers the
 * state's categories and GET v1/policies/restrictions its restrictions, to a signed-in caller;
 * GET/PUT v1/groups/{groupId}/users/{userId}/policy reads (nothing blocked until set) or sets what
 * the member has blocked.
 */
final class ContentFilterEndpoints {

    private ContentFilterEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/categories", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, call.state.categories);
            }
        });
        gateway.on("GET", "v1/policies/restrictions", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, call.state.restrictions);
            }
        });
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/policy", call -> {
            if (call.requireAccount() != null) {
                com.google.gson.JsonObject policy = call.state.userPolicies.get(key(call));
                call.respond(200, policy != null ? policy : new com.google.gson.JsonObject());
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/policy", call -> {
            if (call.requireAccount() != null) {
                call.state.userPolicies.put(key(call), call.json());
                call.respond(204, null);
            }
        });
    }

    private static String key(GatewayStandIn.Call call) {
        return call.pathParams.get("groupId") + "/" + call.pathParams.get("userId");
    }
}
