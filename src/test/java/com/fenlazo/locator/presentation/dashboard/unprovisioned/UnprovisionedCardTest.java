package com.fenlazo.locator.presentation.dashboard.unprovisioned;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.RequestContentFiltersViewEvent;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.optimizely.PairingUpsellVariant;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.start.Screen;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The card of a member whose phone has no protection yet: it asks to protect the phone, and its
 * button opens the member's content filters to pair it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnprovisionedCardTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The default greenrobot thread mode delivers on the posting thread. The test only reads this
     * list after its polling loop has seen it non-empty.
     */
    private final List<RequestContentFiltersViewEvent> opened = new ArrayList<>();

    @Subscribe
    public void onEvent(RequestContentFiltersViewEvent event) {
        opened.add(event);
    }

    @After
    public void tearDown() {
        // Unregistering in an After method runs even when an assertion fails. This keeps the
        // default bus from holding this test instance and feeding it events from later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void unprovisionedMemberIsAskedToProtectThePhoneAndPairs() throws Exception {
        // The test registers before the card exists, so an event posted as soon as the button is
        // clicked cannot be missed.
        EventBus.getDefault().register(this);
        User sam = new User().setId("kid-1").setName("Sam");
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getUserFinderService", quiet(UserFinderService.class, Map.of("getUser", Maybe.just(sam))),
                "getEnrollmentStateManager", quiet(EnrollmentStateManager.class, Map.of("getEnrollmentStates",
                        Single.just(List.<EnrollmentState>of(new EnrollmentState.NewOrReset())))),
                "getAbExperimentService", quiet(ABExperimentService.class,
                        Map.of("getVariant", Single.just(PairingUpsellVariant.Control.INSTANCE))))));
        UnprovisionedView card = new UnprovisionedView();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, card)).setup().get();
        // The member id is given only after the activity is set up, so the card is already
        // attached when it starts on this member.
        card.setNewUserId("kid-1");
        // Each round runs the queued main-looper work and then sleeps 50 ms, so work on other
        // threads can post back. 600 rounds allow about 30 s before the assertion below reports
        // what was seen.
        for (int i = 0; i < 600 && !Screen.texts(activity).contains("Send invite"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> texts = Screen.texts(activity);
        // Passing the collected texts as the message shows the whole screen when the wait timed
        // out.
        assertTrue(texts.toString(), texts.containsAll(List.of("Protect Sam's phone", "Send invite")));

        activity.findViewById(R.id.btn_add_protection).performClick();
        // This polls like the first wait and ends as soon as the subscriber has recorded an event.
        // If none arrives, opened.get(0) below throws IndexOutOfBoundsException after about 30 s.
        for (int i = 0; i < 600 && opened.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The event must carry the same member id the card was given and name dashboard pairing as
        // its source.
        assertEquals("kid-1", opened.get(0).getUser().getId());
        assertEquals(Source.DASHBOARD_PAIRING, opened.get(0).getSource());
    }

    @Test
    public void experimentalCardShowsTheShieldCopyUpsell() throws Exception {
        User sam = new User().setId("kid-1").setName("Sam");
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getUserFinderService", quiet(UserFinderService.class, Map.of("getUser", Maybe.just(sam))),
                "getEnrollmentStateManager", quiet(EnrollmentStateManager.class, Map.of("getEnrollmentStates",
                        Single.just(List.<EnrollmentState>of(new EnrollmentState.NewOrReset())))),
                "getAbExperimentService", quiet(ABExperimentService.class,
                        Map.of("getVariant", Single.just(PairingUpsellVariant.ShieldOldCopy.INSTANCE))))));
        // This flag is global to the process, so the finally block sets it back to false for tests
        // that run later.
        ClientFlags.get().experimentalCardsEnabled = true;
        try {
            UnprovisionedView card = new UnprovisionedView();
            RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                    NavigatorActivity.createIntent(app, RingNavigatorActivity.class, card)).setup().get();
            card.setNewUserId("kid-1"); // the card hides until the variant is shown
            // This wait allows only 100 rounds, about 5 s, and has no assertion of its own.
            // Screen.show below returns the texts that are then checked.
            for (int i = 0; i < 100 && !Screen.texts(activity).contains("Set up phone"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            List<String> texts = Screen.show(activity, "ring-unprovisioned-experimental-shield-copy");
            assertTrue(texts.toString(), texts.containsAll(List.of("Protect Sam's phone", "Set up phone")));
        } finally {
            ClientFlags.get().experimentalCardsEnabled = false;
        }
    }
}
