package com.fenlazo.cni.contentfiltering

import com.bluelinelabs.conductor.Controller
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.DashboardBannerView
import com.fenlazo.ring.common.analytics.BaseAnalytics

/**
 * The banner over the content-filter screens: the member's dashboard banner (tampered device,
 * paused internet, emergency calling...), reported from the content-filter source.
 */
object AppControlsBannerView {
    @JvmStatic
    fun newInstance(userId: String): Controller = DashboardBannerView(userId, BaseAnalytics.SOURCE.CF.name)
}
