/*
 * Checks the HTTP log viewer. A line is written through the logging interceptor from the network
 * module, and the welcome screen's logo opens the log file activity, which must show that line.
 * Clearing must delete the log file and finish the activity.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.core.R;
import com.pelvatix.familybase.core.dependencyInjection.NetworkModule;
import com.pelvatix.familybase.core.utils.LogfileActivity;
import com.pelvatix.familybase.onboarding.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class LogViewerTest {
    @Test
    public void logoOpensTheHttpLogWhichClearShowsAndClears() {
        // Writing through the app's own interceptor puts the line into the log the viewer shows,
        // without any real request.
        new NetworkModule().provideHttpLoggingInterceptorF(RuntimeEnvironment.getApplication())
                .log("--> POST /frisco/frisco-iam-device-auth/v1/user/auth/token");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The logo's id comes from the parent module's R, while the viewer's ids below come from
        // the core module's R that is imported.
        welcome.findViewById(com.pelvatix.familybase.parent.R.id.iv_logo).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LogfileActivity.class.getName(), next.getComponent().getClassName());

        LogfileActivity logs = Robolectric.buildActivity(LogfileActivity.class, next).setup().get();
        // The viewer shows the logged line followed by a newline, so the expected text ends with
        // one.
        assertTrue(Screen.texts(logs).contains("--> POST /frisco/frisco-iam-device-auth/v1/user/auth/token\n"));
        logs.findViewById(R.id.clear_logs_tv).performClick();
        // The log file is expected under the app's files directory with exactly this name.
        assertFalse(new File(logs.getFilesDir(), "LOGS_FILE").exists());
        assertTrue(logs.isFinishing());
    }
}
