/*
 * Runs the whole application in-process against one GatewayStandIn started for the class, signs
 * in, and opens the texts usage screen for member kid-1 of family fam-1. From that screen's
 * options menu it opens the school-hours editor, adds Saturday, saves, and reopens it to see
 * Saturday kept. It then opens the night-hours editor, removes Sunday, saves, and reopens it to
 * see Sunday gone and Monday still set. The window helper does the menu tap and the wait for each
 * opening.
 */
package com.fenlazo.cni.verizon.activity.presentation.activitywindows;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.dashboard.navigation.UsageActivityAction;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.ui.CompoundGraphView;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Sam's school and night hours in the started app, from the menu of Sam's text activity: a day added to
 * the school hours or taken off the night hours is held by the gateway and shown when they are opened again.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class ActivityWindowsInTheAppTest {
    /**
     * Shared by every test of the class, started once before them all and stopped once after.
     */
    private static GatewayStandIn gateway;
    @Rule public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    @Test
    public void schoolAndNightHoursSetFromTheActivityMenuReachTheGateway() throws Exception {
        RingAppProcess.signIn(gateway);
        Activity activity = RingAppProcess.open(new UsageActivityAction("kid-1", "fam-1", "UTC", CompoundGraphView.GraphType.TEXTS));
        ActivityWindowsView school = window(activity, R.id.edit_school_hours);
        // Screen.show returns the texts on screen, checked here for the length of the loaded
        // school window.
        assertTrue(com.fenlazo.start.Screen.show(activity, "ring-activity-windows").contains("7 hours")); // 8:00 AM to 3:00 PM
        // The selector's children are indexed by DayOfWeekEnum ordinal, so this taps the Saturday
        // toggle.
        school.weekSelector.getChildAt(DayOfWeekEnum.SATURDAY.ordinal()).performClick();
        school.addButton.performClick();
        // The save counts as finished once the editor is no longer the top controller.
        RingAppProcess.waitUntil("the screen closes", () -> RingAppProcess.top(activity) != school);

        ActivityWindowsView again = window(activity, R.id.edit_school_hours);
        assertTrue(again.weekSelector.getWeekdays().toString(), again.weekSelector.getWeekdays().contains(DayOfWeekEnum.SATURDAY));
        ((ConductorActivity) activity).getRouter().popCurrentController();

        ActivityWindowsView night = window(activity, R.id.edit_night_hours); // every night until changed: Sunday taken off
        night.weekSelector.getChildAt(DayOfWeekEnum.SUNDAY.ordinal()).performClick();
        night.addButton.performClick();
        RingAppProcess.waitUntil("the screen closes", () -> RingAppProcess.top(activity) != night);
        List<DayOfWeekEnum> nights = window(activity, R.id.edit_night_hours).weekSelector.getWeekdays();
        // Both checks are needed: Sunday is gone and another night is kept, so the save did not
        // clear the whole week.
        assertTrue(nights.toString(), !nights.contains(DayOfWeekEnum.SUNDAY) && nights.contains(DayOfWeekEnum.MONDAY));
    }

    /** Taps the menu's school or night hours item and waits for the loaded window. */
    private static ActivityWindowsView window(Activity activity, int item) throws Exception {
        // The menu item is routed only once a controller with a view is on top.
        RingAppProcess.waitUntil("the activity screen", () -> RingAppProcess.top(activity) != null && RingAppProcess.top(activity).getView() != null);
        ((ConductorActivity) activity).getRouter().onOptionsItemSelected(new RoboMenuItem(item));
        // Idles so the push triggered by the menu item runs before the polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the top controller is an ActivityWindowsView whose week selector exists and
        // has at least one selected day.
        RingAppProcess.waitUntil("the window", () -> RingAppProcess.top(activity) instanceof ActivityWindowsView
                && ((ActivityWindowsView) RingAppProcess.top(activity)).weekSelector != null
                && ((ActivityWindowsView) RingAppProcess.top(activity)).weekSelector.hasSelectedDays());
        return (ActivityWindowsView) RingAppProcess.top(activity);
    }
}
