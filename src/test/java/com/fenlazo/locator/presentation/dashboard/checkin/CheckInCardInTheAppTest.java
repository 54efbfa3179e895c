/*
 * Runs the started app against one gateway for the whole class and follows a check-in from the
 * gateway's data to the map. newProcess starts the gateway once and end stops it. Each test signs
 * in, writes a check-in into Sam's history, opens the dashboard, picks Sam in the user list, and
 * waits for the check-in card. Its button must then bring the map's bottom sheet to the top.
 */
package com.fenlazo.locator.presentation.dashboard.checkin;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dashboard's last check-in card in the started app: a check-in the gateway's history holds for
 * Sam (an hour old, not yet seen) shows on Sam's dashboard with the street it was made at; its
 * "View check-in" opens it on the map.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class CheckInCardInTheAppTest {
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
    public void samsCheckInOnTheGatewayShowsOnHisDashboard() throws Exception {
        RingAppProcess.signIn(gateway);
        // The observed time is 3,600,000 ms, one hour, before now. The pattern writes milliseconds
        // and a numeric zone offset, and Locale.US keeps the output independent of the JVM's
        // default locale.
        String observed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(System.currentTimeMillis() - 3_600_000));
        // History is keyed by member id, and kid-1 is Sam. The List.of result is copied into an
        // ArrayList so the list stays changeable.
        gateway.state.history.put("kid-1", new ArrayList<>(List.of(JsonParser.parseString("{\"id\":\"c1\",\"type\":\"checkin\",\"eventId\":\"e1\","
                + "\"location\":{\"lat\":39.8017,\"lon\":-89.6436,\"accuracyMeters\":20,\"observedTimestamp\":\"" + observed + "\"}}").getAsJsonObject())));
        Activity dashboard = RingAppProcess.start(DashboardNavigationActivity.Companion.createIntent(ApplicationProvider.getApplicationContext()));
        RecyclerView users = dashboard.findViewById(R.id.dashboard_actionbar_recycle_view);
        // The message string is built once, before waiting, so it holds the list's texts as they
        // were at that moment.
        RingAppProcess.waitUntil("user list " + RingAppProcess.texts(users), () -> RingAppProcess.texts(users).contains("Sam"));
        // Clicks every row whose texts include Sam, not just the first one found.
        for (int i = 0; i < users.getChildCount(); i++) {
            if (RingAppProcess.texts(users.getChildAt(i)).contains("Sam")) users.getChildAt(i).performClick();
        }
        View card = dashboard.findViewById(R.id.dash_last_checkin_holder);
        // isShown needs the card and all its ancestors to be visible. The wait therefore covers
        // the card appearing as well as its two lines filling in.
        RingAppProcess.waitUntil("check-in card " + RingAppProcess.texts(card), () -> card.isShown()
                && RingAppProcess.texts(card).containsAll(List.of("Sam checked in", "At 1 Main St")));

        // The button is looked up from the activity after the card showed. The wait then checks
        // the controller on top, not a new activity.
        dashboard.findViewById(R.id.btn_view_check_in).performClick();
        RingAppProcess.waitUntil("Sam's check-in on the map", () -> RingAppProcess.top(dashboard)
                instanceof com.fenlazo.locator.presentation.map.bottomsheet.BottomSheetMapView);
        // Records the screen as ring-checkin-record once the map is on top.
        com.fenlazo.start.Screen.show(dashboard, "ring-checkin-record");
    }
}
