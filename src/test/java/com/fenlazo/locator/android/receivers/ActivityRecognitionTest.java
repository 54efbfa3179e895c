package com.fenlazo.locator.android.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.receivers.impl.TransitionRecognitionRegistration;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Activity recognition of the parent's phone: once registered, the activity transition the system
 * reports becomes the phone's motion type.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRecognitionTest {

    @Test
    public void aReportedWalkBecomesTheMotionType() {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        new TransitionRecognitionRegistration().registerImplicitReceivers(app);
        Intent report = new Intent("TransitionRecognitionReceiverEvent").setPackage(app.getPackageName());
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(List.of(new ActivityTransitionEvent(
                DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 1L))), report,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");

        app.sendBroadcast(report);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("WALKING", TransitionRecognitionReceiver.Companion.getCurrentMotionType());
    }
}
