/*
 * Drives the place screen from the family map, with the four profiles that openFamilyMap seeds,
 * and checks the saves the location stub receives. openFamilyMap signs in from the app's start and
 * opens the tab. fillIn types a name and picks the first address suggestion. places reads every
 * name in the map's place list. saved polls the stub's log for the geofence-settings request that
 * names a place. One test seeds a place through the repository before the map opens. The other
 * follows a single place from validation to an unchanged edit.
 */
package com.pelvatix.familybase.locations.geoFencingAlert

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.NavController
import com.google.gson.JsonObject
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.SignInTestSupport
import com.fenlazo.start.Screen
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.annotation.GraphicsMode
import com.pelvatix.familybase.locations.LocationServerTest
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.locations.geoFencingAlert.view.setupPlaceAlert.GeoFencingFragment
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.LocationDetails
import com.pelvatix.familybase.locations.familyMap.model.Position
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import com.pelvatix.familybase.locations.repository.DashboardEventRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Place alerts, from the family map of a family of two parents and two children: the place screen saves a named
 * place found by its address, with its alert and the recipients chosen among the family; the map lists it, and an
 * edit keeps its name, address and radius. A name that another saved place has is refused, and each new place's
 * screen stays open until its own save.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class PlaceAlertSetupTest : LocationServerTest() {

    /**
     * Runs only the messages due now and does not advance the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** From the app's start the parent signs in and opens Locations. */
    private fun openFamilyMap(): DashboardActivity {
        // There are four profiles: two parents, Pat and Kim, and two children, Sam and Lee. With
        // the Everyone entry they make the five recipients expected later.
        server.addProfile(mapOf("profileId" to 10, "profileName" to "Pat", "profileRole" to "PARENT", "requestedProfile" to true))
        server.addProfile(mapOf("profileId" to 11, "profileName" to "Kim", "profileRole" to "PARENT"))
        server.addProfile(mapOf("profileId" to 7, "profileName" to "Sam", "profileRole" to "CHILD"))
        server.addProfile(mapOf("profileId" to 8, "profileName" to "Lee", "profileRole" to "CHILD"))
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, SignInTestSupport.signInFromAppStart()).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.familyMemberMapFragment
        idle()
        return activity
    }

    private fun nav(activity: DashboardActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment).navController

    /** The names listed under Places on the family map. */
    private fun places(activity: DashboardActivity): List<String> {
        // Returns an empty list while the place list isn't inflated, so waitFor can poll before
        // the map shows its places.
        val list = activity.findViewById<RecyclerView>(R.id.rvEvents) ?: return emptyList()
        // Reads every adapter item, not only the visible rows, by binding a fresh holder for each
        // position.
        return (0 until list.adapter!!.itemCount).map { (row(list, it).itemView as TextView).text.toString() }
    }

    /**
     * Each call creates and binds a new holder, assuming view type 0 for every row.
     */
    private fun row(list: RecyclerView, position: Int) =
        list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, position) }

    /** Names the place and picks the first address found for [address]. */
    private fun fillIn(activity: DashboardActivity, name: String, address: String) {
        activity.findViewById<EditText>(R.id.etLocationLabel).setText(name)
        activity.findViewById<View>(R.id.llLocationAddress).performClick()
        activity.findViewById<EditText>(R.id.etLocationAddress).setText(address)
        idle()
        // The idle after typing lets suggestions arrive before the first one is tapped. If no
        // suggestion is laid out, the lookup returns null and the !! throws.
        activity.findViewById<RecyclerView>(R.id.rvSuggestedResult).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** Waits for the [method] call that saves the place named [name]; returns its event. */
    private fun saved(method: String, name: String): JsonObject {
        // Up to 500 rounds of a 10 ms sleep plus an idle, about 5 seconds. A request matches on
        // its path, its HTTP method and the name in its first event's location details, and that
        // first event is returned.
        for (i in 0 until 500) {
            locations.received().firstOrNull {
                it["path"].asString == "geofence-settings" && it["method"].asString == method &&
                    it.getAsJsonArray("events")[0].asJsonObject.getAsJsonObject("locationDetails")["name"].asString == name
            }?.let { return it.getAsJsonArray("events")[0].asJsonObject }
            // Idling between checks lets the screen's posted save work run.
            idle(); Thread.sleep(10)
        }
        throw AssertionError("$name not saved by $method")
    }

    @Test
    fun nameOfAnotherSavedPlaceIsRefused() {
        val retrofit = ApplicationProvider.getApplicationContext<VerizonSmartApplication>().retrofit
        val home = Event(eventId = "home-1", locationDetails = LocationDetails(name = "Home", position = Position(40.0, -75.0)))
        // Home is posted through the repository before the dashboard opens, so it is already on
        // the server when the map first loads.
        runBlocking { DashboardEventRepository(DashboardClientFactory()).postGeofenceSettings(retrofit, "token-1", DashboardEvent(events = mutableListOf(home))) }
        val activity = openFamilyMap()
        // The place already on the server is listed on the first visit.
        waitFor { places(activity) == listOf("Home") }
        assertEquals(listOf("Home"), places(activity))

        activity.findViewById<View>(R.id.footerButton).performClick()
        idle()
        fillIn(activity, "Grandma", "100 Main")
        activity.findViewById<View>(R.id.btnSave).performClick()
        // A new place is saved with POST. Waiting for the request also orders the list check after
        // the save.
        saved("POST", "Grandma")
        waitFor { places(activity).size == 2 }
        // Sorted, because the list's order is not part of the check.
        assertEquals(listOf("Grandma", "Home"), places(activity).sorted())
        // A second new place: its screen stays open (the first save's result closed only the first screen).
        activity.findViewById<View>(R.id.footerButton).performClick()
        idle()
        assertEquals(R.id.geoFencingFragment, nav(activity).currentDestination!!.id)
        // "  Home ", padded with spaces, is expected to be refused like "Home". Grandma is the
        // place saved just before.
        for (taken in listOf("  Home ", "Grandma")) {
            activity.findViewById<EditText>(R.id.etLocationLabel).setText(taken)
            // A taken name shows the error row and disables save as soon as it is typed, with no
            // save tap.
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llLabelExistError).visibility)
            assertFalse(activity.findViewById<View>(R.id.btnSave).isEnabled)
        }
        fillIn(activity, "Pool", "200 Oak")
        // With a free name and a picked address, save is enabled again.
        assertTrue(activity.findViewById<View>(R.id.btnSave).isEnabled)
        activity.findViewById<View>(R.id.btnSave).performClick()
        // street1 carries the full address line of the picked suggestion.
        assertEquals("200 Oak Avenue, Springfield, IL 62702", saved("POST", "Pool").getAsJsonObject("locationDetails").getAsJsonObject("address")["street1"].asString)
        waitFor { places(activity).size == 3 }
        assertEquals(listOf("Grandma", "Home", "Pool"), places(activity).sorted())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun placeNeedsNameAndAddressThenIsSavedWithItsAlert() {
        val activity = openFamilyMap()
        // Waits until the shared LocationState holds five recipients before the place screen is
        // opened.
        waitFor { LocationState.recipients.size == 5 }
        activity.findViewById<View>(R.id.footerButton).performClick()
        idle()

        // With nothing filled in, the name is reported first. With only a name, the address
        // message follows.
        activity.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Enter a name for this place", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etLocationLabel).setText("Home")
        activity.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Enter the address of this place", ShadowToast.getTextOfLatestToast())

        fillIn(activity, "Home", "100 Main")
        // Turns the alert on; the idle lets its circle be added to the map.
        activity.findViewById<SwitchCompat>(R.id.switchAlert).performClick()
        idle()
        // The alert's circle shows around the picked place.
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as GeoFencingFragment
        // Exactly one polygon, the circle, is in the place screen's map scene.
        assertEquals(1, screen.mapView.mapScene.polygons.size)
        // The recipients are the family's profiles, after the entry for everyone; Sam is chosen.
        val recipients = activity.findViewById<RecyclerView>(R.id.rvRecipients)
        val names = (0 until recipients.adapter!!.itemCount).map { (row(recipients, it).itemView as TextView).text.toString() }
        assertEquals(listOf("Everyone", "Pat", "Kim", "Sam", "Lee"), names)
        // Sam's row is found by its index among the names and tapped through the list's own
        // laid-out holder.
        recipients.findViewHolderForAdapterPosition(names.indexOf("Sam"))!!.itemView.performClick()
        Screen.show(activity, "t42-place-recipients")
        activity.findViewById<View>(R.id.btnSave).performClick()

        val place = saved("POST", "Home")
        val details = place.getAsJsonObject("locationDetails")
        assertEquals("100 Main Street, Springfield, IL 62701", details.getAsJsonObject("address").get("street1").asString)
        assertEquals(39.8017, details.getAsJsonObject("position").get("latitude").asDouble, 1e-6)
        assertEquals(true, place.get("geofenceEnabled").asBoolean)
        // recipientList holds only 7, Sam's profile id, and not the Everyone entry.
        assertEquals("[7]", place.get("recipientList").toString())

        // Back on the family map the new place is listed; it opens with its name, address and radius.
        waitFor { places(activity) == listOf("Home") }
        Screen.show(activity, "t42-map-places")
        // Opens the first place by clicking the view of a freshly bound holder.
        row(activity.findViewById(R.id.rvEvents), 0).itemView.performClick()
        idle()
        assertEquals("Home", activity.findViewById<EditText>(R.id.etLocationLabel).text.toString())
        assertEquals("100 Main Street, Springfield, IL 62701", activity.findViewById<EditText>(R.id.etLocationAddress).text.toString())
        // The test never set a radius, yet the edit screen shows 450 yards.
        assertEquals("450 yards", activity.findViewById<TextView>(R.id.tvRadius).text.toString())
        Screen.show(activity, "t42-place-edit")
        // Saved unchanged, it keeps all three.
        activity.findViewById<View>(R.id.btnSave).performClick()
        // Saving an already saved place sends PUT, not POST.
        val edited = saved("PUT", "Home").getAsJsonObject("locationDetails")
        assertEquals(details.getAsJsonObject("address"), edited.getAsJsonObject("address"))
        // The precision value is compared with a tolerance, as the latitude is above.
        assertEquals(details.getAsJsonObject("precision")["value"].asDouble, edited.getAsJsonObject("precision")["value"].asDouble, 1e-6)
    }
}
