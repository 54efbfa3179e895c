/*
 * Signs a parent in on a GatewayStandIn server, starts the app's dashboard activity, and checks
 * its user list and a child's basic-info card. The gateway is started once for the class and
 * stopped after all tests, while the RingAppProcess rule wraps each test. Waits go through
 * RingAppProcess.waitUntil with a message carrying the texts on screen, so a timeout shows what
 * was visible.
 */
package com.fenlazo.locator.presentation.dashboardnavigation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dashboard the splash opens for a signed-in parent, in the started app: its user list names
 * the family's members, and picking a child shows that child's cards. (Its bottom tabs:
 * MoreInTheAppTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class DashboardInTheAppTest {
    /**
     * Shared by every test in the class; started in newProcess and stopped in end.
     */
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void newProcess() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    @Test
    public void userListNamesTheFamilyAndAChildPickedShowsItsCards() throws Exception {
        // Sign-in must come before start, so the dashboard opens for a signed-in parent.
        RingAppProcess.signIn(gateway);
        Activity dashboard = RingAppProcess.start(DashboardNavigationActivity.Companion.createIntent(ApplicationProvider.getApplicationContext()));
        RecyclerView users = dashboard.findViewById(R.id.dashboard_actionbar_recycle_view);
        View root = dashboard.getWindow().getDecorView();
        RingAppProcess.waitUntil("user list " + RingAppProcess.texts(root),
                () -> RingAppProcess.texts(users).containsAll(List.of("Pat", "Sam")));

        // Only rows already laid out are scanned, and any row whose texts include Sam is clicked.
        for (int i = 0; i < users.getChildCount(); i++) {
            if (RingAppProcess.texts(users.getChildAt(i)).contains("Sam")) users.getChildAt(i).performClick();
        }
        View basicInfo = dashboard.findViewById(R.id.dash_basic_info_holder);
        // Sam's name together with the Child role shows that the basic-info card switched to the
        // picked member.
        RingAppProcess.waitUntil("Sam's cards " + RingAppProcess.texts(basicInfo),
                () -> RingAppProcess.texts(basicInfo).containsAll(List.of("Sam", "Child")));
    }
}
