/*
 * Checks, in a Robolectric run, that the profile picture chooser puts the stored profile name in
 * its title and hides its delete option. It also checks that choosing from the library finishes
 * the activity with an OK result whose intent asks for any image type.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.core.BaseApplication;
import com.pelvatix.familybase.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class ChooseProfilePicTest {
    @Test
    public void namesTheProfileAndChoosingFromLibraryReturnsAnImagePick() {
        // A fresh in-memory key store is installed first, so the app's preferences can be written
        // on the host JVM.
        FakeAndroidKeyStore.install();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Set before the activity is built, since the title is checked straight after setup.
        app.getSharedPreferenceHelper().putString("SELECTED_PROFILE_NAME", "Sam");

        ChooseProfilePicActivity activity = Robolectric.buildActivity(ChooseProfilePicActivity.class).setup().get();
        assertTrue(Screen.texts(activity).contains("Profile picture for Sam"));
        // No picture exists yet, so there is nothing to delete.
        assertEquals(View.GONE, activity.findViewById(R.id.delete_pic).getVisibility());

        activity.findViewById(R.id.choose_library).performClick();
        // The result is read through the shadow because the activity only sets it and finishes,
        // starting nothing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("image/*", shadowOf(activity).getResultIntent().getType());
        assertTrue(activity.isFinishing());
    }
}
