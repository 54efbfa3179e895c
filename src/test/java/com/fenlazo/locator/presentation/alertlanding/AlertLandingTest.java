/*
 * Checks two screens that a single action handler opens: each test routes an action through a
 * navigator that knows only that handler, then builds the activity the navigation started. For the
 * alerts landing, provide must run first. It installs SDK provisions whose services answer from
 * the test's arguments, and it installs a RecordingNavigator whose actions list captures the
 * navigation a row click makes. The counts reach the screen asynchronously, so the assertions poll
 * through await, which pumps the main looper between checks. The E911 test reads only a formatted
 * string and never calls provide.
 */
package com.fenlazo.locator.presentation.alertlanding;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.limits.screens.e911reenable.E911MoreInfoAction;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.navigation.VerizonLocationAlertsActionHandler_Factory;
import com.fenlazo.locator.presentation.dashboard.navigation.AdaptivePairingChildStatusAction;
import com.fenlazo.locator.presentation.dashboard.navigation.LocationAlertsAction;
import com.fenlazo.locator.presentation.e911.navigation.VerizonE911ActionHandler_Factory;
import com.fenlazo.locator.presentation.maintabs.places.navigation.ScheduleChecksListAction;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.ScheduleCheck;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.ActionHandler;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Single;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Verizon location-alerts landing as its handler opens it: the rows count the member's place
 * alerts and schedule checks, a row opens its list while the member's phone is paired (the pairing
 * status otherwise: DashboardControlsInTheAppTest). Also the E911 more-info screen its handler opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertLandingTest {
    /**
     * The application context both starts the navigation and formats the expected strings, so both
     * sides use the same resources.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * The navigator is built with only the given handler, empty extras and a pending-action
     * listener whose supplier returns null. Navigating from the application context only records
     * an activity start, so the recorded intent is then built into a real activity, which setup
     * drives to resumed.
     */
    private RingNavigatorActivity open(ActionHandler handler, Action<?> action) {
        new NavigationModule().provideNavigator(Collections.singleton(handler), Collections.emptySet(),
                new PendingActionListener(app, () -> null), new ActionListenerImpl()).navigate(app, action);
        // Consumes the recorded start intent; Robolectric returns null here if the navigation
        // started nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
    }

    /**
     * Provisions are answered by method name, while each inner service ignores which of its
     * methods is called and returns the same value for all of them. For example, places 0 and
     * checks 2 give an empty place list and a two-element schedule-check list. Any other provision
     * name yields null.
     */
    private RecordingNavigator provide(EnrollmentState state, int places, int checks) {
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                // A null state becomes an empty list of enrollment states; any other state becomes
                // a one-element list.
                case "getEnrollmentStateManager": return service(EnrollmentStateManager.class, (n, a) ->
                        Single.just(state == null ? Collections.emptyList() : Collections.singletonList(state)));
                case "getPlaceService": return service(PlaceService.class, (n, a) ->
                        Single.just(Collections.nCopies(places, new Place())));
                case "getScheduleCheckService": return service(ScheduleCheckService.class, (n, a) ->
                        Single.just(Collections.nCopies(checks, new ScheduleCheck())));
                // These three services answer null to every call, so any method the screen calls
                // on them returns null.
                case "getUserFinderService": return service(UserFinderService.class, (n, a) -> null);
                case "getAdminService": return service(AdminService.class, (n, a) -> null);
                case "getSingleDeviceService": return service(SingleDeviceService.class, (n, a) -> null);
                default: return null;
            }
        }));
        return RecordingNavigator.install();
    }

    @Test
    public void landingCountsAlertsAndOpensScheduleChecks() throws Exception {
        // With no places and two schedule checks, the checks row should read "2 alerts added",
        // while the place row keeps its plain subtitle formatted with the member's name.
        RecordingNavigator navigator = provide(new EnrollmentState.Tampered("d1", true, false, false), 0, 2);
        RingNavigatorActivity activity = open(VerizonLocationAlertsActionHandler_Factory.create().get(),
                new LocationAlertsAction("kid-1", "Sam"));
        ActionRow checks = activity.findViewById(R.id.schedule_check_item);
        // String.valueOf turns a not-yet-set subtitle into "null", so the poll keeps waiting
        // instead of throwing.
        await(() -> "2 alerts added".equals(String.valueOf(checks.getSubtitle())));
        ActionRow places = activity.findViewById(R.id.location_alert_item);
        assertEquals(app.getString(R.string.location_alerts_item_subtitle, "Sam"), places.getSubtitle().toString());
        // the phone's location is off: the banner says so
        await(() -> activity.findViewById(R.id.location_banner).getVisibility() == View.VISIBLE);

        checks.performClick();
        await(() -> !navigator.actions.isEmpty());
        // The cast fails the test if the first recorded action is anything but the schedule-checks
        // list.
        ScheduleChecksListAction list = (ScheduleChecksListAction) navigator.actions.get(0);
        // Joining the user id and the display name lets one assertion show both values on a
        // mismatch.
        assertEquals("kid-1/Sam", list.getArgs().getUserId() + "/" + list.getArgs().getDisplayName());
    }

    @Test
    public void e911MoreInfoExplainsEmergencyCallingForTheMember() {
        RingNavigatorActivity activity = open(VerizonE911ActionHandler_Factory.create().get(), new E911MoreInfoAction("Kim"));
        TextView text = activity.findViewById(R.id.e911_more_info_text);
        assertEquals(app.getString(R.string.e911_more_info_text, "Kim"), text.getText().toString());
        // isShown also requires every ancestor to be visible, not just the text view itself.
        assertTrue(text.isShown());
    }

    /**
     * Polls up to 600 times, idling the main looper and sleeping 50 ms each round, which is about
     * 30 seconds. The sleep gives work on other threads time to post its results.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition is re-evaluated after the loop, so a timeout fails the test instead of
        // passing silently.
        assertEquals(true, condition.getAsBoolean());
    }
}
