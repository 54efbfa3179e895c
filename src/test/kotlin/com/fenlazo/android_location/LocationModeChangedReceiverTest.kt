/*
 * Checks that the receiver reports the system location switch and the app's location permissions
 * once at registration and again on each mode-change broadcast. Each report is captured as a
 * triple (service enabled, foreground authorized, always authorized), so the list order follows
 * the order of the calls.
 */
package com.fenlazo.android_location

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationModeChangedReceiverTest {

    @Test
    fun reportsLocationServiceAndPermissionsOnRegisterAndOnChange() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location starts off with no permission granted, so the report made at registration must
        // be all false.
        shadowOf(locationManager).setLocationEnabled(false)
        val reports = mutableListOf<Triple<Boolean, Boolean?, Boolean>>()
        val receiver = object : LocationModeChangedReceiver() {
            override fun onLocationStateChanged(systemLocationServiceEnabled: Boolean, foregroundAuthorized: Boolean?, alwaysAuthorized: Boolean) {
                reports += Triple(systemLocationServiceEnabled, foregroundAuthorized, alwaysAuthorized)
            }
        }

        receiver.register(app)
        // Only fine location is granted, so the second report has foreground authorized set and
        // the always flag still false.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        // onReceive is called directly with the mode-changed action, and it produces the second
        // report.
        receiver.onReceive(app, Intent(LocationManager.MODE_CHANGED_ACTION))

        assertEquals(listOf(Triple(false, false, false), Triple(true, true, false)), reports)
    }
}
