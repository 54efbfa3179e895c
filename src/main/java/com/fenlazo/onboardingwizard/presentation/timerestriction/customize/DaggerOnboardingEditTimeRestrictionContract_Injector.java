/*
 * Builds the presenter for the screen that edits a time restriction during onboarding, taking its
 * services from a FamilyOnboardingWizardComponent. Callers get an injector through builder(),
 * setComponent and build, then call createPresenter whenever a presenter is needed. The component
 * is the only state held, so presenters share whatever services it returns, while each one
 * receives its own analytics event object.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction.customize;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.onboardingwizard.internal.di.FamilyOnboardingWizardComponent;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Action;

public final class DaggerOnboardingEditTimeRestrictionContract_Injector implements OnboardingEditTimeRestrictionContract.Injector {
    public final FamilyOnboardingWizardComponent component;

    /**
     * Private, so instances come only from Builder.build, after the component requirement has been
     * checked.
     */
    private DaggerOnboardingEditTimeRestrictionContract_Injector(FamilyOnboardingWizardComponent component) {
        this.component = component;
    }

    @Override
    public OnboardingEditTimeRestrictionPresenter createPresenter() {
        // Services are fetched from the component on every call and passed through
        // WhereUtil.checkNotNull with a message about non-@Nullable component methods; none are
        // kept in fields.
        Action action = WhereUtil.checkNotNull(component.getDashboardAction(), "Cannot return null from a non-@Nullable component method");
        CurrentGroupAndUserService currentGroupAndUserService = WhereUtil.checkNotNull(component.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method");
        LimitsService limitsService = WhereUtil.checkNotNull(component.getLimitsService(), "Cannot return null from a non-@Nullable component method");
        UserFinderService userFinderService = WhereUtil.checkNotNull(component.getUserFinderService(), "Cannot return null from a non-@Nullable component method");
        OnboardingActionService onboardingActionService = WhereUtil.checkNotNull(component.getOnboardingActionService(), "Cannot return null from a non-@Nullable component method");
        // The event is constructed here rather than fetched, so no two presenters share one.
        OnboardingWizardEvent onboardingWizardEvent = new OnboardingWizardEvent();
        // Here the onboarding action service comes before the event, the opposite order to the
        // plain time-restriction presenter.
        return new OnboardingEditTimeRestrictionPresenter(action, currentGroupAndUserService, limitsService, userFinderService, onboardingActionService, onboardingWizardEvent);
    }


    @Override
    public void inject(OnboardingEditTimeRestrictionView view) {
    }

    public static Builder builder() {

      return new Builder();

    }


    public static final class Builder {
        public FamilyOnboardingWizardComponent component;

        public Builder setComponent(FamilyOnboardingWizardComponent component) {
            // Throws NullPointerException immediately instead of storing null and failing later in
            // build.
            if (component == null) {
                throw new NullPointerException();
            }
            this.component = component;
            return this;
        }

        public OnboardingEditTimeRestrictionContract.Injector build() {
            // Fails when the required component was never set.
            WhereUtil.checkBuilderRequirement(component, FamilyOnboardingWizardComponent.class);
            return new DaggerOnboardingEditTimeRestrictionContract_Injector(component);
        }
    }
}
