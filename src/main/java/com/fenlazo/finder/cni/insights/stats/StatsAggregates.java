/*
 * Shows a child's usage statistics for up to the last seven days as a graph. onCreate wires the
 * mode buttons, the seek bar and the tabs, then asks HistoryDataAggregator for a week of usage.
 * The listener stores that usage and calls updateUsage, then updateGraph. updateUsage derives
 * three shared values from historyUsage: the selected days in reverse order, their field-by-field
 * sum and the per-day average. The flags showHourly and showTotals, together with graphType, are
 * set by the click listeners and decide which of these values updateGraph passes to
 * CompoundGraphView.
 */
package com.fenlazo.finder.cni.insights.stats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.ActivityWindowType;
import com.fenlazo.finder.android.common.model.Counts;
import com.fenlazo.finder.android.common.model.UsageViewModel;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.HistoryDataAggregator;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.debug.FeatureTester;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CompoundGraphView;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.HistoryDataType;
import com.fenlazo.util.android.FormatUtil;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StatsAggregates extends ChildMenuActivity {
    /**
     * Per-day history from the last accepted result; updateUsage reads entries 0 through daysBack,
     * and null means nothing has loaded yet.
     */
    List<UsageViewModelBase> historyUsage;
    /**
     * Holds the selected days in reverse historyUsage order; aggregateUsage and averageUsage are
     * rebuilt from it on each updateUsage call.
     */
    List<UsageViewModelBase> filteredUsage;
    CompoundGraphView.GRAPH_TYPE graphType;
    UsageViewModelBase aggregateUsage;
    UsageViewModelBase averageUsage;
    private ChildProfile childProfile;
    CompoundGraphView graph;
    private HistoryDataAggregator historyDataAggregator;

    TextView daysBackText;

    private LinearLayout tabsLayout;
    TextView allTab;
    TextView appsTab;
    TextView callsTab;
    TextView textsTab;

    /**
     * These initial values are overwritten near the end of onCreate to daily totals (showHourly
     * false, showTotals true), which matches the pre-checked dailyTotalsButton.
     */
    boolean showHourly = true;
    boolean showTotals = false;
    
    RadioButton hourlyAveragesButton;
    RadioButton dailyTotalsButton;
    
    /**
     * Only the USAGE result code is checked and isCachedResult is not consulted, so cached and
     * fresh answers are handled alike.
     */
    private HistoryDataAggregator.HistoryDataListener historyListener = new HistoryDataAggregator.HistoryDataListener() {
        @Override
        public void onResult(HistoryDataAggregator.HistoryDataResponse result, boolean isCachedResult) {
            final ResultCode usageCode = result.resultCodes.get(HistoryDataType.USAGE);
            if (usageCode == ResultCode.RESULT_OK) {
                // An OK code with null usage changes nothing and shows no error.
                if (result.usage != null) {
                    historyUsage = result.usage;
                    // Each accepted result rebuilds for daysBack 6, the full seven-day window,
                    // whatever the seek bar currently shows.
                    updateUsage(6);
                    updateGraph();
                }
            } else {
                // A non-OK code is mapped to an error string id, which is shown with no click
                // listener.
                int errorId = ResultConverter.getErrorId(usageCode);
                showErrorWithClickListener(errorId, null);
            }
        }

        @Override
        public void onError(Exception ex) {
            showExceptionError(ex);
        }
    };

    /**
     * Handles the display mode buttons (hourly or daily, totals or averages).
     */
    private View.OnClickListener modeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case sets one or both flags, and the switch then falls through to a single
            // updateGraph call; an early return skips that redraw.
            switch(v.getId()) {
                case R.id.show_daily_totals:
                    showHourly = false;
                    showTotals = true;
                    break;
                case R.id.show_hourly_averages:
                    // There is no hourly view for the ALL tab here, so the choice is refused and
                    // the radio pair is set back to daily totals to match the unchanged flags.
                    if (graphType == CompoundGraphView.GRAPH_TYPE.ALL) {
                        Toaster.show(StatsAggregates.this, "Currently not implemented");
                        hourlyAveragesButton.setChecked(false);
                        dailyTotalsButton.setChecked(true);
                        return;
                    }
                    showHourly = true;
                    showTotals = false;
                    break;
                case R.id.show_total:
                    showTotals = true;
                    break;
                case R.id.show_average:
                    showTotals = false;
                    break;
                case R.id.show_hourly:
                    // The plain hourly button gets the same refusal under ALL, but no button state
                    // is reset here.
                    if (graphType == CompoundGraphView.GRAPH_TYPE.ALL) {
                        Toaster.show(StatsAggregates.this, "Currently not implemented");
                        return;
                    }
                    showHourly = true;
                    break;
                case R.id.show_daily:
                    showHourly = false;
                    break;
            }
            updateGraph();
        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case marks its own tab selected and unclickable, so tapping the active tab
            // again does nothing, and makes every other tab selectable again.
            switch(v.getId()) {
                case R.id.all_tab:
                    // This mirrors the hourly rule in modeClickListener: ALL is refused while
                    // hourly mode is on, so these handlers keep ALL and hourly mode apart.
                    if (showHourly) {
                        Toaster.show(StatsAggregates.this, "Currently not implemented");
                        return;
                    }
                    graphType = CompoundGraphView.GRAPH_TYPE.ALL;
                    allTab.setClickable(false);
                    allTab.setSelected(true);

                    textsTab.setSelected(false);
                    textsTab.setClickable(true);

                    callsTab.setSelected(false);
                    callsTab.setClickable(true);

                    // appsTab stays null when its stub was not inflated in onCreate, hence the
                    // null checks.
                    if (appsTab != null) {
                        appsTab.setSelected(false);
                        appsTab.setClickable(true);
                    }
                    break;
                case R.id.texts_tab:
                    graphType = CompoundGraphView.GRAPH_TYPE.TEXTS;
                    textsTab.setClickable(false);
                    textsTab.setSelected(true);

                    callsTab.setSelected(false);
                    callsTab.setClickable(true);

                    if (allTab != null) {
                        allTab.setSelected(false);
                        allTab.setClickable(true);
                    }

                    if (appsTab != null) {
                        appsTab.setSelected(false);
                        appsTab.setClickable(true);
                    }
                    break;
                case R.id.calls_tab:
                    graphType = CompoundGraphView.GRAPH_TYPE.CALLS;
                    callsTab.setClickable(false);
                    callsTab.setSelected(true);

                    textsTab.setSelected(false);
                    textsTab.setClickable(true);

                    if (allTab != null) {
                        allTab.setSelected(false);
                        allTab.setClickable(true);
                    }

                    if (appsTab != null) {
                        appsTab.setSelected(false);
                        appsTab.setClickable(true);
                    }
                    break;
                case R.id.apps_tab:
                    graphType = CompoundGraphView.GRAPH_TYPE.APPS;
                    // This case only runs from a click on appsTab itself, so appsTab is inflated
                    // here.
                    appsTab.setClickable(false);
                    appsTab.setSelected(true);

                    textsTab.setSelected(false);
                    textsTab.setClickable(true);

                    callsTab.setSelected(false);
                    callsTab.setClickable(true);

                    if (allTab != null) {
                        allTab.setSelected(false);
                        allTab.setClickable(true);
                    }
                    break;
            }
            updateGraph();
        }
    };

    /**
     * Update graph, applying relevant criteria to filter it by.
     */
    private void updateGraph() {
        // Hourly mode hands one combined model to setUsage, summed or averaged per day depending
        // on showTotals. Daily mode gives the graph the per-day list, sets averaged from
        // showTotals and swaps the bar graph for the daily graph.
        if (showHourly) {
            graph.setUsage(showTotals ? aggregateUsage : averageUsage, graphType);
        } else {
            graph.usageList = filteredUsage;
            graph.averaged = showTotals;
            graph.barGraph.setVisibility(View.GONE);
            graph.dailyGraph.setVisibility(View.VISIBLE);
            graph.showAggregate(graphType, showTotals);
        }
    }

    /**
     * Create filteredUsage and calculate aggregateUsage and averageUsage, for the given number of days back.
     * @param daysBack the number of days back to filter to, between 0 and 6
     */
    private void updateUsage(int daysBack) {
        // Does nothing until history has loaded, so seek bar moves before then leave the derived
        // values as they were.
        if (historyUsage != null) {
            // historyUsage must hold at least daysBack+1 entries or subList throws
            // IndexOutOfBoundsException. subList is a view, so the entries are copied into a new
            // list.
            List<UsageViewModelBase> recentUsage = historyUsage.subList(0, daysBack+1);
            filteredUsage = new ArrayList<>();
            // Copy in reverse order
            for (int i = recentUsage.size() - 1; i >= 0; i--) {
                filteredUsage.add(recentUsage.get(i));
            }
            aggregateUsage = sumUsage(filteredUsage);
            // The divisor is the day count, not daysBack: daysBack 0 divides by 1, daysBack 6 by
            // 7.
            averageUsage = averageUsage(aggregateUsage, daysBack+1);
        }
    }

    /**
     * Starts from fresh Counts and folds each day in with addCounts, which returns a new object,
     * so the input days are left unchanged; an empty list returns the fresh Counts.
     */
    private static UsageViewModelBase sumUsage(List<UsageViewModelBase> usageList) {
        UsageViewModelBase aggregate = new UsageViewModel();
        Counts aggregateActivity = new Counts();
        Counts aggregateCalls = new Counts();
        Counts aggregateTexts = new Counts();

        for (UsageViewModelBase usage : usageList) {
            Counts appActivity = usage.appActivity;
            Counts calls = usage.calls;
            Counts texts = usage.texts;

            aggregateActivity = addCounts(aggregateActivity, appActivity);
            aggregateCalls = addCounts(aggregateCalls, calls);
            aggregateTexts = addCounts(aggregateTexts, texts);
        }

        aggregate.appActivity = aggregateActivity;
        aggregate.calls = aggregateCalls;
        aggregate.texts = aggregateTexts;
        return aggregate;
    }

    /**
     * Adds field by field into a new Counts. The hour loop runs over a1.byHour.length, so
     * a2.byHour and a fresh Counts' byHour must be at least that long.
     */
    private static Counts addCounts(Counts a1, Counts a2) {
        Counts sumActivity = new Counts();
        sumActivity.total = a1.total + a2.total;
        sumActivity.school = a1.school + a2.school;
        sumActivity.night = a1.night + a2.night;

        for (int i = 0; i < a1.byHour.length; i++) {
            sumActivity.byHour[i] = a1.byHour[i] + a2.byHour[i];
        }
        return sumActivity;
    }

    /**
     * Divides each of the three Counts of a summed model by days; updateUsage passes daysBack+1,
     * so days is at least 1 there.
     */
    private UsageViewModelBase averageUsage(UsageViewModelBase usage, int days) {
        UsageViewModelBase averageUsage = new UsageViewModel();
        Counts appActivity = divideCounts(usage.appActivity, days);
        Counts calls = divideCounts(usage.calls, days);
        Counts texts = divideCounts(usage.texts, days);

        averageUsage.appActivity = appActivity;
        averageUsage.calls = calls;
        averageUsage.texts = texts;
        return averageUsage;
    }

    /**
     * Example with d 7: a total of 70 becomes 10, and the same divisor is applied to school, night
     * and every hourly bucket.
     */
    private static Counts divideCounts(Counts a, int d) {
        Counts dividedActivity = new Counts();
        dividedActivity.total = a.total / d;
        dividedActivity.school = a.school / d;
        dividedActivity.night = a.night / d;

        for (int i = 0; i < a.byHour.length; i++) {
            dividedActivity.byHour[i] = a.byHour[i] / d;
        }
        return dividedActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stats_sidenav);

        childProfile = ChildStateController.getChildProfile(this, activeId);

        // Instantiate the title bar
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setChild(childProfile);
        // Developer option to open the feature tester
        String[] devOptions = {"Go To Feature Tester"};
        // Selection index 0 matches the single dev option and opens FeatureTester.
        titleBar.setNavigationOptions(devOptions, null, new TitleBar.OnNavigationOptionSelectListener() {
            @Override
            public void onOptionSelected(int selection) {
                switch(selection) {
                    case 0:
                        Intent intent = new Intent(StatsAggregates.this, FeatureTester.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        graph = (CompoundGraphView) findViewById(R.id.hourly_graph);
        graphType = CompoundGraphView.GRAPH_TYPE.ALL;

        // Rationalize sizes of bars in the graph
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 125 dp to pixels, rounded to the nearest pixel: at density 2.0, 125*2.0+0.5 =
        // 250.5, cast to 250; at density 1.5 the result is 188.
        int pixelHeight = (int) (125 * scale + 0.5f);
        graph.setBarHeights(pixelHeight);

        // By default, show daily totals, for all usage types
        hourlyAveragesButton = (RadioButton) findViewById(R.id.show_hourly_averages);
        hourlyAveragesButton.setOnClickListener(modeClickListener);
        
        dailyTotalsButton = (RadioButton) findViewById(R.id.show_daily_totals);
        dailyTotalsButton.setOnClickListener(modeClickListener);
        // setChecked does not fire the click listener, so the flags are set to match separately at
        // the end of onCreate.
        dailyTotalsButton.setChecked(true);

        ((Button) findViewById(R.id.show_total)).setOnClickListener(modeClickListener);
        ((Button) findViewById(R.id.show_average)).setOnClickListener(modeClickListener);

        daysBackText = ((TextView) findViewById(R.id.days_back_text));
        ((SeekBar) findViewById(R.id.seek_bar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is inverted: progress 0 selects daysBack 6 (seven days) and progress 6
                // selects daysBack 0 (one day).
                int daysBack = 6 - progress;
                daysBackText.setText(String.valueOf(daysBack));
                // updateUsage runs before updateGraph so the graph reads the freshly derived
                // values.
                updateUsage(daysBack);
                updateGraph();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ((Button) findViewById(R.id.show_hourly)).setOnClickListener(modeClickListener);
        ((Button) findViewById(R.id.show_daily)).setOnClickListener(modeClickListener);

        tabsLayout = (LinearLayout) findViewById(R.id.tabs);
        // Texts tab
        textsTab = (TextView) tabsLayout.findViewById(R.id.texts_tab);
        // Calls tab
        callsTab = (TextView) tabsLayout.findViewById(R.id.calls_tab);

        String textsTabText = getString(R.string.usage_texts_tab);
        String callsTabText = getString(R.string.usage_calls_tab);

        textsTab.setText(textsTabText);
        callsTab.setText(callsTabText);

        textsTab.setOnClickListener(tabClickListener);
        callsTab.setOnClickListener(tabClickListener);

        textsTab.setEnabled(true);
        callsTab.setEnabled(true);


        // All tab (texts, calls and apps)
        ViewStub allDividerStub = (ViewStub) tabsLayout.findViewById(R.id.all_divider_stub);
        ViewStub allStub = (ViewStub) tabsLayout.findViewById(R.id.all_stub);
        // inflate replaces the stub with its layout and returns the new view; a ViewStub can be
        // inflated only once, so this belongs in onCreate.
        allTab = (TextView) allStub.inflate();

        String allTabText = "All";
        allTab.setText(allTabText);
        allTab.setOnClickListener(tabClickListener);
        allTab.setEnabled(true);
        // ALL starts selected to match the graphType set earlier, but it is left clickable until
        // tapped.
        allTab.setSelected(true);

        allDividerStub.inflate();

        // Apps tab
        ViewStub appsDividerStub = (ViewStub) tabsLayout.findViewById(R.id.apps_divider_stub);
        ViewStub appsStub = (ViewStub) tabsLayout.findViewById(R.id.apps_stub);
        childProfile.getDevicePlatform();
        // The apps tab and its divider exist only if the child has the permission or already has
        // app data; otherwise appsTab stays null.
        boolean hasAppUsage = childProfile.hasApplicationUsagePermission() || childProfile.hasAppUsageData();
        if (hasAppUsage) {
            String appsTabText = getString(R.string.usage_apps_tab);
            appsTab = (TextView) appsStub.inflate();
            appsTab.setText(appsTabText);
            appsTab.setOnClickListener(tabClickListener);
            appsTab.setEnabled(true);
            appsDividerStub.inflate();

            graph.showAppsLabel(true);
        } else {
          graph.showAppsLabel(false);
        }

        // These flags are set after all views are wired, so the first updateGraph from the history
        // listener draws daily totals.
        showHourly = false;
        showTotals = true;

        historyDataAggregator = new HistoryDataAggregator(this, activeId, historyListener);

        // Get usage for the last week
        Calendar calendarEnd = FormatUtil.getCalendarInstance();
        // endDate is taken before add because add changes the calendar. The window spans seven
        // calendar days counting today, and DAY_OF_MONTH arithmetic carries across month
        // boundaries.
        Date endDate = calendarEnd.getTime();
        calendarEnd.add(Calendar.DAY_OF_MONTH, -6);
        Date startDate = calendarEnd.getTime();
        historyDataAggregator.loadUsage(childProfile.getActivityWindow(ActivityWindowType.SCHOOL_HOUR_WINDOW), childProfile.getActivityWindow(ActivityWindowType.LATE_NIGHT_WINDOW),
            startDate, endDate);
        historyDataAggregator.startFetch(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so a change to the misc flag shows when the user returns to this
        // screen; exactly one of the two button groups is visible.
        RadioGroup demoButtons = (RadioGroup) findViewById(R.id.demo_buttons);
        LinearLayout fancyButtons = (LinearLayout) findViewById(R.id.fancy_buttons);
        if (dataStore.getMiscBoolean("_TOGGLE_STATS_BUTTONS", false)) {
            fancyButtons.setVisibility(View.VISIBLE);
            demoButtons.setVisibility(View.GONE);
        } else {
            fancyButtons.setVisibility(View.GONE);
            demoButtons.setVisibility(View.VISIBLE);
        }
    }
}
