package com.fenlazo.locator.presentation.settings.managefamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.screens.onboarding.pair.OnboardingPairView;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardPeopleAction;
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView;
import com.fenlazo.locator.presentation.settings.managefamily.detail.VerizonManageFamilyMemberDetailView;
import com.fenlazo.locator.presentation.settings.managefamily.edit.EditFamilyMemberView;
import com.fenlazo.locator.presentation.settings.managefamily.locsettings.FamilyMemberLocationSettingsView;
import com.fenlazo.locator.presentation.settings.managefamily.role.changerole.FamilyMemberChangeRoleView;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.start.Screen;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * A member's detail in the started app, opened from the family list (the People tab's action) for
 * the signed-in primary parent: its role row makes Sam a parent on the gateway; its companion row
 * opens pairing for a phone-less Sam and the companion app's state once Sam's phone is paired; its
 * location row opens Sam's location settings; the companion screen's disconnect, confirmed, deletes
 * Sam's phone on the gateway, and for a phone whose protection (VPN) is off on the gateway it says
 * so, shows the phone's last-known location settings, and its reconnect, texted, opens the repair
 * e-mail; its edit entry renames Sam on the gateway; its remove button, confirmed, releases Sam's
 * line on the plan, and the app's next start lists the family without Sam.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class ManageFamilyInTheAppTest {
    private static GatewayStandIn gateway;

    /**
     * An instance field, so JUnit applies this rule around each test method separately.
     */
    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        // Started once for the class, so each test meets whatever state the earlier tests left on
        // the gateway.
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        // Stopped only after the last test, which is why tests clean up the gateway entries they
        // seed.
        RingAppProcess.stopGateway(gateway);
    }

    /** Signed in, the family list's Sam row tapped: Sam's detail, shown. */
    private static ConductorActivity samsDetail() throws Exception {
        RingAppProcess.signIn(gateway);
        return samsDetail((ConductorActivity) RingAppProcess.open(new DashboardPeopleAction()));
    }

    /**
     * Reached directly by tests that seed the gateway and sign in themselves, or that go back to
     * the list with popToRoot and reuse the same activity.
     */
    private static ConductorActivity samsDetail(ConductorActivity activity) throws Exception {
        // The RecyclerView gets no real layout pass here, so it is measured and laid out at 1000
        // by 2000 by hand to make it bind its rows; two child rows means the list is shown with
        // the parent first and Sam second.
        RingAppProcess.waitUntil("the family list with Sam", () -> {
            RecyclerView members = activity.findViewById(R.id.manage_family_recycler_view);
            members.measure(0, 0);
            members.layout(0, 0, 1000, 2000);
            return members.getChildCount() == 2;
        });
        ((RecyclerView) activity.findViewById(R.id.manage_family_recycler_view)).getChildAt(1).performClick();
        // Both checks are needed: the detail controller can be on top before its main view is
        // shown.
        RingAppProcess.waitUntil("Sam's detail", () -> RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberDetailView
                && activity.findViewById(R.id.manage_family_member_detail_main_view).isShown());
        return activity;
    }

    private static Map<String, Object> sam() {
        return gateway.state.groupUsers.get("fam-1").stream().filter(m -> "kid-1".equals(m.get("id"))).findFirst().get();
    }

    @Test
    public void detailMakesSamAParent() throws Exception {
        ConductorActivity activity = samsDetail();
        activity.findViewById(R.id.manage_family_member_detail_role).performClick();
        // Waiting until the child button is checked makes sure the screen has loaded Sam's current
        // role before the parent button is set, so the save is a real change.
        RingAppProcess.waitUntil("the change-role screen on Sam's child role", () -> RingAppProcess.top(activity) instanceof FamilyMemberChangeRoleView
                && ((RadioButton) activity.findViewById(R.id.family_member_change_role_child)).isChecked());
        ((RadioButton) activity.findViewById(R.id.family_member_change_role_parent)).setChecked(true);
        activity.findViewById(R.id.family_member_change_role_save).performClick();
        // The gateway stores the parent role that the app sends as the string SECONDARY_PARENT in
        // Sam's map.
        RingAppProcess.waitUntil("Sam a parent on the gateway", () -> "SECONDARY_PARENT".equals(sam().get("role")));
        // Saving also pops the change-role screen, which brings the detail back on top.
        RingAppProcess.waitUntil("back on Sam's detail", () -> RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberDetailView);
    }

    @Test
    public void detailsPairingLocationAndCompanionEntriesOpenTheirScreens() throws Exception {
        ConductorActivity activity = samsDetail();
        // The texts that Screen.show returns for the captured screen must include all four row
        // labels.
        assertTrue(Screen.show(activity, "ring-member-detail").containsAll(List.of("Role", "Location sharing", "Companion app", "Device")));
        activity.findViewById(R.id.manage_family_member_detail_companion).performClick(); // Sam has no phone yet
        RingAppProcess.waitUntil("pairing Sam's phone", () -> RingAppProcess.top(activity) instanceof OnboardingPairView);
        // Leaves the pairing flow by the router's back handling, as the system back key would.
        activity.getRouter().handleBack();
        RingAppProcess.waitUntil("back on Sam's detail", () -> RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberDetailView);
        activity.findViewById(R.id.manage_family_member_detail_location).performClick();
        RingAppProcess.waitUntil("Sam's location settings", () -> RingAppProcess.top(activity) instanceof FamilyMemberLocationSettingsView
                && RingAppProcess.texts(RingAppProcess.top(activity).getView()).contains("Who can see Sam's location?"));

        // Seeds one folder for Sam with a single device, which is what lets the app treat his
        // phone as paired.
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(Map.of("id", "f1", "displayName", "Sam", "userId", "kid-1",
                "paused", false, "devices", List.of(Map.of("id", "d1", "name", "Sam's phone"))))));
        SdkProvisions.Companion.get().getFolderService().refreshFolders().blockingGet();
        // Returns to the family list, because samsDetail(activity) starts by waiting for that
        // list.
        activity.getRouter().popToRoot();
        samsDetail(activity).findViewById(R.id.manage_family_member_detail_companion).performClick(); // Sam's phone paired
        // The expected title is the app's own string resource formatted with the name "Sam", so a
        // wording change in resources doesn't break the check.
        RingAppProcess.waitUntil("the companion app's state", () -> RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberCompanionView
                && RingAppProcess.texts(RingAppProcess.top(activity).getView()).contains(
                        ApplicationProvider.getApplicationContext().getString(R.string.companion_paired_title, "Sam")));
    }

    @Test
    public void companionScreenUnenrollsSamsPhone() throws Exception {
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(Map.of("id", "f1", "displayName", "Sam", "userId", "kid-1",
                "paused", false, "devices", List.of(Map.of("id", "d1", "name", "Sam's phone"))))));
        gateway.state.groupDevices.put("fam-1", new ArrayList<>(List.of(new HashMap<>(Map.of("id", "d1", "name", "Sam's phone",
                "folderId", "f1", "userId", "kid-1")))));
        RingAppProcess.signIn(gateway);
        // Folders are refreshed after signing in and before the list is opened, so Sam's detail
        // already knows about the paired phone.
        SdkProvisions.Companion.get().getFolderService().refreshFolders().blockingGet();
        ConductorActivity activity = samsDetail((ConductorActivity) RingAppProcess.open(new DashboardPeopleAction()));
        activity.findViewById(R.id.manage_family_member_detail_companion).performClick();
        // The fix button's text tells the paired state, where it offers to disconnect, apart from
        // the other states that share this button.
        RingAppProcess.waitUntil("the companion screen of Sam's paired phone", () -> RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberCompanionView
                && ((TextView) activity.findViewById(R.id.companion_fix_button)).getText().toString().equals(
                        ApplicationProvider.getApplicationContext().getString(R.string.companion_paired_disconnect_button_text)));
        activity.findViewById(R.id.companion_fix_button).performClick(); // disconnect
        // Runs the queued main-thread work so the confirmation dialog exists before alert() reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RingAppProcess.waitUntil("Sam's phone gone from the gateway", () -> gateway.state.groupDevices.get("fam-1").isEmpty());
        RingAppProcess.waitUntil("back on Sam's detail", () -> RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberDetailView);
        // Removes the seeded folder and device so later tests see Sam without a phone again.
        gateway.state.groupFolders.remove("fam-1");
        gateway.state.groupDevices.remove("fam-1");
    }

    @Test
    public void companionScreenOfSamsPhoneWithProtectionOffEmailsTheRepair() throws Exception {
        // The device's stateFlags carry isContentFilteringStaleOrUnavailable as true, which the
        // screen shows as protection turned off.
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(Map.of("id", "f1", "displayName", "Sam", "userId", "kid-1",
                "paused", false, "devices", List.of(Map.of("id", "d1", "name", "Sam's phone",
                        "stateFlags", Map.of("isContentFilteringStaleOrUnavailable", true)))))));
        // The four booleans map, in order, onto the four value rows checked below: true shows the
        // active title and false the not-active one.
        JsonObject settings = new JsonObject(); // as the phone last reported them
        settings.addProperty("locationServiceEnabled", true);
        settings.addProperty("appAuthorized", false);
        settings.addProperty("backgroundRefreshEnabled", true);
        settings.addProperty("isPreciseLocationEnabled", false);
        gateway.state.lastKnowns.put("kid-1", new JsonObject());
        gateway.state.lastKnowns.get("kid-1").add("lastKnownLocationSettings", settings);
        RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getFolderService().refreshFolders().blockingGet();
        ConductorActivity activity = samsDetail((ConductorActivity) RingAppProcess.open(new DashboardPeopleAction()));
        activity.findViewById(R.id.manage_family_member_detail_companion).performClick();
        Context app = ApplicationProvider.getApplicationContext();
        RingAppProcess.waitUntil("the companion screen of Sam's phone with protection off", () -> RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberCompanionView
                && RingAppProcess.texts(RingAppProcess.top(activity).getView()).contains(app.getString(R.string.companion_vpn_tampered_title, "Sam")));
        RingAppProcess.waitUntil("the phone's last-known location settings", () ->
                activity.findViewById(R.id.companion_location_tampered_layout).getVisibility() == View.VISIBLE);
        // The captured screen has to list all four setting rows and the Disconnect action.
        assertTrue(Screen.show(activity, "ring-companion-location-settings").containsAll(List.of(
                "Location services", "Location access", "Background refresh", "Precise location", "Disconnect")));
        String on = app.getString(R.string.companion_location_tampered_active_title);
        String off = app.getString(R.string.companion_location_tampered_not_active_title);
        // Traced from the seeded settings: locationServiceEnabled true gives on, appAuthorized
        // false gives off, backgroundRefreshEnabled true gives on and isPreciseLocationEnabled
        // false gives off.
        assertEquals(Arrays.asList(on, off, on, off), Arrays.asList(text(activity, R.id.companion_location_services_value),
                text(activity, R.id.companion_location_access_value), text(activity, R.id.companion_background_refresh_value),
                text(activity, R.id.companion_precise_location_value)));
        activity.findViewById(R.id.companion_fix_button).performClick(); // reconnect
        String offer = app.getString(R.string.companion_location_tampered_send_text_title, "Sam");
        // alert() is checked for null first, since no dialog exists until the reconnect tap has
        // been processed.
        RingAppProcess.waitUntil("the offer to text Sam the fix", () -> RingAppProcess.alert() != null && RingAppProcess.alert().isShowing()
                && RingAppProcess.texts(RingAppProcess.alert().getWindow().getDecorView()).contains(offer));
        RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the started intent in the queue, so the next line can still take it with
        // getNextStartedActivity.
        RingAppProcess.waitUntil("the repair e-mail opened", () -> shadowOf(activity).peekNextStartedActivity() != null
                && Intent.ACTION_SENDTO.equals(shadowOf(activity).peekNextStartedActivity().getAction()));
        // The e-mail intent's subject must be the app's repair subject string.
        assertEquals(app.getString(R.string.repair_email_subject), shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        // Removes the seeded folder and last-known settings so later tests don't see a phone with
        // protection off.
        gateway.state.groupFolders.remove("fam-1");
        gateway.state.lastKnowns.remove("kid-1");
    }

    @Test
    public void detailsEditorRenamesSam() throws Exception {
        ConductorActivity activity = samsDetail();
        activity.findViewById(R.id.manage_family_member_detail_edit).performClick();
        // The editor loads the name asynchronously; the check waits until the field holds "Sam" so
        // the new text isn't overwritten by that load.
        RingAppProcess.waitUntil("Sam's editor with his name", () -> RingAppProcess.top(activity) instanceof EditFamilyMemberView
                && "Sam".equals(text(activity, R.id.title_edit_text)));
        ((EditText) activity.findViewById(R.id.title_edit_text)).setText(" Sammy ");
        activity.findViewById(R.id.edit_family_member_save_button).performClick();
        RingAppProcess.waitUntil("Sam renamed on the gateway", () -> "Sammy".equals(sam().get("name")));
    }

    /**
     * Throws ClassCastException if the view isn't a TextView, and NullPointerException if the id
     * isn't in the current view tree.
     */
    private static String text(ConductorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailRemovesSamReleasingHisLineOnThePlan() throws Exception {
        ConductorActivity activity = samsDetail();
        sam().put("mdn", "5550002"); // Sam's line, on the stand-in's own plan
        activity.findViewById(R.id.manage_family_member_detail_remove).performClick();
        // Lets the main looper show the remove confirmation before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RingAppProcess.waitUntil("the plan sent back", () -> gateway.state.subscriptions.get("fam-1") instanceof JsonObject);
        // remove both reads the plan and clears it from the shared state; an empty family array
        // means no line is left on the plan once Sam's is released.
        assertEquals(0, ((JsonObject) gateway.state.subscriptions.remove("fam-1")).getAsJsonArray("family").size()); // Sam's line left
        RingAppProcess.waitUntil("Sam's detail closes", () -> !(RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberDetailView));

        // Launches the app anew in the same process, to show that Sam's removal holds after a
        // restart and not only in the closed screen.
        ConductorActivity dashboard = (ConductorActivity) RingAppProcess.start(RingAppProcess.launch()); // the app's next start
        RingAppProcess.waitUntil("the People tab", () -> dashboard.findViewById(R.id.bottom_navigation_action_people) != null);
        dashboard.findViewById(R.id.bottom_navigation_action_people).performClick();
        // Pat, the other member, being in the list shows that the family was loaded; Sam's absence
        // is then checked against that loaded list.
        RingAppProcess.waitUntil("the family list with Pat", () -> {
            if (!(RingAppProcess.top(dashboard) instanceof ManageFamilyView)) return false;
            RecyclerView members = dashboard.findViewById(R.id.manage_family_recycler_view);
            members.measure(0, 0);
            members.layout(0, 0, 1000, 2000);
            return RingAppProcess.texts(members).contains("Pat");
        });
        // Throws away the manual 1000 by 2000 layout and lets the screen lay itself out during a
        // 100 ms idle, so the screenshot shows the real layout.
        dashboard.findViewById(R.id.manage_family_recycler_view).requestLayout(); // the screen's own layout again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Screen.show(dashboard, "ring-people-after-removing-sam");
        assertFalse("Sam stays removed", RingAppProcess.texts(dashboard.findViewById(R.id.manage_family_recycler_view)).contains("Sam"));
    }
}
