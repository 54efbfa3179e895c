package com.fenlazo.locator.presentation.maintabs.places.addplace

import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting

/**
 * What the add/edit place form held when save was asked for, kept until the checks before the
 * save have run.
 */
class SavedPlaceInfo(val location: LatLon,
                     val radiusMeters: Int,
                     val name: String?,
                     val address: String?,
                     val placeSettings: PlaceNotificationSetting)
