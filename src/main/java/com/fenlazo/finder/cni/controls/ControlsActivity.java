/*
 * Hosts a child's controls as four tab pages in a HorizontalPager: a blocked list, limits, locks
 * and an allowed list, where the first and last pages are the same BlockOrAllowFragment class told
 * apart by an IS_BLOCKED argument. Tab views move the pager when clicked, and the page change
 * listener copies the selection back onto the tabs, logs the shown fragment and loads contacts
 * when a block/allow page opens. Fetch callbacks from ChildMenuActivity refresh the locks page.
 * The connector methods give the hosted fragments the active asset id and the current page index,
 * and let them use the activity's progress, error and feedback dialogs.
 */
package com.fenlazo.finder.cni.controls;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.controls.limits.LimitsFragment;
import com.fenlazo.finder.cni.controls.locks.PagerLocksFragment;
import com.fenlazo.finder.cni.controls.states.BlockOrAllowFragment;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.pagecontroller.HorizontalPager;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.AssetIdFragmentConnector;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;
import com.fenlazo.finder.cni.util.DialogFragmentConnector;
import com.fenlazo.finder.cni.util.PagerFragmentConnector;
import com.fenlazo.util.debug.Log;

import java.util.ArrayList;
import java.util.List;

public class ControlsActivity extends ChildMenuActivity implements
        AssetIdFragmentConnector, DialogFragmentConnector, PagerFragmentConnector {

    /**
     * Serves a fixed, prebuilt list of fragments by index, so the pager never creates pages
     * itself; the list order is the page order the tabs rely on.
     */
    public static class ControlsFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the four pages built in onCreate; the list passed in is kept as the adapter's page
         * list.
         */
        List<Fragment> fragments;

        public ControlsFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
            super(manager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment result = null;
            // Out-of-range positions are logged and yield null rather than throwing, so callers
            // that cast or dereference the result must pass a valid index.
            if (position >= 0 && position < fragments.size()) {
                result = fragments.get(position);
            } else {
                Log.e("invalid position " + position);
            }
            return result;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    private FragmentManager fragmentManager;

    ControlsFragmentAdapter adapter;
    HorizontalPager pager;

    /**
     * tabViews and tabTexts are filled in the same order as the fragments, so index i in either
     * list belongs to page i.
     */
    List<View> tabViews;
    List<FontedTextView> tabTexts;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Starts at 0 because the first tab is marked selected by hand in onCreate.
        private int lastPosition = 0;

        @Override
        public void onPageSelected(int newPosition) {
            // Marks only the new page's tab as selected and rewrites every tab's content
            // description, so exactly one tab reads as selected.
            for (int i = 0; i < tabViews.size(); i++) {
                View v = tabViews.get(i);
                if (i == newPosition) {
                    v.setSelected(true);
                    setTabSelected(tabTexts.get(i), true);
                } else {
                    v.setSelected(false);
                    setTabSelected(tabTexts.get(i), false);
                }
            }

            // lastPosition moves only on a real page change; reselecting the same page leaves it
            // as it is.
            if (lastPosition != newPosition) {
                adapter.getItem(lastPosition);
                CNIFragment.doNothing();
                lastPosition = newPosition;
            }
            // All four pages are cast to CNIFragment, so any page added to the list must extend it
            // or this cast throws.
            CNIFragment newFragment = (CNIFragment) adapter.getItem(newPosition);

            CrashlyticsUtil.logFragment(newFragment);

            // A page that is not attached to the activity sends the user to the sign-in flow and
            // closes this screen instead of using the fragment.
            if (!newFragment.isAdded()) {
                Intent doLogin = NavigatorWithAuth.createIntent(ControlsActivity.this, "SIGN_IN");
                startActivity(doLogin);
                finish();
            } else if (newFragment instanceof BlockOrAllowFragment) {
                ((BlockOrAllowFragment) newFragment).loadContacts();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.controls_activity_sidenav);

        // Tabs are registered here in the same order the fragments are added below. tabClickListener
        // and the refresh loops use those hard-coded indexes.
        List<Fragment> fragments = new ArrayList<Fragment>();
        tabViews = new ArrayList<View>();
        tabTexts = new ArrayList<FontedTextView>();

        // The blocked and allowed pages share one fragment class; IS_BLOCKED true here and false
        // for the allowed page picks which list each shows.
        Fragment blocked = new BlockOrAllowFragment();
        Bundle blockedArgs = new Bundle();
        blockedArgs.putBoolean("IS_BLOCKED", true);
        blocked.setArguments(blockedArgs);
        View v = findViewById(R.id.blocked);
        v.setOnClickListener(tabClickListener);
        tabViews.add(v);
        // Page 0 is shown first, and the page change listener is not called for that initial page,
        // so its tab is selected here directly.
        v.setSelected(true);
        FontedTextView blockedText = (FontedTextView) findViewById(R.id.blocked_text);
        setTabSelected(blockedText, true);
        tabTexts.add(blockedText);

        Fragment limits = new LimitsFragment();
        v = findViewById(R.id.limits);
        v.setOnClickListener(tabClickListener);
        tabViews.add(v);
        FontedTextView limitsText = (FontedTextView) findViewById(R.id.limits_text);
        setTabSelected(limitsText, false);
        tabTexts.add(limitsText);

        Fragment locks = new PagerLocksFragment();
        v = findViewById(R.id.locks);
        v.setOnClickListener(tabClickListener);
        tabViews.add(v);
        FontedTextView locksText = (FontedTextView) findViewById(R.id.locks_text);
        setTabSelected(locksText, false);
        tabTexts.add(locksText);

        Fragment allowed = new BlockOrAllowFragment();
        Bundle allowedArgs = new Bundle();
        allowedArgs.putBoolean("IS_BLOCKED", false);
        allowed.setArguments(allowedArgs);
        v = findViewById(R.id.allowed);
        v.setOnClickListener(tabClickListener);
        tabViews.add(v);
        FontedTextView allowedText = (FontedTextView) findViewById(R.id.allowed_text);
        setTabSelected(allowedText, false);
        tabTexts.add(allowedText);

        fragments.add(blocked);
        fragments.add(limits);
        fragments.add(locks);
        fragments.add(allowed);

        fragmentManager = getSupportFragmentManager();

        adapter = new ControlsFragmentAdapter(fragmentManager, fragments);

        pager = (HorizontalPager) findViewById(R.id.pager);
        // Setting the limit to the page count (4) keeps every page alive, so adapter.getItem can
        // be cast and called on any index at any time.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(adapter);

        // Prevent the pager from swiping - the tabs control it
        pager.setSwipeable(false);

        // The listener is added after the adapter is set, so it only reacts to tab clicks that
        // change the page.
        pager.addOnPageChangeListener(pageChangeListener);

        ChildProfile profile = ChildStateController.getChildProfile(this, activeId);
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setChild(profile);
        
    }

    /**
     * Set in onResume and cleared in onPause; getPageIndex reads it to decide whether to report
     * the current page.
     */
    private boolean inForeground = false;

    @Override
    public void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        inForeground = false;
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each tab id maps to the page index it was registered at in onCreate: blocked 0,
            // limits 1, locks 2 and allowed 3.
            switch (v.getId()) {
                case R.id.blocked:
                    pager.setCurrentItem(0);
                    break;
                case R.id.limits:
                    pager.setCurrentItem(1);
                    break;
                case R.id.locks:
                    pager.setCurrentItem(2);
                    break;
                case R.id.allowed:
                    pager.setCurrentItem(3);
                    break;
            }
        }
    };

    @Override
    public final void onFetchAllDone() {
        super.onFetchAllDone();
        // Of the four pages, only index 2 is cast to PagerLocksFragment and told to refresh its
        // locks.
        for (int i = 0; i < adapter.getCount(); i++) {
            switch (i) {
                case 0:
                case 1:
                    adapter.getItem(i);
                    break;
                case 2:
                    ((PagerLocksFragment) adapter.getItem(i)).refreshLocks();
                    break;
                case 3:
                    adapter.getItem(i);
                    break;
            }
        }
    }

    @Override
    public final void onChildFetched(long assetId) {
        super.onChildFetched(assetId);
        // Refreshes only when the fetched child is the one this screen shows; fetches for other
        // assets only reach the superclass.
        if (assetId == activeId) {
            for (int i = 0; i < adapter.getCount(); i++) {
                switch (i) {
                    case 0:
                    case 1:
                        adapter.getItem(i);
                        break;
                    case 2:
                        ((PagerLocksFragment) adapter.getItem(i)).refreshLocks();
                        break;
                    case 3:
                        adapter.getItem(i);
                        break;
                }
            }
        }
    }

    @Override
    public final long getAssetId() {
        // Implementation of AssetIdFragmentConnector
        return activeId;
    }

    /**
     * Shows the message in the inherited progress dialog with no second argument.
     */
    @Override
    public final void showMessage(String message) {
        showProgress(message, null);
    }

    @Override
    public final void dismissDialog() {
        // Implementation of DialogFragmentConnector
        dismissProgress();
    }

    @Override
    public final void showError(Exception ex) {
        showExceptionError(ex);
    }

    @Override
    public final void showMessageResource(int id) {
        // Passes the resource id to the inherited error display with an empty format-argument
        // array.
        showError(id, new Object[0]);
    }

    @Override
    public final void onFeedbackTriggered(FeedbackConditions.Trigger trigger) {
        showFeedbackGauge(trigger);
    }

    // PagerFragmentConnector implementation.
    @Override
    public final Integer getPageIndex() {
        // Returns null while the activity is not resumed
        return inForeground ? pager.getCurrentItem() : null;
    }

    /**
     * Sets the tab's content description to its visible text followed by a selected or
     * not-selected phrase, so screen readers announce the tab state.
     */
    private void setTabSelected(FontedTextView text, boolean selected) {
        if (selected) {
            text.setContentDescription(text.getText() + " "
                    + getString(R.string.tab_selected_description));
        } else {
            text.setContentDescription(text.getText() + " "
                    + getString(R.string.tab_not_selected_description));
        }
    }
}
