/*
 * Checks that a single-line account can log out from its own settings screen. The mock flag is
 * switched on before the legacy process starts and switched off after it ends, so later tests see
 * a normal account. The test reaches the welcome screen after terms and opens settings through the
 * clickable image in the welcome's title bar. It then taps logout and polls until the settings
 * activity has started the sign-in screen.
 */
package com.fenlazo.finder.cni.singleline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A single-line account's settings, opened from its welcome screen's title bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class)
public class SingleLineSettingsTest {

    @Before
    public void start() throws Exception {
        // Set before LegacyProcess.start, so the process comes up already seeing the single-line
        // mock account.
        Conf.set("MOCK_SINGLE_LINE_ACCOUNT", "true");
        LegacyProcess.start();
    }

    @After
    public void end() {
        // Reset before the process ends, so the flag does not carry into tests that run after this
        // one.
        Conf.set("MOCK_SINGLE_LINE_ACCOUNT", "false");
        LegacyProcess.end();
    }

    /** The title bar's right image that takes taps (its placeholder layout also holds an idle view under that id). */
    private static View settingsImage(View view) {
        // Depth-first search: a view matches only when it has the id and also a click listener, so
        // the idle placeholder under the same id is passed over; the first match in child order
        // wins.
        if (view.getId() == R.id.right_image && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = settingsImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void logsOutFromTheSingleLineSettings() throws Exception {
        Activity welcome = LegacyScreens.afterTerms();
        // the title bar's settings image
        settingsImage(((SingleLineWelcome) welcome).titleBar).performClick();
        Activity settings = LegacyScreens.next(welcome);
        assertEquals(SingleLineAppSettings.class, settings.getClass());

        settings.findViewById(R.id.logout).performClick();
        // The logout request runs on a background thread; its callback opens sign-in.
        Intent next = null;
        // Polls up to 500 rounds of 20 ms, about ten seconds, running the host's queued work each
        // round, until the settings activity reports a started intent.
        for (int i = 0; i < 500 && next == null; i++) {
            LegacySignedIn.host();
            next = shadowOf(settings).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertFalse(FinderApi.getConnection().isSuccessfullyLoggedIn());
        assertEquals("SIGN_IN", next.getAction());
    }
}
