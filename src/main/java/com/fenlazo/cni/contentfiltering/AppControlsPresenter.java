/*
 * Contract between AppControlsActivity, which implements View, and its presenter: the view
 * navigates, toggles progress and opens the dashboard, while the presenter gets the start signal
 * and the refresh-on-foreground flag.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.navigator.Action;

/**
 * Contract for AppControlsActivity
 */
public interface AppControlsPresenter {

    public interface View extends ConductorContract.View {
        void navigate(Action action);

        void setProgressVisible(boolean show);

        void navigateToDashboard(String assetId, String displayName, String policyId);
    }

    public interface Presenter extends ConductorContract.Presenter<View> {
        void setRefreshOnForeground(boolean refreshonForgrnd);

        /** The activity started. */
        void onStart();
    }
}
