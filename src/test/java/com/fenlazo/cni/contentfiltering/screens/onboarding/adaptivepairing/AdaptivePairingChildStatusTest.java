/*
 * Opens the pairing-status screen for member kid-1 inside the navigator activity and compares its
 * three checklist rows with string resources. The enrollment-state manager answers kid-1 with a
 * single Tampered state, built as Tampered("phone-1", true, false, false), so the rows can only
 * come from that state. The screen must then show the companion as installed, location as not
 * granted and controls as granted.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.adaptivepairing;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pairing checklist shows, for the member's paired phone, which steps are still to be done. */
@RunWith(RobolectricTestRunner.class)
public class AdaptivePairingChildStatusTest {

    @Test
    public void aPhoneWithLocationOffShowsOnlyThatStepUndone() {
        Application app = ApplicationProvider.getApplicationContext();
        // Stores the test application in the shared static context before anything that reads it
        // is created.
        FenlaZoApplication.setAppContext(app);
        // The handler is keyed on the first argument. kid-1 gets a list holding one Tampered
        // state, and any other id gets Flowable.never(), which emits nothing, so only a lookup for
        // kid-1 can feed the screen.
        EnrollmentStateManager states = service(EnrollmentStateManager.class, (n, a) -> "kid-1".equals(a[0])
                ? Flowable.just(Collections.singletonList(new EnrollmentState.Tampered("phone-1", true, false, false)))
                : Flowable.never());
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of("getEnrollmentStateManager", states)));
        // Installed before the activity is built, so navigation from the screen is recorded. This
        // test never reads the recording.
        RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AdaptivePairingChildStatusView("dashboard", "kid-1", "Sam"))).setup().get();
        // Runs the main looper's queued tasks so the emitted state reaches the views before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.adaptive_pair_companion_installed), text(activity, R.id.companion_installed));
        assertEquals(app.getString(R.string.adaptive_pair_location_not_granted), text(activity, R.id.location_granted));
        assertEquals(app.getString(R.string.adaptive_pair_controls_granted), text(activity, R.id.controls_granted));
    }

    /**
     * Reads a row's text by view id. The cast assumes the id names a TextView; otherwise a
     * ClassCastException fails the test.
     */
    private static String text(RingNavigatorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
