/*
 * Runs the SDK's two periodic jobs through a real WorkManager inside the app's own application
 * class. The test first does what Android would do at process start: it sets the process name,
 * marks the network validated and creates the startup provider that initialises WorkManager. It
 * then posts a fleet schedule to AppServerStandIn, initialises Sdk against it, enqueues the
 * schedule fetch and waits until the worker has stored an off-duty window. Last, it associates a
 * companion tag, turns the device-manager flag off, enqueues the observer and waits until the
 * worker has turned tag scanning back on.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;

import com.pelvatix.familybase.VerizonSmartApplication;
import com.talvario.appserver.AppServerStandIn;
import com.talvario.sdk.companion.CompanionDeviceObserver;
import com.talvario.sdk.companion.CompanionTagManager;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.FleetSchedule;
import com.talvario.sdk.util.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * The SDK's periodic work in the process of the app that carries the SDK (familybase): WorkManager is set up by the
 * manifest's startup provider, the fleet schedule fetch and the companion observer are enqueued and WorkManager runs
 * their workers. A new JVM, as a new process (execution ring-process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class SdkWorkInTheAppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Polls up to 400 times, 50 ms apart (about 20 s), then asserts with the given message, so a
     * timeout names what never happened.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // WorkManager's constraint trackers report on the main thread
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void fleetScheduleFetchAndCompanionObserverRunUnderWorkManager() throws Exception {
        // Android names the app's process after its package and creates the app's providers as the process starts;
        // Robolectric leaves both to the test. The phone is online: its network is validated (WorkManager's CONNECTED).
        app.getApplicationInfo().processName = app.getPackageName();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // Created after the process name and the network are set, so the startup initialisation it
        // runs sees both.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // try-with-resources closes the server before the companion half, which makes no server
        // calls.
        try (AppServerStandIn server = new AppServerStandIn()) {
            // In UTC, the XXX offset prints as Z.
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Cut to whole seconds because the ISO text carries none smaller; for example, a clock
            // at 5,123 ms gives (5 + 3600) * 1000 = 3,605,000 ms.
            Date end = new Date((System.currentTimeMillis() / 1000 + 3600) * 1000);
            HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + "/mobile/v3/set_drive_recording_schedule").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("X-Cmt-Session-id", "fleet-admin");
            try (OutputStream out = conn.getOutputStream()) {
                // One standby window from an hour ago to end, so the current time falls inside it
                // and the driver counts as off duty.
                out.write(("{\"standby_time\":[{\"start\":\"" + iso.format(new Date(System.currentTimeMillis() - 3600_000))
                        + "\",\"end\":\"" + iso.format(end) + "\"}]}").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, conn.getResponseCode());
            // Initialised only after the schedule is on the server, so the first fetch finds it.
            Sdk.init(app, new Configuration(server.url(), "api-key-1", "device-1", "2.1.0", true, DriveDetectorType.TAG));
            Sp.get().edit().putString("SESSION_ID", "driver-7").commit();

            // Enqueues unique work named FleetScheduleManager, which the next line counts.
            FleetScheduleManager.get(app).schedulePeriodicFetch();

            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("FleetScheduleManager").get().size());
            // FleetSchedule(true, end) must equal the stored schedule, so end has to survive the
            // ISO round trip exactly.
            waitFor("the fetch worker stored the schedule", () -> new FleetSchedule(true, end).equals(FleetScheduleManager.get(app).getSchedule()));
            assertTrue(FleetScheduleManager.get(app).isOffDuty());
            // Index 0 is the schedule POST sent as fleet-admin; index 1 is the worker's fetch,
            // which must carry the driver's session id.
            assertEquals("driver-7", server.requests().get(1).sessionId);
        }

        // a tag the system observes; the observer worker stops that once the SDK's flag is off
        app.getSharedPreferences("cmt_internal_config", Context.MODE_PRIVATE).edit()
                .putBoolean("companion_flag_enabled", true).putBoolean("companion_device_manager_enabled", true).commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP, true);
        // The system side of the association; onDeviceAssociated below gives the SDK the same
        // address.
        shadowOf(app.getSystemService(CompanionDeviceManager.class)).addAssociation("AA:BB:CC:00:00:04");
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        CompanionTagManager.get(app).onDeviceAssociated(new Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE,
                new ScanResult(adapter.getRemoteDevice("AA:BB:CC:00:00:04"), null, -60, 0L)));
        // With both flags on, the system observes the tag, so the SDK's own tag scans are off.
        assertFalse(BtScanBootstrapper.get().isTagScanning());
        // Only the device-manager flag goes off; the companion flag stays on, as in the direct
        // worker test.
        app.getSharedPreferences("cmt_internal_config", Context.MODE_PRIVATE).edit()
                .putBoolean("companion_device_manager_enabled", false).commit();

        CompanionDeviceObserver.get(app).scheduleObservationWork();

        // A single entry shows the observation work is enqueued once under that name.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("CompanionDeviceObserver").get().size());
        // Tag scanning back on is the sign that the observer worker ran and stopped the
        // observation.
        waitFor("the observer worker stopped the observation, tag scans are back", () -> BtScanBootstrapper.get().isTagScanning());
    }
}
