/*
 * Checks that the main screen's periodic fetch of all children runs when its alarm fires. The test
 * signs in through LegacySignedIn and starts NavigatorWithAuth with "STARTUP_FRESH", which is
 * expected to start SetupActivity. Among the alarms that are then scheduled, it finds the one
 * whose PendingIntent carries the FETCH_ALL_CHILDREN action. It moves the clock forward by
 * FETCH_ALL_CHILDREN_PERIOD_MS, clears earlier broadcasts and fires the alarm. It then polls for
 * up to 20 s for the ACTION_ALL_CHILDREN_ASSETS_FETCHED_OK broadcast. LegacyProcess.start runs
 * before each test and LegacySignedIn.end after it.
 */
package com.fenlazo.finder.cni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.ui.SetupActivity;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The main screen's background refresh of the children, on its alarm, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class)
public class ChildRefreshTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void theMainScreensAlarmFetchesTheChildren() throws Exception {
        // Signs in first, so the navigator starts SetupActivity rather than a sign-in screen.
        LegacySignedIn.signIn();
        Context app = RuntimeEnvironment.getApplication();
        Activity navigator = Robolectric.buildActivity(NavigatorWithAuth.class,
                NavigatorWithAuth.createIntent(app, "STARTUP_FRESH")).setup().get();
        LegacySignedIn.host();
        // The navigator's next step is read from the activity it started, not from what is on
        // screen.
        Intent started = shadowOf(navigator).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
        // Setting up SetupActivity is what schedules the alarm searched for below.
        Robolectric.buildActivity(SetupActivity.class, started).setup();

        // the main screen has set the periodic fetch of the children
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        PendingIntent fetch = null;
        // If several alarms carry the action, the last one in the list is kept.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // An alarm set without a PendingIntent has a null operation, so it is skipped before
            // its intent is read.
            if (alarm.operation != null && "com.fenlazo.fcs.FETCH_ALL_CHILDREN".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                fetch = alarm.operation;
            }
        }
        assertNotNull(fetch);

        // the alarm's time comes (the fetch leaves alone a child fetched in the last seconds)
        ShadowSystemClock.advanceBy(Duration.ofMillis(Conf.getLong("FETCH_ALL_CHILDREN_PERIOD_MS")));
        // Clears broadcasts from the earlier fetch, so only a broadcast sent after the alarm fires
        // can pass fetched().
        shadowOf((android.app.Application) app).clearBroadcastIntents();
        fetch.send();
        // The fetch runs off the test thread, so its result is polled every 20 ms until a 20 s
        // deadline.
        long end = System.currentTimeMillis() + 20000;
        while (!fetched(app) && System.currentTimeMillis() < end) {
            LegacySignedIn.host();
            Thread.sleep(20);
        }

        // Asserted again after the loop, so a deadline that passes without the broadcast fails
        // here.
        assertTrue(fetched(app));
    }

    /** The fetch of all the children has told the app's screens it is done. */
    private static boolean fetched(Context app) {
        // Scans every broadcast sent since the clear, in any order.
        for (Intent sent : shadowOf((android.app.Application) app).getBroadcastIntents()) {
            if ("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_OK".equals(sent.getAction())) return true;
        }
        return false;
    }
}
