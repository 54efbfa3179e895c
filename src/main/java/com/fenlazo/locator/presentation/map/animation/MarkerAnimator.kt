/*
 * Moves a map item in a straight line from its position and radius at call time to the targets. A
 * ValueAnimator running from 0 to 1 drives the move, and each frame writes straight to the item.
 */
package com.fenlazo.locator.presentation.map.animation

import android.animation.ValueAnimator
import android.content.Context
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.common.geo.map.MapItem

/**
 * Moves a map item to its new position (and halo radius) over a short animation.
 */
class MarkerAnimator(context: Context) {

    private val durationMillis = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

    fun animateTo(item: MapItem, target: LatLon, radiusMeters: Float) {
        // Captured once, so every frame interpolates from the start rather than from the item's
        // current value. Example: latitude 10 to 20 at fraction 0.5 gives 15, and radius 30 to 50
        // gives 40.
        val from = item.position
        val fromRadius = item.radiusMeters
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis
            addUpdateListener {
                val f = it.animatedFraction.toDouble()
                item.position = LatLon(from.lat + (target.lat - from.lat) * f, from.lon + (target.lon - from.lon) * f)
                item.radiusMeters = fromRadius + (radiusMeters - fromRadius) * f
            }
            start()
        }
    }
}
