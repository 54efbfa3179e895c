/*
 * Puts each action handler into a navigator the way the app's navigation module does, dispatches
 * one action and inspects the activity intent that navigation starts. One test builds the started
 * activity to read the text on screen; the others read the intent's target, its flags or the
 * controllers it carries. Each navigator holds only the handler under test, next to an empty
 * second set.
 */
package com.fenlazo.locator.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.onboardingwizard.InviteDevicesStartAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingWizardActionHandler_Factory;
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction;
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardActionHandler_Factory;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.onboardingpairing.presentation.invitedevices.InviteDevicesView;
import com.fenlazo.locator.presentation.moreinfo.navigation.MoreInfoAction;
import com.fenlazo.locator.presentation.moreinfo.navigation.MoreInfoActionHandler_Factory;
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent;
import com.fenlazo.ring.navigator.ActionHandler;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.navigator.NavigatorIntentHelper;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The action handlers as the app's navigator joins them: an action opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionHandlersTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Builds the navigator through the production module with a single handler, an empty second
     * set, a pending-action listener whose supplier returns null, and a fresh action listener.
     */
    private Navigator navigator(ActionHandler handler) {
        return new NavigationModule().provideNavigator(Collections.singleton(handler), Collections.emptySet(),
                new PendingActionListener(app, () -> null), new ActionListenerImpl());
    }

    @Test
    public void moreInfoActionOpensItsScreenInTheNavigatorActivity() {
        navigator(MoreInfoActionHandler_Factory.create().get())
                .navigate(app, new MoreInfoAction(MoreInfoContent.PLACES, "Kim"));

        // Navigation starts an activity rather than showing a view directly, so the result is read
        // from the application's record of started activities.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RingNavigatorActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the screen carried by
        // the intent is attached and its views exist.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        TextView text = activity.findViewById(R.id.more_info_text);
        // The places text is a format string filled with the name from the action, here "Kim".
        assertEquals(app.getString(R.string.more_info_places_text, "Kim"), text.getText().toString());
        // isShown also requires every ancestor to be visible, so text inside a hidden container
        // would fail this check.
        assertTrue(text.isShown());
    }

    @Test
    public void dashboardActionOpensTheDashboardHostInAFreshTaskAfterOnboarding() {
        navigator(DashboardActionHandler_Factory.create().get()).navigate(app, new DashboardAction(true));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardNavigationActivity.class.getName(), started.getComponent().getClassName());
        // Masking keeps only the clear-task bit, so any other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void inviteDevicesActionOpensTheInviteScreenInTheNavigatorActivity() {
        navigator(OnboardingWizardActionHandler_Factory.create().get()).navigate(app, new InviteDevicesStartAction());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RingNavigatorActivity.class.getName(), started.getComponent().getClassName());
        // The invite screen travels inside the intent as a controller, and the first one taken is
        // the screen to show.
        List<Controller> shown = NavigatorIntentHelper.INSTANCE.takeControllers(started);
        assertTrue(shown.get(0) instanceof InviteDevicesView);
    }
}
