/*
 * Checks sign-in and data calls on the v4 path against FinderServerStandIn and small local
 * HttpServers. One server is started for the whole class, and Conf's FORCE_SERVER_URL points the
 * app's connection at it. Its request log therefore builds up across every test in the class.
 * Other tests call the proxies, the batch preload services or the usage-count code directly, with
 * HttpServers that answer each call with a fixed status and body. Each test stops its own
 * HttpServer in a finally block.
 */
package com.fenlazo.finder.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.FinderApiJSONListener;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.FinderApiResultsStore;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TDateRange;
import com.cydalix.finder.core.v4.dto.event.TEventType;
import com.cydalix.finder.core.v4.dto.stats.TActivityStatsDailyReport;
import com.cydalix.finder.core.v4.dto.stats.TActivityStatsInterval;
import com.cydalix.finder.core.v4.dto.stats.TActivityStatsKeyItem;
import com.cydalix.finder.core.v4.dto.stats.TStatisticType;
import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.model.ActivityWindow;
import com.fenlazo.finder.android.common.model.ActivityWindowType;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.AuthSessionType;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.Counts;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.TimeWindow;
import com.fenlazo.finder.android.common.model.Weekday;
import com.fenlazo.standin.FinderServerStandIn;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.FormatUtil;
import com.fenlazo.util.java.Conf;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Sign-in on the real v4 path: FinderConnectionV4, the JSON proxies and HTTP, to the Finder stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FinderV4SignInTest {
    /** One server for the class: the app's v4 connection is a process-wide singleton, like the app's. */
    private static FinderServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Created once in @BeforeClass, so every test in the class talks to this same server and
        // adds to the same request log.
        server = new FinderServerStandIn();
        // Only this MDN and password are known to the server; request() always uses the MDN, so
        // the password alone decides whether sign-in succeeds.
        server.addAccount("5225550100", "right-password", Arrays.asList("5225550101"), Arrays.asList("Maya"));
        // Must be set before any connection is built, so the v4 connection goes to the local
        // server's URL.
        Conf.set("FORCE_SERVER_URL", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Conf is a static setting, so it is cleared before the server stops; otherwise later test
        // classes would be sent to a closed port.
        Conf.set("FORCE_SERVER_URL", null);
        server.stop();
    }

    @Before
    public void setUp() {
        // Set before every test, because Robolectric gives each test a fresh application object.
        FenlaZoApplication.setAppContext(RuntimeEnvironment.getApplication());
    }

    private static AuthRequestInfo request(String password) {
        AuthRequestInfo info = new AuthRequestInfo();
        info.setMdn("5225550100");
        info.setPassword(password);
        info.setFeatureType(FeatureType.CNI);
        info.setCarrier(Carrier.VERIZON);
        return info;
    }

    @Test
    public void signInOpensSessionAndLoadsAccount() throws Exception {
        // A full doAuth with the known password: the auth call and then the account load.
        AuthResultInfo result = new FinderConnectionV4("VERIZON").doAuth(request("right-password"));

        assertEquals(AuthSessionType.STANDARD, result.getAuthSessionType());
        // The log holds calls from every test run so far in this class, so the checks below use
        // anyMatch and do not depend on order or count.
        List<FinderServerStandIn.Request> calls = server.requests();
        assertTrue(calls.stream().anyMatch(r -> "auth".equals(r.service) && "auth".equals(r.method)));
        assertTrue(calls.stream().anyMatch(r -> "account".equals(r.service) && "getAccountData".equals(r.method)));
    }

    @Test
    public void wrongPasswordIsBadCredentials() throws Exception {
        try {
            // Same MDN, with a password the server does not accept.
            new FinderConnectionV4("VERIZON").doAuth(request("wrong-password"));
            fail("signed in with a wrong password");
        } catch (AuthenticationException.BadCredentials expected) {
            // the server's error, re-thrown by the proxy and mapped by FinderConnectionV4
        }
    }

    @Test
    public void callMinutesAreCountedOnceAndInMinutes() {
        // the day's call reports of two children; the first talked 10 minutes (600 s) at 10:00, in school hours
        Calendar at = FormatUtil.getCalendarInstance();
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 0);
        // The interval runs 600,000 ms, that is 10 minutes from 10:00.
        TDateRange span = new TDateRange(at.getTime(), new Date(at.getTimeInMillis() + 600_000));
        // The one key item says each interval's single value is the outgoing-call total duration
        // in seconds.
        List<TActivityStatsKeyItem> key = Arrays.asList(new TActivityStatsKeyItem(TEventType.CALL_OUTGOING_ACTIVITY, TStatisticType.TOTAL_DURATION_SEC));
        List<TActivityStatsDailyReport> reports = new ArrayList<>();
        // Two children get identical reports, so a count that took in both would come to 20
        // minutes instead of 10.
        for (long child : new long[] {7, 8}) {
            List<TActivityStatsInterval> intervals = Arrays.asList(new TActivityStatsInterval(span, 0, Arrays.asList(600), null));
            reports.add(new TActivityStatsDailyReport(0, span, child, null, null, key, intervals, null, null, 0));
        }
        ActivityWindow school = new ActivityWindow(ActivityWindowType.SCHOOL_HOUR_WINDOW, new TimeWindow(Weekday.ALL_DAYS, 9L, 0L, 360L));
        ActivityWindow night = new ActivityWindow(ActivityWindowType.LATE_NIGHT_WINDOW, new TimeWindow(Weekday.ALL_DAYS, 21L, 0L, 600L));
        Counts calls = new Counts();

        // Child id 7 picks out only the first report; the 600 s it holds should be counted once
        // and turned into minutes.
        new FinderConnection_api_v4(null, "VERIZON").updateUsageCountsFromReports(calls, 7, reports, school, night, TStatisticType.TOTAL_DURATION_SEC);

        // 600 s / 60 = 10 minutes. The call at 10:00 is expected in the school window and not the
        // night one.
        assertEquals(10, calls.total);
        assertEquals(10, calls.school);
        assertEquals(0, calls.night);
    }

    /** A server that answers every call, after a pause, with the given status and body. */
    private static HttpServer answering(int status, String body, long pauseMs) throws IOException {
        // Port 0 lets the system pick a free port; tests read it back through
        // getAddress().getPort().
        HttpServer answering = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Only this path is answered; the proxies are expected to call below it.
        answering.createContext("/finderApiJson.svc", exchange -> {
            try {
                // The pause lets a test outlast a client timeout; an interrupt is restored rather
                // than swallowed.
                Thread.sleep(pauseMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of any
            // length instead.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            // Closing the body stream ends the exchange, including when nothing was written.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        answering.start();
        return answering;
    }

    @Test
    public void failedStatusWithEmptyBodyIsAnError() throws Exception {
        // Status 500 with no body, so a client that only parsed the body would see nothing and
        // might return an empty list.
        HttpServer failing = answering(500, "", 0);
        String url = "http://localhost:" + failing.getAddress().getPort();
        try {
            try {
                // The CoreServiceProxy in the v4.json package; the one below is the class of the
                // same name in v4.json.proxy.
                new com.cydalix.finder.api.v4.json.CoreServiceProxy(url, 5000, 5000).getAccountService().getAssets(null);
                fail("a failed call gave a list");
            } catch (ServiceException expected) {
                // the failed status, not an empty list
            }
            try {
                new com.cydalix.finder.api.v4.json.proxy.CoreServiceProxy(url, 5000, 5000,
                        Collections.<FinderApiJSONListener>emptyList()).getAccountService().getAssets(null);
                fail("a failed call gave a list");
            } catch (ServiceException expected) {
                // the same on the proxies' own transport
            }
        } finally {
            // stop(0) shuts down at once, without waiting for exchanges still open.
            failing.stop(0);
        }
    }

    @Test
    public void uncachedProxyKeepsItsReadTimeout() throws Exception {
        // The server waits 1500 ms before it answers "[]".
        HttpServer slow = answering(200, "[]", 1500);
        try {
            // The 200 passed here is far below the 1500 ms pause, so the call has to fail with
            // ServiceException rather than wait and return the empty list.
            new com.cydalix.finder.api.v4.json.proxy.CoreServiceProxy("http://localhost:" + slow.getAddress().getPort(), 5000, 200,
                    Collections.<FinderApiJSONListener>emptyList()).getAccountService().getAssets(null);
            fail("the call outlasted its read timeout");
        } catch (ServiceException expected) {
            // timed out after 200 ms
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void nullPreloadResultDropsTheCachedResult() throws Exception {
        // The batch answer holds one null result, for the one request that is preloaded.
        HttpServer batch = answering(200, "[null]", 0);
        // the preload posts below the stand-in's one path, which answers it
        String url = "http://localhost:" + batch.getAddress().getPort() + "/finderApiJson.svc";
        try {
            // The request key for getAssets with a null argument; the same key is used to seed the
            // store and to read it back.
            FinderApiRequest getAssets = FinderUtil.getFinderApiRequest(new com.cydalix.finder.api.v4.json.proxy.CoreServiceProxy(url, 5000, 5000,
                    Collections.<FinderApiJSONListener>emptyList()).getAccountService(), "getAssets", (Object) null);
            FinderApiResultsStore store = new FinderApiResultsStore();
            // An old cached result, which the preload must not leave in place as if it were fresh.
            store.put(getAssets, ApiResponseAndHash.fromJSON("[{\"id\":1}]"));

            new com.cydalix.finder.api.json.BatchHashedPreloadService(url, store).preloadApiResults(Collections.singletonList(getAssets));

            // store.get must still return an entry, or this line throws; the test expects that
            // entry with its JSON result cleared.
            assertNull("the old result would be read as fresh", store.get(getAssets).getJsonResult());

            // Seeded again, so the v4 preload service is checked from the same starting state.
            store.put(getAssets, ApiResponseAndHash.fromJSON("[{\"id\":1}]"));
            new com.cydalix.finder.api.v4.json.proxy.BatchHashedPreloadService(url, store).preloadApiResults(Collections.singletonList(getAssets));
            assertNull("the v4 service, which the app uses, kept the old result", store.get(getAssets).getJsonResult());
        } finally {
            batch.stop(0);
        }
    }
}
