package com.fenlazo.locator.presentation.alertlanding;

import com.fenlazo.locator.events.Source;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Location Alert Landing Screen contract
 */
public interface AlertLandingContract {

    /**
     * One injector per activity scope. It both creates the presenter and injects the view.
     */
    @ActivityScope
    interface Injector {
        /**
         * Creates a {@link Presenter}
         */
        AlertLandingPresenter createPresenter();

        /**
         * Called from the view's Bundle constructor, once the injector has been built.
         */
        void inject(AlertLandingView view);
    }

    /**
     * Navigation targets the child whose id and name the view was created with.
     */
    interface View extends ConductorContract.View {

        /**
         * Open Places screen
         */
        void openPlaces();

        /**
         * Open the App Controls for the child that this view is associated with.
         */
        void openAppControls(Source source);

        /**
         * Open the status screen for the child that this view is associated with.
         */
        void openChildStatus(Source source);

        /**
         * Update the subtitles to display the count of the relevant items
         * @param locationAlerts number of location alerts
         * @param scheduleChecks number of schedule checks
         */
        void updateSubtitles(int locationAlerts, int scheduleChecks);

        /**
         * Close
         */
        void close();

        /**
         * Open the Schedule Checks List screen
         */
        void openScheduleChecks();
    }

    interface Presenter extends ConductorContract.Presenter<View> {

        /**
         * Handles Schedule Check row click.
         */
        void onScheduleCheckClicked();

        /**
         * Handles Location Alert row click.
         */
        void onLocationAlertClicked();
    }
}
