package com.fenlazo.locator.presentation.dashboard.smartalerts

/**
 * What the parent did with a suggested (smart) place: added it as a place, or dismissed it.
 */
enum class PlaceSuggestionStatus {
    ACCEPTED,
    REJECTED
}
