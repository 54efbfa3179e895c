package com.fenlazo.onboardingwizard.presentation.timerestriction.customize

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

/**
 * Contract between the screen that edits time restrictions and its presenter.
 */
interface OnboardingEditTimeRestrictionContract {

    interface View : ConductorContract.View {

        /**
         * Shows the given time restrictions
         */
        fun showTimeRestrictions(model: List<EditTimeRestrictionViewModel>)

        /**
         * Shows the empty state
         */
        fun showEmptyState()

        /**
         * Shows an error for saving the restrictions
         */
        fun showSaveError()

        /**
         * Executes the given navigation action
         */
        fun executeAction(action: Action<*>)
    }

    /**
     * saveRestrictions takes the whole edited list, not single changes.
     */
    interface Presenter : ConductorContract.Presenter<View> {

        /**
         * Saves the given restrictions
         */
        fun saveRestrictions(newRestrictions: List<EditTimeRestrictionViewModel>)

        /**
         * Called when the user cancels
         */
        fun onCancel()

        /**
         * Called when the user saves
         */
        fun onSave()
    }

    /**
     * Activity-scoped component that builds the presenter and injects
     * OnboardingEditTimeRestrictionView; it returns the concrete presenter type.
     */
    @ActivityScope
    interface Injector {

        /**
         * @return the presenter
         */
        fun createPresenter(): OnboardingEditTimeRestrictionPresenter

        /**
         * Injects into the given target.
         *
         * @param target view for injection
         */
        fun inject(target: OnboardingEditTimeRestrictionView)
    }

}
