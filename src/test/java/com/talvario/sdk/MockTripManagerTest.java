package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.util.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MockTripManagerTest {
    @Test
    public void mockDriveStartsAndStopsOnlyWithTheMatchingDetector() {
        Application app = ApplicationProvider.getApplicationContext();
        Sdk.init(app, new Configuration("http://127.0.0.1:9", "key", "device-1", "2.1.0", false, DriveDetectorType.TAG));
        Sp.get().edit().putBoolean("allow_developers_to_start_trips_for_testing", true).commit();
        MockTripManager trips = MockTripManager.get(app);

        trips.startService();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.talvario.action.ACTION_TRIP_START_DETECTED", start.getAction());
        ServiceController<CmtService> service = Robolectric.buildService(CmtService.class, start).create().startCommand(0, 1);

        trips.startMockDrive(DriveStartStopMethod.AUTOMATIC);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CmtService.isInDrive());
        assertEquals("Phone-only trip detector not enabled", ShadowToast.getTextOfLatestToast());

        trips.startMockDrive(DriveStartStopMethod.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CmtService.isInDrive());

        trips.stopMockDrive(DriveStartStopMethod.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CmtService.isInDrive());
        service.destroy();
    }
}
