/*
 * Opens the tamper screen for a member whose location is off through the navigator activity. The
 * device service is the app's own implementation built on fakes, and the other provisions answer
 * empty. The test checks that the header names the member, then clicks the action and waits for
 * the started intent, which must address an SMS to the member's number with the app's alert text.
 * Waiting polls the main looper because the intent is started after asynchronous work.
 */
package com.fenlazo.locator.presentation.tamper;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.SingleDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tamper screen of a member whose location is off, through its own injector and presenter and
 * the app's device service: it names the member, and its action composes the app's text to the
 * member's number.
 */
@RunWith(RobolectricTestRunner.class)
public class TamperViewTest {

    @Test
    public void locationOffScreenTextsTheMemberToTurnItBackOn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The mdn is the number the SMS is addressed to.
        User kid = new User().setId("kid-1").setName("Sam").setMdn("5550100");
        // The user finder yields kid only for id kid-1; the other collaborators answer null, and
        // the networking call completes at once.
        SingleDeviceServiceImpl devices = new SingleDeviceServiceImpl(service(CurrentGroupAndUserService.class, (n, a) -> null),
                service(UserFinderService.class, (n, a) -> "kid-1".equals(a[0]) ? Maybe.just(kid) : Maybe.empty()),
                service(SingleDeviceDataManager.class, (n, a) -> null), service(MultiDeviceNetworking.class, (n, a) -> Completable.complete()));
        // Blocks until kid is added to group g1, so the service knows kid before the screen asks.
        devices.addDeviceToGroup(new Group().setId("g1"), kid).blockingGet();
        // The device service is the real one above and last-known location is empty; every other
        // provision name gets a current-group service fake that answers empty.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) ->
                name.equals("getSingleDeviceService") ? devices
                        : name.equals("getLastKnownLocationService") ? service(LastKnownLocationService.class, (n, a) -> Maybe.empty())
                        : service(CurrentGroupAndUserService.class, (n, a) -> Maybe.empty())));

        // The view names kid-1 and Sam, and the screen's texts use Sam.
        RingNavigatorActivity host = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new TamperView("kid-1", "Sam", 4))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected header is the location-off string formatted with the name.
        assertEquals(app.getString(R.string.tamper_view_header_location_off, "Sam"),
                ((TextView) host.findViewById(R.id.tamper_header_text)).getText().toString());

        host.findViewById(R.id.tamper_action_button).performClick();
        Intent sms = await(() -> shadowOf(host).getNextStartedActivity());
        // smsto: with the mdn addresses the message, and the body travels in the sms_body extra.
        assertEquals("smsto:5550100", sms.getDataString());
        assertEquals(app.getString(R.string.locations_tamper_alert_text), sms.getStringExtra("sms_body"));
    }

    /**
     * Idles the main looper and sleeps 50 ms between up to 600 reads, roughly 30 s, and fails the
     * test if the value is still null.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T result = value.get();
        for (int i = 0; i < 600 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            result = value.get();
        }
        assertNotNull(result);
        return result;
    }
}
