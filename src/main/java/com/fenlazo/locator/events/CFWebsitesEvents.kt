package com.fenlazo.locator.events

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * Analytics of the blocked/allowed websites screens. The screens receive it from the graph; the
 * events they send are added as they join the build.
 */
class CFWebsitesEvents @Inject constructor() : BaseAnalytics()
