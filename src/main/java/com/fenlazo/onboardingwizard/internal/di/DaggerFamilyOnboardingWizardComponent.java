/*
 * Exposes six dependencies for the family onboarding wizard: four services from a
 * ServicesComponent and two navigator actions from a NavigatorActionsModule. A Builder collects
 * the services component, a Navigator and the actions module, and each setter rejects null.
 * build() hands them to the private constructor, which keeps the services component and actions
 * module in final fields. Every getter delegates to its source on each call, checks the result
 * with WhereUtil.checkNotNull, and returns it unchanged, so any caching happens in the sources.
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.Navigator;

public final class DaggerFamilyOnboardingWizardComponent implements FamilyOnboardingWizardComponent {
    public final NavigatorActionsModule navigatorActionsModule;
    public final ServicesComponent servicesComponent;

    /**
     * Only build() calls this, after all three builder values have been checked.
     */
    private DaggerFamilyOnboardingWizardComponent(NavigatorActionsModule navigatorActionsModule, ServicesComponent servicesComponent, Navigator navigator) {
        this.navigatorActionsModule = navigatorActionsModule;
        this.servicesComponent = servicesComponent;
    }

    @Override
    public UserFinderService getUserFinderService() {
        // Delegates on every call with no local copy, so repeated calls return the same object
        // only if the services component does.
        UserFinderService userFinderService = this.servicesComponent.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        return userFinderService;
    }

    @Override
    public CurrentGroupAndUserService getCurrentGroupAndUserService() {
        CurrentGroupAndUserService currentGroupAndUserService = this.servicesComponent.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        return currentGroupAndUserService;
    }

    @Override
    public OnboardingActionService getOnboardingActionService() {
        OnboardingActionService onboardingActionService = this.servicesComponent.getOnboardingActionService();
        WhereUtil.checkNotNull(onboardingActionService, "Cannot return null from a non-@Nullable component method");
        return onboardingActionService;
    }

    @Override
    public Action<?> getOnboardingAddHomeAction() {
        // The two Action getters read from the module rather than the services component. Their
        // null-check message names a @Provides method, unlike the service getters.
        Action<?> onboardingAddHome = this.navigatorActionsModule.getOnboardingAddHome();
        WhereUtil.checkNotNull(onboardingAddHome, "Cannot return null from a non-@Nullable @Provides method");
        return onboardingAddHome;
    }

    @Override
    public LimitsService getLimitsService() {
        LimitsService limitsService = this.servicesComponent.getLimitsService();
        WhereUtil.checkNotNull(limitsService, "Cannot return null from a non-@Nullable component method");
        return limitsService;
    }

    @Override
    public Action<?> getDashboardAction() {
        Action<?> dashboardAction = this.navigatorActionsModule.getDashboardAction();
        WhereUtil.checkNotNull(dashboardAction, "Cannot return null from a non-@Nullable @Provides method");
        return dashboardAction;
    }

    /**
     * Returns a new Builder on each call, so builders are never shared.
     */
    public static FamilyOnboardingWizardComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Its constructor is public, so a Builder can also be created directly without calling
     * builder().
     */
    public static final class Builder implements FamilyOnboardingWizardComponent.Builder {
        public ServicesComponent servicesComponent;
        public Navigator navigator;
        public NavigatorActionsModule navigatorActionsModule;

        public Builder() {
        }

        /**
         * Setters may be called in any order, and calling one again replaces its value. A null
         * argument throws NullPointerException and keeps the earlier value.
         */
        @Override
        public Builder servicesComponent(ServicesComponent servicesComponent) {
            if (servicesComponent == null) {
                throw new NullPointerException();
            }
            this.servicesComponent = servicesComponent;
            return this;
        }

        @Override
        public Builder navigator(Navigator navigator) {
            if (navigator == null) {
                throw new NullPointerException();
            }
            this.navigator = navigator;
            return this;
        }

        @Override
        public Builder navigatorActions(NavigatorActionsModule navigatorActionsModule) {
            if (navigatorActionsModule == null) {
                throw new NullPointerException();
            }
            this.navigatorActionsModule = navigatorActionsModule;
            return this;
        }

        @Override
        public FamilyOnboardingWizardComponent build() {
            WhereUtil.checkBuilderRequirement(this.servicesComponent, ServicesComponent.class);
            WhereUtil.checkBuilderRequirement(this.navigator, Navigator.class);
            WhereUtil.checkBuilderRequirement(this.navigatorActionsModule, NavigatorActionsModule.class);
            return new DaggerFamilyOnboardingWizardComponent(this.navigatorActionsModule, this.servicesComponent, this.navigator);
        }
    }
}
