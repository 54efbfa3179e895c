package com.fenlazo.signin.presentation.signup.signupterms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.signin.presentation.navigation.SignUpAction;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Declining the sign-up terms, on the terms screen the app's navigator opens for sign-up: "No" on
 * the COPPA terms asks for the permission, and closing the app there leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class SignUpTermsDeclineInTheAppTest {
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
    public void decliningAsksForThePermissionThenClosesTheApp() throws Exception {
        VerizonParentRingApplication app = ApplicationProvider.getApplicationContext();
        app.getNavigator().get().navigate(app, new SignUpAction(false));
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        SignUpTermsView terms = (SignUpTermsView) activity.getRouter().getBackstack().get(0).controller();
        terms.showTerms("<p>Parental consent</p>", "coppa-v3"); // as its presenter shows the pending terms
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(com.fenlazo.cni.signin.R.string.literal_no), shown.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        for (int i = 0; i < 600 && ShadowDialog.getLatestDialog() == shown; i++) { // the permission dialog follows after 333 ms
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Close app", permission.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        permission.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
