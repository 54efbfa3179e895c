/*
 * Drives a tapped geofence notification through the navigator and checks which screen it starts.
 * The push action handler is the only handler given to the navigation module's navigator, which
 * turns the geofence action into an activity intent. The test then reads the Conductor controllers
 * back out of that intent and checks the map screen's fields and its push flag.
 */
package com.fenlazo.locator.presentation.notification.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.locator.analytics.AppUpdateEvents;
import com.fenlazo.locator.analytics.ScheduleAlertsEvents;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.presentation.map.bottomsheet.BottomSheetMapView;
import com.fenlazo.locator.presentation.notification.navigation.actions.GeofenceNotificationAction;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.navigator.NavigatorIntentHelper;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tapped geofence notification opens the member's bottom-sheet map on that geofence alert.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationActionHandlerTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void geofenceNotificationOpensTheMembersMapOnTheAlert() {
        AppType.Companion.set(AppType.PARENT);
        // The generated factory takes constructor references as the providers of its two analytics
        // dependencies, so get builds the handler with fresh event objects.
        PushNotificationActionHandler handler = PushNotificationActionHandler_Factory.create(
                AppUpdateEvents::new, ScheduleAlertsEvents::new).get();
        new NavigationModule().provideNavigator(Collections.singleton(handler), Collections.emptySet(),
                new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, new GeofenceNotificationAction("kid-1", "Sam", "place-1", "gf-1"));

        // Robolectric records started intents instead of launching them, so the controllers are
        // taken from the next started intent.
        List<Controller> shown = NavigatorIntentHelper.takeControllers(shadowOf(app).getNextStartedActivity());
        assertTrue(shown.get(0) instanceof BottomSheetMapView);
        BottomSheetMapView map = (BottomSheetMapView) shown.get(0);
        // Joining the three fields into one string checks the user name, place id and geofence id
        // in a single assertion.
        assertEquals("Sam place-1 gf-1", map.userName + " " + map.placeId + " " + map.geofenceId);
        assertTrue(map.getArgs().getBoolean("IS_VIEW_FROM_PUSH"));
    }
}
