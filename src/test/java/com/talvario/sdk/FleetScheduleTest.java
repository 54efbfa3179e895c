/*
 * Tests the SDK's calls to its app server against AppServerStandIn. setUp starts the server,
 * initialises Sdk with the server's URL and stores the session id driver-7 in the SDK preferences;
 * tearDown closes the server. The tests cover FleetScheduleWorker retrying when the server is
 * closed, PassThruRequester POST and GET round trips that carry the session id, a query key with
 * an empty value kept as written, and an AWS token refresh that leaves an expiry in the future.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.talvario.appserver.AppServerStandIn;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.util.Sp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class FleetScheduleTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * A fresh server for each test; requests() keeps the requests in arrival order, and the tests
     * index into that list.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new AppServerStandIn();
        Sdk.init(app, new Configuration(server.url(), "api-key-1", "device-1", "2.1.0", true, DriveDetectorType.TAG));
        // Requests the SDK sends should carry this session id, which
        // passThroughRequestsReachTheAppServer checks on the GET.
        Sp.get().edit().putString("SESSION_ID", "driver-7").commit();
    }

    @After
    public void tearDown() {
        // unreachableServerMeansRetry has already closed the server, so close runs twice there.
        server.close();
    }

    /** The worker as WorkManager builds it for the enqueued request. */
    private FleetScheduleWorker worker(UUID id) {
        // Runs inline on the test thread; the worker gets a fresh id, no input data and no
        // progress, foreground or task services.
        return new FleetScheduleWorker(app, new WorkerParameters(id, Data.EMPTY, List.of("FleetScheduleManager"),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
    }

    @Test
    public void unreachableServerMeansRetry() throws Exception {
        // With the server closed, the fetch cannot connect, and the worker must answer retry
        // rather than failure.
        server.close();
        assertEquals(ListenableWorker.Result.retry(), worker(UUID.randomUUID()).doWork());
    }

    @Test
    public void passThroughRequestsReachTheAppServer() throws Exception {
        PassThruRequester requester = new PassThruRequester(app);
        // The query string stays part of the path that the server records.
        PassThruRequester.SynchronousResponse created = requester.synchronousRequest(PassThruRequester.REQUEST_METHOD.POST,
                "/v1/trips/?driver=7", null, null, "{\"trip\":\"t1\"}", false);
        assertEquals(201, created.httpCode);

        // The cast picks the overload that takes a header map, here null; blockingFirst waits for
        // the first value the GET emits.
        String fetched = requester.get("/v1/trips/", (java.util.Map<String, String>) null, null, false).blockingFirst();
        assertEquals("{\"trip\":\"t1\"}", fetched);
        // Index 0 is the POST and index 1 the GET, in the order they reached the server.
        AppServerStandIn.Request get = server.requests().get(1);
        assertEquals("/v1/trips/?driver=7", server.requests().get(0).path);
        assertEquals("driver-7", get.sessionId);
    }

    @Test
    public void queryKeyWithoutValueIsSentEmpty() throws Exception {
        // A key with an empty value must keep its = sign: /v1/trips/?driver= must reach the server
        // unchanged.
        PassThruRequester.SynchronousResponse created = new PassThruRequester(app).synchronousRequest(PassThruRequester.REQUEST_METHOD.POST,
                "/v1/trips/?driver=", null, null, "{}", false);
        assertEquals(201, created.httpCode);
        assertEquals("/v1/trips/?driver=", server.requests().get(0).path);
    }

    @Test
    public void awsTokensRefresh() throws Exception {
        // makeRequest runs on the test thread and leaves the tokens in AwsTokens, where they are
        // read just below.
        assertEquals(NetworkResultStatus.SUCCESS, new AppServerAwsTokensTask(new DefaultCoreEnv(app)).makeRequest());
        assertNotNull(AwsTokens.get().sessionToken);
        // The expiry must lie after the current time, so already-expired tokens would fail here.
        assertTrue(AwsTokens.get().expiration.after(new Date()));
    }
}
