package com.fenlazo.ring.gatewaystub;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway stand-in, overview group: GET v1/overview answers the user of the access token and the
 * system settings (place sizes, PubNub key sets).
 */
final class OverviewEndpoints {

    private OverviewEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/overview", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account == null) {
                return;
            }
            GatewayState state = call.state;
            Map<String, Object> places = new HashMap<>();
            places.put("minRadiusMeters", 100);
            places.put("maxRadiusMeters", 2000);
            places.put("radiusIntervalMeters", 50);
            Map<String, Object> systemInfo = new HashMap<>();
            systemInfo.put("placesConfig", places);
            systemInfo.put("pubnubAdminKeySet", keys(state.pubnubAdminPublishKey, state.pubnubAdminSubscribeKey));
            systemInfo.put("pubnubManagedKeySet", keys(state.pubnubManagedPublishKey, state.pubnubManagedSubscribeKey));
            Map<String, Object> overview = new HashMap<>();
            overview.put("me", MeEndpoints.me(state, account));
            overview.put("systemInfo", systemInfo);
            call.respond(200, overview);
        });
    }

    private static Map<String, Object> keys(String publish, String subscribe) {
        Map<String, Object> keys = new HashMap<>();
        keys.put("publishKey", publish);
        keys.put("subscribeKey", subscribe);
        return keys;
    }
}
