package com.fenlazo.ring.gatewaystub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gateway stand-in, overview group: GET v1/overview answers the user of the access token, the
 * system settings (place sizes, PubNub key sets), and the families the user is a member of (each
 * with its members' ids and roles, whether the member's device is a tablet and what the member's line
 * includes, its "carrierFeatures"; its time zone, US/Eastern until one is set) with those members' users.
 */
final class OverviewEndpoints {
    /** The time zone of a family whose time zone was never set (as the server gives every family one). */
    static final String DEFAULT_TIMEZONE = "US/Eastern";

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
            overview.put("subscriptionTier", account.pricingTier);
            List<Map<String, Object>> groups = new ArrayList<>();
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> family : state.groupUsers.entrySet()) {
                List<Map<String, Object>> members = new ArrayList<>();
                for (Map<String, Object> user : family.getValue()) {
                    Map<String, Object> member = new HashMap<>();
                    member.put("userId", user.get("id"));
                    member.put("role", user.get("role"));
                    if (user.containsKey("locationSharingSetting")) {
                        member.put("locationSharingSetting", user.get("locationSharingSetting"));
                    }
                    if (user.containsKey("tablet")) member.put("tablet", user.get("tablet"));
                    if (user.containsKey("carrierFeatures")) member.put("carrierFeatures", user.get("carrierFeatures"));
                    members.add(member);
                }
                if (members.stream().anyMatch(member -> account.userId.equals(member.get("userId")))) {
                    Map<String, Object> group = new HashMap<>();
                    group.put("id", family.getKey());
                    group.put("name", state.groupNames.get(family.getKey()));
                    group.put("timezone", state.groupTimezones.getOrDefault(family.getKey(), DEFAULT_TIMEZONE));
                    group.put("premium", "PREMIUM".equals(account.pricingTier));
                    group.put("members", members);
                    groups.add(group);
                    users.addAll(family.getValue());
                }
            }
            overview.put("groups", groups);
            overview.put("users", users);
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
