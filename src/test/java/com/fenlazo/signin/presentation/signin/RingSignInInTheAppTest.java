package com.fenlazo.signin.presentation.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.signin.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.locator.presentation.signin.navigation.SignInAction;
import com.fenlazo.locator.presentation.splash.SplashLauncher;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing in to the Ring app (its Application and graph) on the gateway stand-in, on the sign-in
 * screen the app's navigator opens: a good password signs in (the app restarts signed in), a wrong
 * one shows the app's error, a locked or suspended account its message, and a single-line account
 * that must still sign up (402) is sent to sign up on My Verizon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class RingSignInInTheAppTest {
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
    public void goodPasswordReachesTheDashboard() throws Exception {
        // addAccount returns the account record. Its userId is reused as the primary parent's id
        // in the family listing, so the signed-in account and the family's parent are the same
        // user.
        GatewayState.Account account = gateway.state.addAccount("parent01@example.com", "Secret-123");
        // groupUsers maps a group id to a mutable list of member maps built by user(). The
        // dashboard check below expects both names from this list.
        gateway.state.groupUsers.put("fam-1", new ArrayList<>(Arrays.asList(
                user(account.userId, "Pat", "PRIMARY_PARENT"), user("kid-1", "Sam", "CHILD"))));
        Application app = ApplicationProvider.getApplicationContext();
        // in the Ring APK its splash is the package's launcher; the test manifest also holds the legacy app's
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, "com.fenlazo.finder.cni.Navigator"));
        // signIn only fills the two fields and clicks, and the result arrives asynchronously, so
        // every later step polls.
        Activity signIn = signIn(openSignIn(), "parent01@example.com", "Secret-123");

        // the first sign-in on this phone restarts the app from its launcher, signed in as that account
        Intent restart = nextStarted(signIn);
        assertEquals(SplashLauncher.class.getName(), restart.getComponent().getClassName());
        assertTrue(signIn.isFinishing());
        String accessToken = SdkProvisions.Companion.get().getTokensStore().getAccessToken().blockingFirst().get();
        assertEquals(account, gateway.state.accountForAccessToken(accessToken));

        // the splash leads to the dashboard host: the family's user picker over the dashboard
        Intent dashboard = nextStarted(Robolectric.buildActivity(SplashLauncher.class, restart).setup().get());
        // The splash is built only to capture the intent it starts. The dashboard host is then
        // built from that intent.
        Activity host = Robolectric.buildActivity(DashboardNavigationActivity.class, dashboard).setup().get();
        List<String> texts = new ArrayList<>();
        ViewGroup basicInfo = host.findViewById(com.fenlazo.locator.R.id.dash_basic_info_holder);
        // Ends when both names appear anywhere in the window and the basic-info holder has at
        // least one child, or after 600 rounds. texts is cleared each round, so it holds only the
        // current view tree.
        for (int i = 0; i < 600 && !(texts.containsAll(Arrays.asList("Pat", "Sam")) && basicInfo.getChildCount() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            texts.clear();
            collect(host.getWindow().getDecorView(), texts);
        }
        // The message carries the last collected texts, to show what was on screen when the wait
        // ended.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Pat", "Sam")) && basicInfo.getChildCount() > 0);
    }

    @Test
    public void wrongPasswordShowsTheAppsError() throws Exception {
        gateway.state.addAccount("parent02@example.com", "Secret-123");
        Activity signIn = signIn(openSignIn(), "parent02@example.com", "secret-123");
        waitForDialog(signIn.getString(R.string.sign_in_invalid_id_number_or_password));
    }

    @Test
    public void lockedSuspendedAndUnsignedUpAccountsGoTheirOwnWays() throws Exception {
        gateway.state.addAccount("locked01", "Secret-123").locked = true;
        gateway.state.addAccount("suspended01", "Secret-123").suspended = true;
        gateway.state.addAccount("newparent01", "Secret-123").signUpRequired = true;
        // One sign-in activity serves all three accounts, because signIn overwrites both fields
        // each time. Each wait looks for its own title, so a dialog left from an earlier attempt
        // does not satisfy it.
        Activity signIn = signIn(openSignIn(), "locked01", "Secret-123");
        waitForDialog(signIn.getString(R.string.signin_locked_title));
        signIn(signIn, "suspended01", "Secret-123");
        waitForDialog(signIn.getString(R.string.signin_suspended_title));
        signIn(signIn, "newparent01", "Secret-123"); // 402; the gateway names no further lines: a single line
        waitForDialog(signIn.getString(R.string.sign_in_signup_myverizon));
    }

    private static Activity openSignIn() {
        Application app = ApplicationProvider.getApplicationContext();
        SdkProvisions.Companion.get().getNavigator().navigate(app, new SignInAction());
        // Navigating from the application context records the started intent on the application's
        // shadow, not on an activity. setup() drives the activity through create, start and
        // resume, so its views exist.
        return Robolectric.buildActivity(SignInActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static Activity signIn(Activity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.user_id_field)).setText(username);
        ((EditText) activity.findViewById(R.id.password_field)).setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started intent is seen once.
     * If nothing starts within 600 rounds, next stays null and the assertion fails.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    private static void waitForDialog(String title) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Stops only when a collected text equals the title exactly. A title that is only part of
        // a longer text does not match.
        for (int i = 0; i < 600 && !texts.contains(title); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            texts.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) { // the splash's Play-services error may come later
                if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        assertTrue(texts + " lacks " + title, texts.contains(title));
    }

    private static void collect(View view, List<String> out) {
        // Walks the tree depth first and adds every TextView, including subclasses such as
        // EditText and Button.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Builds one member entry as a map with id, name and role keys, the shape that groupUsers
     * holds.
     */
    private static Map<String, Object> user(String id, String name, String role) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("name", name);
        user.put("role", role);
        return user;
    }
}
