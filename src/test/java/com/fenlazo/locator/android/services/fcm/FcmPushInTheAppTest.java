package com.fenlazo.locator.android.services.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.firebase.messaging.RemoteMessage;
import com.localytics.android.Localytics;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In the started app, for a signed-in parent on the dashboard, push messages as FCM hands them to the app's listener
 * service: a family event in PubNub's form becomes its notification; a message that is no event goes on
 * to the receivers the app registers, where a Localytics push reaches Localytics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class FcmPushInTheAppTest {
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

    /**
     * Each call builds and creates a new service instance and calls onMessageReceived directly,
     * the way FCM hands a message over.
     */
    private static void push(RemoteMessage message) {
        Robolectric.buildService(FcmListenerService.class).create().get().onMessageReceived(message);
    }

    /** Signed in, the app goes from its launcher to the dashboard, which loads the family. */
    private static void startSignedIn() throws Exception {
        RingAppProcess.signIn(gateway);
        // launch returns the intent the launcher would start; checking that it names the dashboard
        // confirms the signed-in route before the dashboard is started.
        Intent next = RingAppProcess.launch();
        assertEquals(DashboardNavigationActivity.class.getName(), next.getComponent().getClassName());
        RingAppProcess.start(next);
    }

    @Test
    public void aPickMeUpEventBecomesItsNotification() throws Exception {
        startSignedIn();
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        push(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "pickMeUpChange")
                .addData("event", "{\"pickMeUpId\":\"p1\",\"userId\":\"kid-1\",\"groupId\":\"fam-1\"}")
                .build());
        // The notification is looked up under "p1".hashCode(), the id the test expects for
        // pick-me-up p1.
        RingAppProcess.waitUntil("the pick-me-up notification", () -> shadowOf(manager).getNotification("p1".hashCode()) != null);

        Notification shown = shadowOf(manager).getNotification("p1".hashCode());
        // The expected text carries the child's name from the family the dashboard loaded, which
        // is why startSignedIn runs first.
        assertEquals(app.getString(R.string.notification_pick_me_up, "Sam"),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aLocalyticsPushReachesLocalytics() throws Exception {
        RingAppProcess.signIn(gateway);
        // The count is taken before the push, and the entry at that index is read afterwards, so
        // pushes handled earlier in the process do not affect the check.
        int before = Localytics.getHandledPushes().size();

        push(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("ll", "{\"ca\":42}")
                .addData("message", "New this week")
                .build());
        // The push may be forwarded asynchronously, so the test polls until the count grows
        // instead of checking at once.
        RingAppProcess.waitUntil("Localytics handles the push", () -> Localytics.getHandledPushes().size() > before);

        assertEquals("New this week", Localytics.getHandledPushes().get(before).get("message"));
    }
}
