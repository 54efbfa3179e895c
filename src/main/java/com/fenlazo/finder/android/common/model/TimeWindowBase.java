/*
 * Plain data for a weekly time window: chosen weekdays, a start time of day and a length in
 * minutes, all in public fields with no range checks.
 */
package com.fenlazo.finder.android.common.model;

import java.util.ArrayList;
import java.util.List;

public abstract class TimeWindowBase {

    /**
     * Non-static inner class, so each instance needs an enclosing window; hour and minute accept
     * any long, such as 25.
     */
    public class TimeOfDay {
        public TimeOfDay() {
            super();
        }
        
        public TimeOfDay(long hour, long minute) {
            super();
            this.hour = hour;
            this.minute = minute;
        }
        public long hour;
        public long minute;
    }

    public List<Weekday> days;
    public TimeOfDay startTime;
    public long durationMinutes;
    
    /**
     * Only days is set up; startTime stays null and durationMinutes 0.
     */
    public TimeWindowBase() {
        this.days = new ArrayList<Weekday>();
    }
    
    /**
     * Keeps the caller's days list, not a copy.
     */
    public TimeWindowBase(List<Weekday> days, long startTimeHour, long startTimeMinute, long durationMinutes) {
        this.days = days;
        this.startTime = new TimeOfDay(startTimeHour, startTimeMinute);
        this.durationMinutes = durationMinutes;
    }
}
