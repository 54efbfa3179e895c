/*
 * Checks mock drives with the SDK set up for the tag detector. MockTripManager starts CmtService
 * through a trip-start intent, refuses a drive with another start method by showing a toast, and
 * starts and stops a tag drive. FilterEngineStandIn captures the records written along the way; it
 * is drained once before the drive and read once after, and the test compares the record types in
 * order and then their contents. The @Before step clears TupleWriter's static instance so that
 * each test binds it to its own application.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.engine.FilterEngineStandIn;
import com.talvario.sdk.util.Sp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MockTripManagerTest {
    @Before
    public void newProcess() throws Exception { // the SDK keeps one TupleWriter a process, bound to its first app
        // Set to null through reflection because the field is private.
        Field instance = TupleWriter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void mockDriveStartsAndStopsOnlyWithTheMatchingDetectorAndIsRecorded() {
        Application app = ApplicationProvider.getApplicationContext();
        // Nothing in this test needs this server to answer.
        Sdk.init(app, new Configuration("http://127.0.0.1:9", "key", "device-1", "2.1.0", false, DriveDetectorType.TAG));
        // Allows developer-started trips and caps WiFi logging at one access point, which is why
        // only car shows in the record below.
        Sp.get().edit().putBoolean("allow_developers_to_start_trips_for_testing", true)
                .putString("wifi_max_logger_ap_num", "1").commit();
        app.getSharedPreferences("cmt_internal_config", Context.MODE_PRIVATE).edit()
                .putBoolean("phone_telematics_logging", true).putBoolean("wifi_logging", true).commit();
        // Granted, with location turned on below, so that the WiFi scan results can be read during
        // the drive.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // Two access points at -80 and -40 dBm; with one allowed, car at -40 is the stronger and
        // is kept.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home", "aa:aa:aa:aa:aa:01", "", -80, 2412),
                ShadowScanResult.newInstance("car", "aa:aa:aa:aa:aa:02", "", -40, 2437)));
        // Drained so that only records written from here on are compared.
        FilterEngineStandIn.get().takeAll();
        MockTripManager trips = MockTripManager.get(app);

        trips.startService();
        // startService only records the intent under Robolectric, so the test builds CmtService
        // from it by hand.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.talvario.action.ACTION_TRIP_START_DETECTED", start.getAction());
        // Delivers the start intent with flags 0 and start id 1.
        ServiceController<CmtService> service = Robolectric.buildService(CmtService.class, start).create().startCommand(0, 1);

        // AUTOMATIC does not match the tag detector the SDK was configured with, so no drive
        // starts and the toast names the phone-only detector.
        trips.startMockDrive(DriveStartStopMethod.AUTOMATIC);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CmtService.isInDrive());
        assertEquals("Phone-only trip detector not enabled", ShadowToast.getTextOfLatestToast());

        trips.startMockDrive(DriveStartStopMethod.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // A TAG start matches the configured detector, so the drive begins.
        assertTrue(CmtService.isInDrive());

        trips.stopMockDrive(DriveStartStopMethod.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CmtService.isInDrive());
        service.destroy();

        // The recording service wrote both drive edges: the start with the config block, each with a
        // WiFi snapshot that keeps only the strongest access point.
        List<String[]> recorded = FilterEngineStandIn.get().takeAll();
        StringBuilder names = new StringBuilder();
        // r[0] is each record's type and r[1] its JSON body.
        for (String[] r : recorded) {
            names.append(r[0]).append(' ');
        }
        // Index by index: 0 is config; 1 and 4 are scan lists; 2 and 5 are WiFi info records
        // tagged with reason start or stop; 3 and 6 are start_stop records with level HIGH, then
        // LOW.
        assertEquals("config wifi_scan_list wifi_info start_stop wifi_scan_list wifi_info start_stop ", names.toString());
        // Record 1 is the first scan list: it must name car and not home, which shows the
        // one-access-point cap at work.
        assertTrue(recorded.get(1)[1].contains("\"ssid\":\"car\"") && !recorded.get(1)[1].contains("home"));
        assertTrue(recorded.get(2)[1].contains("\"reason\":\"start\""));
        assertTrue(recorded.get(3)[1].contains("\"level\":\"HIGH\""));
        assertTrue(recorded.get(5)[1].contains("\"reason\":\"stop\""));
        assertTrue(recorded.get(6)[1].contains("\"level\":\"LOW\""));
    }
}
