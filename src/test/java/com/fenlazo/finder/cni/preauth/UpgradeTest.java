package com.fenlazo.finder.cni.preauth;

import static com.fenlazo.finder.cni.LegacyScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.standin.VersionArbiterStandIn;
import com.fenlazo.util.java.Conf;
import com.fenlazo.versionarbiter.api.VersionArbiterApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in screen asks the Version Arbiter (its stand-in) and requires the upgrade it is told of. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class)
public class UpgradeTest {
    private VersionArbiterStandIn arbiter;

    @Before
    public void start() throws Exception {
        arbiter = new VersionArbiterStandIn();
        Conf.set("VERSIONARBITER_URL", arbiter.baseUrl());
        // VersionArbiterApi's static base and discovery URLs are set directly, next to the Conf
        // entry; the discovery URL is the base URL plus "/discovery".
        VersionArbiterApi.baseUrl = arbiter.baseUrl();
        VersionArbiterApi.discoveryUrl = arbiter.baseUrl() + "/discovery";
        LegacyProcess.start();
    }

    @After
    public void end() {
        Conf.set("VERSIONARBITER_URL", null);
        arbiter.stop();
        LegacyProcess.end();
    }

    @Test
    public void anOutdatedAppMustUpgradeBeforeSigningIn() throws Exception {
        // Versions registered under the app's own package name; the rest of the test relies on
        // them marking the running app as needing an upgrade.
        arbiter.setVersions(RuntimeEnvironment.getApplication().getPackageName(), "9.0.0", "9.1.0");
        Activity getStarted = next(LegacyScreens.launch());
        getStarted.findViewById(R.id.login_button).performClick();
        Activity signIn = next(getStarted);

        // the check runs in the background; the screen then asks for the upgrade
        for (int i = 0; i < 1500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            LegacySignedIn.host();
        }
        String shown = LegacyScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Screen.show returns the dialog's texts in order: the first must be the upgrade_required
        // message and the last the button label.
        java.util.List<String> texts = com.fenlazo.start.Screen.show(ShadowDialog.getLatestDialog(), "legacy-upgrade-dialog");
        assertEquals(signIn.getString(R.string.upgrade_required), texts.get(0));
        assertEquals("Upgrade", texts.get(texts.size() - 1)); // the forced upgrade's one button
        assertTrue(shown, shown.contains(signIn.getString(R.string.upgrade_required)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        // Tapping Upgrade starts an ACTION_VIEW intent and finishes the sign-in screen, so the
        // user cannot continue without upgrading.
        Intent store = shadowOf(signIn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(signIn.isFinishing());
    }
}
