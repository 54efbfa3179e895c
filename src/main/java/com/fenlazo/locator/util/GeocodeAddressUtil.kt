package com.fenlazo.locator.util

import android.content.Context
import com.fenlazo.ring.common.geo.GeocodeUtil

/**
 * Addresses for the pick-me-up cards, through [geocodeUtil]. The cards receive it from the graph;
 * the calls they make on it are added as they join the build.
 */
class GeocodeAddressUtil(val context: Context, val geocodeUtil: GeocodeUtil)
