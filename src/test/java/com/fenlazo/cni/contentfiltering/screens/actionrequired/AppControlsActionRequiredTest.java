/*
 * Opens the action-required screen for kid-1 named Sam through the navigator activity, with the
 * provisions replaced by a quiet proxy that maps two getters. The test checks the first
 * description text, then taps resend and polls until an activity is started. It expects an SMS
 * intent built from the phone number and message that the pairing call returns.
 */
package com.fenlazo.cni.contentfiltering.screens.actionrequired;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Single;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The action-required screen names the steps for the member's phone and resends the pairing text. */
@RunWith(RobolectricTestRunner.class)
public class AppControlsActionRequiredTest {

    @Test
    public void resendTextsTheNewPairingInvitation() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        // Only pairDevice for kid-1 yields a result: a pair of phone number and message text. Any
        // other call gets a Single that never emits.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getSingleDeviceService", service(SingleDeviceService.class, (n, a) ->
                        "pairDevice".equals(n) && "kid-1".equals(a[0]) ? Single.just(new Pair<>("5550100", "Open the pairing link")) : Single.never()),
                "getOnboardingHelper", new OnboardingHelper(quiet(IDataStore.class, Map.of())))));
        RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsActionRequiredView("dashboard", "kid-1", "Sam"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is the same string resource formatted with the member's name.
        assertEquals(app.getString(R.string.cf_action_required_description_1, "Sam"),
                ((TextView) activity.findViewById(R.id.cf_action_required_description_1)).getText().toString());

        activity.findViewById(R.id.resend_sms_button).performClick();
        Intent sms = null;
        // Polls up to 600 rounds of 20 ms, which is about 12 seconds, draining the main looper
        // before each check. If nothing starts in that time, sms stays null and the checks below
        // fail.
        for (int i = 0; i < 600 && sms == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sms = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20); // the new pairing is asked for on the io scheduler
        }
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The number from the pairing pair becomes the smsto URI, and the message becomes the
        // sms_body extra.
        assertEquals("smsto:5550100", sms.getData().toString());
        assertEquals("Open the pairing link", sms.getStringExtra("sms_body"));
    }
}
