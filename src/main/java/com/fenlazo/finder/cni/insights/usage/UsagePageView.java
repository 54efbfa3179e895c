/*
 * Shows one day of a child's activity log as a card. Its list starts with fixed header rows: the
 * summary divider, the texts/calls/apps graph tabs, the graph, the activity divider and the
 * activity/alerts tab row. After them come activity or alert entries from a toggling adapter.
 * createView builds the views and calls loadData, which gives a HistoryDataAggregator the day's
 * range. Results return through UsagePageViewHistoryListener, which fills the adapter and calls
 * setState to update visibility, tabs and paging flags. Scrolling near the end requests older
 * entries, UsagePageViewRetryRunnable polls for missing activity windows, and reload resets the
 * page, optionally clearing the DataStore cache.
 */
package com.fenlazo.finder.cni.insights.usage;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.ActivityWindowType;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.EventData;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.UsageViewModel;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.HistoryDataAggregator;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.CompoundGraphView;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.finder.cni.util.HistoryDataType;
import com.fenlazo.finder.cni.util.ListDecorator;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.java.Conf;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UsagePageView extends AbstractPageView {

    /**
     * Application-wide store holding, per asset and per day, cached usage and events plus the
     * first-loaded and last-loaded flags that hasCachedData and setState read.
     */
    private final DataStore dataStore = CNIApplication.getDataStore();

    /**
     * Host screen; supplies resources, the layout inflater, analytics, the current page id and the
     * contact sync state used by the listener.
     */
    protected Usage usage;
    private ImageView nullStateIcon;
    private TextView nullStateText;
    private TextView noEventsMessage;

    /**
     * Shows one graph type at a time; setState picks the first type and the graph tabs switch it.
     */
    CompoundGraphView graphView;

    /**
     * Package-private so the history listener can remove the footer once a page of older entries
     * has arrived or none remain.
     */
    ListView listView;
    LinearLayout loadingMoreFooter;
    private LinearLayout loadingView;

    private LinearLayout summaryDivider;
    private LinearLayout allActivityDivider;
    private LinearLayout graphTabLayout;
    private LinearLayout activityTabLayout;

    /**
     * Shows either the activity or the alert list, chosen by its showActivity flag; the header
     * views passed in become its first rows.
     */
    UsageToggleAdapter toggleAdapter;
    UsageItemClickListener itemClickListener;
    /**
     * Passed to the adapter and the click listener, and compared with the adapter's row count:
     * when the count is higher, setState shows an error in the footer and keeps the list; at
     * exactly this count a failed load reloads without cache.
     */
    static final int maxPreviewItems = 4;
    /**
     * 0 is today; n is n days back, as resolved by DateUtil.getDateDaysAgo.
     */
    final int dayOffset;
    /**
     * Start of the page's day as computed at construction or reload; after the calendar day
     * changes it falls before a freshly computed date, which makes bind and onScroll reload.
     */
    private Date startDate;
    UsageViewModelBase viewModel;
    /**
     * Number of bind calls made by reload since the last successful load; reload stops at 2 and
     * shows the error state, and STATE_LOADED resets it.
     */
    private int refreshCount;
    /**
     * Number of polls for activity windows made by the retry runnable; reset by reload and by a
     * successful load.
     */
    int retryCount;

    private LinearLayout loadingMoreView;
    private LinearLayout errorView;

    /**
     * How many rows may still lie below the visible ones before onScroll requests the next page of
     * older entries.
     */
    private static final int invisibleActivityRange = Conf.getInt("INVISIBLE_ACTIVITY_RANGE");
    ChildProfile childProfile;
    /**
     * Bound to the looper of the thread that constructs the page; it runs the delayed
     * activity-window polls.
     */
    Handler handler = new Handler();
    /**
     * Set by reload and by failed loads; the next bind then shows the spinner and resets state to
     * STATE_UNLOADED so loadData fetches again. onScroll does not page while it is set.
     */
    boolean reloadPending = false;

    /**
     * So we know if we need to make an http call if scrolled close to the bottom of the list.
     */
    private boolean hasLoaded = false;

    /**
     * Whether older activity or alert entries may still be loaded.
     */
    private boolean canLoadMoreActivity, canLoadMoreAlerts;

    /**
     * Start of the current load, used to track the load time; -1 once tracked.
     */
    private long loadStartTime;

    @Override
    protected final Usage getUsage() {
        return usage;
    }

    /**
     * Only stores the day and its start date; the views, adapter and aggregator are created later
     * in createView.
     */
    public UsagePageView(Usage usage, long assetId, int dayOffset) {
        super(usage, assetId);

        this.usage = usage;
        this.dayOffset = dayOffset;

        startDate = DateUtil.getDateDaysAgo(this.dayOffset);
    }

    /**
     * Resolves and formats strings through the host screen's resources.
     */
    @Override
    public final String getString(final int id, final Object... args) {
        return getUsage().getResources().getString(id, args);
    }

    /**
     * Written by setState, and directly by bind when a reload is pending.
     */
    protected VIEW_STATE state;

    enum VIEW_STATE {
        STATE_UNLOADED, STATE_LOADING, STATE_LOADED, STATE_ERROR
    }

    @Override
    public final ViewGroup createView(ViewGroup container) {
        // Load time is measured from view creation; setState reports it once on STATE_LOADED and
        // then sets it to -1.
        loadStartTime = SystemClock.elapsedRealtime();
        ViewGroup mView = inflate(R.layout.usage_card, container);
        LayoutInflater inflater = getUsage().getLayoutInflater();
        listView = (ListView) mView.findViewById(R.id.activityList);
        noEventsMessage = (FontedTextView) mView.findViewById(R.id.no_events_message);
        nullStateText = (TextView) mView.findViewById(R.id.tv_null_state);
        nullStateIcon = (ImageView) mView.findViewById(R.id.iv_null_state);
        loadingView = (LinearLayout) mView.findViewById(R.id.ll_loading);
        borderLeft = mView.findViewById(R.id.border_left);
        borderRight = mView.findViewById(R.id.border_right);
        // Inflated without a parent because the adapter places it in the list as a header row.
        graphTabLayout = (LinearLayout) View.inflate(getUsage(), R.layout.graph_tab_layout, null);
        /*graph tabs*/
        textsTab = (FontedTextView) graphTabLayout.findViewById(R.id.texts_tab);
        callsTab = (FontedTextView) graphTabLayout.findViewById(R.id.calls_tab);
        final String textTab = getString(R.string.usage_texts_tab);
        final String callsTab = getString(R.string.usage_calls_tab);
        textsTab.setText(textTab);
        this.callsTab.setText(callsTab);

        textsTab.setOnClickListener(tabClickListener);
        this.callsTab.setOnClickListener(tabClickListener);
        /*default enable*/
        textsTab.setEnabled(true);
        this.callsTab.setEnabled(true);
        // The apps tab and its divider exist only as stubs. They are inflated only when the child
        // has app usage permission or app usage data; otherwise appsTab stays null and the texts
        // and calls code checks for that.
        final ViewStub appsDividerStub = (ViewStub) graphTabLayout.findViewById(R.id.apps_divider_stub);
        final ViewStub appsTabStub = (ViewStub) graphTabLayout.findViewById(R.id.apps_stub);

        childProfile = ChildStateController.getChildProfile(usage, assetId);

        final boolean isApps;


        // Without a profile, the apps tab is never created.
        if (childProfile == null) {
            isApps = false;
        } else {
            childProfile.getDevicePlatform();
            isApps = childProfile.hasApplicationUsagePermission() || childProfile.hasAppUsageData();
        }
        //app tab
        if (isApps) {
            final String app = getString(R.string.usage_apps_tab);
            appsTab = (FontedTextView) appsTabStub.inflate();
            appsTab.setText(app);
            appsTab.setOnClickListener(tabClickListener);
            /*default enabled*/
            appsTab.setEnabled(true);
            appsDividerStub.inflate();
        }

        graphView = new CompoundGraphView(usage);

        /*activity tabs layout*/
        activityTabLayout = (LinearLayout) View.inflate(getUsage(), R.layout.activity_tab_layout, null);
        /*the tab row itself is not focusable*/
        activityTabLayout.setFocusable(false);
        activityTab = (FontedTextView) activityTabLayout.findViewById(R.id.activity_tab);
        alertTab = (FontedTextView) activityTabLayout.findViewById(R.id.alert_tab);
        activityTab.setText(getString(R.string.usage_activity_tab));
        alertTab.setText(getString(R.string.usage_alerts_tab));

        activityTab.setOnClickListener(tabClickListener);
        alertTab.setOnClickListener(tabClickListener);
        //defaults of the tab
        activityTab.setClickable(false);
        activityTab.setSelected(true);


        listView = (ListView) mView.findViewById(R.id.activityList);

        // The footer and dividers are inflated against the list to get its layout params, but are
        // not attached here.
        loadingMoreFooter = (LinearLayout) inflater.inflate(R.layout.loading_more_activity_logs, listView, false);
        loadingMoreView = (LinearLayout) loadingMoreFooter.findViewById(R.id.loading_more);
        errorView = (LinearLayout) loadingMoreFooter.findViewById(R.id.error_occurred);
        summaryDivider = (LinearLayout) inflater.inflate(R.layout.insights_divider, listView, false);
        ((TextView) summaryDivider.findViewById(R.id.tv_divider)).setText(R.string.usage_summary_text);
        allActivityDivider = (LinearLayout) inflater.inflate(R.layout.insights_divider, listView, false);
        ((TextView) allActivityDivider.findViewById(R.id.tv_divider)).setText(R.string.usage_all_activity_text);
        // On older Android versions a footer can only be added after setAdapter if one was present
        // before it. Adding the footer here and removing it straight after setAdapter lets
        // onScroll add it later.
        listView.addFooterView(loadingMoreFooter);
        // Vertical fading edges are enabled only on API level 14 and above.
        if (Build.VERSION.SDK_INT >= 14) {
            listView.setVerticalFadingEdgeEnabled(true);
            listView.setFadingEdgeLength(3);
        }
        // The order of this list is the order of the header rows above the entries.
        List<View> topViews = new ArrayList<>();
        topViews.add(summaryDivider);
        topViews.add(graphTabLayout);
        topViews.add(graphView);
        topViews.add(allActivityDivider);
        topViews.add(activityTabLayout);
        toggleAdapter = new UsageToggleAdapter(usage, maxPreviewItems, topViews, dayOffset);
        listView.setAdapter(toggleAdapter);
        listView.removeFooterView(loadingMoreFooter);
        // The scroll listener both pages in older entries and triggers the feedback prompt at the
        // very bottom.
        listView.setOnScrollListener(new OnListScrollListener());
        itemClickListener = new UsageItemClickListener(usage, assetId, maxPreviewItems);
        listView.setOnItemClickListener(itemClickListener);

        ListDecorator.hideListEdgeGlow(listView);
        ListDecorator.clearOverscrollFooter(listView);

        // Paging is allowed until setState(STATE_LOADED) recomputes these flags from the day's
        // first-loaded flags.
        canLoadMoreActivity = canLoadMoreAlerts = true;
        retryCount = refreshCount = 0;
        listView.setFastScrollEnabled(false);

        // aggregatorListener is a field initializer, so it already exists here; the aggregator
        // passes every result and error to it.
        aggregator = new HistoryDataAggregator(usage, assetId, aggregatorListener);
        // Starting from STATE_UNLOADED makes loadData start the aggregator even when the day is
        // already cached.
        state = VIEW_STATE.STATE_UNLOADED;

        loadData();

        return mView;
    }

    HistoryDataAggregator aggregator;

    /**
     * Replaces each event name that looks like a phone number with the child profile's contact
     * name for the event's number, when one exists and differs. The loop stops at the first null
     * event or event without a name, leaving later entries as they are. childProfile must be set
     * whenever a name is a phone number.
     */
    protected final void resolveContactNames(final EventViewModelBase<? extends EventData> events) {
        if (events != null) {
            for (EventData event : events.getList()) {
                if (event != null && event.getName() != null) {
                    if (FormatUtil.isPhoneNumber(event.getName())) {
                        final String contactName = childProfile.getContactNames(event.getNumber());
                        if (contactName != null && !contactName.equals(event.getName())) {
                            event.setName(contactName);
                        }
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Resets the page for a fresh load. With keepCache false, it also clears this day's cached
     * usage, activity and alerts and their first/last-loaded flags, so the next load goes to the
     * server. With keepCache true, the cache is kept.
     */
    public final void reload(boolean keepCache) {
        // Computed now rather than taken from startDate, so after the day changes the cache
        // entries for the day this page now shows are the ones cleared.
        final Date thisStartDate = DateUtil.getDateDaysAgo(this.dayOffset);
        aggregator.reset();

        if (!keepCache) {
            dataStore.saveUsageData(assetId, thisStartDate, null);
            dataStore.saveActivityEvent(assetId, thisStartDate, null);
            dataStore.saveAlertEvent(assetId, thisStartDate, null);
            dataStore.updateFirstLoaded(assetId, thisStartDate, HistoryDataType.ACTIVITY, false);
            dataStore.updateFirstLoaded(assetId, thisStartDate, HistoryDataType.ALERT, false);
            dataStore.updateFirstLoaded(assetId, thisStartDate, HistoryDataType.USAGE, false);
            dataStore.updateLastLoaded(assetId, thisStartDate, HistoryDataType.ACTIVITY, false);
            dataStore.updateLastLoaded(assetId, thisStartDate, HistoryDataType.ALERT, false);
            dataStore.updateLastLoaded(assetId, thisStartDate, HistoryDataType.USAGE, false);
        }

        // The adapter's lists are emptied so old entries are not shown; the next result refills
        // them.
        if (toggleAdapter != null) {
            toggleAdapter.activityAdapter.clear();
            toggleAdapter.alertAdapter.viewModel.clear();
        }

        startDate = DateUtil.getDateDaysAgo(dayOffset);
        canLoadMoreActivity = canLoadMoreAlerts = true;
        reloadPending = true;
        hasLoaded = false;
        retryCount = 0;
        // A queued activity-window poll is cancelled so it cannot call loadData in the middle of
        // the reload.
        handler.removeCallbacks(retryRunnable);

        // With no host screen, or a finishing one, the reset stays in place and reloadPending
        // makes a later bind fetch.
        if (usage == null || usage.isFinishing()) {
            return;
        }

        // Only the page on screen reloads at once, and at most twice until a load succeeds. For
        // example, after two reloads without success refreshCount is 2, so a third shows the error
        // state; reloadPending still makes the next bind fetch.
        if (usage.getCurrentPageId() == getPageId() && refreshCount < 2) {
            refreshCount++;
            bind();
        } else {
            setState(VIEW_STATE.STATE_ERROR);
        }
    }

    /**
     * Polls once a second until the child's activity windows are known, then calls loadData.
     */
    private Runnable retryRunnable = new UsagePageViewRetryRunnable(this);

    /**
     * The only way UI state is applied. The child profile is fetched again on each call; if there
     * is none, only the state field changes.
     */
    final void setState(final VIEW_STATE state) {
        this.state = state;
        // Retrieve the child profile corresponding to this assetId
        childProfile = ChildStateController.getChildProfile(usage, assetId);
        if (childProfile == null) {
            return;
        }
        switch (state) {
            case STATE_ERROR:
                // When entries are already on screen, the error goes in the footer. Otherwise the
                // whole card is replaced by the error text.
                if (toggleAdapter.getCount() > maxPreviewItems) {
                    errorView.setVisibility(View.VISIBLE);
                    loadingMoreView.setVisibility(View.GONE);

                } else {
                    loadingView.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                    noEventsMessage.setVisibility(View.GONE);

                    final String errorText = ResultConverter.getMessage(R.string.error_usage_card_text);
                    this.nullStateText.setText(errorText);
                    this.nullStateText.setVisibility(View.VISIBLE);

                }
                nullStateIcon.setVisibility(View.GONE);
                break;
            case STATE_UNLOADED:
            case STATE_LOADING:
                nullStateText.setVisibility(View.GONE);
                nullStateIcon.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                noEventsMessage.setVisibility(View.GONE);
                break;
            case STATE_LOADED:
                // Refresh graph
                if (viewModel == null) {
                    viewModel = new UsageViewModel();
                }

                // if no graph type is shown yet, pick the one to show first
                CompoundGraphView.GRAPH_TYPE typeToShow = graphView.getTypeShowing();
                if (typeToShow == null) {
                    typeToShow = CompoundGraphView.GRAPH_TYPE.TEXTS;
                    if (viewModel.texts.total == 0 && viewModel.calls.total > 0) {
                        // calls but no texts: show calls
                        typeToShow = CompoundGraphView.GRAPH_TYPE.CALLS;
                    }
                    // neither texts nor calls: show apps
                    if (appsTab != null) {
                        if (viewModel.texts.total == 0 && viewModel.calls.total == 0) {
                            typeToShow = CompoundGraphView.GRAPH_TYPE.APPS;
                        }
                        final boolean isApp = typeToShow == CompoundGraphView.GRAPH_TYPE.APPS;
                        appsTab.setSelected(isApp);
                        appsTab.setClickable(!isApp);
                        updateTab(appsTab, isApp);
                    }

                    final boolean isText = typeToShow == CompoundGraphView.GRAPH_TYPE.TEXTS;
                    final boolean isCall = typeToShow == CompoundGraphView.GRAPH_TYPE.CALLS;
                    textsTab.setSelected(isText);
                    textsTab.setClickable(!isText);
                    updateTab(textsTab, isText);

                    callsTab.setSelected(isCall);
                    callsTab.setClickable(!isCall);
                    updateTab(callsTab, isCall);
                }
                graphView.setUsage(viewModel, typeToShow);
                updateEmptyState();
                loadingView.setVisibility(View.GONE);
                // When one list is empty, its tab is disabled and relabelled and the other tab is
                // selected, with the adapter and click listener switched to it. When both are
                // empty, both tabs are disabled and showActivity stays as it was. In every such
                // case toggling is turned off.
                final boolean noActivity = toggleAdapter.activityAdapter.getEvents().size() == 0;
                final boolean noAlerts = toggleAdapter.alertAdapter.viewModel.size() == 0;
                if (noActivity || noAlerts) {
                    if (noActivity) {
                        /*Disable activity tab*/
                        activityTab.setSelected(false);
                        activityTab.setClickable(false);
                        activityTab.setEnabled(false);
                        activityTab.setText(getString(R.string.usage_no_activity_tab));
                        updateTab(activityTab, false);
                    }
                    if (noAlerts) {
                        /*Disable alert tab*/
                        alertTab.setSelected(false);
                        alertTab.setClickable(false);
                        alertTab.setEnabled(false);
                        alertTab.setText(getString(R.string.usage_no_alerts_tab));
                        updateTab(alertTab, false);
                    }
                    if (noActivity && !noAlerts) {
                        toggleAdapter.showActivity = false;
                        itemClickListener.activityMode = false;
                        /*set alert tab as selected*/
                        alertTab.setSelected(true);
                        alertTab.setClickable(false);
                        updateTab(alertTab, true);
                    }
                    if (!noActivity && noAlerts) {
                        toggleAdapter.showActivity = true;
                        itemClickListener.activityMode = true;
                        /*set activity tab as selected*/
                        activityTab.setSelected(true);
                        activityTab.setClickable(false);
                        updateTab(activityTab, true);
                    }
                    toggleAdapter.toggleEnabled = false;
                } else {
                    // Both lists have entries, so a tab disabled by an earlier load is re-enabled
                    // with its normal label, and tab selection is synced to showActivity.
                    if (!activityTab.isEnabled()) {
                        activityTab.setText(getString(R.string.usage_activity_tab));
                        activityTab.setEnabled(true);
                        activityTab.setClickable(true);
                    }
                    if (!alertTab.isEnabled()) {
                        alertTab.setText(getString(R.string.usage_alerts_tab));
                        alertTab.setEnabled(true);
                        alertTab.setClickable(true);
                    }
                    if (toggleAdapter.showActivity) {
                        activityTab.setSelected(true);
                        alertTab.setSelected(false);
                        updateTab(activityTab, true);
                        updateTab(alertTab, false);
                    } else {
                        activityTab.setSelected(false);
                        alertTab.setSelected(true);
                        updateTab(activityTab, false);
                        updateTab(alertTab, true);
                    }
                    toggleAdapter.toggleEnabled = true;
                }

                // Load time is reported only once per load, since -1 marks it as already tracked.
                if (loadStartTime > 0) {
                    final long loadTime = SystemClock.elapsedRealtime() - loadStartTime;
                    usage.analytics.trackTiming("Activity Log", loadTime, "Load Time", String.valueOf(dayOffset));
                    loadStartTime = -1;
                }
                // A successful load clears the reload and retry counters and allows paging from
                // onScroll.
                refreshCount = retryCount = 0;
                hasLoaded = true;
                // Don't request more entries once the first entries of the day are already loaded.
                final Date thisStartDate = DateUtil.getDateDaysAgo(dayOffset);
                canLoadMoreActivity = !dataStore.isFirstLoaded(assetId, thisStartDate, HistoryDataType.ACTIVITY);
                canLoadMoreAlerts = !dataStore.isFirstLoaded(assetId, thisStartDate, HistoryDataType.ALERT);
                break;
            default:
                break;
        }
    }

    final VIEW_STATE getState() {
        return state;
    }

    /**
     * Refresh the page layout and data
     */
    @Override
    public final void bind() {
        /*remember the furthest day offset viewed*/
        final String gaDayOffset = dataStore.getGaDayOffset();
        // Stores the furthest day offset viewed; for example, a stored "2" and a dayOffset of 5
        // saves 5.
        if (gaDayOffset == null || Integer.parseInt(gaDayOffset) < dayOffset) {
            dataStore.setGaDayOffset(dayOffset);
        }
        /*Amplitude tracking*/
        final Trackers.ActivityListTracker activityListTracker =
                AmplitudeTrackerFactory.getInstance().getActivityListTracker(this.dayOffset);
        /*pass in appropriate parameters*/
        if (activityListTracker.activityType != null) {
            activityListTracker.pageIndex = this.dayOffset;
            activityListTracker.timestamp = this.assetId;
            activityListTracker.track();
        }
        // The day changed since startDate was set, so the page reloads, keeping the cache.
        if (startDate.before(DateUtil.getDateDaysAgo(dayOffset))) {
            reload(true);
            return;
        }

        // A reload is pending: the spinner shows, the footer is removed, and the state drops to
        // STATE_UNLOADED so loadData fetches.
        if (reloadPending) {
            errorView.setVisibility(View.GONE);
            loadingMoreView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            state = VIEW_STATE.STATE_UNLOADED;
            reloadPending = false;
            listView.removeFooterView(loadingMoreFooter);
        }
        // A fetch starts only when none is running and either the day's cache is incomplete or the
        // page isn't loaded yet.
        if (!aggregator.running &&
                (!hasCachedData() || state != VIEW_STATE.STATE_LOADED)) {
            loadStartTime = SystemClock.elapsedRealtime();
            loadData();
        }
    }

    /**
     * Starts loading the day's data, or only re-renders when the day is cached and already loaded.
     * Calls made while the aggregator is running are ignored.
     */
    public final void loadData() {
        if (aggregator.running) {
            return;
        }

        // With no host screen, a finishing one, or a logged-out flag, nothing is fetched and the
        // error state is shown.
        if (usage == null || usage.isFinishing() || dataStore.getMiscBoolean("_IS_LOGGED_OUT_KEY", false)) {
            setState(VIEW_STATE.STATE_ERROR);
            return;
        }

        boolean resultCodeAcquired = false;
        // Until the child's activity windows are known, the usage request cannot be built. A poll
        // is posted, the spinner shows, and the retry runnable calls loadData again once the
        // windows arrive.
        if (childProfile.getActivityWindows() == null) {
            resultCodeAcquired = true;
            // Activity windows not known yet, retry in a second.
            handler.postDelayed(retryRunnable, 1000);
        }

        if (resultCodeAcquired) {
            setState(VIEW_STATE.STATE_LOADING);
            return;
        }

        // For example, a day whose activity and alerts are both last-loaded, with state
        // STATE_LOADED, takes the else branch and only re-renders.
        if (!aggregator.running &&
                (!hasCachedData() || state == VIEW_STATE.STATE_UNLOADED)) {

            // A loaded page keeps its list visible while it refreshes.
            if (!(state == VIEW_STATE.STATE_LOADED)) {
                setState(VIEW_STATE.STATE_LOADING);
            }
            // Paging stays blocked until the result's setState(STATE_LOADED) recomputes these
            // flags.
            canLoadMoreActivity = canLoadMoreAlerts = false;

            final ActivityWindowBase schoolActivityWindow = childProfile.getActivityWindow(ActivityWindowType.SCHOOL_HOUR_WINDOW);
            final ActivityWindowBase lateNightActivityWindow = childProfile.getActivityWindow(ActivityWindowType.LATE_NIGHT_WINDOW);
            // The range runs from the start of the page's day to its end.
            final Date start = DateUtil.getDateDaysAgo(dayOffset);
            final Date end = DateUtil.getEndOfDay(start);
            // The first page is fetched with truncate off; onScroll turns it on for older pages.
            aggregator.truncate = false;
            aggregator.loadUsage(schoolActivityWindow, lateNightActivityWindow, start, start);
            aggregator.loadActivity(start, end, HistoryDataAggregator.maxActivityEvents);

            aggregator.startFetch(true);
        } else {
            setState(VIEW_STATE.STATE_LOADED);
        }
    }

    FontedTextView activityTab;
    FontedTextView alertTab;
    FontedTextView textsTab;
    FontedTextView callsTab;
    FontedTextView appsTab;
    View borderLeft;
    View borderRight;

    /**
     * One listener handles every tab and dispatches on the clicked view's id.
     */
    private View.OnClickListener tabClickListener = new UsagePageViewTabClickListener(this);

    private class OnListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // nothing
        }

        /**
         * This will be called repeatedly, while user is scrolling
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // True only when the list is visible, scrolled past its first row, and its last row is
            // fully on screen; this triggers the feedback prompt.
            boolean isAtBottom = listView.getVisibility() == View.VISIBLE && listView.getFirstVisiblePosition() != 0 &&
                    listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1 &&
                    listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight();

            if (isAtBottom) {
                usage.showFeedbackGauge(FeedbackConditions.Trigger.SCROLL_LOGS);
            }

            // For example, with 40 rows, 8 visible starting at row 25, 7 rows remain below; older
            // entries are requested if 7 is under the configured range.
            boolean nearBottom = totalItemCount - (visibleItemCount + firstVisibleItem) < invisibleActivityRange;

            // Paging needs more entries to be possible, no pending reload, a finished first load,
            // and no fetch in progress.
            if (nearBottom &&
                    (canLoadMoreActivity || canLoadMoreAlerts) &&
                    !reloadPending &&
                    hasLoaded &&
                    !aggregator.running) {
                // The day changed since startDate was set, so the page reloads instead of paging.
                if (startDate.before(DateUtil.getDateDaysAgo(dayOffset))) {
                    reload(true);
                } else if (toggleAdapter.showActivity && canLoadMoreActivity) {
                    ActivityEventData lastEvent = toggleAdapter.activityAdapter.getLastEvent();
                    EventViewModelBase<ActivityEventData> events = toggleAdapter.activityAdapter.getEvents();
                    // On today's page, with a non-zero ordering offset, the newest entry's time
                    // minus that offset must not fall before the start of today. Otherwise, or
                    // with no entries, no page is requested.
                    if ((HistoryDataAggregator.lastOrderedEventOffsetMs != 0) && dayOffset == 0) {
                        if (events == null || events.size() == 0) {
                            return;
                        }
                        final Date today = DateUtil.getStartOfDay(new Date());
                        final Date latest = events.get(0).getDate();
                        final Calendar ts = FormatUtil.getCalendarInstance();
                        ts.setTimeInMillis(latest.getTime() - HistoryDataAggregator.lastOrderedEventOffsetMs);
                        if (ts.getTime().compareTo(today) < 0) {
                            return;
                        }
                    }
                    // Paging continues from the oldest entry shown. With no entry, the
                    // end of the page's day is used.
                    final Date end = lastEvent == null ? DateUtil
                            .getEndOfDay(DateUtil.getDateDaysAgo(dayOffset)) : lastEvent.getDate();
                    final Date start = DateUtil.getDateDaysAgo(dayOffset);
                    // Truncate mode lets the listener merge this page with the entries already
                    // shown.
                    aggregator.truncate = true;
                    aggregator.loadActivity(start, end, HistoryDataAggregator.maxActivityEvents);
                    aggregator.startFetch(false);

                    /*send analytics event on scrolled more*/
                    getUsage().analytics.trackEvent("Activity Log", "Up Swipe", "Loaded More Activity Entries");

                    // The footer shows a spinner until the listener removes it.
                    listView.addFooterView(loadingMoreFooter);
                } else if (!toggleAdapter.showActivity && canLoadMoreAlerts) {
                    // The last alert is the oldest shown and is used as the end of the next page,
                    // as for activity.
                    AlertEventData lastEvent = toggleAdapter.alertAdapter.viewModel.isEmpty() ? null
                            : toggleAdapter.alertAdapter.viewModel.get(toggleAdapter.alertAdapter.viewModel.size() - 1);
                    EventViewModelBase<AlertEventData> events = toggleAdapter.alertAdapter.viewModel;
                    if ((HistoryDataAggregator.lastOrderedEventOffsetMs != 0) && dayOffset == 0) {
                        if (events == null || events.size() == 0) {
                            return;
                        }
                        final Date today = DateUtil.getStartOfDay(new Date());
                        final Date latest = events.get(0).getDate();
                        final Calendar ts = FormatUtil.getCalendarInstance();
                        ts.setTimeInMillis(latest.getTime() - HistoryDataAggregator.lastOrderedEventOffsetMs);
                        if (ts.getTime().compareTo(today) < 0) {
                            return;
                        }
                    }
                    final Date end = lastEvent == null ? DateUtil
                            .getEndOfDay(DateUtil.getDateDaysAgo(dayOffset)) : lastEvent.getDate();
                    final Date start = DateUtil.getDateDaysAgo(dayOffset);
                    aggregator.truncate = true;
                    aggregator.loadAlerts(start, end, HistoryDataAggregator.maxActivityEvents);
                    aggregator.startFetch(false);

                    /*send analytics event on scrolled more*/
                    getUsage().analytics.trackEvent("Activity Log", "Up Swipe", "Loaded More Alert Entries");
                    listView.addFooterView(loadingMoreFooter);
                }
            }
        }

    }


    /**
     * True only when both the activity and the alert entries of the page's day, computed now, are
     * flagged as last-loaded.
     */
    private boolean hasCachedData() {
        final Date currentDate = DateUtil.getDateDaysAgo(dayOffset);
        final boolean activityLastLoaded = dataStore.isLastLoaded(assetId, currentDate, HistoryDataType.ACTIVITY);
        final boolean alertsLastLoaded = dataStore.isLastLoaded(assetId, currentDate, HistoryDataType.ALERT);

        return activityLastLoaded && alertsLastLoaded;
    }

    /**
     * Initialized with the page itself, before createView creates the aggregator that uses it.
     */
    HistoryDataAggregator.HistoryDataListener aggregatorListener = new UsagePageViewHistoryListener(this);

    /**
     * Updates the accessibility content to indicate tab being viewed and its selection state
     */
    private void updateTab(FontedTextView fontedTextView, boolean isSelected) {
        // A selected tab's description is its visible text followed by the selected description;
        // an unselected tab gets the clickable not-selected description.
        if (isSelected) {
            final String selectedText = getString(R.string.tab_selected_description);
            fontedTextView.setContentDescription(fontedTextView.getText() + " " + selectedText);
        } else {
            fontedTextView.setClickableContentDescription(R.string.tab_not_selected_description);
        }
    }

    /**
     * Marks a tab as selected or not; a selected tab can't be clicked again.
     */
    void setTabSelected(FontedTextView tab, boolean selected) {
        tab.setSelected(selected);
        tab.setClickable(!selected);
        updateTab(tab, selected);
    }

    /**
     * The adapter is notified first so isEmpty reflects the new data. There are three cases: no
     * entries and no usage data give the full-card null state; no entries but usage data show the
     * list with the no-events message; entries show the list.
     */
    final void updateEmptyState() {
        toggleAdapter.notifyDataSetChanged();

        boolean bothEmpty = ((viewModel == null) || (viewModel.isEmpty()));
        if (toggleAdapter.isEmpty() && bothEmpty) {
            listView.setVisibility(View.GONE);
            noEventsMessage.setVisibility(View.GONE);

            // Today has its own text and icon; every earlier day shares the other pair.
            int stringId = (dayOffset == 0) ? R.string.no_activity_today : R.string.no_activity_other_day;

            nullStateText.setText(Html.fromHtml(getString(stringId)));
            nullStateText.setVisibility(View.VISIBLE);

            int resId = (dayOffset == 0) ? R.drawable.no_activity_today : R.drawable.no_activity;
            nullStateIcon.setImageResource(resId);
            nullStateIcon.setVisibility(View.VISIBLE);
        } else {
            if (toggleAdapter.isEmpty()) {
                noEventsMessage.setVisibility(View.VISIBLE);
            } else {
                noEventsMessage.setVisibility(View.GONE);
            }
            listView.setVisibility(View.VISIBLE);
            nullStateText.setVisibility(View.GONE);
            nullStateIcon.setVisibility(View.GONE);
        }
    }
}
