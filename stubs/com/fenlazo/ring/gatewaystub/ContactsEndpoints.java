package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gateway stand-in, contacts group (a child's phone contacts): GET
 * v1/groups/{groupId}/users/{userId}/contacts lists them, PUT .../contacts puts the list sent in
 * their place, PUT .../contacts/{contactId} replaces that one (404 when the child has no such
 * contact).
 */
final class ContactsEndpoints {

    private ContactsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/contacts", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, contacts(call));
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/contacts", call -> {
            if (call.requireAccount() != null) {
                List<JsonObject> contacts = contacts(call);
                contacts.clear();
                for (JsonElement contact : GatewayStandIn.GSON.fromJson(call.body, com.google.gson.JsonArray.class)) {
                    contacts.add(contact.getAsJsonObject());
                }
                call.respond(204, null);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/contacts/{contactId}", call -> {
            if (call.requireAccount() == null) {
                return;
            }
            List<JsonObject> contacts = contacts(call);
            for (int i = 0; i < contacts.size(); i++) {
                if (call.pathParams.get("contactId").equals(contacts.get(i).get("id").getAsString())) {
                    JsonObject contact = call.json();
                    contact.addProperty("id", call.pathParams.get("contactId"));
                    contacts.set(i, contact);
                    call.respond(204, null);
                    return;
                }
            }
            call.respond(404, null);
        });
    }

    private static List<JsonObject> contacts(GatewayStandIn.Call call) {
        return call.state.contacts.computeIfAbsent(
                call.pathParams.get("groupId") + "/" + call.pathParams.get("userId"), key -> new ArrayList<>());
    }
}
