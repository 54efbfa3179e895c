package com.fenlazo.start;

import android.app.Activity;

import com.pelvatix.familybase.VerizonSmartApplication;
import com.pelvatix.familybase.onboarding.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the familybase app: its Application, then its first screen (WelcomeActivity), and prints the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFamilybaseApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screen.show(activity, "familybase-welcome");
    }
}
