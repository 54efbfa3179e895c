package com.fenlazo.locator.presentation.addfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardInviteAction;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingSelectFamilyMembersAction;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.addfm.editmember.EditMemberView;
import com.fenlazo.locator.presentation.addfm.selectmemeber.SelectMemberView;
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardPeopleAction;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyView;
import com.fenlazo.locator.presentation.settings.managefamily.detail.VerizonManageFamilyMemberDetailView;
import com.fenlazo.locator.presentation.settings.managefamily.edit.EditFamilyMemberView;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Adding family members in the Ring app (its Application and graph, signed in on the gateway
 * stand-in): a parent's line of the account's plan, offered by the family list's add button and
 * named in the member editor, joins the plan and the family as a parent, and the lines' screen closes
 * on the family list; the add-lines link of a family whose lines are all its members' says there is
 * none to add; a FREE family going on from the wizard's lines without one gets the basic user's
 * sign-up dialog; a member added by hand (the app's add-member link) is saved in the family and the
 * app goes back to the dashboard; a number typed
 * by hand for a member (inviting the member's phone) is checked, the valid one kept as the
 * member's and texted the pairing link; a photo picked and cropped for Sam in his editor (the family list's Sam, edit) is saved on
 * the gateway as Sam's picture.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class AddMemberInTheAppTest {
    /**
     * Shared by every test of the class: it is started once before the first test and stopped
     * after the last. Tests write into its state directly.
     */
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void startGateway() throws Exception {
        // Started once for the class rather than once per test, so gateway state set by one test
        // can still be there in the next.
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        RingAppProcess.stopGateway(gateway);
    }

    @Test
    public void aParentsLineOfThePlanNamedInTheEditorJoinsItAsAParent() throws Exception {
        // The returned account's userId is what marks the parent's own line below as taken.
        GatewayState.Account account = RingAppProcess.signIn(gateway);
        // blockingAwait returns only when the sync completes, so the screens opened next start
        // from loaded data and not from a sync still running.
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait(); // as the splash does
        Map<String, Object> plan = new HashMap<>();
        plan.put("groupId", "fam-1");
        // Two lines: 5550001, already the signed-in parent's as PRIMARY_ADMIN, and 5550003 with no
        // user, which may become MANAGED_USER or SECONDARY_ADMIN. Only the second one is free to
        // add.
        plan.put("family", Arrays.asList(line("5550001", account.userId, "PRIMARY_ADMIN"), line("5550003", null, "MANAGED_USER", "SECONDARY_ADMIN")));
        gateway.state.subscriptions.put("fam-1", plan);

        RingNavigatorActivity activity = (RingNavigatorActivity) RingAppProcess.open(new DashboardPeopleAction());
        // The click waits for isShown, so it lands only once the family list has actually
        // displayed its add button.
        RingAppProcess.waitUntil("the family list's add button", () -> activity.findViewById(R.id.manage_family_add_member).isShown());
        activity.findViewById(R.id.manage_family_add_member).performClick();
        // top(activity) is the view on top of the navigator activity; the add button pushes the
        // line-selection view.
        RingAppProcess.waitUntil("the plan's lines", () -> RingAppProcess.top(activity) instanceof SelectMemberView);
        RecyclerView lines = activity.findViewById(R.id.recyclerview);
        // The rows appear only after the lines have loaded, so the child count stays 0 until then.
        RingAppProcess.waitUntil("the plan's lines shown", () -> lines.getChildCount() > 0);
        lines.getChildAt(lines.getChildCount() - 1).performClick(); // the free line: its editor opens
        RingAppProcess.waitUntil("member editor", () -> RingAppProcess.top(activity) instanceof EditMemberView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the editor's slide-in ends: the lines' view goes
        ((EditText) activity.findViewById(R.id.title_edit_text)).setText("Robin");
        // Saving in the editor only names the line and returns to the list; nothing reaches the
        // gateway until the add button is pressed.
        activity.findViewById(R.id.edit_family_member_save_button).performClick();
        RingAppProcess.waitUntil("back on the lines", () -> RingAppProcess.top(activity) instanceof SelectMemberView);
        // texts() gathers the texts shown under the given view, so this waits until the row
        // displays the new name.
        RingAppProcess.waitUntil("the line shows its name", () -> RingAppProcess.texts(activity.findViewById(R.id.recyclerview)).contains("Robin"));

        // Submits the selected lines; the plan save and the member's joining the group follow
        // asynchronously, which is why both are polled for.
        activity.findViewById(R.id.add_fm_button).performClick();
        RingAppProcess.waitUntil("the line saved", () -> gateway.state.subscriptions.get("fam-1") instanceof JsonObject);
        JsonArray saved = ((JsonObject) gateway.state.subscriptions.get("fam-1")).getAsJsonArray("family");
        // Index 0 is the parent's line and index 1 the added one, as the next assertions read it.
        assertEquals(2, saved.size()); // the parent's line kept
        assertEquals("5550003", saved.get(1).getAsJsonObject().get("mdn").getAsString());
        assertEquals("SECONDARY_ADMIN", saved.get(1).getAsJsonObject().get("currentRole").getAsString()); // the line's highest role
        RingAppProcess.waitUntil("back on the family list", () -> RingAppProcess.top(activity) instanceof ManageFamilyView);
        // On the group side the added parent shows as SECONDARY_PARENT, while on the plan side the
        // line was saved as SECONDARY_ADMIN.
        RingAppProcess.waitUntil("Robin a parent of the family", () -> gateway.state.groupUsers.get("fam-1").stream()
                .anyMatch(user -> "Robin".equals(user.get("name")) && "SECONDARY_PARENT".equals(user.get("role"))));
    }

    @Test
    public void theAddLinesLinkOfAFamilyWithNoFreeLineSaysThereIsNone() throws Exception {
        RingAppProcess.signIn(gateway); // no plan sent: the family's lines are its members'
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait();
        // The deep link runs the add-lines check itself and answers with a dialog, not a screen.
        RingAppProcess.open(new DeepLinkActions.AddFamilyMembersAction());
        // alert() is polled for a dialog; null means none is showing yet.
        RingAppProcess.waitUntil("the add-lines answer", () -> RingAppProcess.alert() != null);
        Application app = ApplicationProvider.getApplicationContext();
        // Compared against the string resource, not a literal, so the check follows the app's own
        // text.
        assertTrue(RingAppProcess.texts(RingAppProcess.alert().getWindow().getDecorView()).contains(app.getString(R.string.add_line_no_lines_title)));
    }

    @Test
    public void aBasicFamilyGoingOnWithoutALineGetsTheBasicSignUpDialog() throws Exception {
        RingAppProcess.signIn(gateway); // a FREE family
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait();
        Map<String, Object> plan = new HashMap<>();
        plan.put("groupId", "fam-1");
        // A single free line that can only be MANAGED_USER.
        plan.put("family", Collections.singletonList(line("5550003", null, "MANAGED_USER")));
        gateway.state.subscriptions.put("fam-1", plan);

        RingNavigatorActivity activity = (RingNavigatorActivity) RingAppProcess.open(new OnboardingSelectFamilyMembersAction()); // the wizard's step
        RecyclerView lines = activity.findViewById(R.id.recyclerview);
        RingAppProcess.waitUntil("the plan's lines shown", () -> lines.getChildCount() > 0);
        activity.findViewById(R.id.add_fm_button).performClick(); // none chosen: go on?
        RingAppProcess.waitUntil("go-on asked", () -> RingAppProcess.alert() != null);
        // Kept so the next wait can tell the sign-up dialog apart from this one.
        Dialog goOn = RingAppProcess.alert();
        ((AlertDialog) goOn).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Continue

        // Waiting for any dialog would succeed at once, because the go-on dialog is still the
        // latest one right after the click; so this waits for a different one.
        RingAppProcess.waitUntil("the basic user's dialog", () -> RingAppProcess.alert() != goOn);
        Application app = ApplicationProvider.getApplicationContext();
        // The basic user's title lives in a shared module's R class, not in the app's own R.
        assertTrue(RingAppProcess.texts(RingAppProcess.alert().getWindow().getDecorView()).contains(
                app.getString(com.fenlazo.locator.verizon_common.R.string.dialog_finished_signing_up_title_basic_user)));
    }

    @Test
    public void aMemberAddedByHandIsSavedAndTheDashboardShown() throws Exception {
        RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait();
        Activity activity = RingAppProcess.open(new DeepLinkActions.AddFamilyMemberAction());
        ((EditText) activity.findViewById(R.id.name_edit_text)).setText("  Alex ");
        activity.findViewById(R.id.button_save).performClick();

        Application app = ApplicationProvider.getApplicationContext();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        RingAppProcess.waitUntil("dashboard opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(app).getNextStartedActivity()};
        assertEquals(DashboardNavigationActivity.class.getName(), next[0].getComponent().getClassName());
        // The new member is read from the end of fam-1's member list, so it is expected to be
        // added after the existing members.
        List<Map<String, Object>> members = gateway.state.groupUsers.get("fam-1");
        assertEquals("Alex", members.get(members.size() - 1).get("name"));
    }

    @Test
    public void aNumberTypedByHandIsCheckedAndTheValidOneKeptAsTheMembers() throws Exception {
        RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait();
        Activity invite = RingAppProcess.open(new OnboardInviteAction("dashboard", "kid-1", "Sam")); // as the pairing resolver sends it
        invite.findViewById(R.id.pair_phone_button).performClick();
        // Robolectric records startActivityForResult without running the target, so the test takes
        // the pick intent and starts the contacts activity itself.
        Intent pick = shadowOf(invite).getNextStartedActivityForResult().intent;
        Activity contacts = RingAppProcess.start(pick);
        contacts.findViewById(R.id.button_deny).performClick(); // no contacts access: the picker all the same
        RingAppProcess.waitUntil("picker shown", () -> contacts.findViewById(R.id.enter_number_button) != null);
        contacts.findViewById(R.id.enter_number_button).performClick();
        RingAppProcess.waitUntil("number entry", () -> contacts.findViewById(R.id.phone_number) != null);
        // Runs pending main-thread work so that Screen.show sees the finished number-entry screen;
        // its returned text must contain the send button's label.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.fenlazo.start.Screen.show(contacts, "ring-add-phone-number").contains("Send pairing link"));

        EditText number = contacts.findViewById(R.id.phone_number);
        // Five digits are refused: the send click leaves the activity open and sets the error on
        // the text input layout.
        number.setText("12345");
        contacts.findViewById(R.id.btn_send_invite).performClick();
        assertEquals("Enter a valid phone number",
                String.valueOf(((TextInputLayout) contacts.findViewById(R.id.phone_number_layout)).getError()));
        number.setText(""); // an empty one can't be sent
        assertFalse(contacts.findViewById(R.id.btn_send_invite).isEnabled());
        // A formatted ten-digit number passes, and the picker activity finishes with its result.
        number.setText("(650) 253-0000");
        contacts.findViewById(R.id.btn_send_invite).performClick();
        assertTrue(contacts.isFinishing());

        // Results are not passed between activities by Robolectric, so the picker's result intent
        // is delivered to the invite screen by hand, against the same pick intent.
        shadowOf(invite).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        // The stored number is digits only: "(650) 253-0000" becomes "6502530000". Index 1 of
        // fam-1's members is Sam.
        RingAppProcess.waitUntil("Sam's number saved", () -> "6502530000".equals(gateway.state.groupUsers.get("fam-1").get(1).get("mdn")));
        // A one-slot array, because the lambda below cannot assign a local variable.
        Intent[] sms = {null}; // then the text to his number, with the link to pair his phone
        RingAppProcess.waitUntil("the text composed", () -> {
            // Drains every started activity and keeps the ACTION_SENDTO one, because other intents
            // may have been started before the text.
            for (Intent next; (next = shadowOf(invite).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_SENDTO.equals(next.getAction())) sms[0] = next;
            }
            return sms[0] != null;
        });
        // The data string is passed as the failure message, so a failed check shows the actual
        // URI.
        assertTrue(sms[0].getDataString(), sms[0].getDataString().startsWith("smsto:") && sms[0].getDataString().endsWith("6502530000"));
        // Formatting the invitation text with an empty argument gives its fixed wording, and the
        // real body must begin with it. This check holds only while the argument comes at the end
        // of the text.
        assertTrue(sms[0].getStringExtra("sms_body").startsWith(invite.getString(R.string.sms_invitation_message, "")));
    }

    @Test
    public void aPhotoPickedAndCroppedForSamIsSavedAsHisPicture() throws Exception {
        // There is no sync here; the family list loads Sam on its own.
        RingAppProcess.signIn(gateway);
        RingNavigatorActivity activity = (RingNavigatorActivity) RingAppProcess.open(new DashboardPeopleAction());
        RecyclerView members = activity.findViewById(R.id.manage_family_recycler_view);
        // Measure and layout are forced on each poll so the RecyclerView binds its rows; 2
        // children means the parent and Sam are both listed.
        RingAppProcess.waitUntil("the family list with Sam", () -> {
            members.measure(0, 0);
            members.layout(0, 0, 1000, 2000);
            return members.getChildCount() == 2;
        });
        // Row 1 is Sam; row 0 is the signed-in parent.
        members.getChildAt(1).performClick();
        RingAppProcess.waitUntil("Sam's detail", () -> RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberDetailView
                && activity.findViewById(R.id.manage_family_member_detail_edit).isShown());
        activity.findViewById(R.id.manage_family_member_detail_edit).performClick();
        RingAppProcess.waitUntil("Sam's editor", () -> RingAppProcess.top(activity) instanceof EditFamilyMemberView);

        Application app = ApplicationProvider.getApplicationContext();
        activity.findViewById(R.id.pick_photo_button).performClick();
        // The storage permission request shows up in Robolectric as an activity started for
        // result.
        RingAppProcess.waitUntil("storage asked", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent; // granted, as the system answers
        // A result of 0 is PackageManager.PERMISSION_GRANTED for the write-storage permission
        // named in the extras.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0}));
        RingAppProcess.waitUntil("the photo chooser", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked image is a file in the app's cache directory, handed back as a file Uri.
        File picked = new File(app.getCacheDir(), "picked.png");
        write(picked);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RingAppProcess.waitUntil("the cropper", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop intent's "output" extra gives the Uri to write, so a decodable image is there
        // before the crop result is delivered.
        write(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath())); // as the cropper writes the square
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Save becomes enabled once the cropped photo is in the editor.
        RingAppProcess.waitUntil("back in the editor, save on", () -> RingAppProcess.top(activity) instanceof EditFamilyMemberView
                && activity.findViewById(R.id.edit_family_member_save_button).isEnabled());

        activity.findViewById(R.id.edit_family_member_save_button).performClick();
        // The picture is stored under Sam's user id kid-1 as image/jpeg, although the picked and
        // cropped files are PNGs.
        RingAppProcess.waitUntil("Sam's picture on the gateway", () -> "image/jpeg".equals(gateway.state.profileImageTypes.get("kid-1")));
    }

    /**
     * Writes a fresh 8 by 8 ARGB bitmap as PNG (PNG ignores the quality argument of 100);
     * try-with-resources closes the stream even if compress fails.
     */
    private static void write(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Map<String, Object> line(String mdn, String userId, String... roles) {
        Map<String, Object> line = new HashMap<>();
        line.put("mdn", mdn);
        line.put("userId", userId);
        line.put("potentialRoles", Arrays.asList(roles));
        return line;
    }
}
