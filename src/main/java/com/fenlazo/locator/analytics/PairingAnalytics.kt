package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * Events of the pairing screens (pairing link, direct pair, companion app); the presenters that
 * take it track none through it yet.
 */
class PairingAnalytics @Inject constructor() : BaseAnalytics()
