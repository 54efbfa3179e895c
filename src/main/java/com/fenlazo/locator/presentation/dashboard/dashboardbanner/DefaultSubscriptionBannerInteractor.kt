/*
 * Supplies a subscription banner interactor that never shows the banner and answers getViewModel
 * with an IllegalStateException error.
 */
package com.fenlazo.locator.presentation.dashboard.dashboardbanner

import io.reactivex.Single
import javax.inject.Inject

/**
 * No-op implementation of [SubscriptionBannerInteractor] that never shows the banner.
 */
class DefaultSubscriptionBannerInteractor @Inject constructor() : SubscriptionBannerInteractor {
    override fun shouldShow() = Single.just(false)

    override fun getViewModel() = Single.error<BannerSubscriptionViewModel>(
            IllegalStateException("Cannot call getViewModel() if shouldShow() returns false!"))

    /**
     * The presenter is ignored.
     */
    override fun setPresenter(presenter: DashboardBannerPresenter) {
        // No-op.
    }
}
