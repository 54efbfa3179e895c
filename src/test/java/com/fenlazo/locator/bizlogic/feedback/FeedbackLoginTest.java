/*
 * Checks that the feedback service follows the app session. A recording ApptentiveService stub
 * logs each call's name with its first argument. The service is built over that stub plus a popup
 * notification using the real notification manager. The test drives a login through the event bus
 * and a logout through the handler directly. The client flag is on only for the test; afterwards
 * it is reset and the service is unregistered from the default bus.
 */
package com.fenlazo.locator.bizlogic.feedback;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.apptentive.ApptentiveService;
import com.fenlazo.locator.bizlogic.apptentive.LoginRequestCode;
import com.fenlazo.locator.bizlogic.apptentive.LoginResult;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.notification.ApptentivePopupNotification;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.events.UserSessionDidLoginEvent;
import com.fenlazo.ring.common.events.UserSessionDidLogoutEvent;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feedback (Apptentive) session follows the app's: a sign-in logs the user in to it, a sign-out
 * clears it and logs out (with the new feedback login flag on).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackLoginTest {
    private final List<String> calls = new ArrayList<>();
    private FeedbackServiceImpl feedback;

    private FeedbackServiceImpl feedbackService() {
        Application app = ApplicationProvider.getApplicationContext();
        ApptentiveService apptentive = service(ApptentiveService.class, (name, args) -> {
            // Records "name arg0", or only the name when there are no arguments; "login LOGIN"
            // therefore means login was called with the LOGIN request code.
            calls.add(args == null ? name : name + " " + args[0]);
            switch (name) {
                // login succeeds with the request code it was given and logout answers true. Every
                // other call, such as reset or setLogged, gets a completed Completable.
                case "login": return Single.just(new LoginResult.Success((LoginRequestCode) args[0], new User(), "a-1"));
                case "logout": return Single.just(true);
                default: return Completable.complete();
            }
        });
        // Every resource lookup answers null.
        ResourceProvider resources = service(ResourceProvider.class, (name, args) -> null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return new FeedbackServiceImpl(apptentive, new ApptentivePopupNotification(app, resources, manager,
                new NotificationChannels(resources, manager)));
    }

    @After
    public void flagOff() {
        // The flag is shared, so it is switched off again, and unregistering keeps this service
        // from hearing later tests' events.
        ClientFlags.get().enabled = false;
        if (feedback != null) EventBus.getDefault().unregister(feedback);
    }

    @Test
    public void signInLogsInToFeedbackAndSignOutLogsOut() {
        ClientFlags.get().enabled = true;
        feedback = feedbackService();

        // The assertion right after the post expects the login and setLogged calls already
        // recorded.
        EventBus.getDefault().post(new UserSessionDidLoginEvent());
        assertEquals(List.of("login LOGIN", "setLogged true"), calls);

        calls.clear();
        // Logout is driven by calling the handler directly; the expected order is reset, then
        // logout, then setLogged false.
        feedback.onSessionExpired(new UserSessionDidLogoutEvent());
        assertEquals(List.of("reset", "logout", "setLogged false"), calls);
    }
}
