/*
 * Tests that WebAppActivityParentView shows a tamper banner and that the banner's action
 * navigates. setUp sets the parent app type and turns on the showTamperBanner client flag. It then
 * installs in WebAppComponent.GLOBAL a component whose services answer with fixed values: a user
 * named Kid, an empty domain summary, an empty blocking map, a non-admin, a premium subscription
 * and a single Tampered enrollment state. The test launches the screen in RingNavigatorActivity,
 * finds the banner by walking the view tree, and checks its message. It then clicks the banner's
 * action and reads the action that the RecordingNavigator recorded.
 */
package com.fenlazo.cni.webapp_platform;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.cni.webapp_platform.di.WebAppComponent;
import com.fenlazo.cni.webapp_platform.navigation.WebAppActivityTamperAction;
import com.fenlazo.cni.webapp_platform.presentation.activity.WebAppActivityParentView;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.webapp.DomainSummary;
import com.fenlazo.ring.commons.ui.InAppNotificationView;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's web & app activity screen (the one the web & app card opens) warns when the member's device stopped
 * reporting with its VPN off, and the banner's action opens the repair of that member.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppActivityBannerTest {

    @Before
    public void setUp() {
        FenlaZoApplication.setAppContext(ApplicationProvider.getApplicationContext());
        AppType.Companion.set(AppType.PARENT);
        // A process-wide flag; setting it here turns on the banner path for this test.
        ClientFlags.get().showTamperBanner = true;
        User kid = new User();
        kid.setId("kid-1");
        kid.setName("Kid");
        // The only enrollment state the manager returns, for device dev-1.
        EnrollmentState tampered = new EnrollmentState.Tampered("dev-1", false, true, false);
        // Component accessors are told apart by method name. Any accessor not listed gets a
        // FeedbackService whose calls all return null.
        WebAppComponent.GLOBAL.set(service(WebAppComponent.class, (name, args) -> {
            switch (name) {
                // Every user lookup returns this user, and its name Kid is the one the banner
                // message quotes.
                case "userFinderService": return service(UserFinderService.class, (n, a) -> Maybe.just(kid));
                case "dnsSummaryService": return service(DnsSummaryService.class, (n, a) -> Single.just(new DomainSummary()));
                case "webAppBlockingService": return service(WebAppBlockingService.class, (n, a) -> Single.just(new HashMap<>()));
                case "adminService": return service(AdminService.class, (n, a) -> Single.just(false));
                case "enrollmentStateManager": return service(EnrollmentStateManager.class, (n, a) -> Single.just(Collections.singletonList(tampered)));
                case "premiumService": return service(PremiumService.class, (n, a) ->
                        Single.just(new SubscriptionState(SubscriptionState.PricingTier.PREMIUM)));
                // Every call on these two services returns null.
                case "singleDeviceService": return service(SingleDeviceService.class, (n, a) -> null);
                case "folderService": return service(FolderService.class, (n, a) -> null);
                default: return service(FeedbackService.class, (n, a) -> null);
            }
        }));
    }

    @Test
    public void vpnOffTamperShowsTheBanner_andItsActionOpensTheRepair() throws Exception {
        // Installed before the activity is built, so actions the screen triggers are recorded in
        // navigator.actions.
        RecordingNavigator navigator = RecordingNavigator.install();
        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion.createIntent(
                ApplicationProvider.getApplicationContext(), new WebAppActivityParentView("kid-1", "Kid"))).setup().get();
        // The banner may not exist yet, or may still be hidden, so each poll checks both that it
        // is found and that it is visible.
        await(() -> banner(activity.getWindow().getDecorView()) != null && banner(activity.getWindow().getDecorView()).getVisibility() == View.VISIBLE);
        InAppNotificationView banner = banner(activity.getWindow().getDecorView());
        assertEquals("Kid's web & app activity is not being reported.", banner.getMessage().toString());

        ((ViewGroup) banner).getChildAt(1).performClick();
        // The navigation is awaited instead of checked at once, and only the first recorded action
        // is examined.
        await(() -> !navigator.actions.isEmpty());
        assertTrue(navigator.actions.get(0) instanceof WebAppActivityTamperAction);
        // The action carries the id of the member the screen was opened for.
        assertEquals("kid-1", ((WebAppActivityTamperAction) navigator.actions.get(0)).getArgs().getUserId());
    }

    /**
     * Depth-first search that returns the first InAppNotificationView in child order, or null when
     * the tree holds none.
     */
    private static InAppNotificationView banner(View view) {
        if (view instanceof InAppNotificationView) return (InAppNotificationView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                InAppNotificationView found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs up to 600 rounds of idling the main looper and sleeping 50 ms, about 30 seconds in all,
     * before the final check fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
