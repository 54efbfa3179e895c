/*
 * Drives the onboarding activity's driving-data page with Robolectric, seeding preferences first
 * to pick which branch Continue takes. A legacy user whose requested profile has a pending
 * transition goes to the family profile review, with or without stored account data. When the
 * parent's set-up permissions flag is already stored, Continue leads through the set-up pages to
 * the creating step. With nothing seeded, the first pass opens the dashboard and stores that flag.
 * One test leaves activity recognition ungranted and expects Continue to request it, and every
 * click is followed by idling the main looper so posted work runs before the screen is read.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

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
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class EnableDrivingTest {
    @Test
    public void continueOnDrivingDataGoesToTheLegacyReviewWhileTheTransitionIsPending() {
        FakeAndroidKeyStore.install();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The legacy flag together with a Pending transition in the requested profile selects the
        // legacy review branch.
        app.getSharedPreferenceHelper().putBoolean("LEGACY_USER", true);
        app.getSharedPreferenceHelper().putRequestedProfile("{\"profileName\":\"Alex\",\"transitionStatus\":\"Pending\",\"devices\":[]}");
        app.getSharedPreferenceHelper().putCommonAccountData("{\"accountId\":1,\"profiles\":[]}");

        OnboardingCreateProfileActivity activity = Robolectric.buildActivity(OnboardingCreateProfileActivity.class).setup().get();
        assertTrue(Screen.texts(activity).contains("Driving data"));

        // Granting the permission up front lets Continue move on instead of stopping at the
        // permission request, which is checked on its own in the test that does not grant it.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        activity.findViewById(R.id.btn_continue).performClick();
        // Work queued on the main looper by the click only runs once the looper is idled, so the
        // screen is read after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.texts(activity).contains("Review family profiles"));
    }

    @Test
    public void withNoPendingTransitionTheSetUpPagesLeadToCreatingTheFamily() {
        FakeAndroidKeyStore.install();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // With this flag already true, Continue should lead to the set-up pages instead of the
        // dashboard that the first-pass test expects.
        app.getSharedPreferenceHelper().putBoolean("PARENT_INSTALL_PERMISSIONS_GIVEN", true);
        app.getSharedPreferenceHelper().putCommonAccountData("{\"accountId\":1,\"profiles\":[]}");

        OnboardingCreateProfileActivity activity = Robolectric.buildActivity(OnboardingCreateProfileActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        activity.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.fb_set_up_pairing_devices)));

        // Four more Continue clicks, each followed by idling, walk from the pairing-devices page
        // to the creating page.
        for (int page = 1; page <= 4; page++) {
            activity.findViewById(R.id.btn_continue).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.fb_set_up_creating)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drivingDataShowsTheParentTextAndContinueAsksForActivityRecognition() throws Exception {
        FakeAndroidKeyStore.install();
        OnboardingCreateProfileActivity activity = Robolectric.buildActivity(OnboardingCreateProfileActivity.class).setup().get();
        assertTrue(Screen.show(activity, "t61-driving-data").contains(activity.getString(R.string.enable_driving_activity_desc)));

        // The permission is not granted here, so the request must contain exactly activity
        // recognition.
        activity.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[] {Manifest.permission.ACTIVITY_RECOGNITION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theLegacyReviewOpensWithNoStoredAccountData() {
        FakeAndroidKeyStore.install();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferenceHelper().putBoolean("LEGACY_USER", true);
        // Same legacy seeding as the first test, but with no account data, to check that the
        // review still opens.
        app.getSharedPreferenceHelper().putRequestedProfile("{\"profileName\":\"Alex\",\"transitionStatus\":\"Pending\",\"devices\":[]}");

        OnboardingCreateProfileActivity activity = Robolectric.buildActivity(OnboardingCreateProfileActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        activity.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.texts(activity).contains("Review family profiles"));
    }

    @Test
    public void theParentsFirstPassThroughDrivingDataOpensTheDashboardAndStoresItsFlag() {
        FakeAndroidKeyStore.install();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // No preferences are seeded, so this is the parent's first pass through the page.
        OnboardingCreateProfileActivity activity = Robolectric.buildActivity(OnboardingCreateProfileActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        activity.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // This is the same flag that the set-up-pages test seeds beforehand.
        assertTrue(app.getSharedPreferenceHelper().getBoolean("PARENT_INSTALL_PERMISSIONS_GIVEN"));
    }
}
