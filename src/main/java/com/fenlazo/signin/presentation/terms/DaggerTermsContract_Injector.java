/*
 * Builds the TermsPresenter that TermsView uses. The Builder takes the ManagerComponent, and each
 * getPresenter() call reads seven services from it, runs each through WhereUtil.checkNotNull, adds
 * a newly built SignInEvents and returns a new presenter.
 */
package com.fenlazo.signin.presentation.terms;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.ring.common.analytics.SignInEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.signin.dagger.ManagerComponent;

/**
 * Terms screen injector: builds TermsPresenter from the required ManagerComponent.
 */
public final class DaggerTermsContract_Injector implements TermsContract.Injector {
    /**
     * Held for the injector's lifetime; getPresenter reads the services from it on every call.
     */
    public final ManagerComponent managerComponent;

    /**
     * Private, so the only way in is builder().setManagerComponent(c).build().
     */
    private DaggerTermsContract_Injector(ManagerComponent managerComponentParam) {
        this.managerComponent = managerComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No presenter is kept, so each call returns a separate TermsPresenter with its own
     * SignInEvents.
     */
    @Override
    public TermsPresenter getPresenter() {
        CurrentGroupAndUserService currentGroupAndUserService = managerComponent.currentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = managerComponent.enrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        SingleDeviceService singleDeviceService = managerComponent.singleDeviceService();
        WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
        FirstTermsService firstTermsService = managerComponent.firstTermsService();
        WhereUtil.checkNotNull(firstTermsService, "Cannot return null from a non-@Nullable component method");
        // Constructed directly, not taken from the component, so each presenter gets a new
        // instance.
        SignInEvents signInEvents = new SignInEvents();
        TosService tosService = managerComponent.tosService();
        WhereUtil.checkNotNull(tosService, "Cannot return null from a non-@Nullable component method");
        OnboardingActionService onboardingActionService = managerComponent.onboardingActionService();
        WhereUtil.checkNotNull(onboardingActionService, "Cannot return null from a non-@Nullable component method");
        NewFeatureService newFeatureService = managerComponent.newFeatureService();
        WhereUtil.checkNotNull(newFeatureService, "Cannot return null from a non-@Nullable component method");
        // The arguments are positional, so this order must match the TermsPresenter constructor's
        // parameters, or services of the same type would be swapped.
        return new TermsPresenter(
                currentGroupAndUserService,
                enrollmentStateManager,
                singleDeviceService,
                firstTermsService,
                signInEvents,
                tosService,
                onboardingActionService,
                newFeatureService);
    }

    public static final class Builder {
        /**
         * Null until setManagerComponent runs.
         */
        public ManagerComponent managerComponent;

        public Builder() {
        }

        /**
         * A null component throws a NullPointerException at once; the method returns the builder
         * for chaining.
         */
        public Builder setManagerComponent(ManagerComponent managerComponent) {
            if (managerComponent == null) {
                throw new NullPointerException();
            }
            this.managerComponent = managerComponent;
            return this;
        }

        public TermsContract.Injector build() {
            // The component is handed to WhereUtil.checkBuilderRequirement before being used.
            WhereUtil.checkBuilderRequirement(managerComponent, ManagerComponent.class);
            return new DaggerTermsContract_Injector(managerComponent);
        }
    }
}
