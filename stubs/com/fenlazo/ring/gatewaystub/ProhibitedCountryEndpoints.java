package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway stand-in, prohibited-country group: GET v1/prohibited-country checks the caller's own
 * address, GET v1/prohibited-country/{ipAddress} a given one, against the state's prohibited
 * addresses; POST v1/prohibited-country/reports records a blocked installation.
 */
final class ProhibitedCountryEndpoints {

    private ProhibitedCountryEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/prohibited-country",
                call -> check(call, call.exchange.getRemoteAddress().getAddress().getHostAddress()));
        gateway.on("GET", "v1/prohibited-country/{ipAddress}", call -> check(call, call.pathParams.get("ipAddress")));
        gateway.on("POST", "v1/prohibited-country/reports", call -> {
            JsonObject body = call.json();
            if (!body.has("deviceId") || !body.has("ipAddress")) {
                call.respond(400, null);
                return;
            }
            call.state.prohibitedReports.add(body.get("deviceId").getAsString() + "@" + body.get("ipAddress").getAsString());
            call.respond(204, null);
        });
    }

    private static void check(GatewayStandIn.Call call, String address) throws java.io.IOException {
        Map<String, Object> answer = new HashMap<>();
        answer.put("isProhibitedCountry", call.state.prohibitedAddresses.contains(address));
        answer.put("ipAddress", address);
        call.respond(200, answer);
    }
}
