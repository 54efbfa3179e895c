/*
 * Tests which onboarding step follows which, through LocationAlertWizardPresenter and
 * OnboardingActionServiceImpl built from proxy services whose answers depend only on the called
 * method's name and arguments. The helper steps() picks the plan and pricing tier, and each test
 * asks for the next action after a given step, or drives the presenter and records what its view
 * is told. The presenter test swaps RxJava's io scheduler for a trampoline, and tearDown resets it
 * after every test.
 */
package com.fenlazo.onboardingwizard;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingInviteDevicesStartAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionServiceImpl;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingLocationAlertsAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingTimeRestrictionAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction;
import com.fenlazo.onboardingwizard.presentation.locationalertwizard.LocationAlertWizardContract;
import com.fenlazo.onboardingwizard.presentation.locationalertwizard.LocationAlertWizardPresenter;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.optimizely.OnboardingWizardVariant;
import com.fenlazo.ring.navigator.Action;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Onboarding wizard, which step follows which: the add-home location alert is a premium family's
 * last step, so skipping it ends the wizard on the dashboard; a basic family gets the data limit
 * and then the time restrictions; a kids plan starts at the time restrictions, then the alert.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingNextStepTest {
    /** Held here: the presenter keeps its view weakly. */
    private LocationAlertWizardContract.View view;

    /**
     * Resets the RxJava scheduler hooks so that the trampoline installed by a test does not leak
     * into later tests in the same JVM.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void skippingTheAddHomeAlertEndsThePremiumWizardOnTheDashboard() {
        // Work subscribed on Schedulers.io() runs inline on the calling thread, so it finishes
        // inside onContinue and onSkip. Results posted to the main thread still wait until the
        // looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // This same instance is given to the presenter and later compared by identity, so the view
        // has to receive this exact object and not a copy.
        DashboardAction dashboard = new DashboardAction(true);
        // Holds one entry per View call, in call order: the method name when there are no
        // arguments, otherwise the first argument.
        List<Object> shown = new ArrayList<>();
        // A family that is not on a kids plan, on the premium tier.
        LocationAlertWizardPresenter presenter = new LocationAlertWizardPresenter(dashboard, new OnboardingWizardEvent(),
                steps(false, SubscriptionState.PricingTier.PREMIUM));
        presenter.attachView(view = (LocationAlertWizardContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LocationAlertWizardContract.View.class}, (p, method, args) -> {
                    // Only methods declared directly on the View interface are recorded. Methods
                    // the interface inherits go unrecorded.
                    if (method.getDeclaringClass() == LocationAlertWizardContract.View.class) {
                        // Proxy passes null args for a no-argument method. So openAddHome() is
                        // recorded as "openAddHome", while a call that carries an action is
                        // recorded as the action object itself.
                        shown.add(args == null ? method.getName() : args[0]);
                    }
                    // A boolean method answers false, because a null return would throw when
                    // unboxed to the primitive. Every other method gets null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));

        // The order matters: continuing first, then skipping, so that the two recorded calls can
        // be checked by position.
        presenter.onContinue();
        presenter.onSkip();
        // Runs whatever the presenter posted to the main looper before the assertions read shown.
        shadowOf(Looper.getMainLooper()).idle();

        // The first recorded call takes no arguments. The second receives the dashboard action
        // built above.
        assertEquals("openAddHome", shown.get(0));
        assertSame(dashboard, shown.get(1));
    }

    @Test
    public void aBasicFamilyGetsTheDataLimitThenTheTimeRestrictions_aKidsPlanTheTimeRestrictionsThenTheAlert() {
        // With a basic family (kidsPlan false, FREE tier), the step after the data limit is the
        // time restriction.
        Action<?> afterDataLimit = steps(false, SubscriptionState.PricingTier.FREE)
                .getNextOnboardingAction(OnboardingViewState.OnboardingDataLimit.INSTANCE).blockingGet();
        assertTrue(afterDataLimit instanceof OnboardingTimeRestrictionAction);
        // For the same family the time restriction yields an empty Maybe, meaning no step follows.
        assertTrue(steps(false, SubscriptionState.PricingTier.FREE)
                .getNextOnboardingAction(OnboardingViewState.OnboardingTimeRestriction.INSTANCE).isEmpty().blockingGet());

        // With kidsPlan true, every CurrentGroupAndUserService call answers true, and the time
        // restriction is followed by the location alerts step.
        Action<?> afterTimeRestriction = steps(true, SubscriptionState.PricingTier.FREE)
                .getNextOnboardingAction(OnboardingViewState.OnboardingTimeRestriction.INSTANCE).blockingGet();
        assertTrue(afterTimeRestriction instanceof OnboardingLocationAlertsAction);
    }

    @Test
    public void aSecondChildWhosePhoneIsNotPairedYetStillGetsTheInviteDevicesStep() {
        // CurrentGroupAndUserService answers getCurrentGroup with an empty Group and
        // getManagedUsers with two users. Any other call answers Single.just(true).
        OnboardingActionServiceImpl steps = new OnboardingActionServiceImpl(
                service(CurrentGroupAndUserService.class, (name, args) -> name.equals("getCurrentGroup") ? Maybe.just(new Group())
                        : name.equals("getManagedUsers") ? Single.just(Arrays.asList(new User().setId("paired"), new User().setId("invited")))
                        : Single.just(true)),
                service(EnrollmentStateManager.class, (name, args) -> Single.just(Collections.singletonList(
                        args[0].equals("paired") ? new EnrollmentState.PairedAndWorking("phone") : new EnrollmentState.Invited()))),
                service(FirstSeenService.class, (name, args) -> null), service(PremiumService.class, (name, args) -> null),
                service(MeService.class, (name, args) -> null), service(ABExperimentService.class, (name, args) -> null));

        // EnrollmentStateManager answers by its first argument: "paired" gets a working pairing,
        // and any other id is only invited. One invited member is enough to lead to the invite
        // devices step.
        Action<?> next = steps.getNextOnboardingAction(OnboardingViewState.OnboardingSelectFamilyMembers.INSTANCE).blockingGet();

        assertTrue(next instanceof OnboardingInviteDevicesStartAction);
    }

    /**
     * Every CurrentGroupAndUserService call answers a Single<Boolean>. It is true for a kids plan;
     * otherwise it is true only for hasManagedUsersInGroup. For example, kidsPlan false and any
     * other method name gives Single.just(false). PremiumService answers any call with the given
     * tier, and ABExperimentService always answers the Control variant.
     */
    private static OnboardingActionServiceImpl steps(boolean kidsPlan, SubscriptionState.PricingTier tier) {
        return new OnboardingActionServiceImpl(
                service(CurrentGroupAndUserService.class, (name, args) -> Single.just(kidsPlan || name.equals("hasManagedUsersInGroup"))),
                service(EnrollmentStateManager.class, (name, args) -> null), service(FirstSeenService.class, (name, args) -> null),
                service(PremiumService.class, (name, args) -> Single.just(new SubscriptionState(tier))),
                service(MeService.class, (name, args) -> null),
                service(ABExperimentService.class, (name, args) -> Single.just(OnboardingWizardVariant.Control.INSTANCE)));
    }
}
