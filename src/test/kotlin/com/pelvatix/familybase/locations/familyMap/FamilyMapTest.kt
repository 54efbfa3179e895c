/*
 * Drives the family map tab: from a sign-in that starts at the app's launch, through a refresh
 * that moves a member, to the live location screen and back. markers keys each map marker by its
 * profileId metadata, so positions can be compared member by member. idle advances the main
 * looper's clock by a second so that delayed work runs. Order matters: the pushed payload is
 * stored before the tab is left and re-entered, the new location is reported before the refresh
 * tap, and the stop request is looked for only after Back on the live screen.
 */
package com.pelvatix.familybase.locations.familyMap

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.mapview.MapView
import com.pelvatix.familybase.SignInTestSupport
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.fcm.model.Header
import com.pelvatix.familybase.fcm.model.PushPubnubPayload
import com.pelvatix.familybase.locations.LocationServerTest
import com.pelvatix.familybase.locations.liveLocation.LiveLocationActivity
import com.fenlazo.start.Screen
import com.pelvatix.familybase.parent.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Family map: from its first visit after sign-in, each member at its last location, on the map and in the list; a newer one moves it; the live location card opens live location, whose Back returns to the map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class FamilyMapTest : LocationServerTest() {

    /**
     * idleFor also advances the looper clock by one second and runs the delayed messages due in
     * that window. A plain idle runs only the messages due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun map(activity: DashboardActivity) = activity.findViewById<ViewGroup>(R.id.mapContainer).getChildAt(0) as MapView

    /**
     * True once the location stub has received a location-request whose first event has status
     * "stop". A matching request with no events would throw here.
     */
    private fun stopSent() = locations.received().any {
        it["path"].asString == "location-request" && it.getAsJsonArray("events")[0].asJsonObject["eventStatus"].asString == "stop"
    }

    /**
     * Every marker must carry metadata with a profileId, or the !! throws. If two markers shared
     * an id, associate would keep only the last one.
     */
    private fun markers(map: MapView) = map.mapScene.markers.associate { it.metadata!!.getInteger("profileId") to it.coordinates }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsMembersWhereTheyWereLastAndMovesThemOnRefresh() {
        val prefs = ApplicationProvider.getApplicationContext<VerizonSmartApplication>().sharedPreferenceHelper
        server.addProfile(mapOf("profileId" to 10, "profileName" to "Pat", "profileRole" to "PARENT", "requestedProfile" to true))
        server.addProfile(mapOf("profileId" to 7, "profileName" to "Sam", "profileRole" to "CHILD"))
        // The intent returned by the app-start sign-in is used to launch the dashboard below.
        val signedIn = SignInTestSupport.signInFromAppStart()
        val now = System.currentTimeMillis()
        locations.reportLocation(10, 100, 40.0, -75.0, now - 60_000)
        // Sam's location arrives as a live report and Pat's as an ordinary one. Both must show as
        // markers.
        locations.reportLiveLocation(7, 70, 40.01, -75.02, now - 30_000)

        val activity = Robolectric.buildActivity(DashboardActivity::class.java, signedIn).setup().get()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        tabs.selectedItemId = R.id.familyMemberMapFragment
        idle()
        // The first visit after sign-in: the members show once the family feed has arrived.
        waitFor { markers(map(activity)).size == 2 }
        assertEquals(mapOf(10 to GeoCoordinates(40.0, -75.0), 7 to GeoCoordinates(40.01, -75.02)), markers(map(activity)))
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvMembers).adapter!!.itemCount)

        // A pushed location is pending: back on the map, it refreshes in full and runs the live location countdown.
        prefs.putPushPubnubPayloadString(Gson().toJson(PushPubnubPayload(header = Header(nid = 1000))))
        // Switching to the account tab and back makes the map screen visit again.
        tabs.selectedItemId = R.id.accountFragment
        tabs.selectedItemId = R.id.familyMemberMapFragment
        idle()
        // Looked up again after the tab is re-entered, then kept for the rest of the test.
        val map = map(activity)
        waitFor { markers(map).size == 2 }
        // Moves Sam from (40.01, -75.02) to (40.05, -75.05). It is reported before the refresh tap
        // so that the refresh can pick it up.
        locations.reportLiveLocation(7, 70, 40.05, -75.05, now)
        activity.findViewById<View>(R.id.ivRefresh).performClick()
        // Waits for any change from Sam's old position, then checks the exact new one.
        waitFor { markers(map)[7] != GeoCoordinates(40.01, -75.02) }
        assertEquals(GeoCoordinates(40.05, -75.05), markers(map)[7])

        val card = activity.findViewById<View>(R.id.clickArea)
        // The card's visibility is set on its parent, so the wait reads the parent.
        waitFor { (card.parent as View).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, (card.parent as View).visibility)
        card.performClick()
        // Live location has its own screen; its Back sends the stop and ends it, back to the family map.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(LiveLocationActivity::class.java.name, opened.component!!.className)
        // Robolectric records started activities without running them, so the live screen is built
        // from the captured intent.
        val live = Robolectric.buildActivity(LiveLocationActivity::class.java, opened).setup().get()
        idle()
        Screen.show(live, "t42-live-location")
        live.onBackPressedDispatcher.onBackPressed()
        assertTrue(live.isFinishing)
        waitFor { stopSent() }
        assertTrue(stopSent())
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment).navController
        // After the live screen finishes, the dashboard is still on the family map destination.
        assertEquals(R.id.familyMemberMapFragment, nav.currentDestination!!.id)
        assertTrue(Screen.show(activity, "t42-map-after-live-location").contains("Locations"))
    }
}
