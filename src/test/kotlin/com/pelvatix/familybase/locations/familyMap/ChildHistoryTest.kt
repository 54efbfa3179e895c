/*
 * Drives the dashboard against the stub server and the location stub from LocationServerTest. Each
 * test adds family profiles and reported locations, signs in, opens the family map tab and taps a
 * member to reach its profile screen. The first test checks the profile's marker, its history
 * trimmed to the newest three events, the split of events into phone and tablet, and the
 * directions intent. The others check what a child's own profile sends (check-in, pick-me-up) and
 * where a parent's save-location button leads. Each test ends by pausing, stopping and destroying
 * the dashboard; openProfile performs the same steps as the first test's inline code and also
 * grants fine location.
 */
package com.pelvatix.familybase.locations.familyMap

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.mapview.MapView
import com.fenlazo.start.Screen
import com.pelvatix.familybase.SignInTestSupport
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.locations.LocationServerTest
import com.pelvatix.familybase.locations.familyMap.view.ChildProfileFragment
import com.pelvatix.familybase.locations.geoFencingAlert.view.setupPlaceAlert.GeoFencingFragment
import com.pelvatix.familybase.parent.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Child profile: a tap on a member of the family map opens it, with the member on the map and its location history, split by device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class ChildHistoryTest : LocationServerTest() {

    @Test
    fun historyKeepsTheNewestThreeAndGroupsByDevice() {
        // Pat carries requestedProfile here. Alex is a child with two devices: 70, a phone, and
        // 71, a tablet.
        server.addProfile(mapOf("profileId" to 10, "profileName" to "Pat", "profileRole" to "PARENT", "requestedProfile" to true))
        // Alex, not the other map tests' Sam: the app's location state lives as long as the process (the test JVM).
        server.addProfile(mapOf("profileId" to 8, "profileName" to "Alex", "profileRole" to "CHILD",
            "devices" to listOf(mapOf("deviceId" to "70", "deviceType" to "PHONE"), mapOf("deviceId" to "71", "deviceType" to "TABLET"))))
        // The base time is an hour ago, so every report below, from 10 minutes before it to 4
        // minutes after it, lies in the past.
        val day = System.currentTimeMillis() - 3_600_000L
        locations.reportLocation(10, 100, 40.0, -75.0, day)
        // The single tablet report is 10 minutes older than every phone report, so it can't be
        // among the newest three.
        locations.reportLocation(8, 71, 41.0, -75.0, day - 600_000L)
        // Five phone reports one minute apart. For i = 0..4 the latitudes run 40.00 to 40.04 and
        // the times run day to day + 240 000 ms. The last report, 40.04 at day + 240 000, is the
        // newest, and the marker and directions must point to it.
        for (i in 0 until 5) locations.reportLocation(8, 70, 40.0 + i / 100.0, -75.0, day + i * 60_000L)
        SignInTestSupport.signedIn()

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val activity = dashboard.get()
        // Setting the selected item switches to the family map tab, as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.familyMemberMapFragment
        // This is a lambda, not a value, so each waitFor round looks the row up again. It yields
        // null while the list is missing or no laid-out row is named Alex. Only current children
        // are searched, so a row scrolled out of view would not be found.
        val alex = { activity.findViewById<RecyclerView>(R.id.rvMembers)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvMemberName).text == "Alex" }
        } }
        waitFor { alex() != null }
        alex()!!.performClick()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment
        // The click's navigation runs later, so the test waits until the nav host's primary
        // fragment is the profile screen.
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is ChildProfileFragment }
        val profile = navHost.childFragmentManager.primaryNavigationFragment as ChildProfileFragment
        val rows = profile.requireView().findViewById<ViewGroup>(R.id.cvLocationHistory)
        // Waits until the history container's first child itself starts with a ViewGroup, which
        // means the history rows have been built.
        waitFor { (rows.getChildAt(0) as? ViewGroup)?.getChildAt(0) is ViewGroup }

        assertEquals("Alex", profile.requireView().findViewById<TextView>(R.id.textViewMemberName).text.toString())
        val map = profile.requireView().findViewById<ViewGroup>(R.id.mapContainer).getChildAt(0) as MapView
        // The marker is matched by its profileId metadata, 8. Its coordinates are the newest phone
        // report, (40.04, -75.0), not the tablet's (41.0, -75.0).
        assertEquals(GeoCoordinates(40.04, -75.0), map.mapScene.markers.first { it.metadata?.getInteger("profileId") == 8 }.coordinates)
        val history = profile.viewModel.locationHistory.value!!
        // Newest first: day + 240 000, + 180 000 and + 120 000 ms, which are the phone reports for
        // i = 4, 3 and 2.
        assertEquals(listOf(day + 240_000L, day + 180_000L, day + 120_000L), history.trimmedList!!.map { it.eventDateTime })
        // each event a row, each row followed by its divider
        assertEquals(6, ((rows.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).childCount)
        // phoneEvents keeps all five phone reports, although trimmedList holds only three.
        // tabEvents holds the single tablet report.
        assertEquals(5, history.phoneEvents.values.flatten().size)
        assertEquals(1, history.tabEvents.values.flatten().size)
        // Alex has events on both a phone and a tablet, and in that case the tabbed view is
        // expected.
        assertEquals(true, history.showTabbedView)
        assertEquals(View.VISIBLE, profile.requireView().findViewById<View>(R.id.inMemberBottomList).visibility)
        // Directions to Alex open the maps app's navigation to Alex's last location.
        profile.requireView().findViewById<View>(R.id.tvDirections).performClick()
        // The URI carries the newest location as latitude,longitude: 40.04,-75.0.
        // nextStartedActivity takes the latest started intent off the shadow's queue.
        assertEquals("google.navigation:q=40.04,-75.0", shadowOf(activity).nextStartedActivity.data.toString())
        // closed, so that its screens stop observing the app's location state that outlives the test
        dashboard.pause().stop().destroy()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChildsCheckInOnTheirOwnProfileSendsTheCheckIn() {
        // Here the child Robin carries requestedProfile, so Robin's profile is a child's own
        // profile.
        server.addProfile(mapOf("profileId" to 10, "profileName" to "Pat", "profileRole" to "PARENT"))
        server.addProfile(mapOf("profileId" to 9, "profileName" to "Robin", "profileRole" to "CHILD", "requestedProfile" to true,
            "devices" to listOf(mapOf("deviceId" to "90", "deviceType" to "PHONE"))))
        locations.reportLocation(10, 100, 40.01, -75.0, System.currentTimeMillis() - 60_000L)
        locations.reportLocation(9, 90, 40.0, -75.0, System.currentTimeMillis() - 60_000L)
        SignInTestSupport.signedIn()

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val activity = dashboard.get()
        // The view id is the same one that starts directions in the first test. On a child's own
        // profile it is expected to send a check-in and start no activity.
        val checkIn = openProfile(activity, "Robin").requireView().findViewById<TextView>(R.id.tvDirections)
        // The text that Screen.show returns for the activity must contain "Check in".
        assertTrue(Screen.show(activity, "t61-child-own-profile").contains("Check in"))

        checkIn.performClick()
        // The check-in reaches the location stub asynchronously, so the test polls the stub's log
        // for the check-in path.
        waitFor { locations.received().any { it["path"].asString == "check-in" } }
        assertTrue(locations.received().any { it["path"].asString == "check-in" })
        // Null means the tap started no activity, unlike the directions link on a parent's view.
        assertNull(shadowOf(activity).nextStartedActivity)
        dashboard.pause().stop().destroy()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChildsPickMeUpOnTheirOwnProfileSendsTheRequest() {
        server.addProfile(mapOf("profileId" to 10, "profileName" to "Pat", "profileRole" to "PARENT"))
        server.addProfile(mapOf("profileId" to 9, "profileName" to "Robin", "profileRole" to "CHILD", "requestedProfile" to true,
            "devices" to listOf(mapOf("deviceId" to "90", "deviceType" to "PHONE"))))
        locations.reportLocation(10, 100, 40.01, -75.0, System.currentTimeMillis() - 60_000L)
        locations.reportLocation(9, 90, 40.0, -75.0, System.currentTimeMillis() - 60_000L)
        SignInTestSupport.signedIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val profile = openProfile(dashboard.get(), "Robin")
        assertTrue(Screen.show(dashboard.get(), "t63-child-pick-me-up").contains("Pick me up"))

        profile.requireView().findViewById<View>(R.id.btnAction2).performClick()
        waitFor { locations.received().any { it["path"].asString == "pick-me-up" } }
        val request = locations.received().first { it["path"].asString == "pick-me-up" }
        // One string checks three things: the HTTP method, the first event's messageType, and its
        // profileId, where 9 is Robin.
        assertEquals("POST pickMeUpRequest 9", request["method"].asString + " " + request.getAsJsonArray("events")[0].asJsonObject
            .let { it["messageType"].asString + " " + it["profileId"].asInt })
        dashboard.pause().stop().destroy()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aParentsSaveLocationOnAMembersProfileOpensThePlaceScreenAtTheMember() {
        // Pat is the requesting parent. Alex's single report at (40.04, -75.0) is the location the
        // place screen should start from.
        server.addProfile(mapOf("profileId" to 10, "profileName" to "Pat", "profileRole" to "PARENT", "requestedProfile" to true))
        server.addProfile(mapOf("profileId" to 8, "profileName" to "Alex", "profileRole" to "CHILD"))
        locations.reportLocation(8, 80, 40.04, -75.0, System.currentTimeMillis() - 60_000L)
        SignInTestSupport.signedIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val profile = openProfile(dashboard.get(), "Alex")

        profile.requireView().findViewById<View>(R.id.tvSaveLocation).performClick()
        val navHost = dashboard.get().supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment
        // Save location navigates inside the nav host, so the test waits for the place fragment
        // instead of a started activity.
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is GeoFencingFragment }
        val place = navHost.childFragmentManager.primaryNavigationFragment as GeoFencingFragment
        // The place screen's selection starts at Alex's last reported location.
        assertEquals(GeoCoordinates(40.04, -75.0), place.selectedCoordinates)
        assertTrue(Screen.show(dashboard.get(), "t63-parent-save-location").contains("Save a location"))
        dashboard.pause().stop().destroy()
    }

    /** Opens Locations and taps the member named [name]; returns its profile. */
    private fun openProfile(activity: DashboardActivity, name: String): ChildProfileFragment {
        // Grants fine location before the tab is opened. The first test's inline steps do not do
        // this.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.familyMemberMapFragment
        val row = { activity.findViewById<RecyclerView>(R.id.rvMembers)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvMemberName).text == name }
        } }
        // Polls until the member's row has been laid out.
        waitFor { row() != null }
        row()!!.performClick()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is ChildProfileFragment }
        return navHost.childFragmentManager.primaryNavigationFragment as ChildProfileFragment
    }
}
