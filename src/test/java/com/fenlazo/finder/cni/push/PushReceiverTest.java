package com.fenlazo.finder.cni.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A push message from the Finder server, as the platform delivers it to the app's push receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class)
public class PushReceiverTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() {
        LegacySignedIn.end();
    }

    @Test
    public void lockOverridePushShowsNotification() throws Exception {
        long child = LegacySignedIn.signIn();
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(context.getPackageName())
                .putExtra("type", String.valueOf(PushInfo.TYPE_LOCK_OVERRIDE))
                .putExtra("adminId", "401")
                .putExtra("assetId", String.valueOf(child))
                .putExtra("timestamp", String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(push);
        LegacySignedIn.host();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        ChildProfile profile = ChildStateController.getChildProfile(context, child);
        String text = String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT))
                + String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE));
        assertTrue(text, text.contains(profile.getDisplayName()));
    }
}
