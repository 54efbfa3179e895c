package com.pelvatix.familybase.locations.familyMap.view

/**
 * Map switches of the location screens.
 */
object MapConfig {
    /** When set, the map cards do not move the camera. */
    var mapsDisabled: Boolean = false
}
