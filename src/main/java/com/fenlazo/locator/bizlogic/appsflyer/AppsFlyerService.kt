package com.fenlazo.locator.bizlogic.appsflyer

/**
 * Attribution events sent to AppsFlyer.
 */
interface AppsFlyerService {

    fun initialize()

    fun trackEvent(event: AppsFlyerEvent)

    /** The first-terms service's name for trackEvent. */
    fun sendEvent(event: AppsFlyerEvent) = trackEvent(event)
}
