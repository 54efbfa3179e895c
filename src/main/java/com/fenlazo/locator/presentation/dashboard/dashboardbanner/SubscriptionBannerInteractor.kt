package com.fenlazo.locator.presentation.dashboard.dashboardbanner

import io.reactivex.Single

/**
 * A carrier's banner about the family's plan, shown on the dashboard when nothing more urgent is.
 */
interface SubscriptionBannerInteractor {
    /** Whether the banner is to be shown now. */
    fun shouldShow(): Single<Boolean>

    /** The banner; only asked for after [shouldShow] gave true. */
    fun getViewModel(): Single<BannerSubscriptionViewModel>

    /** The presenter showing the banner, for the banner's buttons. */
    fun setPresenter(presenter: DashboardBannerPresenter)
}
