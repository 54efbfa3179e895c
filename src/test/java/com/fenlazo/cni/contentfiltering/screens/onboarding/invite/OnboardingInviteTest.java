/*
 * Drives the invite-by-text screen end to end inside the navigator activity, with every service
 * answered by a handler. The phone button must start the contact picker for kid-1. The test then
 * hands the router a contact result and checks two things: that the number was saved with the
 * child's name, and that an SMS intent carrying the added device's pairing code was started.
 * Finally it passes the success tag to the screen and expects one navigation action. IO work runs
 * on the trampoline scheduler, so each step finishes before the next assertion.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.invite;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairInvitedAction;
import com.fenlazo.cni.contentfiltering.screens.onboarding.contactselection.ContactPermissionActivity;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.cni.models.AddedDevice;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inviting a child's phone to pair by text: the phone button asks for the number (contacts
 * screen), the number picked is kept as the child's, a device is added for the child and its
 * pairing code goes into the text; confirming "text sent" moves on to the invited screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingInviteTest {

    @After
    public void tearDown() {
        // Removes the trampoline IO handler; without this, later tests in the same JVM would keep
        // running io work synchronously.
        RxJavaPlugins.reset();
    }

    @Test
    public void theNumberPickedGetsThePairingTextAndTheFlowMovesOn() {
        // Routes Schedulers.io() to the calling thread, so the device add and the save complete
        // inside idle() rather than on a pool thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RecordingNavigator navigator = RecordingNavigator.install();
        Context app = ApplicationProvider.getApplicationContext();
        User kid = new User().setId("kid-1").setName("Sam");
        Group family = new Group().setId("fam-1");
        // Collects one entry per EditUserService call, written as method:a[1]:a[2].
        List<String> saved = new ArrayList<>();
        UserFinderService users = service(UserFinderService.class, (name, args) -> Maybe.just(kid));
        SingleDeviceService devices = service(SingleDeviceService.class, (name, args) ->
                Single.just(new AddedDevice("dev-1", "PAIR-42")));
        // A real EnrollmentManager over handlers: the device service returns dev-1 with code
        // PAIR-42, the group service returns fam-1 and the user finder returns the kid. The same
        // devices and users objects are also handed out below through SdkProvisions.
        EnrollmentManager enrollment = new EnrollmentManager(devices,
                service(CurrentGroupAndUserService.class, (name, args) -> Maybe.just(family)), users);
        // Every SdkProvisions getter is answered by its name; any getter not listed returns null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getEnrollmentManager": return enrollment;
                case "getSingleDeviceService": return devices;
                case "getUserFinderService": return users;
                // Formats through the real string resources, with a[0] as the resource id and a[1]
                // as the format arguments, so texts match what the app shows.
                case "getResourceProvider": return service(ResourceProvider.class, (n, a) -> app.getString((Integer) a[0], (Object[]) a[1]));
                case "getEditUserService": return service(EditUserService.class, (n, a) -> {
                    // a[0] is left out of the record; a[1] and a[2] carry the name and number
                    // asserted below.
                    saved.add(n + ":" + a[1] + ":" + a[2]);
                    return Completable.complete();
                });
                // Every call on this manager returns null.
                case "getEnrollmentStateManager": return service(EnrollmentStateManager.class, (n, a) -> null);
                default: return null;
            }
        }));

        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(app,
                RingNavigatorActivity.class, new OnboardingInviteView("content_filters", "kid-1", "Sam"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the phone button must start ContactPermissionActivity for a result, with the
        // child's id under the stallone.USER_ID extra.
        activity.findViewById(R.id.pair_phone_button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ContactPermissionActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("kid-1", pick.getStringExtra("stallone.USER_ID"));

        ((ConductorActivity) activity).getRouter().onActivityResult(OnboardingInviteView.REQUEST_CODE_CONTACT, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_PAIRING_PHONE_NUMBER", "+16502530000"));
        // The contact result was delivered straight to the router with the screen's request code;
        // idling now lets the save and the device add run.
        shadowOf(Looper.getMainLooper()).idle();

        // Worked case: +16502530000 is saved as 6502530000, with the leading +1 dropped, alongside
        // the name Sam.
        assertEquals("[updateNameAndMdn:Sam:6502530000]", saved.toString());
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        // The smsto URI uses the same ten digits, and the body carries PAIR-42, the code of the
        // device added for the child.
        assertEquals("smsto:6502530000", text.getDataString());
        assertTrue(text.getStringExtra("sms_body").contains("PAIR-42"));

        ((OnboardingInviteView) ((ConductorActivity) activity).getRouter().getBackstack().get(0).controller())
                .onDialogResult(OnboardingInviteView.TOAST_SUCCESS_TAG);
        // After the success tag reaches the invite screen, taken from the first backstack entry,
        // exactly one action is recorded and it is an OnboardPairInvitedAction.
        assertEquals(1, navigator.actions.size());
        assertTrue(navigator.actions.get(0) instanceof OnboardPairInvitedAction);
    }
}
