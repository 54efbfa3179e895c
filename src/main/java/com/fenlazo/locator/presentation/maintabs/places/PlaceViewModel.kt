package com.fenlazo.locator.presentation.maintabs.places

import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting

/** A place on the places tab with its arrive/depart alert setting. */
data class PlaceViewModel(val place: Place, val setting: PlaceNotificationSetting)
