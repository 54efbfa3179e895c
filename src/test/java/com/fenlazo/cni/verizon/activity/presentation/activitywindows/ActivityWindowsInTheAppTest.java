package com.fenlazo.cni.verizon.activity.presentation.activitywindows;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.dashboard.navigation.UsageActivityAction;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.ui.CompoundGraphView;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Sam's school hours in the started app, from the menu of Sam's text activity: a day added there is
 * held by the gateway and shown when the school hours are opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class ActivityWindowsInTheAppTest {
    private static GatewayStandIn gateway;
    @Rule public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        RingAppProcess.newProcess();
        gateway = new GatewayStandIn().start().useForApp();
    }

    @AfterClass
    public static void end() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void schoolHoursSetFromTheActivityMenuReachTheGateway() throws Exception {
        RingAppProcess.signIn(gateway);
        Activity activity = RingAppProcess.open(new UsageActivityAction("kid-1", "fam-1", "UTC", CompoundGraphView.GraphType.TEXTS));
        ActivityWindowsView school = schoolHours(activity);
        school.weekSelector.getChildAt(DayOfWeekEnum.SATURDAY.ordinal()).performClick();
        school.addButton.performClick();
        RingAppProcess.waitUntil("the screen closes", () -> RingAppProcess.top(activity) != school);

        ActivityWindowsView again = schoolHours(activity);
        assertTrue(again.weekSelector.getWeekdays().toString(), again.weekSelector.getWeekdays().contains(DayOfWeekEnum.SATURDAY));
    }

    /** Taps the menu's school hours item and waits for the loaded window. */
    private static ActivityWindowsView schoolHours(Activity activity) throws Exception {
        RingAppProcess.waitUntil("the activity screen", () -> RingAppProcess.top(activity) != null && RingAppProcess.top(activity).getView() != null);
        ((ConductorActivity) activity).getRouter().onOptionsItemSelected(new RoboMenuItem(R.id.edit_school_hours));
        shadowOf(Looper.getMainLooper()).idle();
        RingAppProcess.waitUntil("school hours", () -> RingAppProcess.top(activity) instanceof ActivityWindowsView
                && ((ActivityWindowsView) RingAppProcess.top(activity)).weekSelector != null
                && ((ActivityWindowsView) RingAppProcess.top(activity)).weekSelector.hasSelectedDays());
        return (ActivityWindowsView) RingAppProcess.top(activity);
    }
}
