/*
 * Checks the dashboard's account page. The first test signs in from the launcher against a local
 * API stub holding a premium parent profile, then expects Premium on the account page, the same
 * plan on the plan page, and a keep-me-signed-in toggle that starts off and stores true when
 * tapped. The second test skips sign-in, seeds any other product name straight into preferences,
 * and expects Basic on both pages. setUp installs a fresh key store and fetches the Robolectric
 * application before each test.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.core.BaseApplication;
import com.pelvatix.familybase.dashboard.DashboardActivity;
import com.pelvatix.familybase.dashboard.view.PlanActivity;
import com.pelvatix.familybase.login.WebLoginActivity;
import com.pelvatix.familybase.onboarding.view.WelcomeActivity;
import com.pelvatix.familybase.parent.R;
import com.pelvatix.familybase.stub.FamilyBaseApiStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardAccountTest {
    /**
     * Shared by both tests for seeding and reading preferences, and set anew in setUp before each
     * one.
     */
    private BaseApplication app;

    @Before
    public void setUp() {
        FakeAndroidKeyStore.install();
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void accountShowsThePremiumPlanOfTheSignedInFamilyAndKeepsSignedInChoice() throws Exception {
        // The stub is stopped in the finally block, so it is shut down even when an assertion
        // fails.
        FamilyBaseApiStub server = SignInTestSupport.startServer();
        try {
            Map<String, Object> parent = new HashMap<>();
            parent.put("profileId", 10);
            parent.put("profileName", "Pat");
            parent.put("profileRole", "PARENT");
            parent.put("requestedProfile", true);
            // This product name is what the account page is expected to show as Premium.
            parent.put("productName", "VSFPREMIUM");
            server.addProfile(parent);
            // From the launcher: the welcome screen, Get started, the sign-in page, then the dashboard's account page.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            // Each step is built from the intent the previous activity started, so whatever extras
            // it carries reach the next screen.
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            welcome.findViewById(R.id.btn_get_started).performClick();
            WebLoginActivity signIn = Robolectric.buildActivity(WebLoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
            SignInTestSupport.redirectAfterSignIn(signIn, "parent@example.com", "secret");
            // Built from the intent the sign-in screen starts once the redirect with these
            // credentials has been handled.
            DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, SignInTest.waitForNextActivity(signIn)).setup().get();
            assertTrue(Screen.show(activity, "familybase-account-premium").contains("Premium"));
            activity.findViewById(R.id.fl_subscription).performClick();
            Activity plan = Robolectric.buildActivity(PlanActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(Arrays.asList("Plan", "Premium"), Screen.show(plan, "familybase-plan-premium"));
            CompoundButton keepSignedIn = activity.findViewById(R.id.kmsi_toggle);
            // The toggle must start off; the click has to flip it and store true under
            // KeepMeSignedIn.
            assertFalse(keepSignedIn.isChecked());
            keepSignedIn.performClick();
            assertTrue(app.getSharedPreferenceHelper().getBoolean("KeepMeSignedIn"));
        } finally {
            SignInTestSupport.stopServer(server);
        }
    }

    @Test
    public void accountShowsBasicForAnyOtherProduct() {
        // Any product name other than the premium one should map to Basic, and the dashboard is
        // built without sign-in, so it must take the name from preferences.
        app.getSharedPreferenceHelper().putString("PRODUCT_NAME", "VSFBASIC");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("Basic", ((android.widget.TextView) activity.findViewById(R.id.tv_product_name)).getText().toString());
        activity.findViewById(R.id.fl_subscription).performClick();
        // Built from the intent the subscription row started, and it must show the same plan as
        // the account page.
        Activity plan = Robolectric.buildActivity(PlanActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Basic", ((android.widget.TextView) plan.findViewById(R.id.tv_current_plan)).getText().toString());
    }
}
