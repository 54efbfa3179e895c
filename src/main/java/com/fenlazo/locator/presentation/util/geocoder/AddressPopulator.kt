package com.fenlazo.locator.presentation.util.geocoder

import com.fenlazo.ring.common.geo.GeocodeUtil
import javax.inject.Inject

/**
 * Fills in the addresses of members' locations through the geocoder; no caller calls a member yet.
 */
class AddressPopulator @Inject constructor(val geocodeUtil: GeocodeUtil)
