/*
 * Gson target for a fleet's standby periods, read from the standby_time array.
 */
package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A fleet's drive-recording schedule: the periods in which recording stands by.
 */
public class RecordingSchedule {
    @SerializedName("standby_time")
    public List<StandbyTime> standbyTime;

    public static class StandbyTime {
        public Date start;
        public Date end;

        @Override
        public String toString() {
            return "[" + start + " - " + end + "]";
        }
    }

    @Override
    public String toString() {
        // The list's own toString calls each StandbyTime's toString, giving
        // RecordingSchedule[[start - end], ...]; a missing list prints as RecordingSchedulenull.
        return "RecordingSchedule" + standbyTime;
    }
}
