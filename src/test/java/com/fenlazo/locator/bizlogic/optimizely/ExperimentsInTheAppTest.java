/*
 * Starts the whole app under Robolectric with its generated dependency graph and a class-wide
 * gateway, reaches into the graph for the Optimizely client, forces a variation, then launches and
 * inspects the landing controller. The gateway is started once for the class, while the
 * RingAppProcess rule wraps each test. The variation has to be forced before launch so that it is
 * in place when the landing asks for its variant.
 */
package com.fenlazo.locator.bizlogic.optimizely;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.app.di.DaggerVerizonParentAppComponent;
import com.fenlazo.locator.app.di.AppProvisions;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworkingImpl;
import com.fenlazo.locator.presentation.getstarted.GetStartedView;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.optimizely.ab.android.sdk.OptimizelyClient;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The started app's A/B experiments, through its Optimizely client: a signed-out user whom the
 * get-started experiment buckets into its single-value-prop variation sees that landing, and choosing
 * "get started" there is tracked as the experiment's variant-A event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class ExperimentsInTheAppTest {
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void gateway() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    @Test
    public void theLandingShowsTheUsersVariationAndTracksGetStarted() throws Exception {
        // Casting to the generated Dagger component exposes its provider field, which gives the
        // networking object and through it the Optimizely client the test forces and reads.
        OptimizelyClient optimizely = ((OptimizelyNetworkingImpl)
                ((DaggerVerizonParentAppComponent) AppProvisions.Companion.get()).optimizelyNetworkingProvider.get()).client();
        optimizely.setForcedVariation("get_started", "", "single_value_prop"); // a signed-out user has no id yet

        Intent next = RingAppProcess.launch();
        Router router = ((ConductorActivity) RingAppProcess.start(next)).getRouter();
        // The last back-stack entry is the controller on top, the screen the launch shows.
        Controller landing = router.getBackstack().get(router.getBackstackSize() - 1).controller();
        assertTrue(landing instanceof GetStartedView);
        View root = landing.getView();
        // waitUntil polls the condition because the variation may be applied after launch returns;
        // the hidden landing block is the visible sign of the single-value-prop variation.
        RingAppProcess.waitUntil("the variation shows", () ->
                root.findViewById(com.fenlazo.cni.signin.R.id.landing_block_layout).getVisibility() == View.GONE);

        root.findViewById(com.fenlazo.cni.signin.R.id.landing_get_started).performClick();
        // Events are recorded as user id, colon, event name, so with the empty id used above the
        // entry starts with the colon.
        RingAppProcess.waitUntil("get started is tracked", () -> optimizely.trackedEvents.contains(":variant_a"));
        // Exactly one event: the click is tracked once and nothing else was tracked during launch.
        assertEquals(1, optimizely.trackedEvents.size());
    }
}
