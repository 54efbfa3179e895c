/*
 * Converts a weekly time window to and from its v4 DTO: weekdays by enum name, start time as hour
 * and minute, length as a minute count. The DTO constructor accepts only lengths in MINUTES, and
 * toV4 always writes MINUTES, so a round trip keeps the values.
 */
package com.fenlazo.finder.android.common.model;

import com.cydalix.finder.core.v4.dto.TDuration;
import com.cydalix.finder.core.v4.dto.TTimeOfDay;
import com.cydalix.finder.core.v4.dto.TTimeUnit;
import com.cydalix.finder.core.v4.dto.TTimeWindow;
import com.cydalix.finder.core.v4.dto.TWeekday;

import java.util.ArrayList;
import java.util.List;

public class TimeWindow extends TimeWindowBase {

    public TimeWindow() {

    }
    
    public TimeWindow(List<Weekday> days, long startTimeHour, long startTimeMinute, long durationMinutes) {
        super(days, startTimeHour, startTimeMinute, durationMinutes);
    }

    /**
     * Fills days, start time and duration first, then checks the unit; the throw leaves the
     * half-built object unreachable.
     */
    public TimeWindow(TTimeWindow timeWindowV4) {

        days = new ArrayList<Weekday>();
        for (TWeekday dayV4 : timeWindowV4.getDays()) {
            // Maps by constant name, so every TWeekday name must exist in Weekday.
            days.add(Weekday.valueOf(dayV4.toString()));
        }

        // TimeOfDay is an inner class, so this creates it bound to the current window.
        startTime = new TimeOfDay();
        startTime.hour = timeWindowV4.getStartTime().getHour().getAmount();
        startTime.minute = timeWindowV4.getStartTime().getMinute().getAmount();

        durationMinutes = timeWindowV4.getWindowLength().getAmount();

        // A window of, say, 2 HOURS is rejected here rather than read as 2 minutes.
        if (timeWindowV4.getWindowLength().getUnits() != TTimeUnit.MINUTES) {
            throw new RuntimeException("requires TTimeUnit.MINUTES");
        }
    }

    public TTimeWindow toV4() {
        return new TTimeWindow(daysV4(),
              startTimeV4(),
              windowLenV4());
    }

    /**
     * The local list shadows the field, which is read as this.days; the no-arg constructor's
     * startTime stays null, so startTimeV4 needs it set first.
     */
    public List<TWeekday> daysV4() {
        List<TWeekday> days = new ArrayList<TWeekday>();
        for (Weekday day : this.days) {
            days.add(TWeekday.valueOf(day.toString()));
        }
        return days;
    }

    public TTimeOfDay startTimeV4() {
        return new TTimeOfDay(startTime.hour, startTime.minute);
    }

    public TDuration windowLenV4() {
        return new TDuration(durationMinutes, TTimeUnit.MINUTES);
    }
}
