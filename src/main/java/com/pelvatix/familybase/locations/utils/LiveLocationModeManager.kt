package com.pelvatix.familybase.locations.utils

import android.content.Context

/**
 * Which detected activities stream a member's location live: the moving ones, by the names that
 * TransitionsReceiver gives them.
 */
object LiveLocationModeManager {
    private val movingModes = setOf("on bicycle", "on foot", "running", "in vehicle", "walking")

    fun getInstance(context: Context): LiveLocationModeManager = this

    fun isLiveLocationMode(modeId: String): Boolean = modeId.lowercase() in movingModes

    /** Live location starts over: nothing streams until a member moves again. */
    fun reset() {
        LocationState.liveLocationStatus = false
    }
}
