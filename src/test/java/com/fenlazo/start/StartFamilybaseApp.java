package com.fenlazo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvatix.familybase.FakeAndroidKeyStore;
import com.pelvatix.familybase.MainActivity;
import com.pelvatix.familybase.VerizonSmartApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the familybase app as the launcher does: its Application (VerizonSmartApplication), then its
 * launcher activity (MainActivity), which routes to the first screen; prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFamilybaseApp {
    @Before
    public void keystore() {
        FakeAndroidKeyStore.install(); // the device's keystore, which the app's encrypted preferences need
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("MainActivity routes to " + next.getComponent().getClassName());
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(screen, next).setup().get();
        Screen.show(first, "familybase-first-screen");
    }
}
