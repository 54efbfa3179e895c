/*
 * Holds the current fleet schedule as an immutable value and can turn it into a broadcast Intent
 * with the ACTION_FLEET_SCHEDULE_CHANGED action. Equality, hash and text all use both fields, so
 * two schedules with the same standby flag and the same end compare equal.
 */
package com.talvario.sdk.types;

import android.content.Intent;

import java.util.Date;
import java.util.Objects;

/**
 * Where the fleet schedule stands now: in standby or recording, and until when (null: no end).
 */
public class FleetSchedule {
    public static final String ACTION_FLEET_SCHEDULE_CHANGED = "com.talvario.fleet.action.FLEET_SCHEDULE_CHANGED";

    public final boolean inStandby;
    public final Date endTime;

    public FleetSchedule(boolean inStandby, Date endTime) {
        this.inStandby = inStandby;
        this.endTime = endTime;
    }

    /**
     * A null schedule gives the action alone, with no extras. endTime is sent as epoch
     * milliseconds and is left out when null, so a reader finds no endTime extra for a state with
     * no end.
     */
    public static Intent toIntent(FleetSchedule schedule) {
        Intent intent = new Intent(ACTION_FLEET_SCHEDULE_CHANGED);
        if (schedule != null) {
            intent.putExtra("inStandby", schedule.inStandby);
            if (schedule.endTime != null) {
                intent.putExtra("endTime", schedule.endTime.getTime());
            }
        }
        return intent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FleetSchedule)) return false;
        FleetSchedule that = (FleetSchedule) o;
        return inStandby == that.inStandby && Objects.equals(endTime, that.endTime);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal schedules hash alike.
        return Objects.hash(inStandby, endTime);
    }

    @Override
    public String toString() {
        return "FleetSchedule{inStandby=" + inStandby + ", endTime=" + endTime + "}";
    }
}
