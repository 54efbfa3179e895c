/*
 * Serves fixed activity-window data through the ActivityWindowsApi interface instead of a network
 * call. The constructor builds two windows, a Monday-to-Friday school window and a seven-day night
 * window, and stores them in mutable fields. getActivityWindowsForUser wraps whatever those fields
 * hold at call time, and updateActivityWindowForUser swaps one of them by id, so a read after an
 * update on the same instance sees the new window. Neither method reads the user, locale, org or
 * group strings.
 */
package com.fenlazo.cni.verizon.activity.networking.mock;

import com.fenlazo.ring.gateway.api.ActivityWindowsApi;
import com.fenlazo.ring.gateway.model.DayOfWeek;
import com.fenlazo.ring.gateway.model.TimeOfDay;
import com.fenlazo.ring.gateway.model.VzwActivityWindow;
import com.fenlazo.ring.gateway.model.VzwActivityWindowResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MockActivityWindowsApi implements ActivityWindowsApi {

    /**
     * Shared between the read and update methods; each instance has its own pair, so updates are
     * visible only through the same instance.
     */
    public VzwActivityWindow schoolHoursWindow;
    public VzwActivityWindow nightHoursWindow;

    public static final Integer SCHOOL_START_HOUR = 8;
    public static final Integer SCHOOL_END_HOUR = 15;
    public static final Integer NIGHT_START_HOUR = 21;
    /**
     * NIGHT_END_HOUR (6) is lower than NIGHT_START_HOUR (21), so the night window's end time falls
     * earlier in the day than its start time.
     */
    public static final Integer NIGHT_END_HOUR = 6;
    public static final Integer ZERO_MINUTES = 0;
    public static final Integer DEFAULT_MINUTES = ZERO_MINUTES;


    @Inject
    public MockActivityWindowsApi() {
        schoolHoursWindow = getMockSchoolHoursActivityWindow();
        nightHoursWindow = getMockNightHoursActivityWindow();
    }

    @Override
    public Observable<VzwActivityWindowResponse> getActivityWindowsForUser(final String userId,
                                                                  final String extractMcc,
                                                                  final String locale, final String orgId,
                                                                  final String groupId) {
        // The response is built from the current field values when this method runs, and
        // Observable.just emits that one response and then completes.
        return Observable.just(new VzwActivityWindowResponse()
                .schoolHours(schoolHoursWindow)
                .nightHours(nightHoursWindow));
    }

    @Override
    public Completable updateActivityWindowForUser(final String userId,
                                                   final String extractMcc,
                                                   final String locale,
                                                   final String activityWindowId,
                                                   final VzwActivityWindow activityWindow,
                                                   final String orgId,
                                                   final String groupId) {
        // A null activityWindowId throws NullPointerException here. Only the two mock ids change
        // state; any other id changes nothing but still returns Completable.complete().
        if (activityWindowId.equals("MOCK_SCHOOL_HOURS_ACTIVITY_WINDOW")) {
            // The passed window is stored as given; its own id is not compared with
            // activityWindowId, and a null activityWindow is stored as null.
            schoolHoursWindow = activityWindow;
        } else if (activityWindowId.equals("MOCK_NIGHT_HOURS_ACTIVITY_WINDOW")) {
            nightHoursWindow = activityWindow;
        }

        return Completable.complete();
    }

    private VzwActivityWindow getMockSchoolHoursActivityWindow() {
        TimeOfDay startTime = new TimeOfDay().hours(SCHOOL_START_HOUR).minutes(ZERO_MINUTES);
        TimeOfDay endTime = new TimeOfDay().hours(SCHOOL_END_HOUR).minutes(DEFAULT_MINUTES);
        // This id string is the one updateActivityWindowForUser matches on, so changing it here
        // means changing the comparison there too.
        return new VzwActivityWindow()
                .id("MOCK_SCHOOL_HOURS_ACTIVITY_WINDOW")
                .days(getWeekDays())
                .startTime(startTime)
                .endTime(endTime);
    }

    private VzwActivityWindow getMockNightHoursActivityWindow() {
        TimeOfDay startTime = new TimeOfDay().hours(NIGHT_START_HOUR).minutes(ZERO_MINUTES);
        TimeOfDay endTime = new TimeOfDay().hours(NIGHT_END_HOUR).minutes(DEFAULT_MINUTES);
        return new VzwActivityWindow()
                .id("MOCK_NIGHT_HOURS_ACTIVITY_WINDOW")
                .days(getAllDays())
                .startTime(startTime)
                .endTime(endTime);
    }

    /**
     * Builds a new list on each call, Monday through Friday, five entries.
     */
    private List<DayOfWeek> getWeekDays() {
        List<DayOfWeek> days = new ArrayList<>();
        days.add(DayOfWeek.MONDAY);
        days.add(DayOfWeek.TUESDAY);
        days.add(DayOfWeek.WEDNESDAY);
        days.add(DayOfWeek.THURSDAY);
        days.add(DayOfWeek.FRIDAY);
        return days;
    }

    private List<DayOfWeek> getAllDays() {
        List<DayOfWeek> days = new ArrayList<>();
        days.add(DayOfWeek.SUNDAY);
        days.add(DayOfWeek.MONDAY);
        days.add(DayOfWeek.TUESDAY);
        days.add(DayOfWeek.WEDNESDAY);
        days.add(DayOfWeek.THURSDAY);
        days.add(DayOfWeek.FRIDAY);
        days.add(DayOfWeek.SATURDAY);
        return days;
    }
}
