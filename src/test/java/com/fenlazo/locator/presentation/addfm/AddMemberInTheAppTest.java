package com.fenlazo.locator.presentation.addfm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.addfm.editmember.EditMemberView;
import com.fenlazo.locator.presentation.addfm.selectmemeber.SelectMemberView;
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardPeopleAction;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adding family members in the Ring app (its Application and graph, signed in on the gateway
 * stand-in): a line of the account's plan, offered by the family list's add button and named in
 * the member editor, joins the plan; a member added by hand (the app's add-member link) is saved
 * in the family and the app goes back to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class AddMemberInTheAppTest {
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void startGateway() throws Exception {
        RingAppProcess.newProcess();
        gateway = new GatewayStandIn().start().useForApp();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void aLineOfThePlanNamedInTheEditorJoinsIt() throws Exception {
        GatewayState.Account account = RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait(); // as the splash does
        Map<String, Object> plan = new HashMap<>();
        plan.put("groupId", "fam-1");
        plan.put("family", Arrays.asList(line("5550001", account.userId, "PRIMARY_ADMIN"), line("5550003", null, "MANAGED_USER")));
        gateway.state.subscriptions.put("fam-1", plan);

        RingNavigatorActivity activity = (RingNavigatorActivity) RingAppProcess.open(new DashboardPeopleAction());
        RingAppProcess.waitUntil("the family list's add button", () -> activity.findViewById(R.id.manage_family_add_member).isShown());
        activity.findViewById(R.id.manage_family_add_member).performClick();
        RingAppProcess.waitUntil("the plan's lines", () -> RingAppProcess.top(activity) instanceof SelectMemberView);
        RecyclerView lines = activity.findViewById(R.id.recyclerview);
        RingAppProcess.waitUntil("the plan's lines shown", () -> lines.getChildCount() > 0);
        lines.getChildAt(lines.getChildCount() - 1).performClick(); // the free line: its editor opens
        RingAppProcess.waitUntil("member editor", () -> RingAppProcess.top(activity) instanceof EditMemberView);
        ((EditText) activity.findViewById(R.id.title_edit_text)).setText("Robin");
        activity.findViewById(R.id.edit_family_member_save_button).performClick();
        RingAppProcess.waitUntil("back on the lines", () -> RingAppProcess.top(activity) instanceof SelectMemberView);

        activity.findViewById(R.id.add_fm_button).performClick();
        RingAppProcess.waitUntil("the line saved", () -> gateway.state.subscriptions.get("fam-1") instanceof JsonObject);
        JsonArray saved = ((JsonObject) gateway.state.subscriptions.get("fam-1")).getAsJsonArray("family");
        assertEquals(1, saved.size());
        assertEquals("5550003", saved.get(0).getAsJsonObject().get("mdn").getAsString());
    }

    @Test
    public void aMemberAddedByHandIsSavedAndTheDashboardShown() throws Exception {
        RingAppProcess.signIn(gateway);
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait();
        Activity activity = RingAppProcess.open(new DeepLinkActions.AddFamilyMemberAction());
        ((EditText) activity.findViewById(R.id.name_edit_text)).setText("  Alex ");
        activity.findViewById(R.id.button_save).performClick();

        Application app = ApplicationProvider.getApplicationContext();
        RingAppProcess.waitUntil("dashboard opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(app).getNextStartedActivity()};
        assertEquals(DashboardNavigationActivity.class.getName(), next[0].getComponent().getClassName());
        List<Map<String, Object>> members = gateway.state.groupUsers.get("fam-1");
        assertEquals("Alex", members.get(members.size() - 1).get("name"));
    }

    private static Map<String, Object> line(String mdn, String userId, String role) {
        Map<String, Object> line = new HashMap<>();
        line.put("mdn", mdn);
        line.put("userId", userId);
        line.put("potentialRoles", Collections.singletonList(role));
        return line;
    }
}
