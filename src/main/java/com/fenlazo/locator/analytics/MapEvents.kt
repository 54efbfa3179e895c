package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * Events of the map screens; the map screens track none through it yet.
 */
class MapEvents @Inject constructor() : BaseAnalytics()
