/*
 * Opens the diagnostics screen in a live activity and checks, in one sequence, the enable, extend
 * and stop steps. Each step is checked against the log handler's static state and the job
 * manager's scheduled jobs for the disable tag. The job manager is created before the activity
 * because the screen's scheduling is checked through JobManager.instance(). The app context is set
 * first as well.
 */
package com.fenlazo.locator.presentation.settings.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evernote.android.job.JobManager;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.DiagnosticsDisableJob;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.util.LogglyHandler;
import com.fenlazo.util.android.FenlaZoApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The diagnostics timer: opening the screen turns diagnostics on for an hour and schedules their
 * end; the hours picked are added to the end; stop turns them off and drops the scheduled end.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {

    @Test
    public void openingStartsAnHour_addedHoursMoveTheEnd_stopEndsIt() {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        JobManager.create(app);
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new DiagnosticsView())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LogglyHandler.isDiagnosticsEnabled());
        long end = LogglyHandler.getDiagnosticsExpirationTime();
        // The test asks for more than 59 minutes left rather than exactly 60, which allows for the
        // time since the screen set the end.
        assertTrue(end - System.currentTimeMillis() > TimeUnit.MINUTES.toMillis(59));

        // Plus raises the picked hours from 1 to 2, and add-time then applies them, so the end
        // moves by exactly 2 hours.
        activity.findViewById(R.id.diagnostics_plus).performClick();
        activity.findViewById(R.id.diagnostics_add_time).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.diagnostics_hours)).getText().toString());
        assertEquals(end + TimeUnit.HOURS.toMillis(2), LogglyHandler.getDiagnosticsExpirationTime());
        // Remaining time shown: about 1 hour left plus 2 added gives 3:00:00, or 2:59:xx once a
        // second has passed.
        assertTrue(((TextView) activity.findViewById(R.id.diagnostics_time)).getText().toString().matches("2:59:\\d\\d|3:00:00"));
        // There is still one job for the tag, so extending replaces the scheduled end rather than
        // adding a second one.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(DiagnosticsDisableJob.TAG).size());

        TextView toggle = activity.findViewById(R.id.diagnostics_stop_toggle);
        toggle.performClick();
        assertFalse(LogglyHandler.isDiagnosticsEnabled());
        assertTrue(JobManager.instance().getAllJobRequestsForTag(DiagnosticsDisableJob.TAG).isEmpty());
        // After stopping, the toggle offers to enable again.
        assertEquals(app.getString(R.string.diagnostics_enable), toggle.getText().toString());
    }
}
