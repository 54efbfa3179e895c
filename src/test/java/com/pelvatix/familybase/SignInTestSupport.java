package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelvatix.familybase.login.R;
import com.pelvatix.familybase.login.WebLoginActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test helper: the person's part of the OAuth sign-in page. */
public final class SignInTestSupport {
    private SignInTestSupport() {}

    /** Does what the person does on the sign-in page, and hands the page's redirect to the WebView. */
    static void redirectAfterSignIn(WebLoginActivity activity, String user, String password) throws Exception {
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

    /** Starts the stand-in on a free port holding the test account, and points the app's settings at it. */
    static com.pelvatix.familybase.stub.FamilyBaseApiStub startServer() throws java.io.IOException {
        com.pelvatix.familybase.stub.FamilyBaseApiStub server =
                new com.pelvatix.familybase.stub.FamilyBaseApiStub("parent@example.com", "secret", "2468", 0);
        System.setProperty("familybase.api.url", server.url());
        System.setProperty("familybase.auth.url", server.url());
        return server;
    }

    static void stopServer(com.pelvatix.familybase.stub.FamilyBaseApiStub server) {
        System.clearProperty("familybase.api.url");
        System.clearProperty("familybase.auth.url");
        if (server != null) server.stop();
    }

    /** Signs in as the stand-in's account through the sign-in screen; returns the id token that the app keeps. */
    public static String signedIn() throws Exception {
        WebLoginActivity activity = org.robolectric.Robolectric.buildActivity(WebLoginActivity.class).setup().get();
        signIn(activity, "parent@example.com", "secret");
        return ((com.pelvatix.familybase.core.BaseApplication) activity.getApplication()).getSharedPreferenceHelper().getString("id_token");
    }

    /**
     * Starts the app as the launcher does and signs in as the person does: MainActivity leads to Welcome, whose
     * Get started opens the sign-in page. Returns the intent of the screen that sign-in opens.
     */
    public static android.content.Intent signInFromAppStart() throws Exception {
        android.content.Intent launch = new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        android.app.Activity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        android.content.Intent welcome = shadowOf(main).getNextStartedActivity();
        assertEquals(com.pelvatix.familybase.onboarding.view.WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        android.app.Activity welcomeScreen = org.robolectric.Robolectric.buildActivity(com.pelvatix.familybase.onboarding.view.WelcomeActivity.class, welcome).setup().get();
        welcomeScreen.findViewById(com.pelvatix.familybase.parent.R.id.btn_get_started).performClick();
        WebLoginActivity login = org.robolectric.Robolectric.buildActivity(WebLoginActivity.class, shadowOf(welcomeScreen).getNextStartedActivity()).setup().get();
        redirectAfterSignIn(login, "parent@example.com", "secret");
        return SignInTest.waitForNextActivity(login);
    }

    /** Signs in through the sign-in screen and waits until it has opened the next screen. */
    static void signIn(WebLoginActivity activity, String user, String password) throws Exception {
        redirectAfterSignIn(activity, user, password);
        SignInTest.waitForNextActivity(activity);
    }
}
