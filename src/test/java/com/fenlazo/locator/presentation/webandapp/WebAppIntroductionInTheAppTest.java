package com.fenlazo.locator.presentation.webandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.splash.navigation.WebAndAppConsentAction;
import com.fenlazo.signin.presentation.signin.SignInActivity;
import com.fenlazo.locator.presentation.splash.navigation.WebAndAppIntroduceAction;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web & app introduction, opened through the app's own navigator (the splash's action): its
 * next button goes on to the consent screen. Accepting the consent accepts it on the gateway and
 * opens the dashboard. Declining the consent (its dialog's log-out) logs the
 * parent out and goes back to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class WebAppIntroductionInTheAppTest {
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void gateway() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    @Test
    public void nextOpensTheConsent() {
        VerizonParentRingApplication app = ApplicationProvider.getApplicationContext();
        // Navigating starts an activity instead of showing the screen directly, so the started
        // intent is taken from the application's shadow and used to build RingNavigatorActivity.
        app.getNavigator().get().navigate(app, new WebAndAppIntroduceAction((android.net.Uri) null));
        Intent started = shadowOf(app).getNextStartedActivity();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The introduction's primary button is its next button.
        activity.findViewById(R.id.anchb_primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.web_app_consent_title);
        // The consent title embeds the app name.
        assertEquals(app.getString(R.string.web_app_consents_consent_title, app.getString(R.string.app_name)),
                title.getText().toString());
    }

    @Test
    public void acceptingTheConsentAcceptsItOnTheGatewayAndOpensTheDashboard() throws Exception {
        GatewayState.Account account = RingAppProcess.signIn(gateway);
        gateway.state.terms.put("default_consent", "Web & app monitoring"); // the parent app's consent
        Activity activity = RingAppProcess.open(new WebAndAppConsentAction((android.net.Uri) null));

        // The accept button is the primary button inside the consent button container.
        activity.findViewById(R.id.web_app_consent_button).findViewById(R.id.anchb_primary_button).performClick();

        // Accepting goes over the network, so the test waits until an activity start is recorded;
        // peek leaves it in place for the following get.
        RingAppProcess.waitUntil("dashboard opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(activity).getNextStartedActivity()};
        assertEquals(DashboardNavigationActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(account.acceptedTos.contains("default_consent"));
    }

    @Test
    public void decliningTheConsentSignsOut() throws Exception {
        RingAppProcess.signIn(gateway);
        Activity activity = RingAppProcess.open(new WebAndAppConsentAction((android.net.Uri) null));
        ViewGroup buttons = activity.findViewById(R.id.web_app_consent_button);
        // The decline view is the second child of the container's first child; the next assertion
        // checks its text so a layout change fails clearly.
        TextView decline = (TextView) ((ViewGroup) buttons.getChildAt(0)).getChildAt(1); // below accept
        assertEquals(activity.getString(R.string.web_app_consents_consent_decline), decline.getText().toString());

        decline.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining opens a confirmation whose positive button logs the parent out.
        RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // log out

        RingAppProcess.waitUntil("sign-in opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(activity).getNextStartedActivity()};
        assertEquals(SignInActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
