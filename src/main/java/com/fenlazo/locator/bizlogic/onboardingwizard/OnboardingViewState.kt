/*
 * Lists the onboarding wizard's screens as singleton states and maps each screen to a coarser
 * wizard step. Each customize screen shares the step of its base screen, so step-based logic
 * treats the two screens alike, while isFromCustomizeView lets callers tell them apart.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard

sealed class OnboardingViewState {
    object OnboardingSignin : OnboardingViewState()
    object OnboardingSignup : OnboardingViewState()
    object OnboardingDashboard : OnboardingViewState()
    object OnboardingSelectFamilyMembers : OnboardingViewState()
    object OnboardingDataLimit : OnboardingViewState()
    object OnboardingDataLimitCustomize : OnboardingViewState()
    object OnboardingTimeRestriction : OnboardingViewState()
    object OnboardingTimeRestrictionCustomize : OnboardingViewState()
    object OnboardingLocationAlert : OnboardingViewState()
    object OnboardingInviteDevices : OnboardingViewState()

    /**
     * Only the two customize screens return true; every other state returns false, including the
     * base data-limit and time-restriction screens.
     */
    fun isFromCustomizeView() = when (this) {
        is OnboardingViewState.OnboardingDataLimitCustomize, is OnboardingViewState.OnboardingTimeRestrictionCustomize -> true
        else -> false
    }

    /**
     * Ten states map to eight steps: for example, OnboardingDataLimit and
     * OnboardingDataLimitCustomize both give DATA_LIMIT, and OnboardingLocationAlert gives
     * ADD_PLACE. This when has no else branch, so a new state added without a mapping here stops
     * the build.
     */
    val stepState: OnboardingStepState
        get() = when (this) {
            is OnboardingViewState.OnboardingSignin -> OnboardingStepState.ENTRY_STEP_SIGN_IN
            is OnboardingViewState.OnboardingSignup -> OnboardingStepState.ENTRY_STEP_SIGN_UP
            is OnboardingViewState.OnboardingDashboard -> OnboardingStepState.ENTRY_STEP_DASHBOARD
            is OnboardingViewState.OnboardingSelectFamilyMembers -> OnboardingStepState.SELECT_FAMILY_MEMBERS
            is OnboardingViewState.OnboardingDataLimit -> OnboardingStepState.DATA_LIMIT
            is OnboardingViewState.OnboardingDataLimitCustomize -> OnboardingStepState.DATA_LIMIT
            is OnboardingViewState.OnboardingTimeRestriction -> OnboardingStepState.TIME_RESTRICTION
            is OnboardingViewState.OnboardingTimeRestrictionCustomize -> OnboardingStepState.TIME_RESTRICTION
            is OnboardingViewState.OnboardingLocationAlert -> OnboardingStepState.ADD_PLACE
            is OnboardingViewState.OnboardingInviteDevices -> OnboardingStepState.INVITE_DEVICES
        }

}
