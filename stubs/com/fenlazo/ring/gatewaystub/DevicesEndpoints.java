package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gateway stand-in, devices group: GET v1/groups/{groupId}/devices lists the family's devices,
 * POST adds (or, for a known id, updates) the device a member reports, DELETE
 * .../devices/{deviceId} removes one, PUT v1/groups/{groupId}/folders/{folderId}/devices moves the
 * devices with the ids sent into that folder. A known family starts with no devices; an unknown
 * group or device answers 404.
 */
final class DevicesEndpoints {

    private DevicesEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/devices", call -> {
            List<Map<String, Object>> devices = devices(call);
            if (devices != null) {
                call.respond(200, devices);
            }
        });
        gateway.on("POST", "v1/groups/{groupId}/devices", call -> {
            List<Map<String, Object>> devices = devices(call);
            if (devices == null) {
                return;
            }
            JsonObject body = call.json();
            Map<String, Object> device = find(devices, string(body.get("id")));
            if (device == null) {
                device = new HashMap<>();
                device.put("active", true);
                devices.add(device);
            }
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                device.put(field.getKey(), string(field.getValue()));
            }
            call.respond(204, null);
        });
        gateway.on("DELETE", "v1/groups/{groupId}/devices/{deviceId}", call -> {
            List<Map<String, Object>> devices = devices(call);
            if (devices != null) {
                Map<String, Object> device = find(devices, call.pathParams.get("deviceId"));
                if (device == null) {
                    call.respond(404, null);
                } else {
                    devices.remove(device);
                    call.respond(204, null);
                }
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/folders/{folderId}/devices", call -> {
            List<Map<String, Object>> devices = devices(call);
            if (devices == null) {
                return;
            }
            List<Map<String, Object>> moved = new ArrayList<>();
            for (JsonElement id : GatewayStandIn.GSON.fromJson(call.body, com.google.gson.JsonArray.class)) {
                Map<String, Object> device = find(devices, id.getAsString());
                if (device == null) {
                    call.respond(404, null);
                    return;
                }
                moved.add(device);
            }
            for (Map<String, Object> device : moved) {
                device.put("folderId", call.pathParams.get("folderId"));
            }
            call.respond(204, null);
        });
    }

    /** The group's devices (none yet for a known family), or null after answering 401 (no sign-in) or 404 (no such group). */
    private static List<Map<String, Object>> devices(GatewayStandIn.Call call) throws IOException {
        if (call.requireAccount() == null) {
            return null;
        }
        String groupId = call.pathParams.get("groupId");
        if (call.state.groupNames.containsKey(groupId)) {
            call.state.groupDevices.putIfAbsent(groupId, new ArrayList<>());
        }
        List<Map<String, Object>> devices = call.state.groupDevices.get(groupId);
        if (devices == null) {
            call.respond(404, null);
        }
        return devices;
    }

    private static Map<String, Object> find(List<Map<String, Object>> devices, String id) {
        for (Map<String, Object> device : devices) {
            if (id != null && id.equals(device.get("id"))) {
                return device;
            }
        }
        return null;
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
