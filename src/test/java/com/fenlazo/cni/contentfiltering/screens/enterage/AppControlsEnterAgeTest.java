/*
 * Drives the enter-age screen with a real OnboardingHelper over an in-memory data store and a
 * provisions stub. Each test types an age, presses the primary button and polls until the
 * recording navigator holds an action. Age 10 must be stored for kid-1 and the next action must be
 * the age-loading step for the same member. The feedback service must see exactly one call at age
 * 10. Age 12 must be stored with no feedback call.
 */
package com.fenlazo.cni.contentfiltering.screens.enterage;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAgeLoadingAction;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.RecordingNavigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing a child's age at the start of the content-filter onboarding: the age typed on the screen
 * is kept for the child and the age loading step opens; only ages up to 11 count as the highest
 * protection for the feedback service.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsEnterAgeTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own store and no saved age
     * carries over.
     */
    private final OnboardingHelper onboarding = new OnboardingHelper(new InMemoryDataStore());
    /**
     * Collects the method names called on the stubbed feedback service.
     */
    private final List<String> feedback = new ArrayList<>();

    @Test
    public void enteredAgeIsKeptAndTheAgeLoadingStepOpens() throws Exception {
        RecordingNavigator navigator = enterAge("10");
        assertEquals(Integer.valueOf(10), onboarding.getProfile("kid-1").blockingGet().getAge());
        OnboardAgeLoadingAction next = (OnboardAgeLoadingAction) navigator.actions.get(0);
        assertEquals("kid-1", next.getArgs().getUserId());
        // One feedback call at age 10, none at age 12 in the next test.
        assertEquals(1, feedback.size());
    }

    @Test
    public void anOlderChildIsNotTheHighestProtection() throws Exception {
        enterAge("12");
        assertEquals(Integer.valueOf(12), onboarding.getProfile("kid-1").blockingGet().getAge());
        assertTrue(feedback.isEmpty());
    }

    private RecordingNavigator enterAge(String age) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getOnboardingHelper": return onboarding;
                // Each call appends its method name; the lambda returns the boolean from add.
                case "getFeedbackService": return service(FeedbackService.class, (n, a) -> feedback.add(n));
                // Any other provision is answered with an OnboardingService stub that returns null
                // for every call.
                default: return service(com.fenlazo.locator.bizlogic.controls.OnboardingService.class, (n, a) -> null);
            }
        }));
        RecordingNavigator navigator = RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsEnterAgeView("dashboard", "kid-1", "Sam"))).setup().get();
        ((EditText) activity.findViewById(R.id.enter_age_text_input)).setText(age);
        activity.findViewById(com.fenlazo.finder.cni.R.id.anchb_primary_button).performClick();
        // At most 300 rounds of 20 ms, about 6 s. If nothing is recorded, the first test fails at
        // actions.get(0), while the second test checks only the age and the feedback.
        for (int i = 0; i < 300 && navigator.actions.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the age is saved on the background scheduler
        }
        return navigator;
    }
}
