/*
 * Dispatches two actions, each through a navigator built with its one handler, and checks that
 * both open the same member screen with that member's details in its arguments. The helper
 * installs a stub SdkProvisions, navigates, then takes the controllers carried by the started
 * intent and requires exactly one.
 */
package com.fenlazo.locator.navigation;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contacts.parent.navigation.VerizonParentContactSyncActionHandler_Factory;
import com.fenlazo.locator.presentation.dashboard.navigation.TamperAction;
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.ActionHandler;
import com.fenlazo.ring.navigator.NavigatorIntentHelper;
import com.fenlazo.ring.navigator.actions.ChildAppUpdateAction;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's tamper action and the contacts' child-app update action open the member's phone
 * screen (its companion screen) in the navigator activity, for that member.
 */
@RunWith(RobolectricTestRunner.class)
public class VerizonCompanionHandlersTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private VerizonManageFamilyMemberCompanionView opened(ActionHandler handler, Action<?> action) {
        // Every call made on this stub SdkProvisions is answered with null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (n, a) -> null));
        new NavigationModule().provideNavigator(Collections.singleton(handler), Collections.emptySet(),
                new PendingActionListener(app, () -> null), new ActionListenerImpl()).navigate(app, action);
        List<Controller> shown = NavigatorIntentHelper.INSTANCE.takeControllers(shadowOf(app).getNextStartedActivity());
        // Exactly one screen must be carried. The cast below throws ClassCastException if it is a
        // different screen.
        assertEquals(1, shown.size());
        return (VerizonManageFamilyMemberCompanionView) shown.get(0);
    }

    @Test
    public void tamperActionOpensTheMembersPhoneScreen() {
        VerizonManageFamilyMemberCompanionView view = opened(VerizonDashboardActionHandler_Factory.create().get(),
                new TamperAction(new User().setId("kid-1").setName("Sam")));
        // The id from the User becomes USER_ID, and the source is recorded as "tamper".
        assertEquals("kid-1", view.getArgs().getString("USER_ID"));
        assertEquals("tamper", view.getArgs().getString("SOURCE"));
    }

    @Test
    public void childAppUpdateActionOpensTheMembersPhoneScreen() {
        VerizonManageFamilyMemberCompanionView view = opened(VerizonParentContactSyncActionHandler_Factory.create().get(),
                new ChildAppUpdateAction("kid-1", "Sam"));
        // The action's second constructor argument, "Sam", arrives as DISPLAY_NAME.
        assertEquals("Sam", view.getArgs().getString("DISPLAY_NAME"));
    }
}
