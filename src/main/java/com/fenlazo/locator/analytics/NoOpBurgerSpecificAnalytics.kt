/*
 * Satisfies BurgerSpecificAnalytics with methods that do nothing.
 */
package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics
import javax.inject.Inject

/**
 * This app sends no Burger analytics events.
 */
class NoOpBurgerSpecificAnalytics @Inject constructor() : BurgerSpecificAnalytics {
    override fun trackEulaAccepted() {}

    /**
     * Both arguments are ignored, so null entries or a null answer are accepted.
     */
    override fun trackRatingBooster(categories: List<String?>, otherAnswer: String?) {}
}
