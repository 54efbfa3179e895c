package com.pelvatix.familybase.locations.geoFencingAlert

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.locations.LocationServerTest
import com.pelvatix.familybase.locations.geoFencingAlert.model.Recipient
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.parent.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Place alerts: the place screen saves a named place found by its address, with its alert and recipient. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class PlaceAlertSetupTest : LocationServerTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun placeNeedsNameAndAddressThenIsSavedWithItsAlert() {
        ApplicationProvider.getApplicationContext<VerizonSmartApplication>().sharedPreferenceHelper.putString("id_token", "token-1")
        LocationState.recipients = mutableListOf(Recipient(0, "Everyone"), Recipient(7, "Sam"))
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The place list that opens this screen is not in the tree; the test opens it as that list would.
        (activity.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment)
            .navController.navigate(R.id.geoFencingFragment)
        idle()

        activity.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Enter a name for this place", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etLocationLabel).setText("Home")
        activity.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Enter the address of this place", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.llLocationAddress).performClick()
        activity.findViewById<EditText>(R.id.etLocationAddress).setText("100 Main")
        idle()
        activity.findViewById<RecyclerView>(R.id.rvSuggestedResult).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<SwitchCompat>(R.id.switchAlert).performClick()
        idle()
        activity.findViewById<RecyclerView>(R.id.rvRecipients).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.btnSave).performClick()

        var saved: JsonObject? = null
        for (i in 0 until 500) {
            saved = locations.received().firstOrNull { it.get("path").asString == "geofence-settings" }
            if (saved != null) break
            idle(); Thread.sleep(10)
        }
        val place = saved!!.getAsJsonArray("events")[0].asJsonObject
        val details = place.getAsJsonObject("locationDetails")
        assertEquals("Home", details.get("name").asString)
        assertEquals("100 Main Street, Springfield, IL 62701", details.getAsJsonObject("address").get("street1").asString)
        assertEquals(39.8017, details.getAsJsonObject("position").get("latitude").asDouble, 1e-6)
        assertEquals(true, place.get("geofenceEnabled").asBoolean)
        assertEquals("[7]", place.get("recipientList").toString())
    }
}
