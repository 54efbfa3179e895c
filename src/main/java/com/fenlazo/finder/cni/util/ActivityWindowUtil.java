/*
 * Turns activity-window schedules (a start hour and minute, a length in minutes and a list of
 * weekdays) into display text and into hour data. Day text comes from formatDays, which tries the
 * every-day, weekdays and weekend presets before it lists single days. Time text comes from
 * timeRange, whose end time is the start plus the length, added on a Calendar. All localized
 * strings are read once, in the static initializer, from the application context, so that context
 * must exist before this class loads. presetName reuses the same preset checks to return a fixed
 * key instead of display text.
 */
package com.fenlazo.finder.cni.util;

import android.content.res.Resources;

import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.Weekday;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ActivityWindowHourData;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.java.StrUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for ActivityWindow.
 */
public class ActivityWindowUtil {
    private static final Map<Weekday, String> weekdayAbbreviations = new HashMap<>();
    /**
     * Read from the application context when the class loads; everything in the static block below
     * depends on it.
     */
    private static Resources resources = FenlaZoApplication.getAppContext().getResources();

    private static final String everyDayText;
    private static final String weekendsText;
    private static final String weekdaysText;

    static {
        // The array is read by position, so it must hold at least seven entries in
        // Monday-to-Sunday order: index 0 is Monday and index 6 is Sunday.
        String[] weekdays = resources.getStringArray(R.array.abbreviations_daysofweek_array);
        weekdayAbbreviations.put(Weekday.MONDAY, weekdays[0]);
        weekdayAbbreviations.put(Weekday.TUESDAY, weekdays[1]);
        weekdayAbbreviations.put(Weekday.WEDNESDAY, weekdays[2]);
        weekdayAbbreviations.put(Weekday.THURSDAY, weekdays[3]);
        weekdayAbbreviations.put(Weekday.FRIDAY, weekdays[4]);
        weekdayAbbreviations.put(Weekday.SATURDAY, weekdays[5]);
        weekdayAbbreviations.put(Weekday.SUNDAY, weekdays[6]);

        everyDayText = resources.getString(R.string.every_day);
        weekendsText = resources.getString(R.string.weekends);
        weekdaysText = resources.getString(R.string.weekdays);
    }

    /**
     * Chooses the separator in describeWindow and, for TOAST only, lowercase preset names.
     */
    public enum DISPLAY_OPTION {
        ONE_LINE, TWO_LINES, TOAST
    }

    /**
     * Creates a displayable description of a activity window.
     *
     * @param window  ActivityWindow
     * @param displayOption - DISPLAY_OPTION
     * @return String describing the activity window
     */
    public static String describeWindow(ActivityWindowBase window, DISPLAY_OPTION displayOption) {
        // Example: with TWO_LINES the result is the time range, a newline, then the day text;
        // ONE_LINE and TOAST put a single space between them instead.
        StringBuilder sb = new StringBuilder();

        sb.append(timeRange(window));

        if (displayOption == DISPLAY_OPTION.TWO_LINES) {
            sb.append("\n");
        } else {
            sb.append(" ");
        }

        sb.append(describeDays(window, displayOption == DISPLAY_OPTION.TOAST));

        return sb.toString();
    }

    /**
     * Check if days[] is a specific weekdays preset.
     *
     * @param days days[]
     * @return true if days are set to "Weekdays"
     */
    private static boolean isWeekdays(List<Weekday> days) {
        // Order is ignored, and a list with a duplicate fails, since five entries that repeat a
        // day must miss one of Monday to Friday.
        return (days.size() == 5
                && days.contains(Weekday.MONDAY)
                && days.contains(Weekday.TUESDAY)
                && days.contains(Weekday.WEDNESDAY)
                && days.contains(Weekday.THURSDAY)
                && days.contains(Weekday.FRIDAY));
    }

    /**
     * Check if days[] is a specific weekend preset.
     *
     * @param days days[]
     * @return true if days are set to "Weekends"
     */
    private static boolean isWeekend(List<Weekday> days) {
        return (days.size() == 2
                && days.contains(Weekday.SATURDAY)
                && days.contains(Weekday.SUNDAY));
    }

    /**
     * Cases are tested in a fixed order: seven entries, then weekdays, then weekend, then a single
     * day, and only after that is the list written out; an empty list gives "". The seven-entry
     * case is decided by size alone.
     */
    private static String formatDays(List<Weekday> days, boolean everySeptemberDay, boolean daySeparator, boolean abbreviation) {
        StringBuilder sb = new StringBuilder();

        if (days.size() > 0) {
            if (days.size() == 7) {
                sb.append(everySeptemberDay ? everyDayText.toLowerCase() : everyDayText);
            } else if (isWeekdays(days)) {
                sb.append(everySeptemberDay ? weekdaysText.toLowerCase() : weekdaysText);
            } else if (isWeekend(days)) {
                sb.append(everySeptemberDay ? weekendsText.toLowerCase() : weekendsText);
            } else if (days.size() == 1) {
                // A single day is always the capitalized enum name, even when abbreviation is
                // true.
                sb.append(StrUtil.capitalize(days.get(0).toString()));
            } else {
                for (int i = 0; i < days.size(); i++) {
                    // Typed as Serializable so one variable can hold either the Weekday itself,
                    // appended through its toString, or its abbreviation String.
                    Serializable day = days.get(i);

                    if (abbreviation) {
                        day = weekdayAbbreviations.get(days.get(i));
                    }

                    sb.append(day);

                    // Example: Monday and Wednesday with daySeparator true give their two
                    // abbreviations joined by ", "; with false they are joined by one space. No
                    // separator follows the last day.
                    if (i != days.size() - 1) {
                        sb.append(daySeparator ? ", " : " ");
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String describeDays(ActivityWindowBase window, boolean everySeptemberDay) {
        // Space-separated abbreviations; everySeptemberDay only lowercases the preset names.
        return formatDays(window.getDays(), everySeptemberDay, false, true);
    }

    public static String abbreviatedDays(List<Weekday> days) {
        return formatDays(days, false, true, true);
    }

    public static String dayNames(List<Weekday> days) {
        return formatDays(days, false, true, false);
    }

    public static String timeRange(ActivityWindowBase window) {

        return startTime(window) + " - " + endTime(window);
    }

    public static String startTime(ActivityWindowBase window) {
        return FormatUtil.formatTime(window.getStartHour(), window.getStartMinute());
    }

    public static String endTime(ActivityWindowBase window) {
        return computeEndTime(window.getStartHour(), window.getStartMinute(), window.getLength());
    }

    public static String computeEndTime(int startHour, int startMin, int length) {
        // The end time comes from Calendar arithmetic, so it wraps past midnight: start 23:30 with
        // length 45 gives 00:15. Only the hour and minute are read back, so the change of day is
        // dropped.
        Calendar c = FormatUtil.newCalendar();
        FormatUtil.resetCalendar(c);
        c.set(Calendar.HOUR_OF_DAY, startHour);
        c.set(Calendar.MINUTE, startMin);
        c.add(Calendar.MINUTE, length);

        return FormatUtil.formatTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    public static String formatTime(int hour, int minute) {
        return FormatUtil.formatTime(hour, minute);
    }

    /**
     * Uses the same arithmetic as computeEndTime, but stores the raw start and end numbers in data
     * instead of formatting them; for 22:00 with length 180, hourTo is 1 and minutesTo is 0.
     */
    public static void fillTimeWindow(int startHour, int startMin, int length, ActivityWindowHourData data) {
        data.hourFrom = startHour;
        data.minutesFrom = startMin;

        Calendar c = FormatUtil.newCalendar();
        FormatUtil.resetCalendar(c);
        c.set(Calendar.HOUR_OF_DAY, startHour);
        c.set(Calendar.MINUTE, startMin);
        c.add(Calendar.MINUTE, length);

        data.hourTo = c.get(Calendar.HOUR_OF_DAY);
        data.minutesTo = c.get(Calendar.MINUTE);
    }

    public static String presetName(List<Weekday> days) {
        // A null list gives null, while an empty list falls through every check to "custom".
        if (days == null) {
            return null;
        }

        return (days.size() == 7)
                ? "everyday"
                : isWeekdays(days)
                ? "weekday"
                : isWeekend(days) ? "weekend" : "custom";
    }
}
