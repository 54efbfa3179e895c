package com.fenlazo.pairall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.onboardingwizard.InviteDevicesStartAction;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.pairall.screen.PairAllActivity;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.ring.pairall.PairAllService;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pair all family devices: the send-link screen names the children and its button opens the invite. */
@RunWith(RobolectricTestRunner.class)
public class PairAllSendLinkTest {

    @Test
    public void sendLinkNamesTheChildrenAndOpensTheInvite() {
        Group group = new Group().setId("g1");
        List<User> children = Arrays.asList(new User().setId("c1").setName("Anna"), new User().setId("c2").setName("Ben"));
        RecordingNavigator navigator = RecordingNavigator.install();
        new PairAllProject.Builder()
                .setAbExperimentService(service(ABExperimentService.class, (name, args) -> null))
                .setEnrollmentStateManager(service(EnrollmentStateManager.class, (name, args) -> null))
                .setMeService(service(MeService.class, (name, args) -> null))
                .setTosService(service(TosService.class, (name, args) -> null))
                .setPairAllService(service(PairAllService.class, (name, args) -> null))
                .setPairingExperimentStore(service(PairingExperimentStore.class, (name, args) -> null))
                .setCurrentGroupAndUserService(service(CurrentGroupAndUserService.class, (name, args) ->
                        name.equals("getCurrentGroup") ? Maybe.just(group)
                                : name.equals("getChildren") && args[0] == group ? Single.just(children) : null))
                .setFilterSortUserService(service(FilterSortUserService.class, (name, args) ->
                        (SingleTransformer<List<User>, List<User>>) upstream -> upstream))
                .setNavigator(navigator)
                .setAction(new InviteDevicesStartAction())
                .build();

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PairAllActivity.class)
                .putExtra(PairAllActivity.Companion.getEXTRA_FIRST_VIEW_SOURCE(), PairAllSource.SETTINGS.ordinal());
        PairAllActivity activity = Robolectric.buildActivity(PairAllActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Connect all your family's devices",
                ((TextView) activity.findViewById(R.id.pair_all_title)).getText().toString());
        assertEquals("Anna, Ben", activity.getSupportActionBar().getSubtitle().toString());

        activity.findViewById(R.id.pair_all_send_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, navigator.actions.size());
        assertTrue(navigator.actions.get(0) instanceof InviteDevicesStartAction);
        assertTrue(activity.isFinishing());
    }
}
