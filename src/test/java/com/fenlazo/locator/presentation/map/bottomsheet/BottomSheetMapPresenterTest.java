/*
 * Checks that a banner click on the member map's presenter reaches the view's showAppControls only
 * when the admin service reports an admin. Each run builds a BottomSheetMapPresenter with services
 * from quiet, which answers the named methods with the given values. It attaches a reflective
 * proxy view that records showAppControls calls, clicks the banner and runs the main looper until
 * a call is recorded or the wait runs out. The result is the recorded calls joined into one
 * string.
 */
package com.fenlazo.locator.presentation.map.bottomsheet;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.analytics.LocationCheckInEvents;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The member map's pairing banner opens the member's app controls (where the phone is paired),
 * for an admin of the family only.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetMapPresenterTest {
    /** The attached view, held here: the presenter holds it only weakly. */
    private static BottomSheetMapContract.View kept;

    @Test
    public void pairingBannerOpensTheMembersAppControlsForAnAdminOnly() throws Exception {
        assertEquals("showAppControls kid-1 MAP_DETAIL_BANNER", clickBanner(true));
        // With no call ever recorded, this run waits the full 240 rounds before returning "".
        assertEquals("", clickBanner(false));
    }

    private static String clickBanner(boolean isAdmin) throws Exception {
        User kid = new User().setId("kid-1");
        // The user service answers getUser with kid-1, so the id in the recorded call comes from
        // this service.
        UserFinderService users = quiet(UserFinderService.class, Map.of("getUser", Maybe.just(kid)));
        AdminService admin = quiet(AdminService.class, Map.of("isCurrentUserAdmin", Single.just(isAdmin)));
        BottomSheetMapPresenter presenter = new BottomSheetMapPresenter("kid-1", false, users,
                new GeofenceAlertEvents(), quiet(FeedbackService.class, Map.of()), admin,
                new LocationCheckInEvents(), new MapEvents());
        List<String> calls = new ArrayList<>();
        BottomSheetMapContract.View view = (BottomSheetMapContract.View) Proxy.newProxyInstance(
                BottomSheetMapContract.View.class.getClassLoader(), new Class<?>[]{BottomSheetMapContract.View.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showAppControls")) {
                        calls.add("showAppControls " + ((User) args[0]).getId() + " " + args[1]);
                    }
                    // Methods returning primitive boolean get false, because returning null for a
                    // primitive return type throws on unboxing. Every other method gets null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // Assigned to the static field in the same step, so the view stays reachable for the whole
        // test.
        presenter.attachView(kept = view);
        presenter.onBannerClicked();
        // Up to 240 rounds of running the main looper and sleeping 25 ms, about 6 s, ending early
        // at the first recorded call.
        for (int i = 0; i < 240 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // An empty list joins to "", which is what the non-admin case asserts.
        return String.join(",", calls);
    }
}
