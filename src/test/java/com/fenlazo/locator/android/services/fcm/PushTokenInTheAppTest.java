package com.fenlazo.locator.android.services.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.localytics.android.Localytics;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In the started app, for a signed-in parent, a new push token from FCM reaches the token-changed
 * receiver the app joins; its gateway and Localytics jobs, run as the job library runs them, put the
 * token on the gateway stand-in and hand it to Localytics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class PushTokenInTheAppTest {
    private static GatewayStandIn gateway;

    @BeforeClass
    public static void gateway() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
    }

    @AfterClass
    public static void end() {
        gateway.stop();
    }

    private static GatewayState.Account signIn(String email) {
        GatewayState.Account parent = gateway.state.addAccount(email, "Secret-123");
        String[] tokens = gateway.state.issueTokens(parent);
        SdkProvisions.Companion.get().getTokensStore().storeTokens(tokens[0], tokens[1]);
        return parent;
    }

    @Test
    public void aNewTokenIsRegisteredOnTheGateway() {
        GatewayState.Account parent = signIn("parent@example.com");

        // The service is built and created as the system would, then onNewToken is called
        // directly, as on a token change.
        Robolectric.buildService(FcmListenerService.class).create().get().onNewToken("fcm-token-2");
        // Runs the work the token handling posted to the main looper, so both job requests are
        // scheduled before they are looked up below.
        shadowOf(Looper.getMainLooper()).idle();

        for (String tag : new String[]{"GatewayPushTokenRegisterJobImmediate", "LocalyticsPushTokenRegisterJobImmediate"}) {
            // iterator().next() throws NoSuchElementException when no request has the tag, so a
            // job that was never scheduled fails the test here; with several requests it takes the
            // first.
            JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
            // executeJobRequest runs the request synchronously through the library's own path and
            // returns the job's result; the tag serves as the failure message.
            assertEquals(tag, Job.Result.SUCCESS, new JobProxy.Common(ApplicationProvider.getApplicationContext(), new JobCat("test"),
                    request.getJobId()).executeJobRequest(request, request.getTransientExtras()));
        }
        assertEquals("fcm-token-2", parent.pushToken);
        assertEquals("fcm-token-2", Localytics.getPushRegistrationId()); // for Localytics' in-app messages
    }
}
