/*
 * Supplies four onboarding-wizard services (limits, current group and user, user finder, and
 * onboarding action), each taken from a ServicesModule method. The constructor wraps a factory for
 * each in DoubleCheck.provider. The module method therefore runs on the first getter call, and
 * every later call returns the same cached instance; nothing is created at build time. Callers set
 * the module through the Builder and then call build().
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.limits.LimitsService;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerServicesComponent implements ServicesComponent {
    public Provider<LimitsService> limitsServiceProvider;
    public Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public Provider<UserFinderService> userFinderServiceProvider;
    public Provider<OnboardingActionService> onboardingActionServiceProvider;

    private DaggerServicesComponent(ServicesModule servicesModule) {
        // The overview and premium providers are built but not kept.
        DoubleCheck.provider(new ServicesModule_OverviewServiceFactory(servicesModule));
        // DoubleCheck locks on first access, so concurrent first calls to a getter still reach the
        // module method only once.
        this.limitsServiceProvider = DoubleCheck.provider(new ServicesModule_LimitsServiceFactory(servicesModule));
        this.currentGroupAndUserServiceProvider = DoubleCheck.provider(new ServicesModule_CurrentGroupAndUserServiceFactory(servicesModule));
        this.userFinderServiceProvider = DoubleCheck.provider(new ServicesModule_UserFinderServiceFactory(servicesModule));
        DoubleCheck.provider(new ServicesModule_PremiumServiceFactory(servicesModule));
        this.onboardingActionServiceProvider = DoubleCheck.provider(new ServicesModule_OnboardingActionServiceFactory(servicesModule));
    }

    @Override
    public LimitsService getLimitsService() {
        // After the first call this returns the cached service. The factory behind it passes the
        // module's result through checkNotNull before DoubleCheck stores it.
        return this.limitsServiceProvider.get();
    }

    @Override
    public UserFinderService getUserFinderService() {
        return this.userFinderServiceProvider.get();
    }

    @Override
    public CurrentGroupAndUserService getCurrentGroupAndUserService() {
        return this.currentGroupAndUserServiceProvider.get();
    }

    @Override
    public OnboardingActionService getOnboardingActionService() {
        return this.onboardingActionServiceProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ServicesModule servicesModule;

        public Builder() {
        }

        /**
         * A null argument throws NullPointerException; a second call replaces the stored module.
         */
        public Builder setServicesModule(ServicesModule servicesModule) {
            if (servicesModule == null) {
                throw new NullPointerException();
            }
            this.servicesModule = servicesModule;
            return this;
        }

        /**
         * The module must be set before this call. build() passes it to checkBuilderRequirement
         * and then to the constructor.
         */
        public ServicesComponent build() {
            WhereUtil.checkBuilderRequirement(this.servicesModule, ServicesModule.class);
            return new DaggerServicesComponent(this.servicesModule);
        }
    }
}
