package com.fenlazo.locator.presentation.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * The splash's analytics events.
 */
class SplashEvents @Inject constructor() : BaseAnalytics() {

    /** The security provider could not be installed (Google Play services missing or out of date). */
    fun trackProviderInstallerNotAvailable(recoverable: Boolean, errorCode: Int) {
        trackEvent("splash_providerInstallerNotAvailable",
                mapOf("recoverable" to recoverable.toString(), "errorCode" to errorCode.toString()))
    }
}
