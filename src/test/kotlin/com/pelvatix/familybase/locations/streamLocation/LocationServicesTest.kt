/*
 * Checks under Robolectric that startLocationService starts the foreground location service, which
 * shows its notification and stores a device fix in shared preferences. It also checks that a
 * walking transition broadcast sets the live location and activity state. Before each test, setUp
 * installs FakeAndroidKeyStore and grants fine location and activity recognition permissions.
 * Robolectric only records the services an app starts, so the tests take the started intents from
 * the shadow application in the order they were issued and build each service themselves.
 */
package com.pelvatix.familybase.locations.streamLocation

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.pelvatix.familybase.FakeAndroidKeyStore
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.locations.foregroundService.SampleForegroundService
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.locations.utils.startLocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Location services: the foreground location service, and activity transitions changing the updates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class LocationServicesTest {
    private lateinit var app: VerizonSmartApplication

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        app = ApplicationProvider.getApplicationContext()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
    }

    @Test
    fun foregroundServiceKeepsTheDevicesPosition() {
        startLocationService(app)
        // The first intent that startLocationService issues is the foreground service's.
        // startCommand(0, 1) delivers it with flags 0 and start id 1.
        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(SampleForegroundService::class.java, started).create().startCommand(0, 1).get()

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Touch to open", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.5; longitude = -74.25; accuracy = 8f; time = 1_000L }
        // Hands the fix to the LocationManager's listeners; idling the main looper then lets the
        // service handle it.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        // The stored location info is checked only for the latitude text 40.5.
        assertTrue(app.sharedPreferenceHelper.getMyLocationInfo()!!.contains("40.5"))
    }

    @Test
    fun walkingTransitionTurnsLiveLocationOn() {
        startLocationService(app)
        // Drops the first started intent, the foreground service's, so that the next one is the
        // activity recognition service's.
        shadowOf(app).nextStartedService
        val started = shadowOf(app).nextStartedService
        Robolectric.buildService(ActivityRecognitionService::class.java, started).create().startCommand(0, 1)
        // A walking activity with confidence 90, stamped with both wall clock time and elapsed
        // realtime.
        val walking = ActivityRecognitionResult(DetectedActivity(DetectedActivity.WALKING, 90), System.currentTimeMillis(), SystemClock.elapsedRealtime())

        // The result goes under the extra that ActivityRecognitionResult.extractResult reads from
        // an intent.
        app.sendBroadcast(Intent("com.pelvatix.familybase.parent.TRANSITIONS_RECEIVER_ACTION")
            .putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT", walking))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("walking", app.sharedPreferenceHelper.getString("LAST_ACTIVITY_TYPE"))
        assertTrue(LocationState.liveLocationStatus)
        // The status pairs the activity name with its confidence, so 90 shows as "walking, 90".
        assertEquals("walking, 90", LocationState.activityStatus)
    }
}
