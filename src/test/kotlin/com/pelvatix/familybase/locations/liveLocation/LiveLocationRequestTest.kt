/*
 * Drives the live location screen under Robolectric against the location server that
 * LocationServerTest provides, and checks the location-request events the app sends and where
 * Sam's map marker ends up. Each screen test seeds one family member through LocationState and
 * opens LiveLocationActivity. It then moves the main looper's clock with idleFor so that timed
 * work fires. liveRequest and the marker loops keep idling the looper and sleeping for replies
 * that arrive only after some real time. The last test calls the view model directly, with no
 * screen.
 */
package com.pelvatix.familybase.locations.liveLocation

import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.here.sdk.mapview.MapMarker
import com.here.sdk.mapview.MapView
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.parent.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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

/** Live location: the screen asks for the members' live location for 60 seconds, and their location events move them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class LiveLocationRequestTest : LocationServerTest() {

    /**
     * Runs the main looper's tasks that are already due, without moving its clock; only idleFor
     * advances time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Gives the first received request whose path is location-request and whose first event has
     * this eventStatus, or null. Only events[0] is read, and a request that lacks path or events
     * throws here instead of being skipped.
     */
    private fun sent(status: String) = locations.received().firstOrNull {
        it["path"].asString == "location-request" && it.getAsJsonArray("events")[0].asJsonObject["eventStatus"].asString == status
    }

    /**
     * Tries up to 500 times, idling the looper and sleeping 10 ms between tries, so it waits about
     * five seconds of real time before giving null. Callers use !!, so a missing request fails the
     * test at that point.
     */
    private fun liveRequest(status: String): JsonObject? {
        for (i in 0 until 500) { sent(status)?.let { return it }; idle(); Thread.sleep(10) }
        return null
    }

    /** Opens the live location screen for Sam (profile 7), last seen at 40.0, -75.0; returns Sam's marker. */
    private fun openLiveLocation(now: Long, push: Boolean = true): MapMarker {
        // Stores an id token before the activity starts; it is the same token-1 that the extension
        // test passes by hand.
        ApplicationProvider.getApplicationContext<VerizonSmartApplication>().sharedPreferenceHelper.putString("id_token", "token-1")
        // Sam is the only member seeded, and the test relies on this to take markers[0] as his
        // marker.
        LocationState.familyMembers = mutableListOf(MemberInfo(profileId = 7, nickName = "Sam", liveLocation = true,
            useLocationPush = push, eventTime = now, location = LocationInfo(GeoCoordinates(40.0, -75.0), 10f, now)))
        // The test opens the screen as the family map's live location card does (FamilyMapTest taps the card).
        val activity = Robolectric.buildActivity(LiveLocationActivity::class.java).setup().get()
        // Runs the tasks that setup posted before the map view and marker are read.
        idle()
        // Expects the MapView to be the first child of mapContainer.
        return (activity.findViewById<ViewGroup>(R.id.mapContainer).getChildAt(0) as MapView).mapScene.markers[0]
    }

    @Test
    fun liveLocationStartsMovesTheMemberThenStopsAfterSixtySeconds() {
        val now = System.currentTimeMillis()
        val marker = openLiveLocation(now)

        // The start request's first event must name Sam, use messageType liveSharingRequest and
        // give 60 seconds remaining.
        val start = liveRequest("start")!!.getAsJsonArray("events")[0].asJsonObject
        assertEquals(7, start["profileId"].asInt)
        assertEquals("liveSharingRequest", start["messageType"].asString)
        assertEquals(60, start["timeRemaining"].asInt)

        // Sam's new fix is 5 s after the seeded one. The following 10 s of looper time stay inside
        // the 60 s window, so no stop request may exist yet.
        locations.reportLocation(7, 70, 40.01, -75.02, now + 5_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Waits up to about five seconds for the marker to leave the seeded latitude 40.0.
        for (i in 0 until 500) { if (marker.coordinates.latitude != 40.0) break; idle(); Thread.sleep(10) }
        assertEquals(GeoCoordinates(40.01, -75.02), marker.coordinates)
        assertEquals(null, sent("stop"))

        // Adding 55 s puts the looper clock 65 s past opening, beyond the 60 s of timeRemaining,
        // so a stop request for Sam is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55))
        assertEquals(7, liveRequest("stop")!!.getAsJsonArray("events")[0].asJsonObject["profileId"].asInt)
    }

    @Test
    fun memberWithoutLocationPushMovesOnTheMinutePoll() {
        val now = System.currentTimeMillis()
        val marker = openLiveLocation(now, push = false)

        locations.reportLocation(7, 70, 40.01, -75.02, now + 5_000)
        // With useLocationPush false, no live request moves Sam. The 61 s of looper time take the
        // clock past one minute so that the poll can pick up the reported fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        for (i in 0 until 500) { if (marker.coordinates.latitude != 40.0) break; idle(); Thread.sleep(10) }
        assertEquals(GeoCoordinates(40.01, -75.02), marker.coordinates)
    }

    @Test
    fun imprecisePositionAsksTheMemberAgainInsteadOfMoving() {
        val now = System.currentTimeMillis()
        val marker = openLiveLocation(now)

        // The last argument, 900.0, is what the test name calls an imprecise position. The app
        // should answer with a continue request and leave the marker at 40.0, -75.0.
        locations.reportLocation(7, 70, 40.3, -75.3, now + 5_000, 900.0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(7, liveRequest("continue")!!.getAsJsonArray("events")[0].asJsonObject["profileId"].asInt)
        assertEquals(GeoCoordinates(40.0, -75.0), marker.coordinates)
    }

    @Test
    fun extensionGoesOnlyToMembersWithLocationPush() {
        val app = ApplicationProvider.getApplicationContext<VerizonSmartApplication>()
        val repository = DashboardEventRepository(DashboardClientFactory())
        val here = LocationInfo(GeoCoordinates(40.0, -75.0), 10f, 1_000L)
        // Members 7, 8 and 9 have useLocationPush true, false and null; only 7 may be asked, so
        // null counts the same as false.
        val members = listOf(
            MemberInfo(profileId = 7, useLocationPush = true, location = here),
            MemberInfo(profileId = 8, useLocationPush = false, location = here),
            MemberInfo(profileId = 9, useLocationPush = null, location = here)
        )

        LiveLocationViewModel(repository).locationExtensionRequest(app.retrofit, "token-1", 60, members)

        // Waits for the repository's result so that the request has completed before the received
        // requests are read.
        assertTrue(await(repository.requestLocationUpdateResult) is Resource.Success)
        // Only each request's first event is read; the list [7] means exactly one request arrived,
        // and it was for profile 7.
        assertEquals(listOf(7), locations.received().map { it.getAsJsonArray("events")[0].asJsonObject["profileId"].asInt })
    }
}
