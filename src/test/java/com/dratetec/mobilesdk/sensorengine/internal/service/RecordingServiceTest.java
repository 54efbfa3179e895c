/*
 * Checks the recording service end to end under Robolectric, against a shadow sensor manager that
 * holds one accelerometer. The test starts the service and checks its foreground notification and
 * the controller's recording flag. It then feeds one accelerometer event and checks that exactly
 * one sample is stored. Finally it destroys the service and checks that a repeated event adds
 * nothing.
 */
package com.dratetec.mobilesdk.sensorengine.internal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import androidx.test.core.app.ApplicationProvider;

import com.dratetec.mobilesdk.sensorengine.internal.recording.NotificationSettings;
import com.dratetec.mobilesdk.sensorengine.internal.recording.RecordingController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import unnamed.SdkComponents;

@RunWith(RobolectricTestRunner.class)
public class RecordingServiceTest {
    @Test
    public void foregroundServiceStartsRecordsAndStops() {
        Application app = ApplicationProvider.getApplicationContext();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Registers the accelerometer with the shadow manager so that getDefaultSensor below, and
        // the service when it subscribes, can find it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Init runs before the service is built, and the controller is taken from the same
        // component, so the assertions read the controller the test expects the service to drive.
        SdkComponents.init(app, new NotificationSettings(7, "recording", "Recording drive", android.R.drawable.ic_media_play));
        RecordingController controller = SdkComponents.component().getRecordingControllerProvider().get();

        // Creates the service and delivers one start command with no flags and start id 1.
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class).create().startCommand(0, 1);
        assertEquals("Recording drive",
                shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.title"));
        assertTrue(controller.isRecording());

        SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                new float[] {0.5f, 0f, 9.8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        assertEquals(1, controller.samples().size());
        // The sample's z value must equal the event's third value exactly, with zero tolerance:
        // 9.8f.
        assertEquals(9.8f, controller.samples().get(0).getZ(), 0f);

        service.destroy();
        assertFalse(controller.isRecording());
        // The same event sent after destroy must leave the count at one, so the service stops
        // taking samples once destroyed.
        shadowOf(sensors).sendSensorEventToListeners(event);
        assertEquals(1, controller.samples().size());
    }
}
