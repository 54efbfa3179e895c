package com.fenlazo.ring.commons.base.analytics

/**
 * Reports the sign-up and onboarding milestones to the install attribution service.
 */
interface AttributionUtils {
    fun logGetStartedClick()
    fun logLandingView()
    fun reportPairingComplete()
    fun trackBasicSignUpComplete()
    fun trackBasicUserSignUp()
    fun trackChoosePlanView()
    fun trackConsentDeclined()
    fun trackConsentGiven()
    fun trackCoppaPlanSelected()
    fun trackFirstRunSelectMembers()
    fun trackNonBasicUserSignUp()
    fun trackSignUpComplete()
    fun trackStandardPlanSelected()
}
