package com.fenlazo.locator.util

import android.content.Context
import com.fenlazo.ring.common.geo.GeocodeUtil
import com.fenlazo.ring.common.geo.LatLon
import io.reactivex.Single

/**
 * Addresses for the pick-me-up cards, through [geocodeUtil].
 */
class GeocodeAddressUtil(val context: Context, val geocodeUtil: GeocodeUtil) {

    /** The street address and "City, ST" at that point; both null when none is known. */
    fun getAddressLines(latLon: LatLon): Single<Pair<String?, String?>> =
            geocodeUtil.getAddress(latLon)
                    .map { Pair<String?, String?>(it.streetAddress, it.cityAndState.ifEmpty { null }) }
                    .onErrorComplete()
                    .toSingle(Pair(null, null))
}
