/*
 * Drives the experiment service over the real data manager and the Optimizely networking wrapper,
 * whose client lets the test force a user's variation and read the events it tracked. The user
 * lookup is a dynamic proxy, so the only user id in play is the one passed to initialize. Steps
 * must run in this order: initialize, force a variation, activate, read variants, refresh, then
 * track a conversion.
 */
package com.fenlazo.locator.bizlogic.optimizely;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.optimizely.impl.VzwOptimizelyABExperimentDataManagerImpl;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworkingImpl;
import com.fenlazo.ring.commons.entities.optimizely.ABKey;
import com.fenlazo.ring.commons.entities.optimizely.LandingVariant;
import com.fenlazo.ring.commons.entities.optimizely.SelectPlanVariant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;

import io.reactivex.Maybe;

/**
 * The A/B experiment service the sign-in and get-started screens ask for their variant: the variant the SDK
 * buckets the user into is picked at activation and kept, a user in no variation gets the default one.
 */
@RunWith(RobolectricTestRunner.class)
public class ABExperimentServiceTest {

    @Test
    public void theBucketedVariantIsPickedAndKept_untilARefresh_andConversionsAreCountedForTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        OptimizelyNetworkingImpl networking = new OptimizelyNetworkingImpl(app);
        // Every MeDataManager call on this proxy answers Maybe.empty(), so the data manager gets
        // no profile from it and the user is known only by the id given to initialize.
        MeDataManager me = (MeDataManager) Proxy.newProxyInstance(MeDataManager.class.getClassLoader(),
                new Class<?>[]{MeDataManager.class}, (p, m, a) -> Maybe.empty());
        ABExperimentService service = new OptimizelyABExperimentServiceImpl(new VzwOptimizelyABExperimentDataManagerImpl(
                networking, me, new OptimizelyAnalytics(), app.getSharedPreferences("ab", Context.MODE_PRIVATE)));
        service.initialize(app, "fb-1");
        // Forced before activation so that activation buckets this user into the experiment arm of
        // select_plan.
        networking.client().setForcedVariation("select_plan", "fb-1", "experiment");

        service.activateExperiments().blockingAwait();
        // Forcing control after activation must not change the answer yet: the next assertion
        // expects the variant picked at activation to be kept.
        networking.client().setForcedVariation("select_plan", "fb-1", "control");
        assertSame(SelectPlanVariant.Experiment.INSTANCE, service.getVariant(ABKey.SELECT_PLAN).blockingGet());
        // GET_STARTED has no forced variation here, so the default control landing is expected.
        assertSame(LandingVariant.Control.INSTANCE, service.getVariant(ABKey.GET_STARTED).blockingGet());

        // Only after refresh does the later forced control variation show through.
        service.refreshExperiments().blockingAwait();
        assertSame(SelectPlanVariant.Control.INSTANCE, service.getVariant(ABKey.SELECT_PLAN).blockingGet());
        service.trackConversion().blockingAwait();
        // Tracked events are recorded as user id, colon, event name; one conversion gives exactly
        // one entry.
        assertEquals(Collections.singletonList("fb-1:conversion"), networking.client().trackedEvents);
    }
}
