package com.fenlazo.onboardingwizard;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingDataLimitAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingLocationAlertsAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingTimeRestrictionCustomizeAction;
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddResizablePlaceView;
import com.fenlazo.onboardingwizard.presentation.datalimit.customize.OnboardingCustomizeDataLimitView;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The onboarding wizard's steps in the Ring app (its Application and graph, signed in on the
 * gateway stand-in, family fam-1 with child Sam): a customised data limit and customised night
 * hours are saved for the child at the gateway; the location alerts step's set-up opens adding the
 * home place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class OnboardingWizardInTheAppTest {
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void startGateway() throws Exception {
        RingAppProcess.newProcess();
        gateway = new GatewayStandIn().start().useForApp();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Before
    public void signIn() {
        RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait(); // as the splash does
    }

    @Test
    public void aCustomisedDataLimitIsSavedForTheChild() throws Exception {
        ConductorActivity activity = (ConductorActivity) RingAppProcess.open(new OnboardingDataLimitAction(false));
        activity.findViewById(R.id.customize_button).performClick();
        RingAppProcess.waitUntil("customise screen", () -> top(activity) instanceof OnboardingCustomizeDataLimitView);
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        RingAppProcess.waitUntil("the child's row", () -> rows.getChildCount() > 0);
        ((SeekBar) ((ViewGroup) rows.getChildAt(0).findViewById(R.id.data_limit_slider)).getChildAt(1)).setProgress(7); // 4 GB

        activity.findViewById(R.id.save_button).performClick();
        RingAppProcess.waitUntil("limit saved", () -> gateway.state.limits.containsKey("fam-1/kid-1"));
        JsonObject limit = gateway.state.limits.get("fam-1/kid-1").get(0);
        assertEquals("DATA", limit.get("type").getAsString());
        assertEquals(4.0, limit.get("threshold").getAsDouble(), 0.0);
    }

    @Test
    public void customisedNightHoursAreSavedForTheChild() throws Exception {
        ConductorActivity activity = (ConductorActivity) RingAppProcess.open(new OnboardingTimeRestrictionCustomizeAction());
        RecyclerView rows = activity.findViewById(R.id.edit_recycler_view);
        RingAppProcess.waitUntil("the child's hours", () -> rows.getChildCount() > 0);

        activity.findViewById(R.id.save_button).performClick();
        RingAppProcess.waitUntil("hours saved", () -> gateway.state.timeRestrictions.containsKey("fam-1/kid-1")
                && !gateway.state.timeRestrictions.get("fam-1/kid-1").isEmpty());
        List<JsonObject> saved = gateway.state.timeRestrictions.get("fam-1/kid-1");
        assertEquals(saved.toString(), "night_hours", saved.get(0).get("tag").getAsString());
    }

    @Test
    public void theLocationAlertsSetUpOpensAddingHome() throws Exception {
        ConductorActivity activity = (ConductorActivity) RingAppProcess.open(new OnboardingLocationAlertsAction(false));
        activity.findViewById(R.id.setup_btn).performClick();
        RingAppProcess.waitUntil("add home", () -> top(activity) instanceof AddResizablePlaceView);
    }

    private static Controller top(ConductorActivity activity) {
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1).controller();
    }
}
