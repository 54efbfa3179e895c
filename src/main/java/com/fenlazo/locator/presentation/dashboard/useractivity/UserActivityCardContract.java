package com.fenlazo.locator.presentation.dashboard.useractivity;

import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;

/**
 * Contract for User Activity Card View.
 *
 */
public interface UserActivityCardContract {

    /**
     * Injector for this contract
     */
    @ActivityScope
    interface Injector {

        /**
         * Returns the Presenter interface, which is whatever Module.providePresenter chose.
         */
        Presenter createPresenter();
    }

    /**
     * Module for Injector
     */

    class Module {

        /**
         * Returns the injected presenter unchanged. A subclass can substitute a different
         * Presenter here.
         */
        public Presenter providePresenter(UserActivityCardPresenter userActivityCardPresenter) {
            return userActivityCardPresenter;
        }
    }

    /**
     * Presenter for this view.
     */
    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {

    }

    /**
     * View for this view.
     */
    interface View extends ConductorContract.View {
        /**
         * Visibility of the whole card, decided per user in setNewUserId.
         */
        void setCardVisible(boolean visible);

        /**
         * Visibility of the summary part only, updated on each activity load.
         */
        void setSummaryVisible(boolean visible);
    }

}
