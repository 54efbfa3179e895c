package com.fenlazo.locator.android.receivers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.splash.SplashLauncher;
import com.fenlazo.ring.commons.entities.event.LocationStateEvent;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import io.reactivex.observers.TestObserver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The location-mode receiver in the started app: the app's process comes to the foreground with its
 * first activity and registers the receiver, which then hears the device's location being switched off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class LocationModeInTheAppTest {
    private static GatewayStandIn gateway;
    private final Application app = ApplicationProvider.getApplicationContext();
    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    @Test
    public void switchingLocationOffWhileTheAppIsOpenIsTheDevicesLocationState() throws Exception {
        RingAppProcess.signIn(gateway);
        // Android creates the app's providers as its process starts; Robolectric leaves that to the test, after the app's
        // start, whose job manager has set WorkManager up itself: the startup provider's WorkManager is that one.
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        TestObserver<LocationStateEvent> state = SdkProvisions.Companion.get().getLocalDeviceLocationStateService()
                .getCurrentLocationStateStream().test();
        RingAppProcess.start(new Intent(app, SplashLauncher.class));
        RingAppProcess.waitUntil("the app's start reports location on", () -> state.valueCount() == 1
                && state.values().get(0).getIsLocationServiceEnabled());

        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        app.sendBroadcast(new Intent(LocationManager.MODE_CHANGED_ACTION));

        RingAppProcess.waitUntil("the state says location is off", () -> state.valueCount() > 1
                && !state.values().get(state.valueCount() - 1).getIsLocationServiceEnabled());
    }
}
