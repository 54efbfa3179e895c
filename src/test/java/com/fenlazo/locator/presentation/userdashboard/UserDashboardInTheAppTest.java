package com.fenlazo.locator.presentation.userdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.webapp_platform.navigation.WebAppActivityTamperFolderAction;
import com.fenlazo.limits.screens.dashboard.LimitsDashboardView;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Sam's profile dashboard in the started app, opened by the action of the web & app tamper banner:
 * its pause card pauses Sam's internet on the gateway, its controls card opens Sam's usage limits, its menu (with no primary-device item, though Sam has two devices) opens Sam's location settings, renames Sam
 * (whose profile, with no devices yet, shows no Add devices card) and removes Sam and his line from the family plan.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class UserDashboardInTheAppTest {
    /**
     * Started once for the class; every test's Application talks to it.
     */
    private static GatewayStandIn gateway;
    @Rule public final RingAppProcess process = new RingAppProcess();
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The same mutable map the gateway stores for folder f1, so the gateway's writes show up here.
     */
    private Map<String, Object> samsProfile;
    /**
     * Defaults to one device; tests replace it before opening the dashboard, since sign-in puts it
     * into the profile.
     */
    private List<Map<String, Object>> samsDevices = List.of(Map.of("id", "d1", "name", "Sam's phone"));

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    /** The parent signed in, Sam's profile f1 on the gateway, and the app's profiles fetched from it. */
    private void signIn() {
        RingAppProcess.signIn(gateway);
        // A HashMap because Map.of gives an immutable map and the paused entry must be able to
        // change; Sam is user kid-1.
        samsProfile = new HashMap<>(Map.of("id", "f1", "displayName", "Sam", "userId", "kid-1", "paused", false,
                "devices", samsDevices));
        // Sam's profile is the only folder of family fam-1.
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(samsProfile)));
        // Both calls block until the group overview and the folders are fetched, so the dashboard
        // opens on synced data.
        SdkProvisions.Companion.get().getCurrentGroupAndUserService().getCurrentGroup().blockingGet(); // the overview synced
        SdkProvisions.Companion.get().getFolderService().refreshFolders().blockingGet();
    }

    private Activity samsProfileDashboard() throws Exception {
        signIn();
        // The tamper action for f1 opens Sam's dashboard.
        Activity activity = RingAppProcess.open(new WebAppActivityTamperFolderAction("f1"));
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        // The change-name item exists and is visible only once the menu is built for the member.
        RingAppProcess.waitUntil("the member's menu", () -> toolbar.getMenu().findItem(R.id.item_user_dashboard_change_name) != null
                && toolbar.getMenu().findItem(R.id.item_user_dashboard_change_name).isVisible());
        return activity;
    }


    @Test
    public void pauseCardPausesSamsInternet() throws Exception {
        Activity activity = samsProfileDashboard();
        // The card fills in asynchronously, so the test waits until its button is shown.
        RingAppProcess.waitUntil("the pause card", () -> activity.findViewById(R.id.pause_internet_button) != null
                && activity.findViewById(R.id.pause_internet_button).isShown());
        activity.findViewById(R.id.pause_internet_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the pause confirmation, whose title names Sam.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.pause_internet_dialog_title, "Sam"),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming makes the gateway mark the shared profile map paused.
        RingAppProcess.waitUntil("the gateway holds Sam's profile paused", () -> Boolean.TRUE.equals(samsProfile.get("paused")));
    }

    @Test
    public void controlsCardOpensSamsUsageLimits() throws Exception {
        Activity activity = samsProfileDashboard();
        RingAppProcess.waitUntil("the controls card", () -> activity.findViewById(R.id.usage_limits_control_container) != null
                && activity.findViewById(R.id.usage_limits_control_container).isShown());
        // The click goes to the root view inside the card container.
        activity.findViewById(R.id.usage_limits_control_container).findViewById(R.id.root).performClick();
        // A one-element array lets the lambda keep the intent; once it is found, the short-circuit
        // stops further queue reads that would drop it.
        Intent[] next = new Intent[1];
        RingAppProcess.waitUntil("a screen opens", () -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        Activity limits = RingAppProcess.start(next[0]);
        // The top screen of the limits activity must be the limits dashboard, opened with Sam's
        // user id.
        RingAppProcess.waitUntil("Sam's usage limits", () -> RingAppProcess.top(limits) instanceof LimitsDashboardView);
        assertEquals("kid-1", RingAppProcess.top(limits).getArgs().getString("USER_ID"));
    }

    @Test
    public void changeLocationOfSamWithTwoDevicesOpensSamsLocationSettings() throws Exception {
        // Two devices for Sam, set before sign-in reads them.
        samsDevices = List.of(Map.of("id", "d1", "name", "Sam's phone"), Map.of("id", "d2", "name", "Sam's tablet"));
        Activity activity = samsProfileDashboard();
        com.fenlazo.start.Screen.show(activity, "ring-user-dashboard-two-devices");
        // Even with two devices, the toolbar has no primary-device item.
        assertNull("no primary-device item", ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu()
                .findItem(R.id.item_user_dashboard_change_primary_device));
        // The location menu item opens a screen whose texts ask who can see Sam's location.
        shadowOf(activity).clickMenuItem(R.id.item_user_dashboard_change_location);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RingAppProcess.texts(RingAppProcess.top(activity).getView()).contains("Who can see Sam's location?"));
    }

    @Test
    public void renameRenamesSamOnTheGateway() throws Exception {
        samsDevices = List.of(); // Sam's profile has no devices yet
        Activity activity = samsProfileDashboard();
        // Screen.show returns the screen's text for this name; with no devices, it holds no Add
        // devices card.
        assertFalse("no Add devices card", com.fenlazo.start.Screen.show(activity, "ring-user-dashboard-no-devices").contains("Add devices"));
        assertFalse(activity.findViewById(R.id.user_dash_add_devices_card).isShown());
        shadowOf(activity).clickMenuItem(R.id.item_user_dashboard_change_name);
        shadowOf(Looper.getMainLooper()).idle();
        // The edit screen opens prefilled with Sam's current name.
        RingAppProcess.waitUntil("the edit screen shows Sam", () -> activity.findViewById(R.id.title_edit_text) != null
                && "Sam".equals(((EditText) activity.findViewById(R.id.title_edit_text)).getText().toString()));
        ((EditText) activity.findViewById(R.id.title_edit_text)).setText("Samuel");
        // Waits for the save button to become enabled after the name is edited.
        RingAppProcess.waitUntil("save enabled", () -> activity.findViewById(R.id.edit_family_member_save_button).isEnabled());
        activity.findViewById(R.id.edit_family_member_save_button).performClick();
        // The gateway's member kid-1 in fam-1 now carries the new name.
        RingAppProcess.waitUntil("the gateway holds Samuel", () -> gateway.state.groupUsers.get("fam-1").stream()
                .anyMatch(m -> "kid-1".equals(m.get("id")) && "Samuel".equals(m.get("name"))));
    }

    @Test
    public void removeReleasesSamsLineOnThePlan() throws Exception {
        // Family plan plan-1 lists one line, Sam's, as a managed user.
        gateway.state.subscriptions.put("fam-1", Map.of("id", "plan-1", "family",
                List.of(Map.of("userId", "kid-1", "mdn", "5550002", "currentRole", "MANAGED_USER", "potentialRoles", List.of("MANAGED_USER")))));
        Activity activity = samsProfileDashboard();
        // Remove asks for confirmation, which the positive button gives.
        shadowOf(activity).clickMenuItem(R.id.item_user_dashboard_remove_profile);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The plan the app sends back is stored as a JsonObject, replacing the map set up above.
        RingAppProcess.waitUntil("the plan sent back", () -> gateway.state.subscriptions.get("fam-1") instanceof JsonObject);
        assertEquals(0, ((JsonObject) gateway.state.subscriptions.get("fam-1")).getAsJsonArray("family").size()); // Sam's line left
        assertTrue("Sam left the family", gateway.state.groupUsers.get("fam-1").stream().noneMatch(m -> "kid-1".equals(m.get("id"))));
    }
}
