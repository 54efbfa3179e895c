/*
 * Declares the two sides of the web and app summary card and the activity-scoped injector that
 * builds its presenter. Each load ends in one of the view's show calls. Every state call also
 * receives a category count, which the shown presenter always fills with its category limit.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp

import com.fenlazo.cni.webapp_platform.dashboard.ActivityCategoryViewModel
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The dashboard's web & app summary card: a member's categories of the day as a pie chart.
 */
interface DnsSummaryWidgetContract {

    interface View : ConductorContract.View {
        fun showWebAppDialog()
        fun showWebAppInfoDialog()
        fun showWebAppDialogNotCancelable()
        fun showWebAppDialogWithCount()
        fun showLoading(numberOfCategories: Int)
        fun showNoNetwork(numberOfCategories: Int, displayName: String)
        fun showNotPaired(dCount: Int)
        fun showNoConsent(dCount: Int)
        fun showActivityList(activityList: List<ActivityCategoryViewModel>, dCount: Int, isTamper: Boolean)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onInfoIconClicked()
        fun onMoreButtonClicked()
        /**
         * Stores the member and starts a load at once. onRefresh later reloads the same member.
         */
        fun setNewUserId(userId: String)
        fun onRefresh()
    }

    @ActivityScope
    interface Injector {
        fun createPresenter(): Presenter
    }
}
