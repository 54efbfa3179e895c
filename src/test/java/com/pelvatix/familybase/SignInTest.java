package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class SignInTest {
    private FamilyBaseApiStub server;

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        server = new FamilyBaseApiStub("parent@example.com", "secret", "2468", FamilyBaseApiStub.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInWithPkceStoresTokensAndOpensDashboard() throws Exception {
        WebLoginActivity activity = Robolectric.buildActivity(WebLoginActivity.class).setup().get();
        redirectAfterSignIn(activity, "parent@example.com", "secret");

        Intent next = waitForNextActivity(activity);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        BaseApplication app = (BaseApplication) activity.getApplication();
        assertNotNull(app.getSharedPreferenceHelper().getString("id_token"));
        assertNotNull(app.getSharedPreferenceHelper().getString("offline_token"));
        assertTrue(server.requests().get(server.requests().size() - 1).contains("code_verifier="));
    }

    @Test
    public void refusedSignInShowsTheAppsMessage() throws Exception {
        WebLoginActivity activity = Robolectric.buildActivity(WebLoginActivity.class).setup().get();
        redirectAfterSignIn(activity, "parent@example.com", "wrong");
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = activity.findViewById(R.id.no_connection_tv);
        assertEquals(activity.getString(R.string.fb_sign_in_failed), message.getText().toString());
    }

    /** Does what the person does on the sign-in page, and hands the page's redirect to the WebView. */
    private static void redirectAfterSignIn(WebLoginActivity activity, String user, String password) throws Exception {
        WebView webView = activity.findViewById(R.id.web_view_login);
        String page = shadowOf(webView).getLastLoadedUrl();
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        String location = post.getHeaderField("Location");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, location);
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
