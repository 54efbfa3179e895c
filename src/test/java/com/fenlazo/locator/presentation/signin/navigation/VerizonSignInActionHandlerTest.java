/*
 * Builds the app's navigator from the navigation module with the sign-in action handler as its
 * only handler. It navigates three sign-up actions from the application context and reads the
 * screens that each started intent carries. Each getNextStartedActivity call takes the recorded
 * intent off Robolectric's queue, so every check sees the intent of the navigation just before it.
 */
package com.fenlazo.locator.presentation.signin.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.ring.navigator.NavigatorIntentHelper;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.signin.presentation.navigation.ExperimentalSignUpAction;
import com.fenlazo.signin.presentation.navigation.SignUpAction;
import com.fenlazo.signin.presentation.signup.signupterms.SignUpTermsView;
import com.fenlazo.signin.presentation.signup.signupterms_v2.SignUpTermsV2View;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing up through the app's navigator: the sign-up action opens the terms screen with the
 * action's basic-plan promo flag, the experimental one opens the second terms screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VerizonSignInActionHandlerTest {

    @Test
    public void signUpActionsOpenTheirTermsScreens() {
        Application app = ApplicationProvider.getApplicationContext();
        // One handler from the generated factory, an empty second set, and listeners built for the
        // application; the pending-action listener's supplier returns null.
        Navigator navigator = new NavigationModule().provideNavigator(
                Collections.singleton(VerizonSignInActionHandler_Factory.create().get()), Collections.emptySet(),
                new PendingActionListener(app, () -> null), new ActionListenerImpl());

        navigator.navigate(app, new SignUpAction(true));
        List<Controller> shown = NavigatorIntentHelper.takeControllers(shadowOf(app).getNextStartedActivity());
        // A sign-up opens exactly one screen, the terms view.
        assertEquals(1, shown.size());
        // The action's flag becomes the terms view's basic-promo flag; the next navigation checks
        // the false case.
        assertTrue(((SignUpTermsView) shown.get(0)).getShouldShowBasicPromo());

        navigator.navigate(app, new SignUpAction(false));
        shown = NavigatorIntentHelper.takeControllers(shadowOf(app).getNextStartedActivity());
        assertFalse(((SignUpTermsView) shown.get(0)).getShouldShowBasicPromo());

        navigator.navigate(app, new ExperimentalSignUpAction(false));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The experimental action opens the second terms view instead.
        assertTrue(NavigatorIntentHelper.takeControllers(started).get(0) instanceof SignUpTermsV2View);
    }
}
