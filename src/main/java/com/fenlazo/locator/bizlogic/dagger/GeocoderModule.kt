package com.fenlazo.locator.bizlogic.dagger

import android.content.Context
import com.fenlazo.locator.util.GeocodeAddressUtil
import com.fenlazo.ring.common.geo.GeocodeUtil
import com.fenlazo.ring.common.geo.map.GeoProviderService

/**
 * Module which provides the geocoders: GeocodeUtil over the app's geo provider, and the address
 * formatting on top of it.
 */
class GeocoderModule {

    fun geocodeUtil(geoProviderService: GeoProviderService, context: Context): GeocodeUtil =
            GeocodeUtil(geoProviderService, context)

    fun geocodeAddressUtil(context: Context, geocodeUtil: GeocodeUtil): GeocodeAddressUtil =
            GeocodeAddressUtil(context, geocodeUtil)
}
