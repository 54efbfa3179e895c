package com.fenlazo.locator.presentation.maintabs.places.addplace

/** Where adding a place started; [eventValue] travels with the add-place screen and its analytics. */
enum class AddPlaceSource(val eventValue: String) {
    PLACES_AND_ALERTS("placesAndAlerts"),
    SMART_PLACE("smartPlace")
}
