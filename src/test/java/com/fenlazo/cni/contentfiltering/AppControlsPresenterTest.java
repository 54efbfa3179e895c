/*
 * Checks which first screen the content-filters presenter opens, using interface proxies for every
 * collaborator except the onboarding helper and the pairing-action resolver. The presenter helper
 * builds a presenter for kid-1 from a chosen enrollment, enrollment states and category. The start
 * helper attaches a view proxy that records each navigate call, runs onStart, and drains the main
 * looper so results posted to it arrive before the assertions. Between cases the recorded calls
 * are cleared, so index 0 is always the first navigation of the latest start.
 */
package com.fenlazo.cni.contentfiltering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairInvitedAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardSetupResetAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardStartBlockAction;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolverImpl;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollment;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.cni.models.UiStateHandler;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.MeBehaviorFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * Opening a member's content filters: the activity's presenter picks the first screen from the
 * member's enrollment, through the app's pairing-action resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsPresenterTest {

    /**
     * Each entry is one navigate call: index 0 holds the method name and the rest hold its
     * arguments. For example, index 1 is the member id and index 3 is the policy id for the
     * dashboard.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /** The attached view, held here: the presenter holds it only weakly. */
    private AppControlsPresenter.View view;

    @Test
    public void enrolledMemberOpensItsFilterDashboardOrTheAskedCategory() {
        // Enrolled, with no enrollment states and no category, opens the dashboard with the member
        // id and "policy-1".
        start(presenter(HomeNetworkEnrollment.ENROLLED, Collections.emptyList(), null));
        assertEquals("navigateToDashboard", calls.get(0)[0]);
        assertEquals("kid-1", calls.get(0)[1]);
        assertEquals("policy-1", calls.get(0)[3]);

        calls.clear();
        // With category "social" asked for, the first argument is a start-block action whose
        // arguments carry that category id.
        start(presenter(HomeNetworkEnrollment.ENROLLED, Collections.emptyList(), "social"));
        OnboardStartBlockAction block = (OnboardStartBlockAction) calls.get(0)[1];
        assertEquals("social", block.getArgs().getCategoryId());

        // A screen that turned the refresh off stays when the activity comes back.
        calls.clear();
        AppControlsPresenterImpl presenter = presenter(HomeNetworkEnrollment.ENROLLED, Collections.emptyList(), null);
        // With refresh on foreground turned off, onStart records no navigation at all.
        presenter.setRefreshOnForeground(false);
        start(presenter);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void memberNotEnrolledGoesToItsPairingStep() {
        // Not enrolled with an Invited state leads to the pair-invited action; with no states, the
        // setup-reset action follows.
        start(presenter(HomeNetworkEnrollment.NOT_ENROLLED,
                Collections.singletonList(new EnrollmentState.Invited("device-1")), null));
        assertEquals(OnboardPairInvitedAction.class, calls.get(0)[1].getClass());

        calls.clear();
        start(presenter(HomeNetworkEnrollment.NOT_ENROLLED, Collections.emptyList(), null));
        assertEquals(OnboardSetupResetAction.class, calls.get(0)[1].getClass());
    }

    private void start(AppControlsPresenterImpl presenter) {
        presenter.attachView(view = proxy(AppControlsPresenter.View.class, (name, args) -> {
            if (name.startsWith("navigate")) {
                // The array is sized to the argument count plus one. A method without arguments
                // gets null args and yields a one-element array holding only the name.
                Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                call[0] = name;
                if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                calls.add(call);
            }
            return null;
        }));
        presenter.onStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppControlsPresenterImpl presenter(HomeNetworkEnrollment enrollment, List<EnrollmentState> states, String categoryId) {
        // withProgress hands back its first argument unchanged, so the stream it wraps passes
        // straight through.
        UiStateHandler uiStateHandler = proxy(UiStateHandler.class, (name, args) -> name.equals("withProgress") ? args[0] : null);
        EnrollmentStateManager enrollmentStates = proxy(EnrollmentStateManager.class,
                (name, args) -> name.equals("getEnrollmentStates") ? Single.just(states) : null);
        MeService meService = proxy(MeService.class,
                (name, args) -> name.equals("getMeBehaviorFlags") ? Single.just(new MeBehaviorFlags(false)) : null);
        // Fixed values: member kid-1, name Sam, source "dashboard", policy "policy-1". The
        // enrollment lambda returns the given enrollment for any user id.
        return new AppControlsPresenterImpl("kid-1", "Sam", "dashboard", categoryId, "policy-1", uiStateHandler,
                proxy(SingleDeviceService.class, (name, args) -> null), proxy(UserFinderService.class, (name, args) -> null),
                enrollmentStates, new OnboardingHelper(new InMemoryDataStore()), userId -> Single.just(enrollment),
                new PairingActionResolverImpl(meService, source -> false));
    }

    /**
     * Maps a called method's name and arguments to the value the proxy returns.
     */
    private interface Answer {
        Object answer(String name, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (self, method, args) -> method.getDeclaringClass() == Object.class
                        ? (method.getName().equals("equals") ? self == args[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(self) : "proxy")
                        : answer.answer(method.getName(), args));
    }
}
