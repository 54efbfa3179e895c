package com.fenlazo.util.java;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Day arithmetic in a time zone (null is the device's). A day key is "year_month_day" with the
 * month counted from 0, as Calendar does (parsed back by cni.util.DateUtil.parseDateKey).
 */
public class DateUtil {

    protected static Calendar calendar(TimeZone tz) {
        return tz != null ? Calendar.getInstance(tz) : Calendar.getInstance();
    }

    public static Date getStartOfDay(Date date, TimeZone tz) {
        Calendar c = calendar(tz);
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static boolean isStartOfDay(Date date) {
        return date.equals(getStartOfDay(date, null));
    }

    /** The start of the day daysAgo days before today. */
    public static Date getDateDaysAgo(long daysAgo, TimeZone tz) {
        Calendar c = calendar(tz);
        c.setTime(getStartOfDay(new Date(), tz));
        c.add(Calendar.DATE, (int) -daysAgo);
        return c.getTime();
    }

    /** The last millisecond of the day daysAgo days before today. */
    public static Date getEndOfDayDaysAgo(long daysAgo, TimeZone tz) {
        Calendar c = calendar(tz);
        c.setTime(getDateDaysAgo(daysAgo - 1, tz));
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    public static Date getDateWeeksAgo(int weeksAgo, TimeZone tz) {
        return getDateDaysAgo(7L * weeksAgo, tz);
    }

    /** Whole days from date's day to today's; 0 for today, 1 for yesterday. */
    public static int getDaysAgo(Date date, TimeZone tz) {
        long start = getStartOfDay(date, tz).getTime();
        long today = getStartOfDay(new Date(), tz).getTime();
        return (int) Math.round((today - start) / 86400000.0);
    }

    /** The index of date's day counted back from today (0 today). */
    public static int getDayIndex(Date date, TimeZone tz) {
        return getDaysAgo(date, tz);
    }

    public static String getDateKey(Date date, TimeZone tz) {
        Calendar c = calendar(tz);
        c.setTime(date);
        return c.get(Calendar.YEAR) + "_" + c.get(Calendar.MONTH) + "_" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Whether date lies in [start, end]. */
    public static boolean isBetween(Date date, Date start, Date end) {
        return !date.before(start) && !date.after(end);
    }

    /**
     * The key of date's day, the form parseDateKey reads ("2024_2_3" for Mar 3, 2024): its callers
     * file days of history under it.
     */
    public static String formatRelativeDay(Date date, TimeZone tz) {
        return getDateKey(date, tz);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date);
    }

    public static DateTime getJodaCurrent() {
        return new DateTime();
    }
}
