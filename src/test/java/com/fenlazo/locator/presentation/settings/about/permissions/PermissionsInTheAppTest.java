/*
 * Runs the whole app under Robolectric and checks that the about screen's permissions row leads to
 * the child-permissions description. The test sends an action through the app's own navigator and
 * turns the intent that navigation starts into a live activity. It then lays out the row list by
 * hand, clicks the second row and compares the text shown with the string resource.
 */
package com.fenlazo.locator.presentation.settings.about.permissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.settings.navigation.SettingsAboutAction;
import com.fenlazo.ring.navigator.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The permissions info in the started app: the about screen, opened by its action through the app's
 * navigator, opens it from its permissions row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class PermissionsInTheAppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Navigates as the app itself would. The navigator only starts an activity, so the next
     * started intent is taken from the shadow application and built into a set-up activity. Idling
     * the main looper afterwards runs the posted work that shows the action's screen.
     */
    private RingNavigatorActivity open(Action<?> action) {
        SdkProvisions.Companion.get().getNavigator().navigate(app, action);
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aboutsPermissionsRowExplainsThePermissions() {
        RingNavigatorActivity activity = open(new SettingsAboutAction());
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Measured and laid out by hand so the list creates its child rows, since without a layout
        // getChildAt has nothing to return. Child 1 is the permissions row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(1).performClick();
        // Idled again so the screen pushed by the click is attached before its text view is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        TextView description = activity.findViewById(R.id.child_permissions_description);
        assertEquals(app.getString(R.string.child_permissions_description), description.getText().toString());
    }
}
