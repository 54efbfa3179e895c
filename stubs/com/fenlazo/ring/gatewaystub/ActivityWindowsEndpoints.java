package com.fenlazo.ring.gatewaystub;

import com.fenlazo.ring.gateway.model.DayOfWeek;
import com.fenlazo.ring.gateway.model.TimeOfDay;
import com.fenlazo.ring.gateway.model.VzwActivityWindow;
import com.fenlazo.ring.gateway.model.VzwActivityWindowResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Gateway stand-in, activity-windows group: each member of a group has a school-hours and a
 * night-hours window. GET v1/groups/{groupId}/users/{userId}/activitywindows answers both (school
 * days 8:00-15:00 and every night 21:00-6:00 until changed); PUT .../activitywindows/{id} replaces
 * one of them with the window sent: 404 for an unknown id, 400 for a window without days or with a
 * time outside the day.
 */
final class ActivityWindowsEndpoints {

    private ActivityWindowsEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        Map<String, VzwActivityWindowResponse> windows = new HashMap<>();
        gateway.on("GET", "v1/groups/{groupId}/users/{userId}/activitywindows", call -> {
            if (call.requireAccount() != null) {
                call.respond(200, windowsOf(windows, call.pathParams.get("groupId"), call.pathParams.get("userId")));
            }
        });
        gateway.on("PUT", "v1/groups/{groupId}/users/{userId}/activitywindows/{activityWindowId}", call -> {
            if (call.requireAccount() == null) {
                return;
            }
            VzwActivityWindowResponse current = windowsOf(windows, call.pathParams.get("groupId"), call.pathParams.get("userId"));
            String id = call.pathParams.get("activityWindowId");
            VzwActivityWindow sent = call.body(VzwActivityWindow.class);
            if (!id.equals(current.schoolHours.id) && !id.equals(current.nightHours.id)) {
                call.respond(404, null);
            } else if (sent == null || sent.days == null || sent.days.isEmpty() || !valid(sent.startTime) || !valid(sent.endTime)) {
                call.respond(400, null);
            } else {
                sent.id = id;
                if (id.equals(current.schoolHours.id)) {
                    current.schoolHours = sent;
                } else {
                    current.nightHours = sent;
                }
                call.respond(204, null);
            }
        });
    }

    private static VzwActivityWindowResponse windowsOf(Map<String, VzwActivityWindowResponse> windows, String groupId, String userId) {
        return windows.computeIfAbsent(groupId + "/" + userId, key -> new VzwActivityWindowResponse()
                .schoolHours(window("school-" + userId, 8, 15, DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY,
                        DayOfWeek.THURSDAY, DayOfWeek.FRIDAY))
                .nightHours(window("night-" + userId, 21, 6, DayOfWeek.values())));
    }

    private static VzwActivityWindow window(String id, int startHour, int endHour, DayOfWeek... days) {
        return new VzwActivityWindow().id(id).days(Arrays.asList(days))
                .startTime(new TimeOfDay().hours(startHour).minutes(0))
                .endTime(new TimeOfDay().hours(endHour).minutes(0));
    }

    private static boolean valid(TimeOfDay time) {
        return time != null && time.hours != null && time.minutes != null
                && time.hours >= 0 && time.hours < 24 && time.minutes >= 0 && time.minutes < 60;
    }
}
