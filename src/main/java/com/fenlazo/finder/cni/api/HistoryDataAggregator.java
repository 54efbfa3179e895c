/*
 * Gathers a child's usage, activity-event and alert-event history for a date range by combining
 * what the DataStore already holds with server fetches. Callers queue work with loadUsage,
 * loadActivity and loadAlerts, which add API tasks to the current ApiTaskAggregator and record one
 * DataTaskMetadata per task under its HistoryDataType in pendingTasks; then they call startFetch.
 * startFetch may first pass the listener a partial response built from stored data, and then runs
 * the aggregator. When the aggregator succeeds, the shared callback saves each task's result,
 * merges event batches into per-day caches, flags days whose first or last events are loaded, and
 * rebuilds the response from the cached ranges. The listener then gets that response with done set
 * to true, and reset() clears all per-fetch state, so a new set of load calls is needed before the
 * next startFetch.
 */
package com.fenlazo.finder.cni.api;

import android.content.Context;

import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.EventData;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.finder.cni.util.HistoryDataType;
import com.fenlazo.util.android.FormatUtil;
import com.fenlazo.util.android.api.ApiTaskAggregate;
import com.fenlazo.util.android.api.ApiTaskAggregator;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads history data for all activity views
 */
public class HistoryDataAggregator {
    /**
     * Read once from configuration when the class loads.
     */
    public static final int maxActivityEvents = Conf.getInt("MAX_ACTIVITY_EVENTS");
    /**
     * Width in milliseconds of the window under a day's newest event inside which events are not
     * yet trusted to be in final order; findCutoffIndex and pruneAndPersist measure from it, and a
     * value of 0 turns the window off.
     */
    public static final int lastOrderedEventOffsetMs = Conf.getInt("LAST_ORDERED_EVENT_OFFSET_MS");

    /**
     * Receives both the interim response from startFetch and the final one from the aggregator
     * callback.
     */
    public interface HistoryDataListener {
        /**
         * done is false for the stored-data snapshot sent by startFetch and true only for the
         * response built after all fetch tasks have completed.
         */
        void onResult(HistoryDataResponse response, boolean done);

        /**
         * Called with the aggregator's error as is; the callback neither resets nor clears running
         * before calling it.
         */
        void onError(Exception e);
    }

    /**
     * Aggregated history data response for all data types
     */
    public static class HistoryDataResponse {
        /**
         * Each of the three data fields stays null when its type was not requested in this round;
         * usage holds one entry per day, newest day first.
         */
        public List<UsageViewModelBase> usage;
        public EventViewModelBase<ActivityEventData> activityEvents;
        public EventViewModelBase<AlertEventData> alertEvents;

        /**
         * In the final response a type gets RESULT_OK only when every one of its task responses
         * was OK; otherwise it holds the first failing code. Usage gets no entry at all if the
         * aggregator was cancelled.
         */
        public Map<HistoryDataType, ResultCode> resultCodes = new HashMap<HistoryDataType, ResultCode>();
    }

    /**
     * reset() must run last because it clears the caches and pendingTasks and creates the first
     * ApiTaskAggregator, which every load method adds tasks to.
     */
    public HistoryDataAggregator(Context context, long childIdentifier, HistoryDataListener listener) {
        this.context = context;
        this.childId = childIdentifier;
        ChildProfile profile = ChildStateController.getChildProfile(context, childIdentifier);
        dataManager = new HistoryDataManager(profile);
        this.listener = listener;
        this.activityEventsByDate = new HashMap<String, EventViewModelBase<ActivityEventData>>();
        pendingTasks = new HashMap<HistoryDataType, List<DataTaskMetadata>>();
        response = new HistoryDataResponse();
        reset();
    }

    private Context context;
    private HistoryDataManager dataManager;
    HistoryDataListener listener;
    /**
     * Replaced by a new aggregator on every reset, so tasks queued before a reset never reach the
     * next fetch.
     */
    ApiTaskAggregator taskAggregator;
    /**
     * Per-day cache of activity events keyed by DateUtil.formatRelativeDay, each list newest
     * first. loadActivity fills it from the DataStore, the callback merges fetched batches into
     * it, and reset clears it.
     */
    Map<String, EventViewModelBase<ActivityEventData>> activityEventsByDate =
            new HashMap<String, EventViewModelBase<ActivityEventData>>();
    Map<String, EventViewModelBase<AlertEventData>> alertEventsByDate =
            new HashMap<String, EventViewModelBase<AlertEventData>>();

    /**
     * Maximum number of events returned per type when truncate is set; reset puts both back to -1.
     */
    int alertLimit;
    int activityLimit;
    /**
     * These request bounds are null after reset; the callback rebuilds a part of the response only
     * when both bounds of that type were set by its load method.
     */
    java.util.Date usageStart;
    java.util.Date usageEnd;
    java.util.Date activityStart;
    java.util.Date activityEnd;
    java.util.Date alertStart;
    java.util.Date alertEnd;

    long childId;
    /**
     * Holds one entry per requested type, each listing that type's tasks in the order they were
     * scheduled. The callback walks these entries to find each task's response, and startFetch
     * runs the aggregator only when at least one type is present.
     */
    Map<HistoryDataType, List<DataTaskMetadata>> pendingTasks;
    HistoryDataResponse response;

    /**
     * Links a queued task to the range it was asked for, so that its response can be interpreted
     * after the aggregator completes.
     */
    private static class DataTaskMetadata {
        /**
         * The aggregator callback index, which is the key passed to ApiTaskAggregate.getResponse.
         */
        long taskId;
        java.util.Date startDate;
        java.util.Date endDate;
        /**
         * The batch size requested; null for usage tasks and always set for activity and alert
         * tasks. A response that returns exactly this many events is taken to mean the server may
         * hold more.
         */
        Integer expectedCount;

        DataTaskMetadata(long taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * Set by startFetch just before the aggregator runs and cleared by reset, so results that
     * arrive after a reset are ignored.
     */
    public boolean running = false;

    /**
     * reset sets this to false, and the constructor calls reset, so truncation is off unless a
     * caller sets it after construction or after a reset.
     */
    public boolean truncate = true;

    /**
     * One callback object is shared by every aggregator that reset creates, which is why it checks
     * running before touching any state.
     */
    private Callback<ApiTaskAggregate> callback = new Callback<ApiTaskAggregate>() {
        @Override
        public void onSuccess(ApiTaskAggregate result) {
            // Skips all work when reset has already run or startFetch never started this round.
            if (running) {
                // Replaces the interim response that the load methods built; listeners that kept
                // the earlier object still see the old data.
                response = new HistoryDataResponse();
                // The label lets the loop give up on one type after a failed task and move on to
                // the next type without running that type's persistence steps.
                typeLoop:
                for (HistoryDataType type : pendingTasks.keySet()) {
                    List<DataTaskMetadata> tasks = pendingTasks.get(type);
                    switch (type) {
                        case USAGE: {
                            boolean allCompleted = false;
                            // When the aggregator was cancelled, no usage is saved and USAGE gets
                            // no result code in the response.
                            if (!taskAggregator.isCancelled()) {
                                // a usage day has not ended if it is today or yesterday
                                Calendar today = FormatUtil.getCalendarInstance();
                                // Local midnight of today stepped back one day gives the start of
                                // yesterday.
                                today.setTime(DateUtil.getStartOfDay(new Date()));
                                today.add(Calendar.DATE, -1);
                                Date yesterday = today.getTime();

                                for (int i = 0; i < tasks.size(); i++) {
                                    DataTaskMetadata metadata = tasks.get(i);
                                    long taskId = metadata.taskId;
                                    // Unchecked cast: the response object is trusted to carry
                                    // usage data because this task id was registered under USAGE.
                                    ApiTaskResponse<UsageViewModelBase> taskResponse = (ApiTaskResponse<UsageViewModelBase>) result.getResponse(taskId);
                                    Date startDate = metadata.startDate;
                                    // A missing response counts as failure for the whole type;
                                    // tasks later in the list are skipped.
                                    if (taskResponse == null) {
                                        response.resultCodes.put(HistoryDataType.USAGE, ResultCode.RESULT_FAILED);
                                        continue typeLoop;
                                    }
                                    if (taskResponse.resultCode != ResultCode.RESULT_OK) {
                                        response.resultCodes.put(HistoryDataType.USAGE, taskResponse.resultCode);
                                        continue typeLoop;
                                    }
                                    DataStore dataStore = CNIApplication.getDataStore();
                                    // Saved whether or not the day is final, so the stored view
                                    // always matches the latest fetch.
                                    dataStore.saveUsageData(childId, startDate, taskResponse.result);
                                    // For example, if today is the 10th, the fetched 8th starts
                                    // before midnight on the 9th and is always marked as loaded,
                                    // while the 9th or 10th is marked only once its activity day
                                    // is already flagged as last loaded.
                                    if (DateUtil.getStartOfDay(metadata.startDate).before(yesterday)
                                            || dataStore.isLastLoaded(childId, startDate, HistoryDataType.ACTIVITY)) {
                                        dataStore.updateLastLoaded(childId, startDate, HistoryDataType.USAGE, true);
                                    }
                                }
                                // Reached only after every usage task returned OK.
                                allCompleted = true;
                            }
                            if (allCompleted) {
                                response.resultCodes.put(HistoryDataType.USAGE, ResultCode.RESULT_OK);
                            }
                        }

                        break;
                        case ACTIVITY: {
                            boolean allCompleted = false;
                            DataStore dataStore = CNIApplication.getDataStore();
                            // Days that mergeIntoDay reported as complete during this callback;
                            // later tasks in the same batch do not merge into these days again.
                            List<String> firstLoadedKeys = new ArrayList<String>();
                            // These two lists collect day keys from every activity task;
                            // pruneAndPersist later removes the days that may still change and
                            // flags the rest in the store.
                            ArrayList<String> firstLoadedDateKeys = new ArrayList<String>();
                            ArrayList<String> lastLoadedDateKeys = new ArrayList<String>();

                            for (int i = 0; i < tasks.size(); i++) {
                                final DataTaskMetadata metadata = tasks.get(i);
                                // A null metadata entry marks the whole type as failed.
                                if (metadata == null) {
                                    response.resultCodes.put(HistoryDataType.ACTIVITY, ResultCode.RESULT_FAILED);
                                    continue typeLoop;
                                }
                                long taskId = metadata.taskId;
                                new EventViewModel<ActivityEventData>();
                                ApiTaskResponse<EventViewModelBase<ActivityEventData>> taskResponse
                                        = result.getResponse(taskId);
                                if (taskResponse == null) {
                                    response.resultCodes.put(HistoryDataType.ACTIVITY, ResultCode.RESULT_FAILED);
                                    continue typeLoop;
                                }

                                if (taskResponse.resultCode != ResultCode.RESULT_OK) {
                                    response.resultCodes.put(HistoryDataType.ACTIVITY, taskResponse.resultCode);
                                    continue typeLoop;
                                }
                                EventViewModelBase<ActivityEventData> resultEvents =
                                        (EventViewModelBase<ActivityEventData>) taskResponse.result;
                                // A null result is treated as an empty batch, so the range is then
                                // handled as having reached its start.
                                if (resultEvents == null) {
                                    resultEvents = new EventViewModel<ActivityEventData>();
                                }

                                // expectedCount was set to the batch size for every activity task,
                                // so this unboxing is not done on null here. A full batch means
                                // older events inside the range may not have been returned.
                                boolean moreDataAvailable = resultEvents.size() == metadata.expectedCount;

                                // Loads the fetched data to the complete list of all the loaded data's
                                Map<String, EventViewModelBase<ActivityEventData>> dateToEventListMap = groupByDate(resultEvents);
                                // Each key is one day's newest-first slice from this batch, taken
                                // from groupByDate.
                                for (String dateKey : dateToEventListMap.keySet()) {
                                    if (firstLoadedKeys.contains(dateKey)) {
                                        continue;
                                    }
                                    EventViewModelBase<ActivityEventData> newEvents = dateToEventListMap.get(dateKey);

                                    // A true return clears that day's first-loaded flag in the
                                    // store. Because pruneAndPersist runs after this loop, it can
                                    // set the flag to true again for days still in
                                    // firstLoadedDateKeys.
                                    if (mergeIntoDay(activityEventsByDate, newEvents,
                                            DateUtil.parseDateKey(dateKey), moreDataAvailable)) {
                                        firstLoadedKeys.add(dateKey);
                                        dataStore.updateFirstLoaded(childId, DateUtil.parseDateKey(dateKey),
                                                HistoryDataType.ACTIVITY, false);
                                    }
                                }

                                // The task reached the start of its range when the batch was not
                                // full or was empty.
                                boolean farthestDate = !moreDataAvailable || resultEvents.size() == 0;
                                // When the batch was full, the oldest returned event marks how far
                                // down the range the data actually reaches.
                                Date lastOrderedDate = farthestDate ? null : resultEvents.get(resultEvents.size() - 1).getDate();
                                collectDayKeys(firstLoadedDateKeys, lastLoadedDateKeys,
                                        metadata.startDate, metadata.endDate, farthestDate, lastOrderedDate);
                            }

                            // Finds the most relevant last ordered event for the loaded dates to prune the loaded data with.
                            ActivityEventData lastEvent = null;
                            // Every cached day is written back, including days that were only read
                            // from storage by loadActivity.
                            for (String dateKey : activityEventsByDate.keySet()) {
                                EventViewModelBase<ActivityEventData> newEvents = activityEventsByDate.get(dateKey);
                                dataStore.saveActivityEvent(childId, DateUtil.parseDateKey(dateKey), newEvents);
                                if (newEvents != null && newEvents.size() > 0) {
                                    if (lastEvent == null) {
                                        lastEvent = newEvents.get(0);
                                        continue;
                                    }
                                    // Keeps the newest head event across all days, since index 0
                                    // of each day list is that day's most recent event.
                                    if (lastEvent.getDate().before(newEvents.get(0).getDate())) {
                                        lastEvent = newEvents.get(0);
                                    }
                                }
                            }

                            Date todayDate = DateUtil.getDateDaysAgo(0);
                            // Read after the save loop, so it reflects any merged events for
                            // today.
                            EventViewModelBase<ActivityEventData> todayEvents = dataStore.getActivityEvent(childId, todayDate);
                            pruneAndPersist(lastEvent, firstLoadedDateKeys, lastLoadedDateKeys,
                                    HistoryDataType.ACTIVITY, todayEvents);
                            allCompleted = true;

                            // Reached only after every activity task returned OK and the merged
                            // days were persisted.
                            if (allCompleted) {
                                response.resultCodes.put(HistoryDataType.ACTIVITY, ResultCode.RESULT_OK);
                            }
                        }
                        break;
                        case ALERT: {
                            boolean allCompleted = false;
                            DataStore dataStore = CNIApplication.getDataStore();
                            // Follows the same merge, flagging and pruning steps as the activity
                            // branch, applied to alertEventsByDate and the alert records in the
                            // store.
                            List<String> firstLoadedKeys = new ArrayList<String>();
                            ArrayList<String> firstLoadedDateKeys = new ArrayList<String>();
                            ArrayList<String> lastLoadedDateKeys = new ArrayList<String>();

                            for (int i = 0; i < tasks.size(); i++) {
                                final DataTaskMetadata metadata = tasks.get(i);
                                if (metadata == null) {
                                    response.resultCodes.put(HistoryDataType.ALERT, ResultCode.RESULT_FAILED);
                                    continue typeLoop;
                                }
                                long taskId = metadata.taskId;
                                new EventViewModel<AlertEventData>();
                                ApiTaskResponse<EventViewModelBase<AlertEventData>> taskResponse
                                        = result.getResponse(taskId);
                                if (taskResponse == null) {
                                    response.resultCodes.put(HistoryDataType.ALERT, ResultCode.RESULT_FAILED);
                                    continue typeLoop;
                                }
                                if (taskResponse.resultCode != ResultCode.RESULT_OK) {
                                    response.resultCodes.put(HistoryDataType.ALERT, taskResponse.resultCode);
                                    continue typeLoop;
                                }
                                EventViewModelBase<AlertEventData> resultEvents =
                                        (EventViewModelBase<AlertEventData>) taskResponse.result;
                                if (resultEvents == null) {
                                    resultEvents = new EventViewModel<AlertEventData>();
                                }

                                // expectedCount is always set for the single alert task that
                                // loadAlerts schedules.
                                boolean moreDataAvailable = resultEvents.size() == metadata.expectedCount;

                                // Loading the fetched data to the complete list of all the loaded data's.
                                Map<String, EventViewModelBase<AlertEventData>> dateToEventListMap = groupByDate(resultEvents);
                                for (String dateKey : dateToEventListMap.keySet()) {
                                    if (firstLoadedKeys.contains(dateKey)) {
                                        continue;
                                    }
                                    EventViewModelBase<AlertEventData> newEvents = dateToEventListMap.get(dateKey);
                                    if (mergeIntoDay(alertEventsByDate, newEvents,
                                            DateUtil.parseDateKey(dateKey), moreDataAvailable)) {
                                        firstLoadedKeys.add(dateKey);
                                        dataStore.updateFirstLoaded(childId, DateUtil.parseDateKey(dateKey),
                                                HistoryDataType.ALERT, false);
                                    }
                                }
                                boolean farthestDate = !moreDataAvailable || resultEvents.size() == 0;
                                Date lastOrderedDate = farthestDate ? null : resultEvents.get(resultEvents.size() - 1).getDate();
                                collectDayKeys(firstLoadedDateKeys, lastLoadedDateKeys,
                                        metadata.startDate, metadata.endDate, farthestDate, lastOrderedDate);
                            }

                            // Finds the most relevant last ordered event for the loaded dates to prune the loaded data with
                            AlertEventData lastEvent = null;
                            for (String dateKey : alertEventsByDate.keySet()) {
                                EventViewModelBase<AlertEventData> newEvents = alertEventsByDate.get(dateKey);
                                // As with activity, every cached alert day is saved, and the
                                // newest head event across them is kept for pruning.
                                dataStore.saveAlertEvent(childId, DateUtil.parseDateKey(dateKey), newEvents);
                                if (newEvents != null && newEvents.size() > 0) {
                                    if (lastEvent == null) {
                                        lastEvent = newEvents.get(0);
                                        continue;
                                    }
                                    if (lastEvent.getDate().before(newEvents.get(0).getDate())) {
                                        lastEvent = newEvents.get(0);
                                    }
                                }
                            }
                            Date todayDate = DateUtil.getDateDaysAgo(0);
                            EventViewModelBase<AlertEventData> todayEvents = dataStore.getAlertEvent(childId, todayDate);
                            pruneAndPersist(lastEvent, firstLoadedDateKeys, lastLoadedDateKeys,
                                    HistoryDataType.ALERT, todayEvents);
                            allCompleted = true;
                            if (allCompleted) {
                                response.resultCodes.put(HistoryDataType.ALERT, ResultCode.RESULT_OK);
                            }
                        }
                        break;
                        default:
                            break;

                    }
                }

                // Usage is read back from the store day by day, newest first. For example, with
                // usageStart on the 3rd at 08:00 and usageEnd on the 5th, the calendar visits the
                // ends of the 5th, 4th and 3rd and stops at the 2nd, giving three entries.
                if (usageStart != null && usageEnd != null) {
                    List<UsageViewModelBase> usages = new ArrayList<UsageViewModelBase>();
                    Calendar c = FormatUtil.getCalendarInstance();
                    c.setTime(DateUtil.getEndOfDay(usageEnd));
                    while (!c.getTime().before(usageStart)) {
                        usages.add(CNIApplication.getDataStore().getUsageData(childId, c.getTime()));
                        c.add(Calendar.DATE, -1);
                    }
                    response.usage = usages;
                }

                // Visits one day per step from activityEnd while the stepped time is still after
                // activityStart. copyRange keeps only the events inside the requested bounds, so
                // the list is newest first across days.
                if (activityStart != null && activityEnd!= null) {
                    Calendar c = FormatUtil.getCalendarInstance();
                    EventViewModelBase<ActivityEventData> all = new EventViewModel<ActivityEventData>();
                    c.setTime(activityEnd);
                    while (c.getTime().after(activityStart)) {
                        Date rangeStart = c.getTime();
                        String dateKey = DateUtil.formatRelativeDay(rangeStart);
                        copyRange(all, activityEventsByDate.get(dateKey), activityStart, activityEnd);
                        c.add(Calendar.DATE, -1);
                    }
                    // With truncate set, the newest activityLimit events are kept.
                    if (all.size() > activityLimit && truncate) {
                        all = all.subSet(0, activityLimit);
                    }
                    response.activityEvents = all;
                }

                if (alertStart != null && alertEnd != null) {
                    Calendar c = FormatUtil.getCalendarInstance();
                    EventViewModelBase<AlertEventData> all = new EventViewModel<AlertEventData>();
                    c.setTime(alertEnd);
                    while (c.getTime().after(alertStart)) {
                        Date rangeStart = c.getTime();
                        String dateKey = DateUtil.formatRelativeDay(rangeStart);
                        copyRange(all, alertEventsByDate.get(dateKey), alertStart, alertEnd);
                        c.add(Calendar.DATE, -1);
                    }
                    // Same trimming as for activity, using the alert limit from loadAlerts.
                    if (all.size() > alertLimit && truncate) {
                        all = all.subSet(0, alertLimit);
                    }
                    response.alertEvents = all;
                }
                // running is cleared and the listener is called before reset; reset then assigns a
                // new response object, so the one already passed to the listener is not emptied.
                running = false;
                listener.onResult(response, true);
                reset();
            }
        }

        @Override
        public void onError(Exception e) {
            // Errors are passed on without resetting, so pendingTasks and the caches still hold
            // this round's data until reset is called.
            listener.onError(e);
        }
    };

    /**
     * @param eventsList - the list of events to be grouped
     * @return A map of [ date->event list ] containing all the events sharing the same date
     */
    private static <E extends Enum<E>, T extends EventData<E>> Map<String, EventViewModelBase<T>>
    groupByDate(EventViewModelBase<T> eventsList) {

        // Splits a list into runs of events whose day keys are adjacent and equal, and maps each
        // key to the end-exclusive slice for its run. For example, keys A, A, B, C, C become
        // A:[0,2), B:[2,3), C:[3,5). A key that appears again in a later, separate run keeps only
        // that later slice, because put replaces the earlier one.
        Map<String, EventViewModelBase<T>> groupedMap = new HashMap<String, EventViewModelBase<T>>();
        if (eventsList == null || eventsList.size() == 0) {
            return groupedMap;
        }
        String lastDateKey = null;
        int sliceStart = 0, sliceEnd = 0;
        for (int i = sliceStart; i < eventsList.size(); i++) {
            T event = eventsList.get(i);
            String dateKey = null;
            if (lastDateKey == null) {
                dateKey = DateUtil.formatRelativeDay(event.getDate());
            } else {
                dateKey = DateUtil.formatRelativeDay(event.getDate());

                // A change of key closes the current run at i and opens a new one.
                if (!dateKey.equals(lastDateKey)) {
                    sliceEnd = i;
                    groupedMap.put(lastDateKey, eventsList.subSet(sliceStart, sliceEnd));
                    sliceStart = sliceEnd;
                    lastDateKey = dateKey;
                }
            }
            lastDateKey = dateKey;
        }

        // The last run has no following key change, so it is closed here against the list size.
        if (lastDateKey != null) {
            groupedMap.put(lastDateKey, eventsList.subSet(sliceStart, eventsList.size()));
        }
        return groupedMap;
    }

    /**
     * Assumes a set of events is incoming that all occured on a single day.
     * The incoming event list should then be appropriately merged with the
     * stored data for that date in the existing events cache.
     *
     * Returns true if the complete data set for that date seems to have been retrieved.
     */
    private static <E extends Enum<E>, T extends EventData<E>> boolean mergeIntoDay(
            Map<String, EventViewModelBase<T>> existingEvents, EventViewModelBase<T> events,
            Date day, boolean isComplete) {
        // The caller passes its moreDataAvailable value as isComplete, so true here means the
        // incoming batch came back full.
        String dateKey = DateUtil.formatRelativeDay(day);
        EventViewModelBase<T> stored = existingEvents.get(dateKey);
        EventViewModelBase<T> merged = new EventViewModel<T>();

        // With nothing cached, the incoming slice becomes the day's list.
        if (stored == null || stored.size() == 0) {
            // no existing events, so entire day is considered to be different than
            // what had been previously retrieved
            existingEvents.put(dateKey, events);
            return false;
        } else {
            // The index is never -1 here because stored has at least one event; it is either the
            // first event outside the window under the newest stored event or stored.size().
            int stored_cutoff = findCutoffIndex(stored);
            if (stored_cutoff == -1) {
                return false;
            }
            else if (stored_cutoff == stored.size()) {
                // if the existing event set has no reliable ordered events,
                // assume that the events are outdated
                existingEvents.remove(dateKey);
                existingEvents.put(dateKey, events);
                return false;
            }

            EventData stored_ordered_event = stored.get(stored_cutoff);
            Date orderedFrom = stored_ordered_event.getDate();
            // For example, with a 60 s window and stored events at 10:05, 10:04:30, 10:02 and
            // 9:50, the cutoff is index 2 (10:02). Incoming events at 10:10 and 10:06 are newer,
            // so they lead the list. If the batch was not full, 10:02 and 9:50 are appended and
            // the events within the window are dropped; if it was full, only the incoming events
            // are kept and true is returned.
            if (events.get(0).getDate().after(orderedFrom)) {
                // incoming events occurred after the ordered event,
                // so the newly retrieved data should appear at beginning of list
                merged.addAll(events);

                if (!isComplete) {
                    merged.addAll(stored.subSet(stored_cutoff,
                            stored.size()));
                    isComplete = false;
                } else {
                    isComplete = true;
                }
            } else {
                // new incoming events data is older, so they will
                // appear at the end of the list of stored data in the cache
                merged.addAll(stored);
                // Older incoming events are appended after the whole cached list, and the day is
                // never reported as complete from this branch.
                merged.addAll(events);
                isComplete = false;
            }
            existingEvents.put(dateKey, merged);
        }
        return isComplete;
    }

    /**
     * Collects the keys of the days covered by a fetched range whose first and last
     * events have been loaded.
     */
    static void collectDayKeys(List<String> firstLoadedDateKeys, List<String> lastLoadedDateKeys,
            Date start, Date end, boolean farthestDate, Date lastOrderedDate) {
        // A day's first events count as loaded when the range starts at midnight and reached its
        // start; its last events count as loaded when the range ends at the end of the day.
        boolean startsAtDayStart = DateUtil.isStartOfDay(start);
        boolean endsAtDayEnd = DateUtil.isEndOfDay(end);
        if (farthestDate) {
            if (startsAtDayStart) {
                firstLoadedDateKeys.add(DateUtil.formatRelativeDay(start));
            }
        } else {
            // the range was cut off by the batch size, so only the part after the last returned event is loaded
            start = lastOrderedDate;
        }
        if (endsAtDayEnd) {
            lastLoadedDateKeys.add(DateUtil.formatRelativeDay(end));
        }
        // nextDay starts at the end of the range's last day, and day starts one day earlier; each
        // step records one midnight crossing inside the range.
        Calendar day = FormatUtil.getCalendarInstance();
        day.setTime(DateUtil.getEndOfDay(end));
        Calendar nextDay = FormatUtil.getCalendarInstance();
        nextDay.setTime(day.getTime());
        day.add(Calendar.DATE, -1);
        // Each crossing that lies after start means nextDay's first events and day's last events
        // were both covered. For example, a complete range from the 3rd 00:00 to the end of the
        // 5th yields first-loaded 3rd, 5th and 4th and last-loaded 5th, 4th and 3rd. start is null
        // only when the batch was full and empty, which the caller rules out.
        while (start != null && day.getTime().after(start)) {
            firstLoadedDateKeys.add(DateUtil.formatRelativeDay(nextDay.getTime()));
            lastLoadedDateKeys.add(DateUtil.formatRelativeDay(day.getTime()));
            day.add(Calendar.DATE, -1);
            nextDay.add(Calendar.DATE, -1);
        }
    }

    /**
     * @param lastEvent - the most relevant last ordered event for the last date of the loaded data.
     * @param firstLoadedDateKeys - the cumulative list of date keys that started with a loaded data event.
     * @param lastLoadedDateKeys - the cumulative list of date keys that ended with a loaded data event.
     *
     * @note: lastOrderedEventOffsetMs was added as a confidence interval in case the generated
     * offset event ends up being in a day before the reference event day and needs to
     * be considered when evicting events.
     */
    final <E extends Enum<E>, T extends EventData<E>> void pruneAndPersist(T lastEvent,
            List<String> firstLoadedDateKeys, List<String> lastLoadedDateKeys,
            HistoryDataType type, EventViewModelBase<T> todayEvents) {
        // diff counts whole days stepped back from now to reach the day of lastEvent, comparing
        // only DAY_OF_YEAR and stopping after 30 steps. It ends as 0 for today, 1 for yesterday,
        // -1 when no match is found within 30 days, and MAX_VALUE when there is no event at all.
        int diff = Integer.MAX_VALUE;
        if (lastEvent != null) {
            Date eventDate = lastEvent.getDate();
            Calendar now = FormatUtil.getCalendarInstance();
            Calendar event = FormatUtil.getCalendarInstance();
            event.setTime(eventDate);
            diff = 0;
            int days = 0;
            while (days < 30 && now.get(Calendar.DAY_OF_YEAR) != event.get(Calendar.DAY_OF_YEAR)) {
                now.add(Calendar.DAY_OF_YEAR, -1);
                diff += 1;
                days += 1;
            }
            if (now.get(Calendar.DAY_OF_YEAR) != event.get(Calendar.DAY_OF_YEAR)) {
                // most recent event date occurs before the last 30 days of loaded data
                diff = -1;
            }
        }

        // persists the events data based on the last ordered event.
        if (diff > 1) {
            // only the most recent day is marked as dirty
            lastEvent = null;
        } else if (diff == 1 && todayEvents != null
                && todayEvents.size() > 0) {
            // When the newest cached event is from yesterday, today's newest stored event, if any,
            // becomes the reference instead. With diff of -1 the old event is kept, and with diff
            // above 1 there is no reference.
            lastEvent = todayEvents.get(0);
        }

        // The day of the reference event may still gain events, so it is removed from the
        // last-loaded keys.
        if (lastEvent != null) {
            String dateKey = DateUtil.formatRelativeDay(lastEvent.getDate());
            if (lastLoadedDateKeys.contains(dateKey)) {
                // removeAll with a singleton drops every copy, since collectDayKeys can add the
                // same key once per task.
                lastLoadedDateKeys.removeAll(Collections.singleton(dateKey));
            }

            Calendar c = FormatUtil.getCalendarInstance();

            // Removes the corresponding dates to fetch for events data filtered using last ordered event
            c.setTime(lastEvent.getDate());
            int originalDate = c.get(Calendar.DAY_OF_MONTH);
            // For example, with a 5-minute window and a reference event at 00:02 on the 6th,
            // stepping back lands at 23:57 on the 5th. The 6th then loses its first-loaded key and
            // the 5th its last-loaded key.
            c.add(Calendar.MILLISECOND, -lastOrderedEventOffsetMs);
            int laterDate = c.get(Calendar.DAY_OF_MONTH);
            if (originalDate != laterDate) {
                firstLoadedDateKeys.removeAll(Collections.singleton(dateKey));
                dateKey = DateUtil.formatRelativeDay(c.getTime());
                lastLoadedDateKeys.removeAll(Collections.singleton(dateKey));
            }
        } else {
            // With no reference event, only today's first- and last-loaded keys and yesterday's
            // last-loaded key are removed, because those days may still change.
            Calendar d = FormatUtil.getCalendarInstance();
            String dateKey = DateUtil.formatRelativeDay(d.getTime());

            // remove today and yesterday from loaded days data
            firstLoadedDateKeys.removeAll(Collections.singleton(dateKey));
            lastLoadedDateKeys.removeAll(Collections.singleton(dateKey));

            d.add(Calendar.DATE, -1);
            dateKey = DateUtil.formatRelativeDay(d.getTime());
            lastLoadedDateKeys.removeAll(Collections.singleton(dateKey));
        }

        // Marks the remaining first and last loaded dates in the data store
        DataStore dataStore = CNIApplication.getDataStore();
        // The keys that remain are flagged as loaded for this type, and duplicates are written
        // again.
        for (int i = 0; i < firstLoadedDateKeys.size(); i++) {
            Date lastLoadedDate = DateUtil.parseDateKey(firstLoadedDateKeys.get(i));
            dataStore.updateFirstLoaded(childId, lastLoadedDate, type, true);
        }
        for (int i = 0; i < lastLoadedDateKeys.size(); i++) {
            Date lastLoadedDate = DateUtil.parseDateKey(lastLoadedDateKeys.get(i));
            dataStore.updateLastLoaded(childId, lastLoadedDate, type, true);
        }
    }

    /**
     * Loads usage history data for a [start -> end] timestamp inclusive.
     * Does nothing if start is after end.
     */
    public final void loadUsage(ActivityWindowBase startWindowBase, ActivityWindowBase endWindowBase,
                          Date start, Date end) {
        // Reversed bounds leave the aggregator, pendingTasks and the response unchanged.
        if (start.after(end)) {
            return;
        }
        usageStart = start;
        usageEnd = end;
        Calendar c = FormatUtil.getCalendarInstance();
        c.setTime(DateUtil.getEndOfDay(end));
        List<DataTaskMetadata> tasks = new ArrayList<DataTaskMetadata>();

        Date rangeEnd = c.getTime();
        // The do-while walks day ends from end back to start inclusive. For example, a start of
        // 08:00 on the 3rd with an end on the 5th visits the 5th, 4th and 3rd.
        do {

            if (response.usage == null) {
                response.usage = new ArrayList<UsageViewModelBase>();
            }

            DataStore dataStore = CNIApplication.getDataStore();

            // The usage last-loaded flag decides whether the stored copy of this day is final or
            // needs a fetch.
            boolean isLoaded = dataStore.isLastLoaded(childId, rangeEnd, HistoryDataType.USAGE);

            UsageViewModelBase dateUsage = dataStore.getUsageData(childId, rangeEnd);

            // use the current local view of usage for the date
            response.usage.add(dateUsage);
            response.resultCodes.put(HistoryDataType.USAGE, ResultCode.RESULT_OK);

            if (!isLoaded) {
                // The callback's index is recorded in the metadata, and the callback later finds
                // this day's response by that index.
                ApiTaskAggregator.AggregatorCallback<UsageViewModelBase> callback
                        = taskAggregator.notifyTaskCompleted();
                // A usage task covers a single day, so start and end are both that day's
                // end-of-day time, and no batch count applies.
                tasks.add(newMetadata(callback.index, rangeEnd, rangeEnd, null));

                // if not loaded, fetch and aggregate result
                HistoryDataManager.UsageDataApiTask task = dataManager.createUsageDataTask(callback,
                                startWindowBase, endWindowBase, rangeEnd);
                taskAggregator.addTask(task);
            }
            c.add(Calendar.DATE, -1);
            rangeEnd = c.getTime();
        } while (!rangeEnd.before(start));
        // USAGE is registered even when every day was already loaded, which still makes startFetch
        // run the aggregator.
        pendingTasks.put(HistoryDataType.USAGE, tasks);
    }

    /**
     * Loads the activity events of the child in a [start -> end] time frame
     */
    public final void loadActivity(Date start, Date end, int maxBatch) {
        // Fills activityEvents from cached days up to maxBatch events and schedules fetch tasks
        // only for the gaps that the stored first- and last-loaded flags say are missing. The
        // missing span being built is carried from newer days to older days as [cap, rangeEnd].
        if (start.after(end)) {
            return;
        }
        this.activityStart = start;
        this.activityEnd = end;
        this.activityLimit = maxBatch;
        // First pass: it pulls stored days into activityEventsByDate from end backward, stopping
        // once the cached days hold maxBatch events or the range is passed.
        Calendar dayIter = FormatUtil.getCalendarInstance();
        dayIter.setTime(end);

        int totalCount = 0;
        Date rangeEnd, s, cap;
        // counts the events already available for the range, loading persisted days into memory
        while (dayIter.getTime().after(start) && totalCount < maxBatch) {
            rangeEnd = dayIter.getTime();

            String dateKey = DateUtil.formatRelativeDay(rangeEnd);
            EventViewModelBase<ActivityEventData> storedEvents = activityEventsByDate.get(dateKey);
            if (storedEvents != null) {
                totalCount += storedEvents.size();
            } else {
                storedEvents = CNIApplication.getDataStore().getActivityEvent(childId, rangeEnd);
                if (storedEvents != null && storedEvents.size() > 0) {
                    totalCount += storedEvents.size();
                    activityEventsByDate.put(DateUtil.formatRelativeDay(rangeEnd), storedEvents);
                }
            }
            dayIter.add(Calendar.DATE, -1);
        }
        // Second pass: it walks the same days again, copying cached events and scheduling fetches.
        // maxBatch is reduced by each copied count, and each task is asked for only the remaining
        // count.
        EventViewModelBase<ActivityEventData> activityEvents = new EventViewModel<ActivityEventData>();
        List<DataTaskMetadata> tasks = new ArrayList<DataTaskMetadata>();
        dayIter = FormatUtil.getCalendarInstance();
        dayIter.setTime(end);

        // Holds the requested end only during the first day so that day's fetch stops at end; it
        // is cleared afterward so older days use their own end of day.
        Date firstIteratedfirstDayEndDate = end;
        rangeEnd = null;

        // start of the range still to be fetched
        cap = null;

        // Only iterates until we have loaded total number of maxBatch events for the incoming date range
        while (dayIter.getTime().after(start) && maxBatch > 0) {
            // s is the time of the current day, which is the requested end for the first day and
            // an end of day after that.
            s = dayIter.getTime();

            // point to end of day, so that last event of the day is not missed
            if (!DateUtil.isEndOfDay(s)) {
                // Moving the iterator to this day's end makes every later step land on an end of
                // day.
                dayIter.setTime(DateUtil.getEndOfDay(s));
            }

            String currentDateKey = DateUtil.formatRelativeDay(s);
            EventViewModelBase<ActivityEventData> storedEvents = activityEventsByDate.get(currentDateKey);

            boolean has = storedEvents != null;
            //Checks the last loaded and first loaded flags for a day
            DataStore dataStore = CNIApplication.getDataStore();
            // Reads this day's last-loaded and first-loaded flags for activity.
            boolean hasMoreRecentData = dataStore.isLastLoaded(childId, s, HistoryDataType.ACTIVITY);

            boolean hasMoreOlderData  = dataStore.isFirstLoaded(childId, s, HistoryDataType.ACTIVITY);

            // end of the range still to be fetched after this day
            Date currentEnd;
            if (firstIteratedfirstDayEndDate == null) {
                currentEnd = DateUtil.getEndOfDay(s);
            } else {
                currentEnd = firstIteratedfirstDayEndDate;
            }

            Date dayStart = DateUtil.getStartOfDay(s);
            // Lowers the local start to midnight of the day being visited, so copyRange includes
            // that whole day.
            if (start.after(dayStart)) {
                start = dayStart;
            }

            if (has) {
                // Both flags set: the cached day is complete, so any pending span above it is
                // scheduled and the day's events are copied with no fetch for the day itself.
                if (hasMoreOlderData && hasMoreRecentData) {
                    // For example, with end at 14:00 on the 5th, an uncached 5th leaves cap at
                    // 00:00 on the 5th and rangeEnd at 14:00. If the 4th is then complete, one
                    // task for that span is scheduled here and the 4th's events are copied.
                    if (cap != null && rangeEnd != null) {
                        Date rangeStart = cap;
                        tasks.add(scheduleActivityTask(rangeStart, rangeEnd, maxBatch));
                        cap = null;
                        currentEnd = null;
                    } else {
                        // With nothing pending, the carried end moves on unchanged.
                        currentEnd = rangeEnd;
                    }
                    int eventCount = copyRange(activityEvents, storedEvents, start, end);
                    maxBatch -= eventCount;
                } else {
                    // Only the first-loaded flag set: the newest part of the day may be missing,
                    // so a task fetches from just after the day's trusted ordered events up to the
                    // pending or current end.
                    if (hasMoreOlderData) {
                        Date taskEnd = rangeEnd == null ? currentEnd : rangeEnd;
                        // Stays at the current time only when findCutoffIndex returns -1, which
                        // cannot happen for the non-empty lists this cache holds.
                        Date rangeStart = new Date();
                        int idx = findCutoffIndex(storedEvents);    //getting the index of last ordered event
                        if (idx != -1) {
                            if (idx == storedEvents.size()) {
                                //no ordered event, so pull from the start of the day of the stored events
                                rangeStart = DateUtil.getStartOfDay(storedEvents.get(0).getDate());
                            } else {
                                //pull events after the last ordered event saved in storage
                                rangeStart.setTime(storedEvents
                                        .get(idx).getDate().getTime() + 1000);
                            }
                        }

                        // Closing the span at this day means nothing is carried further back.
                        tasks.add(scheduleActivityTask(rangeStart, taskEnd, maxBatch));

                        int eventCount = copyRange(activityEvents, storedEvents, start, end);
                        maxBatch -= eventCount;

                        currentEnd = null;
                        cap = null;
                    } else {
                        // Only the last-loaded flag set: any newer pending span is scheduled, then
                        // the span below the oldest cached event down to midnight becomes the new
                        // pending span.
                        if (hasMoreRecentData) {

                            if (cap != null && rangeEnd != null) {
                                Date rangeStart = cap;

                                tasks.add(scheduleActivityTask(rangeStart, rangeEnd, maxBatch));
                            }
                            int eventCount = copyRange(activityEvents, storedEvents, start, end);
                            maxBatch -= eventCount;

                            // Once the batch is used up, the walk stops, and clearing cap and
                            // rangeEnd keeps the final scheduling step from running.
                            if (maxBatch <= 0) {
                                rangeEnd = null;
                                cap = null;
                                break;
                            }
                            // One second before the oldest cached event, so that event is not
                            // fetched a second time.
                            currentEnd = new Date();
                            //Retrieving from just before the earliest stored event of that day
                            currentEnd.setTime((storedEvents.get(storedEvents
                                    .size() - 1).getDate().getTime() - 1000));
                        } else {
                            // Neither flag set: the fetch covers from just after the trusted
                            // ordered events up to the newer pending end, and the gap below the
                            // oldest cached event stays pending.
                            if (rangeEnd != null) {
                                currentEnd = rangeEnd;
                            }

                            Date rangeStart = new Date();
                            int idx = findCutoffIndex(storedEvents);    //getting the index of last ordered Event

                            if (idx != -1) {
                                if (idx == storedEvents.size()) {
                                    //no ordered event, so pull from the start of the day of the stored events
                                    rangeStart = DateUtil.getStartOfDay(storedEvents.get(0).getDate());
                                } else {
                                    //pull events after the last ordered event saved in storage
                                    rangeStart.setTime(storedEvents
                                            .get(idx).getDate().getTime() + 1000);
                                }
                            }

                            //skips empty ranges
                            if (rangeStart.before(currentEnd)) {
                                // Only a non-empty span gets a task, so a day whose trusted events
                                // already reach currentEnd adds no request.
                                rangeStart.setTime(rangeStart.getTime());
                                tasks.add(scheduleActivityTask(rangeStart, currentEnd, maxBatch));
                            }

                            int eventCount = copyRange(activityEvents, storedEvents, start, end);
                            maxBatch -= eventCount;

                            if (maxBatch <= 0) {
                                rangeEnd = null;
                                cap = null;
                                break;
                            }
                            currentEnd = new Date();
                            currentEnd.setTime((storedEvents.get(storedEvents
                                    .size() - 1).getDate().getTime() - 1000));

                        }
                        // The span still to fetch now extends down to this day's midnight.
                        cap = dayStart;
                    }
                }
            } else {
                //no stored events for this day, so extend the range to fetch over it
                if (rangeEnd != null) {
                    currentEnd = rangeEnd;
                }
                // An uncached day is merged into the pending span, whose end stays at the newer
                // rangeEnd when one exists.
                cap = dayStart;

            }
            dayIter.add(Calendar.DATE, -1);
            // Clearing this after the first day makes every older day fall back to its own end of
            // day.
            firstIteratedfirstDayEndDate = null;
            rangeEnd = currentEnd;
        }

        //schedules the remaining range that is still to be fetched
        if (cap != null && rangeEnd != null &&
                cap.getTime() != rangeEnd.getTime() && maxBatch > 0) {
            // Schedules whatever span is still pending when the walk ends, unless the span is
            // empty or the batch is used up.
            Date rangeStart = cap;
            tasks.add(scheduleActivityTask(rangeStart, rangeEnd, maxBatch));
        }
        // The interim response reports OK and lists the cached events found so far, before any
        // fetched data arrives.
        pendingTasks.put(HistoryDataType.ACTIVITY, tasks);
        response.resultCodes.put(HistoryDataType.ACTIVITY, ResultCode.RESULT_OK);
        response.activityEvents = activityEvents;
    }

    private DataTaskMetadata scheduleActivityTask(Date rangeStart, Date rangeEnd, int maxBatch) {
        // The callback's index comes from taskCount before it is incremented, so each task
        // scheduled on this aggregator gets a new index.
        new EventViewModel<ActivityEventData>();
        ApiTaskAggregator.AggregatorCallback<EventViewModelBase<ActivityEventData>> callback
                = taskAggregator.new AggregatorCallback<EventViewModelBase<ActivityEventData>>(taskAggregator.taskCount++);
        // The callback must be in the aggregator's list before its task is added, so that its
        // response can be collected.
        taskAggregator.callbacks.add(callback);
        HistoryDataManager.ActivityEventApiTask task = dataManager.new ActivityEventApiTask(
                callback, rangeStart, rangeEnd, maxBatch);
        taskAggregator.addTask(task);
        // The remaining batch size is stored as expectedCount, which the callback compares with
        // the returned count to tell whether the span was fully fetched.
        return newMetadata(callback.index, rangeStart, rangeEnd, maxBatch);
    }

    /**
     * Loads the alert events of the child in a [start -> end] time frame, at most maxBatch of them.
     */
    public final void loadAlerts(Date start, Date end, int maxBatch) {
        // Unlike activity, alerts are always fetched as one task over the whole range, with no
        // cached-data shortcut and no interim alert data.
        if (start.after(end)) {
            return;
        }
        this.alertStart = start;
        this.alertEnd = end;
        this.alertLimit = maxBatch;
        ApiTaskAggregator.AggregatorCallback<EventViewModelBase<AlertEventData>> callback
                = taskAggregator.new AggregatorCallback<EventViewModelBase<AlertEventData>>(taskAggregator.taskCount++);
        taskAggregator.callbacks.add(callback);
        taskAggregator.addTask(dataManager.new AlertEventApiTask(callback, start, end, maxBatch));
        List<DataTaskMetadata> tasks = new ArrayList<DataTaskMetadata>();
        tasks.add(newMetadata(callback.index, start, end, maxBatch));
        // ALERT holds exactly one metadata entry, whose index matches the callback just
        // registered.
        pendingTasks.put(HistoryDataType.ALERT, tasks);
    }

    public static void noOp() {

    }

    /**
     * Appends to target the events of a newest-first source that fall within [min, max] inclusive
     * and returns how many were added. For example, source times 10:00, 9:00, 8:00 and 7:00 with
     * min 7:30 and max 9:30 give startIndex 1 and endIndex 3, so 9:00 and 8:00 are copied and 2 is
     * returned.
     */
    static <E extends Enum<E>, T extends EventData<E>> int copyRange(EventViewModelBase<T> target,
        EventViewModelBase<T> source, Date min, Date max) {
        if (source == null || source.size() == 0) {
            return 0;
        }
        int startIndex = -1;
        // startIndex is the first event not later than max.
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).getDate().compareTo(max) <= 0) {
                startIndex = i;
                break;
            }
        }
        int endIndex = source.size() - 1;
        // Scanning from the oldest event, endIndex becomes one past the last event not earlier
        // than min; if none qualifies, it counts down to -1.
        for (int i = endIndex; i >= 0; i--) {
            if (source.get(i).getDate().compareTo(min) >= 0) {
                endIndex = i + 1;
                break;
            }
            endIndex -= 1;
        }
        // When the two bounds meet with nothing between them, the slice is empty and 0 is
        // returned.
        if (startIndex != -1 && endIndex != -1) {
            target.addAll(source.subSet(startIndex, endIndex));
            return endIndex - startIndex;
        }
        return 0;
    }

    /**
     * Retrieves index of the first event that is more than lastOrderedEventOffsetMs before
     * the first chronological (most recent) event of a set of events in a day.
     * returns -1 if the events list is null or empty, 0 if no offset is configured, or returns
     * <code>size()</code> if the events list does not contain an event within
     * the correct time range.
     * @param events
     * @return index index of the first event that is after the time difference of lastOffset from
     * the first event of those sets
     */
    private static <E extends Enum<E>, T extends EventData<E>> int findCutoffIndex(
            EventViewModelBase<T> events) {
        if (events == null || events.size() == 0) {
            return -1;
        }
        if (lastOrderedEventOffsetMs != 0) {

            Date from = new Date();
            // For example, with a 60 s window and a newest event at 10:05, the first event before
            // 10:04 is returned, and index 0 is never a candidate.
            from.setTime(events.get(0).getDate().getTime() - lastOrderedEventOffsetMs);
            for (int i = 1; i < events.size(); i++) {
                if (events.get(i).getDate().before(from)) {
                    return i;
                }
            }

            //Returns the index past the end when no events are ordered, so that the events
            //in the day are treated as past data.
            return events.size();
        }
        return 0;
    }

    /**
     * Null arguments leave the fields at their defaults; only the task id is always set.
     */
    private static DataTaskMetadata newMetadata(long taskId, Date start, Date end, Integer n) {
        DataTaskMetadata md = new DataTaskMetadata(taskId);
        if (start != null) {
            md.startDate = start;
        }
        if (end != null) {
            md.endDate = end;
        }
        if (n != null) {
            md.expectedCount = n;
        }
        return md;
    }
    
    /**
     * Must follow the load calls of this round. With no tasks queued, the listener gets only the
     * interim response with done set to false, and no final result follows.
     */
    public final void startFetch(boolean needToltNotifyProgress) {
        // currently will notify even when no data tasks are generated
        if (pendingTasks.size() > 0) {
            // Set before execute so that a callback arriving during or right after execution is
            // not ignored.
            running = true;
            if(needToltNotifyProgress) {
                listener.onResult(response, false);
            }
            this.taskAggregator.execute();  
        } else {
            listener.onResult(response, false);
        }
    }

    /**
     * Ends the current round: it cancels any running aggregator, whose late results the running
     * flag then discards. It also clears the requested ranges, limits, caches, pending tasks and
     * response, and creates a fresh aggregator for the next load calls.
     */
    public final void reset() {
        if (taskAggregator != null) {
            taskAggregator.cancel();
        }
        running = false;
        // The new aggregator reuses the shared callback, so onSuccess acts on whichever round is
        // current when it runs.
        taskAggregator = new ApiTaskAggregator(callback);
        alertLimit = -1;
        activityLimit = -1;

        usageStart = null;
        usageEnd = null;

        activityStart = null;
        activityEnd = null;

        alertStart = null;
        alertEnd = null;

        // Clearing the caches means the next loadActivity reads days from the DataStore again.
        activityEventsByDate.clear();
        alertEventsByDate.clear();

        pendingTasks.clear();
        response = new HistoryDataResponse();
        // Truncation is turned off on every reset, so callers that want limits applied must set it
        // again before startFetch.
        truncate = false;
        
    }
}
