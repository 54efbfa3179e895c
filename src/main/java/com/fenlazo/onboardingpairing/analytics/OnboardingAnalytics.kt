/*
 * Sends onboarding pairing events through BaseAnalytics.trackEvent, turning each screen choice
 * into a fixed event name and a small property map. Some methods map their Boolean choice to fixed
 * strings, and others send the raw Boolean.
 */
package com.fenlazo.onboardingpairing.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics

import javax.inject.Inject

open class OnboardingAnalytics @Inject constructor() : BaseAnalytics() {

    fun trackFinishLater(finishLater: Boolean) {
        // true gives finishLater and false gives goBack. Both choices send the same event and
        // differ only in the selection property.
        val selection = if (finishLater) "finishLater" else "goBack"

        trackEvent(
            "pairing_newOnboardingFinishLater",
            mapOf("selection" to selection)
        )
    }

    fun trackPhoneInvite(inviteSent: Boolean) {

        // The Boolean itself is the property value here; unlike trackFinishLater, it is not mapped
        // to a string.
        trackEvent(
            "pairing_newOnboardingPhone",
            mapOf("invite_sent" to inviteSent)
        )
    }

    fun trackTabletChildInvite(inviteSent: Boolean) {

        trackEvent(
            "pairing_newOnboardingTabletChild",
            mapOf("invite_sent" to inviteSent)
        )
    }

    fun trackTabletChildCta(attemptSent: Boolean) {
        trackEvent(
                "pairing_OnboardingTabletChildCTA",
                mapOf("attemptSent" to attemptSent)
        )
    }

    fun trackTabletContinue(shouldContinue: Boolean) {
        val selection = if (shouldContinue) "yes" else "no"

        trackEvent(
                "pairing_newOnboardingTablet",
                mapOf("continue" to selection)
        )
    }

    /**
     * For example, inviteLater false with SkipType.TABLET_CHILD sends type tabletChild and
     * selection goBack.
     */
    fun trackChildInviteLater(inviteLater: Boolean, skipType: SkipType) {
        val typeString = skipType.value
        val selection = if (inviteLater) "inviteLater" else "goBack"

        trackEvent(
            "pairing_newOnboardingChildInviteLater",
            mapOf(
                "type" to typeString,
                "selection" to selection
            )
        )
    }

    fun trackSummary() {
        trackEvent(
                "pairing_newOnboardingSummary"
        )
    }

    fun trackActionRequired() {
        trackEvent("pairing_newOnboardingActionRequired")
    }

    /**
     * value is the string sent as the type property. Renaming a constant leaves the tracked data
     * unchanged, but editing its value changes it.
     */
    enum class SkipType(val value : String) {
        MOBILE("mobile"),
        TABLET_PRIMER("tabletOverview"),
        TABLET_CHILD("tabletChild")
    }
}
