package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Gateway stand-in, usage-controls contacts group (the numbers a child may always call, TRUSTED,
 * or never, BLOCKED): GET/POST v1/groups/{groupId}/users/{userId}/usagecontrols/contacts lists
 * them or adds one (with a new id), PUT .../contacts/{contactId} replaces one and answers it,
 * DELETE .../contacts/{contactId} removes one (404 for an unknown one); GET/PUT .../usagecontrols/callblockpreferences reads (both false until
 * set) or sets the call-block preferences.
 */
final class UsageControlsContactsEndpoints {

    private UsageControlsContactsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/usagecontrols/contacts", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, contacts(call));
            }
        });
        gateway.on("POST", "v1/groups/{groupId}/users/{userId}/usagecontrols/contacts", call -> {
            if (call.requireAccount() != null) {
                JsonObject contact = call.json();
                contact.addProperty("id", UUID.randomUUID().toString());
                contacts(call).add(contact);
                call.respond(200, contact);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/usagecontrols/contacts/{contactId}", call -> {
            if (call.requireAccount() == null) {
                return;
            }
            List<JsonObject> contacts = contacts(call);
            for (int i = 0; i < contacts.size(); i++) {
                if (call.pathParams.get("contactId").equals(contacts.get(i).get("id").getAsString())) {
                    JsonObject contact = call.json();
                    contact.addProperty("id", call.pathParams.get("contactId"));
                    contacts.set(i, contact);
                    call.respond(200, contact);
                    return;
                }
            }
            call.respond(404, null);
        });
        gateway.on("DELETE", "v1/groups/{groupId}/users/{userId}/usagecontrols/contacts/{contactId}", call -> {
            if (call.requireAccount() != null) {
                boolean removed = contacts(call).removeIf(c -> call.pathParams.get("contactId").equals(c.get("id").getAsString()));
                call.respond(removed ? 204 : 404, null);
            }
        });
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/usagecontrols/callblockpreferences", call -> {
            if (call.requireAccount() != null) {
                JsonObject preferences = call.state.callBlockPreferences.get(key(call));
                if (preferences == null) {
                    preferences = new JsonObject();
                    preferences.addProperty("blockUnknownCalls", false);
                    preferences.addProperty("blockRestrictedCalls", false);
                }
                call.respond(200, preferences);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/usagecontrols/callblockpreferences", call -> {
            if (call.requireAccount() != null) {
                call.state.callBlockPreferences.put(key(call), call.json());
                call.respond(204, null);
            }
        });
    }

    private static String key(GatewayStandIn.Call call) {
        return call.pathParams.get("groupId") + "/" + call.pathParams.get("userId");
    }

    private static List<JsonObject> contacts(GatewayStandIn.Call call) {
        return call.state.usageControlsContacts.computeIfAbsent(key(call), k -> new ArrayList<>());
    }
}
