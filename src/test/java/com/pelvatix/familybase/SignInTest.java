package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class SignInTest {
    private FamilyBaseApiStub server;

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        server = SignInTestSupport.startServer();
    }

    @After
    public void tearDown() {
        SignInTestSupport.stopServer(server);
    }

    @Test
    public void signInWithPkceStoresTokensAndOpensDashboard() throws Exception {
        WebLoginActivity activity = Robolectric.buildActivity(WebLoginActivity.class).setup().get();
        SignInTestSupport.redirectAfterSignIn(activity, "parent@example.com", "secret");

        Intent next = waitForNextActivity(activity);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        BaseApplication app = (BaseApplication) activity.getApplication();
        assertNotNull(app.getSharedPreferenceHelper().getString("id_token"));
        assertNotNull(app.getSharedPreferenceHelper().getString("offline_token"));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("code_verifier=")));
    }

    @Test
    public void refusedSignInShowsTheAppsMessage() throws Exception {
        WebLoginActivity activity = Robolectric.buildActivity(WebLoginActivity.class).setup().get();
        SignInTestSupport.redirectAfterSignIn(activity, "parent@example.com", "wrong");
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = activity.findViewById(R.id.no_connection_tv);
        assertEquals(activity.getString(R.string.fb_sign_in_failed), message.getText().toString());
    }

    static Intent waitForNextActivity(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }
}
