package com.fenlazo.locator.presentation.map

import android.content.Context
import android.util.TypedValue
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.map.conductor.MapMode

/**
 * The zoom at which a map shows its members' halos. The small dashboard map keeps a fixed street
 * zoom (`map_dashboard_zoom`); the expanded map returns null, so the camera fits all halos itself.
 */
open class CalculatedMapZoomResolverService {

    open fun getCalculatedZoom(context: Context, mapMode: MapMode): Float? {
        if (mapMode != MapMode.DASHBOARD) {
            return null
        }
        val value = TypedValue()
        context.resources.getValue(R.integer.map_dashboard_zoom, value, true)
        return value.float
    }
}
