package com.fenlazo.ring.gatewaystub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Gateway stand-in, folders and controls group: GET v1/groups/{groupId}/folders lists the family's
 * content-filter folders (profiles), PUT v1/groups/{groupId}/folders/{folderId}/pause pauses a
 * folder's internet and DELETE on the same path resumes it. A family with no folders has an empty
 * list; an unknown group or folder answers 404. Each member gets a folder as the member is made
 * ({@link #addFolder}).
 */
final class FoldersEndpoints {

    private FoldersEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/groups/{groupId}/folders", call -> {
            List<Map<String, Object>> folders = folders(call);
            if (folders != null) {
                call.respond(200, folders);
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/folders/{folderId}/pause", call -> setPaused(call, true));
        gateway.on("DELETE", "v1/groups/{groupId}/folders/{folderId}/pause", call -> setPaused(call, false));
    }

    /** Makes the member's folder: a profile with the member's user id and name, no devices, not paused. */
    static void addFolder(GatewayState state, String groupId, Map<String, Object> user) {
        Map<String, Object> folder = new HashMap<>();
        folder.put("id", UUID.randomUUID().toString());
        folder.put("displayName", user.get("name"));
        folder.put("userId", user.get("id"));
        folder.put("paused", false);
        folder.put("devices", new ArrayList<>());
        state.groupFolders.computeIfAbsent(groupId, id -> new ArrayList<>()).add(folder);
    }

    private static void setPaused(GatewayStandIn.Call call, boolean paused) throws IOException {
        List<Map<String, Object>> folders = folders(call);
        if (folders == null) {
            return;
        }
        for (Map<String, Object> folder : folders) {
            if (call.pathParams.get("folderId").equals(folder.get("id"))) {
                folder.put("paused", paused);
                call.respond(204, null);
                return;
            }
        }
        call.respond(404, null);
    }

    /** The group's folders (none for a family that has none), or null after answering 401 (no sign-in) or 404 (no such group). */
    private static List<Map<String, Object>> folders(GatewayStandIn.Call call) throws IOException {
        if (call.requireAccount() == null) {
            return null;
        }
        List<Map<String, Object>> folders = call.state.groupFolders.get(call.pathParams.get("groupId"));
        if (folders == null && !call.state.groupUsers.containsKey(call.pathParams.get("groupId"))) {
            call.respond(404, null);
            return null;
        }
        return folders != null ? folders : List.of();
    }
}
