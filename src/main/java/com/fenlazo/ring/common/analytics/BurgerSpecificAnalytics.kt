package com.fenlazo.ring.common.analytics

/**
 * The events that only the Avast ("burger") analytics backend gets.
 */
interface BurgerSpecificAnalytics {
    fun trackEulaAccepted()

    /** The rating booster form was sent with the ticked categories and the typed answer. */
    fun trackRatingBooster(categories: List<String?>, otherAnswer: String?)
}
