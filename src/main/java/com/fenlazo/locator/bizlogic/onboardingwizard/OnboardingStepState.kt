/*
 * Lists the onboarding steps and maps each one to the navigator Action that opens its screen. The
 * sign-in and sign-up entry steps have no screen and throw IllegalStateException. fromCustomize
 * reaches only the data-limit, time-restriction and location-alert actions, and the dashboard
 * entry step opens the invite-finish action.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

enum class OnboardingStepState {
    ENTRY_STEP_SIGN_IN,
    ENTRY_STEP_SIGN_UP,
    ENTRY_STEP_DASHBOARD,
    DATA_LIMIT,
    TIME_RESTRICTION,
    ADD_PLACE,
    INVITE_DEVICES,
    SELECT_FAMILY_MEMBERS;

    fun toAction(fromCustomize: Boolean): Action<*> {

        return when (this) {
            ENTRY_STEP_SIGN_IN -> throw IllegalStateException()
            ENTRY_STEP_SIGN_UP -> throw IllegalStateException()
            ENTRY_STEP_DASHBOARD -> OnboardingInviteDevicesFinishAction()
            DATA_LIMIT -> OnboardingDataLimitAction(fromCustomize)
            TIME_RESTRICTION -> OnboardingTimeRestrictionAction(fromCustomize)
            ADD_PLACE -> OnboardingLocationAlertsAction(fromCustomize)
            INVITE_DEVICES -> OnboardingInviteDevicesStartAction()
            SELECT_FAMILY_MEMBERS -> OnboardingSelectFamilyMembersAction()
        }
    }
}
