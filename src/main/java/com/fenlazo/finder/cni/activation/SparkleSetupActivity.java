/*
 * Hosts GetMoreFeaturesFragment for a child who is not yet activated. On create and on resume,
 * redirectIfActivated first closes the screen when the child profile is missing, or forwards to
 * the authenticated navigator on the ACTIVITY item once the child is activated. Otherwise onResume
 * registers a child-state listener, which onPause clears, sets the title from the selected menu
 * type and shows or refreshes the fragment. The connector methods pass the fragment's requests to
 * the base activity's progress and error helpers.
 */
package com.fenlazo.finder.cni.activation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.push.ActivatingIntentService;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.AssetIdFragmentConnector;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;

public class SparkleSetupActivity extends ChildMenuActivity implements SparkleSetupConnector, AssetIdFragmentConnector {
    private FragmentManager fragmentManager;
    private String fragmentTag = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sparkle_set_up_sidenav);
        if (!redirectIfActivated()) {
            // The fragment manager is set only when the screen stays open; onResume repeats the
            // redirect check before any use of it.
            fragmentManager = getSupportFragmentManager();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!redirectIfActivated()) {
            // Set again here, since onPause clears it.
            ChildStateController.setListener(childStateListener);
            TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_id);
            titleBar.setChild(ChildStateController.getChildProfile(this, activeId));
            switch (selectedType) {
                case ACTIVATE:
                    titleBar.setTitle(getString(R.string.sparkle_set_up_title));
                    break;
                case ACTIVITY:
                    titleBar.setTitle(getString(R.string.usage_title));
                    break;
                case CONTACTS:
                    titleBar.setTitle(getString(R.string.top_contacts_title));
                    break;
                case PHONE_LOCK:
                    titleBar.setTitle(getString(R.string.phone_locks));
                    break;
                case APPS:
                    titleBar.setTitle(getString(R.string.top_apps_title));
                    break;
                case REINSTALL:
                    titleBar.setTitle(getString(R.string.reinstall_needed));
                    break;
            }
            showFeaturesFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ChildStateController.clearListener();
    }

    /**
     * Adds the fragment the first time and afterwards only refreshes it. When a tag is set but no
     * fragment is found under it, the final else returns without adding one.
     */
    final void showFeaturesFragment() {
        ChildStateController.getChildProfile(this, activeId);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String previousTag = fragmentTag;
        if (fragmentTag != null) {
            GetMoreFeaturesFragment getMoreFeaturesFragment = (GetMoreFeaturesFragment) fragmentManager.findFragmentByTag(fragmentTag);
            if (getMoreFeaturesFragment != null) {
                getMoreFeaturesFragment.refreshState();
                return;
            }
        }
        GetMoreFeaturesFragment getMoreFeaturesFragment = new GetMoreFeaturesFragment();
        fragmentTag = "GET_MORE_FEATURES_FRAGMENT_TAG";
        if (previousTag == null) {
            fragmentTransaction.add(R.id.fragment_placeholder, getMoreFeaturesFragment, fragmentTag);
        } else if (!previousTag.equals(fragmentTag)) {
            fragmentTransaction.replace(R.id.fragment_placeholder, getMoreFeaturesFragment, fragmentTag);
        } else {
            return;
        }
        // Committing with possible state loss lets this run from child-state and fetch callbacks
        // that may arrive after the activity's state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private ChildStateController.OnChildStateChangeListener childStateListener = new ChildStateController.OnChildStateChangeListener() {
        @Override
        public final void onChildStateChanged(final ChildProfile child) {
            // Only changes to the child shown on this screen refresh the fragment.
            if (child.getAssetId() == activeId) {
               showFeaturesFragment();
            }
        }
    };

    /**
     * Returns true when the screen is finishing, either because the profile is gone or because the
     * child is already activated and the navigator was started.
     */
    private boolean redirectIfActivated() {
        boolean redirected = true;
        ChildProfile child = ChildStateController.getChildProfile(this, activeId);
        if (child == null) {
            finish();
        } else if (child.getState() == ChildState.STATE_ACTIVATED) {
            Intent intent = NavigatorWithAuth.createIntent(this, "STARTUP_FRESH");
            intent = IntentFactory.putAssetId(intent, activeId);
            intent = IntentFactory.putMenuItemType(intent, MenuItemType.ITEM_TYPE.ACTIVITY);
            startActivity(intent);
            finish();
        } else {
            redirected = false;
        }
        return redirected;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onFetchAllDone() {
        super.onFetchAllDone();
        showFeaturesFragment();
    }

    @Override
    public final void onChildFetched(final long childId) {
        super.onChildFetched(childId);
    }

    @Override
    public final long getAssetId() {
        return activeId;
    }

    @Override
    public final void getPageIndex() {
    }

    @Override
    public final void stopShakeDetector() {
        analytics.trackEvent("Family Member Cards", "Button Press", "Retry Sparkle Activation Flow");
        ActivatingIntentService.removePendingTimeout(activeId);
        ActivatingIntentService.scheduleNextTimeoutCheck(this);

        ChildProfile child = ChildStateController.getChildProfile(this, activeId);
        ChildStateController.setChildState(child, ChildState.STATE_UNACTIVATED);
        showFeaturesFragment();
    }

    @Override
    public final String getTamperedDescription() {
        ChildProfile child = ChildStateController.getChildProfile(this, activeId);
        String tamperedDescription = null;
        if (child != null) {
            switch (selectedType) {
                case ACTIVATE:
                case ACTIVITY:
                case CONTACTS:
                case PHONE_LOCK:
                case APPS:
                case REINSTALL:
                    tamperedDescription = getString(R.string.tampered_reinstall_description, getString(R.string.sparkle_client_product_name));
                    break;
            }
        }
        return tamperedDescription;
    }

    @Override
    public final void showMessage(final String message) {
        showProgress(message, null);
    }

    @Override
    public final void dismissDialog() {
        dismissProgress();
    }

    @Override
    public final void showError(final Exception e) {
        showExceptionError(e);
    }

    @Override
    public final void showMessageResource(int resId) {
        showError(resId, new Object[0]);
    }

    @Override
    public final void onFeedbackTriggered(FeedbackConditions.Trigger trigger) {
    }
}
