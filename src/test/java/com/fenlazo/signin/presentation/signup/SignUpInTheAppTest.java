package com.fenlazo.signin.presentation.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.signin.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.addfm.editmember.EditMemberView;
import com.fenlazo.locator.presentation.addfm.selectmemeber.SelectMemberView;
import com.fenlazo.locator.presentation.signin.navigation.FirstRunAction;
import com.fenlazo.locator.presentation.signin.navigation.SignInAction;
import com.fenlazo.onboardingpairing.presentation.invitedevices.InviteDevicesView;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.signin.presentation.signup.conflicts.list.ConflictListView;
import com.fenlazo.signin.presentation.signup.signupterms_v2.SignUpTermsV2View;
import com.fenlazo.signin.web.WebViewActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Ring landing and sign-up, in the app's own Application and graph on the gateway stand-in:
 * the landing shows the variant the experiment setting holds; a multi-line account that must sign
 * up goes from sign-in to the plan screen, accepts the COPPA terms, confirms its line conflicts and
 * is signed up, its new family offering its other line to add: a line named and added there is congratulated, and the
 * onboarding wizard goes on to its next step, the account screen shows the new family's plan and time zone, and My account's
 * first row the parent (the new family's folder of its primary parent); on the experiment's plan screen the privacy policy's
 * link (the e-mail consent) opens the privacy page; declining the terms asks for the permission, and
 * closing the app there leaves it, not signed up.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class SignUpInTheAppTest {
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

    @Test
    public void theLandingShowsTheExperimentsVariant() {
        Application app = ApplicationProvider.getApplicationContext();
        // commit() writes before returning, so the variant is stored before the landing is opened.
        app.getSharedPreferences("ABExperimentStore", Context.MODE_PRIVATE).edit()
                .putString("ab_variant_get_started", "single_value_prop").commit();

        Activity landing = RingAppProcess.open(new FirstRunAction()); // what the splash sends a signed-out user

        // With the variant single_value_prop, the single-prop layout shows and the locate layout
        // is gone. Together the two assertions check that only the chosen variant is visible.
        assertEquals(View.VISIBLE, landing.findViewById(R.id.landing_single_prop_layout).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.landing_locate_layout).getVisibility());
    }

    @Test
    public void signingUpAcceptsTheTermsAndResolvesTheConflicts() throws Exception {
        GatewayState.Account account = gateway.state.addAccount("5551230000", "Secret-123");
        account.signUpRequired = true;
        // The one potential child makes this a multi-line account. Its number comes back on the
        // lines-to-add screen after sign-up.
        account.potentialChildren = Collections.singletonList("5551230003");
        gateway.state.terms.put("coppa-v3", "Parental consent terms");
        Map<String, Object> item = new HashMap<>();
        item.put("price", "$5.00");
        item.put("text", "5551230003");
        Map<String, Object> section = new HashMap<>();
        section.put("heading", "Lines moving to your plan");
        section.put("items", Collections.singletonList(item));
        // The conflict is a nested map: intro paragraphs, then sections each with a heading and
        // items of price and text, then a total. The item's text is the child's number, which the
        // conflict screen shows formatted as (555.123.0003).
        Map<String, Object> conflict = new HashMap<>();
        conflict.put("introParagraphs", Arrays.asList("A line is on another plan."));
        conflict.put("sections", Collections.singletonList(section));
        conflict.put("totalPrice", "$5.00");
        account.signUpConflict = conflict;

        RingNavigatorActivity plan = signInToThePlanScreen();
        assertTrue(com.fenlazo.start.Screen.show(plan, "ring-sign-up-terms").containsAll(Arrays.asList("Premium", "Basic")));
        com.avast.android.ui.view.list.RadioButtonRow premium = plan.findViewById(R.id.sign_up_premium), basic = plan.findViewById(R.id.sign_up_basic);
        basic.setChecked(true); // the plans are one choice
        assertFalse(premium.isChecked());
        premium.setChecked(true);
        assertFalse(basic.isChecked());

        plan.findViewById(R.id.subscribe_button).performClick(); // premium, as the screen preselects
        // waitUntil takes a label and a condition. Here it polls until alert() returns a dialog.
        RingAppProcess.waitUntil("terms shown", () -> RingAppProcess.alert() != null);
        assertTrue(com.fenlazo.start.Screen.show(RingAppProcess.alert(), "ring-coppa-terms").contains(
                "Please read the parental consent terms and agree to them. Parental consent terms"));
        RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the terms leads to the conflict list because the account has a signUpConflict.
        // The idle() that follows runs pending main-thread work before the list's texts are read.
        RingAppProcess.waitUntil("conflicts shown", () -> RingAppProcess.top(plan) instanceof ConflictListView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(com.fenlazo.start.Screen.show(plan, "ring-sign-up-conflicts").containsAll(Arrays.asList("Lines moving to your plan", "(555.123.0003)")));

        // Kept so that the next wait can end on a different dialog, the confirmation, rather than
        // on this one.
        Dialog terms = RingAppProcess.alert();
        RingAppProcess.top(plan).getView().findViewById(R.id.confirm_changes_button).performClick();
        RingAppProcess.waitUntil("confirmation", () -> RingAppProcess.alert() != terms);
        Dialog confirm = RingAppProcess.alert(); // "sign-up finished": its OK submits the sign-up
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the OK, the test expects the add-members screen, followed by the potential child's
        // number among the window's texts.
        RingAppProcess.waitUntil("lines to add shown", () -> RingAppProcess.top(plan) instanceof SelectMemberView);
        RingAppProcess.waitUntil("the new family's free line", () -> RingAppProcess.texts(plan.getWindow().getDecorView()).contains("5551230003"));
        assertTrue(account.acceptedTos.contains("coppa-v3"));
        assertEquals("PREMIUM", account.pricingTier);
        assertFalse(account.signUpRequired);

        RecyclerView lines = plan.findViewById(com.fenlazo.locator.R.id.recyclerview);
        // Exactly one row is expected, for the single potential child.
        RingAppProcess.waitUntil("the plan's line shown", () -> lines.getChildCount() == 1);
        lines.getChildAt(0).performClick(); // its editor opens
        RingAppProcess.waitUntil("member editor", () -> RingAppProcess.top(plan) instanceof EditMemberView);
        // Advances the main looper by one second, so the editor's pending work runs before its
        // title field is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) plan.findViewById(com.fenlazo.locator.R.id.title_edit_text)).setText("Robin");
        plan.findViewById(com.fenlazo.locator.R.id.edit_family_member_save_button).performClick();
        RingAppProcess.waitUntil("back on the lines", () -> RingAppProcess.top(plan) instanceof SelectMemberView);
        // Kept for the same reason as terms: the congratulations wait ends on a dialog different
        // from this one.
        Dialog finished = RingAppProcess.alert();
        plan.findViewById(com.fenlazo.locator.R.id.add_fm_button).performClick(); // the line saved, then the congratulations
        RingAppProcess.waitUntil("congratulations", () -> RingAppProcess.alert() != finished);
        // The expected title is the premium-user variant, which matches the PREMIUM tier chosen
        // above.
        assertTrue(RingAppProcess.texts(RingAppProcess.alert().getWindow().getDecorView()).contains(
                plan.getString(com.fenlazo.locator.verizon_common.R.string.dialog_finished_signing_up_title_premium_user_title)));
        RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK on the congratulations dialog moves the onboarding wizard on to the
        // device-invitation step.
        RingAppProcess.waitUntil("the wizard's next step", () -> RingAppProcess.top(plan) instanceof InviteDevicesView);

        Activity settings = RingAppProcess.open(new com.fenlazo.locator.presentation.settings.navigation.SettingsAccountAction());
        RecyclerView rows = settings.findViewById(com.fenlazo.locator.R.id.account_recycler_view);
        // Waits until the adapter exists and holds exactly two rows, then reads the screen's texts
        // for the time-zone label.
        RingAppProcess.waitUntil("the new family's account rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(com.fenlazo.start.Screen.show(settings, "ring-account-after-sign-up").contains(settings.getString(com.fenlazo.locator.R.string.settings_timezone)));

        Activity myAccount = RingAppProcess.open(new com.fenlazo.locator.presentation.settings.navigation.MyAccountAction());
        // String.valueOf turns a null title into "null", which never equals the number, so the
        // wait keeps polling until the row's title is set.
        RingAppProcess.waitUntil("My account's row names the parent", () -> "5551230000".equals(String.valueOf(
                ((com.avast.android.ui.view.list.ActionRow) myAccount.findViewById(com.fenlazo.locator.R.id.screen_my_account_user_row)).getTitle())));
        // Screen.show's return value is not used here, so nothing on this screen is asserted.
        com.fenlazo.start.Screen.show(myAccount, "ring-my-account-after-sign-up");
    }

    @Test
    public void theExperimentalPlanScreensPrivacyLinkOpensThePrivacyPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Sets the plan-screen variant to experiment. The check below then expects
        // SignUpTermsV2View at the top.
        app.getSharedPreferences("ABExperimentStore", Context.MODE_PRIVATE).edit()
                .putString("ab_variant_select_plan", "experiment").commit();
        GatewayState.Account account = gateway.state.addAccount("5551230000", "Secret-123");
        account.signUpRequired = true;
        account.potentialChildren = Collections.singletonList("5551230003"); // a multi-line account chooses its plan
        RingNavigatorActivity plan = signInToThePlanScreen();
        assertTrue(RingAppProcess.top(plan) instanceof SignUpTermsV2View);

        TextView legal = plan.findViewById(R.id.legal_agreement);
        Spanned text = (Spanned) legal.getText();
        // indexOf finds where the privacy policy label starts. The span covering its first
        // character is the link, and calling onClick on it acts like a tap. If the label were
        // absent, at would be -1, getSpans would return an empty array, and [0] would throw.
        int at = text.toString().indexOf(app.getString(R.string.privacy_policy));
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(legal);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL travels as a string extra under WebViewActivity's key and must equal the
        // app's privacy_policy_url string.
        assertEquals(app.getString(R.string.privacy_policy_url), page.getStringExtra(WebViewActivity.WEB_VIEW_URL_EXTRA));
    }

    @Test
    public void decliningTheTermsAsksForThePermissionAndClosingTheAppThereLeavesIt() throws Exception {
        GatewayState.Account account = gateway.state.addAccount("5551230000", "Secret-123");
        account.signUpRequired = true;
        account.potentialChildren = Collections.singletonList("5551230003");
        gateway.state.terms.put("coppa-v3", "Parental consent terms");
        RingNavigatorActivity plan = signInToThePlanScreen();
        plan.findViewById(R.id.subscribe_button).performClick();
        RingAppProcess.waitUntil("terms shown", () -> RingAppProcess.alert() != null);
        Dialog terms = RingAppProcess.alert();

        RingAppProcess.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "No"
        // Needs a dialog that is present and is not the terms dialog: the permission request.
        RingAppProcess.waitUntil("permission asked", () -> RingAppProcess.alert() != terms && RingAppProcess.alert() != null);
        Button close = RingAppProcess.alert().getButton(DialogInterface.BUTTON_NEGATIVE);
        // The permission dialog's negative button is the one that closes the app, identified by
        // its close_app label.
        assertEquals(plan.getString(R.string.close_app), close.getText().toString());
        close.performClick();
        // The condition is plan::isFinishing, so the wait ends once closing the app has finished
        // the host activity.
        RingAppProcess.waitUntil("the app closed", plan::isFinishing);
        // The account still needs sign-up, since the terms were never accepted.
        assertTrue(account.signUpRequired);
    }

    /** Signs the sign-up-required account 5551230000 in, as a person would, and starts the plan screen the app opens. */
    private static RingNavigatorActivity signInToThePlanScreen() throws Exception {
        // Opens the sign-in activity that the navigator starts for a SignInAction.
        Activity signIn = RingAppProcess.open(new SignInAction());
        ((EditText) signIn.findViewById(R.id.user_id_field)).setText("5551230000");
        ((EditText) signIn.findViewById(R.id.password_field)).setText("Secret-123");
        signIn.findViewById(R.id.sign_in_button).performClick();
        Application app = ApplicationProvider.getApplicationContext();
        // Peeking leaves the intent queued, so getNextStartedActivity can then take it. The wait
        // ends once the app starts any activity after the click.
        RingAppProcess.waitUntil("sign-up opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(app).getNextStartedActivity()};
        // start builds the activity for the captured intent. The cast holds because callers read
        // the plan screens' views from this RingNavigatorActivity.
        return (RingNavigatorActivity) RingAppProcess.start(next[0]);
    }
}
