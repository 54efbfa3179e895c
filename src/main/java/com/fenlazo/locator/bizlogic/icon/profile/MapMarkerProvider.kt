package com.fenlazo.locator.bizlogic.icon.profile

import android.content.Context
import javax.inject.Inject

/**
 * Supplies the family members' map markers to the map and the icon generator; they ask it nothing
 * yet, so it only holds the context.
 */
class MapMarkerProvider @Inject constructor(val context: Context)
