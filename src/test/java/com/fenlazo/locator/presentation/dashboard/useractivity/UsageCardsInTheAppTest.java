package com.fenlazo.locator.presentation.dashboard.useractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.verizon.activity.presentation.UsageActivityParentView;
import com.fenlazo.cni.webapp_platform.presentation.activity.WebAppActivityMoreInfoView;
import com.fenlazo.cni.verizon.contacts.presentation.detail.ContactDetailView;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView;
import com.fenlazo.locator.presentation.splash.SplashLauncher;
import com.bluelinelabs.conductor.Router;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.screentime.common.presentation.dashboard.ScreenTimeReportItem;
import com.fenlazo.screentime.presentation.dashboard.chart.ScreenTimeHourlyBarGraphView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dashboard's cards for a child (Sam, number 5550100, one paired phone), in the started Ring
 * app signed in on the gateway stand-in: calling and texting the child; the call history card (a day with no calls
 * shows its empty day); the
 * screen time widget (a child with fewer than three app categories); the noteworthy-events widget; a basic family's web card upsell leading to the upgrade banner, where a category's Manage opens its content filter; the web & app details' category Manage
 * opening that category's filters for Sam, whose phone is paired.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class UsageCardsInTheAppTest {
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        RingAppProcess.stopGateway(gateway);
    }


    /**
     * Signs Pat in with Sam (number 5550100, phone dev-1 in its folder), and syncs the family's folders
     * as the app keeps them.
     */
    public static void signInWithSam(GatewayStandIn gateway) {
        // signIn must run first, because it creates the family whose user list and folders are
        // patched below. The user at index 1 gets the number that the call and text buttons later
        // dial.
        RingAppProcess.signIn(gateway);
        gateway.state.groupUsers.get("fam-1").get(1).put("mdn", "5550100");
        // One device, dev-1, placed in folder f1. The folder ties it to user kid-1.
        Map<String, Object> phone = new HashMap<>();
        phone.put("id", "dev-1");
        phone.put("name", "Sam's phone");
        phone.put("folderId", "f1");
        Map<String, Object> folder = new HashMap<>();
        folder.put("id", "f1");
        folder.put("displayName", "Sam");
        folder.put("userId", "kid-1");
        folder.put("devices", Collections.singletonList(phone));
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(Collections.singletonList(folder)));
    }

    /** The dashboard host the launcher leads the signed-in parent to, showing the member named. */
    public static Activity dashboardShowing(String name) throws Exception {
        // The splash is launched as the home launcher would, with ACTION_MAIN and
        // CATEGORY_LAUNCHER. The host it starts is then read from the started-intent queues.
        Activity splash = Robolectric.buildActivity(SplashLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Activity host = nextScreen(splash);
        SdkProvisions.Companion.get().getFolderService().refreshFolders().blockingGet();
        // The row is looked up again after the wait because the view found inside the condition is
        // not kept.
        RingAppProcess.waitUntil("the picker names " + name, () -> row(host.getWindow().getDecorView(), name) != null);
        row(host.getWindow().getDecorView(), name).performClick();
        // Runs the main-thread work the pick queued before the host is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Starts the next activity the screen (or the app) asks for, waiting up to 30 s for it. */
    public static Activity nextScreen(Activity from) throws Exception {
        return RingAppProcess.start(nextIntent(from));
    }

    /**
     * Returns the first intent started from the given activity or through the application context,
     * waiting until one appears.
     */
    public static Intent nextIntent(Activity from) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A one-slot array lets the lambda store the intent it found, since a captured local must
        // be effectively final.
        Intent[] next = new Intent[1];
        // Once an intent is stored, the leading null check ends every later evaluation, so no
        // further intent is taken off either queue. The activity's queue is read before the
        // application's.
        RingAppProcess.waitUntil("an activity is started", () -> next[0] != null
                || (next[0] = shadowOf(from).getNextStartedActivity()) != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Empties the queues of started activities (what the start left). */
    public static void forgetStarted(Activity host) {
        Application app = ApplicationProvider.getApplicationContext();
        // Each getNextStartedActivity call removes one intent. The empty loop repeats until both
        // queues answer null, and the application's queue is read only once the host's is empty.
        while (shadowOf(host).getNextStartedActivity() != null || shadowOf(app).getNextStartedActivity() != null) { }
    }

    /** The list row (a RecyclerView's child) showing a text that starts with the given one. */
    public static View row(View view, String text) {
        // The search is depth-first in child order, and the first shown TextView whose text starts
        // with the prefix decides the match. For example, "Games" also matches "Games  1h 10m".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            // Climbs to the ancestor whose parent is the RecyclerView. At the root the parent is
            // not a View, so a match outside any list gives null, and the caller's loop goes on
            // with the next sibling.
            while (view != null && !(view.getParent() instanceof RecyclerView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view;
        }
        // Views that are not a ViewGroup fail the instanceof check, so a leaf ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }






    @Test
    public void theCardsCallAndTextButtonsDialAndWriteToTheChildsNumber() throws Exception {
        signInWithSam(gateway);
        Activity host = dashboardShowing("Sam");
        RingAppProcess.waitUntil("the call and text card shows",
                () -> host.findViewById(R.id.dash_call_and_text_holder).isShown() && host.findViewById(R.id.text_activity_container) != null);
        // Drains the intents left by launching, so nextIntent below sees only what the call click
        // starts.
        forgetStarted(host);

        host.findViewById(R.id.call_activity_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = nextIntent(host);
        // Action and data are joined into one string so a failure shows both, e.g. the dial action
        // followed by tel:5550100.
        assertEquals(Intent.ACTION_DIAL + " tel:5550100", call.getAction() + " " + call.getData());

        host.findViewById(R.id.text_activity_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent text = nextIntent(host);
        assertEquals(Intent.ACTION_SENDTO + " smsto:5550100", text.getAction() + " " + text.getData());
    }


    @Test
    public void noteworthyEventsWidgetShowsForTheChild() throws Exception {
        signInWithSam(gateway);
        // Turned on before the dashboard is opened; the wait below then expects the widget holder
        // shown with its more button.
        SdkProvisions.Companion.get().getNoteworthyEventsEnablingService().setEnabledByUser(true);
        Activity host = dashboardShowing("Sam");
        RingAppProcess.waitUntil("the noteworthy-events widget shows", () -> host.findViewById(R.id.dash_noteworthy_events_holder).isShown()
                && host.findViewById(R.id.dash_noteworthy_events_holder).findViewById(R.id.more_button) != null);
        com.fenlazo.start.Screen.show(host, "ring-noteworthy-widget");
        // The check is limited to the widget's holder, so a "View activity" label on another card
        // cannot satisfy it.
        assertTrue(RingAppProcess.texts(host.findViewById(R.id.dash_noteworthy_events_holder)).contains("View activity"));
    }

    @Test
    public void callCardShowsSamsCallsAndOpensHisHistoryByDay() throws Exception {
        signInWithSam(gateway); // the family's time zone, the stand-in's own
        // The histogram buckets 1 and 2 add up to the 3 the card must show, and the wait also
        // expects 1 and 0 in parentheses. The key has the same family, child and 0 shape used for
        // the DNS domains below.
        gateway.state.phoneActivity.put("fam-1/kid-1/0", JsonParser.parseString(
                "{\"callHistogram\":[1,2],\"schoolHoursCalls\":1}").getAsJsonObject());
        // One incoming call from a number ending in 123-4567, which the history page must list
        // under today.
        gateway.state.phoneActivityEvents.put("fam-1/kid-1/0", JsonParser.parseString("[{\"type\":\"call\","
                + "\"incoming\":true,\"contactMdn\":\"5551234567\",\"timestamp\":1700000000000,\"duration\":125}]").getAsJsonArray());
        // The flags that give the dashboard the activity card with its call graph (not the web & app card).
        ClientFlags flags = ClientFlags.get();
        flags.webAppCardEnabled = false;
        flags.cfCallsEnabled = flags.cfActivityCallsEnabled = true;
        // The finally block puts the flags back to webAppCardEnabled true and both call flags
        // false, whatever happens in between.
        try {
            Activity host = dashboardShowing("Sam");
            RingAppProcess.waitUntil("the call card counts Sam's calls",
                    () -> RingAppProcess.texts(host.findViewById(R.id.dash_user_activity_holder)).contains("3 (1 / 0)"));
            forgetStarted(host);
            host.findViewById(R.id.usage_show_more_button).performClick();
            // The started intent is run as an activity. It is cast to ConductorActivity so its
            // router can be read, and the history is the view of the controller on top of its
            // backstack.
            ConductorActivity screen = (ConductorActivity) nextScreen(host);
            Router router = screen.getRouter();
            View history = router.getBackstack().get(router.getBackstackSize() - 1).controller().getView();
            RingAppProcess.waitUntil("today's calls under the calls and texts tabs", () -> {
                List<String> texts = RingAppProcess.texts(history);
                return texts.containsAll(Arrays.asList("Today", "Calls", "Texts"))
                        && texts.stream().anyMatch(text -> text.contains("123-4567"));
            });
            history.findViewById(R.id.previous_activity_arrow).performClick(); // yesterday: no calls or texts
            RingAppProcess.waitUntil("yesterday's empty day", () -> RingAppProcess.texts(history).contains("No activity on this day."));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll ends
            // Screen.show returns the screen's texts, and none may start with the load-error
            // wording. This shows the empty day comes from an empty result and not from a failed
            // load.
            assertFalse(com.fenlazo.start.Screen.show(screen, "ring-call-history-empty-day").stream().anyMatch(text -> text.startsWith("We couldn't load")));
        } finally {
            flags.webAppCardEnabled = true;
            flags.cfCallsEnabled = flags.cfActivityCallsEnabled = false;
        }
    }

    @Test
    public void screenTimeWidgetsMoreOpensSamsScreenTime() throws Exception {
        signInWithSam(gateway);
        // Two days of hourly minutes, 30 and 40 then 50, add up to 120. The two categories, one
        // app each, add up to 70 + 40 = 110 minutes, which the detail must show as 1h 50m, with
        // Games and Blocks at 1h 10m and Video at 40m. The website entry sits alongside these.
        gateway.state.screenTimeReports.put("kid-1", JsonParser.parseString("{\"days\":[{\"date\":\"2026-12-14\","
                + "\"hourlyMinutes\":[30,40]},{\"date\":\"2026-12-15\",\"hourlyMinutes\":[50]}],\"categories\":["
                + "{\"id\":\"c1\",\"name\":\"Games\",\"color\":\"#FF0000\",\"apps\":[{\"name\":\"Blocks\",\"minutes\":70}]},"
                + "{\"id\":\"c2\",\"name\":\"Video\",\"color\":\"#00FF00\",\"apps\":[{\"name\":\"Clips\",\"minutes\":40}]}],"
                + "\"websites\":[{\"domain\":\"news.example\",\"minutes\":15}]}").getAsJsonObject());
        SdkProvisions.Companion.get().getScreenTimeEnablingService().setEnabledByUser(true);
        Activity host = dashboardShowing("Sam");
        View widget = host.findViewById(R.id.dash_screen_time_holder);
        RingAppProcess.waitUntil("the cards show Sam", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the picker's debounce
            return RingAppProcess.texts(host.getWindow().getDecorView()).contains("Sam's controls");
        });
        assertTrue(RingAppProcess.texts(widget).contains("Screen time today"));
        // Asks the scrolling parents to bring the whole widget into view immediately, before the
        // screen is captured.
        widget.requestRectangleOnScreen(new android.graphics.Rect(0, 0, widget.getWidth(), widget.getHeight()), true);
        com.fenlazo.start.Screen.show(host, "ring-screen-time-widget");
        assertTrue(RingAppProcess.texts(widget).contains("View activity"));
        widget.findViewById(R.id.more_button).performClick();
        // The more button pushes onto the host's own router, so the top of that backstack is read
        // instead of a new activity.
        Router router = ((ConductorActivity) host).getRouter();
        RingAppProcess.waitUntil("Sam's week of screen time, his two categories the most used", () -> {
            View top = router.getBackstack().get(router.getBackstackSize() - 1).controller().getView();
            return top != null && RingAppProcess.texts(top).containsAll(
                    Arrays.asList("1h 50m", "Games  1h 10m", "Blocks  1h 10m", "Video  40m"));
        });
        View days = host.findViewById(R.id.chart_view);
        // A synthetic ACTION_UP at x = width - 1 and y = 1 lands on the rightmost bar, the last
        // day. The hourly graph then holds that day's records.
        days.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, days.getWidth() - 1, 1, 0)); // the last day's bar
        ScreenTimeReportItem.Day day = ((ScreenTimeHourlyBarGraphView) host.findViewById(R.id.chart_hour_view)).getRecords();
        // The last day has a single hourly entry of 50 minutes, so its duration must be 50.
        assertEquals("2026-12-15 50", day.getDate() + " " + day.getDuration());
    }

    @Test
    public void webAppDetailsBlockAListedDomain() throws Exception {
        samVisitedGamesExample();
        View page = webAppDetailsOfSam();
        RingAppProcess.waitUntil("games.example listed", () -> row(page, "games.example") != null);
        row(page, "games.example").findViewById(R.id.block_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Blocking asks for confirmation first. The positive button of the dialog returned by
        // RingAppProcess.alert confirms it.
        RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled inside the poll so queued work keeps running. Any stored policy
        // whose text contains the domain counts as blocked.
        RingAppProcess.waitUntil("the gateway blocks games.example", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            JsonObject policy = gateway.state.userPolicies.get("fam-1/kid-1");
            return policy != null && policy.toString().contains("games.example");
        });
    }

    @Test
    public void webAppDetailsUnblockABlockedDomain() throws Exception {
        samVisitedGamesExample();
        // A preloaded policy already blocks the domain, so the row's button must read Unblock
        // before it is clicked.
        gateway.state.userPolicies.put("fam-1/kid-1", JsonParser.parseString(
                "{\"domainPolicies\":[{\"domain\":\"games.example\",\"action\":\"BLOCK\"}]}").getAsJsonObject());
        View page = webAppDetailsOfSam();
        RingAppProcess.waitUntil("games.example listed as blocked", () -> row(page, "games.example") != null
                && "Unblock".equals(((TextView) row(page, "games.example").findViewById(R.id.block_button)).getText().toString()));
        row(page, "games.example").findViewById(R.id.block_button).performClick();
        RingAppProcess.waitUntil("the gateway no longer blocks games.example", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            JsonObject policy = gateway.state.userPolicies.get("fam-1/kid-1");
            // Passes once the stored policy no longer mentions the domain; the child's policy
            // entry itself is expected to remain.
            return !policy.toString().contains("games.example");
        });
    }

    @Test
    public void webAppDetailsManageOpensTheCategorysFiltersForPairedSam() throws Exception {
        samVisitedGamesExample();
        // Here the visited domain carries category id games, which the Manage button's filter
        // screen must receive.
        gateway.state.dnsDomains.put("fam-1/kid-1/0", JsonParser.parseString("{\"weightedDomains\":[{\"domainName\":"
                + "\"games.example\",\"weight\":0.5,\"cfDomainName\":\"games.example\",\"cfCategoryId\":\"games\","
                + "\"cfPolicyId\":\"\",\"categoryName\":\"Games\"}]}").getAsJsonObject());
        gateway.state.categories.add(Map.of("id", "social", "name", "Social"));
        gateway.state.categories.add(Map.of("id", "games", "name", "Games"));
        gateway.state.restrictions.add(Map.of("id", "r-social", "name", "Social", "categoryId", "social", "isCategory", true, "enabled", true));
        gateway.state.restrictions.add(Map.of("id", "r-games", "name", "Games", "categoryId", "games", "isCategory", true, "enabled", true));
        try {
            Activity host = dashboardShowing("Sam");
            View page = webAppDetailsOfSam(host);
            RingAppProcess.waitUntil("the Games category", () -> row(page, "Games") != null);
            row(page, "Games").findViewById(R.id.manage_button).performClick();
            // The Manage click starts AppControlsActivity. Its content-filtering router must end
            // up with the customize screen on top.
            Router filters = ((com.fenlazo.cni.contentfiltering.AppControlsActivity) nextScreen(host)).contentFilteringRouter.router;
            RingAppProcess.waitUntil("Sam's Games filters", () -> filters.getBackstackSize() > 0
                    && filters.getBackstack().get(filters.getBackstackSize() - 1).controller()
                    instanceof com.fenlazo.cni.contentfiltering.screens.customize.AppControlsCustomizeView);
            com.bluelinelabs.conductor.Controller games = filters.getBackstack().get(filters.getBackstackSize() - 1).controller();
            // The pushed controller's arguments carry the category id taken from the domain entry.
            assertEquals("games", games.getArgs().getString("CATEGORY_ID"));
            // The screen is captured only once the list's adapter reports more than one item.
            RingAppProcess.waitUntil("the category's filters listed", () -> games.getView() != null
                    && ((RecyclerView) games.getView().findViewById(R.id.recycler_view)).getAdapter() != null
                    && ((RecyclerView) games.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 1);
            com.fenlazo.start.Screen.show(filters.getActivity(), "ring-webapp-manage-games");
        } finally {
            gateway.state.categories.clear();
            gateway.state.restrictions.clear();
        }
    }

    @Test
    public void webAppCardsInfoButtonOpensTheMoreInfoPage() throws Exception {
        samVisitedGamesExample();
        Activity host = dashboardShowing("Sam");
        View card = host.findViewById(R.id.dash_webapp_activity_holder);
        RingAppProcess.waitUntil("the web & app card's info button", () -> card.findViewById(R.id.webapp_info_button) != null
                && card.findViewById(R.id.webapp_info_button).isShown());
        card.findViewById(R.id.webapp_info_button).performClick();
        // top() is read afresh in each condition, and each condition guards the next, so getView
        // is read only once the top controller is the more-info page.
        RingAppProcess.waitUntil("the more-info page", () -> RingAppProcess.top(host) instanceof WebAppActivityMoreInfoView
                && RingAppProcess.top(host).getView() != null && RingAppProcess.texts(RingAppProcess.top(host).getView()).stream()
                .anyMatch(text -> text.startsWith("What you see: the websites and apps your child's device reached each day")));
    }

    @Test
    public void callHistorysTextsTabListsSamsTextAndATextOpensItsContact() throws Exception {
        signInWithSam(gateway);
        // The family gets a fixed time zone. The contact's only number equals the number of the
        // outgoing text, so the texts tab can show the text under the contact's name.
        gateway.state.groupTimezones.put("fam-1", "America/Chicago");
        gateway.state.contacts.put("fam-1/kid-1", new ArrayList<>(Collections.singletonList(JsonParser.parseString(
                "{\"id\":\"c1\",\"name\":\"Grandma\",\"phoneNumbers\":[\"5557654321\"]}").getAsJsonObject())));
        gateway.state.phoneActivity.put("fam-1/kid-1/0", JsonParser.parseString(
                "{\"callHistogram\":[1],\"textHistogram\":[1]}").getAsJsonObject());
        gateway.state.phoneActivityEvents.put("fam-1/kid-1/0", JsonParser.parseString("[{\"type\":\"call\",\"incoming\":true,"
                + "\"contactMdn\":\"5551234567\",\"timestamp\":1700000000000,\"duration\":125},{\"type\":\"text\","
                + "\"incoming\":false,\"contactMdn\":\"5557654321\",\"timestamp\":1700000000000}]").getAsJsonArray());
        // Contacts are loaded synchronously before the dashboard opens, so they are in place when
        // the texts tab lists the text.
        SdkProvisions.Companion.get().getContactsService().getContacts("kid-1", "fam-1").blockingGet();
        ClientFlags flags = ClientFlags.get();
        flags.webAppCardEnabled = false;
        flags.cfCallsEnabled = flags.cfActivityCallsEnabled = true;
        try {
            Activity host = dashboardShowing("Sam");
            RingAppProcess.waitUntil("the call card shows", () -> host.findViewById(R.id.usage_show_more_button) != null
                    && host.findViewById(R.id.usage_show_more_button).isShown());
            forgetStarted(host);
            host.findViewById(R.id.usage_show_more_button).performClick();
            Activity screen = nextScreen(host);
            // The history parent is taken as the first controller on the new activity's backstack.
            UsageActivityParentView history = (UsageActivityParentView) ((ConductorActivity) screen).getRouter().getBackstack().get(0).controller();
            // A one-slot array carries the page found inside the poll out of the lambda.
            View[] page = new View[1];
            RingAppProcess.waitUntil("today's tabs", () -> {
                // The pager adapter, its first router or the controller tagged controller_0 may
                // not exist yet. Any of them missing leaves the page null and the poll continues.
                Router pages = history.pagerAdapter == null ? null : history.pagerAdapter.getRouter(0);
                page[0] = pages == null || pages.getControllerWithTag("controller_0") == null ? null : pages.getControllerWithTag("controller_0").getView();
                // The page is ready once its tab layout has both tabs, calls and texts.
                return page[0] != null && ((TabLayout) page[0].findViewById(R.id.tab_layout)).getTabCount() == 2;
            });
            View today = page[0];
            ((TabLayout) today.findViewById(R.id.tab_layout)).getTabAt(1).select();
            // After selecting tab index 1, the texts tab, the contact's row must appear and the
            // call's number must be absent.
            RingAppProcess.waitUntil("Sam's text to Grandma on the texts tab", () -> row(today, "Grandma") != null);
            assertTrue(RingAppProcess.texts(today).toString(),
                    RingAppProcess.texts(today).stream().noneMatch(text -> text.contains("123-4567")));
            row(today, "Grandma").performClick();
            RingAppProcess.waitUntil("Grandma's contact detail", () -> RingAppProcess.top(screen) instanceof ContactDetailView
                    && RingAppProcess.top(screen).getView() != null && RingAppProcess.texts(RingAppProcess.top(screen).getView()).contains("Grandma"));
        } finally {
            flags.webAppCardEnabled = true;
            flags.cfCallsEnabled = flags.cfActivityCallsEnabled = false;
        }
    }

    @Test
    public void basicFamilysWebCardUpsellOpensTheActivityScreensUpgradeBanner() throws Exception {
        signInWithSam(gateway); // a FREE family
        // Consent and pairing are given and isCfTamper is true. With VPN detection switched on
        // below, the page must show the VPN banner and its Fix button.
        gateway.state.dnsTamperStates.put("fam-1/kid-1", JsonParser.parseString("{\"isConsentGiven\":true,"
                + "\"isPaired\":true,\"isCfTamper\":true,\"isNotificationTamper\":false}").getAsJsonObject());
        // The domain carries category id games and policy id p-games, which the Manage intent must
        // pass on as extras.
        gateway.state.dnsDomains.put("fam-1/kid-1/0", JsonParser.parseString("{\"weightedDomains\":[{\"domainName\":"
                + "\"games.example\",\"weight\":0.5,\"cfDomainName\":\"\",\"cfCategoryId\":\"games\","
                + "\"cfPolicyId\":\"p-games\",\"categoryName\":\"Games\"}]}").getAsJsonObject());
        ClientFlags flags = ClientFlags.get();
        flags.webAppCardEnabled = false;
        // The chained assignment sets all three flags true; the finally block sets the same three
        // back to false.
        flags.cfCallsEnabled = flags.cfSummaryCallsEnabled = flags.isWebappVPNDetectionEnable = true;
        try {
            Activity host = dashboardShowing("Sam");
            View card = host.findViewById(R.id.dash_user_activity_holder);
            RingAppProcess.waitUntil("the web card's upsell", () -> RingAppProcess.texts(card).containsAll(
                    Arrays.asList("See the websites and apps your family uses", "Upgrade")));
            forgetStarted(host);
            card.findViewById(R.id.btn_view_activity).performClick();
            Activity screen = nextScreen(host);
            View page = screen.getWindow().getDecorView();
            RingAppProcess.waitUntil("the upgrade banner", () -> RingAppProcess.texts(page).containsAll(
                    Arrays.asList("Sam is using a VPN, so web & app activity is not reported.", "Fix")));
            RingAppProcess.waitUntil("the Games category", () -> row(page, "Games") != null);
            com.fenlazo.start.Screen.show(screen, "ring-webapp-v2-page");
            forgetStarted(screen);
            row(page, "Games").findViewById(R.id.manage_button).performClick(); // opens Sam's Games filter
            Intent manage = nextIntent(screen);
            assertEquals(AppControlsActivity.class.getName(), manage.getComponent().getClassName());
            // The two extras are joined with a space, giving "games p-games" when both arrive.
            assertEquals("games p-games", manage.getStringExtra("stallone.CATEGORY_ID") + " " + manage.getStringExtra("stallone.POLICY_ID"));
            // The Manage intent is also started for real so its filter screen can be captured.
            Activity filter = RingAppProcess.start(manage);
            com.fenlazo.start.Screen.show(filter, "ring-webapp-v2-manage");
            // Drains what starting the filter screen left, so the next intent read is the one the
            // Fix click starts.
            forgetStarted(screen);
            // shown() matches the whole text, so a longer label that merely begins with Fix cannot
            // be picked.
            shown(page, "Fix").performClick();
            Activity fix = nextScreen(screen);
            RingAppProcess.waitUntil("Sam's companion screen", () -> RingAppProcess.top(fix) instanceof VerizonManageFamilyMemberCompanionView);
        } finally {
            flags.webAppCardEnabled = true;
            flags.cfCallsEnabled = flags.cfSummaryCallsEnabled = flags.isWebappVPNDetectionEnable = false;
        }
    }

    /** Sam, signed in with his web activity collected, visited games.example today. */
    private static void samVisitedGamesExample() {
        signInWithSam(gateway);
        gateway.state.dnsCollectionEnabled.add("fam-1/kid-1");
        // The visited domain has a filterable name but empty category and policy ids.
        gateway.state.dnsDomains.put("fam-1/kid-1/0", JsonParser.parseString("{\"weightedDomains\":[{\"domainName\":"
                + "\"games.example\",\"weight\":0.5,\"cfDomainName\":\"games.example\",\"cfCategoryId\":\"\","
                + "\"cfPolicyId\":\"\",\"categoryName\":\"Games\"}]}").getAsJsonObject());
    }

    /** The dashboard's web & app card, once loaded, opens its details; answers the page. */
    private static View webAppDetailsOfSam() throws Exception {
        return webAppDetailsOfSam(dashboardShowing("Sam"));
    }

    private static View webAppDetailsOfSam(Activity host) throws Exception {
        View card = host.findViewById(R.id.dash_webapp_activity_holder);
        // The card is taken as loaded once its progress view exists but is hidden and the details
        // button is shown.
        RingAppProcess.waitUntil("the web & app card's state and details", () -> card.findViewById(R.id.loadingProgress) != null
                && !card.findViewById(R.id.loadingProgress).isShown() && card.findViewById(R.id.webapp_detail_button).isShown());
        // Drains earlier intents, so a caller that later calls nextScreen gets the one its own
        // click starts.
        forgetStarted(host);
        com.fenlazo.start.Screen.show(host, "ring-webapp-card");
        assertTrue(RingAppProcess.texts(card).contains("View activity"));
        card.findViewById(R.id.webapp_detail_button).performClick();
        // The whole decor view of the host is returned, and callers search it for rows by text.
        View page = host.getWindow().getDecorView();
        return page;
    }

    private static View shown(View view, String text) {
        // Unlike row, this needs an exact match on a shown TextView and returns that TextView
        // itself, not a list row.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

}
