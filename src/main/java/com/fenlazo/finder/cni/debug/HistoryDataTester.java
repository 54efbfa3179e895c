package com.fenlazo.finder.cni.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityWindow;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.ActivityWindowType;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.api.HistoryDataAggregator;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.finder.cni.util.HistoryDataType;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import junit.framework.Assert;

/**
 * Test integrity of HistoryDataAggregator.
 */
public class HistoryDataTester {

    /**
     * Receives the names of the failed tests once every selected test has run or timed out.
     */
    public interface HistoryTestResult {
        void onResult(List<String> failedTests);
    }

    /**
     * The cap passed to every loadActivity call in runAndVerify. Tests 3 and 6 expect the result
     * cut down to this count.
     */
    final static int maxActivityEvents = Conf.getInt("MAX_ACTIVITY_EVENTS");

    protected long childId;
    protected int[] selectedTests;
    protected DataStore dataStore;
    protected List<String> failedTests;
    protected HistoryTestResult resultListener;
    private Runnable resultAction = new Runnable() {
        @Override
        public void run() {
            nextTestHandler.runNext();
        }
    };
    protected HistoryDataAggregator aggregator; // entity being tested
    protected String currentTestName;
    protected static Context context;
    protected FinderConnection finderConnection;

    /**
     * Ids that NextTestHandler.runNext knows how to dispatch, one per runTestN method.
     */
    final static int[] allTestIds = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };

    /**
     * Null until startTests runs, so anything that calls runNext before then fails.
     */
    protected NextTestHandler nextTestHandler;

    /**
     * Fetches all children in the background.
     */
    private class InitializeApiTask extends ApiTask {

        /**
         * No Activity is attached, because the task only fetches data in the background.
         */
        protected InitializeApiTask() {
            super((Activity) null);
        }

        @Override
        protected final Object runInBackground() {
            return fetchChildren();
        }

        /**
         * Always reports RESULT_OK. An exception becomes a false result, so callers must check the
         * Boolean as well as the code.
         */
        private static ApiTaskResponse<Boolean> fetchChildren() {
            boolean result = false;
            try {
                result = ChildStateController.fetchAllChildrenAndWait(context);
            } catch (Exception e) {
                // finish
            }
            return new ApiTaskResponse<Boolean>(ResultCode.RESULT_OK, result);
        }
    }

    /**
     * Matches each aggregator callback, by position, against the expected responses. It then runs
     * the action at the same position.
     */
    private class HistoryDataTestListener implements HistoryDataAggregator.HistoryDataListener {

        List<Runnable> actions;
        List<HistoryDataAggregator.HistoryDataResponse> expectedResponses;

        int index = 0;

        HistoryDataTestListener() {

        }

        /**
         * Resets the position so the listener can be reused. An action list that is shorter than
         * the expectation list, or null entries in it, mean that callback has no action.
         */
        public final void setExpectations(List<HistoryDataAggregator.HistoryDataResponse> expectedResponses, List<Runnable> actions) {
            index = 0;
            this.actions = actions;
            this.expectedResponses = expectedResponses;
        }

        @Override
        public final void onResult(HistoryDataAggregator.HistoryDataResponse data, boolean hasMoreResults) {
            // If the aggregator delivers more callbacks than there are expected responses, get
            // throws here.
            if (!sameResponse(data, expectedResponses.get(index))) {
                // so we don't report the same test failure more than once
                if (!failedTests.contains(currentTestName)) {
                    failedTests.add(currentTestName);
                }
            }

            // The action runs after the comparison, so a mismatch is already recorded when the
            // action moves things on.
            if (index < actions.size() && actions.get(index) != null) {
                (actions.get(index)).run();
            }
            ++index;
        }

        /**
         * An error ends the test at once and advances without waiting for the timeout. Unlike
         * onResult, this can add the same name twice.
         */
        @Override
        public final void onError(Exception e) {
            failedTests.add(currentTestName);
            nextTestHandler.runNext();
        }
    }

    /**
     * Starts test execution after establishing the existence of a child device.
     */
    protected final void startTests() {

        // Children must already be fetched. Assert.fail throws, so no test runs without at least
        // one child profile.
        Set<Long> childIds = ChildStateController.getChildProfiles().keySet();
        if (childIds.size() == 0) {
            Assert.fail("abort! we need children to be able to run any tests ||| " + currentTestName);
        } else {
             // Not using any particular one
             this.childId = childIds.iterator().next();
        }

        // A new handler each time. Its constructor posts the first 30 second timeout.
        nextTestHandler = new NextTestHandler(selectedTests);
        nextTestHandler.runNext();
    }

    /**
     * Prepare for next test run by resetting state and mocking conditions.
     */
    protected final void resetState() {
        // Clears the previous test's mock events, cached asset data and aggregator state so they
        // cannot leak into the next expectation.
        EventViewModel.clearAllMockEvents();
        EventViewModel.useAutoGeneratedData(false);
        dataStore.removeAssetData(childId);
        if (aggregator != null) {
            aggregator.reset();
        }
    }

    /**
     * Runs the selected tests in order on the thread that created it. A test moves on either by
     * calling runNext itself, through a listener, or by the 30 second timeout.
     */
    class NextTestHandler extends Handler {

        // if a test times out, run the next one
        Runnable timeoutRunnable = new Runnable() {

            @Override
            public void run() {
                // Cancels any other pending copy before advancing, so one timeout moves forward
                // only one step.
                removeCallbacks(timeoutRunnable);
                runNext();
            }
        };

        int index;
        int[] tests;

        public NextTestHandler(int[] testsToRun) {
            super();
            this.tests = testsToRun;
            this.index = 0;
            // 30 * 1000 ms = 30 seconds per test.
            postDelayed(timeoutRunnable, 30 * 1000);
        }

        public final void runNext() {

            // index is advanced before the test is dispatched. Tests that call runNext
            // synchronously (8, 9, 13, 14, 15) re-enter here and continue with the following entry
            // instead of repeating their own.
            for (; index < tests.length; ) {
                resetState();
                int testIndex = tests[index];
                // Cancels the previous test's timeout before the next test starts.
                removeCallbacks(timeoutRunnable);
                // Posted before dispatch, so a test that advances synchronously replaces it.
                postDelayed(timeoutRunnable, 30 * 1000);
                ++index;

                // A test id above tests.length is skipped at once. Any other id ends this call
                // after a single dispatch.
                if (1 == testIndex) runTest1();
                else if (2 == testIndex) runTest2();
                else if (3 == testIndex) runTest3();
                else if (4 == testIndex) runTest4();
                else if (5 == testIndex) runTest5();
                else if (6 == testIndex) runTest6();
                else if (7 == testIndex) runTest7();
                else if (8 == testIndex) runTest8();
                else if (9 == testIndex) runTest9();
                else if (10 == testIndex) runTest10();
                else if (11 == testIndex) runTest11();
                else if (12 == testIndex) runTest12();
                else if (13 == testIndex) runTest13();
                else if (14 == testIndex) runTest14();
                else if (15 == testIndex) runTest15();
                else if (testIndex > tests.length) continue;
                return;
            }

            // Every entry has been dispatched. Report the accumulated failures.
            removeCallbacks(timeoutRunnable);
            if (resultListener != null) {
                resultListener.onResult(failedTests);
            }
        }
    }

    /**
     * Compare fields in two HistoryDataResponse objects.
     *
     * @return True if equal
     */
    protected static boolean sameResponse(final HistoryDataAggregator.HistoryDataResponse x, final HistoryDataAggregator.HistoryDataResponse y) {
        // Compares usage, activity events and alert events. Any mismatch gives false. Two nulls
        // count as equal, but null against non-null does not.
        boolean isEqual = true;
        List<UsageViewModelBase> xUsage = x.usage;
        List<UsageViewModelBase> yUsage = y.usage;
        // nulls are handled
        if ((xUsage != null) || (yUsage != null)) {
            if ((xUsage == null) || (yUsage == null)) {
                    // if either is null the comparison fails
                    isEqual = false;
            }
            else if (xUsage.size() != yUsage.size()) {
                isEqual = false;
            }
            else {
                // Walks the length of x; both lists have the same length here.
                for (int i = 0; i < xUsage.size(); ++i) {
                    UsageViewModelBase xItem = xUsage.get(i);
                    UsageViewModelBase yItem = yUsage.get(i);

                    if ((xItem == null) && (yItem == null)) {
                        continue;
                    }
                    else if (xItem != null) {
                        if (!xItem.equals(yItem)) {
                            isEqual = false;
                            break;
                        }
                    }
                }
            }
        }

        EventViewModelBase<ActivityEventData> xActivityEvents = x.activityEvents;
        EventViewModelBase<ActivityEventData> yActivityEvents = y.activityEvents;
        // nulls are handled
        if ((xActivityEvents != null) || (yActivityEvents != null)) {
            if ((xActivityEvents == null) || (yActivityEvents == null)) {
                isEqual = false;
            } else if (xActivityEvents.size() != yActivityEvents.size()) {
                isEqual = false;
            } else {
                for (int i = 0; i < xActivityEvents.size(); ++i) {
                    ActivityEventData xItem = xActivityEvents.get(i);
                    ActivityEventData yItem = yActivityEvents.get(i);
                    if (!xItem.equalsIgnoreName(yItem)) {
                        isEqual = false;
                        break;
                    }
                }
            }
        }

        EventViewModelBase<AlertEventData> xAlertEvents = x.alertEvents;
        EventViewModelBase<AlertEventData> yAlertEvents = y.alertEvents;
        // nulls are handled
        if ((xAlertEvents != null) || (yAlertEvents != null)) {
            if ((xAlertEvents == null) || (yAlertEvents == null)) {
                isEqual = false;
            } else if (xAlertEvents.size() != yAlertEvents.size()) {
                isEqual = false;
            } else {
                for (int i = 0; i < xAlertEvents.size(); ++i) {
                    AlertEventData xItem = xAlertEvents.get(i);
                    AlertEventData yItem = yAlertEvents.get(i);
                    if (!xItem.equalsIgnoreName(yItem)) {
                        isEqual = false;
                        break;
                    }
                }
            }
        }

        return !isEqual ? false : true;
    }

    /**
     * alertEvents is always null, so a match also needs the actual response to have no alert
     * events.
     */
    private static HistoryDataAggregator.HistoryDataResponse buildResponse(List<UsageViewModelBase> usage, EventViewModelBase<ActivityEventData> activityEvents) {
        HistoryDataAggregator.HistoryDataResponse result = (new HistoryDataAggregator.HistoryDataResponse());
        result.usage = usage;
        result.activityEvents = activityEvents;
        result.alertEvents = null;
        return result;
    }

    /**
     * Gets activity events of the specified type within the date range, up to a limiting number,
     * and registers them as mock activity for the currently running test.
     *
     * @return The events that were created.
     */
    private EventViewModelBase<ActivityEventData> createActivity(Date startTime, Date endTime, int limit, ActivityEventData.ACTIVITY_EVENT_TYPE filter) {
        // make the events
        EventViewModelBase subSet = EventViewModel.getActivityInRange(childId, startTime, endTime, limit, filter);
        // hang onto them
        EventViewModel.addMockActivity(childId, subSet);

        // The returned events are the same ones registered as mock activity, so the expectation
        // and the data the aggregator sees agree.
        return subSet;
    }

    /**
     * Check for an empty result followed by the created activity.
     */
    protected final void runTest1() {
        currentTestName = "test1";
        // set up the aggregator entity to be tested
        Date startDate = DateUtil.getDateDaysAgo(0);
        Date endDate = new Date(); // now
        Date weekRangeStartDate = DateUtil.getDateWeeksAgo(0); // beginning of this week
        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        List<Runnable> actions = new ArrayList<Runnable>(2);

        // An empty list, not null, because sameResponse fails null against an empty list.
        expected.add(buildResponse(null, new EventViewModel())); // nothing yet
        actions.add(null);
        // Registered after the first expectation is built. Both exist before runAndVerify starts
        // the fetch.
        EventViewModelBase<ActivityEventData> groupA = createActivity(startDate, endDate, 66, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        expected.add(buildResponse(null, groupA));
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, startDate, weekRangeStartDate, true);
    }

    /**
     * Check for results.
     */
    protected final void runTest2() {
        currentTestName = "test2";
        // set up the aggregator entity to be tested
        Date startDate = DateUtil.getDateDaysAgo(0);
        Date weekRangeStartDate = new Date();
        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        List<Runnable> actions = new ArrayList<Runnable>(2);

        // The range runs from the start of today to now.
        EventViewModelBase<ActivityEventData> groupA = createActivity(startDate, weekRangeStartDate, 100, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        expected.add(buildResponse(null, new EventViewModel())); // nothing yet
        actions.add(null);

        expected.add(buildResponse(null, groupA));
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, startDate, weekRangeStartDate, true);
    }

    /**
     * Check for results within the max activity count.
     */
    protected final void runTest3() {
        currentTestName = "test3";
        // set up the aggregator entity to be tested
        Date startDate = DateUtil.getDateDaysAgo(0);
        Date weekRangeStartDate = new Date(); // now
        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        List<Runnable> actions = new ArrayList<Runnable>(2);
        // 200 events. The aggregator is expected to stop at maxActivityEvents.
        EventViewModelBase<ActivityEventData> groupA = createActivity(startDate, weekRangeStartDate, 200, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);

        expected.add(buildResponse(null, new EventViewModel())); // nothing yet
        actions.add(null);

        // should return maxActivityEvents activities
        expected.add(buildResponse(null, groupA.subSet(0, maxActivityEvents)));
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, startDate, weekRangeStartDate, true);
    }

    /**
     * There are multiple pages of activity.
     */
    protected final void runTest4() {
        currentTestName = "test4";

        Date startTime = new Date();
        Date endTime = new Date();
        Date limitTime1 = DateUtil.getDateDaysAgo(0);
        // Start of today plus 6 * 60 * 60 * 1000 = 21 600 000 ms, so 00:00 gives 06:00.
        endTime.setTime(limitTime1.getTime() + (6 * 60 * 60 * 1000)); // +6 hours

        EventViewModelBase<ActivityEventData> events = createActivity(endTime, startTime, 100, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        // Saved under today's date so the aggregator finds it in the data store.
        dataStore.saveActivityEvent(childId, limitTime1, events); // store the first set for later
        ActivityEventData lastEventOriginal = events.get(events.size() - 1);

        EventViewModelBase<ActivityEventData> events2 = createActivity(limitTime1, endTime, 150, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING); // there are 150 events between these dates
        // One carried-over event followed by 150 new ones. The first 100 are the single expected
        // page.
        events2.add(0, lastEventOriginal); // to get a complete set add the most recent event not retrieved as a placeholder
        EventViewModelBase<ActivityEventData> subSet = events2.subSet(0, 100);

        // endTime is reused as the fetch's end date, set to the carried-over event's time.
        endTime.setTime(lastEventOriginal.getDate().getTime());

        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        List<Runnable> actions = new ArrayList<Runnable>(1);

        expected.add(buildResponse(null, subSet));
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, limitTime1, endTime, false);
    }

    /**
     * Cached first day plus newer events, in multiple responses.
     */
    protected final void runTest5() {
        currentTestName = "test5";
        // end within a day, span end of week
        Date day0 = DateUtil.getDateDaysAgo(1);

        Date day1 = new Date();
        // 12 * 60 * 60 * 1000 = 43 200 000 ms, so day1 is noon of yesterday if day0 is yesterday's
        // start.
        day1.setTime(day0.getTime() + (12 * 60 * 60 * 1000)); // day + 12 hours
        Date day2 = DateUtil.getDateWeeksAgo(1);

        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        // end time is within a day
        // create some events in this range
        final EventViewModelBase<ActivityEventData> groupA = createActivity(day0, day1, 12, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        dataStore.saveActivityEvent(childId, day0, groupA);
        // Marking the day first-loaded makes the cached groupA the first callback.
        dataStore.updateFirstLoaded(childId, day0, HistoryDataType.ACTIVITY, true);

        expected.add(buildResponse(null, groupA));
        // group A + groupB is a result set user would see
        EventViewModelBase<ActivityEventData> groupB = createActivity(day1, day2, 15, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        // The order matters, groupB then groupA, because sameResponse compares by index.
        groupB.addAll(groupA);

        expected.add(buildResponse(null, groupB));
        List<Runnable> actions = new ArrayList<Runnable>(2);
        actions.add(null);
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, day0, day2, true);
    }

    /**
     * Same layout as test 5, but 150 newer events push the combined 162 past the cap, so only the
     * first maxActivityEvents are expected.
     */
    protected final void runTest6() {
        currentTestName = "test6";
        // end within a day, span end of week
        Date day0 = DateUtil.getDateDaysAgo(1);

        Date day1 = new Date();
        day1.setTime(day0.getTime() + (12 * 60 * 60 * 1000)); // day + 12 hours
        Date day2 = DateUtil.getDateWeeksAgo(1);

        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        // end time is within a day
        // create some events in this range
        final EventViewModelBase<ActivityEventData> groupA = createActivity(day0, day1, 12, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        dataStore.saveActivityEvent(childId, day0, groupA);
        dataStore.updateFirstLoaded(childId, day0, HistoryDataType.ACTIVITY, true);

        expected.add(buildResponse(null, groupA));
        EventViewModelBase<ActivityEventData> groupB = createActivity(day1, day2, 150, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        groupB.addAll(groupA);
        // only the first maxActivityEvents are returned
        EventViewModelBase<ActivityEventData> groupSaved = groupB.subSet(0, maxActivityEvents);

        expected.add(buildResponse(null, groupSaved));

        List<Runnable> actions = new ArrayList<Runnable>(2);
        actions.add(null);
        actions.add(resultAction);

        // run and verify the aggregator entity
        runAndVerify(expected, actions, day0, day2, true);
    }

    /**
     * Start with cached data. The fetch should return the same result again.
     */
    protected final void runTest7() {
        currentTestName = "test7";
        // set up the aggregator entity to be tested
        Date startDate = DateUtil.getDateDaysAgo(0);
        Date weekRangeStartDate = new Date(); // now
        Date weekRangeEndDate = DateUtil.getDateWeeksAgo(0); // beginning of this week
        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        List<Runnable> actions = new ArrayList<Runnable>(2);
        // create the activity events
        EventViewModelBase<ActivityEventData> groupA = createActivity(startDate, weekRangeStartDate, 66, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        dataStore.saveActivityEvent(childId, startDate, groupA); // this set of activity events now exists for day 0
        dataStore.updateFirstLoaded(childId, startDate, HistoryDataType.ACTIVITY, true); // look in the cache first

        HistoryDataAggregator.HistoryDataResponse expectedResponse = buildResponse(null, groupA);
        expected.add(expectedResponse);
        actions.add(null);
        // The same object is expected twice: the cached result, and then an identical one after
        // the fetch.
        expected.add(expectedResponse); // will be exactly the same result (re-usage)
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, startDate, weekRangeEndDate, true);
    }

    /**
     * Fetch results with newer events starting half an hour before the first cached event.
     * Results: cached and newer events concatenated.
     */
    protected final void runTest8() {
        currentTestName = "test8";
        // The test needs event ordering. With the offset at 0 it advances at once, and return
        // keeps the rest of the test from running.
        if (HistoryDataAggregator.lastOrderedEventOffsetMs == 0) {
            // skip, because no ordering
            nextTestHandler.runNext();
            return;
        }

        Date day0 = DateUtil.getDateDaysAgo(0);
        Date now = new Date();
        Date weekRangeEndDate = DateUtil.getDateWeeksAgo(0); // beginning of this week
        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        List<Runnable> actions = new ArrayList<Runnable>(2);
        // create the activity events
        EventViewModelBase<ActivityEventData> groupA = createActivity(day0, now, 10, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        dataStore.saveActivityEvent(childId, day0, groupA); // this set of activity events now exists for day 0
        dataStore.updateFirstLoaded(childId, day0, HistoryDataType.ACTIVITY, true); // look in the cache first

        HistoryDataAggregator.HistoryDataResponse expectedResponse = buildResponse(null, groupA);
        expected.add(expectedResponse);
        actions.add(null);
        Date limit = new Date();
        // 30 * 60 * 1000 = 1 800 000 ms before the first cached event.
        limit.setTime(groupA.get(0).getDate().getTime() - (30 * 60 * 1000)); // half hour before the first event
        EventViewModelBase<ActivityEventData> groupB = createActivity(limit, now, 40, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_OUTGOING); // create the new set of events to return
        groupB.addAll(groupA);
        // Sorted because the merged groups would otherwise not match the aggregator's order index
        // by index.
        groupB.sort();

        HistoryDataAggregator.HistoryDataResponse expectedResponse2 = buildResponse(null, groupB);
        expected.add(expectedResponse2);
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, day0, weekRangeEndDate, true);
    }

    /**
     * Fetch results where the cached events lie between older and newer events.
     * Results: all events concatenated and sorted.
     */
    protected final void runTest9() {
        currentTestName = "test9";
        if (HistoryDataAggregator.lastOrderedEventOffsetMs == 0) {
            // skip, because no ordering
            nextTestHandler.runNext();
            return;
        }

        Date day0 = DateUtil.getDateDaysAgo(0);
        Date now = new Date();
        Date mostRecent = new Date();
        Date newStart = new Date();
        // mostRecent is now minus 30 minutes, and newStart is now minus 60 minutes. The cached
        // groupA fills the gap between them.
        mostRecent.setTime(now.getTime() - (30 * 60 * 1000)); // half hour before now
        newStart.setTime(mostRecent.getTime() - (30 * 60 * 1000));
        Date weekRangeEndDate = DateUtil.getDateWeeksAgo(0); // beginning of this week
        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        List<Runnable> actions = new ArrayList<Runnable>(2);
        // create the activity events
        EventViewModelBase<ActivityEventData> groupA = createActivity(newStart, mostRecent, 10, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        dataStore.saveActivityEvent(childId, day0, groupA); // this set of activity events now exists for day 0
        dataStore.updateFirstLoaded(childId, day0, HistoryDataType.ACTIVITY, true); // look in the cache first

        HistoryDataAggregator.HistoryDataResponse expectedResponse = buildResponse(null, groupA);
        expected.add(expectedResponse);
        actions.add(null);
        Date limit = new Date();
        limit.setTime(groupA.get(0).getDate().getTime() - (30 * 60 * 1000)); // half hour before the first event
        // groupB is older than the cached events and groupC is newer. All three are merged and
        // sorted below.
        EventViewModelBase<ActivityEventData> groupB = createActivity(day0, newStart, 5, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_OUTGOING); // create the new set of events to return (older)
        EventViewModelBase<ActivityEventData> groupC = createActivity(mostRecent, now, 12, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_OUTGOING); // create the new set of events to return (newer)
        groupC.addAll(groupB);
        groupC.addAll(groupA);

        groupC.sort();

        HistoryDataAggregator.HistoryDataResponse expectedResponse2 = buildResponse(null, groupC);
        expected.add(expectedResponse2);
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, day0, weekRangeEndDate, true);
    }

    /**
     * Test date padding around data.
     */
    protected final void runTest10() {
        currentTestName = "test10";
        // set up the aggregator entity to be tested
        Date startDate = DateUtil.getDateDaysAgo(1);
        Date weekRangeStartDate = new Date(); // now
        Date weekRangeEndDate = DateUtil.getDateWeeksAgo(0); // beginning of this week
        // Starts from yesterday, so the expected events span the day boundary.
        EventViewModelBase<ActivityEventData> expectedEvents = createActivity(startDate, weekRangeStartDate, 88, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        List<Runnable> actions = new ArrayList<Runnable>(2);

        expected.add(buildResponse(null, new EventViewModel())); // nothing yet
        actions.add(null);
        expected.add(buildResponse(null, expectedEvents));
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, startDate, weekRangeEndDate, true);
    }


    /**
     * Older cached data plus newer local and fetched data, sorted into one result.
     */
    protected final void runTest11() {
        currentTestName = "test11";
        // end within a day, span end of week
        Date day0 = DateUtil.getDateDaysAgo(1);
        Date fetchEarliestSynced = DateUtil.getDateWeeksAgo(1);
        Date day1 = new Date();

        Date day1Beginning = DateUtil.getDateDaysAgo(0);
        Date fetchLastSyncTime = new Date();
        // 1000 * 60 * 60 * 2 = 7 200 000 ms = 2 hours.
        fetchLastSyncTime.setTime(fetchLastSyncTime.getTime() - (1000 * 60 * 60 * 2)); // 2 hours ago

        Date day2 = DateUtil.getDateWeeksAgo(0);

        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expected = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        // create some older cached data
        final EventViewModelBase<ActivityEventData> fromOlderCacheEvents = createActivity(day0, fetchEarliestSynced, 49, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        dataStore.saveActivityEvent(childId, day0, fromOlderCacheEvents);
        dataStore.updateLastLoaded(childId, day0, HistoryDataType.ACTIVITY, true);
        dataStore.updateFirstLoaded(childId, day0, HistoryDataType.ACTIVITY, true);

        EventViewModelBase<ActivityEventData> fromLocalCacheEvents = createActivity(day1Beginning, fetchLastSyncTime, 25, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        dataStore.saveActivityEvent(childId, day1Beginning, fromLocalCacheEvents);
        dataStore.updateFirstLoaded(childId, day0, HistoryDataType.ACTIVITY, true);

        // newest events, since the last sync
        EventViewModelBase<ActivityEventData> daysGroup = createActivity(fetchLastSyncTime, day1, 25, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        daysGroup.addAll(fromLocalCacheEvents);
        daysGroup.addAll(fromOlderCacheEvents);

        // Three sources are concatenated. Only a sorted list matches by index.
        daysGroup.sort(); // must sort

        // The first callback holds only the older cached group.
        expected.add(buildResponse(null, fromOlderCacheEvents)); // only the older cached data
        expected.add(buildResponse(null, daysGroup)); // the full list
        List<Runnable> actions = new ArrayList<Runnable>(2);
        actions.add(null);
        actions.add(resultAction);
        // run and verify the aggregator entity
        runAndVerify(expected, actions, day0, day2, true);
    }

    protected final void runTest12() {
        currentTestName = "test12";
        EventViewModel.useAutoGeneratedData(true);

        // get window values
        Date startDate = DateUtil.getDateDaysAgo(2);
        Date endDate = DateUtil.getDateWeeksAgo(1);
        List<UsageViewModelBase> expected = new ArrayList<UsageViewModelBase>();
        // A null expected entry passes when the actual entry at that index is also null.
        expected.add(null); // out of range of writable data
        expected.add(null);
        List<UsageViewModelBase> items = new ArrayList<UsageViewModelBase>(); // set of results expected
        ActivityWindowBase school = null;
        ActivityWindowBase bedtime = null;
        UsageViewModelBase usage1;
        UsageViewModelBase usage2;

        try {
            // Both the school-hours window and the late-night window are required. A missing
            // window, or a failed stats call, records a failure and advances.
            for (ActivityWindowBase window : ActivityWindow.getMockList(childId)) {
                if (window.getWindowType() == ActivityWindowType.SCHOOL_HOUR_WINDOW) {
                    school = window;
                } else if (window.getWindowType() == ActivityWindowType.LATE_NIGHT_WINDOW) {
                    bedtime = window;
                }
            }
            if (school == null || bedtime == null) {
                throw new Exception("null windows");
            }
            // get two days aggregates
            usage1 = finderConnection.getDailyActivityStats(childId, school, bedtime, 1);
            usage2 = finderConnection.getDailyActivityStats(childId, school, bedtime, 2);
        } catch (Exception e) {
            failedTests.add(currentTestName);
            nextTestHandler.runNext();
            return;
        }

        items.add(usage1);
        items.add(usage2);

        // create a list of test cases
        List<HistoryDataAggregator.HistoryDataResponse> expectedResults = new ArrayList<HistoryDataAggregator.HistoryDataResponse>();
        expectedResults.add(buildResponse(expected, null));
        expectedResults.add(buildResponse(items, null));
        List<Runnable> actions = new ArrayList<Runnable>(2);
        actions.add(null);
        actions.add(resultAction);

        HistoryDataTestListener listener = new HistoryDataTestListener();

        listener.setExpectations(expectedResults, actions);
        aggregator = new HistoryDataAggregator(context, childId, listener);
        // Loads usage, not activity, so runAndVerify is not used here.
        aggregator.loadUsage(school, bedtime, startDate, endDate);
        aggregator.startFetch(true);
    }

    protected final void runTest13() {
        currentTestName = "test13";
        // Nothing to verify. It advances immediately.
        nextTestHandler.runNext();
    }

    /**
     * Creates a large set of incoming calls for today.
     */
    protected final void runTest14() {
        currentTestName = "test14";
        // Only seeds 250 mock incoming calls for today. Nothing is checked.
        createActivity(DateUtil.getDateDaysAgo(0), new Date(), 250, ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
        nextTestHandler.runNext();
    }

    /**
     * App usage shorter than one minute.
     */
    protected final void runTest15() {
        currentTestName = "test15";
        // set up the aggregator entity to be tested
        Date fromDate = DateUtil.getDateDaysAgo(0);
        Date toDate = new Date();
        // make the events
        ActivityEventData.ACTIVITY_EVENT_TYPE filter = ActivityEventData.ACTIVITY_EVENT_TYPE.APP_ACTIVITY;
        EventViewModelBase<ActivityEventData> subSet = EventViewModel.getActivityInRange(childId, fromDate, toDate, 1, filter);
        // Needs at least one event in range, because get(0) throws on an empty result. A duration
        // of 20 seconds is under a minute.
        subSet.get(0).setDurationSeconds(20); // 20 secs
        // hang onto them
        EventViewModel.addMockActivity(childId, subSet);

        nextTestHandler.runNext();
    }

    /**
     * A fresh listener and aggregator for each test. The previous aggregator was reset in
     * resetState.
     */
    private void runAndVerify(List<HistoryDataAggregator.HistoryDataResponse> expected, List<Runnable> actions, Date fromDate, Date toDate, boolean startNow) {
        HistoryDataTestListener listener = new HistoryDataTestListener();
        listener.setExpectations(expected, actions);

        aggregator = new HistoryDataAggregator(context, childId, listener);
        aggregator.loadActivity(fromDate, toDate, maxActivityEvents);
        aggregator.startFetch(startNow);
    }
}
