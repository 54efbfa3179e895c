package com.fenlazo.cni.contentfiltering.screens.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.screens.customize.AppControlsCustomizeView;
import com.fenlazo.cni.contentfiltering.screens.enterage.AppControlsEnterAgeView;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsDashBoardAction;
import com.fenlazo.cni.contentfiltering.screens.setup.AppControlsSetupView;
import com.fenlazo.cni.contentfiltering.screens.webview.AppControlsWebView;
import com.fenlazo.cni.webapp_platform.navigation.WebAppActivityTamperAction;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.dashboard.navigation.ContentFiltersAction;
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceActivity;
import com.fenlazo.locator.presentation.maintabs.places.onboarding.AddHomeIntroView;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sam's content filters in the started app, opened by the action of the content-filter dashboard: a category card
 * opens that category's customize screen, whose "more info" shows a category's description; removing the filters (the dashboard's menu, then its dialog) takes Sam's
 * devices out of filtering; a member's content filters, for a member with no enrolled device, open
 * the filter set-up, where the parent picks the child's age and saves the filters of its categories; with the
 * server's home-network navigation flag on, the saved filters go on to the add-home intro, whose button opens a new
 * place named Home for Sam. Pairing Sam from his web & app tamper screen resets his filters to their set-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class ContentFiltersInTheAppTest {
    private static GatewayStandIn gateway;
    /**
     * The rule is created for each test, while the gateway it signs into lives for the whole
     * class.
     */
    @Rule public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    @After
    public void dropTheFilters() {
        // Several tests add the same social and games entries, so without clearing, a later test
        // would see each category twice.
        gateway.state.categories.clear();
        gateway.state.restrictions.clear();
        SdkProvisions.Companion.get().getOnboardingHelper().completeOnboarding("kid-1"); // the app keeps it until Sam's device pairs
        // The flag is process-wide and only one test turns it on, so it is put back here whether
        // that test passes or fails.
        ClientFlags.get().homeNetworkNavigationEnabled = false;
    }

    @Test
    public void aCategoryCardOpensThatCategorysCustomizeScreen() throws Exception {
        RingAppProcess.signIn(gateway);
        gateway.state.categories.add(Map.of("id", "social", "name", "Social"));
        gateway.state.categories.add(Map.of("id", "games", "name", "Games"));
        // Both restrictions are enabled category restrictions, each tied to its category by
        // categoryId.
        gateway.state.restrictions.add(Map.of("id", "r-social", "name", "Social", "categoryId", "social", "isCategory", true, "enabled", true));
        gateway.state.restrictions.add(Map.of("id", "r-games", "name", "Games", "categoryId", "games", "isCategory", true, "enabled", true));
        Activity activity = RingAppProcess.open(new AppControlsDashBoardAction("dashboard", "kid-1", "Sam"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The wait covers position 1 as well as the child count, because the click below needs
        // that holder bound.
        RingAppProcess.waitUntil("the categories", () -> list.getChildCount() >= 2 && list.findViewHolderForAdapterPosition(1) != null);

        // Position 1 is the Games card, so the customize screen should receive CATEGORY_ID
        // "games".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_card).performClick();
        RingAppProcess.waitUntil("the customize screen", () -> RingAppProcess.top(activity) instanceof AppControlsCustomizeView);
        assertEquals("games", RingAppProcess.top(activity).getArgs().getString("CATEGORY_ID"));
        // The display name comes from the action's third argument.
        assertEquals("Sam", ((AppControlsCustomizeView) RingAppProcess.top(activity)).displayName);
    }

    @Test
    public void moreInfoOnTheCustomizeScreenShowsTheCategorysDescription() throws Exception {
        RingAppProcess.signIn(gateway);
        gateway.state.categories.add(Map.of("id", "social", "name", "Social"));
        gateway.state.categories.add(Map.of("id", "games", "name", "Games"));
        gateway.state.restrictions.add(Map.of("id", "r-social", "name", "Social", "categoryId", "social", "isCategory", true, "enabled", true,
                "description", "<html><body>Chat and social sites</body></html>"));
        // Each restriction carries its own HTML description, so the assertion can tell which
        // category's text was loaded.
        gateway.state.restrictions.add(Map.of("id", "r-games", "name", "Games", "categoryId", "games", "isCategory", true, "enabled", true,
                "description", "<html><body>Online games</body></html>"));
        Activity activity = RingAppProcess.open(new AppControlsDashBoardAction("dashboard", "kid-1", "Sam"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RingAppProcess.waitUntil("the categories", () -> list.getChildCount() >= 2 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_card).performClick();
        RingAppProcess.waitUntil("the customize screen", () -> RingAppProcess.top(activity) instanceof AppControlsCustomizeView);
        RecyclerView rows = RingAppProcess.top(activity).getView().findViewById(R.id.recycler_view);
        RingAppProcess.waitUntil("the restrictions", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        // The more-info footer is taken as the last adapter item. Scrolling to it makes the
        // recycler bind a holder for that position, which the next wait checks.
        int footer = rows.getAdapter().getItemCount() - 1;
        rows.scrollToPosition(footer);
        RingAppProcess.waitUntil("the more-info footer", () -> rows.findViewHolderForAdapterPosition(footer) != null);

        rows.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.customize_footer_more_info).performClick();
        RingAppProcess.waitUntil("the more-info screen", () -> RingAppProcess.top(activity) instanceof AppControlsWebView);
        WebView web = RingAppProcess.top(activity).getView().findViewById(R.id.more_info_webview);
        // The Robolectric shadow records the arguments of the last loadDataWithBaseURL call; data
        // is the HTML string that was passed.
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Online games")); // the tapped category's (Games) description
    }

    @Test
    public void removingTheFiltersTakesSamsDevicesOutOfFiltering() throws Exception {
        RingAppProcess.signIn(gateway);
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(new HashMap<>(Map.of("id", "f1", "displayName", "Sam",
                "userId", "kid-1", "devices", List.of(Map.of("id", "d1", "name", "Sam's phone")))))));
        gateway.state.groupDevices.put("fam-1", new ArrayList<>(List.of(new HashMap<>(Map.of("id", "d1", "name", "Sam's phone",
                "folderId", "f1", "userId", "kid-1")))));
        SdkProvisions.Companion.get().getCurrentGroupAndUserService().getCurrentGroup().blockingGet(); // the overview synced
        FolderService folders = SdkProvisions.Companion.get().getFolderService();
        // Folders are refreshed before the dashboard opens, so later getFolderForUser reads start
        // from the seeded device.
        folders.refreshFolders().blockingGet();
        Activity activity = RingAppProcess.open(new AppControlsDashBoardAction("dashboard", "kid-1", "Sam"));
        RingAppProcess.waitUntil("the dashboard", () -> RingAppProcess.top(activity) instanceof AppControlsDashboardView);

        // Fires the remove-filter menu item; idling the main looper then runs the work it posts,
        // so the dialog can appear.
        shadowOf(activity).clickMenuItem(R.id.settings_remove_filter);
        shadowOf(Looper.getMainLooper()).idle();
        RingAppProcess.waitUntil("the unenroll dialog", () -> RingAppProcess.alert() != null && RingAppProcess.alert().isShowing());
        // The positive button confirms the removal.
        RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the local folder until kid-1's folder has no devices, then checks that the
        // gateway's device list for fam-1 is empty too.
        RingAppProcess.waitUntil("Sam's phone leaves the filters", () -> !folders.getFolderForUser("kid-1", false).blockingGet().hasDevices());
        assertTrue(gateway.state.groupDevices.get("fam-1").isEmpty());
    }

    @Test
    public void contentFiltersOfAMemberNotEnrolledOpenTheSetUpThatSavesTheAgeAndTheFilters() throws Exception {
        // Returns with the Social customize step on top of the router.
        Router router = setUpSamsFiltersUpToTheirSave();
        top(router).getView().findViewById(R.id.customize_save_button).performClick();
        // The gateway state is read while holding its lock, so the read does not overlap any code
        // that writes it under that same lock.
        RingAppProcess.waitUntil("the filters on the gateway", () -> {
            synchronized (gateway.state) {
                return gateway.state.userPolicies.containsKey("fam-1/kid-1");
            }
        });
        synchronized (gateway.state) {
            // The key joins group and user as fam-1/kid-1. Only r-social, the restriction seeded
            // with enabled true, is expected among the blocked ids.
            assertEquals("[\"r-social\"]", gateway.state.userPolicies.get("fam-1/kid-1").get("blockedPolicyIds").toString());
            Map<String, Object> sam = gateway.state.groupUsers.get("fam-1").stream().filter(u -> "kid-1".equals(u.get("id"))).findFirst().get();
            // The helper typed age 9, so the stored birth year is the current year minus 9.
            assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 9, sam.get("birthYear"));
        }
    }

    @Test
    public void withHomeNetworkNavigationOnTheSavedFiltersAskToAddSamsHomeWhoseButtonOpensTheNewHomePlace() throws Exception {
        ClientFlags.get().homeNetworkNavigationEnabled = true; // as the server sets it
        Router router = setUpSamsFiltersUpToTheirSave();
        // The Social controller is kept so the next wait can tell when a different controller has
        // been pushed.
        Controller social = top(router);
        social.getView().findViewById(R.id.customize_save_button).performClick();
        // the set-up walks the categories in turn: Games after Social, then the add-home intro
        RingAppProcess.waitUntil("the Games step", () -> top(router) != social && top(router) instanceof AppControlsCustomizeView
                && top(router).getView() != null && ((RecyclerView) top(router).getView().findViewById(R.id.recycler_view)).getChildCount() > 0);
        assertEquals("games", top(router).getArgs().getString("CATEGORY_ID"));
        top(router).getView().findViewById(R.id.customize_save_button).performClick();
        RingAppProcess.waitUntil("the add-home intro", () -> top(router) instanceof AddHomeIntroView && top(router).getView() != null);
        // texts collects the visible strings of the view; the list is passed as the message, so a
        // failure prints what was shown.
        assertTrue(RingAppProcess.texts(top(router).getView()).toString(), RingAppProcess.texts(top(router).getView()).contains("Know when Sam gets home"));

        top(router).getView().findViewById(R.id.add_home_button).performClick();
        // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity then
        // takes it for the checks.
        RingAppProcess.waitUntil("the add-place screen", () -> shadowOf(router.getActivity()).peekNextStartedActivity() != null);
        Intent addPlace = shadowOf(router.getActivity()).getNextStartedActivity();
        assertEquals(AddPlaceActivity.class.getName(), addPlace.getComponent().getClassName());
        // The place name and user id travel as string extras of the started intent.
        assertEquals("Home", addPlace.getStringExtra("stallone.PLACE_NAME"));
        assertEquals("kid-1", addPlace.getStringExtra("stallone.USER_ID"));
    }

    @Test
    public void pairingSamFromHisWebAppTamperScreenResetsHisFiltersToTheSetUp() throws Exception {
        RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getCurrentGroupAndUserService().getCurrentGroup().blockingGet(); // the overview synced
        Activity activity = RingAppProcess.open(new WebAppActivityTamperAction("kid-1", "Sam")); // as the web & app tamper banner sends it
        // The expected title is formatted with the name first, so the wait compares against the
        // exact shown string.
        String unpaired = activity.getString(R.string.companion_not_paired_title, "Sam");
        RingAppProcess.waitUntil("Sam's phone not paired", () -> RingAppProcess.texts(activity.getWindow().getDecorView()).contains(unpaired));
        // The fix button should lead back to the filter set-up screen.
        activity.findViewById(R.id.companion_fix_button).performClick();
        RingAppProcess.waitUntil("the filter set-up again", () -> RingAppProcess.top(activity) instanceof AppControlsSetupView);
    }

    /** Signed in, Sam's content filters opened, the set-up started and his age given: the categories wait for their save. */
    private static Router setUpSamsFiltersUpToTheirSave() throws Exception {
        RingAppProcess.signIn(gateway);
        // Each category's onboardingIconUrl points at a path on the local gateway.
        gateway.state.categories.add(Map.of("id", "social", "name", "Social", "onboardingIconUrl", gateway.url() + "icons/social"));
        gateway.state.categories.add(Map.of("id", "games", "name", "Games", "onboardingIconUrl", gateway.url() + "icons/games"));
        gateway.state.restrictions.add(Map.of("id", "r-social", "name", "Social", "categoryId", "social", "isCategory", true, "enabled", true));
        // Games is seeded with enabled false, unlike Social.
        gateway.state.restrictions.add(Map.of("id", "r-games", "name", "Games", "categoryId", "games", "isCategory", true, "enabled", false));
        SdkProvisions.Companion.get().getCurrentGroupAndUserService().getCurrentGroup().blockingGet(); // the overview synced
        Activity activity = RingAppProcess.open(new ContentFiltersAction("kid-1", "Sam", Source.DASHBOARD_CONTENT_FILTERS));
        // The cast holds only because this action opens AppControlsActivity; its
        // contentFilteringRouter's router holds the set-up screens.
        Router router = ((AppControlsActivity) activity).contentFilteringRouter.router;
        RingAppProcess.waitUntil("the set-up", () -> top(router) instanceof AppControlsSetupView && top(router).getView() != null);
        top(router).getView().findViewById(R.id.get_started_btn).performClick();
        RingAppProcess.waitUntil("the age step", () -> top(router) instanceof AppControlsEnterAgeView && top(router).getView() != null);

        ((EditText) top(router).getView().findViewById(R.id.enter_age_text_input)).setText("9");
        // The age 9, typed just above, is submitted with the shared primary button. The save test
        // later checks the birth year derived from it.
        primaryButton(top(router)).performClick();
        // The set-up is ready once a customize screen is on top with at least one bound row.
        RingAppProcess.waitUntil("the categories", () -> top(router) instanceof AppControlsCustomizeView && top(router).getView() != null
                && ((RecyclerView) top(router).getView().findViewById(R.id.recycler_view)).getChildCount() > 0);
        return router;
    }

    /**
     * Returns the last back-stack entry's controller, the screen on top, or null when the stack is
     * empty. The waits test instanceof first, which is false for null, before they call getView.
     */
    private static Controller top(Router router) {
        return router.getBackstackSize() == 0 ? null : router.getBackstack().get(router.getBackstackSize() - 1).controller();
    }

    private static View primaryButton(Controller screen) {
        // The primary button's id comes from the finder cni module's R class, not the app's.
        return screen.getView().findViewById(com.fenlazo.finder.cni.R.id.anchb_primary_button);
    }
}
