/*
 * Tests the screen that waits for an invited child's phone to pair. The first test runs the screen
 * inside the navigator activity with a PublishProcessor as its source of enrollment states, so the
 * test decides when each state arrives. It pushes an Invited state, opens and closes the help
 * dialog, then pushes PairedAndWorking; the success dialog's OK must record a single dashboard
 * action. The second test calls the presenter directly and checks that confirming the pairing
 * removes a reminder job scheduled for the same child.
 */
package com.fenlazo.cni.contentfiltering.screens.pairing;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.evernote.android.job.JobManager;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.pair.ReminderNotificationScheduler;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.processors.PublishProcessor;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Waiting for an invited child's phone to pair: "need help" shows the help dialog; once the phone
 * pairs, the success dialog's OK goes on to the child's content-filter dashboard and drops the pairing reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsPairInvitedTest {

    @Test
    public void helpShowsTheStepsAndAPairedPhoneGoesOnToTheDashboard() {
        Context app = ApplicationProvider.getApplicationContext();
        JobManager.create(app); // as the app's start does
        // Hot source with no initial value: the screen sees nothing until onNext is called below.
        PublishProcessor<List<EnrollmentState>> states = PublishProcessor.create();
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                // Every call on the manager returns the same processor, whatever child id is asked
                // for.
                case "getEnrollmentStateManager": return service(EnrollmentStateManager.class, (n, a) -> states);
                case "getSingleDeviceService": return service(SingleDeviceService.class, (n, a) -> null);
                case "getAttributionUtils": return service(AttributionUtils.class, (n, a) -> null);
                case "getOnboardingHelper": return new OnboardingHelper(service(IDataStore.class, (n, a) -> null));
                case "getPremiumService": return service(PremiumService.class, (n, a) -> null);
                // Every string lookup through this provider returns "phone".
                case "getResourceProvider": return service(ResourceProvider.class, (n, a) -> "phone");
                default: return null;
            }
        }));
        // Installed after the provisions are set and before the activity is built, so every
        // navigation from the screen is recorded.
        RecordingNavigator navigator = RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(app,
                RingNavigatorActivity.class, new AppControlsPairInvitedView("settings", "kid-1", "Sam", false))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The invited state is pushed before the help tap. The help dialog is then read as the
        // most recent dialog and closed with its positive button.
        states.onNext(Collections.singletonList(new EnrollmentState.Invited(null)));
        activity.findViewById(R.id.need_help_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Pairing is signalled by pushing PairedAndWorking; idling lets the screen react and open
        // the success dialog.
        states.onNext(Collections.singletonList(new EnrollmentState.PairedAndWorking("d1")));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message must equal cf_setup_success_message formatted with Sam, read from the
        // dialog's standard message view.
        assertEquals(app.getString(R.string.cf_setup_success_message, "Sam"),
                ((TextView) success.findViewById(android.R.id.message)).getText().toString());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one navigation is recorded for the whole run, and it goes to the app-controls
        // dashboard, so the help dialog's button adds none.
        assertEquals(1, navigator.actions.size());
        assertTrue(navigator.actions.get(0) instanceof com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsDashBoardAction);
    }

    @Test
    public void aConfirmedPairingDropsThePairingReminder() {
        JobManager.create(ApplicationProvider.getApplicationContext());
        // A reminder for kid-1 is scheduled first, so the later emptiness check shows it was
        // removed rather than never created.
        ReminderNotificationScheduler.schedule("kid-1");
        // Only the OnboardingHelper is supplied; every other constructor argument is null.
        AppControlsPairInvitedPresenter presenter = new AppControlsPairInvitedPresenter("settings", "kid-1", "Sam", null, null, null, null,
                new OnboardingHelper(service(IDataStore.class, (n, a) -> null)), null, null);
        // A view whose calls all return null.
        AppControlsPairInvitedContract.View view = service(AppControlsPairInvitedContract.View.class, (n, a) -> null);
        presenter.attachView(view);
        presenter.onPairingSuccessConfirmed();
        // No request with the reminder tag remains, for any child.
        assertTrue(JobManager.instance().getAllJobRequestsForTag(ReminderNotificationScheduler.TAG).isEmpty());
    }
}
