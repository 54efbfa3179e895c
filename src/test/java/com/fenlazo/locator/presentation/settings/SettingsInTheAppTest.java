/*
 * Checks the settings screens of the started application against a local gateway, reading the
 * results both on screen and in the gateway's state. Each screen is opened through the same
 * navigator actions and intents the app uses. The gateway is shared by all tests in the class;
 * each test signs in itself, some after changing gateway state the app will read. Helpers lay out
 * lists so their rows exist as child views, look up a time zone's display name and open the plan
 * screen from a plan link. Waits poll until background work shows on screen or on the gateway.
 */
package com.fenlazo.locator.presentation.settings;

import static com.fenlazo.locator.app.RingAppProcess.open;
import static com.fenlazo.locator.app.RingAppProcess.texts;
import static com.fenlazo.locator.app.RingAppProcess.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkSubscriptionPlan;
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing.LocationMarketingView;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.locator.presentation.settings.account.AccountView;
import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyView;
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView;
import com.fenlazo.locator.presentation.settings.navigation.SettingsAction;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;

import com.fenlazo.locator.bizlogic.timezones.TimezonesListServiceImpl;
import com.fenlazo.locator.presentation.settings.account.timezone.recyclerview.Timezone;
import com.fenlazo.locator.presentation.splash.SplashLauncher;
import com.fenlazo.ring.commons.base.web.WebDocumentView;
import com.fenlazo.signin.web.WebViewActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings in the started app, for a signed-in parent, reached as the app reaches them (the
 * dashboard's settings button's action, the app's plan and pairing links): the settings list logs out
 * back to the splash and, where the message centre can't show, sends the feedback e-mail;
 * the account shows the plan and saves a picked time zone; the plan moves from basic to premium and
 * back, only the primary parent is offered to cancel (on the carrier's site), the
 * dashboard's upsell card's location marketing upgrades to premium, the Kids plan link opens its page;
 * the pairing link stacks the family list, the member's detail and its companion app screen; a child's
 * push and e-mail choices are saved; the help centre lists its rows and opens the FAQ and the how-to.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class SettingsInTheAppTest {
    /**
     * Tests read and write its state maps directly, both to set up what the app loads and to check
     * what it saved.
     */
    private static GatewayStandIn gateway;
    @Rule
    public final RingAppProcess process = new RingAppProcess();
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    /**
     * A RecyclerView creates child views for its rows only when laid out, so tests call this
     * before reading rows by index. A measure spec of 0 means unspecified, and the 1000 by 2000
     * box must be tall enough for the rows a test reads.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }


    /**
     * Scans the time zone service's list for the entry with this id and returns the name shown for
     * it; it returns null when no entry matches, which then fails the comparison it feeds.
     */
    private String zoneName(String id) {
        for (Timezone zone : new TimezonesListServiceImpl(app).getUiTimeZoneList()) {
            if (zone.getTimezoneId().equals(id)) return zone.getUiTimezoneName();
        }
        return null;
    }

    /**
     * Opens the plan screen through the plan-select deep link action with the given plan; the
     * screen opens in a Conductor activity, which the cast relies on.
     */
    private static ConductorActivity planLink(DeepLinkSubscriptionPlan plan) {
        return (ConductorActivity) open(new DeepLinkActions.PlanSelectAction(new DeepLinkActions.PlanSelectArgs(plan)));
    }

    @Test
    public void settingsListLogsOut() throws Exception {
        RingAppProcess.signIn(gateway);
        RingNavigatorActivity activity = (RingNavigatorActivity) open(new SettingsAction());
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // The adapter is set and filled after loading, so the poll checks both; the four rows are
        // the ones listed next.
        waitUntil("the settings rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Notifications", "", ">", "Help center", "", ">", "Send feedback", "", ">", "Log out", ""),
                texts(laidOut(rows)));
        // The fourth child view exists only because the list was laid out by the call above.
        ActionRow logOut = (ActionRow) rows.getChildAt(3);
        assertEquals(app.getString(R.string.settings_logout), logOut.getTitle().toString());

        logOut.performClick();
        // Answers the confirmation the click showed by calling the activity's positive-button
        // callback directly, not by clicking a dialog button.
        activity.onPositiveButtonClicked(1);
        waitUntil("the splash again", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(SplashLauncher.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitUntil("the session's tokens forgotten", // else the splash would sign Pat straight back in
                () -> !SdkProvisions.Companion.get().getTokensStore().getAccessToken().blockingFirst().isPresent());
    }

    @Test
    public void feedbackRowSendsTheFeedbackEmailWhenTheMessageCentreCantShow() throws Exception {
        RingAppProcess.signIn(gateway);
        // A mail activity in this package is registered for ACTION_SEND, so the app finds an app
        // to handle the e-mail.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.applicationInfo = app.getApplicationInfo();
        mailApp.activityInfo.name = "Mail";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND), mailApp); // Robolectric resolves the intent itself, not its selector
        RingNavigatorActivity activity = (RingNavigatorActivity) open(new SettingsAction());
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        waitUntil("the settings rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        // The third row is Send feedback; its click first asks for storage permission.
        laidOut(rows).getChildAt(2).performClick();
        waitUntil("the storage permission asked", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent ask = shadowOf(app).getNextStartedActivity();
        // Delivers a denied result for the permission request through the activity result path,
        // using the extras that carry the permission names and grant results; the e-mail is still
        // sent after the denial.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));

        waitUntil("the feedback e-mail", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The selector carries the mailto: scheme, while the intent itself is a send with the
        // address and subject as extras.
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertArrayEquals(new String[] {app.getString(R.string.settings_feedback_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.send_feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void accountShowsThePlanAndSavesAPickedTimeZone() throws Exception {
        // The group's zone is set on the gateway before sign-in, so the account screen shows it.
        gateway.state.groupTimezones.put("fam-1", "US/Eastern");
        RingAppProcess.signIn(gateway);
        ConductorActivity activity = planLink(DeepLinkSubscriptionPlan.BASIC);
        // The plan link stacks the plan screen over the account screen; going back and idling the
        // main looper leaves the account on top.
        activity.getRouter().handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RingAppProcess.top(activity) instanceof AccountView);
        RecyclerView items = activity.findViewById(R.id.account_recycler_view);
        waitUntil("the account rows", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        laidOut(items);
        // Row 0 shows the plan, basic here, and row 1 shows the time zone's display name.
        assertEquals(app.getString(R.string.basic_account), ((ActionRow) items.getChildAt(0)).getSubtitle().toString());
        assertEquals(zoneName("US/Eastern"), ((ActionRow) items.getChildAt(1)).getSubtitle().toString());

        items.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's rows exist only after layout; the fourth is checked, and after the save the
        // gateway is expected to hold US/Pacific.
        RecyclerView zones = laidOut(activity.findViewById(R.id.timezone_recycler_view));
        ((com.avast.android.ui.view.list.RadioButtonRow) zones.getChildAt(3)).setChecked(true);
        activity.findViewById(R.id.timezone_save_button).performClick();
        waitUntil("the zone saved", () -> "US/Pacific".equals(gateway.state.groupTimezones.get("fam-1")));
    }

    @Test
    public void basicGoesToPremiumAndBack() throws Exception {
        // signIn returns the gateway's account record, and the waits below read its pricing tier
        // directly as the app changes it.
        GatewayState.Account parent = RingAppProcess.signIn(gateway);
        RingNavigatorActivity activity = (RingNavigatorActivity) planLink(DeepLinkSubscriptionPlan.BASIC);
        View cancel = activity.findViewById(R.id.cancel_subscription_button);
        // The cancel button becomes visible once the screen has loaded for a primary parent, so
        // the test polls for it.
        waitUntil("the primary parent's cancel button", cancel::isShown);
        assertEquals(List.of("Premium", "Basic", "Cancel subscription", "Save"), com.fenlazo.start.Screen.show(activity, "ring-subscription"));
        cancel.performClick();
        // Cancelling starts the web view activity; it does not change the plan on this screen.
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ((com.avast.android.ui.view.list.RadioButtonRowMultiLine) activity.findViewById(R.id.premium_sub_item)).setChecked(true);
        activity.findViewById(R.id.save_subscription_button).performClick();
        // The save shows a confirmation, which the test answers through the activity's callback.
        activity.onPositiveButtonClicked(1);
        // Premium is stored on the gateway as PREMIUM; the return to basic below is stored as
        // FREE.
        waitUntil("premium on the gateway", () -> "PREMIUM".equals(parent.pricingTier));
        // Drains every intent the upgrade started, so later reads of the started-activity queue
        // see only new ones.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the upgrade opened
        }

        // The premium plan link reopens the plan screen, and basic is then picked from it.
        activity = (RingNavigatorActivity) planLink(DeepLinkSubscriptionPlan.PREMIUM);
        ((com.avast.android.ui.view.list.RadioButtonRowMultiLine) activity.findViewById(R.id.basic_sub_item)).setChecked(true);
        activity.findViewById(R.id.save_subscription_button).performClick();
        // This confirmation is answered with a different code than the upgrade's.
        activity.onPositiveButtonClicked(3);
        waitUntil("basic on the gateway", () -> "FREE".equals(parent.pricingTier));
    }

    @Test
    public void theDashboardsUpsellCardUpgradesToPremium() throws Exception {
        GatewayState.Account parent = RingAppProcess.signIn(gateway);
        ConductorActivity dashboard = (ConductorActivity) RingAppProcess.start(DashboardNavigationActivity.Companion.createIntent(app));
        RecyclerView users = dashboard.findViewById(R.id.dashboard_actionbar_recycle_view);
        waitUntil("the user list", () -> texts(users).contains("Sam"));
        // Clicks each row whose texts include the child's name, which selects that child on the
        // dashboard.
        for (int i = 0; i < users.getChildCount(); i++) {
            if (texts(users.getChildAt(i)).contains("Sam")) users.getChildAt(i).performClick();
        }
        View purchase = dashboard.findViewById(R.id.btn_purchase_premium);
        waitUntil("the upsell card", purchase::isShown);
        // Empties the queue of started intents, so the one read after the click is the marketing
        // screen's.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        purchase.performClick();
        waitUntil("location marketing started", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The purchase click starts a new activity; the test starts it from the recorded intent
        // and expects location marketing on top.
        ConductorActivity marketing = (ConductorActivity) RingAppProcess.start(shadowOf(app).getNextStartedActivity());
        assertTrue(RingAppProcess.top(marketing) instanceof LocationMarketingView);
        marketing.findViewById(R.id.premium_upgrade_button).performClick();
        waitUntil("the upgrade dialog", () -> RingAppProcess.alert() != null && RingAppProcess.alert().isShowing());
        // The upgrade asks for confirmation in an alert dialog, and its positive button sets
        // premium on the gateway.
        RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("premium on the gateway", () -> "PREMIUM".equals(parent.pricingTier));
    }

    @Test
    public void aSecondParentIsNotOfferedToCancel() throws Exception {
        GatewayState.Account parent = RingAppProcess.signIn(gateway);
        // Replaces the group's first member with a record for the signed-in user in the secondary
        // parent role, before the plan screen loads the family.
        gateway.state.groupUsers.get("fam-1").set(0, RingAppProcess.member(parent.userId, "Pat", "SECONDARY_PARENT"));
        ConductorActivity activity = planLink(DeepLinkSubscriptionPlan.BASIC);
        View cancel = activity.findViewById(R.id.cancel_subscription_button);
        // There is no event to wait for when a view must stay hidden. So the main looper is idled
        // 60 times with 50 ms pauses, about three seconds, to let background loads finish before
        // the visibility is checked.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, cancel.getVisibility());
    }

    @Test
    public void aKidsPlanLinkOpensTheKidsPlanPage() throws Exception {
        RingAppProcess.signIn(gateway);
        ConductorActivity activity = planLink(DeepLinkSubscriptionPlan.KIDS);
        TextView body = activity.findViewById(R.id.body_text);
        // The body text becomes a Spanned once the page's formatted text is set, and its first
        // clickable span is the link.
        waitUntil("the Kids plan page", () -> body.getText() instanceof Spanned);
        ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class)[0].onClick(body);

        // The link starts an activity whose data is the Kids plan URL.
        assertEquals(app.getString(R.string.kids_plan_subscription_url), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void familyListOpensAMembersDetailAndCompanionApp() throws Exception {
        RingAppProcess.signIn(gateway);
        // The child-pair deep link, with a null third argument, stacks the family list, the
        // member's detail and the companion screen, and opens on the companion screen.
        ConductorActivity activity = (ConductorActivity) open(new DeepLinkActions.ChildPairAction(
                new DeepLinkActions.ChildPairArgs("kid-1", "Sam", null)));
        assertTrue(RingAppProcess.top(activity) instanceof VerizonManageFamilyMemberCompanionView);
        // Idles about three seconds so the companion screen's pairing state loads; its first text
        // then says the companion is not paired.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(app.getString(R.string.companion_not_paired_title), texts(RingAppProcess.top(activity).getView()).get(0));
        activity.getRouter().handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> detail = texts(RingAppProcess.top(activity).getView());
        // The role value follows its subtitle directly in the detail's texts, so the child role's
        // index is the subtitle's index plus one.
        assertEquals(detail.indexOf(app.getString(R.string.manage_family_member_detail_role_subtitle)) + 1,
                detail.indexOf(app.getString(R.string.manage_family_role_child)));
        activity.getRouter().handleBack();
        // Idles again so the family list can load after the second back.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(RingAppProcess.top(activity) instanceof ManageFamilyView);
        RecyclerView members = activity.findViewById(R.id.manage_family_recycler_view);
        // Each member row gives a name, a role, an empty text and a chevron, with the primary
        // parent first.
        assertEquals(Arrays.asList("Pat", app.getString(R.string.manage_family_role_primary_parent), "", ">",
                "Sam", app.getString(R.string.manage_family_role_child), "", ">"), texts(laidOut(members)));
    }

    @Test
    public void notificationsSettingsSaveAChildsPushAndEmailChoices() throws Exception {
        RingAppProcess.signIn(gateway);
        RingNavigatorActivity activity = (RingNavigatorActivity) open(new SettingsAction());
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        waitUntil("the settings rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        // Row 0 is Notifications, which opens a list of the family's children.
        laidOut(rows).getChildAt(0).performClick();
        // The top controller's view may not exist yet, so the poll checks for it before laying out
        // its list; exactly one child row is expected.
        waitUntil("the notifications list", () -> RingAppProcess.top(activity).getView() != null
                && laidOut(RingAppProcess.top(activity).getView().findViewById(R.id.recycler_view)).getChildCount() == 1);
        RecyclerView members = RingAppProcess.top(activity).getView().findViewById(R.id.recycler_view);
        assertEquals("Sam", ((ActionRow) members.getChildAt(0)).getTitle().toString());

        members.getChildAt(0).performClick();
        waitUntil("the child's settings", () -> RingAppProcess.top(activity).getView() != null
                && laidOut(RingAppProcess.top(activity).getView().findViewById(R.id.recycler_view)).getChildCount() > 2);
        // In the child's settings, row 1 holds the unknown-contact choices and row 2 the
        // watched-list choices, each row with push and e-mail toggles.
        View watched = ((RecyclerView) RingAppProcess.top(activity).getView().findViewById(R.id.recycler_view)).getChildAt(2);
        assertEquals(app.getString(R.string.watched_list_contact),
                ((TextView) watched.findViewById(R.id.child_notification_title)).getText().toString());
        ((RecyclerView) RingAppProcess.top(activity).getView().findViewById(R.id.recycler_view)).getChildAt(1)
                .findViewById(R.id.child_notification_push).performClick(); // unknown contacts on the phone
        // The gateway keys notification settings by group id and user id joined with a slash; the
        // push toggle sets the mobile flag of the unknownContact entry.
        waitUntil("the push choice saved", () -> gateway.state.notificationSettings.containsKey("fam-1/kid-1")
                && gateway.state.notificationSettings.get("fam-1/kid-1").getAsJsonObject("unknownContact").get("mobile").getAsBoolean());
        laidOut(RingAppProcess.top(activity).getView().findViewById(R.id.recycler_view)).getChildAt(2)
                .findViewById(R.id.child_notification_email).performClick();

        // The e-mail toggle on the watched-list row sets includeInDailyEmail in the
        // watchlistContact entry.
        waitUntil("the e-mail choice saved", () -> gateway.state.notificationSettings.get("fam-1/kid-1").getAsJsonObject("watchlistContact")
                .get("includeInDailyEmail").getAsBoolean());
    }

    @Test
    public void helpCentreOpensTheFaq() throws Exception {
        RingAppProcess.signIn(gateway);
        RingNavigatorActivity activity = (RingNavigatorActivity) open(new SettingsAction());
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        waitUntil("the settings rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        // Row 1 is Help center, whose list has three rows.
        laidOut(rows).getChildAt(1).performClick();
        waitUntil("the help centre", () -> activity.findViewById(R.id.help_recycler_view) != null
                && laidOut(activity.findViewById(R.id.help_recycler_view)).getChildCount() == 3);
        RecyclerView help = activity.findViewById(R.id.help_recycler_view);
        assertEquals(Arrays.asList(app.getString(R.string.settings_faq), app.getString(R.string.settings_how_to_use_title),
                app.getString(R.string.settings_feedback)), Arrays.asList(((ActionRow) help.getChildAt(0)).getTitle().toString(),
                ((ActionRow) help.getChildAt(1)).getTitle().toString(), ((ActionRow) help.getChildAt(2)).getTitle().toString()));

        // The FAQ row pushes a web document screen showing the FAQ link; going back returns to the
        // help list for the how-to row.
        help.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.faq_link), ((WebDocumentView) RingAppProcess.top(activity)).getUrl());
        activity.getRouter().handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(activity.findViewById(R.id.help_recycler_view)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.how_to_use_link), ((WebDocumentView) RingAppProcess.top(activity)).getUrl());
    }
}
