package com.fenlazo.locator.events

import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource
import com.fenlazo.ring.commons.entities.User

/**
 * Posted on the event bus: open the location upsell for that member, from [upsellSource].
 */
data class RequestLocationMarketingViewEvent(val upsellSource: UpsellSource, val user: User)
