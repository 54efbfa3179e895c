package com.pelvatix.familybase.locations.familyMap.view

import com.here.sdk.mapview.MapView

/** Marks the family map's map view ready. */
internal class MapReadyListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : MapView.OnReadyListener {
    override fun onMapViewReady() {
        fragment.isMapReady = true
    }
}
