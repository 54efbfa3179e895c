/*
 * Lists the onboarding states as plain constants with no data or behaviour.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices

enum class OnboardingState {
    INVITE_PHONES,
    TABLET_OVERVIEW,
    INVITE_TABLET,
    DEVICES_SKIPPED,
    DEVICES_OVERVIEW,
    UNKNOWN
}
