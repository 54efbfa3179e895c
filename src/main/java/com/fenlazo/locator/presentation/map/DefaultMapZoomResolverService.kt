package com.fenlazo.locator.presentation.map

import android.content.Context
import android.util.TypedValue
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.map.conductor.MapMode

/**
 * The zoom of a map's default (no member yet) camera: the carrier's configured `map_default_zoom`,
 * whichever mode the map is in.
 */
open class DefaultMapZoomResolverService {

    open fun getDefaultZoom(context: Context, mapMode: MapMode): Float {
        val value = TypedValue()
        context.resources.getValue(R.integer.map_default_zoom, value, true)
        return value.float
    }
}
