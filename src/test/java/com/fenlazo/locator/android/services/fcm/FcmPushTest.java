package com.fenlazo.locator.android.services.fcm;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.PickMeUpEventProcessor;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Set;

import io.reactivex.Single;

/** A family event pushed over FCM in PubNub's form is acted on: a pick-me-up request becomes its notification. */
@RunWith(RobolectricTestRunner.class)
public class FcmPushTest {

    @Test
    public void pushedPickMeUpEventShowsItsNotification() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ContextResourceProvider resources = new ContextResourceProvider(app, app);
        UserService users = service(UserService.class, (name, args) ->
                Single.just(Collections.singletonList(new User().setId("u1").setName("Anna"))));
        PickMeUpEventProcessor pickMeUp = new PickMeUpEventProcessor(app, manager, new NotificationChannels(resources, manager),
                resources, users, null, null, null, null);
        // The processor's other collaborators take no part in a pick-me-up event.
        Constructor<?> constructor = EventProcessor.class.getConstructors()[0];
        Object[] parts = new Object[constructor.getParameterCount()];
        for (int i = 0; i < parts.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            parts[i] = type == Set.class ? Collections.emptySet() : type == PickMeUpEventProcessor.class ? pickMeUp
                    : type == LocationAnalytics.class ? new LocationAnalytics(service(LocationStore.class, (n, a) -> null))
                    : type.isInterface() ? service(type, (n, a) -> null) : type.getConstructor().newInstance();
        }
        EventProcessor processor = (EventProcessor) constructor.newInstance(parts);
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getLoginStateService": return service(LoginStateService.class, (n, a) -> Single.just(true));
                case "getEventProcessor": return processor;
                case "getContext": return app;
                default: return service(SdkProvisions.class.getMethod(name).getReturnType(), (n, a) -> null);
            }
        }));

        FcmListenerService fcm = Robolectric.buildService(FcmListenerService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "pickMeUpChange")
                .addData("event", "{\"pickMeUpId\":\"p1\",\"userId\":\"u1\",\"groupId\":\"g1\"}")
                .build());
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(manager).getNotification("p1".hashCode());
        assertEquals(app.getString(R.string.notification_pick_me_up, "Anna"),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
