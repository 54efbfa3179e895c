package com.fenlazo.cni.contentfiltering.screens.dashboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.screens.customize.AppControlsCustomizeView;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsDashBoardAction;
import com.fenlazo.cni.contentfiltering.screens.setup.AppControlsSetupView;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.dashboard.navigation.ContentFiltersAction;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sam's content filters in the started app, opened by the action of the content-filter dashboard: a category card
 * opens that category's customize screen; a member's content filters, for a member with no enrolled device, open
 * the filter set-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class ContentFiltersInTheAppTest {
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
    public void aCategoryCardOpensThatCategorysCustomizeScreen() throws Exception {
        RingAppProcess.signIn(gateway);
        gateway.state.categories.add(Map.of("id", "social", "name", "Social"));
        gateway.state.categories.add(Map.of("id", "games", "name", "Games"));
        gateway.state.restrictions.add(Map.of("id", "r-social", "name", "Social", "categoryId", "social", "isCategory", true, "enabled", true));
        gateway.state.restrictions.add(Map.of("id", "r-games", "name", "Games", "categoryId", "games", "isCategory", true, "enabled", true));
        Activity activity = RingAppProcess.open(new AppControlsDashBoardAction("dashboard", "kid-1", "Sam"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RingAppProcess.waitUntil("the categories", () -> list.getChildCount() >= 2 && list.findViewHolderForAdapterPosition(1) != null);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_card).performClick();
        RingAppProcess.waitUntil("the customize screen", () -> RingAppProcess.top(activity) instanceof AppControlsCustomizeView);
        assertEquals("games", RingAppProcess.top(activity).getArgs().getString("CATEGORY_ID"));
        assertEquals("Sam", ((AppControlsCustomizeView) RingAppProcess.top(activity)).displayName);
    }

    @Test
    public void contentFiltersOfAMemberNotEnrolledOpenTheSetUp() throws Exception {
        RingAppProcess.signIn(gateway);
        Activity activity = RingAppProcess.open(new ContentFiltersAction("kid-1", "Sam", Source.DASHBOARD_CONTENT_FILTERS));
        Router router = ((AppControlsActivity) activity).contentFilteringRouter.router;
        RingAppProcess.waitUntil("a first screen", () -> router.getBackstackSize() > 0);
        Controller shown = router.getBackstack().get(router.getBackstackSize() - 1).controller();
        assertEquals(AppControlsSetupView.class, shown.getClass());
    }
}
