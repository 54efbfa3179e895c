/*
 * Drives the onboarding wizard end to end inside the app under Robolectric. A RingAppProcess rule
 * runs each test, and one GatewayStandIn is shared by the whole class. Each test signs in, syncs
 * the app's data and opens a RingNavigatorActivity on one wizard action. It then works the
 * screen's views and polls gateway.state until the write it expects arrives. The waits are needed
 * because controllers, list rows and saves complete asynchronously.
 */
package com.fenlazo.onboardingwizard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.list.SliderRow;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingDataLimitAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingLocationAlertsAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingTimeRestrictionAction;
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddResizablePlaceView;
import com.fenlazo.locator.presentation.map.AddPlaceIndicator;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.onboardingwizard.presentation.datalimit.customize.OnboardingCustomizeDataLimitView;
import com.fenlazo.onboardingwizard.presentation.timerestriction.customize.OnboardingEditTimeRestrictionView;
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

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
 * The onboarding wizard in the Ring app (its Application and graph, signed in on the gateway
 * stand-in, child Sam = kid-1), opened by the steps the wizard sends: a data limit customised for
 * Sam is saved on the gateway (none for an unlimited one); night hours customised for Sam alone
 * replace his restrictions on the gateway (his start time set on the time picker); the location alerts
 * step's set-up adds the home place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class OnboardingWizardInTheAppTest {
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        RingAppProcess.stopGateway(gateway);
    }

    @Test
    public void aCustomisedDataLimitReachesTheGateway() throws Exception {
        // Signs in first. The sync that follows fills the app's data before the screen opens, and
        // the list below expects two member rows from it.
        RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait(); // as the splash does
        RingNavigatorActivity activity = (RingNavigatorActivity) RingAppProcess.open(new OnboardingDataLimitAction(false));
        activity.findViewById(R.id.customize_button).performClick();
        // Customize opens asynchronously, so the test polls until the top controller is the
        // customize view instead of reading views right after the click.
        RingAppProcess.waitUntil("customize opened", () -> RingAppProcess.top(activity) instanceof OnboardingCustomizeDataLimitView);
        RecyclerView rows = RingAppProcess.top(activity).getView().findViewById(R.id.recycler_view);
        // The rows are bound after the controller appears, so the loop waits for both members.
        RingAppProcess.waitUntil("members listed", () -> rows.getChildCount() == 2);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched by their displayed name rather than by position, so this test does
            // not depend on row order.
            boolean sam = "Sam".equals(((TextView) rows.getChildAt(i).findViewById(R.id.child_name)).getText().toString());
            ((SliderRow) rows.getChildAt(i).findViewById(R.id.data_limit_slider)).setProgress(sam ? 9 : 12); // 6 GB; Pat unlimited
        }
        RingAppProcess.top(activity).getView().findViewById(R.id.save_button).performClick();

        // Limits are keyed as family id, slash, member id. Waiting for the key's presence avoids
        // reading before the save reaches the gateway.
        RingAppProcess.waitUntil("Sam's limit saved", () -> gateway.state.limits.containsKey("fam-1/kid-1"));
        List<JsonObject> limits = gateway.state.limits.get("fam-1/kid-1");
        assertEquals("DATA", limits.get(0).get("type").getAsString());
        // A delta of 0.0 demands the exact threshold value.
        assertEquals(6.0, limits.get(0).get("threshold").getAsDouble(), 0.0);
        assertEquals(1, gateway.state.limits.size()); // nothing sent for an unlimited one
    }

    @Test
    @Config(qualifiers = "w411dp-h1500dp") // tall enough for both members' rows
    public void nightHoursCustomisedForSamAloneReplaceHisRestrictionsOnTheGateway() throws Exception {
        // Keeps the signed-in user's id, which the last assertion uses to check that this member
        // got no restrictions.
        String pat = RingAppProcess.signIn(gateway).userId;
        // The test holds onto this list and later polls it. It relies on the gateway writing
        // kid-1's restrictions into this same list object.
        List<JsonObject> stored = gateway.state.timeRestrictions.computeIfAbsent("fam-1/kid-1", key -> new ArrayList<>());
        // Seeds one existing CUSTOM_HOURS restriction with id "old". Saving must remove it rather
        // than add beside it.
        stored.add(new Gson().fromJson("{\"id\":\"old\",\"name\":\"Old\",\"tag\":\"CUSTOM_HOURS\",\"days\":[\"MONDAY\"],"
                + "\"startTime\":{\"hours\":16,\"minutes\":0},\"endTime\":{\"hours\":17,\"minutes\":0}}", JsonObject.class));
        // Syncs after seeding so that the app loads the old restriction before the screen opens.
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait();
        RingNavigatorActivity activity = (RingNavigatorActivity) RingAppProcess.open(new OnboardingTimeRestrictionAction(false));
        activity.findViewById(R.id.customize_button).performClick();
        RingAppProcess.waitUntil("customize opened", () -> RingAppProcess.top(activity) instanceof OnboardingEditTimeRestrictionView);
        RecyclerView rows = RingAppProcess.top(activity).getView().findViewById(R.id.edit_recycler_view);
        RingAppProcess.waitUntil("members listed", () -> rows.getChildCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.child_name)).getText().toString());
            // performClick toggles the checkbox, so every row other than kid-1's is flipped from
            // its initial state, and kid-1's row is left as it was.
            if (!"Sam".equals(names.get(i))) {
                ((CheckBox) rows.getChildAt(i).findViewById(R.id.enable_restriction_checkbox)).performClick(); // Pat left out
            }
        }
        // Fixes the row order, which lets getChildAt(1) below address kid-1's row.
        assertEquals(List.of("Pat", "Sam"), names);
        rows.getChildAt(1).findViewById(R.id.start_time_field).performClick(); // Sam's start time: the picker opens
        // Waits for both the fragment and its view, since the next steps look up views inside the
        // picker.
        RingAppProcess.waitUntil("picker shown", () -> activity.getFragmentManager().findFragmentByTag("START_DIALOG_TAG") != null
                && activity.getFragmentManager().findFragmentByTag("START_DIALOG_TAG").getView() != null);
        TimePickerDialog picker = (TimePickerDialog) activity.getFragmentManager().findFragmentByTag("START_DIALOG_TAG");
        // The radial clock inside the picker dialog. Setting its time alone does not reach the
        // dialog, hence the explicit onValueSelected call after it.
        RadialPickerLayout clock = picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker);
        clock.setTime(new Timepoint(22, 0));
        picker.onValueSelected(clock.getTime()); // as the clock reports a touch
        // The OK button commits the picked time into kid-1's start field before the restriction is
        // saved.
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        RingAppProcess.top(activity).getView().findViewById(R.id.save_button).performClick();

        // Exactly one entry whose id is not "old" means the old restriction was replaced and not
        // appended to.
        RingAppProcess.waitUntil("Sam's night hours saved", () -> stored.size() == 1 && !"old".equals(stored.get(0).get("id").getAsString()));
        // The saved restriction carries the night hours tag instead of the seeded CUSTOM_HOURS
        // one.
        assertEquals(RestrictionType.NIGHT_HOURS.getTag(), stored.get(0).get("tag").getAsString());
        assertEquals(22, stored.get(0).getAsJsonObject("startTime").get("hours").getAsInt()); // as picked, not the default 21
        // getOrDefault covers both a missing key and an empty list, so either way the member left
        // out has no restrictions on the gateway.
        assertEquals(List.of(), gateway.state.timeRestrictions.getOrDefault("fam-1/" + pat, List.of()));
    }

    @Test
    public void theAddHomeStepSavesAHomePlace() throws Exception {
        RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait();
        // Opens the location alerts step directly rather than reaching it through earlier wizard
        // steps.
        RingNavigatorActivity activity = (RingNavigatorActivity) RingAppProcess.open(new OnboardingLocationAlertsAction(false));
        activity.findViewById(R.id.setup_btn).performClick(); // the wizard's add-home step
        RingAppProcess.waitUntil("add home opened", () -> RingAppProcess.top(activity) instanceof AddResizablePlaceView);
        EditText name = activity.findViewById(com.fenlazo.locator.R.id.edit_text_place_name);
        name.setText("Home"); // typed: the step's prefilled name does not show
        AddPlaceIndicator map = activity.findViewById(com.fenlazo.locator.R.id.map_add_place_view);
        // Saving happens only after the map has placed its marker.
        RingAppProcess.waitUntil("place located", () -> map.getMarkerPosition() != null);

        // Robolectric's shadow invokes the options menu's save item as if it were tapped.
        shadowOf(activity).clickMenuItem(com.fenlazo.locator.R.id.action_save);
        // The message string is built once, when waitUntil is called, so on timeout it shows the
        // places as they were before saving.
        RingAppProcess.waitUntil("saved " + gateway.state.places, () -> !gateway.state.places.getOrDefault("fam-1", List.of()).isEmpty());
        // The first place stored for family fam-1 has the typed name.
        assertEquals("Home", gateway.state.places.get("fam-1").get(0).get("name"));
    }
}
