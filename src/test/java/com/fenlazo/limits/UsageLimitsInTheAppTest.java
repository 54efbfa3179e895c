package com.fenlazo.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.dashboard.navigation.UsageLimitsAction;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.events.LimitsDataChangedEvent;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sam's usage limits in the started app, opened by the action the dashboard's limits card sends:
 * a data limit (and a purchase, a text and a call limit) entered on its screen is set on the gateway, one over the
 * maximum gets the app's message; a kids-plan member gets the kids-plan dashboard; the E911 banner leads to re-enabling
 * Sam's emergency calling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class UsageLimitsInTheAppTest {
    private static GatewayStandIn gateway;
    @Rule public final RingAppProcess process = new RingAppProcess();
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    /**
     * Signs in again against the shared gateway, then opens the dashboard for kid-1 in fam-1;
     * kidsPlan chooses the kids-plan variant.
     */
    private static Activity samsLimits(boolean kidsPlan) throws Exception {
        RingAppProcess.signIn(gateway);
        return RingAppProcess.open(new UsageLimitsAction(new Group().setId("fam-1"), new User().setId("kid-1").setName("Sam"), kidsPlan));
    }

    /** The activity the screen started next (through the app's navigator). */
    private Activity next(Activity from) throws Exception {
        // A one-element array lets the lambda assign the found intent. The activity is checked
        // before the application, since the navigator may start screens from either; once the
        // array is set, the short-circuit keeps the intent it already found.
        Intent[] next = new Intent[1];
        RingAppProcess.waitUntil("a screen opens", () -> next[0] != null
                || (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return RingAppProcess.start(next[0]);
    }

    private static List<String> texts(Activity activity) {
        return RingAppProcess.texts(activity.getWindow().getDecorView());
    }

    /** Opens the data limit screen from Sam's limits dashboard and enters the value. */
    private Activity enterDataLimit(String value) throws Exception {
        return enterLimit(R.id.data_limit, value);
    }

    /** Opens the limit screen of the dashboard's row from Sam's limits dashboard and enters the value. */
    private Activity enterLimit(int row, String value) throws Exception {
        // The row's limit screen is pushed inside the same activity, so the dashboard activity is
        // returned and the editor is looked up in it by id.
        Activity limits = samsLimits(false);
        RingAppProcess.waitUntil("the limits load", () -> limits.findViewById(row) != null);
        limits.findViewById(row).performClick(); // pushes the row's limit screen
        RingAppProcess.waitUntil("the limit screen", () -> limits.findViewById(R.id.limit_edit_input) != null);
        ((EditText) limits.findViewById(R.id.limit_edit_input)).setText(value);
        return limits;
    }

    @Test
    public void aDataLimitEnteredIsSetOnTheGateway() throws Exception {
        Activity data = enterDataLimit("3");
        data.findViewById(R.id.limit_edit_right_button).performClick();
        RingAppProcess.waitUntil("the gateway holds Sam's data limit of 3 GB", () -> {
            // getOrDefault with an empty list keeps the check from failing before the app has set
            // any limit; a match needs type DATA and a threshold of exactly 3.0.
            List<JsonObject> set = gateway.state.limits.getOrDefault("fam-1/kid-1", new ArrayList<>());
            return set.stream().anyMatch(limit -> "DATA".equals(limit.get("type").getAsString())
                    && limit.get("threshold").getAsDouble() == 3.0);
        });
    }

    @Test
    public void purchaseTextAndCallLimitsEnteredAreSetOnTheGateway() throws Exception {
        Activity limits = enterLimit(R.id.purchase_limit, "25");
        int[] rows = {R.id.purchase_limit, R.id.text_limit, R.id.call_limit};
        String[] types = {"PURCHASE", "TEXT", "CALL"};
        for (int i = 0; i < rows.length; i++) {
            // The first row's screen is already open, with 25 entered by enterLimit; each later
            // round opens its row from the dashboard after the previous screen has closed.
            if (i > 0) { // back on Sam's limits dashboard: the next row's limit screen
                limits.findViewById(rows[i]).performClick();
                RingAppProcess.waitUntil("the limit screen", () -> limits.findViewById(R.id.limit_edit_input) != null);
                ((EditText) limits.findViewById(R.id.limit_edit_input)).setText("25");
            }
            limits.findViewById(R.id.limit_edit_right_button).performClick();
            String type = types[i];
            RingAppProcess.waitUntil("the gateway holds Sam's " + type + " limit of 25", () -> {
                List<JsonObject> set = gateway.state.limits.getOrDefault("fam-1/kid-1", new ArrayList<>());
                return set.stream().anyMatch(limit -> type.equals(limit.get("type").getAsString())
                        && limit.get("threshold").getAsDouble() == 25.0);
            });
            // Waiting for the editor to disappear ensures the dashboard is showing again before
            // the next row is clicked.
            RingAppProcess.waitUntil("the limit screen closes", () -> limits.findViewById(R.id.limit_edit_input) == null);
        }
    }

    @Test
    public void aCallLimitOf1500SavesAgainWhereTheLocaleGroupsWithAPoint() throws Exception {
        Locale locale = Locale.getDefault();
        // Locale.setDefault is JVM-wide, so the previous default is saved first and restored in
        // the finally block.
        Locale.setDefault(Locale.GERMANY); // 1500 reads "1.500" there
        try {
            JsonObject calls = new JsonObject();
            calls.addProperty("type", "CALL");
            calls.addProperty("enabled", true);
            calls.addProperty("threshold", 1500);
            // Seeds one enabled CALL limit of 1500 before sign-in, so the dashboard loads it and
            // the editor opens with it prefilled.
            gateway.state.limits.put("fam-1/kid-1", new ArrayList<>(List.of(calls)));
            Activity limits = samsLimits(false);
            RingAppProcess.waitUntil("the limits load", () -> limits.findViewById(R.id.call_limit) != null);
            limits.findViewById(R.id.call_limit).performClick();
            RingAppProcess.waitUntil("Sam's call limit", () -> limits.findViewById(R.id.limit_edit_input) != null
                    && ((EditText) limits.findViewById(R.id.limit_edit_input)).length() > 0);
            limits.findViewById(R.id.limit_edit_right_button).performClick();
            RingAppProcess.waitUntil("the limit screen closes", () -> limits.findViewById(R.id.limit_edit_input) == null);
            // The delta of 0.0 makes the check exact: the saved threshold has to stay 1500.0.
            assertEquals(1500.0, gateway.state.limits.get("fam-1/kid-1").get(0).get("threshold").getAsDouble(), 0.0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aDataLimitOverTheMaximumGetsTheAppsMessage() throws Exception {
        Activity data = enterDataLimit("150"); // GB; at most 99.99
        TextInputLayout layout = data.findViewById(R.id.limit_edit_input_layout);
        // String.valueOf turns a null error into "null", which never equals the message, so the
        // wait continues until the error is set.
        RingAppProcess.waitUntil("the app's message", () ->
                app.getString(R.string.usage_controls_data_over_error).equals(String.valueOf(layout.getError())));
    }

    @Test
    public void aKidsPlanMemberGetsTheKidsPlanDashboard() throws Exception {
        // kidsPlan is true here; the check is a subtitle string that belongs only to the kids-plan
        // time row.
        Activity limits = samsLimits(true);
        // the kids plan's time row asks for no pairing, though Sam's phone is not paired
        RingAppProcess.waitUntil("the kids-plan time row", () ->
                texts(limits).contains(app.getString(R.string.usage_limits_time_limits_kids_plan_subtitle_paired)));
    }

    @Test
    public void theE911BannerLeadsToReenablingEmergencyCalling() throws Exception {
        // The flag is set through a new store before sign-in; the banner appearing shows that the
        // app reads that same flag.
        BannerStatusStore banners = new BannerStatusStore();
        banners.setGotE911Notification("kid-1", true); // the app got the notice that Sam's emergency calling is off
        Activity limits = samsLimits(false);
        String banner = app.getString(R.string.emergency_banner_text_limits_dashboard, "Sam");
        RingAppProcess.waitUntil("the E911 banner", () -> texts(limits).contains(banner));

        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case; the
        // first match is tapped.
        limits.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.emergency_banner_button_text),
                View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Activity reenable = next(limits);
        reenable.findViewById(R.id.e911_reenable_button).performClick();
        // Reads the flag back through the same store instance to see that re-enabling cleared it.
        RingAppProcess.waitUntil("the notice is cleared", () -> !banners.hasGotE911Notification("kid-1"));
    }

    @Test
    public void theE911BannerShownAgainFromItsCacheLeadsToReenabling() throws Exception {
        new BannerStatusStore().setGotE911Notification("kid-1", true);
        Activity limits = samsLimits(false);
        String banner = app.getString(R.string.emergency_banner_text_limits_dashboard, "Sam");
        RingAppProcess.waitUntil("the E911 banner", () -> texts(limits).contains(banner));

        // Posting the event reloads the limits. The button is then found and tapped without any
        // wait, so it is the banner drawn from its cached state.
        EventBus.post(new LimitsDataChangedEvent()); // the limits reload: the banner shows its cached state until the lookup is back
        ArrayList<View> found = new ArrayList<>();
        limits.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.emergency_banner_button_text),
                View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertNotNull(next(limits).findViewById(R.id.e911_reenable_button));
    }
}
