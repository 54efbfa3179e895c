/*
 * Runs the pairing flows end to end in the started application against a local gateway, driving
 * screens by clicks and polling for background work to land. The gateway is started once for the
 * class and shared by all tests, and the process rule wraps each test. Each test signs in and
 * syncs first, then opens a screen through a navigator action or an intent. Robolectric records
 * started activities rather than launching them, so where a flow goes on, a test reads the next
 * started intent and starts it itself.
 */
package com.fenlazo.locator.presentation.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsDirectPairAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairInvitedAction;
import com.fenlazo.cni.contentfiltering.screens.pair.ReminderNotificationScheduler;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingInviteDevicesStartAction;
import com.fenlazo.onboardingpairing.presentation.actionrequired.IncompletePairingView;
import com.fenlazo.onboardingwizard.presentation.datalimit.OnboardingDataLimitView;
import com.fenlazo.onboardingpairing.presentation.invitedevices.InviteDevicesView;
import com.fenlazo.pairall.PairAllSource;
import com.fenlazo.pairall.R;
import com.fenlazo.pairall.screen.PairAllActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pairing the family's devices in the Ring app (its Application and graph, signed in on the gateway
 * stand-in, child Sam = kid-1): direct pairing's button opens the pairing dialog, whose send adds a
 * device for the child and shares the link that carries its code; the invited screen shows the
 * pairing help for the child and sets the pairing reminder; pairing all devices names the children and its invite
 * opens inviting the devices; inviting the phones in onboarding adds Sam's phone on the gateway and leaves the pairing incomplete, whose
 * button asks whether to connect the invited phone later, which opens the wizard's next step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class PairingInTheAppTest {
    /**
     * Shared by every test in the class; tests read its state to check what the app wrote, such as
     * the group's devices.
     */
    private static GatewayStandIn gateway;

    /**
     * JUnit only applies a rule held in a public field, and it runs around every test.
     */
    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void startGateway() throws Exception {
        // Started once before any test, so all tests talk to the same gateway.
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        // Stopped once, after all tests have run.
        RingAppProcess.stopGateway(gateway);
    }

    @Before
    public void signIn() {
        // Each test starts signed in, and the sync after it loads the family's data before any
        // screen opens.
        RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait(); // as the splash does
    }

    @Test
    public void directPairingSendsTheLinkThatCarriesTheCodeOfTheDeviceAddedForTheChild() throws Exception {
        // The cast to AppCompatActivity is needed below for the support fragment manager that
        // holds the dialog.
        AppCompatActivity activity = (AppCompatActivity) RingAppProcess.open(new AppControlsDirectPairAction("dashboard", "kid-1", "Sam")); // as the pairing resolver sends it
        activity.findViewById(com.fenlazo.locator.R.id.direct_pair_button).performClick(); // no two-step pairing: the link dialog
        // The dialog fragment is added asynchronously, so the test polls for its tag before
        // reading it; its positive button sends the invitation.
        RingAppProcess.waitUntil("link dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("invitation_dialog_tag") != null);
        DialogFragment invitation = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("invitation_dialog_tag");
        ((AlertDialog) invitation.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Application app = ApplicationProvider.getApplicationContext();
        // Sharing happens after background work, so the test waits until an intent has been
        // started.
        RingAppProcess.waitUntil("link shared", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent[] share = {shadowOf(app).getNextStartedActivity()};
        assertEquals(Intent.ACTION_CHOOSER, share[0].getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent's text is the
        // message with the code at its end.
        String text = ((Intent) share[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Formatting the message with an empty argument gives the text before the code, so what
        // follows the prefix is the code alone: with a message "Pair: %s" and code "d1", the text
        // is "Pair: d1" and the suffix is "d1".
        String prefix = app.getString(com.fenlazo.locator.R.string.sms_invitation_message, "");
        assertTrue(text, text.startsWith(prefix));
        // The suffix is looked up as a device id, so the shared link must carry the id of the
        // device the send added; a null result fails the check.
        assertNotNull(SdkProvisions.Companion.get().getSingleDeviceService().getDeviceById(text.substring(prefix.length())).blockingGet());
    }

    @Test
    public void theInvitedScreenShowsThePairingHelpAndSetsTheReminder() throws Exception {
        // Opening the invited screen is enough to schedule the reminder; no click is needed.
        Activity invited = RingAppProcess.open(new OnboardPairInvitedAction("dashboard", "kid-1", "Sam")); // as the invite sends it once texted
        assertTrue(RingAppProcess.texts(invited.findViewById(com.fenlazo.locator.R.id.help_section)).contains("Ask Sam to open the text we sent."));
        // Copied into a list so the scheduled job can be read by index; exactly one reminder must
        // exist for the tag, so a second schedule would fail the test.
        List<JobRequest> reminders = new ArrayList<>(JobManager.instance().getAllJobRequestsForTag(ReminderNotificationScheduler.TAG));
        assertEquals(1, reminders.size());
        // The reminder's extras carry the child's user id; null is the default, so a missing extra
        // fails the comparison.
        assertEquals("kid-1", reminders.get(0).getExtras().getString(ReminderNotificationScheduler.EXTRA_USER_ID, null));
    }

    @Test
    public void pairingAllDevicesNamesTheChildrenAndOpensTheInvite() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The source goes in as the enum's ordinal because the extra holds an int.
        Activity pairAll = RingAppProcess.start(new Intent(app, PairAllActivity.class) // as the subscription screen starts it
                .putExtra(PairAllActivity.Companion.getEXTRA_FIRST_VIEW_SOURCE(), PairAllSource.SETTINGS.ordinal()));
        // The subtitle is filled in after the family loads; String.valueOf turns a null subtitle
        // into "null", so the poll can compare without a null check.
        RingAppProcess.waitUntil("children named", () ->
                "Sam".equals(String.valueOf(((AppCompatActivity) pairAll).getSupportActionBar().getSubtitle())));
        assertEquals("Connect all your family's devices", ((TextView) pairAll.findViewById(R.id.pair_all_title)).getText().toString());

        pairAll.findViewById(R.id.pair_all_send_invite).performClick();
        // The invite button starts a new activity instead of showing a screen in place, and it
        // finishes the pair-all activity, which is checked last.
        RingAppProcess.waitUntil("invite opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(app).getNextStartedActivity()};
        RingNavigatorActivity invite = (RingNavigatorActivity) RingAppProcess.start(next[0]);
        // The screen on top of the Conductor back stack is the last entry of the back stack.
        assertTrue(invite.getRouter().getBackstack().get(invite.getRouter().getBackstackSize() - 1).controller() instanceof InviteDevicesView);
        assertTrue(pairAll.isFinishing());
    }

    @Test
    public void invitedPhonesLeaveThePairingIncompleteWhoseConnectLaterOpensTheNextStep() throws Exception {
        RingNavigatorActivity activity = (RingNavigatorActivity) RingAppProcess.open(new OnboardingInviteDevicesStartAction());
        RecyclerView list = activity.findViewById(com.fenlazo.locator.presentation.invitedevices.onboardingpairing.R.id.device_list_recycler_view);
        // Polls until the adapter holds more than one item, by which time the child is listed.
        RingAppProcess.waitUntil("Sam listed", () -> list.getAdapter().getItemCount() > 1);
        activity.findViewById(com.fenlazo.locator.presentation.invitedevices.onboardingpairing.R.id.send_invite_button).performClick();
        RingAppProcess.waitUntil("incomplete shown", () -> RingAppProcess.top(activity) instanceof IncompletePairingView);
        // The child's device id is read through the app's device service, then matched on the
        // gateway, which shows the invite reached the gateway for that child.
        String samsPhone = SdkProvisions.Companion.get().getSingleDeviceService().getDevice("kid-1").blockingGet().getId();
        // A matching device record in the family group must carry both that id and the child's
        // user id.
        assertTrue(gateway.state.groupDevices.get("fam-1").stream().anyMatch(d -> samsPhone.equals(d.get("id")) && "kid-1".equals(d.get("userId"))));

        // The got-it button on the incomplete-pairing screen asks, in a dialog, before going on.
        activity.findViewById(com.fenlazo.locator.presentation.invitedevices.onboardingpairing.R.id.got_it_button).performClick();
        RingAppProcess.waitUntil("connect-later dialog", () -> RingAppProcess.alert() != null
                && RingAppProcess.alert().isShowing()); // Sam's phone is invited, not paired
        AlertDialog later = RingAppProcess.alert();
        // The negative button is the connect-later choice, and pressing it moves the wizard on to
        // the data limit screen.
        assertEquals("Connect later", later.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        RingAppProcess.waitUntil("next step opened", () -> RingAppProcess.top(activity) instanceof OnboardingDataLimitView);
    }
}
