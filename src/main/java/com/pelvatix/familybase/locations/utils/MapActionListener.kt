package com.pelvatix.familybase.locations.utils

/** The map types a map screen offers. */
interface MapActionListener {
    fun onCombinationViewSelected()
    fun onMapViewSelected()
    fun onSatelliteViewSelected()
}
