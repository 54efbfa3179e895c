/*
 * Models a repeating weekly activity window that reads and writes either its own fields or a
 * wrapped TActivityWindow, and keeps per-location lists of mock windows in a static map.
 * getMockList seeds a location with three default windows in an id block of 1000.
 * addActivityWindow, updateWindow, setActivityWindowLock and deleteActivityWindow edit the stored
 * lists, finding the list by the id's block or by location. A lock change then re-checks which
 * locked windows contain the current time and issues a lock or unlock change for that location.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.converter.EnumDTOConverter;
import com.fenlazo.util.android.FormatUtil;
import com.cydalix.finder.core.v4.dto.TActivityWindow;
import com.cydalix.finder.core.v4.dto.TTimeWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityWindow extends ActivityWindowBase {

    /**
     * Starts at 0:00 on all days and runs 1440 minutes, which is one full day.
     */
    public static final ActivityWindow ALL_HOURS_AND_DAYS = new ActivityWindow(ActivityWindowType.ALL_HOUR_WINDOW, new TimeWindow(Weekday.ALL_DAYS, 0L, 0L, 1440L));

    /**
     * Keyed by location id; each list's windows share one id block, which the lock and delete
     * lookups rely on.
     */
    protected static Map<Long, List<ActivityWindowBase>> mockMap;

    static {
        mockMap = new HashMap<Long, List<ActivityWindowBase>>();
    };

    /**
     * When set, the getters and setters read and write this object, not the local fields.
     */
    TActivityWindow v4;

    public ActivityWindow() {
    }

    public ActivityWindow(ActivityWindowType type, TimeWindowBase tw) {
        this.windowType = type;
        if (type != null){
            this.name = type.name();
        }
        setTimeWindow(tw);
    }

    /**
     * Copies only the type and id; every other value is read from v4 through the getters.
     */
    public ActivityWindow(TActivityWindow v4) {
        if (v4.getWindowType() != null){
            this.windowType = ActivityWindowType.fromString(v4.getWindowType().toString());
        }
        this.id = v4.getId();
        this.v4 = v4;
    }

    @Override
    public long getId() {
        return v4 != null ? v4.getId() : id;
    }

    @Override
    public String getName() {
        return v4 != null ? v4.getName() : name;
    }

    @Override
    public void setName(String name) {
        if (v4 != null) {
            v4.setName(name);
        }
        this.name = name;
    }

    @Override
    public int getStartHour() {
        return v4 != null ? (int) v4.getTimeWindow().getStartTime().getHour().getAmount() : startHour;
    }

    @Override
    public int getStartMinute() {
        return v4 != null ? (int) v4.getTimeWindow().getStartTime().getMinute().getAmount() : startMinute;
    }

    @Override
    public int getLength() {
        return v4 != null ? (int) v4.getTimeWindow().getWindowLength().getAmount() : length;
    }

    @Override
    public void setTimeWindow(TimeWindowBase tw) {
        // The cast runs before the branch, so tw must be a TimeWindow on both paths.
        final TimeWindow timewindow = (TimeWindow)tw;
        if (v4 != null) {
            v4.getTimeWindow().setDays(timewindow.daysV4());;
            v4.getTimeWindow().setStartTime(timewindow.startTimeV4());
            v4.getTimeWindow().setWindowLength(timewindow.windowLenV4());
        } else {
            this.days = tw.days;
            this.startHour = (int) tw.startTime.hour;
            this.startMinute = (int) tw.startTime.minute;
            this.length = (int) tw.durationMinutes;
        }
    }

    @Override
    public void setLocked(boolean flag) {
        if (v4 != null) {
            v4.setLocked(flag);
        } else {
            this.locked = flag;
        }
    }

    @Override
    public boolean isLocked() {
        return v4 != null ? v4.isLocked() : locked;
    }

    @Override
    public List<Weekday> getDays() {
        return v4 != null ? EnumDTOConverter.weekdayListFromV4(v4.getTimeWindow().getDays()) : days;
    }

    @Override
    public void setDays(List<Weekday> days) {
        if (v4 != null) {
            v4.getTimeWindow().setDays(EnumDTOConverter.weekdayListToV4(days));
        } else {
            this.days = days;
        }
    }

    /**
     * Builds a fresh TimeWindow on each call from the getters, so it reflects v4 when one is
     * wrapped.
     */
    public TimeWindow getTimeWindow() {
        return new TimeWindow(getDays(), getStartHour(), getStartMinute(), getLength());
    }

    public TTimeWindow getTimeWindowV4() {
        return v4 != null ? v4.getTimeWindow() : null;
    }

    @Override
    public ActivityWindowBase copy() {
        // The cache maps and the days list are new containers, but the Calendars in them are
        // shared. v4 is shared too, so setters on the copy write through to the same object.
        ActivityWindow newAw = new ActivityWindow();
        newAw.windowType = this.windowType;
        newAw.id = this.id;
        newAw.windowStartForDay = new HashMap<String, Calendar>(this.windowStartForDay);
        newAw.windowEndForDay = new HashMap<String, Calendar>(this.windowEndForDay);
        newAw.midnightForDay = new HashMap<String, Calendar>(this.midnightForDay);
        newAw.endAsToday = new HashMap<String, Calendar>(this.endAsToday);
        newAw.name = this.name;
        newAw.days = new ArrayList<Weekday>(this.days);
        newAw.startHour = this.startHour;
        newAw.startMinute = this.startMinute;
        newAw.length = this.length;
        newAw.locked = this.locked;
        newAw.v4 = this.v4;

        return newAw;
    }

    public static void clearMocks() {
        mockMap.clear();
    }

    public static List<ActivityWindowBase> getMockList(long location_id) {
        List<ActivityWindowBase> list = mockMap.get(location_id);

        if (list == null) {
            list = new ArrayList<ActivityWindowBase>(3);
            ActivityWindow sh_window = new ActivityWindow(ActivityWindowType.SCHOOL_HOUR_WINDOW, new TimeWindow(Weekday.WEEKDAYS, 9L, 0L, 360L));
            ActivityWindow lh_window = new ActivityWindow(ActivityWindowType.LATE_NIGHT_WINDOW, new TimeWindow(Weekday.WEEKENDS, 21L, 0L, 600L));
            ActivityWindow ah_window = new ActivityWindow(ActivityWindowType.ALL_HOUR_WINDOW, new TimeWindow(Weekday.ALL_DAYS, 0L, 0L, 1440L));

            // Each location's windows get their own id block of 1000
            long biggest_prefix = 10000;
            // Finds the highest block in use by other locations and moves one block past it. For
            // example, with one location already holding id 10003, its block 10000 is not below
            // 10000, so the new location gets 11000 and ids 11001 to 11003.
            Set<Long> all_keys = mockMap.keySet();
            for (Long key : all_keys) {
                if (key != location_id && !mockMap.get(key).isEmpty()) {
                    ActivityWindowBase aw = mockMap.get(key).get(0);
                    long this_prefix = aw.getId() - aw.getId() % 1000;
                    biggest_prefix = this_prefix >= biggest_prefix ? this_prefix + 1000 : biggest_prefix;
                }
            }

            sh_window.id = biggest_prefix + 1;
            lh_window.id = biggest_prefix + 2;
            ah_window.id = biggest_prefix + 3;

            // The all-hours window goes first, and its id sets the block that later lookups read
            // from get(0).
            list.add(ah_window);
            list.add(lh_window);
            list.add(sh_window);

            mockMap.put(location_id, list);
        }

        // Callers get copies, so changes to them do not reach the stored windows.
        List<ActivityWindowBase> newList = new ArrayList<ActivityWindowBase>();
        for (ActivityWindowBase aw : list) {
            newList.add(aw.copy());
        }

        return newList;
    }

    public static ActivityWindowBase addActivityWindow(long location_id, String name, TimeWindowBase twb) {
        List<ActivityWindowBase> list = mockMap.get(location_id);
        if (list == null) {
            list = getMockList(location_id);
        }
        ActivityWindow aw = new ActivityWindow();
        aw.setTimeWindow(twb);
        aw.name = name;

        // New ids start at block + 4, after the three defaults. For example, ids 10003, 10002,
        // 10001 and 10004 give 10004, which is taken, so the scan restarts and settles on 10005.
        long prefix = list.get(0).getId() - list.get(0).getId() % 1000;
        long new_id = prefix + 4;
        for (int i = 0; i < list.size(); i++) {
            // Id taken: try the next one and rescan from the start
            if (list.get(i).getId() == new_id) {
                new_id++;
                // Set to -1 so that the loop's increment restarts the scan at index 0.
                i = -1;
            }
        }
        aw.id = new_id;
        list.add(aw);
        // When the list came from getMockList, it is a copy, so this put makes it the stored list.
        mockMap.put(location_id, list);
        return aw.copy();
    }

    public static ActivityWindowBase updateWindow(long location_id, long id, String name, TimeWindowBase twb) {
        List<ActivityWindowBase> list = mockMap.get(location_id);
        // Stays null when no window in the location has the given id.
        ActivityWindowBase returnAW = null;
        for (ActivityWindowBase aw : list) {
            if (aw.getId() == id) {
                aw.setTimeWindow(twb);
                aw.setName(name);
                // Clear whatever cached times we had while re-assigning the base time window object
                aw.windowStartForDay.clear();
                aw.windowEndForDay.clear();
                aw.midnightForDay.clear();
                aw.endAsToday.clear();
                returnAW = aw.copy();
                break;
            }
        }

        return returnAW;
    }

    public static void setActivityWindowLock(long id, boolean flag) {
        // For example, id 11002 gives block 11000, which is matched against each list's first
        // window.
        long prefix = id - id % 1000;
        Set<Long> all_keys = mockMap.keySet();
        for (Long key : all_keys) {
            List<ActivityWindowBase> list = mockMap.get(key);
            if (list.isEmpty()) {
                continue;
            }
            long list_prefix = list.get(0).getId() - list.get(0).getId() % 1000;
            if (list_prefix == prefix) {
                // Found the right list, now loop to lock
                for (int i = 0; i < list.size(); i++) {
                    ActivityWindowBase aw = list.get(i);
                    if (aw.getId() == id) {
                        aw.setLocked(flag);
                        // Only the first window with a matching id is changed before the
                        // location's lock state is recomputed.
                        syncWithLockStatusChange(key);
                        return;
                    }
                }
            }
        }
    }

    private static void syncWithLockStatusChange(long location_id) {
        boolean locked = false;
        // Holds the largest remaining time in milliseconds among locked windows that contain now.
        long duration = -1;
        Date now = FormatUtil.getCalendarInstance().getTime();
        List<ActivityWindowBase> lst = mockMap.get(location_id);
        for (ActivityWindowBase aw : lst) {
            if (aw.contains(now) && aw.isLocked()) {
                // All-Hours window: locked with no end
                if (aw.getWindowType() == ActivityWindowType.ALL_HOUR_WINDOW) {
                    locked = true;
                    break;
                }
                Calendar awEnd = aw.windowEndForDay(now);
                // For example, at 10:00 inside a 9:00 window of 360 minutes, the window ends at
                // 15:00, so 18,000,000 ms remain.
                duration = Math.max(duration, awEnd.getTimeInMillis() - now.getTime());
                locked = true;
                Date new_date = new Date();
                new_date.setTime(new_date.getTime() + duration);
            }
        }
        if (locked) {
            // Now issue the change
            LockStatusChange.getMockLockStatusChange(location_id, duration);
        } else {
            LockStatusChange.getMockUnlockStatusChange(location_id);
        }
    }

    /**
     * Removes only the first match. Removing a location's last window leaves an empty list, and
     * the get(0) call in addActivityWindow then throws for that location.
     */
    public static void deleteActivityWindow(long id) {
        // Blocks are matched as in setActivityWindowLock.
        if (mockMap != null) {
            long prefix = id - id % 1000;
            Set<Long> all_keys = mockMap.keySet();
            for (Long key : all_keys) {
                List<ActivityWindowBase> list = mockMap.get(key);
                if (list.isEmpty()) {
                    continue;
                }
                long list_prefix = list.get(0).getId() - list.get(0).getId() % 1000;
                if (list_prefix == prefix) {
                    // Found the right list
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == id) {
                            list.remove(i);
                            // The list is already stored under key, so this put keeps the same
                            // object.
                            mockMap.put(key, list);
                            return;
                        }
                    }
                }
            }
        }
    }
}
