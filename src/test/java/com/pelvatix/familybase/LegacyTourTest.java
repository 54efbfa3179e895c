/*
 * Checks that the legacy tour activity shows Live locations when preferences hold a requested
 * profile with the premium product code and no devices. It also checks that Next, once the main
 * looper has run, leaves a screen containing a close icon.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.core.BaseApplication;
import com.pelvatix.familybase.dashboard.view.LegacyTourActivity;
import com.pelvatix.familybase.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class LegacyTourTest {
    @Test
    public void premiumTourShowsLiveLocationsThenNextOpensTourPage() {
        FakeAndroidKeyStore.install();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Stored before the activity is built, since the tour's first page is checked straight
        // after setup.
        app.getSharedPreferenceHelper().putRequestedProfile("{\"productName\":\"VSFPREMIUM\",\"devices\":[]}");

        LegacyTourActivity activity = Robolectric.buildActivity(LegacyTourActivity.class).setup().get();
        assertTrue(Screen.texts(activity).contains("Live locations"));

        activity.findViewById(R.id.btn_next).performClick();
        // Work queued by the click only runs once the main looper is idled, so this comes before
        // the icon is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Only checks that the close icon exists in the view tree, not that it is visible.
        assertTrue(activity.findViewById(R.id.ic_close) != null);
    }
}
