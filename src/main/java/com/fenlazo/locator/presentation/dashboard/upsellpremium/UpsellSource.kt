package com.fenlazo.locator.presentation.dashboard.upsellpremium

/**
 * Where the premium upsell (location marketing) was opened from; stored by ordinal in the view's
 * arguments.
 */
enum class UpsellSource {
    UPSELL_WIDGET,
    LOCATION_ALERT
}
