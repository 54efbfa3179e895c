/*
 * Boots the legacy app under Robolectric on a fixed 360x640dp xhdpi screen with native graphics.
 * It builds the launcher activity from a launcher intent, takes the intent that activity started,
 * and builds the routed activity with that same intent. Screen then prints that activity and
 * captures it.
 */
package com.fenlazo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.application.CNIApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the legacy app as the launcher does: its Application (CNIApplication), then its launcher
 * activity (Navigator), which routes to the first screen; prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLegacyApp {
    @After
    public void end() {
        // Runs after each test, even a failed one, to end the legacy process state.
        LegacyProcess.end();
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity navigator = Robolectric.buildActivity(Navigator.class, launch).setup().get();
        // If Navigator started nothing during setup, this is null and the test fails on the
        // following line.
        Intent next = shadowOf(navigator).getNextStartedActivity();
        System.out.println("Navigator routes to " + next.getComponent().getClassName());
        // asSubclass fails if the routed class is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The routed intent is passed on, so the screen sees the extras the launcher gave it.
        Activity first = Robolectric.buildActivity(screen, next).setup().get();
        Screen.show(first, "legacy-first-screen");
    }
}
