package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * Pairing events of the parent's dashboard; the dashboard presenter takes it but tracks none
 * through it yet.
 */
class ParentPairingEvents @Inject constructor() : BaseAnalytics()
