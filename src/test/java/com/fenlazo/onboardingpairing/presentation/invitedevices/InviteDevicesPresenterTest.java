/*
 * Drives InviteDevicesPresenter directly, with services answering through lambdas and a proxy view
 * that records each call as its name followed by its arguments. The default setup uses group fam-1
 * and children u1 and u2, where u2's enrollment state is Invited and every other child's is
 * NewOrReset; the view is attached and onViewShowing is called. The tests then call presenter
 * methods in order and check recorded view calls by index, or, in the second test, which children
 * a stubbed SingleDeviceService was asked to add.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.SingleDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.onboardingpairing.analytics.OnboardingAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.cni.models.AddedDevice;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.pairall.PairAllService;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Inviting the family's unpaired phones later shows the skipped summary, whose button finishes the
 * step (the invite itself: PairingInTheAppTest).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteDevicesPresenterTest {
    /** Held here: the presenter keeps its view weakly. */
    private InviteDevicesContract.View view;
    /**
     * Each entry is the method name then its arguments; the tests address entries by index, so
     * they depend on the order of view calls, with one entry expected before onSkip.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * The default device service is the real implementation, but all of its collaborators answer
     * null.
     */
    private final SingleDeviceServiceImpl devices = new SingleDeviceServiceImpl(service(CurrentGroupAndUserService.class,
            (name, args) -> null), service(UserFinderService.class, (name, args) -> null),
            service(SingleDeviceDataManager.class, (name, args) -> null), service(MultiDeviceNetworking.class, (name, args) -> null));

    private InviteDevicesPresenter presenter() {
        // The default children are Sam as u1 and Ada as u2.
        return presenter(devices, Arrays.asList(new User().setId("u1").setName("Sam"), new User().setId("u2").setName("Ada")));
    }

    private InviteDevicesPresenter presenter(SingleDeviceService devices, List<User> children) {
        Group group = new Group().setId("fam-1");
        // getCurrentGroup answers fam-1, getCurrentUser answers Pat, and every other
        // group-and-user call answers the given children; enrollment is Invited for u2 and
        // NewOrReset for anyone else, the filter passes the list through unchanged, and profile
        // images are 1x1 bitmaps.
        InviteDevicesPresenter presenter = new InviteDevicesPresenter(
                service(CurrentGroupAndUserService.class, (name, args) -> name.equals("getCurrentGroup") ? Maybe.just(group)
                        : name.equals("getCurrentUser") ? Maybe.just(new User().setName("Pat")) : Single.just(children)),
                service(EnrollmentStateManager.class, (name, args) -> Single.just(Collections.singletonList(
                        "u2".equals(args[0]) ? new EnrollmentState.Invited(null) : new EnrollmentState.NewOrReset(null)))),
                service(FilterSortUserService.class, (name, args) -> (SingleTransformer<List<User>, List<User>>) up -> up),
                new OnboardingAnalytics(), service(PairAllService.class, (name, args) -> null),
                service(ProfileImageGetter.class, (name, args) -> service(ProfileImageGetter.Request.class,
                        (n, a) -> Observable.just(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))),
                service(ResourceProvider.class, (name, args) -> null), devices);
        // The view is kept in the field so it stays reachable; every call is recorded and answered
        // with null.
        presenter.attachView(view = (InviteDevicesContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{InviteDevicesContract.View.class}, (p, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    // Calls without parameters are recorded as the method name alone.
                    if (args != null) call.addAll(Arrays.asList(args));
                    calls.add(call.toArray());
                    return null;
                }));
        presenter.onViewShowing();
        return presenter;
    }

    @Test
    public void invitingLaterShowsTheSkippedSummaryWhoseButtonFinishes() {
        InviteDevicesPresenter presenter = presenter();
        presenter.onSkip();
        // The count of 1 is checked against two children of whom only u2 reports Invited.
        assertEquals(Arrays.asList("showCount", 1), Arrays.asList(calls.get(1)));
        presenter.onInviteClicked();
        assertEquals(Arrays.asList("setLoading", false), Arrays.asList(calls.get(2)));
        presenter.onRefresh();
        // Only the method name of the fourth recorded call is checked.
        assertEquals("showContent", calls.get(3)[0]);
    }

    @Test
    public void invitingAgainAfterAFailedInviteAddsOnlyThePhonesNotAddedYet() {
        List<String> added = new ArrayList<>();
        // The stub records the user passed as the second argument of each call, fails the second
        // call with an error and returns a new AddedDevice for any other.
        InviteDevicesPresenter presenter = presenter(service(SingleDeviceService.class, (name, args) -> {
            added.add(((User) args[1]).getId());
            // With u1 then u3: call 1 adds u1, call 2 for u3 fails, and the second refresh asks
            // only for u3 again as call 3, giving u1, u3, u3.
            return added.size() == 2 ? Single.error(new IllegalStateException("offline"))
                    : Single.just(new AddedDevice("d" + added.size(), "123456"));
        }), Arrays.asList(new User().setId("u1").setName("Sam"), new User().setId("u3").setName("Bo")));
        presenter.onRefresh();
        presenter.onRefresh();
        assertEquals(Arrays.asList("u1", "u3", "u3"), added);
    }
}
