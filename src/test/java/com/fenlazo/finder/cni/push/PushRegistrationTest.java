/*
 * Covers two platform-driven paths. In the first, a signed-in app receives a push REGISTRATION
 * broadcast, stores the id in DataStore, and sends it to the mock v4 connection. In the second,
 * the first launch of Navigator schedules an alarm; firing that alarm must post one notification
 * and set the _SIGNUP_TIMEOUT_FIRED flag.
 */
package com.fenlazo.finder.cni.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenlazo.finder.android.common.MockFinderConnectionV4;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The push id the platform hands the app, and the sign-up timeout alarm the first launch sets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class)
public class PushRegistrationTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void aSignedInAppSendsItsPushIdToTheServer() throws Exception {
        // Sign in first, so the app has a connection to send the push id over.
        LegacySignedIn.signIn();
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .setPackage(context.getPackageName()).putExtra("registration_id", "push-5105550000"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("push-5105550000", new DataStore(context).getPushId());
        // In these tests the connection is MockFinderConnectionV4, which records the push id it
        // was sent.
        MockFinderConnectionV4 server = (MockFinderConnectionV4) FinderApi.getConnection();
        // The send runs off the main thread, so this polls up to 600 × 20 ms, about 12 s, for the
        // id to arrive.
        for (int i = 0; i < 600 && server.pushId == null; i++) Thread.sleep(20);
        assertEquals("push-5105550000", server.pushId);
    }

    @Test
    public void theSignUpTimeoutAlarmPostsItsNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the first launch sets the alarm
        Robolectric.buildActivity(Navigator.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Sends the scheduled alarm's PendingIntent now instead of waiting for its trigger time.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertTrue(new DataStore(context).getMiscBoolean("_SIGNUP_TIMEOUT_FIRED", false));
    }
}
