package com.fenlazo.finder.android.common.model;

import com.fenlazo.util.android.FormatUtil;
import com.fenlazo.util.java.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of an ActivityWindow having days, startHour, startMinute and a length
 * in minutes. Assumes each window repeats weekly.
 */
public abstract class ActivityWindowBase {
    protected long id = -1;
    /**
     * Per-date caches keyed by the DateUtil.getDateKey string. Changing the time window does not refresh
     * them, so callers must clear all four, as updateWindow does.
     */
    protected transient Map<String, Calendar> windowStartForDay = new HashMap<String, Calendar>();
    protected transient Map<String, Calendar> windowEndForDay = new HashMap<String, Calendar>();
    protected transient Map<String, Calendar> midnightForDay = new HashMap<String, Calendar>();
    protected transient Map<String, Calendar> endAsToday = new HashMap<String, Calendar>();
    protected List<Weekday> days;
    protected int startMinute;
    protected int startHour;
    protected int length;
    protected String name;
    protected boolean locked;
    public ActivityWindowType windowType;

    public abstract long getId();

    public abstract String getName();

    public abstract void setName(String name);

    public abstract int getStartHour();

    public abstract int getStartMinute();

    public abstract int getLength();

    public abstract void setTimeWindow(TimeWindowBase tw);

    public abstract boolean isLocked();

    public abstract void setLocked(boolean flag);

    public abstract List<Weekday> getDays();

    public abstract void setDays(List<Weekday> days);

    public abstract TimeWindowBase getTimeWindow();

    public abstract ActivityWindowBase copy();

    /**
     * Days start empty, so a window with no days set contains nothing.
     */
    public ActivityWindowBase() {
        days = new ArrayList<Weekday>();
    }

    /**
     * Creates a window of the given type, named after it, with the given time window.
     *
     * @param type
     * @param tw
     */
    public ActivityWindowBase(ActivityWindowType type, TimeWindowBase tw) {
        this();
        this.windowType = type;
        if (type != null) {
            this.name = type.name();
        }
        // This runs the subclass override before the subclass field initializers.
        setTimeWindow(tw);
    }

    public ActivityWindowType getWindowType() {
        return windowType;
    }

    /**
     * @param periodStart a calendar that has a time within the start period
     * @param periodEnd   a calendar that has a time within the end period
     * @return true if ActivityWindow days overlaps the period in anyway.
     */
    public boolean overlaps(Calendar periodStart, Calendar periodEnd) {
        final boolean ret;

        // Hour and minute are set on these, with seconds and milliseconds cleared, so they fall
        // exactly on the start and end minutes.
        Calendar aWindowStartToday = windowStartForDay(periodStart.getTime());
        Calendar aWindowEndToday = windowEndForDay(periodStart.getTime());

        // The end falls on another day of the month when the window crosses midnight. The previous
        // day's occurrence may then reach into periodStart's day; it is checked from midnight up
        // to the end time moved onto that day. Example: 21:00 for 600 minutes covers Sunday 02:00
        // when Saturday is a window day.
        if (periodStart.get(Calendar.DAY_OF_MONTH) != aWindowEndToday.get(Calendar.DAY_OF_MONTH)) {
            Calendar aWindowStartTodayMidnight = midnight(periodStart.getTime());
            Calendar aWindowEndTodayCorrectDate = endToday(periodStart.getTime());

            Weekday dayOfWeek = Weekday.fromCalendar(periodStart).yesterday();

            if (getDays().contains(dayOfWeek)) {
                if ((periodStart.compareTo(aWindowEndTodayCorrectDate) < 0) && (periodEnd.compareTo(aWindowStartTodayMidnight) >= 0)) {
                    return true;
                }
            }
        }

        Weekday day = Weekday.fromCalendar(periodStart);

        if (getDays().contains(day)) {
            // The bounds differ: a period starting exactly at the end overlaps, while one ending
            // exactly at the start does not.
            if (periodStart.compareTo(aWindowEndToday) > 0) {
                ret = false;
            } else {
                if (periodEnd.compareTo(aWindowStartToday) <= 0) {
                    ret = false;
                } else {
                    ret = true;
                }
            }
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * Check whether the ActivityWindow contains a given Date
     *
     * @return true if Date is within this window and the Date has a weekday within getDays(), otherwise false.
     */
    public boolean contains(Date datetime) {
        Calendar datetimeCal = FormatUtil.getCalendarInstance();
        datetimeCal.setTime(datetime);

        // Returns true if datetime is after the start time, but before the end time on
        //   any day within the days() list.
        return overlaps(datetimeCal, datetimeCal);
    }

    /**
     * Return the start time of the window on a specified date.
     *
     * @param date possible date of the window's occurring.
     */
    public Calendar windowStartForDay(Date date) {
        // Returns the cached instance, so callers must not mutate it. This is why midnight and
        // endToday clone it.
        String lookup = DateUtil.getDateKey(date, FormatUtil.getTimeZone());
        Calendar cal = windowStartForDay.get(lookup);
        if (cal == null) {
            cal = FormatUtil.getCalendarInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, getStartHour());
            cal.set(Calendar.MINUTE, getStartMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            windowStartForDay.put(lookup, cal);
        }
        return cal;
    }

    /**
     * Return the end time of the window on a specified date.
     *
     * @param date possible date of the window's occurring.
     */
    public Calendar windowEndForDay(Date date) {
        String lookup = DateUtil.getDateKey(date, FormatUtil.getTimeZone());
        Calendar cal = windowEndForDay.get(lookup);
        if (cal == null) {
            cal = FormatUtil.getCalendarInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, getStartHour());
            cal.set(Calendar.MINUTE, getStartMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // May roll into the next day. Example: 21:00 plus 600 minutes gives 07:00 the
            // following day.
            cal.add(Calendar.MINUTE, getLength());
            windowEndForDay.put(lookup, cal);
        }
        return cal;
    }

    /*
     * Returns midnight of the window's start day.
     */

    public Calendar midnight(Date date) {
        String lookup = DateUtil.getDateKey(date, FormatUtil.getTimeZone());
        Calendar c = midnightForDay.get(lookup);
        if (c == null) {
            c = (Calendar) windowStartForDay(date).clone();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            midnightForDay.put(lookup, c);
        }
        return c;
    }

    /*
     * Returns the window's end time moved onto the date of the window's start.
     */
    public Calendar endToday(Date date) {
        String lookup = DateUtil.getDateKey(date, FormatUtil.getTimeZone());
        Calendar c = endAsToday.get(lookup);
        if (c == null) {
            // Example: a 21:00 start with 600 minutes gives 07:00 on the start date.
            c = (Calendar) windowEndForDay(date).clone();
            c.set(Calendar.YEAR, windowStartForDay(date).get(Calendar.YEAR));
            c.set(Calendar.MONTH, windowStartForDay(date).get(Calendar.MONTH));
            c.set(Calendar.DAY_OF_MONTH, windowStartForDay(date).get(Calendar.DAY_OF_MONTH));
            endAsToday.put(lookup, c);
        }
        return c;
    }


    /**
     * Sort a copy of a list of ActivityWindows by type; windows without a type
     * come after typed ones and are ordered by id. Nulls go last.
     *
     * @param list of ActivityWindows
     * @return sorted list of ActivityWindows, or null if list is null
     */
    public static List<ActivityWindowBase> sort(List<ActivityWindowBase> list) {
        if (list == null) {
            return null;
        }
        // The input list is left unchanged.
        List<ActivityWindowBase> sortedList = new ArrayList<ActivityWindowBase>(list);
        Collections.sort(sortedList, new Comparator<ActivityWindowBase>() {
            @Override
            public final int compare(ActivityWindowBase aw1, ActivityWindowBase aw2) {
                if (aw1 == null && aw2 == null) {
                    return 0;
                }
                if (aw1 == null) {
                    return 1;
                }
                if (aw2 == null) {
                    return -1;
                }
                ActivityWindowType t1 = aw1.windowType;
                ActivityWindowType t2 = aw2.windowType;
                if (t1 == null && t2 == null) {
                    return Long.valueOf(aw1.id).compareTo(aw2.id);
                }
                if (t1 == null) {
                    return 1;
                }
                if (t2 == null) {
                    return -1;
                }
                // Enum declaration order: school hours, late night, then all hours.
                return t1.compareTo(t2);
            }
        });
        return sortedList;
    }

    @Override
    public String toString() {
        StringBuilder buffy = new StringBuilder();
        buffy.append("[ActivityWindow type=" + windowType + ", id=" + getId() +
                ", name=" + getName() + ", days=" + getDays() +
                ", startHour=" + getStartHour() + ", startMinute=" + getStartMinute() +
                ", length=" + getLength() + ", locked=" + isLocked() + "]");

        return buffy.toString();
    }

}
