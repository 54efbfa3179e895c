package com.fenlazo.finder.cni.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil extends com.fenlazo.util.java.DateUtil {

    /**
     * Passes the app time zone from FormatUtil to the parent overload.
     */
    public static Date getDateDaysAgo(int daysAgo) {
        return getDateDaysAgo(daysAgo, FormatUtil.getTimeZone());
    }

    public static Date getDateWeeksAgo(int weeksAgo) {
        return getDateWeeksAgo(weeksAgo, FormatUtil.getTimeZone());
    }

    /**
     * Convenience method that truncates a date to exactly midnight of that day
     */
    public static Date getStartOfDay(Date date) {
        return getStartOfDay(date, FormatUtil.getTimeZone());
    }

    /**
     * Returns a date at 11:59:59.999 PM of the given day
     */
    public static Date getEndOfDay(Date date) {
        final TimeZone tz = FormatUtil.getTimeZone();
        // A null time zone falls back to the device default.
        final Calendar calendar = (tz != null ? Calendar.getInstance(tz) : Calendar.getInstance());
        calendar.setTime(date);
        // PM with HOUR 11 is 23:00 on the 24-hour clock. The date itself is unchanged.
        calendar.set(Calendar.AM_PM, Calendar.PM);
        calendar.set(Calendar.HOUR, 11);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * Returns "Today", "Yesterday" or "N days ago" for the given date
     */
    public static String getRelativeDayLabel(Date date) {
        String label;
        // Negative values fall to the default branch, so a date two days ahead reads "-2 days
        // ago".
        final int daysAgo = com.fenlazo.util.java.DateUtil.getDaysAgo(date, FormatUtil.getTimeZone());
        switch(daysAgo) {
            case 0:
                label = "Today";
                break;
            case 1:
                label = "Yesterday";
                break;
            default:
                label = daysAgo + " days ago";
                break;
        }
        return label;
    }

    /**
     * Returns true if given date is exactly midnight (hours, minute, seconds == 0)
     */
    public static boolean isMidnight(Date date) {
        final TimeZone tz = FormatUtil.getTimeZone();
        final Calendar calendar = (tz != null ? Calendar.getInstance(tz) : Calendar.getInstance());
        calendar.setTime(date);
        // AM_PM must be checked because HOUR is 0 at both midnight and noon. Milliseconds are
        // ignored, so 00:00:00.500 counts.
        return calendar.get(Calendar.AM_PM) == Calendar.AM &&
                calendar.get(Calendar.HOUR) == 0 &&
                calendar.get(Calendar.MINUTE) == 0 &&
                calendar.get(Calendar.SECOND) == 0;
    }

    /**
     * Returns true if given date is end of day (11:59:59 PM)
     */
    public static boolean isEndOfDay(Date date) {
        final TimeZone tz = FormatUtil.getTimeZone();
        final Calendar calendar = (tz != null ? Calendar.getInstance(tz) : Calendar.getInstance());
        calendar.setTime(date);
        // Milliseconds are ignored, so any instant in the day's last second matches, including
        // getEndOfDay's result.
        return calendar.get(Calendar.AM_PM) == Calendar.PM &&
                calendar.get(Calendar.HOUR) == 11 &&
                calendar.get(Calendar.MINUTE) == 59 &&
                calendar.get(Calendar.SECOND) == 59;
    }

    /**
     * Formats the given date relative to today, in the app's time zone
     */
    public static String formatRelativeDay(Date date) {
        return formatRelativeDay(date, FormatUtil.getTimeZone());
    }

    /**
     * Parses a key of the form year_month_day into the start of that day; null if the key has another form
     */
    public static Date parseDateKey(String dateKey) {
        final TimeZone timezone = FormatUtil.getTimeZone();
        // The middle part goes straight into Calendar.MONTH, which is zero-based, so 0 means
        // January. Non-numeric parts throw NumberFormatException.
        final String args[] = dateKey.split("_");
        Date pastDate = null;
        if (args.length == 3) {
            // The calendar starts at the current time. Only year, month and day are replaced, and
            // getStartOfDay then clears the time.
            Calendar cal = (timezone != null ? Calendar.getInstance(timezone) : Calendar.getInstance());
            cal.set(Calendar.YEAR, Integer.parseInt(args[0]));
            cal.set(Calendar.MONTH, Integer.parseInt(args[1]));
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(args[2]));
            pastDate = com.fenlazo.util.java.DateUtil.getStartOfDay(cal.getTime(), timezone);
        }
        return pastDate;
    }
}
