/*
 * Opens screens by routing actions through a navigator that NavigationModule builds with
 * AppControlsActionHandler as its single handler. The activity is then built from the intent that
 * navigation started. open returns the screen's header, so the first test compares title and
 * subtitle with string resources formatted with the member name. The second test reads
 * DISPLAY_NAME from the root controller. That name can come only from the stubbed user finder,
 * since the action carries a policy id in place of a name.
 */
package com.fenlazo.cni.contentfiltering.screens.navigation;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pairing actions through AppControlsActionHandler: "almost done" opens the pair screen for the
 * member, an incomplete pairing opens the screen that says so; setup from a policy opens for the member's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsPairActionsTest {

    @Test
    public void pairingActionsOpenThePairAndIncompleteScreens() {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getOnboardingHelper", new OnboardingHelper(quiet(IDataStore.class, Map.of())),
                "getEnrollmentManager", new EnrollmentManager(quiet(SingleDeviceService.class, Map.of()),
                        quiet(CurrentGroupAndUserService.class, Map.of()), quiet(UserFinderService.class, Map.of())),
                "getResourceProvider", service(ResourceProvider.class, (n, a) -> app.getString((Integer) a[0], (Object[]) a[1])))));

        // The almost-done action pairs the initial_pair_phone_header title with the almost-done
        // content.
        ScreenHeaderView header = open(app, new OnboardPairAlmostDoneAction("dashboard", "kid-1", "Sam"));
        assertEquals(app.getString(R.string.initial_pair_phone_header), header.getTitle().toString());
        assertEquals(app.getString(R.string.almost_done_pair_phone_content, "Sam"), header.getSubtitle().toString());

        // The incomplete action reverses the mix: pair_incomplete_header as the title with the
        // initial_pair_phone_content subtitle.
        header = open(app, new OnboardPairIncompleteAction("dashboard", "kid-1", "Sam"));
        assertEquals(app.getString(R.string.pair_incomplete_header), header.getTitle().toString());
        assertEquals(app.getString(R.string.initial_pair_phone_content, "Sam"), header.getSubtitle().toString());
    }

    @Test
    public void setupFromThePolicyOpensForTheMembersName() {
        Application app = ApplicationProvider.getApplicationContext();
        // getUser yields user kid-1 named "Sam", the only place this test supplies a name.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of("getUserFinderService", quiet(UserFinderService.class,
                Map.of("getUser", Maybe.just(new User().setId("kid-1").setName("Sam")))))));
        RingNavigatorActivity activity = start(app, new OnboardSetupAction("dashboard", "kid-1", "policy-7"));
        // Back-stack index 0 is the root controller the action pushed.
        assertEquals("Sam", activity.getRouter().getBackstack().get(0).controller().getArgs().getString("DISPLAY_NAME"));
    }

    private static ScreenHeaderView open(Application app, Action<?> action) {
        return start(app, action).findViewById(R.id.header_view);
    }

    private static RingNavigatorActivity start(Application app, Action<?> action) {
        // navigate starts an activity from the application context; the started intent is picked
        // up from the shadow below.
        new NavigationModule().provideNavigator(Collections.singleton(AppControlsActionHandler_Factory.create().get()),
                Collections.emptySet(), new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, action);
        // Idling runs any posted navigation work so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each call reads the intent its own
        // navigate produced. The first test relies on this for its two opens in a row.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // A second idle lets the new screen finish its startup work, such as filling its header,
        // before callers read it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
