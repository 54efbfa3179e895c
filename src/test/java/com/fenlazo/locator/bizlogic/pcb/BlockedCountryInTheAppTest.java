/*
 * Checks the prohibited-country block end to end in the started app. Before any test, the gateway
 * is told to treat the loopback address as prohibited and the client flag turns the block on. The
 * first test runs the check job the app scheduled, polls the service until it has cached a
 * prohibited country, opens the block screen through the navigator and closes it, then schedules
 * the job again to see the daily request. The second test opens the block screen, pushes it again
 * while started and closes it. Both idle the main looper past the close button's debounce before
 * clicking.
 */
package com.fenlazo.locator.bizlogic.pcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.pcb.navigation.ProhibitedCountriesBlockAction;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import java.time.Duration;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With the block on, the started app checks the country at once; a prohibited one (the gateway
 * stand-in's answer for localhost) is stored for the splash, whose block screen (opened here by its
 * action through the app's navigator) closes the app; once a check is stored, it is scheduled daily.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class BlockedCountryInTheAppTest {
    private static GatewayStandIn gateway;
    @Rule public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void gateway() throws Exception {
        // One gateway serves both tests in this class and is stopped in end().
        gateway = new GatewayStandIn().start().useForApp();
        // Marks the loopback address as prohibited, so the country check made from this process
        // comes back as blocked.
        gateway.state.prohibitedAddresses.add("127.0.0.1");
        // ClientFlags.get() holds process-wide flags, so the flag is set before the app starts and
        // reset in end() to keep it from reaching other test classes.
        ClientFlags.get().prohibitedCountriesBlockEnabled = true;
    }

    @AfterClass
    public static void end() {
        gateway.stop();
        ClientFlags.get().prohibitedCountriesBlockEnabled = false;
    }

    @Test
    public void aProhibitedCountryBlocksTheAppWhichCloses_andIsRecheckedDaily() throws Exception {
        // Exactly one request with this tag is expected once the app has started: the immediate
        // check.
        Set<JobRequest> checks = JobManager.instance().getAllJobRequestsForTag("ProhibitedCountriesBlockJob");
        assertEquals(1, checks.size());
        JobRequest first = checks.iterator().next();
        // Runs the request at once through the job library's common proxy instead of waiting for a
        // scheduler to pick it up.
        new JobProxy.Common(ApplicationProvider.getApplicationContext(), new JobCat("test"), first.getJobId()).executeJobRequest(first, null);
        ProhibitedCountriesBlockService service = SdkProvisions.Companion.get().getProhibitedCountriesBlockService();
        // Polls at most 600 times with 50 ms sleeps, about 30 seconds, since the cached result
        // appears only after the job's work finishes.
        for (int i = 0; i < 600 && !service.isProhibitedCountryCached(); i++) {
            Thread.sleep(50);
        }

        assertTrue(service.isProhibitedCountryCached());
        Application app = ApplicationProvider.getApplicationContext();
        SdkProvisions.Companion.get().getNavigator().navigate(app, new ProhibitedCountriesBlockAction(false));
        // The navigator only starts an intent; Robolectric records it without creating the
        // activity, so the activity is built from the next started intent and taken to resumed
        // with setup().
        Activity blocked = Robolectric.buildActivity(RingNavigatorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the close button's debounce
        blocked.findViewById(R.id.prohibited_country_close_button).performClick();
        // Clicking close finishes the activity, which is how the block screen closes the app.
        assertTrue(blocked.isFinishing());

        // After scheduling, the first request found for the tag must carry the EXTRA_START_MS
        // extra that marks the daily form.
        ProhibitedCountriesBlockJob.Companion.scheduleJob();
        JobRequest daily = JobManager.instance().getAllJobRequestsForTag("ProhibitedCountriesBlockJob").iterator().next();
        assertTrue(daily.getExtras().containsKey("EXTRA_START_MS"));
    }

    @Test
    public void theBlockScreenPushedOnAStartedScreenCloses() throws Exception {
        // Opens the block screen as a started activity, so the push below takes the path for a
        // screen that is already showing.
        Activity shown = RingAppProcess.open(new ProhibitedCountriesBlockAction(false));
        SdkProvisions.Companion.get().getNavigator().navigate(shown, new ProhibitedCountriesBlockAction(false)); // pushed while started
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the close button's debounce
        // top(shown) gives the screen now on top, the pushed one, whose close button must also
        // finish the activity.
        RingAppProcess.top(shown).getView().findViewById(R.id.prohibited_country_close_button).performClick();
        assertTrue(shown.isFinishing());
    }
}
