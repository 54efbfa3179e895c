package com.pelvatix.familybase.locations.geoFencingAlert

import androidx.test.core.app.ApplicationProvider
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.locations.LocationServerTest
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.LocationDetails
import com.pelvatix.familybase.locations.familyMap.model.Position
import com.pelvatix.familybase.locations.familyMap.model.Precision
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import com.pelvatix.familybase.locations.repository.DashboardEventRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Place alerts: a saved place with its geofence is stored and comes back with the family's events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class PlaceAlertSetupTest : LocationServerTest() {

    @Test
    fun savedPlaceComesBackWithTheLocationEvents() {
        val retrofit = ApplicationProvider.getApplicationContext<VerizonSmartApplication>().retrofit
        val repository = DashboardEventRepository(DashboardClientFactory())
        val place = Event(
            eventType = "savedLocation", eventId = "home-1", geofenceType = "onEnter", geofenceEnabled = true,
            recipientList = listOf(7),
            locationDetails = LocationDetails(
                name = "Home", locationCategory = "HOME", position = Position(40.0, -75.0),
                precision = Precision(value = 150.0)
            )
        )

        runBlocking { repository.postGeofenceSettings(retrofit, "token-1", DashboardEvent(events = mutableListOf(place))) }
        assertTrue(await(repository.postGeofenceSettingsResult) is Resource.Success)
        runBlocking { repository.fetchData(retrofit, "token-1", 20, "") }

        val saved = await(repository.fetchDataResult)!!.data!!.events!!.single()
        assertEquals("Home", saved.locationDetails!!.name)
        assertEquals(150.0, saved.locationDetails!!.precision!!.value, 0.0)
        assertEquals(listOf(7), saved.recipientList)
        assertEquals(true, saved.geofenceEnabled)
    }
}
