/*
 * Sends analytics events for the sign-up flow through the inherited trackEvent: parent consent,
 * plan and line selection, the conflict screen and completion. The four consent methods share one
 * payload shape, source "signup" plus the consent type's value, and differ only in event name.
 * Boolean inputs become fixed strings before sending, such as isBasic into "basic" or "premium"
 * and isPhone into "mobile" or "tablet".
 */
package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.analytics.ParentConsentType
import java.util.HashMap
import javax.inject.Inject

class SignUpEvents @Inject constructor() : BaseAnalytics() {

    fun trackParentConsentAccept(type : ParentConsentType) {
        trackEvent("parentConsent_accept", mapOf("source" to "signup", "type" to type.value))
    }

    fun trackParentConsentReject(type : ParentConsentType) {
        trackEvent("parentConsent_reject", mapOf("source" to "signup", "type" to type.value))
    }

    fun trackParentConsentRejectConfirm(type : ParentConsentType) {
        trackEvent("parentConsent_rejectConfirm", mapOf("source" to "signup", "type" to type.value))
    }

    fun trackParentConsentView(type : ParentConsentType) {
        trackEvent("parentConsent_view", mapOf("source" to "signup", "type" to type.value))
    }

    fun trackPrivacyView() = trackEvent("signup_privacyView")

    fun trackTermsView() = trackEvent("signup_termsView")

    /**
     * The flags are checked in order, so isFromChoosePlan wins: (true, true) gives "signUp",
     * (false, true) gives "settingsAddMember" and (false, false) gives "dashboardAddMember".
     */
    fun trackSignUpChooseLinesView(isBasic: Boolean, isFromChoosePlan: Boolean, isFromSettings: Boolean) {
        val sourceVal = when {
            isFromChoosePlan -> "signUp"
            isFromSettings -> "settingsAddMember"
            else -> "dashboardAddMember"
        }

        val data = HashMap<String, Any>()

        val chosenPlan = if (isBasic) "basic" else "premium"
        data["plan"] = chosenPlan
        data["source"] = sourceVal

        trackEvent("signup_chooseLinesView", data)
    }

    fun trackChoosePlanView() = trackEvent("signup_choosePlanView")

    fun trackSignUpComplete(isBasic: Boolean) {
        val data = HashMap<String, Any>()
        data["plan"] = if (isBasic) "basic" else "premium"

        trackEvent("signup_complete", data)
    }

    fun trackConflictView() = trackEvent("signup_conflictView")

    fun trackChoosePlanSelect(isBasic: Boolean) {
        val data = HashMap<String, Any>()
        data["plan"] = if (isBasic) "basic" else "premium"

        trackEvent("signup_choosePlanSelect", data)
    }

    fun trackConflictCta() = trackEvent("signup_conflictCTA")

    fun trackChooseLineSelect(isPhone: Boolean) {
        val data = HashMap<String, Any>()
        data["device_type"] = if (isPhone) "mobile" else "tablet"

        trackEvent("signup_chooseLineSelect", data)
    }

    /**
     * The named-lines count goes under the key linesNamed, while SettingsEvents.trackChooseLines
     * uses linesNamedCount.
     */
    fun trackSignUpChooseLines(overallCount: Int, selectedLineCount: Int, linesNamed: Int, isBasic: Boolean) {
        val data = HashMap<String, Any>()
        data["overallCount"] = overallCount
        data["selectedLineCount"] = selectedLineCount
        data["linesNamed"] = linesNamed
        data["plan"] = if (isBasic) "basic" else "premium"

        trackEvent("signup_chooseLines", data)
    }

    /**
     * The error type is a fixed text and carries no detail from any exception.
     */
    fun trackChooseLinesError() {
        val data = HashMap<String, Any>()
        data["type"] = "An error occurred"

        trackEvent("signup_chooseLinesError", data)
    }
}
