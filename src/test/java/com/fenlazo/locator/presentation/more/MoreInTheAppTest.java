/*
 * Runs the app started from its launcher, for a signed-in parent, against a gateway that the class
 * starts once. dashboard signs in, starts the launcher intent and checks the three tab labels.
 * more also taps the More tab and waits for the More screen with the user's name. The tests tap
 * tabs and rows, then check the result on one of four sources: intents the activity started (read
 * from its shadow), requests the gateway received, entries in the gateway's state, or the
 * controller on top of the router. ClientFlags' feedback fields are set to null after every test.
 */
package com.fenlazo.locator.presentation.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.locator.presentation.myaccount.MyAccountView;
import com.fenlazo.locator.presentation.settings.feedback.AvastFeedbackView;
import com.fenlazo.locator.presentation.settings.help.HelpView;
import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyView;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dashboard's bottom tabs (Home, People and More) in the app started from its launcher, for a signed-in parent: Home opens the dashboard
 * again, People the family list, and More the More screen (still shown when the app is left and reopened), which opens My account (showing Pat; no failure while the family has no folders) and help, the store's
 * page to rate the app and the carrier's other apps; help's feedback form sends its message to the
 * feedback backend.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class MoreInTheAppTest {
    /**
     * Shared by all tests in the class. A test that adds group folders removes them again at its
     * end.
     */
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void newProcess() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    /**
     * Sets back to null the two feedback fields that helpsFeedbackFormSendsTheMessage sets.
     */
    @After
    public void noFeedbackProperties() {
        ClientFlags.get().feedbackAvastProductCode = null;
        ClientFlags.get().feedbackAvastStreambackDir = null;
    }


    /** Signed in, the started dashboard with its bottom tabs. */
    private static ConductorActivity dashboard() throws Exception {
        RingAppProcess.signIn(gateway);
        ConductorActivity dashboard = (ConductorActivity) RingAppProcess.start(RingAppProcess.launch()); // from the launcher
        RingAppProcess.waitUntil("the bottom tabs", () -> dashboard.findViewById(R.id.bottom_navigation_action_more) != null);
        // An exact list, so the tabs' order counts as well as their labels.
        assertEquals(List.of("Home", "People", "More"), RingAppProcess.texts(dashboard.findViewById(R.id.bottom_navigation)));
        return dashboard;
    }

    /** Signed in, the dashboard's More tab tapped: the More screen, showing Pat, on top of the dashboard. */
    private static ConductorActivity more() throws Exception {
        ConductorActivity dashboard = dashboard();
        dashboard.findViewById(R.id.bottom_navigation_action_more).performClick();
        // The wait needs both the More screen on top and its user-name view reading the parent's
        // name.
        RingAppProcess.waitUntil("the More screen with Pat", () -> RingAppProcess.top(dashboard) instanceof MoreView
                && "Pat".equals(((TextView) RingAppProcess.top(dashboard).getView().findViewById(R.id.screen_more_user_name)).getText().toString()));
        return dashboard;
    }

    @Test
    public void homeTabOpensTheDashboardAndPeopleTheFamilyList() throws Exception {
        ConductorActivity dashboard = dashboard();
        com.fenlazo.start.Screen.show(dashboard, "ring-bottom-tabs");
        // Drains every intent started so far; getNextStartedActivity returns null once none are
        // left. This way, the next read returns the Home tap's intent.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { }
        dashboard.findViewById(R.id.bottom_navigation_action_home).performClick();
        Intent home = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardNavigationActivity.class.getName(), home.getComponent().getClassName());
        // Bitwise test that FLAG_ACTIVITY_CLEAR_TOP is among the intent's flags.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0); // onNewIntent pops the dashboard to its root

        dashboard.findViewById(R.id.bottom_navigation_action_people).performClick();
        RingAppProcess.waitUntil("the family list with Pat and Sam", () -> {
            if (!(RingAppProcess.top(dashboard) instanceof ManageFamilyView)) return false;
            RecyclerView members = dashboard.findViewById(R.id.manage_family_recycler_view);
            // A RecyclerView binds child views only during layout. Measuring it and laying it out
            // at 1000 by 2000 px gives it rows whose texts can be read.
            members.measure(0, 0);
            members.layout(0, 0, 1000, 2000);
            return RingAppProcess.texts(members).containsAll(List.of("Pat", "Sam"));
        });
        dashboard.getRouter().handleBack(); // the dashboard's cards restore their views' state
        // Waits only until the family list is no longer on top.
        RingAppProcess.waitUntil("back on the dashboard", () -> !(RingAppProcess.top(dashboard) instanceof ManageFamilyView));
    }

    @Test
    public void moreTabOpensMoreThenMyAccountAndHelp() throws Exception {
        ConductorActivity dashboard = more();
        // Screen.show's result is used here as the list of texts on the screen, which must include
        // the five More rows.
        assertTrue(com.fenlazo.start.Screen.show(dashboard, "ring-more")
                .containsAll(List.of("Settings", "Help and feedback", "About", "Rate us", "More apps")));
        RingAppProcess.leaveAndReopen(dashboard); // the dashboard under More is not told that it resumed
        // After leaving and reopening the app, More is still on top.
        assertTrue(RingAppProcess.top(dashboard) instanceof MoreView);
        RingAppProcess.top(dashboard).getView().findViewById(R.id.screen_more_button_my_account).performClick(); // a family with no folders yet
        // The gateway logs each request as method and path. The wait ends on the folders request
        // for fam-1.
        RingAppProcess.waitUntil("My account asked for the folders", () -> gateway.received().contains("GET /v1/groups/fam-1/folders"));
        // About 1 s of looper runs, with no condition to wait for, because what is checked next is
        // that nothing appeared.
        for (int i = 0; i < 20; i++) { // their answer handled
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Material's snackbar text view. Null means no snackbar was shown.
        assertNull("no failure shown", dashboard.findViewById(com.google.android.material.R.id.snackbar_text));
        dashboard.getRouter().handleBack();
        // One folder for the group's first user (index 0): not paused, with no devices. The second
        // visit to My account is expected to show this user's row.
        gateway.state.groupFolders.put("fam-1", List.of(Map.of("id", "f0", "displayName", "Pat",
                "userId", gateway.state.groupUsers.get("fam-1").get(0).get("id"), "paused", false, "devices", List.of())));
        RingAppProcess.top(dashboard).getView().findViewById(R.id.screen_more_button_my_account).performClick();
        RingAppProcess.waitUntil("My account with Pat's row", () -> RingAppProcess.top(dashboard) instanceof MyAccountView
                && "Pat".equals(((com.avast.android.ui.view.list.ActionRow) dashboard.findViewById(R.id.screen_my_account_user_row)).getTitle().toString()));
        assertTrue(com.fenlazo.start.Screen.show(dashboard, "ring-my-account").containsAll(List.of("Subscription", "Personal privacy")));
        dashboard.getRouter().handleBack();
        RingAppProcess.top(dashboard).getView().findViewById(R.id.screen_more_action_help).performClick();
        RingAppProcess.waitUntil("help", () -> RingAppProcess.top(dashboard) instanceof HelpView);
        // Removing the folders leaves fam-1 with none again for later tests, since the gateway's
        // state is shared.
        gateway.state.groupFolders.remove("fam-1");
    }

    @Test
    public void rateUsOpensTheStoreAndMoreAppsTheCarriersPage() throws Exception {
        ConductorActivity dashboard = more();
        // Drains earlier intents so that the next read returns the Rate us intent.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { }
        RingAppProcess.top(dashboard).getView().findViewById(R.id.screen_more_action_rate_us).performClick();
        Intent rate = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // A market: URI built from this app's package name.
        assertEquals("market://details?id=" + dashboard.getPackageName(), rate.getDataString());
        RingAppProcess.top(dashboard).getView().findViewById(R.id.screen_more_action_more_apps).performClick();
        // More apps opens the URL held in the string resource more_screen_more_by_carrier_url.
        assertEquals(dashboard.getString(R.string.more_screen_more_by_carrier_url), shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpsFeedbackFormSendsTheMessage() throws Exception {
        ClientFlags.get().feedbackAvastProductCode = "ring"; // as the carrier's app properties set them
        ClientFlags.get().feedbackAvastStreambackDir = "ring-feedback";
        ConductorActivity dashboard = more();
        RingAppProcess.top(dashboard).getView().findViewById(R.id.screen_more_action_help).performClick();
        // Help is expected to show exactly three rows once it has been laid out. The third row
        // (index 2) is clicked next and should open the feedback form.
        RingAppProcess.waitUntil("help's rows", () -> {
            RecyclerView rows = dashboard.findViewById(R.id.help_recycler_view);
            if (rows == null) return false;
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            return rows.getChildCount() == 3;
        });
        ((RecyclerView) dashboard.findViewById(R.id.help_recycler_view)).getChildAt(2).performClick();
        RingAppProcess.waitUntil("the feedback form", () -> RingAppProcess.top(dashboard) instanceof AvastFeedbackView);

        ((EditText) dashboard.findViewById(R.id.avast_feedback_message)).setText(" The map is slow ");
        ((EditText) dashboard.findViewById(R.id.avast_feedback_email)).setText("pat@example.com");
        // Sending should post the form to the gateway, which stores each submission in its
        // feedback list.
        dashboard.findViewById(R.id.avast_feedback_send).performClick();
        RingAppProcess.waitUntil("the feedback on the backend", () -> gateway.state.feedback.size() == 1);
        Map<String, String> sent = gateway.state.feedback.get(0);
        // The message was entered as " The map is slow " and arrives as "The map is slow", so the
        // surrounding spaces are trimmed before sending.
        assertEquals("The map is slow", sent.get("message"));
        assertEquals("pat@example.com", sent.get("email"));
        // The product code set on ClientFlags at the start of this test is sent as the product.
        assertEquals("ring", sent.get("product"));
        // After a successful send, the form closes and help is back on top.
        RingAppProcess.waitUntil("the form closed", () -> RingAppProcess.top(dashboard) instanceof HelpView);
    }
}
