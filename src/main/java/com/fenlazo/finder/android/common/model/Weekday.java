/*
 * Names the seven days in Monday-first order, with fixed groupings for all days, weekdays and
 * weekends. Converts from enum names and from Calendar day numbers, and steps back to the previous
 * day with wrap-around.
 */
package com.fenlazo.finder.android.common.model;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public enum Weekday {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    public final static List<Weekday> ALL_DAYS = Arrays.asList(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY);

    public final static List<Weekday> WEEKDAYS = Arrays.asList(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY);

    public final static List<Weekday> WEEKENDS = Arrays.asList(SATURDAY, SUNDAY);
    
    /**
     * Create a weekday value from a string.
     * 
     * @param s The string, e.g. TUESDAY
     *
     * @return A Weekday
     */
    public static Weekday fromString(String s) {
        // Enum.valueOf is case-sensitive. It throws IllegalArgumentException for an unknown name
        // and NullPointerException for null.
        return Weekday.valueOf(s);
    }
    
    /**
     * Steps back one day, wrapping MONDAY to SUNDAY. Every constant has a case, so the trailing
     * null is never returned.
     */
    public final Weekday yesterday() {
        switch (this) {
        case SUNDAY:
            return Weekday.SATURDAY;
        case MONDAY:
            return Weekday.SUNDAY;
        case TUESDAY:
            return Weekday.MONDAY;
        case WEDNESDAY:
            return Weekday.TUESDAY;
        case THURSDAY:
            return Weekday.WEDNESDAY;
        case FRIDAY:
            return Weekday.THURSDAY;
        case SATURDAY:
            return Weekday.FRIDAY;
        }
        return null;
    }

    public static Weekday fromCalendar(Calendar cal) {
        // Calendar numbers its days starting from SUNDAY, so each value is mapped explicitly
        // rather than by ordinal. A DAY_OF_WEEK value outside the seven constants yields null.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
        case Calendar.SUNDAY:
            return Weekday.SUNDAY;
        case Calendar.MONDAY:
            return Weekday.MONDAY;
        case Calendar.TUESDAY:
            return Weekday.TUESDAY;
        case Calendar.WEDNESDAY:
            return Weekday.WEDNESDAY;
        case Calendar.THURSDAY:
            return Weekday.THURSDAY;
        case Calendar.FRIDAY:
            return Weekday.FRIDAY;
        case Calendar.SATURDAY:
            return Weekday.SATURDAY;
        }
        return null;
    }
}
