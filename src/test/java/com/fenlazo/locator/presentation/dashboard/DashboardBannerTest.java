package com.fenlazo.locator.presentation.dashboard;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.DashboardBannerView;
import com.fenlazo.locator.presentation.dashboard.navigation.TamperAction;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's dashboard banner: a member whose phone reports location off gets the tamper banner,
 * and its fix button opens the member's tamper screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardBannerTest {

    @Test
    public void locationOffShowsTheTamperBannerAndFixOpensTheTamperScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        User sam = new User().setId("kid-1").setName("Sam");
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getUserFinderService", quiet(UserFinderService.class, Map.of("findUser", Maybe.just(sam))),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class, Map.of("getCurrentGroup", Maybe.empty())),
                "getEnrollmentStateManager", quiet(EnrollmentStateManager.class, Map.of("getEnrollmentStates",
                        Single.just(List.<EnrollmentState>of(new EnrollmentState.Tampered("dev-1", true, false, false))))))));
        RecordingNavigator navigator = RecordingNavigator.install();

        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, new DashboardBannerView("kid-1"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Location is off on Sam's phone."));

        button(activity.getWindow().getDecorView(), "Fix").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TamperAction open = (TamperAction) navigator.actions.get(0);
        assertEquals("kid-1", open.getArgs().getUser().getId());
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && view.isShown() && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
