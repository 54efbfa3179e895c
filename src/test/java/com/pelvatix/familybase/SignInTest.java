/*
 * Robolectric tests of signing in against a stub API server. setUp installs the fake Android key
 * store and starts the server through SignInTestSupport, which points the app's URL system
 * properties at it; tearDown clears them and stops it. One test walks from the launcher intent
 * through Welcome and the web sign-in page to the dashboard, then checks the task flags, the
 * stored tokens and that a PKCE code_verifier reached the server. The other posts a wrong password
 * and checks the error text. waitForNextActivity is shared with SignInTestSupport to poll for the
 * screen that sign-in starts.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.core.BaseApplication;
import com.pelvatix.familybase.dashboard.DashboardActivity;
import com.pelvatix.familybase.login.R;
import com.pelvatix.familybase.login.WebLoginActivity;
import com.pelvatix.familybase.stub.FamilyBaseApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class SignInTest {
    /**
     * Made fresh for each test in setUp; stopServer accepts null, so tearDown still runs if setUp
     * failed before assigning it.
     */
    private FamilyBaseApiStub server;

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        // Port 0 lets the server take any free port. The app reads the server's URL from the
        // familybase.api.url and familybase.auth.url properties set here, so the server must be up
        // before any activity is built.
        server = SignInTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The URL properties are cleared before the server stops, so a later test cannot reach a
        // stopped server through them.
        SignInTestSupport.stopServer(server);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signInWithPkceStoresTokensAndOpensDashboard() throws Exception {
        // Drives MainActivity, Welcome's Get started button and the sign-in POST with the correct
        // password, then returns the intent that the sign-in screen starts.
        Intent next = SignInTestSupport.signInFromAppStart();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard starts its own task, which ends the sign-in screens (Welcome, sign-in) under it, so that
        // Back from the dashboard leaves the app instead of showing "Get started" (Robolectric keeps no task: the flags are what Android acts on).
        int clearing = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each one is set, whatever other flags the intent
        // carries; for example, NEW_TASK|CLEAR_TASK|SINGLE_TOP still matches.
        assertEquals(clearing, next.getFlags() & clearing);
        // The dashboard is built from the very intent that sign-in produced, so it sees the same
        // extras.
        Screen.show(Robolectric.buildActivity(DashboardActivity.class, next).setup().get(), "t42-dashboard-after-sign-in");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Both tokens are read back from the app's shared preference helper once sign-in has
        // finished.
        assertNotNull(app.getSharedPreferenceHelper().getString("id_token"));
        assertNotNull(app.getSharedPreferenceHelper().getString("offline_token"));
        // requests() holds what the server received; at least one request must carry a
        // code_verifier parameter, the PKCE value sent with the code exchange.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("code_verifier=")));
    }

    @Test
    public void refusedSignInShowsTheAppsMessage() throws Exception {
        // Built on its own, without MainActivity, since only the sign-in screen's failure path is
        // under test.
        WebLoginActivity activity = Robolectric.buildActivity(WebLoginActivity.class).setup().get();
        // redirectAfterSignIn asserts a 302 here too, so a refused sign-in still reaches the
        // WebView client as a redirect.
        SignInTestSupport.redirectAfterSignIn(activity, "parent@example.com", "wrong");
        // Runs the main-thread work that the redirect posted, before the message is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = activity.findViewById(R.id.no_connection_tv);
        assertEquals(activity.getString(R.string.fb_sign_in_failed), message.getText().toString());
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s). It idles the main looper each round so that
     * posted work can start the next activity, and throws an AssertionError if none ever starts.
     */
    static Intent waitForNextActivity(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so a second call would see
            // only a later start.
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }
}
