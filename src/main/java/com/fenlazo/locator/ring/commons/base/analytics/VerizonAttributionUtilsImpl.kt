package com.fenlazo.locator.ring.commons.base.analytics

import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.analytics.AttributionUtils
import javax.inject.Inject

/**
 * The carrier app's attribution: it reports installs through no attribution service (the app graph
 * gives it none), so each milestone is only written to the log.
 */
class VerizonAttributionUtilsImpl @Inject constructor() : AttributionUtils {
    private fun log(milestone: String) = Log.d("attribution milestone: $milestone")

    override fun logGetStartedClick() = log("get_started_click")
    override fun logLandingView() = log("landing_view")
    override fun reportPairingComplete() = log("pairing_complete")
    override fun trackBasicSignUpComplete() = log("basic_sign_up_complete")
    override fun trackBasicUserSignUp() = log("basic_user_sign_up")
    override fun trackChoosePlanView() = log("choose_plan_view")
    override fun trackConsentDeclined() = log("consent_declined")
    override fun trackConsentGiven() = log("consent_given")
    override fun trackCoppaPlanSelected() = log("coppa_plan_selected")
    override fun trackFirstRunSelectMembers() = log("first_run_select_members")
    override fun trackNonBasicUserSignUp() = log("non_basic_user_sign_up")
    override fun trackSignUpComplete() = log("sign_up_complete")
    override fun trackStandardPlanSelected() = log("standard_plan_selected")
}
