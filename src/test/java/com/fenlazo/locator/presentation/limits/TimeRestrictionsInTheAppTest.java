package com.fenlazo.locator.presentation.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bluelinelabs.conductor.Router;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.dashboard.navigation.UsageLimitsAction;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sam's time restrictions in the started app, opened from the time row of Sam's usage limits: the
 * list shows school and night hours and Sam's own restrictions; a restriction is added, renamed and
 * removed on the gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class TimeRestrictionsInTheAppTest {
    private static GatewayStandIn gateway;
    @Rule public final RingAppProcess process = new RingAppProcess();
    private List<JsonObject> stored;

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    /** Sam's restrictions list, from the time row of Sam's limits, with "Homework" on the gateway. */
    private Activity samsRestrictions() throws Exception {
        RingAppProcess.signIn(gateway);
        stored = gateway.state.timeRestrictions.computeIfAbsent("fam-1/kid-1", key -> new ArrayList<>());
        stored.clear();
        stored.add(new Gson().fromJson("{\"id\":\"r1\",\"name\":\"Homework\",\"tag\":\"CUSTOM_HOURS\",\"days\":[\"MONDAY\"],"
                + "\"startTime\":{\"hours\":16,\"minutes\":0},\"endTime\":{\"hours\":17,\"minutes\":0},\"enabled\":true}", JsonObject.class));
        Activity limits = RingAppProcess.open(new UsageLimitsAction(new Group().setId("fam-1"), new User().setId("kid-1").setName("Sam"), false));
        RingAppProcess.waitUntil("Sam's limits", () -> limits.findViewById(R.id.time_limit) != null);
        // The time row of Sam's limits opens the restrictions list.
        Activity list = next(limits, () -> limits.findViewById(R.id.time_limit).performClick());
        RingAppProcess.waitUntil("the list", () -> texts(list).contains("Homework"));
        return list;
    }

    /** The activity showing the screen the last click opened: a new one, or the same one with the screen pushed. */
    private static Activity next(Activity from, Runnable click) throws Exception {
        Router router = ((ConductorActivity) from).getRouter();
        // Back-stack size before the click; a larger size afterwards means a screen was pushed
        // within the same activity.
        int screens = router.getBackstackSize();
        click.run();
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda keep the started intent. getNextStartedActivity
        // consumes the intent, so once it is found, the next[0] != null check ends the wait.
        Intent[] next = new Intent[1];
        RingAppProcess.waitUntil("a screen opens", () -> next[0] != null || router.getBackstackSize() > screens
                || (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        // A pushed screen keeps the current activity; a started intent is launched through
        // RingAppProcess.start.
        return next[0] == null ? from : RingAppProcess.start(next[0]);
    }

    private static List<String> texts(Activity activity) {
        return RingAppProcess.texts(activity.getWindow().getDecorView());
    }

    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListShowsSchoolAndNightHoursAndAddsARestriction() throws Exception {
        Activity list = samsRestrictions();
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("School hours", "Night hours", "Homework")));

        Activity edit = next(list, () -> list.findViewById(R.id.add_restriction).performClick());
        EditText name = edit.findViewById(R.id.restriction_name_input);
        // Waits until the edit screen has filled in a suggested name, so the typed name is set
        // after it.
        RingAppProcess.waitUntil("a name is offered", () -> name.getText().length() > 0);
        name.setText("Piano");
        // On the edit screen, the same add_restriction id submits the new restriction.
        edit.findViewById(R.id.add_restriction).performClick();
        // The seeded Homework plus the new one makes two, and the new one is appended at index 1.
        RingAppProcess.waitUntil("the gateway holds Piano", () -> stored.size() == 2);
        assertEquals("Piano", stored.get(1).get("name").getAsString());
    }

    @Test
    public void editingRenamesARestriction() throws Exception {
        Activity list = samsRestrictions();
        Activity edit = next(list, () -> clickText(list, "Homework"));
        EditText name = edit.findViewById(R.id.restriction_name_input);
        RingAppProcess.waitUntil("the restriction's name", () -> name.getText().toString().equals("Homework"));
        name.setText("Piano");
        edit.findViewById(R.id.save_restriction).performClick();
        RingAppProcess.waitUntil("the gateway holds Piano", () -> stored.get(0).get("name").getAsString().equals("Piano"));
    }

    @Test
    public void removingDeletesARestriction() throws Exception {
        Activity list = samsRestrictions();
        FragmentActivity edit = (FragmentActivity) next(list, () -> clickText(list, "Homework"));
        RingAppProcess.waitUntil("the restriction loads", () -> edit.findViewById(R.id.remove_restriction).isEnabled());
        edit.findViewById(R.id.remove_restriction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : edit.getSupportFragmentManager().getFragments()) {
            // Presses the positive button of each dialog fragment found, which confirms the
            // removal.
            if (fragment instanceof DialogFragment) { // confirms the removal
                ((AlertDialog) ((DialogFragment) fragment).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        RingAppProcess.waitUntil("the gateway holds none", stored::isEmpty);
    }
}
