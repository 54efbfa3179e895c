package com.fenlazo.locator.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.locator.presentation.getstarted.GetStartedView;
import com.fenlazo.locator.presentation.pcb.ProhibitedCountriesBlockView;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.signin.presentation.signin.SignInActivity;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Ring app's start from its launcher, in its own Application and graph, on the gateway
 * stand-in: the splash's steps lead a signed-out user to get-started, a signed-in one to the
 * dashboard, and show the forced upgrade and the blocked-country screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class RingStartInTheAppTest {
    /**
     * Started once for the class and read by every Application the tests create; each test sets
     * its state before launching.
     */
    private static GatewayStandIn gateway;
    /** What the app sets once per process (each test's Application is a new process); other tests' values come back after. */
    private static Field contacts;
    private static Field navigator;
    /**
     * Values found before this class, restored when it ends.
     */
    private static Object earlierContacts;
    private static Object earlierNavigator;

    /** Before any Application: the gateway the app's graph reads, and no component or navigator set yet. */
    @BeforeClass
    public static void newProcess() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
        contacts = ContactsProject.class.getDeclaredField("component");
        navigator = BaseViewController.class.getDeclaredField("navigatorProvider");
        contacts.setAccessible(true);
        navigator.setAccessible(true);
        // These are static fields, so the object argument is null.
        earlierContacts = contacts.get(null);
        earlierNavigator = navigator.get(null);
        // Emptied so the first Application in this class sets its own.
        contacts.set(null, null);
        navigator.set(null, null);
    }

    @Before
    @After
    public void emptyDatabase() {
        InMemoryDataStore.DEFAULT.reset().blockingFirst(); // the app's one database outlives an Application
    }

    @After
    public void endProcess() throws Exception {
        // Clears what the test's Application set, along with the gateway's upgrade and
        // blocked-address settings, so the next test sees neither.
        contacts.set(null, null);
        navigator.set(null, null);
        gateway.state.forceBelowVersion = null;
        gateway.state.suggestBelowVersion = null;
        gateway.state.prohibitedAddresses.clear();
    }

    @AfterClass
    public static void end() throws Exception {
        // The gateway stops before the earlier static values come back.
        gateway.stop();
        contacts.set(null, earlierContacts);
        navigator.set(null, earlierNavigator);
    }

    /**
     * The last launched splash; next keeps reading the activities it starts.
     */
    private Activity splash;

    /** Launches the splash and waits for the activity it starts (or, with none, for a dialog if waitForDialog). */
    private Intent startFromLauncher(boolean waitForDialog) throws Exception {
        // The same MAIN/LAUNCHER intent the launcher sends, so the splash takes its normal start
        // path.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        splash = Robolectric.buildActivity(SplashLauncher.class, launch).setup().get();
        return next(waitForDialog);
    }

    private Intent next(boolean waitForDialog) throws Exception {
        Intent next = null;
        // Up to 600 rounds, each sleeping 50 ms for background threads and advancing the looper
        // clock by 100 ms: at most 30 s of real sleep and 60 s of looper time. The loop ends on a
        // started activity or, when waitForDialog is set, on a shown alert dialog; with neither,
        // it returns null.
        for (int i = 0; i < 600 && next == null && !(waitForDialog && upgradeDialog() != null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Taking the intent off the queue means a later call sees only activities started
            // after it.
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    /** The screen on top of the Conductor activity the intent opens. */
    private static Controller open(Intent next) throws Exception {
        // The started class is built from the intent's component name; it must be a
        // ConductorActivity, or the cast fails.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ConductorActivity activity = (ConductorActivity) Robolectric.buildActivity(screen, next).setup().get();
        // Idling lets the router push its screen before the backstack is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The last backstack entry is the screen on top.
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1).controller();
    }

    @Test
    public void signedOutGoesToGetStartedThenSignIn() throws Exception {
        // No tokens are stored, so the start leads to get-started.
        Controller landing = open(startFromLauncher(false));
        assertTrue(landing instanceof GetStartedView);
        // The get-started button starts the sign-in activity from the landing's own activity.
        landing.getView().findViewById(com.fenlazo.cni.signin.R.id.landing_get_started).performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(landing.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInGoesToTheDashboard() throws Exception {
        // An account, a family fam-1 with this account as primary parent, and tokens issued for
        // it.
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        Map<String, Object> parent = new HashMap<>();
        parent.put("id", account.userId);
        parent.put("name", "Pat");
        parent.put("role", "PRIMARY_PARENT");
        gateway.state.groupNames.put("fam-1", "Our family");
        gateway.state.groupUsers.put("fam-1", new ArrayList<>(Collections.singletonList(parent)));
        String[] tokens = gateway.state.issueTokens(account);
        // Stored before the launch so the splash finds a signed-in user.
        SdkProvisions.Companion.get().getTokensStore().storeTokens(tokens[0], tokens[1]);

        // The splash goes straight to the dashboard activity.
        assertEquals(DashboardNavigationActivity.class.getName(), startFromLauncher(false).getComponent().getClassName());
        assertTrue(SdkProvisions.Companion.get().getAdminService().isMeAdmin().blockingGet()); // the synced overview's me is kept
    }

    @Test
    public void forcedUpgradeShowsItsDialogAndGoesNoFurther() throws Exception {
        // With forceBelowVersion at 999, the test expects the splash to stop at the forced-upgrade
        // dialog with this message.
        gateway.state.forceBelowVersion = "999";
        gateway.state.upgradeMessage = "Please update now";

        // Null because the poll ended on the dialog with no activity started.
        assertNull(startFromLauncher(true));
        assertEquals("Please update now", message(upgradeDialog()));
    }

    @Test
    public void suggestedUpgradeDialogLetsTheStartGoOnWhenCancelled() throws Exception {
        // The suggested threshold gives a dialog that can be cancelled.
        gateway.state.suggestBelowVersion = "999";
        gateway.state.upgradeMessage = "A better version is out";

        assertNull(startFromLauncher(true));
        AlertDialog dialog = upgradeDialog();
        assertEquals("A better version is out", message(dialog));
        // Cancelling lets the same splash go on; next polls it again without waiting for a dialog.
        dialog.cancel();
        assertTrue(open(next(false)) instanceof GetStartedView);
    }

    @Test
    public void suggestedUpgradesUpdateClosesTheSplash() throws Exception {
        gateway.state.suggestBelowVersion = "999";
        assertNull(startFromLauncher(true));
        // The positive button finishes the splash, and no started activity is recorded.
        upgradeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void suggestedUpgradesNotNowLetsTheStartGoOn() throws Exception {
        gateway.state.suggestBelowVersion = "999";
        assertNull(startFromLauncher(true));
        // The negative button lets the start continue to get-started.
        upgradeDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(open(next(false)) instanceof GetStartedView);
    }

    /** The splash's own dialog (Play services may show theirs too under Robolectric). */
    private static AlertDialog upgradeDialog() {
        // Skips any dialog that is not an alert dialog and keeps the last alert dialog shown, or
        // null if there is none.
        AlertDialog shown = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog instanceof AlertDialog ? (AlertDialog) dialog : shown;
        }
        return shown;
    }

    private static String message(AlertDialog dialog) {
        // The platform alert layout shows its message in android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void blockedCountryShowsTheBlockScreen() throws Exception {
        // The loopback address is listed as prohibited, so the test expects the app's check from
        // this host to come back blocked.
        gateway.state.prohibitedAddresses.add(InetAddress.getLoopbackAddress().getHostAddress());
        // Run to its end before launching, so its result is in place when the splash checks.
        SdkProvisions.Companion.get().getProhibitedCountriesBlockService().checkProhibitedCountries().blockingGet();

        Controller blocked = open(startFromLauncher(false));
        assertTrue(blocked instanceof ProhibitedCountriesBlockView);
        // Screen.show returns the screen's text under this name, which must include the block
        // title.
        assertTrue(com.fenlazo.start.Screen.show(blocked.getActivity(), "ring-blocked-country")
                .contains(blocked.getActivity().getString(com.fenlazo.locator.R.string.prohibited_country_title)));
    }
}
