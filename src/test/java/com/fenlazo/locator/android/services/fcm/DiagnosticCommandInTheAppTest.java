package com.fenlazo.locator.android.services.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import androidx.test.core.app.ApplicationProvider;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.DiagnosticsDisableJob;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.util.LogglyHandler;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In the started app, for a signed-in parent, a diagnostic command pushed over FCM turns diagnostics
 * on for a day and schedules their end; the scheduled job, run as the job library runs it, turns them off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class DiagnosticCommandInTheAppTest {
    private static GatewayStandIn gateway;

    @BeforeClass
    public static void gateway() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
    }

    @AfterClass
    public static void end() {
        gateway.stop();
    }

    /**
     * Adds an account with a fixed password, then stores the first two issued tokens, in that
     * order, in the app's token store.
     */
    private static GatewayState.Account signIn(String email) {
        GatewayState.Account parent = gateway.state.addAccount(email, "Secret-123");
        String[] tokens = gateway.state.issueTokens(parent);
        SdkProvisions.Companion.get().getTokensStore().storeTokens(tokens[0], tokens[1]);
        return parent;
    }

    @Test
    public void aDiagnosticCommandTurnsDiagnosticsOnForADayAndItsTimerOff() {
        signIn("second@example.com");

        Robolectric.buildService(FcmListenerService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com")
                        .addData("mediatype", "application/vnd.ll.ring.diagnostic_msg.v1+json")
                        .addData("event", "{\"id\":\"d1\",\"command\":\"loggly:enable\"}")
                        .build());
        // Idling the main looper runs any work the service posted before the checks read the
        // settings.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LogglyHandler.getSettings().isEnabled());
        // Requiring more than 23 hours left allows for the time that passed since the command
        // while still meaning roughly a day.
        assertTrue(LogglyHandler.getDiagnosticsExpirationTime() - System.currentTimeMillis() > TimeUnit.HOURS.toMillis(23));
        // Exactly one request under the tag means the command scheduled a single end for
        // diagnostics.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(DiagnosticsDisableJob.TAG).size());

        JobRequest request = JobManager.instance().getAllJobRequestsForTag(DiagnosticsDisableJob.TAG).iterator().next();
        // The request is executed by id with its transient extras, and the job must report SUCCESS
        // before the off state is checked.
        assertEquals(Job.Result.SUCCESS, new JobProxy.Common(ApplicationProvider.getApplicationContext(),
                new JobCat("test"), request.getJobId()).executeJobRequest(request, request.getTransientExtras()));
        assertFalse(LogglyHandler.getSettings().isEnabled());
        assertEquals(0, LogglyHandler.getDiagnosticsExpirationTime());
    }
}
