package com.fenlazo.locator.presentation.webandapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.splash.navigation.WebAndAppIntroduceAction;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web & app introduction, opened through the app's own navigator (the splash's action): its
 * next button goes on to the consent screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class WebAppIntroductionInTheAppTest {
    private static GatewayStandIn gateway;

    @BeforeClass
    public static void gateway() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
    }

    @AfterClass
    public static void end() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void nextOpensTheConsent() {
        VerizonParentRingApplication app = ApplicationProvider.getApplicationContext();
        app.getNavigator().get().navigate(app, new WebAndAppIntroduceAction((android.net.Uri) null));
        Intent started = shadowOf(app).getNextStartedActivity();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.anchb_primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.web_app_consent_title);
        assertEquals(app.getString(R.string.web_app_consents_consent_title, app.getString(R.string.app_name)),
                title.getText().toString());
    }
}
