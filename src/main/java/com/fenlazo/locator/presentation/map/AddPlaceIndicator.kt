package com.fenlazo.locator.presentation.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.common.geo.map.CameraController
import com.fenlazo.ring.common.geo.map.CameraState
import com.fenlazo.ring.commons.entities.Place

/**
 * Drawn over the map while a place is added or edited: a marker at the map's center and the
 * place's circle around it, its radius in meters turned into pixels at the camera's zoom.
 * The screen marks a stored radius as fixed until the zoom level changes.
 */
class AddPlaceIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs) {

    var cameraController: CameraController? = null
    var markerPosition: LatLon? = null
        private set
    var initialMarkerPosition: LatLon? = null
    var fixedRadius = false
    var radiusMeters = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var zoom = 0f

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(64, 0, 120, 215) }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0, 120, 215)
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /** Marks the place; a new place (radius 0) keeps the radius the screen set. */
    fun setPlace(place: Place) {
        markerPosition = place.latLon
        place.radiusMeters.takeIf { it > 0 }?.let { radiusMeters = it.toFloat() }
    }

    fun onCameraStateChanged(cameraState: CameraState) {
        markerPosition = cameraState.position
        zoom = cameraState.zoom
        invalidate()
    }

    /** Web-mercator ground resolution at the marker's latitude; 0 before the first camera state. */
    private fun metersPerPixel(): Double {
        val position = markerPosition ?: return 0.0
        if (zoom <= 0f) return 0.0
        return 156543.03392 * Math.cos(Math.toRadians(position.lat)) / Math.pow(2.0, zoom.toDouble()) /
                resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val metersPerPixel = metersPerPixel()
        if (metersPerPixel > 0 && radiusMeters > 0) {
            val radius = (radiusMeters / metersPerPixel).toFloat()
            canvas.drawCircle(cx, cy, radius, fill)
            canvas.drawCircle(cx, cy, radius, stroke)
        }
        canvas.drawCircle(cx, cy, 6 * resources.displayMetrics.density, stroke)
    }
}
