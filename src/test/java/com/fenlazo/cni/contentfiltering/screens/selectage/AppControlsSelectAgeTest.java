/*
 * Runs the select-age screen inside the navigator activity, sets its number picker, taps the
 * button and checks what was saved and what followed. An OnboardingHelper over an in-memory store
 * holds the saved profile, so the test reads the age back from the same object the screen wrote
 * to. A feedback service records its calls by name. Age 9 must be saved, open the age-loading step
 * for Sam and make one feedback call; age 15 must be saved with no feedback call.
 */
package com.fenlazo.cni.contentfiltering.screens.selectage;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.NumberPicker;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAgeLoadingAction;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.RecordingNavigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Picking a child's age from the list on the select-age screen: the picked age is kept for the
 * child and the age loading step opens; only ages up to 11 count as the highest protection.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsSelectAgeTest {
    /**
     * Shared by the screen, through getOnboardingHelper, and by the assertions that read the saved
     * profile.
     */
    private final OnboardingHelper onboarding = new OnboardingHelper(new InMemoryDataStore());
    /**
     * Names of the FeedbackService methods called, one entry per call.
     */
    private final List<String> feedback = new ArrayList<>();

    @Test
    public void pickedAgeIsKeptAndTheAgeLoadingStepOpens() throws Exception {
        RecordingNavigator navigator = pickAge(9);
        assertEquals(Integer.valueOf(9), onboarding.getProfile("kid-1").blockingGet().getAge());
        OnboardAgeLoadingAction next = (OnboardAgeLoadingAction) navigator.actions.get(0);
        assertEquals("Sam", next.getArgs().getDisplayName());
        // Exactly one feedback call for age 9, against none for age 15 in the next test.
        assertEquals(1, feedback.size());
    }

    @Test
    public void aTeenagerIsNotTheHighestProtection() throws Exception {
        pickAge(15);
        assertEquals(Integer.valueOf(15), onboarding.getProfile("kid-1").blockingGet().getAge());
        assertTrue(feedback.isEmpty());
    }

    private RecordingNavigator pickAge(int age) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // Getters are answered by name; any getter not listed receives an OnboardingService whose
        // calls all return null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getOnboardingHelper": return onboarding;
                // Only the method name recorded matters to the assertions; the handler itself
                // returns the result of List.add.
                case "getFeedbackService": return service(FeedbackService.class, (n, a) -> feedback.add(n));
                case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class, (n, a) -> null);
                case "getControlsService": return service(ControlsService.class, (n, a) -> null);
                case "getOverviewService": return service(OverviewService.class, (n, a) -> null);
                case "getFeaturesService": return service(FeaturesService.class, (n, a) -> null);
                case "getFolderService": return service(FolderService.class, (n, a) -> null);
                default: return service(OnboardingService.class, (n, a) -> null);
            }
        }));
        RecordingNavigator navigator = RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsSelectAgeView("dashboard", "kid-1", "Sam"))).setup().get();
        ((NumberPicker) activity.findViewById(R.id.select_age_picker)).setValue(age);
        // Tapped after the picker value has been set, so the screen reads the chosen age.
        activity.findViewById(R.id.select_age_button).performClick();
        // Polls up to 300 times, 20 ms apart (about 6 seconds), and stops as soon as a navigation
        // is recorded. The age-15 test relies on the same wait before reading the saved age.
        for (int i = 0; i < 300 && navigator.actions.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the age is saved on the background scheduler
        }
        return navigator;
    }
}
