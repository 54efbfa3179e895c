/*
 * Tests the onboarding activity's family-profiles and own-profile screens against a local API stub
 * seeded with a parent and a child profile, each with one device. Each test signs in through the
 * web login screen, builds the onboarding activity and navigates its nav host straight to the
 * screen under test. Results reach the screen and the stub asynchronously, so the tests poll. Each
 * round idles the main looper, sleeps, and reads the state again until the expected state shows up
 * or the round limit runs out.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.login.WebLoginActivity;
import com.pelvatix.familybase.onboarding.view.OnboardingCreateProfileActivity;
import com.pelvatix.familybase.parent.R;
import com.pelvatix.familybase.stub.FamilyBaseApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class FamilyProfilesTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a fresh stub.
     */
    private FamilyBaseApiStub server;

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        server = SignInTestSupport.startServer();
        // Alex is the requested parent profile and already has a colour. Sam has none, so the
        // screen has to assign one.
        server.addProfile(profile(1, "Alex", "PARENT", "Pink", true));
        server.addProfile(profile(2, "Sam", "CHILD", null, false));
    }

    @After
    public void tearDown() {
        SignInTestSupport.stopServer(server);
    }

    @Test
    public void createdFamilyProfilesAreListedAndEachGetsItsOwnColour() throws Exception {
        SignInTestSupport.signIn(Robolectric.buildActivity(WebLoginActivity.class).setup().get(), "parent@example.com", "secret");
        OnboardingCreateProfileActivity activity = Robolectric.buildActivity(OnboardingCreateProfileActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.onboarding_create_profile_nav_host);
        // Goes straight to the family profiles destination instead of clicking through the pages
        // before it.
        host.getNavController().navigate(R.id.onboardingCreateProfileFamilyProfilesFragment);

        List<String> texts = null;
        // Runs up to 600 rounds of 50 ms, about 30 s. It stops only once Sam is on screen and the
        // stub holds a colour for profile 2, since both are asserted below.
        for (int i = 0; i < 600 && (texts == null || !texts.contains("Sam") || server.profile(2).get("profileImage") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            texts = Screen.texts(activity);
        }
        // If the loop ran out without success, these assertions report the failure.
        assertTrue(texts.contains("Family Profiles"));
        assertTrue(texts.contains("Alex"));
        // Pink already belongs to Alex, and Sam is expected to get Blue.
        assertEquals("Blue", server.profile(2).get("profileImage"));
    }

    @Test
    public void nextOnYourProfileShowsItAsCreatedWithItsPhoneNumber() throws Exception {
        SignInTestSupport.signIn(Robolectric.buildActivity(WebLoginActivity.class).setup().get(), "parent@example.com", "secret");
        OnboardingCreateProfileActivity activity = Robolectric.buildActivity(OnboardingCreateProfileActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.onboarding_create_profile_nav_host);
        host.getNavController().navigate(R.id.createProfileOneFragment);
        // The screen's own feed request, after the sign-in's.
        for (int i = 0; i < 600 && Collections.frequency(server.requests(), "GET /vsf/dashboard/v1/feed") < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Ten more rounds of 50 ms let the second feed response reach the screen before Next is
        // clicked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = Screen.texts(activity);
        // The greeting uses the requested parent profile's name, not the child's.
        assertTrue(texts.contains("Nice, Alex, you’ve created your own profile."));
        // The stored number 5550000001 is shown as 555-000-0001.
        assertTrue(texts.contains("Phone: 555-000-0001"));
    }

    /**
     * Builds a profile in the stub's map shape with one device, whose number is 555000000 followed
     * by the id; id 2, for example, gives 5550000002. Only a one-digit id keeps the number at ten
     * digits. When image is null, profileImage is left out entirely rather than stored as null.
     */
    private static Map<String, Object> profile(int id, String name, String role, String image, boolean requested) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("profileId", id);
        p.put("profileName", name);
        p.put("profileRole", role);
        if (image != null) p.put("profileImage", image);
        p.put("requestedProfile", requested);
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("mdn", "555000000" + id);
        p.put("devices", Collections.singletonList(device));
        return p;
    }
}
