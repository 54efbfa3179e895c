package com.fenlazo.ring.commons.entities

/**
 * The sizes a place's circle may have, in metres, and the slider's step.
 */
data class PlacesConfig(
        val minRadiusMeters: Int = 100,
        val maxRadiusMeters: Int = 2000,
        val radiusIntervalMeters: Int = 50
)
