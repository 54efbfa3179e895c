/*
 * Builds mock usage summaries for texts, calls and app activity. The one-argument getMock fills
 * all three Counts from Counts.getMock with the same seed. The longer one generates one day's mock
 * activity events and routes each event to the matching Counts by its kind. It can also pad empty
 * app activity with seeded random minutes, and it finishes by filling the abbreviated blocks.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.util.android.FormatUtil;
import com.fenlazo.util.java.DateUtil;
import com.fenlazo.util.java.MathUtil;

import java.util.Date;
import java.util.Random;

public class UsageViewModel extends UsageViewModelBase {

    public static UsageViewModelBase getMock(long seed) {
        UsageViewModel u = new UsageViewModel();
        u.texts = Counts.getMock(seed);
        u.calls = Counts.getMock(seed);
        u.appActivity = Counts.getMock(seed);
        return u;
    }

    public static UsageViewModelBase getMock(long seed, ActivityWindowBase window, ActivityWindowBase schoolWindow, int daysAgo, boolean addFakeAppActivity) {
        UsageViewModel u = new UsageViewModel();
        // Events are drawn between the two day bounds for daysAgo, both computed in the app's
        // formatting time zone.
        EventViewModelBase<ActivityEventData> events = EventViewModel.getMockActivity(seed, null, DateUtil.getDateDaysAgo(daysAgo, FormatUtil.getTimeZone()), DateUtil.getEndOfDayDaysAgo(daysAgo, FormatUtil.getTimeZone()),
                2000);
        for (ActivityEventData a : events.getList()) {
            if (a.isText()) {
                // Each text adds one; calls and app events below add their duration in minutes.
                u.texts.addEvent(a, window, schoolWindow, 1);
                continue;
            }
            if (a.isCall()) {
                // Holds minutes, not seconds: this is the call's duration after
                // MathUtil.toMinutes.
                int secs = (int) MathUtil.toMinutes(a.getDurationSeconds().intValue(), "SECONDS");
                u.calls.addEvent(a, window, schoolWindow, secs);
                continue;
            }
            // Only APP_ACTIVITY events count, so other app event types are dropped. The entry is
            // added by the event's date rather than by the event itself.
            if (a.isApp() && a.getType() == ActivityEventData.ACTIVITY_EVENT_TYPE.APP_ACTIVITY) {
                u.appActivity.addEvent(a.getDate(), window, schoolWindow, (int) MathUtil.toMinutes(a.getDurationSeconds().intValue(), "SECONDS"));
            }
        }

        // Without real app activity, spread random minutes over the day's hours
        if (addFakeAppActivity && u.appActivity.total == 0 && events.size() > 0) {
            // Seeding with daysAgo + seed makes the padding the same each time for the same
            // inputs.
            Random r = new Random(daysAgo + seed);
            // The budget is 0 to 239 minutes, and a zero budget adds nothing.
            int leftToSpend = r.nextInt(240);
            while (leftToSpend > 0) {
                Date d = daysAgo > 0 ? DateUtil.getDateDaysAgo(daysAgo, FormatUtil.getTimeZone()) : new Date();
                // For today the hour is capped at the current hour, so no padding lands in the
                // future. For earlier days any of the 24 hours can be drawn.
                int hour = r.nextInt(daysAgo > 0 ? 24 : d.getHours() + 1);
                d.setHours(hour);
                int mins = r.nextInt(20);
                leftToSpend -= mins;
                // The draw that uses up the budget is dropped, so the total added stays below the
                // budget. For example, a budget of 30 with draws 12, 15 and 9 adds 12 and 15, then
                // stops at -6.
                if (leftToSpend > 0) {
                    u.appActivity.addEvent(d, window, schoolWindow, mins);
                }
            }
        }

        // Runs after every addEvent call so the abbreviated blocks reflect the final counts.
        u.fillAbbreviations();
        return u;
    }

}
