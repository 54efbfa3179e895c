/*
 * Tests the SDK's companion-tag handling, which is steered by two booleans in the
 * cmt_internal_config preferences: companion_flag_enabled and companion_device_manager_enabled.
 * One test calls CmtCompanionService's appear and disappear callbacks and collects the
 * TAG_PRESENCE local broadcasts. The other associates a tag through CompanionTagManager, runs
 * CompanionDeviceObserverWorker by hand after each flag change, and checks whether
 * BtScanBootstrapper is tag scanning.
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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.companion.CompanionDeviceObserverWorker;
import com.talvario.sdk.companion.CompanionTagManager;
import com.talvario.sdk.types.CompanionDeviceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CompanionTagsTest {
    /**
     * One application object shared by the test's service, managers and preferences.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * commit writes synchronously, unlike apply, so code called right after sees the new values.
     */
    private void flags(boolean companionFlag, boolean deviceManager) {
        app.getSharedPreferences("cmt_internal_config", Context.MODE_PRIVATE).edit()
                .putBoolean("companion_flag_enabled", companionFlag)
                .putBoolean("companion_device_manager_enabled", deviceManager)
                .commit();
    }

    /**
     * Builds the worker as WorkManager would, with an executor that runs inline; each call makes a
     * new worker with a new id.
     */
    private CompanionDeviceObserverWorker observerWorker() {
        return new CompanionDeviceObserverWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                List.of("CompanionDeviceObserver"), new WorkerParameters.RuntimeExtras(), 0, Runnable::run,
                null, null, null, null));
    }

    @Test
    public void tagThatAppearsOrDisappearsGivesItsEvent() {
        List<String> events = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getStringExtra("address") + (intent.getBooleanExtra("present", false) ? " in" : " out"));
            }
        }, new IntentFilter("com.talvario.sdk.action.TAG_PRESENCE"));
        // Built through Robolectric so that onCreate has run before the callbacks.
        CmtCompanionService service = Robolectric.buildService(CmtCompanionService.class).create().get();

        flags(false, false);
        // With the companion flag off, this appearance sends no broadcast, as the expected list
        // shows.
        service.onDeviceAppeared("AA:BB:CC:00:00:01");
        flags(true, false);
        service.onDeviceAppeared("AA:BB:CC:00:00:02");
        service.onDeviceDisappeared("AA:BB:CC:00:00:02");
        // LocalBroadcastManager delivers on the main looper, so idling it is what fills events.
        shadowOf(Looper.getMainLooper()).idle();

        // Only :02 is reported, in call order, with " in" when present is true and " out"
        // otherwise.
        assertEquals(List.of("AA:BB:CC:00:00:02 in", "AA:BB:CC:00:00:02 out"), events);
    }

    @Test
    public void associatedTagIsObservedAndCanBeRemoved() {
        flags(true, true);
        // Robolectric's package manager lacks this feature unless it is set.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP, true);
        CompanionDeviceManager cdm = app.getSystemService(CompanionDeviceManager.class);
        shadowOf(cdm).addAssociation("AA:BB:CC:00:00:03"); // the system associated the tag the user picked
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // Built with a null scan record, an rssi of -60 and timestamp 0; the device carries the
        // address that the association holds.
        ScanResult tag = new ScanResult(adapter.getRemoteDevice("AA:BB:CC:00:00:03"), null, -60, 0L);
        CompanionTagManager manager = CompanionTagManager.get(app);

        // The intent has the shape of the result the system delivers after the user picks a
        // device, with the ScanResult under EXTRA_DEVICE.
        manager.onDeviceAssociated(new Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, tag));

        assertEquals(java.util.Set.of("AA:BB:CC:00:00:03"), manager.getAssociatedDevices());
        assertEquals(CompanionDeviceStatus.SupportedEnabled, manager.getStatus());
        assertFalse("tag scans stop while the system observes the tag", BtScanBootstrapper.get().isTagScanning());

        // Turning the device-manager flag off and running the worker ends the observation; turning
        // it on and running again restores it, as the assertions that follow check.
        flags(true, false);
        assertEquals(ListenableWorker.Result.success(), observerWorker().doWork());
        assertTrue("observation stopped, scans back", BtScanBootstrapper.get().isTagScanning());
        flags(true, true);
        assertEquals(ListenableWorker.Result.success(), observerWorker().doWork());
        assertFalse(BtScanBootstrapper.get().isTagScanning());

        // Given in lower case although the association used upper case; the set must still empty.
        manager.disassociateDevice("aa:bb:cc:00:00:03");
        assertTrue(manager.getAssociatedDevices().isEmpty());
        // With no tag associated, the status falls back to SupportedDisabled and tag scans resume.
        assertEquals(CompanionDeviceStatus.SupportedDisabled, manager.getStatus());
        assertTrue(BtScanBootstrapper.get().isTagScanning());
    }
}
