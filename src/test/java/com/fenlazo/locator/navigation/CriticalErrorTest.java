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
import com.fenlazo.locator.presentation.signup.criticalerror.CriticalErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Critical error: the navigator's host activity shows the critical-error screen it is handed, and
 * its button clears the app's data.
 */
@RunWith(RobolectricTestRunner.class)
public class CriticalErrorTest {

    @Test
    public void criticalErrorButtonClearsTheAppData() {
        Context app = ApplicationProvider.getApplicationContext();
        Intent intent = RingNavigatorActivity.Companion.createIntent(app, new CriticalErrorView());
        ActivityController<RingNavigatorActivity> controller =
                Robolectric.buildActivity(RingNavigatorActivity.class, intent).setup();
        RingNavigatorActivity activity = controller.get();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertFalse(shadowOf(activityManager).isApplicationUserDataCleared());

        String label = app.getString(R.string.critical_error_button, app.getString(R.string.app_name));
        TextView button = find(activity.getWindow().getDecorView(), label);
        assertNotNull(button);
        button.performClick();

        assertTrue(shadowOf(activityManager).isApplicationUserDataCleared());
    }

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
