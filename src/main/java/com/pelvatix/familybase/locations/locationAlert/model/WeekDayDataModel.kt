/*
 * Weekday entry pairing a name and display text with a mutable selected flag.
 */
package com.pelvatix.familybase.locations.locationAlert.model

data class WeekDayDataModel(
    var weekDayName: String,
    var weekDayDisplpayName: String,
    var isDaySelected: Boolean
)
