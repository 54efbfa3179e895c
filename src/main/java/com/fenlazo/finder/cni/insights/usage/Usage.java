/*
 * Shows usage pages, one per day offset, in a horizontal pager whose page id 0 sits at the right
 * end. onCreate builds two pages and selects the right one; after the user selects the leftmost
 * page, the next scroll-state change creates the next id and inserts it at position 0. Because ids
 * count from the right, getPageAt and getCurrentPageId convert between ids and pager positions.
 * Title-bar options open the lock editor or refresh the shown page, while successful results,
 * contact syncs with updates and stale data found in onResume clear cached data and reload loaded
 * pages.
 */
package com.fenlazo.finder.cni.insights.usage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.contactsync.ContactSyncDelegate;
import com.fenlazo.finder.cni.controls.locks.EditLockActivity;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.pagecontroller.HorizontalPager;
import com.fenlazo.finder.cni.pagecontroller.HorizontalPagerAdapter;
import com.fenlazo.finder.cni.pagecontroller.PageViewHolder;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Accessibility;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Analytics;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.FormatUtil;
import com.fenlazo.util.android.FenlaZoApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Main activity class for the usage report tabs
 */
public class Usage extends ChildMenuActivity {
    /**
     * Labels and icons for the three title-bar options; their indexes are the optionIndex values
     * handled by navigationListener.
     */
    static String[] optionLabels = new String[3];
    static Drawable[] optionIcons = new Drawable[3];

    static {
        // Runs once when the class loads, so the application context must already exist then; the
        // strings and drawables are shared by every Usage instance.
        Context context = FenlaZoApplication.getAppContext();
        optionLabels[0] = context.getString(R.string.edit_school_hours);
        optionLabels[1] = context.getString(R.string.edit_night_hours);
        optionLabels[2] = context.getString(R.string.refresh);
        optionIcons[0] = ContextCompat.getDrawable(context, R.drawable.icon_school_hours);
        optionIcons[1] = ContextCompat.getDrawable(context, R.drawable.icon_night_hours);
        optionIcons[2] = ContextCompat.getDrawable(context, R.drawable.refresh);
    }

    // data
    ChildProfile childProfile;
    /**
     * Created in onCreate before the feature check; onRequestPermissionsResult and
     * contactSyncListener both dereference it.
     */
    ContactSyncDelegate contactSyncDelegate;
    boolean dataLoaded = false;
    /** Set once today's page has offered a contact sync, so it is offered once per screen. */
    boolean contactSyncStarted = false;
    /**
     * Id of the most recently created page: createPage stores every id it is given, and the
     * prepend step increments it first, so after onCreate it is 1 and the first prepended page
     * gets id 2.
     */
    int pageIndex;

    // views
    private TitleBar titleBar;
    HorizontalPager pager;
    HorizontalPagerAdapter pagerAdapter;

    private ImageView previousButton, nextButton;
    private TextView dateText;

    /**
     * This class implements preload of history pages. Initial setup is to pre-fetch two pages - current day & one day ago.
     * Pre-fetch is scheduled when pager settles on a new page.
     * Pre-fetch will add new page when user scrolls the pager all the way to the first page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Set by each page selection and cleared by the first scroll-state change that follows, so
        // bind and the prepend step run at most once per selection.
        boolean scrollPending = false;
        // Set when position 0 is selected; the next handled scroll-state change consumes it by
        // adding one page in front.
        boolean prependPending = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //Intentionally blank
        }

        @Override
        public void onPageSelected(int position) {
            scrollPending = true;
            if (position == 0) {
                prependPending = true;
            }
            updateNavigation(position);

            // track scroll between days
            UsagePageView current = (UsagePageView) pagerAdapter.getPageViewHolder(pager.getCurrentItem());
            Trackers.ActivityListTracker tracker = AmplitudeTrackerFactory.getInstance().getActivityListTracker(current.dayOffset);
            tracker.activityType = "arrival";

            // read out date
            String date = FormatUtil.formatDayLabel(Usage.this, current.dayOffset, false);
            // Only a label that differs from the last one announced is read out, so a repeated
            // selection of the same day stays silent.
            if (!lastAnnounced.equals(date)) {
                Accessibility.announce(date);
                lastAnnounced = date;
            }
        }

        String lastAnnounced = "";

        @Override
        public void onPageScrollStateChanged(int state) {
            // Scroll-state changes not preceded by a selection, such as a drag that returns to the
            // same page, are ignored.
            if (!scrollPending) {
                return;
            }
            scrollPending = false;

            switch (state) {
                // The settled page is bound only when the first state change after the selection
                // is to idle; any other state still clears scrollPending.
                case ViewPager.SCROLL_STATE_IDLE:
                    PageViewHolder scrollView = pagerAdapter.getPageViewHolder(pager.getCurrentItem());
                    if (scrollView != null) {
                        scrollView.bind();
                    }
                    break;
            }
            // Inserting at position 0 shifts every existing page one place right; with pages 1 and
            // 0 shown, landing on page 1 adds page 2 in front, giving ids 2, 1, 0 from left to
            // right.
            if (prependPending) {
                pageIndex++;
                UsagePageView pageView = createPage(pageIndex);
                pagerAdapter.holders.add(0, pageView);
                pagerAdapter.notifyDataSetChanged();
                prependPending = false;
            }
        }
    };


    /**
     * Previous and next arrows move one page, ignoring taps that would go past either end of the
     * pager.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_previous:
                    if (pager.getCurrentItem() > 0) {
                        pager.scrollToPage(pager.getCurrentItem() - 1);
                    }
                    break;
                case R.id.iv_next:
                    if (pager.getCurrentItem() < pager.getItemCount() - 1) {
                        pager.scrollToPage(pager.getCurrentItem() + 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Options 0 and 1 pass lock types 1 and 2 to openEditLock; 2 and 3 both refresh the shown
     * page.
     */
    private TitleBar.OnNavigationOptionSelectListener navigationListener = new TitleBar.OnNavigationOptionSelectListener() {
        @Override
        public void onOptionSelected(final int optionIndex) {
            switch (optionIndex) {
                case 0:
                    openEditLock(1);
                    break;

                case 1:
                    openEditLock(2);
                    break;
                case 2:
                    refreshPage();
                    break;
                case 3:
                    refreshPage();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * The lock type doubles as the request code, so a successful edit returns to onActivityResult
     * with request code 1 or 2, takes the default case and reloads the pages.
     */
    private void openEditLock(final int lockType) {
        AmplitudeTrackerFactory.getInstance().getControlsLockTracker(true).source = "activityList";

        Intent intent = IntentFactory.intentForClass(Usage.this, EditLockActivity.class, childProfile.getAssetId());
        intent.putExtra("EditLockActivity.EXTRA_KEY_LOCK_TYPE", lockType);
        startActivityForResult(intent, lockType);
    }

    /**
     * Refreshes only the shown page: getPageAt turns its id back into a position, and the page is
     * reloaded, marked unloaded, then asked to load its data again.
     */
    private void refreshPage() {
        UsagePageView page = getPageAt(getCurrentPageId());
        if (page != null) {
            Trackers.ActivityListTracker tracker = AmplitudeTrackerFactory.getInstance().getActivityListTracker(page.dayOffset);
            tracker.activityType = "refresh";

            // refresh page data
            page.reload(false);
            page.setState(UsagePageView.VIEW_STATE.STATE_UNLOADED);
            page.loadData();
        }
    }


    // lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_sidenav);
        contactSyncDelegate = new ContactSyncDelegate(this);
        // If finishIfFeatureInactive reports true, the activity returns here and none of the views
        // or pages below are set up.
        childProfile = ChildStateController.getChildProfile(this, activeId);
        if (finishIfFeatureInactive(childProfile)) {
            return;
        }
        pager = (HorizontalPager) findViewById(R.id.pager);

        // configure title bar
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setChild(childProfile);
        titleBar.setNavigationOptions(optionLabels, optionIcons, navigationListener);
        String overflow = getResources().getString(R.string.title_bar_overflow_menu);
        titleBar.setImageDescription(15, overflow);

        // add page controller
        previousButton = (ImageView) findViewById(R.id.iv_previous);
        previousButton.setOnClickListener(clickListener);

        nextButton = (ImageView) findViewById(R.id.iv_next);
        nextButton.setOnClickListener(clickListener);

        dateText = (TextView) findViewById(R.id.tv_date);

        // configure pager
        Trackers.ActivityListTracker activityListTracker = AmplitudeTrackerFactory.getInstance().getActivityListTracker(0);
        activityListTracker.activityType = "arrival";
        activityListTracker.timestamp = activeId;
        activityListTracker.track();

        // createPage(0) then createPage(1) at index 0 gives positions [id 1, id 0]; selecting
        // position 1 shows id 0, and updateNavigation(1) disables next because 1 is the last
        // position.
        List<PageViewHolder> holders = new ArrayList<PageViewHolder>();
        holders.add(createPage(0));
        holders.add(0, createPage(1));
        pagerAdapter = new HorizontalPagerAdapter(holders);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentPageIndex(1);
        pager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter.notifyDataSetChanged();
        updateNavigation(1);
        dataStore.setGaDayOffset(0);

        // initial accessibility announcement, delayed
        Accessibility.announce(dateText.getText().toString(), 2000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the profile on each resume; the title bar is updated only when
        // finishIfFeatureInactive returns false.
        childProfile = ChildStateController.getChildProfile(this, activeId);
        if (!finishIfFeatureInactive(childProfile)) {
            titleBar.setChild(childProfile);
        }

        // check for changes while in stopped state
        UsagePageView page = (UsagePageView) pagerAdapter.getPageViewHolder(pager.getCurrentItem());
        // The shown page's date is the current date from FormatUtil.getCalendarInstance moved back
        // by its dayOffset days, e.g. offset 1 gives the day before.
        Calendar date = FormatUtil.getCalendarInstance();
        date.add(Calendar.DAY_OF_MONTH, -page.dayOffset);

        // if current day page has already been loaded, but not for today's date, then reload
        if ((page.getState() != null && page.getState() != UsagePageView.VIEW_STATE.STATE_UNLOADED) && dataStore.getUsageData(activeId, date.getTime()) == null) {
            dataStore.removeAssetData(activeId);
            reloadPages();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // helper methods
    final UsagePageView createPage(int id) {
        // Side effect: every call records its id in pageIndex, which the prepend step builds on.
        pageIndex = id;
        return new UsagePageView(this, activeId, id);
    }

    /**
     * The date label comes from the page at position; previous stays enabled everywhere, while
     * next is disabled only on the last position, e.g. position 2 of 3 pages.
     */
    private void updateNavigation(int position) {
        if (pager.getItemCount() > 0) {
            String dateStr = FormatUtil.formatDayLabel(this, ((UsagePageView) pagerAdapter.getPageViewHolder(position)).dayOffset, false);
            dateText.setText(dateStr);
        }
        boolean hasItems = position != pagerAdapter.getCount() - 1;
        previousButton.setEnabled(true);
        nextButton.setEnabled(hasItems);
    }

    /**
     * Index counts from the right end: with 3 pages, index 0 maps to position 2 and index 2 to
     * position 0, matching page ids as they are created.
     */
    private UsagePageView getPageAt(int index) {
        return (UsagePageView) pagerAdapter.getPageViewHolder(pagerAdapter.getCount() - index - 1);
    }

    protected final void reloadPages() {
        // The loop visits every page, from the rightmost to the leftmost. With 3 pages it visits
        // positions 2, 1 and 0. Pages never loaded are left alone.
        for (int i = 0, size = pagerAdapter.getCount(); i < size; i++) {
            UsagePageView page = getPageAt(i);
            if (page != null && page.getState() != null && (page.getState() != UsagePageView.VIEW_STATE.STATE_UNLOADED)) {
                page.reload(false);
            }
        }
    }

    /**
     * Returns the id of the page at the pager's current item; refreshPage passes it to getPageAt
     * to find that page again.
     */
    protected final int getCurrentPageId() {
        PageViewHolder holder = pagerAdapter.getPageViewHolder(pager.getCurrentItem());
        return holder.getPageId();
    }

    // overrides framework behavior, called when hardware back button pressed
    @Override
    public void onBackPressed() {
        // Stops a running aggregator on the shown page before the activity handles back.
        UsagePageView current = (UsagePageView) pagerAdapter.getPageViewHolder(pager.getCurrentItem());
        if (current != null && current.aggregator != null && current.aggregator.running) {
            current.aggregator.reset();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, including the lock editor's request codes 1 and 2, drops cached
        // data for activeId and reloads every loaded page; other result codes change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10101:
                    data.getParcelableExtra("ContactDetail.EXTRA_UPDATED_CONTACT");
                    break;
                default:
                    // any other request just refreshes the activity report
                    break;
            }
            dataStore.removeAssetData(activeId);
            reloadPages();
        }

    }

    // contact sync callback implementation
    ContactSyncDelegate.ContactSyncListener contactSyncListener =
            new ContactSyncDelegate.ContactSyncListener() {
                @Override
                public void onSyncFinished(int updateCount) {
                    // A sync with no updates leaves data alone; otherwise cached data is dropped
                    // for every child profile, not only activeId, before reloading. The listener
                    // is detached from the delegate in both cases.
                    if (updateCount != 0) {
                        for (ChildProfile child : ChildStateController.getChildProfiles().values()) {
                            dataStore.removeAssetData(child.getAssetId());
                        }
                        reloadPages();
                    }
                    contactSyncDelegate.listener = null;
                }
            };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ContactSyncDelegate delegate = contactSyncDelegate;
        if (requestCode == 102) {
            // track the outcome of each requested permission
            for (int i = 0; i < permissions.length; i++) {
                // A new tracker is fetched for each permission; only READ_CONTACTS sets a
                // permission name.
                delegate.permissionsTracker = AmplitudeTrackerFactory.getInstance().getOSPermissionsTracker();
                switch (permissions[i]) {
                    case "android.permission.READ_CONTACTS":
                        delegate.permissionsTracker.permission = "readContacts";
                        break;
                    default:
                        break;
                }
                // A grant result of 0 is PackageManager.PERMISSION_GRANTED, recorded as the string
                // true.
                delegate.permissionsTracker.permissionStatus = grantResults[i] == 0 ? "true" : "false";
                delegate.permissionsTracker.track();
            }
            Analytics analytics = delegate.getAnalytics();
            // Only the first grant result decides: if granted, the accept event is logged when
            // analytics exist and contacts are synced; empty results count as a denial.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                if (analytics != null) {
                    analytics.trackEvent("Activity Log", "Button Press", "Contact Names System Accept");
                }
                delegate.syncContacts(true);
            } else if (analytics != null) {
                analytics.trackEvent("Activity Log", "Button Press", "Contact Names System Deny");
            }
        }
    }
}
