package com.pelvatix.familybase.locations.liveLocation

import androidx.test.core.app.ApplicationProvider
import com.here.sdk.core.GeoCoordinates
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.locations.LocationServerTest
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.liveLocation.viewModel.LiveLocationViewModel
import com.pelvatix.familybase.locations.locationservice.LocationInfo
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import com.pelvatix.familybase.locations.repository.DashboardEventRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live location: the request that starts a child's live location for 60 seconds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class LiveLocationRequestTest : LocationServerTest() {

    @Test
    fun startRequestReachesTheServer() {
        val app = ApplicationProvider.getApplicationContext<VerizonSmartApplication>()
        val repository = DashboardEventRepository(DashboardClientFactory())
        val child = MemberInfo(profileId = 7, location = LocationInfo(GeoCoordinates(40.0, -75.0), 10f, 1_000L))

        LiveLocationViewModel(repository).requestNewLiveLocation(app.retrofit, "token-1", 60, child)

        assertTrue(await(repository.requestLocationUpdateResult) is Resource.Success)
        val sent = locations.received()[0]
        assertEquals("location-request", sent["path"].asString)
        val event = sent.getAsJsonArray("events")[0].asJsonObject
        assertEquals("liveSharingRequest", event["messageType"].asString)
        assertEquals(7, event["profileId"].asInt)
        assertEquals(60, event["timeRemaining"].asInt)
    }

    @Test
    fun extensionGoesOnlyToMembersWithLocationPush() {
        val app = ApplicationProvider.getApplicationContext<VerizonSmartApplication>()
        val repository = DashboardEventRepository(DashboardClientFactory())
        val here = LocationInfo(GeoCoordinates(40.0, -75.0), 10f, 1_000L)
        val members = listOf(
            MemberInfo(profileId = 7, useLocationPush = true, location = here),
            MemberInfo(profileId = 8, useLocationPush = false, location = here),
            MemberInfo(profileId = 9, useLocationPush = null, location = here)
        )

        LiveLocationViewModel(repository).locationExtensionRequest(app.retrofit, "token-1", 60, members)

        assertTrue(await(repository.requestLocationUpdateResult) is Resource.Success)
        assertEquals(listOf(7), locations.received().map { it.getAsJsonArray("events")[0].asJsonObject["profileId"].asInt })
    }
}
