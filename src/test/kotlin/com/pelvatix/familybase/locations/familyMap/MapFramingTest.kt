/*
 * Checks the map card's camera logic on a bare map view. Framing a list that includes an
 * unavailable member centres the selected member. After a pan gesture the card stops following: a
 * second framing call leaves the camera where it was, and active turns false.
 */
package com.pelvatix.familybase.locations.familyMap

import androidx.test.core.app.ApplicationProvider
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.mapview.MapView
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.view.MapLayoutCard
import com.pelvatix.familybase.locations.locationservice.LocationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Family map: the camera frames every available member and centres the selected one. */
@RunWith(RobolectricTestRunner::class)
class MapFramingTest {

    /**
     * Builds a member at the given point. The status defaults to available, and the other location
     * fields are fixed.
     */
    private fun member(id: Int, lat: Double, lon: Double, status: String = "available") =
        MemberInfo(profileId = id, eventStatus = status, location = LocationInfo(GeoCoordinates(lat, lon), 5f, 0L))

    @Test
    fun framesAvailableMembersAndCentresTheSelectedOne() {
        val mapView = MapView(ApplicationProvider.getApplicationContext())
        val card = MapLayoutCard(mapView.context, mapView, "test")
        val selected = member(1, 40.00, -75.00)
        val members = arrayListOf(selected, member(2, 40.10, -75.20), member(3, 10.0, 10.0, "unavailable"))

        card.frameMembers(members, selected)

        val camera = mapView.camera
        assertEquals(GeoCoordinates(40.00, -75.00), camera.state.targetCoordinates)
        card.setGestureListeners()
        // Calls the pan listener that setGestureListeners installed directly, with null arguments,
        // in place of a user's pan.
        mapView.gestures.panListener!!.onPan(null, null, null, 0.0)
        card.frameMembers(arrayListOf(member(2, 40.10, -75.20)), member(2, 40.10, -75.20))
        assertEquals(GeoCoordinates(40.00, -75.00), camera.state.targetCoordinates)
        assertTrue(!card.active)
    }
}
