/*
 * Implements AppsFlyerService with empty methods, so initialize and trackEvent do nothing.
 */
package com.fenlazo.locator.bizlogic.appsflyer

import javax.inject.Inject

/**
 * Implementation of the AppsFlyer service.
 */
class NoOpAppsFlyerServiceImpl @Inject constructor() : AppsFlyerService {

    override fun trackEvent(event: AppsFlyerEvent) {
    }

    override fun initialize() {
    }

}
