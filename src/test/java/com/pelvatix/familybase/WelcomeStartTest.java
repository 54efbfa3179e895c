/*
 * Builds WelcomeActivity on its own, checks that its screen shows Get started, and clicks that
 * button to confirm that the next started activity is the web sign-in screen.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.login.WebLoginActivity;
import com.pelvatix.familybase.onboarding.view.WelcomeActivity;
import com.pelvatix.familybase.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class WelcomeStartTest {
    @Test
    public void startShowsWelcomeAndGetStartedOpensSignIn() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The check is on the literal label, so changed wording would fail it.
        assertTrue(Screen.texts(activity).contains("Get started"));

        activity.findViewById(R.id.btn_get_started).performClick();
        // Under Robolectric the click only records an intent and launches nothing, so the
        // component name is the whole check.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
