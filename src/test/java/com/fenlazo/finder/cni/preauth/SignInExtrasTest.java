/*
 * Drives the sign-in screen, reached from the launcher through Get started and Login. One test
 * turns stay signed in off and on again, accepts the remember password dialog and signs in. It
 * then clears the connection's auth token and launches again, expecting the password filled in and
 * the sign-in done again. Two others check that the forgotten password link opens a web page under
 * the configured prefix, and that the reset page's url ends empty on a phone with no number.
 * LegacyProcess.end runs after each test.
 */
package com.fenlazo.finder.cni.preauth;

import static com.fenlazo.finder.cni.LegacyScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.firstrunauth.SignUpTerms;
import com.fenlazo.finder.cni.routing.nodes.WebViewNode;
import com.fenlazo.finder.cni.settings.WebViewActivity;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in screen's "stay signed in" with the next start's automatic sign-in, and its forgotten password link. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class)
public class SignInExtrasTest {

    @Before
    public void start() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void end() {
        LegacyProcess.end();
    }

    /**
     * Launches, goes next to the get-started screen, taps Login and goes next again; each test
     * starts from the activity this returns.
     */
    private static Activity signInScreen() throws Exception {
        Activity getStarted = next(LegacyScreens.launch());
        getStarted.findViewById(R.id.login_button).performClick();
        return next(getStarted);
    }

    @Test
    public void stayingSignedInSignsInAgainByItselfAtTheNextStart() throws Exception {
        Activity signIn = signInScreen();
        // on by default: off, then on again, which asks first
        signIn.findViewById(R.id.stay_signed_in_checkbox).performClick();
        LegacySignedIn.host();
        signIn.findViewById(R.id.stay_signed_in_checkbox).performClick();
        LegacySignedIn.host();
        // Only the second click, which turns the option back on, must raise the remember password
        // dialog with these four texts.
        assertTrue(com.fenlazo.start.Screen.show(ShadowDialog.getLatestDialog(), "legacy-remember-password")
                .containsAll(java.util.List.of("Remember password", "Your password will be kept on this phone, so anyone using it can sign in to your account.", "OK", "Cancel")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        LegacySignedIn.host();
        ((TextView) signIn.findViewById(R.id.user_id_field)).setText("5105550000");
        ((TextView) signIn.findViewById(R.id.password_field)).setText("secret");
        signIn.findViewById(R.id.sign_in_button).performClick();
        // Signing in with the option on leads to the terms screen.
        assertEquals(SignUpTerms.class, next(signIn).getClass());

        // the session has ended (the server's token is gone); the app starts again
        FinderApi.getConnection().clearAuthToken();
        // Takes the same launch path as the first time, now with no token on the connection.
        Activity again = signInScreen();

        // The stored password is filled in, the next screen is the terms without sign-in being
        // tapped, and the connection holds an auth token again.
        assertEquals("secret", ((TextView) again.findViewById(R.id.password_field)).getText().toString());
        assertEquals(SignUpTerms.class, next(again).getClass());
        assertTrue(FinderApi.getConnection().hasAuthToken());
    }

    @Test
    public void forgotPasswordOpensTheCarriersResetPage() throws Exception {
        Activity signIn = signInScreen();
        signIn.findViewById(R.id.forgot_password).performClick();

        Intent page = shadowOf(signIn).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The extra must start with the MVM_URL_PREFIX setting followed by hybridClient/.
        assertTrue(page.getStringExtra("WebViewActivity.EXTRA_SCREEN_URL").startsWith(Conf.getString("MVM_URL_PREFIX") + "hybridClient/"));
    }

    @Test
    public void theResetPageGetsAnEmptyNumberFromAPhoneWithoutOne() {
        // the app may read the phone's state, but the phone has no number of its own
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // The forgot password node is routed directly for the DEFAULT route, with no screen in
        // between.
        Intent page = new WebViewNode.WebViewForgotPasswordNode().route(app, "DEFAULT").intent;

        String url = page.getStringExtra("WebViewActivity.EXTRA_SCREEN_URL");
        // The url has to end in &mdn= with nothing after it.
        assertTrue(url, url.endsWith("&mdn="));
    }
}
