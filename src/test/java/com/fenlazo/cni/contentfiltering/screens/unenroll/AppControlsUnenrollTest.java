/*
 * Opens the unenroll screen for kid-1 from settings, taps the unenroll button and checks the call
 * made on the controls service. The current-group service answers with family-1. The controls
 * service returns a Completable that records its arguments only when subscribed, so an entry shows
 * the request actually ran and was not merely built. The expected record is one call with family-1
 * and kid-1.
 */
package com.fenlazo.cni.contentfiltering.screens.unenroll;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Resetting content filters takes the member's devices out of filtering in the current family. */
@RunWith(RobolectricTestRunner.class)
public class AppControlsUnenrollTest {

    @Test
    public void resetUnenrollsTheMemberInTheCurrentFamily() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Stores the test application in the shared static context before the activity is created.
        FenlaZoApplication.setAppContext(app);
        List<List<Object>> unenrolled = new ArrayList<>();
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getCurrentGroupAndUserService", service(CurrentGroupAndUserService.class, (n, a) -> Maybe.just(new Group().setId("family-1"))),
                "getControlsService", service(ControlsService.class, (n, a) -> Completable.fromAction(() -> unenrolled.add(Arrays.asList(a)))))));
        RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsUnenrollView("settings", "kid-1", "Sam"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.unenroll_button).performClick();
        // Polls up to 600 times, 20 ms apart (about 12 seconds), and stops once the controls
        // service has recorded a call.
        for (int i = 0; i < 600 && unenrolled.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the request runs on the io scheduler
        }
        // Exactly one call, with the group id first and the member id second.
        assertEquals(Arrays.asList(Arrays.asList("family-1", "kid-1")), unenrolled);
    }
}
