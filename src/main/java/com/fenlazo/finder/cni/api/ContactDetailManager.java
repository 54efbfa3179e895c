/*
 * Wraps Finder connection calls in ApiTask subclasses. updateTrustState and updateName build the
 * same update task, each passing null for the field it does not change; loadContactDetails builds
 * a stats task. Each task makes its connection calls in runInBackground and catches any exception,
 * handing it to setException and returning null instead of throwing. The stats task's output goes
 * into the map the caller passes, not into its result.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.model.ActivityStatsBase;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.ActivityWindowType;
import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.EventType;
import com.fenlazo.finder.android.common.model.TimeWindowBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.model.ContactDetailData;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Edits one contact of a child through the shared connection: its trust state (blocked, allowed,
 * watched or regular) or its name. Each call starts its task at once and returns it, so callers
 * can cancel it; the callback gets the updated contact, or the connection's exception.
 */
public class ContactDetailManager {

    /**
     * Passes null as the name, so the task carries only the trust state.
     */
    public final UpdateTrustStateApiTask updateTrustState(long childId, long contactId, TrustState trustState,
            Callback<ContactBase> callback) {
        UpdateTrustStateApiTask task = new UpdateTrustStateApiTask(callback, childId, contactId, null, trustState);
        // execute2 is called before the task is returned, so a caller that cancels it is stopping
        // a task that has already started.
        task.execute2();
        return task;
    }

    public final UpdateTrustStateApiTask updateName(long childId, long contactId, String name,
            Callback<ContactBase> callback) {
        // Passes null as the trust state; one task class carries both kinds of update.
        UpdateTrustStateApiTask task = new UpdateTrustStateApiTask(callback, childId, contactId, name, null);
        task.execute2();
        return task;
    }

    /**
     * Loads the contact's call minutes and text count of the past week, in all and inside the
     * school-hours and late-night windows, into details under the contact's id; the callback then
     * gets onSuccess(null).
     */
    public final ContactDetailsApiTask loadContactDetails(long childId, long contactId,
            List<ActivityWindowBase> activityWindows, Map<Long, ContactDetailData> details,
            Callback<Void> callback) {
        ContactDetailsApiTask task = new ContactDetailsApiTask(callback, childId, contactId, activityWindows, details);
        task.execute2();
        return task;
    }

    /**
     * Its result type is Void, so its only output is the entry put into details. As a non-static
     * inner class, it keeps a reference to the manager that made it.
     */
    public class ContactDetailsApiTask extends ApiTask<Void, Void, Void> {
        final long childId;
        final long contactId;
        final List<ActivityWindowBase> activityWindows;
        final Map<Long, ContactDetailData> details;

        ContactDetailsApiTask(Callback<Void> callback, long childId, long contactId,
                List<ActivityWindowBase> activityWindows, Map<Long, ContactDetailData> details) {
            super(callback);
            this.childId = childId;
            this.contactId = contactId;
            // Kept by reference: runInBackground writes into this caller-owned map.
            this.activityWindows = activityWindows;
            this.details = details;
        }

        @Override
        protected final Object runInBackground() {
            // A single try covers all six queries, so the first failure skips the rest and nothing
            // is put into details.
            try {
                FinderConnection connection = FinderApi.getConnection();
                // Calls are queried as one event type, while texts combine SMS and MMS in one
                // query.
                List<EventType> calls = Arrays.asList(EventType.CNI_CONTACT_CALL_ACTIVITY);
                List<EventType> texts = Arrays.asList(EventType.CNI_CONTACT_SMS_ACTIVITY, EventType.CNI_CONTACT_MMS_ACTIVITY);
                // Both ends of the range are taken once, so all six queries cover the same week,
                // up to now.
                Date to = new Date();
                Date from = DateUtil.getDateWeeksAgo(1);
                // A missing window skips its two queries and leaves 0 in the matching call and
                // text fields.
                TimeWindowBase school = window(ActivityWindowType.SCHOOL_HOUR_WINDOW);
                TimeWindowBase night = window(ActivityWindowType.LATE_NIGHT_WINDOW);
                ContactDetailData data = new ContactDetailData(contactId);
                // call durations come in seconds and show as minutes
                data.setTotalCallCount(minutes(connection.getActivityDurationStatsForContact(childId, contactId, calls, from, to, null)));
                // Call totals go through minutes(), and text totals through count().
                data.setTotalSchoolCallCount(school == null ? 0 : minutes(connection.getActivityDurationStatsForContact(childId, contactId, calls, from, to, school)));
                data.setTotalNightCallCount(night == null ? 0 : minutes(connection.getActivityDurationStatsForContact(childId, contactId, calls, from, to, night)));
                data.setTotalSmsCount(count(connection.getActivityStatsForContact(childId, contactId, texts, from, to, null)));
                data.setTotalSchoolSmsCount(school == null ? 0 : count(connection.getActivityStatsForContact(childId, contactId, texts, from, to, school)));
                data.setTotalNightSmsCount(night == null ? 0 : count(connection.getActivityStatsForContact(childId, contactId, texts, from, to, night)));
                // With a null map, the computed data is dropped.
                if (details != null) {
                    details.put(contactId, data);
                }
            } catch (Exception e) {
                setException(e);
            }
            return null;
        }

        /**
         * Returns the time window of the first non-null entry whose type matches, or null if the
         * list is null or has no such entry.
         */
        private TimeWindowBase window(ActivityWindowType type) {
            if (activityWindows != null) {
                for (ActivityWindowBase window : activityWindows) {
                    if (window != null && window.getWindowType() == type) {
                        return window.getTimeWindow();
                    }
                }
            }
            return null;
        }

        private long count(ActivityStatsBase stats) {
            // A null stats object and a null total both count as 0.
            return stats == null || stats.getTotalCount() == null ? 0 : stats.getTotalCount();
        }

        private long minutes(ActivityStatsBase stats) {
            // Rounds seconds up to whole minutes: 0 gives 0, 1 gives 1, 60 gives 1, and 61 gives
            // 2.
            return (count(stats) + 59) / 60;
        }
    }

    /** A null name or trust state leaves that field as it is. */
    public class UpdateTrustStateApiTask extends ApiTask<Void, Void, ContactBase> {
        final long childId;
        final long contactId;
        final String name;
        final TrustState trustState;

        UpdateTrustStateApiTask(Callback<ContactBase> callback, long childId, long contactId, String name,
                TrustState trustState) {
            super(callback);
            this.childId = childId;
            this.contactId = contactId;
            this.name = name;
            this.trustState = trustState;
        }

        @Override
        protected final Object runInBackground() {
            try {
                // The contact returned by the connection becomes the task's result.
                return FinderApi.getConnection().updateContact(childId, contactId, name, trustState);
            } catch (Exception e) {
                // The exception is stored and null is returned, so nothing is thrown out of the
                // background step.
                setException(e);
                return null;
            }
        }
    }
}
