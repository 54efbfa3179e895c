package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import com.pelvatix.familybase.locations.utils.LocationState

/** The map type button: street map, then satellite, then both (by zoom), then the street map again. */
internal class ViewClickListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (LocationState.mapSettings) {
            "MAP_SETTINGS_SATELLITE_VIEW" -> fragment.onCombinationViewSelected()
            "MAP_SETTINGS_COMBINATION_VIEW" -> fragment.onMapViewSelected()
            else -> fragment.onSatelliteViewSelected()
        }
    }
}
