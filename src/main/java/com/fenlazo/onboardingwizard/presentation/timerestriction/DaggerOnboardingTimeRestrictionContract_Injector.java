/*
 * Builds the presenter for the onboarding time-restriction screen by pulling its services from a
 * FamilyOnboardingWizardComponent. Callers get an injector through builder(), setComponent and
 * build, then call getPresenter for each presenter they need. The component is the only state
 * held, so presenters share whatever services it returns, but each gets its own analytics event
 * object.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.onboardingwizard.internal.di.FamilyOnboardingWizardComponent;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Action;

public final class DaggerOnboardingTimeRestrictionContract_Injector implements OnboardingTimeRestrictionContract.Injector {
    public final FamilyOnboardingWizardComponent component;

    /**
     * Private, so instances come only from Builder.build, which has already checked that a
     * component was set.
     */
    private DaggerOnboardingTimeRestrictionContract_Injector(FamilyOnboardingWizardComponent component) {
        this.component = component;
    }

    @Override
    public void inject(OnboardingTimeRestrictionView view) {
    }

    @Override
    public OnboardingTimeRestrictionPresenter getPresenter(){
            // Each service is read from the component at call time and passed through
            // WhereUtil.checkNotNull with a message about non-@Nullable component methods; nothing
            // is cached between calls.
            Action action = WhereUtil.checkNotNull(component.getDashboardAction(), "Cannot return null from a non-@Nullable component method");
            CurrentGroupAndUserService currentGroupAndUserService = WhereUtil.checkNotNull(component.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method");
            LimitsService limitsService = WhereUtil.checkNotNull(component.getLimitsService(), "Cannot return null from a non-@Nullable component method");
            UserFinderService userFinderService = WhereUtil.checkNotNull(component.getUserFinderService(), "Cannot return null from a non-@Nullable component method");
            // Unlike the services, the event is not taken from the component: a new one is made
            // for every presenter.
            OnboardingWizardEvent onboardingWizardEvent = new OnboardingWizardEvent();
            OnboardingActionService onboardingActionService = WhereUtil.checkNotNull(component.getOnboardingActionService(), "Cannot return null from a non-@Nullable component method");
            // Here the event comes before the onboarding action service, the reverse of the edit
            // screen's presenter.
            return new OnboardingTimeRestrictionPresenter(action, currentGroupAndUserService, limitsService, userFinderService, onboardingWizardEvent, onboardingActionService);
    }

    public static Builder builder() {

      return new Builder();

    }


    public static final class Builder {
        public FamilyOnboardingWizardComponent component;

        public Builder setComponent(FamilyOnboardingWizardComponent component) {
            // Rejects null at once, so a bad argument fails at this call rather than later in
            // build.
            if (component == null) {
                throw new NullPointerException();
            }
            this.component = component;
            return this;
        }

        public OnboardingTimeRestrictionContract.Injector build() {
            // Fails when the required component was never set.
            WhereUtil.checkBuilderRequirement(component, FamilyOnboardingWizardComponent.class);
            return new DaggerOnboardingTimeRestrictionContract_Injector(component);
        }
    }
}
