/*
 * Funnels every onboarding event through track(), which always sends target_userId, source and
 * type, null when a caller omits them.
 */
package com.fenlazo.locator.events

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * Analytics of the content-filter onboarding: landing, age, sync and pairing steps. Each event
 * names the member, where the flow was started ([source]) and the kind of flow ([type]).
 */
class CFOnboardingEvents @Inject constructor() : BaseAnalytics() {

    /**
     * Kotlin's map plus lets a key in extra replace a base key of the same name; e.g.
     * trackOnboardingAgeCTA("u1", "dashboard", 12) sends target_userId=u1, source=dashboard,
     * type=null, age=12.
     */
    private fun track(event: String, userId: String?, source: String? = null, type: String? = null, extra: Map<String, Any?> = emptyMap()) =
            trackEvent(event, mapOf("target_userId" to userId, "source" to source, "type" to type) + extra)

    /**
     * The landing methods take source and type before userId, while the others take userId first;
     * all are String?, so swapped arguments still compile.
     */
    fun trackOnboardingLandingView(source: String?, type: String?, userId: String?) = track("cf_onboarding_landing_view", userId, source, type)

    fun trackOnboardingLandingViewCTA(source: String?, type: String?, userId: String?) = track("cf_onboarding_landing_cta", userId, source, type)

    fun trackOnboardingAgeView(userId: String?, source: String?) = track("cf_onboarding_age_view", userId, source)

    fun trackOnboardingAgeCTA(userId: String?, source: String?, age: Int?) = track("cf_onboarding_age_cta", userId, source, extra = mapOf("age" to age))

    /**
     * Sends only the user id; source and type go out as null.
     */
    fun trackOnboardingAgeSkip(userId: String?) = track("cf_onboarding_age_skip", userId)

    fun trackOnboardingSyncView(userId: String?, source: String?) = track("cf_onboarding_sync_view", userId, source)

    fun trackOnboardingPairView(userId: String?, source: String?) = track("cf_onboarding_pair_view", userId, source)

    fun trackOnboardingPairCTA(userId: String?, source: String?) = track("cf_onboarding_pair_cta", userId, source)

    fun trackOnboardingPairActionView(userId: String?, source: String?, type: String?) = track("cf_onboarding_pair_action_view", userId, source, type)

    fun trackOnboardingPairAction(userId: String?, source: String?, type: String?) = track("cf_onboarding_pair_action", userId, source, type)

    /**
     * sent is added through extra, next to the three base keys.
     */
    fun trackOnboardingPairTextSent(userId: String?, sent: Boolean, source: String?, type: String?) =
            track("cf_onboarding_pair_text_sent", userId, source, type, mapOf("sent" to sent))

    fun trackOnboardingPairTextCheck(userId: String?, source: String?, type: String?) = track("cf_onboarding_pair_text_check", userId, source, type)

    fun trackOnboardingPairTextCheckHelp(userId: String?, source: String?, type: String?) = track("cf_onboarding_pair_text_check_help", userId, source, type)

    /**
     * The only event here without the cf_onboarding prefix; it sends the same three properties.
     */
    fun trackParentPairingComplete(userId: String?, source: String?, type: String?) = track("cf_parent_pairing_complete", userId, source, type)
}
