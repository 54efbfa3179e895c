/*
 * Reports the opening of a deep link as one analytics event, copying the user id, navigation,
 * category and link source from the deep link parameters into its properties.
 */
package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.entities.DeepLinkParams
import javax.inject.Inject

class DeepLinkEvents @Inject constructor() : BaseAnalytics() {

    fun trackDeepLinkOpen(params: DeepLinkParams) {
        trackEvent("deeplink_open",
                mapOf("target_userId" to params.userId,
                        "navigation" to params.navigation,
                        "category" to params.category,
                        "link_source" to params.linkSource
                ))
    }

    companion object
}
