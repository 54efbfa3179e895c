package com.fenlazo.locator.presentation.getstarted;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.signin.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.entities.optimizely.LandingVariant;
import com.fenlazo.signin.presentation.signin.SignInActivity;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Ring landing (its sign-in module's layout get_started, not the legacy app's): the A/B copy
 * variant shows its texts, and "get started" opens sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RingGetStartedTest {

    @Test
    public void landingShowsVariantCopyAndGetStartedOpensSignIn() {
        Application app = ApplicationProvider.getApplicationContext();
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getAbExperimentService": return service(ABExperimentService.class, (n, a) ->
                        n.equals("getVariant") ? Single.just(new LandingVariant.Copy("Block", "Locate", "Control")) : Completable.complete());
                case "getFirstTermsService": return service(FirstTermsService.class, (n, a) -> null);
                case "getAttributionUtils": return service(AttributionUtils.class, (n, a) -> null);
                default: return null;
            }
        }));

        Intent intent = RingNavigatorActivity.Companion.createIntent(app, new GetStartedView());
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Locate", ((TextView) activity.findViewById(R.id.landing_locate_text)).getText().toString());

        activity.findViewById(R.id.landing_get_started).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
