package com.fenlazo.locator.bizlogic.deeplink.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.fenlazo.cni.verizon.activity.presentation.UsageActivityParentView;
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsListView;
import com.fenlazo.cni.webapp_platform.presentation.activity.WebAppActivityParentView;
import com.fenlazo.limits.screens.dashboard.LimitsDashboardView;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkSubscriptionPlan;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing.LocationMarketingView;
import com.fenlazo.locator.presentation.limits.time.VerizonTimeLimitsView;
import com.fenlazo.locator.presentation.maintabs.places.VerizonPlacesTabView;
import com.fenlazo.locator.presentation.settings.account.subscription.SubscriptionView;
import com.fenlazo.locator.presentation.settings.managefamily.add.AddFamilyMemberView;
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.navigator.Action;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In the started app, for a signed-in parent, each deep link of the parent app (its action through the
 * app's navigator, whose handlers the app graph names) opens its screen on top of the navigator activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class DeepLinksInTheAppTest {
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void gateway() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    @Test
    public void eachLinkOpensItsScreen() {
        // Every link below is opened for this signed-in parent.
        RingAppProcess.signIn(gateway);
        // The links refer to member "kid-1", named Sam, in family "fam-1".
        DeepLinkActions.UserArgs sam = new DeepLinkActions.UserArgs("kid-1", "Sam");
        DeepLinkActions.ActivityArgs activity = new DeepLinkActions.ActivityArgs("kid-1", "fam-1", "UTC");
        // LinkedHashMap keeps insertion order, so links open in the listed order and the first
        // failure names the earliest broken link.
        Map<Action<?>, Class<?>> links = new LinkedHashMap<>();
        // Child pairing and both tamper-repair links expect the same member companion screen; the
        // call and text activity links share one usage screen.
        links.put(new DeepLinkActions.ChildPairAction(new DeepLinkActions.ChildPairArgs("kid-1", "Sam", null)),
                VerizonManageFamilyMemberCompanionView.class);
        links.put(new DeepLinkActions.CallActivityAction(activity), UsageActivityParentView.class);
        links.put(new DeepLinkActions.TextActivityAction(activity), UsageActivityParentView.class);
        links.put(new DeepLinkActions.WebAppActivityAction(activity), WebAppActivityParentView.class);
        links.put(new DeepLinkActions.PlanSelectAction(new DeepLinkActions.PlanSelectArgs(DeepLinkSubscriptionPlan.PREMIUM)),
                SubscriptionView.class);
        links.put(new DeepLinkActions.UpgradeAction(sam), LocationMarketingView.class);
        links.put(new DeepLinkActions.EditGeofenceAction(sam), VerizonPlacesTabView.class);
        // The same limits arguments, with both flags false, serve the carrier and time limit
        // links.
        DeepLinkActions.LimitsArgs limits = new DeepLinkActions.LimitsArgs("fam-1", "kid-1", "Sam", false, false);
        links.put(new DeepLinkActions.CarrierLimitsAction(limits), LimitsDashboardView.class);
        links.put(new DeepLinkActions.TimeLimitsAction(limits), VerizonTimeLimitsView.class);
        links.put(new DeepLinkActions.TrustedContactsAction(new DeepLinkActions.TrustedContactsArgs("kid-1", "fam-1", "Sam")),
                ContactsListView.class);
        links.put(new DeepLinkActions.LocationTamperRepairAction(sam), VerizonManageFamilyMemberCompanionView.class);
        links.put(new DeepLinkActions.ContentFiltersTamperRepairAction(sam), VerizonManageFamilyMemberCompanionView.class);
        links.put(new DeepLinkActions.AddFamilyMembersAction(), AddFamilyMemberView.class);

        for (Map.Entry<Action<?>, Class<?>> link : links.entrySet()) {
            // open returns the activity the link started, and its router's back stack ends with
            // the screen on top.
            Router router = ((ConductorActivity) RingAppProcess.open(link.getKey())).getRouter();
            // The last back-stack entry is the top controller; an empty stack would make this
            // index throw.
            Controller top = router.getBackstack().get(router.getBackstackSize() - 1).controller();
            String name = link.getKey().getClass().getSimpleName();
            // The action's simple class name labels each assertion, so a mismatch names the link.
            assertEquals(name, link.getValue(), top.getClass());
            // A controller whose view is still null was pushed but never shown.
            assertNotNull(name + " shows its screen", top.getView());
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshot shows the page
    public void theWebAndAppLinksPageTitlesTheSitesSamVisitedToday() throws Exception {
        RingAppProcess.signIn(gateway);
        // Turns on DNS collection for kid-1 and stores one visited domain, games.example, with
        // weight 0.5 and empty category and policy ids.
        gateway.state.dnsCollectionEnabled.add("fam-1/kid-1");
        gateway.state.dnsDomains.put("fam-1/kid-1/0", com.google.gson.JsonParser.parseString("{\"weightedDomains\":[{\"domainName\":"
                + "\"games.example\",\"weight\":0.5,\"cfDomainName\":\"games.example\",\"cfCategoryId\":\"\","
                + "\"cfPolicyId\":\"\",\"categoryName\":\"Games\"}]}").getAsJsonObject());
        android.app.Activity screen = RingAppProcess.open(new DeepLinkActions.WebAppActivityAction(
                new DeepLinkActions.ActivityArgs("kid-1", "fam-1", "UTC")));
        // The data loads asynchronously, so the test polls the page's texts until the title
        // appears.
        RingAppProcess.waitUntil("the page titles Sam's sites", () -> RingAppProcess.texts(screen.getWindow().getDecorView())
                .contains("Visited websites and apps"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the pager's scroll ends
        // The capture is stored under the given name.
        com.fenlazo.start.Screen.show(screen, "ring-webapp-platform-page");
    }
}
