/*
 * Checks that, with the single-line mock on, the screen reached after terms is SingleLineWelcome,
 * and that its done button starts WebViewActivity on the controls page. The flag is set before the
 * legacy process starts and cleared after it ends.
 */
package com.fenlazo.finder.cni.singleline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.settings.WebViewActivity;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An account of one line: after sign-in and terms, its welcome, which opens the carrier's controls page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class)
public class SingleLineWelcomeTest {

    @Before
    public void start() throws Exception {
        Conf.set("MOCK_SINGLE_LINE_ACCOUNT", "true");
        LegacyProcess.start();
    }

    @After
    public void end() {
        Conf.set("MOCK_SINGLE_LINE_ACCOUNT", "false");
        LegacyProcess.end();
    }

    @Test
    public void aSingleLineAccountIsWelcomedAndOpensItsControlsPage() throws Exception {
        Activity welcome = LegacyScreens.afterTerms();
        assertEquals(SingleLineWelcome.class, welcome.getClass());
        welcome.findViewById(R.id.done).performClick();

        // The intent is read from the welcome activity's shadow, so only a start made by that
        // activity counts.
        Intent controls = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), controls.getComponent().getClassName());
        // The expected address is the configured MVM_CONTROLS_URL with the account's MDN appended
        // directly, with no separator: a base B and MDN 5551234567 give B5551234567.
        assertEquals(Conf.getString("MVM_CONTROLS_URL") + FinderApi.getConnection().getLocalAccountData().getAccountMdn(),
                controls.getStringExtra("WebViewActivity.EXTRA_SCREEN_URL"));
    }
}
