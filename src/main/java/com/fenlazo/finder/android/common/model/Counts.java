/*
 * Tallies events into a total, school-window and night-window sums, and a 24-slot per-hour
 * histogram, each weighted by a quota. Callers add events first and then call fillAbbreviations,
 * since the abbreviated strings are refreshed only by that call.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.util.android.FormatUtil;
import com.fenlazo.util.java.StrUtil;

import java.util.Calendar;
import java.util.Date;

public class Counts {

    public long total;
    public long school;
    public long night;
    public long[] byHour = new long[24];
    public String abbrevTotal;
    public String abbrevSchool;
    public String abbrevNight;

    /**
     * Uses the event's date, which must be non-null for the calendar hour lookup.
     */
    public void addEvent(ActivityEventData eventData, ActivityWindowBase schoolWindow, ActivityWindowBase nightWindow,
        int quota) {
        addEvent(eventData.getDate(), schoolWindow, nightWindow, quota);
    }

    public void addEvent(Date eventTime, ActivityWindowBase schoolWindow, ActivityWindowBase nightWindow,
        int quota) {
        // Each window is checked on its own, so an event inside both counts toward school and
        // night. For example, quota 2 at 22:15 inside only the night window adds 2 to total, night
        // and byHour[22].
        total += quota;
        if (schoolWindow.contains(eventTime)) {
            school += quota;
        }
        if (nightWindow.contains(eventTime)) {
            night += quota;
        }
        // HOUR_OF_DAY runs 0 to 23, matching byHour's 24 slots, and is read in the zone of
        // FormatUtil's calendar.
        Calendar calendar = FormatUtil.getCalendarInstance();
        calendar.setTime(eventTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        byHour[hour] += quota;
    }

    public void fillAbbreviations() {
        abbrevTotal = StrUtil.abbreviate(total);
        abbrevSchool = StrUtil.abbreviate(school);
        abbrevNight = StrUtil.abbreviate(night);
    }

    /**
     * Fixed values offset by index; for example, index 3 gives total 20, school 26 and night 32,
     * with byHour[i] set to i.
     */
    public static Counts getMock(long index) {
        Counts c = new Counts();
        c.total = 17 + index;
        c.school = 23 + index;
        c.night = 29 + index;
        for (int i = 0; i < 24; i++) {
            c.byHour[i] = i;
        }
        c.fillAbbreviations();
        return c;
    }

}
