package com.fenlazo.locator.presentation.webandapp;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.bottomnavigation.navigation.SkipSplashSignInAction;
import com.fenlazo.locator.presentation.splash.navigation.SplashActionHandler_Factory;
import com.fenlazo.locator.presentation.splash.navigation.WebAndAppConsentAction;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash's web & app consent step: the splash handler opens the consent screen, and declining
 * it (the decline dialog's log-out) declines the consents, signs the user out and goes to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppConsentTest {

    @Test
    public void consentStepShowsConsentAndDecliningSignsOut() {
        Application app = ApplicationProvider.getApplicationContext();
        AppType.Companion.set(AppType.PARENT);
        List<String> done = new ArrayList<>();
        RecordingNavigator.Answer completes = (name, args) -> Completable.fromAction(() -> done.add(name));
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getWebAppUpdatedConsentsService": return service(WebAppUpdatedConsentsService.class, completes);
                case "getLogoutHandler": return service(LogoutHandler.class, completes);
                case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class, (n, a) -> null);
                case "getMultiDeviceService": return service(MultiDeviceService.class, (n, a) -> null);
                case "getSingleDeviceService": return service(SingleDeviceService.class, (n, a) -> null);
                case "getFirstTermsService": return service(FirstTermsService.class, (n, a) -> null);
                default: return null;
            }
        }));
        RecordingNavigator recorded = RecordingNavigator.install();

        new NavigationModule().provideNavigator(Collections.singleton(SplashActionHandler_Factory.create().get()),
                Collections.emptySet(), new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, new WebAndAppConsentAction((Uri) null));
        Intent started = shadowOf(app).getNextStartedActivity();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        TextView title = activity.findViewById(R.id.web_app_consent_title);
        assertEquals(app.getString(R.string.web_app_consents_consent_title, app.getString(R.string.app_name)),
                title.getText().toString());

        ViewGroup buttons = activity.findViewById(R.id.web_app_consent_button);
        TextView decline = (TextView) ((ViewGroup) buttons.getChildAt(0)).getChildAt(1); // below accept, with the layout's text
        assertEquals(View.VISIBLE, decline.getVisibility());
        assertEquals(app.getString(R.string.web_app_consents_consent_decline), decline.getText().toString());
        decline.performClick(); // decline: the dialog asks to log out
        activity.onPositiveButtonClicked(1); // its log-out button
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("declineConsents", "logOut"), done);
        assertEquals(1, recorded.actions.size());
        assertTrue(recorded.actions.get(0) instanceof SkipSplashSignInAction);
    }
}
