/*
 * Builds the subscription presenter through its generated Dagger injector with stubbed services,
 * and records every call the presenter makes on its view. presenter(role) sets up a family with
 * the caller and one child, a real pair-all service over stubbed lookups, and an enrollment
 * manager that reports childState. It then attaches the view and idles the main looper. setUp
 * moves io-scheduler work onto the calling thread so the chains finish before assertions, and
 * tearDown resets RxJava's hooks.
 */
package com.fenlazo.locator.presentation.settings.account.subscription;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.GroupAndUser;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.locator.bizlogic.pairall.PairAllServiceImpl;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;

import com.fenlazo.ring.common.AppType;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The subscription screen's presenter, built by its injector: confirming premium offers to pair all
 * children while one's device is unpaired.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPresenterTest {
    /**
     * Each view call is stored as its method name, plus its arguments in brackets when there were
     * any.
     */
    private final List<String> calls = new ArrayList<>();
    /** Held here: the presenter keeps its view weakly. */
    private SubscriptionContract.View view;
    /**
     * The enrollment state every child reports; a test sets it before calling presenter().
     */
    private EnrollmentState childState = new EnrollmentState.PairedAndWorking("d1");

    @Before
    public void setUp() {
        AppType.Companion.set(AppType.PARENT);
        // Trampoline runs io work on the calling thread, so chains scheduled on io complete before
        // the triggering call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private SubscriptionPresenter presenter(UserRole role) {
        Group group = new Group().setId("fam-1").setMembers(Arrays.asList(
                new GroupMember("me", role), new GroupMember("kid-1", UserRole.CHILD)));
        User me = new User().setId("me");
        User kid = new User().setId("kid-1");
        CurrentGroupAndUserService groups = service(CurrentGroupAndUserService.class, (n, a) -> {
            switch (n) {
                case "getCurrentGroupAndUser": return Maybe.just(new GroupAndUser(group, me));
                case "getCurrentGroup": return Maybe.just(group);
                case "getChildren": return Single.just(Collections.singletonList(kid));
                default: return null;
            }
        });
        // Every call answers with a one-element list of childState, read when the stub is called.
        EnrollmentStateManager states = service(EnrollmentStateManager.class, (n, a) -> Single.just(Collections.singletonList(childState)));
        SdkProvisions provisions = service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getPremiumService": return service(PremiumService.class, (n, a) -> null);
                // Real pair-all logic, so the unpaired check runs over the group, child and
                // enrollment stubs.
                case "getPairAllService": return new PairAllServiceImpl(service(SingleDeviceService.class, (n, a) -> null), groups,
                        service(UserFinderService.class, (n, a) -> null), states);
                case "getCurrentGroupAndUserService": return groups;
                default: return null;
            }
        });
        // The pricing tier module fixes the tier the presenter is built for at PREMIUM.
        SubscriptionPresenter presenter = (SubscriptionPresenter) DaggerSubscriptionContract_Injector.builder()
                .sdkProvisions(provisions)
                .pricingTierModule(new SubscriptionContract.PricingTierModule(SubscriptionState.PricingTier.PREMIUM))
                .build().getPresenter();
        // Records each call; null is the answer for every view method.
        view = service(SubscriptionContract.View.class, (name, args) -> {
            calls.add(args == null ? name : name + Arrays.toString(args));
            return null;
        });
        presenter.attachView(view);
        // attachView runs before onViewAttached, and the looper is idled afterwards so the initial
        // load posted to the main thread runs.
        presenter.onViewAttached();
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    @Test
    public void confirmingPremiumOffersToPairAllWhileAChildIsUnpaired() {
        // A child in the NewOrReset state with no device, the unpaired case.
        childState = new EnrollmentState.NewOrReset(null);
        SubscriptionPresenter presenter = presenter(UserRole.PRIMARY_PARENT);
        // Drops the calls made while attaching, so only the reaction to confirming is compared.
        calls.clear();
        presenter.onPremiumConfirmed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("showPairAllPrompt"), calls);
    }
}
