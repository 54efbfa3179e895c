/*
 * Exercises the whole app, started through RingAppProcess, against a local gateway whose stored
 * policies the tests read and seed. The gateway starts once for the class and stops after it,
 * while the rule is applied to each test, and each test signs in first. The first test opens the
 * blocked list and checks that an ill-formed entry shows the app's error, while a well-formed one
 * reaches the gateway as a blocked domain for fam-1/kid-1. The second seeds an allowed domain,
 * opens the add-website screen through the navigator, checks that the trusted list shows it and
 * adds another allowed domain.
 */
package com.fenlazo.cni.contentfiltering.screens.websites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsAddWebsiteAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsAddWebsiteListAction;
import com.fenlazo.cni.contentfiltering.screens.websites.list.WebsitesViewEnum;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sam's blocked websites in the started app, opened by the action of the add-website screen: its
 * add button enters a website; a malformed address gets the app's message, a well-formed one is
 * blocked on Sam's policy at the gateway. The add-website screen's trusted list lists Sam's allowed websites
 * and allows one entered there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class WebsitesInTheAppTest {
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
    public void aWebsiteEnteredIsBlockedAndAMalformedOneGetsTheAppsMessage() throws Exception {
        RingAppProcess.signIn(gateway);
        Activity activity = RingAppProcess.open(new AppControlsAddWebsiteListAction("kid-1", "Sam", WebsitesViewEnum.BLOCKED));
        RingAppProcess.waitUntil("the list", () -> RingAppProcess.texts(activity.getWindow().getDecorView()).contains("Blocked websites"));
        // The add button's id depends on the client flag: anchb_primary_button when
        // useAnchoredButton is on, otherwise website_add_button.
        activity.findViewById(ClientFlags.get().useAnchoredButton ? com.fenlazo.finder.cni.R.id.anchb_primary_button
                : R.id.website_add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // waitUntil takes a description and a condition; the enter screen counts as open once its
        // text field exists.
        RingAppProcess.waitUntil("the enter screen", () -> activity.findViewById(R.id.enter_website) != null);

        EditText website = activity.findViewById(R.id.enter_website);
        website.setText("not a website");
        TextInputLayout input = activity.findViewById(R.id.enter_website_text_input_layout);
        // The error is waited for rather than read at once, and it must equal
        // cf_website_error_message.
        RingAppProcess.waitUntil("the app's message", () -> input.getError() != null);
        assertEquals(activity.getString(R.string.cf_website_error_message), input.getError().toString());

        website.setText("https://Games.Example.com");
        RingAppProcess.waitUntil("no message", () -> input.getError() == null);
        // Looked up from the field's root view, the hierarchy that holds the entry screen, rather
        // than from the activity.
        website.getRootView().findViewById(com.fenlazo.finder.cni.R.id.anchb_primary_button).performClick();
        RingAppProcess.waitUntil("the gateway blocks games.example.com for Sam", () -> {
            // Policies are keyed as family/member; a null entry means nothing is stored for Sam
            // yet, so the check keeps waiting.
            JsonObject policy = gateway.state.userPolicies.get("fam-1/kid-1");
            return policy != null && policy.toString().contains("games.example.com");
        });
    }

    @Test
    public void theTrustedListOfTheAddWebsiteScreenListsSamsAllowedWebsitesAndAllowsOneEntered() throws Exception {
        RingAppProcess.signIn(gateway);
        // Seeded before the screen opens: no blocked policy ids and one domain,
        // school.example.org, with action ALLOW.
        gateway.state.userPolicies.put("fam-1/kid-1", JsonParser.parseString(
                "{\"blockedPolicyIds\":[],\"domainPolicies\":[{\"domain\":\"school.example.org\",\"action\":\"ALLOW\"}]}").getAsJsonObject());
        SdkProvisions.Companion.get().getCurrentGroupAndUserService().getCurrentGroup().blockingGet(); // the overview synced
        Application app = ApplicationProvider.getApplicationContext(); // the action the filters dashboard's footer sends
        // The intent this starts is taken below from the application's shadow, and the activity is
        // created from it.
        SdkProvisions.Companion.get().getNavigator().navigate(app, new AppControlsAddWebsiteAction("dashboard", "kid-1"));
        Intent[] next = new Intent[1];
        // The first part of the condition keeps an intent already captured, because each
        // getNextStartedActivity call removes the intent it returns.
        RingAppProcess.waitUntil("the add-website screen", () -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        Activity activity = RingAppProcess.start(next[0]);
        // Waits for a click listener, not just the row, so the tap below reaches the handler the
        // screen sets.
        RingAppProcess.waitUntil("the website lists", () -> activity.findViewById(R.id.trusted_websites_action_row) != null
                && activity.findViewById(R.id.trusted_websites_action_row).hasOnClickListeners());
        activity.findViewById(R.id.trusted_websites_action_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RingAppProcess.waitUntil("the trusted list shows school.example.org", () ->
                RingAppProcess.texts(activity.getWindow().getDecorView()).contains("school.example.org"));

        // Same flag rule as in the first test picks the add button.
        activity.findViewById(ClientFlags.get().useAnchoredButton ? com.fenlazo.finder.cni.R.id.anchb_primary_button
                : R.id.website_add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RingAppProcess.waitUntil("the enter screen", () -> activity.findViewById(R.id.enter_website) != null);
        EditText website = activity.findViewById(R.id.enter_website);
        // Entered without a scheme; the gateway's policy must then hold an exact ALLOW entry for
        // news.example.com.
        website.setText("news.example.com");
        website.getRootView().findViewById(com.fenlazo.finder.cni.R.id.anchb_primary_button).performClick();
        RingAppProcess.waitUntil("the gateway allows news.example.com for Sam", () -> gateway.state.userPolicies.get("fam-1/kid-1")
                .toString().contains("{\"domain\":\"news.example.com\",\"action\":\"ALLOW\"}"));
    }
}
