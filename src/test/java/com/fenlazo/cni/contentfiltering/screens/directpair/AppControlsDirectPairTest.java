/*
 * Checks that tapping the direct-pair button records one OnboardPairingDialogAction carrying the
 * screen's source, member id and display name. Provisions are stubbed with two objects. One is an
 * EnrollmentManager built on quiet services. The other is a PairingActionResolverImpl whose
 * MeService returns behavior flags built with false. The recording navigator's action list is
 * where the test reads the result.
 */
package com.fenlazo.cni.contentfiltering.screens.directpair;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsArgs;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairingDialogAction;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.directpair.DirectPairService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolverImpl;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.commons.entities.MeBehaviorFlags;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Single;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The direct pair screen's invite opens the dialog that sends the member the pairing link when the account pairs in one step. */
@RunWith(RobolectricTestRunner.class)
public class AppControlsDirectPairTest {

    @Test
    public void inviteOpensThePairingLinkDialogForTheMember() {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        // The app type is set globally before the screen is built.
        AppType.Companion.set(AppType.PARENT);
        // Only getMeBehaviorFlags gets an answer; every other MeService call returns null.
        MeService me = service(MeService.class, (n, a) -> "getMeBehaviorFlags".equals(n) ? Single.just(new MeBehaviorFlags(false)) : null);
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getEnrollmentManager", new EnrollmentManager(quiet(SingleDeviceService.class, Map.of()),
                        quiet(CurrentGroupAndUserService.class, Map.of()), quiet(UserFinderService.class, Map.of())),
                "getPairingActionResolver", new PairingActionResolverImpl(me, quiet(DirectPairService.class, Map.of())))));
        RecordingNavigator navigator = RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsDirectPairView("map_banner", "kid-1", "Sam"))).setup().get();
        // Idling lets the screen finish its startup work before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.direct_pair_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first recorded action is cast. The test fails with an exception if nothing was
        // recorded or a different action came first.
        OnboardPairingDialogAction action = (OnboardPairingDialogAction) navigator.actions.get(0);
        AppControlsArgs args = action.getArgs();
        // "map_banner" is the source given to the view's constructor, and it should pass through
        // unchanged.
        assertEquals("map_banner", args.getSource());
        assertEquals("kid-1", args.getUserId());
        assertEquals("Sam", args.getDisplayName());
    }
}
