package com.fenlazo.locator.bizlogic.dagger

import com.fenlazo.ring.common.geo.GeospatialMeasurer
import com.fenlazo.ring.common.geo.map.GeoProviderService

/**
 * Module which provides the distance measurer of the app's geo provider.
 */
class GeospatialModule {

    fun bindGeospatialMeasurer(geoProviderService: GeoProviderService): GeospatialMeasurer =
            geoProviderService.getGeospatialMeasurer()
}
