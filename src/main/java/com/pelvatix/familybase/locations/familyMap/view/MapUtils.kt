package com.pelvatix.familybase.locations.familyMap.view

import android.content.Context
import android.view.ViewGroup
import com.here.sdk.mapview.MapView
import com.here.sdk.search.SearchEngine
import androidx.viewbinding.ViewBinding
import com.pelvatix.familybase.parent.R

/** The map view that a screen's map layout holds, and the search engine of the place screens. */
object MapUtils {

    /** Address and place search; null where the engine could not be made. */
    var searchEngine: SearchEngine? = SearchEngine()

    /** Whether the map screens refresh their map on their own; the family map turns it off while it shows. */
    var refreshEnabled: Boolean = false

    /** Makes a map view and puts it in the map layout's container, under the map's buttons. */
    fun createMapView(context: Context, mapLayout: ViewBinding?): MapView {
        val mapView = MapView(context)
        mapLayout?.root?.findViewById<ViewGroup>(R.id.mapContainer)?.addView(
            mapView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return mapView
    }
}
