package com.fenlazo.ring.gatewaystub;

/**
 * Gateway stand-in, content-filter groups (policies and categories): GET v1/categories answers the
 * state's categories and GET v1/policies/restrictions its restrictions, to a signed-in caller.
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
    }
}
