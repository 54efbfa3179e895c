package com.fenlazo.locator.bizlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.fenlazo.locator.R;
import com.fenlazo.locator.android.services.fcm.FcmListenerService;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.localytics.LocalyticsProfileUpdaterJob;
import com.fenlazo.locator.bizlogic.notifications.NotificationPermissionStateJob;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.localytics.android.Localytics;

import java.util.ArrayList;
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

/**
 * The started app's background jobs, each run as the job library runs a scheduled request, in the app's
 * graph and against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class BackgroundJobsInTheAppTest {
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

    private static Job.Result run(String tag) {
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        return new JobProxy.Common(ApplicationProvider.getApplicationContext(), new JobCat("test"), request.getJobId())
                .executeJobRequest(request, request.getTransientExtras());
    }

    /** The launcher's splash, then the dashboard it goes on to. */
    private static Activity startToDashboard() throws InterruptedException {
        Intent next = RingAppProcess.launch();
        assertEquals(DashboardNavigationActivity.class.getName(), next.getComponent().getClassName());
        return RingAppProcess.start(next);
    }

    /**
     * Signed in, the app reaches its dashboard (which keeps the family as the current group); a new push
     * token is registered by the push-token job, and the device-parameters job then reports this device,
     * under that token, to the family's devices on the gateway.
     */
    @Test
    public void theDeviceParametersJobReportsThisDevice() throws Exception {
        RingAppProcess.signIn(gateway);
        List<Map<String, Object>> devices = new ArrayList<>();
        gateway.state.groupDevices.put("fam-1", devices);
        startToDashboard();

        Robolectric.buildService(FcmListenerService.class).create().get().onNewToken("fcm-token-3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Job.Result.SUCCESS, run("GatewayPushTokenRegisterJobImmediate"));
        new JobRequest.Builder("ReportDeviceParametersJob").startNow().build().schedule();
        assertEquals(Job.Result.SUCCESS, run("ReportDeviceParametersJob"));

        assertEquals(1, devices.size());
        assertEquals("fcm-token-3", devices.get(0).get("id"));
        assertEquals(Build.MODEL, devices.get(0).get("modelName"));
        assertEquals("MOBILE_PHONE", devices.get(0).get("deviceClass"));
        assertTrue(ReportDeviceParametersManager.INSTANCE.getPreferences().getBoolean("KEY_DEVICE_PARAMETERS_REPORTED", false));
    }

    /**
     * The app's coming to the foreground (the process lifecycle, started by the startup provider) schedules
     * the notification-permission job; run once the dashboard has the family, it keeps the state it sent.
     */
    @Test
    public void theNotificationPermissionJobKeepsTheStateItSent() throws Exception {
        RingAppProcess.signIn(gateway);
        WorkManagerImpl.setDelegate(null); // the app's job manager set WorkManager up before the provider (LocationModeInTheAppTest)
        Robolectric.setupContentProvider(InitializationProvider.class,
                ApplicationProvider.getApplicationContext().getPackageName() + ".androidx-startup");
        Activity dashboard = startToDashboard();
        RecyclerView users = dashboard.findViewById(R.id.dashboard_actionbar_recycle_view);
        RingAppProcess.waitUntil("the dashboard's family", () -> RingAppProcess.texts(users).containsAll(List.of("Pat", "Sam")));

        shadowOf(dashboard.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(Job.Result.SUCCESS, run(NotificationPermissionStateJob.TAG));
        assertFalse(dashboard.getSharedPreferences("NotificationPermissionState", 0)
                .getBoolean(NotificationPermissionStateJob.KEY_LAST_SENT, true));
    }

    /**
     * Each fresh load of the account overview (here the splash's) schedules the Localytics profile updater,
     * which hands Localytics the family's plan and its number of places.
     */
    @Test
    public void anOverviewLoadHasTheProfileUpdaterJobUpdateLocalytics() throws Exception {
        RingAppProcess.signIn(gateway);
        gateway.state.places.put("fam-1", new ArrayList<>(List.of(new HashMap<>(Map.of("id", "p1", "name", "Home",
                "latitude", 39.78, "longitude", -89.65, "radiusMeters", 200)))));
        startToDashboard();

        RingAppProcess.waitUntil("the profile updater is scheduled",
                () -> !JobManager.instance().getAllJobRequestsForTag(LocalyticsProfileUpdaterJob.TAG).isEmpty());
        assertEquals(Job.Result.SUCCESS, run(LocalyticsProfileUpdaterJob.TAG));
        assertEquals(false, Localytics.getProfileAttribute("premium"));
        assertEquals(1L, Localytics.getProfileAttribute("places"));
    }
}
