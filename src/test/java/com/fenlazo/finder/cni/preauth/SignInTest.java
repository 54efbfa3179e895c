/*
 * Runs flows from the launcher to the main screen on the mock connection, with the
 * activated-assets flag set. Signing in leads to the terms, and accepting them leads to the tour.
 * From there, a NavigatorWithAuth built with STARTUP_FRESH leads to the dashboard, whose rows
 * label each child by activation state and open either the activation screen or the activity
 * screen. A number that is too short keeps sign-in on its screen with an error dialog. The flag is
 * set before LegacyProcess.start and set back to false before LegacyProcess.end.
 */
package com.fenlazo.finder.cni.preauth;

import static com.fenlazo.finder.cni.LegacyScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.activation.SparkleSetupActivity;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.firstrunauth.SignUpTerms;
import com.fenlazo.finder.cni.insights.usage.Usage;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.ui.SetupActivity;
import com.fenlazo.start.Screen;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * From the launcher: Login, then sign in with a phone number and password on the app's mock
 * connection; then the main screen, the child dashboard, and a child's activation from it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class)
public class SignInTest {

    @Before
    public void start() throws Exception {
        // an account whose children have the app activated on their phones (the mock keeps its
        // children for the process)
        Conf.set("MOCK_ASSETS_SET_ACTIVATED", "true");
        LegacyProcess.start();
    }

    @After
    public void end() {
        // Undone before the process ends, in the reverse order of start.
        Conf.set("MOCK_ASSETS_SET_ACTIVATED", "false");
        LegacyProcess.end();
    }

    private static SignInActivity signInScreen() throws Exception {
        Activity getStarted = next(LegacyScreens.launch());
        getStarted.findViewById(R.id.login_button).performClick();
        // The cast fails with ClassCastException if the screen after Login is another activity.
        return (SignInActivity) next(getStarted);
    }

    @Test
    public void signInOpensTheTermsOfANewAccount() throws Exception {
        SignInActivity signIn = signInScreen();
        ((TextView) signIn.findViewById(R.id.user_id_field)).setText("5105550000");
        ((TextView) signIn.findViewById(R.id.password_field)).setText("secret");
        signIn.findViewById(R.id.sign_in_button).performClick();

        Activity terms = next(signIn);
        Screen.show(terms, "legacy-terms");
        assertEquals(SignUpTerms.class, terms.getClass());
    }

    @Test
    public void theMainScreenListsTheChildrenWithTheirStates() throws Exception {
        SignInActivity signIn = signInScreen();
        ((TextView) signIn.findViewById(R.id.user_id_field)).setText("5105550000");
        ((TextView) signIn.findViewById(R.id.password_field)).setText("secret");
        signIn.findViewById(R.id.sign_in_button).performClick();
        Activity terms = next(signIn);
        terms.findViewById(R.id.subscribe_button).performClick();

        Activity tour = next(terms);

        // the main screen, as the app's screens return to it
        Activity navigator = Robolectric.buildActivity(NavigatorWithAuth.class,
                NavigatorWithAuth.createIntent(tour, "STARTUP_FRESH")).setup().get();
        Activity dashboard = next(navigator);
        Screen.show(dashboard, "legacy-dashboard");

        assertEquals(SetupActivity.class, dashboard.getClass());
        // The loop below looks in this list for a child still to activate and for an activated
        // one.
        assertTrue(ChildStateController.getSortedChildProfiles().size() > 1);
        // a child still to activate is marked as the side menu marks it; an activated one is not
        ListView list = dashboard.findViewById(R.id.listview);
        List<ChildProfile> children = ChildStateController.getSortedChildProfiles();
        // One row per sorted child, checked in the same order, so row i must match
        // children.get(i).
        assertEquals(children.size(), list.getAdapter().getCount());
        int toActivate = -1, activatedRow = -1;
        for (int i = 0; i < children.size(); i++) {
            ChildProfile child = children.get(i);
            String name = child.getDisplayName(dashboard.getString(R.string.your_kid));
            boolean activated = child.getState() == ChildState.STATE_ACTIVATED;
            // An activated child's row is the display name alone, falling back to the your_kid
            // string; any other state adds an en dash and Activate, as in Name – Activate.
            assertEquals(activated ? name : name + " \u2013 Activate", list.getAdapter().getItem(i));
            // toActivate ends on the last child not activated, and activatedRow on the first
            // activated one: with activated, not, activated, not they are 3 and 0.
            if (!activated) toActivate = i;
            else if (activatedRow < 0) activatedRow = i;
        }

        // choosing that child opens its activation screen
        list.performItemClick(null, toActivate, toActivate);
        Activity setup = next(dashboard);
        assertEquals(SparkleSetupActivity.class, setup.getClass());
        // The activation screen must be for the chosen child's asset id.
        assertEquals(children.get(toActivate).getAssetId(), ((SparkleSetupActivity) setup).getAssetId());
        assertTrue(Screen.texts(setup).contains(setup.getString(R.string.sparkle_set_up_title)));
        // and stays, beside its side menu of the family's children (not started over to the dashboard)
        LegacySignedIn.host();
        // Idling the main looper for a second lets delayed work run; the loop then drains every
        // started intent, and none may target NavigatorWithAuth.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Intent started; (started = shadowOf(setup).getNextStartedActivity()) != null; ) {
            assertNotEquals(NavigatorWithAuth.class.getName(), started.getComponent().getClassName());
        }
        List<String> texts = Screen.show(setup, "legacy-activation-from-dashboard");
        // The texts must include the chosen child's display name and Settings; on failure the
        // message prints all of them.
        assertTrue(texts.toString(), texts.contains(children.get(toActivate).getDisplayName()) && texts.contains("Settings"));

        // an activated child's row opens its first menu screen, its activity, once: the app is not started over
        list.performItemClick(null, activatedRow, activatedRow);
        Activity usage = next(dashboard);
        assertEquals(Usage.class, usage.getClass());
        assertEquals(children.get(activatedRow).getAssetId(), ((Usage) usage).getAssetId());
        LegacySignedIn.host();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the same idle, no further activity may have been started from the activity screen.
        assertEquals(null, shadowOf(usage).getNextStartedActivity());
        Screen.show(usage, "legacy-usage-from-dashboard");
    }

    @Test
    public void aShortNumberGetsTheAppsMessage() throws Exception {
        SignInActivity signIn = signInScreen();
        ((TextView) signIn.findViewById(R.id.user_id_field)).setText("12");
        ((TextView) signIn.findViewById(R.id.password_field)).setText("secret");
        signIn.findViewById(R.id.sign_in_button).performClick();
        // host runs before the dialog is read.
        LegacySignedIn.host();

        // A two-digit number starts no activity; instead the latest dialog's texts must contain
        // the invalid_number string.
        assertEquals(null, shadowOf(signIn).getNextStartedActivity());
        String shown = LegacyScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(signIn.getString(R.string.invalid_number)));
    }
}
