package com.fenlazo.locator.presentation.dashboard.controls;

import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;

/**
 * Contract of the dashboard's "All Controls" section: a header and the four control cards of the
 * selected member.
 */
public interface AllControlsContract {

    interface View extends ConductorContract.View {
        void setContainerVisibilities(boolean usageLimitsVisible, boolean contentFilteringVisible,
                                      boolean locationAlertsVisible, boolean contactsVisible);

        void setSectionTitle(String userName);

        void setViewVisible(boolean visible);
    }

    /**
     * The selected member reaches the presenter through SwappableUserId.
     */
    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {
    }

    @ActivityScope
    interface Injector {
        Presenter createPresenter();
    }
}
