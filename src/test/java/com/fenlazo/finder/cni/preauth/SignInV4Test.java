package com.fenlazo.finder.cni.preauth;

import static com.fenlazo.finder.cni.LegacyScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.activation.SparkleSetupActivity;
import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.api.SignInManager;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.SetupActivity;
import com.fenlazo.standin.FinderServerStandIn;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The sign-in screen (through to the dashboard) and the session's renewal on the real v4
 * connection, against the Finder server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class)
public class SignInV4Test {
    private static FinderServerStandIn server;
    /**
     * Holds childIds and viewProperties, which the dashboard test compares with what the app shows
     * and saves.
     */
    private static FinderServerStandIn.Account account;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new FinderServerStandIn();
        // One account with two children named Maya and Leo. The dashboard test expects exactly
        // these two rows, and it compares childIds with a sorted list, so it passes only if
        // childIds is ascending.
        account = server.addAccount("5225550100", "right-password", Arrays.asList("5225550101", "5225550102"), Arrays.asList("Maya", "Leo"));
        // the app's real connection, pointed at the stand-in
        Conf.set("API_VERSION_OVERRIDE", "v4");
        Conf.set("FORCE_SERVER_URL", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        Conf.set("FORCE_SERVER_URL", null);
        Conf.set("API_VERSION_OVERRIDE", "v4mock");
        server.stop();
    }

    @Before
    public void start() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void end() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void aWrongPasswordShowsTheAppsMessage() throws Exception {
        Activity getStarted = next(LegacyScreens.launch());
        getStarted.findViewById(R.id.login_button).performClick();
        Activity signIn = next(getStarted);
        ((TextView) signIn.findViewById(R.id.user_id_field)).setText("5225550100");
        ((TextView) signIn.findViewById(R.id.password_field)).setText("wrong-password");
        signIn.findViewById(R.id.sign_in_button).performClick();
        // The expected text is the app's own string resource for BAD_CREDENTIALS, not text sent by
        // the server.
        String message = signIn.getString(ResultConverter.getErrorId(ResultCode.BAD_CREDENTIALS));
        String shown = "";
        // the sign-in runs in the background; its answer comes back to the screen
        for (int i = 0; i < 1500 && !shown.contains(message); i++) {
            Thread.sleep(20);
            LegacySignedIn.host();
            shown = LegacyScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }

        // No activity was started, so a failed sign-in leaves the user on the sign-in screen.
        assertEquals(null, shadowOf(signIn).getNextStartedActivity());
        // Passing shown as the assertion message prints the dialog text if the check fails.
        assertTrue(shown, shown.contains(message));
    }

    @Test
    public void theRightPasswordReachesTheDashboardWithTheAccountsChildren() throws Exception {
        Activity getStarted = next(LegacyScreens.launch());
        getStarted.findViewById(R.id.login_button).performClick();
        Activity signIn = next(getStarted);
        ((TextView) signIn.findViewById(R.id.user_id_field)).setText("5225550100");
        ((TextView) signIn.findViewById(R.id.password_field)).setText("right-password");
        signIn.findViewById(R.id.sign_in_button).performClick();
        // a new account: its terms, then the tour to its last page
        Activity terms = next(signIn);
        terms.findViewById(R.id.subscribe_button).performClick();
        Activity tour = next(terms);
        // Three next taps, with host after each one, so each tap's result is handled before the
        // following tap.
        for (int page = 0; page < 3; page++) {
            tour.findViewById(R.id.next_button).performClick();
            LegacySignedIn.host();
        }
        // Three more screen steps after the tour reach the dashboard, which must be SetupActivity.
        Activity dashboard = next(next(next(tour)));

        assertEquals(SetupActivity.class, dashboard.getClass());
        List<Long> shown = new ArrayList<>();
        for (ChildProfile child : ChildStateController.getSortedChildProfiles()) shown.add(child.getAssetId());
        // Sorted by asset id, so the order in which the profiles come back does not affect the
        // comparison with childIds.
        Collections.sort(shown);
        assertEquals(account.childIds, shown);
        // each child's row reads its name, as the server holds it
        ListView list = dashboard.findViewById(R.id.listview);
        List<Object> rows = new ArrayList<>();
        // The adapter items are the row labels, such as "Maya – Activate".
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i));
        Screen.show(dashboard, "legacy-dashboard-standin");
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Maya \u2013 Activate", "Leo \u2013 Activate")));
        // the terms and the tour are the account's, kept by the server
        assertEquals("true", account.viewProperties.get("ACCEPT_TOS"));
        assertEquals("true", account.viewProperties.get("FIRST_RUN_TOUR"));

        // a child's row opens its activation screen, which stays beside its side menu (opened once by itself)
        int maya = rows.indexOf("Maya \u2013 Activate");
        list.performItemClick(null, maya, maya);
        SparkleSetupActivity setup = (SparkleSetupActivity) next(dashboard);
        LegacySignedIn.host();
        // Runs one second of delayed main-thread work, so anything posted after the screen opens,
        // such as the side menu opening, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shadowOf(setup).getNextStartedActivity());
        assertTrue(Screen.show(setup, "legacy-activation-standin").containsAll(Arrays.asList("Maya", "Leo", "Settings")));
        // the menu's controls item: the carrier's controls page for the account's number
        setup.findViewById(R.id.menu_bottom_extra).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity controls = next(setup);
        Screen.show(controls, "legacy-controls-standin");
        // The expected URL is the configured MVM_CONTROLS_URL with the account's number appended.
        assertEquals(Conf.getString("MVM_CONTROLS_URL") + "5225550100",
                shadowOf((WebView) controls.findViewById(R.id.wvContents)).getLastLoadedUrl());
    }

    @Test
    public void anEndedSessionIsRenewedWithTheSavedPassword() throws Exception {
        // signed in earlier with "stay signed in" (on by default): the number and password are kept
        CNIApplication.getDataStore().setPhoneNumber("5225550100");
        CNIApplication.getDataStore().setPassword("right-password");
        FinderConnection connection = FinderApi.getConnection();
        connection.doAuth(SignInManager.buildPasswordRequest("5225550100", "right-password"));
        // Ends the session on the server only; the connection still holds the token from the
        // doAuth just above.
        server.endSessions();
        // Counts auth requests before the renewal, so the next assertion looks only at the
        // difference.
        long signIns = server.requests().stream().filter(r -> "auth".equals(r.method)).count();

        connection.updateSavedAccountDataFromAuthToken();

        // Exactly one new auth request: the ended session caused one sign-in with the saved
        // password.
        assertEquals(signIns + 1, server.requests().stream().filter(r -> "auth".equals(r.method)).count());
        // the account data call was made again on the new session
        List<FinderServerStandIn.Request> calls = server.requests();
        // The last recorded request is getAccountData, made after the new auth.
        assertEquals("getAccountData", calls.get(calls.size() - 1).method);
    }
}
