package com.fenlazo.locator.android.receivers;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.AppUpdateEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifierImpl;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.OnAppUpdatePopUpNotification;
import com.fenlazo.util.android.FenlaZoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Once the app is updated (the system's MY_PACKAGE_REPLACED), the parent app tells so in a notification. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdatedNotificationTest {

    @Test
    public void packageReplacedShowsAppUpdatedNotification() {
        Application app = ApplicationProvider.getApplicationContext();
        // Set first, for code that reaches the context through FenlaZoApplication.
        FenlaZoApplication.setAppContext(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ContextResourceProvider resources = new ContextResourceProvider(app, app);
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> name.equals("getAppUpdateNotifier")
                ? new AppUpdateNotifierImpl(new AppUpdateEvents(), new OnAppUpdatePopUpNotification(app, resources, manager,
                        new NotificationChannels(resources, manager)))
                : null));

        // setPackage limits the broadcast to this app's package.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Robolectric queues the broadcast on the main looper; idling it delivers the broadcast
        // and runs the receiver before the check.
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(manager).getNotification(OnAppUpdatePopUpNotification.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.notification_app_updated_title),
                shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
