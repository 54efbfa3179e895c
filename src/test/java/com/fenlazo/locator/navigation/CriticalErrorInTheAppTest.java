/*
 * Starts the real application class set in @Config, asks the app's own navigator to handle the
 * critical-error action, and builds the activity from the intent that navigation starts. The test
 * finds the button by its label and clicks it. It checks the activity manager's cleared-data flag
 * both before and after, so the change is tied to the click. The process rule and the class-level
 * newProcess call run before the test reaches SdkProvisions.
 */
package com.fenlazo.locator.navigation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.splash.navigation.CriticalErrorAction;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Critical error, in the Ring app: the app's navigator opens the critical-error screen for its
 * action, and the screen's button clears the app's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class CriticalErrorInTheAppTest {
    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void newProcess() {
        // Runs once, before any test in the class and ahead of the rule's per-test work.
        RingAppProcess.newProcess();
    }

    @Test
    public void criticalErrorButtonClearsTheAppData() {
        Context app = ApplicationProvider.getApplicationContext();
        // Uses the navigator the application provides rather than one built in the test, so the
        // app's own handler wiring is what gets checked.
        SdkProvisions.Companion.get().getNavigator().navigate(app, new CriticalErrorAction());
        Intent intent = shadowOf((android.app.Application) app).getNextStartedActivity();
        ActivityController<RingNavigatorActivity> controller =
                Robolectric.buildActivity(RingNavigatorActivity.class, intent).setup();
        RingNavigatorActivity activity = controller.get();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The flag must start false; otherwise the final assertion would pass without the click.
        assertFalse(shadowOf(activityManager).isApplicationUserDataCleared());

        // The label is a format string filled with the app's name, and it must match the button
        // text exactly.
        String label = app.getString(R.string.critical_error_button, app.getString(R.string.app_name));
        TextView button = find(activity.getWindow().getDecorView(), label);
        assertNotNull(button);
        button.performClick();

        assertTrue(shadowOf(activityManager).isApplicationUserDataCleared());
    }

    /**
     * Searches depth-first from the given view. It returns the first shown TextView (subclasses
     * such as Button included) whose text equals the target, or null when none matches.
     * contentEquals compares characters, so styled text still matches a plain String, and isShown
     * skips views that are hidden or sit under a hidden parent.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
