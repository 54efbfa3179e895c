/*
 * Tests the profile-created screen of the onboarding activity by navigating its nav host straight
 * there with a name and an optional phone number as arguments. The main looper is then idled so
 * the page is in place before it is read. With a number, the screen shows the greeting, the name's
 * initials and the formatted phone, and Confirm starts the dashboard. Without a number it still
 * shows the greeting.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.core.BaseApplication;
import com.pelvatix.familybase.dashboard.DashboardActivity;
import com.pelvatix.familybase.onboarding.view.OnboardingCreateProfileActivity;
import com.pelvatix.familybase.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class ProfileCreatedTest {
    @Test
    public void createdProfileShowsNameInitialsAndPhoneThenConfirmOpensDashboard() {
        FakeAndroidKeyStore.install();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Only this test stores a requested profile; the second test shows that the greeting
        // appears without one.
        app.getSharedPreferenceHelper().putRequestedProfile("{\"profileName\":\"Sam\",\"devices\":[]}");
        OnboardingCreateProfileActivity activity = Robolectric.buildActivity(OnboardingCreateProfileActivity.class).setup().get();

        Bundle args = new Bundle();
        args.putString("PROFILE_NAME", "Sam");
        // MDN1 carries the phone number that the page formats below.
        args.putString("MDN1", "5550000002");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.onboarding_create_profile_nav_host);
        host.getNavController().navigate(R.id.onboardingUpdateProfileSuccessFragment, args);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = Screen.texts(activity);
        assertTrue(texts.contains("Nice, Sam, you’ve created your own profile."));
        // The initials are the first two letters of the name, so Sam gives Sa.
        assertTrue(texts.contains("Sa"));
        // The number 5550000002 is shown split into groups of 3, 3 and 4 digits.
        assertTrue(texts.contains("Phone: 555-000-0002"));
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProfileWithoutAPhoneNumberIsShownAsCreated() {
        FakeAndroidKeyStore.install();
        OnboardingCreateProfileActivity activity = Robolectric.buildActivity(OnboardingCreateProfileActivity.class).setup().get();

        Bundle args = new Bundle();
        // No MDN1 argument is passed, so the page has no phone number to show.
        args.putString("PROFILE_NAME", "Sam");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.onboarding_create_profile_nav_host);
        host.getNavController().navigate(R.id.onboardingUpdateProfileSuccessFragment, args);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Screen.texts(activity).contains("Nice, Sam, you’ve created your own profile."));
    }
}
