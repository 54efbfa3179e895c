package com.fenlazo.cni.contentfiltering.screens.setup;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAgeAction;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Maybe;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The content-filter setup screen: it tells the parent what the filters do, and getting started
 * opens the age step for the child.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsSetupTest {

    @Test
    public void theSetupScreenShowsWhatTheFiltersDoAndStartsTheAgeStep() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getUserFinderService", service(UserFinderService.class, (n, a) -> Maybe.just(new User().setId("kid-1"))),
                "getResourceProvider", service(ResourceProvider.class, (n, a) -> app.getString((Integer) a[0])))));
        RecordingNavigator navigator = RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsSetupView("dashboard", "kid-1", "Sam"))).setup().get();
        ScreenHeaderView header = activity.findViewById(R.id.marketing_screen_header);
        for (int i = 0; i < 300 && header.getTitle().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the member is looked up before the texts are set
        }
        assertEquals(app.getString(R.string.cf_marketing_header), header.getTitle().toString());
        activity.findViewById(R.id.get_started_btn).performClick();
        OnboardAgeAction next = (OnboardAgeAction) navigator.actions.get(0);
        assertEquals("kid-1", next.getArgs().getUserId());
        assertEquals("Sam", next.getArgs().getDisplayName());
    }
}
