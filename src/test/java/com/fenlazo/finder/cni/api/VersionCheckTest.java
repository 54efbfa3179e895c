/*
 * Checks that VersionCheckManager's request to a VersionArbiterStandIn yields FORCE_UPGRADE when
 * the arbiter holds 9.0.0 and 9.1.0 for this package, and OK when it holds 1.0 and 1.0. setUp
 * points the static VersionArbiterApi URLs at the arbiter and makes AsyncTask work run inline.
 * check() then sends one request and drains the main looper to get the reply.
 */
package com.fenlazo.finder.cni.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.standin.VersionArbiterStandIn;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.versionarbiter.api.VersionArbiterApi;
import com.fenlazo.versionarbiter.model.VersionCheckResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The version check the sign-in screen runs: VersionCheckManager to the Version Arbiter stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private VersionArbiterStandIn arbiter;

    @Before
    public void setUp() throws Exception {
        FenlaZoApplication.setAppContext(RuntimeEnvironment.getApplication());
        // The task's background part runs on the calling thread, so when execute2 returns only the
        // main-looper post of the result is left, and the idle() in check() delivers it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        arbiter = new VersionArbiterStandIn();
        VersionArbiterApi.baseUrl = arbiter.baseUrl();
        VersionArbiterApi.discoveryUrl = arbiter.baseUrl() + "/discovery";
        // These URLs are static fields that outlive a test, so each setUp sets all three again and
        // keeps none from an earlier test.
        VersionArbiterApi.versionCheckUrl = null;
    }

    @After
    public void tearDown() {
        // Each test gets a new arbiter in setUp, so this one is stopped after every test.
        arbiter.stop();
    }

    private VersionCheckResponse check() {
        final List<ApiTaskResponse<VersionCheckResponse>> got = new ArrayList<>();
        new VersionCheckManager().new VCApiRequest(new Callback<ApiTaskResponse<VersionCheckResponse>>() {
            @Override
            public void onSuccess(ApiTaskResponse<VersionCheckResponse> result) {
                got.add(result);
            }

            @Override
            public void onError(Exception error) {
                // Throwing makes a failed request fail the test with its cause, instead of failing
                // later on an empty list.
                throw new AssertionError(error);
            }
        }).execute2();
        shadowOf(Looper.getMainLooper()).idle();
        // If neither callback ran, the list is empty and get(0) throws IndexOutOfBoundsException.
        return got.get(0).result;
    }

    @Test
    public void outdatedVersionMustUpgrade() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        arbiter.setVersions(pkg, "9.0.0", "9.1.0");

        VersionCheckResponse response = check();

        assertEquals(VersionCheckResponse.Status.FORCE_UPGRADE, response.status);
        // The request body names the app's package as a JSON "pkg" field, which is how the arbiter
        // picks the versions set above.
        assertTrue(arbiter.lastRequest().contains("\"pkg\":\"" + pkg + "\""));
    }

    @Test
    public void currentVersionIsOk() {
        arbiter.setVersions(RuntimeEnvironment.getApplication().getPackageName(), "1.0", "1.0");

        assertEquals(VersionCheckResponse.Status.OK, check().status);
    }
}
