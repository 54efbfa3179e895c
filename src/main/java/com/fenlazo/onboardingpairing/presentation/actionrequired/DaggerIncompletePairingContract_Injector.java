/*
 * Builds IncompletePairingPresenter instances from three values fixed at build time: a
 * show-next-action flag, a list of invited user strings, and an OnboardingPairingComponent that
 * supplies the enrollment-state manager and the onboarding action service. Callers get a Builder
 * from builder(), set all three values in any order, and call build(). The resulting injector
 * keeps the values in final fields. On each getPresenter call it reads both services from the
 * component again and creates a new OnboardingAnalytics.
 */
package com.fenlazo.onboardingpairing.presentation.actionrequired;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.onboardingpairing.OnboardingPairingComponent;
import com.fenlazo.onboardingpairing.analytics.OnboardingAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import java.util.List;

public final class DaggerIncompletePairingContract_Injector implements IncompletePairingContract.Injector {
    public final Boolean showNextAction;
    public final OnboardingPairingComponent onboardingPairingComponent;
    public final List<String> invitedUsers;

    /**
     * Private, so instances come only from Builder.build. The parameter order differs from the
     * field order, but each parameter is assigned to its matching field.
     */
    private DaggerIncompletePairingContract_Injector(OnboardingPairingComponent onboardingPairingComponent, Boolean showNextAction, List<String> invitedUsers) {
        this.showNextAction = showNextAction;
        this.onboardingPairingComponent = onboardingPairingComponent;
        this.invitedUsers = invitedUsers;
    }

    public static IncompletePairingContract.Injector.Builder builder() {
        return new Builder();
    }

    @Override
    public IncompletePairingPresenter getPresenter() {
        Boolean showNextAction = this.showNextAction;
        EnrollmentStateManager enrollmentStateManager = this.onboardingPairingComponent.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        List<String> invitedUsers = this.invitedUsers;
        OnboardingActionService onboardingActionService = this.onboardingPairingComponent.getOnboardingActionService();
        WhereUtil.checkNotNull(onboardingActionService, "Cannot return null from a non-@Nullable component method");
        // The flag was boxed from a primitive in setShowNextAction, so it is non-null whenever
        // that setter ran before build().
        return new IncompletePairingPresenter(showNextAction.booleanValue(), enrollmentStateManager, invitedUsers, onboardingActionService, new OnboardingAnalytics());
    }

    public static final class Builder implements IncompletePairingContract.Injector.Builder {
        public Boolean showNextAction;
        public OnboardingPairingComponent onboardingPairingComponent;
        public List<String> invitedUsers;

        private Builder() {
        }

        @Override
        public Builder setShowNextAction(boolean showNextAction) {
            Boolean value = showNextAction;
            WhereUtil.checkNotNull((Object) value);
            this.showNextAction = value;
            return this;
        }

        @Override
        public Builder setInvitedUsers(List<String> invitedUsers) {
            // A null list is rejected with NullPointerException when it is set, not at build(). An
            // empty list is accepted, and the reference is stored as given.
            if (invitedUsers == null) {
                throw new NullPointerException();
            }
            this.invitedUsers = invitedUsers;
            return this;
        }

        @Override
        public Builder setOnboardingPairingComponent(OnboardingPairingComponent onboardingPairingComponent) {
            if (onboardingPairingComponent == null) {
                throw new NullPointerException();
            }
            this.onboardingPairingComponent = onboardingPairingComponent;
            return this;
        }

        @Override
        public IncompletePairingContract.Injector build() {
            // All three values must be set before build(). Each one is passed to
            // checkBuilderRequirement with its expected type.
            WhereUtil.checkBuilderRequirement(this.showNextAction, Boolean.class);
            WhereUtil.checkBuilderRequirement(this.invitedUsers, List.class);
            WhereUtil.checkBuilderRequirement(this.onboardingPairingComponent, OnboardingPairingComponent.class);
            return new DaggerIncompletePairingContract_Injector(this.onboardingPairingComponent, this.showNextAction, this.invitedUsers);
        }
    }
}
