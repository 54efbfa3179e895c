/*
 * Tests the legacy onboarding activity against a local API stub seeded with a parent and a child
 * profile, each with one paired device, plus a spare line owned by no profile. After signing in,
 * the test polls until three things hold: the child is listed, the stub has stored a colour for
 * the child, and the add-profile button is visible. It then checks which colour was chosen and
 * that Continue starts the dashboard.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.dashboard.DashboardActivity;
import com.pelvatix.familybase.login.WebLoginActivity;
import com.pelvatix.familybase.onboarding.view.OnboardingLeagcyActivity;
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
public class LegacyOnboardingTest {
    private FamilyBaseApiStub server;

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        server = SignInTestSupport.startServer();
        server.addProfile(profile(1, "Alex", "PARENT", "Blue", "5550000001", true));
        server.addProfile(profile(2, "Sam", "CHILD", null, "5550000002", false));
        // Added as a line rather than a profile, so the stub holds a device that no profile owns;
        // its id d3 does not clash with d1 and d2 from the profiles.
        Map<String, Object> spare = new LinkedHashMap<>();
        spare.put("deviceId", "d3");
        spare.put("mdn", "5550000003");
        server.addLine(spare);
    }

    @After
    public void tearDown() {
        SignInTestSupport.stopServer(server);
    }

    @Test
    public void familyProfilesListedImagelessChildGetsAColourAndContinueOpensDashboard() throws Exception {
        SignInTestSupport.signIn(Robolectric.buildActivity(WebLoginActivity.class).setup().get(), "parent@example.com", "secret");

        OnboardingLeagcyActivity activity = Robolectric.buildActivity(OnboardingLeagcyActivity.class).setup().get();
        List<String> texts = null;
        // Runs at most about 30 s (600 rounds of 50 ms), and all three conditions must hold before
        // it stops, since each is asserted below.
        for (int i = 0; i < 600 && (texts == null || !texts.contains("Sam") || server.profile(2).get("profileImage") == null
                || activity.findViewById(R.id.btn_add_profile).getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            texts = Screen.texts(activity);
        }
        assertTrue(texts.contains("Alex"));
        assertTrue(texts.contains("Sam"));
        // Blue is taken by Alex, so Sam gets the first free colour of the palette, stored by the gateway.
        assertEquals("Pink", server.profile(2).get("profileImage"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add_profile).getVisibility());

        activity.findViewById(R.id.btn_continue).performClick();
        // getNextStartedActivity returns null when nothing was started, which is why it is
        // null-checked before the component is read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Takes the phone number directly and marks the one device as paired, with a device id of d
     * plus the profile id; profile 1, for example, gets d1. profileImage is left out when image is
     * null.
     */
    private static Map<String, Object> profile(int id, String name, String role, String image, String mdn, boolean requested) {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("deviceId", "d" + id);
        device.put("mdn", mdn);
        device.put("pairingStatus", "PAIRED");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("profileId", id);
        p.put("profileName", name);
        p.put("profileRole", role);
        if (image != null) p.put("profileImage", image);
        p.put("requestedProfile", requested);
        p.put("devices", Collections.singletonList(device));
        return p;
    }
}
