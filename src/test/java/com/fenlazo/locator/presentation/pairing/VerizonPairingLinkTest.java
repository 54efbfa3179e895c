package com.fenlazo.locator.presentation.pairing;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairingDialogAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.VerizonAppControlsActionHandler_Factory;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.SingleDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The content-filter pairing dialog action, through the flavour's handler: the screen asks to send
 * the child a pairing link, and sending adds a device for the child and shares its link.
 */
@RunWith(RobolectricTestRunner.class)
public class VerizonPairingLinkTest {

    @Test
    public void sendingTheLinkAddsADeviceAndSharesItsLink() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Group family = new Group().setId("family-1");
        User kid = new User().setId("kid-1");
        CurrentGroupAndUserService groups = service(CurrentGroupAndUserService.class,
                (n, a) -> "getCurrentGroup".equals(n) ? Maybe.just(family) : null);
        UserFinderService users = service(UserFinderService.class, (n, a) -> "kid-1".equals(a[1]) ? Maybe.just(kid) : Maybe.empty());
        SingleDeviceServiceImpl devices = new SingleDeviceServiceImpl(groups, users, quiet(SingleDeviceDataManager.class, Map.of()));
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getCurrentGroupAndUserService", groups,
                "getSingleDeviceService", devices,
                "getEnrollmentManager", new EnrollmentManager(devices, groups, users))));
        new NavigationModule().provideNavigator(Collections.singleton(VerizonAppControlsActionHandler_Factory.create().get()),
                Collections.emptySet(), new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, new OnboardPairingDialogAction("dashboard", "kid-1", "Sam"));
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment invitation = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("invitation_dialog_tag");
        ((AlertDialog) invitation.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent share = null;
        for (int i = 0; i < 300 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20); // the device is added on the io scheduler
        }
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String prefix = app.getString(com.fenlazo.locator.R.string.sms_invitation_message, "");
        assertTrue(text, text.startsWith(prefix));
        assertNotNull(devices.getDeviceById(text.substring(prefix.length())).blockingGet());
    }
}
