/*
 * Turns sign-in screen actions into analytics events: each method picks an event name from the
 * companion constants or a literal and, where needed, a map of values, and hands both to
 * trackEvent inherited from BaseAnalytics. Email sign-in success and failure share
 * trackSignInEvent and differ only in the success flag. A successful sign-in also starts an app
 * session through AppSessionEvents, after the sign-in event has been passed to trackEvent. No
 * state is kept between calls.
 */
package com.fenlazo.ring.common.analytics

import com.fenlazo.android_location.WhereUtil
import javax.inject.Inject

class SignInEvents @Inject constructor() : BaseAnalytics() {

    fun recordSignIn(
        savePassword: Boolean,
        returning: Boolean
    ) {
        trackSignInEvent(savePassword, true, returning)
        // The pathway evaluates to the plain class name "SignInEvents", which is all that is
        // passed to the session start.
        val pathway = SignInEvents::class.java.simpleName

        // track the session AFTER email login (session officially started)
        AppSessionEvents.trackSessionStart(pathway)
    }

    fun recordSignInFailure(
            savePassword: Boolean,
            returning: Boolean) {
        trackSignInEvent(savePassword, false, returning)
    }

    fun trackSignInEvent(
        savePassword: Boolean,
        authSuccess: Boolean,
        returning: Boolean
    ) {
        // Example: savePassword = true, authSuccess = false, returning = true gives {type:
        // "userPassword", source: "return", success: false, savePassword: true}; the flags stay
        // Boolean values here, unlike the "true"/"false" strings TamperAnalytics sends.
        val eventValues: MutableMap<String, Any> = mutableMapOf(
                Pair("type", METHOD_EMAIL))
        eventValues["source"] = if (returning) "return" else "new"
        eventValues["success"] = authSuccess
        eventValues["savePassword"] = savePassword
        trackEvent(SIGN_IN, eventValues)
    }

    /**
     * The msg text is sent under the "domain" key, and a null code leaves the "code" key out
     * instead of sending null; type falls back to the email method value when not given.
     */
    fun trackSignInError(code: String?, msg: String, type: String = METHOD_EMAIL) {
        val eventValues: MutableMap<String, String> = hashMapOf(
                Pair("type", type),
                Pair("domain", msg))
        code?.let { eventValues.put("code", it) }
        trackEvent(SIGN_IN_ERROR, eventValues)
    }

    fun trackSignInParentConsentView() {
        trackEvent("signin_parentConsentView")
    }

    fun trackLandingView() {
        trackEvent(LANDING_VIEW)
    }

    fun trackRegister() {
        trackEvent(REGISTER)
    }

    fun trackLandingCta() {
        trackEvent("landing_CTA")
    }

    /**
     * Plain value holder for subscription details; no method of SignInEvents builds or reads it.
     */
    data class SubscriptionProperties(
        val sku: String,
        val trialPeriod: Int,
        val subscriptionPeriod: String,
        val price: String,
        val currency: String
    )

    /**
     * Always passes returning = false, so the event's source is "new", and it counts as a success,
     * so it also starts a session.
     */
    fun recordSignInWithPassword(savePassword: Boolean) {
        recordSignIn(savePassword, false)
    }

    fun trackForgotCredentials() {
        trackEvent(FORGOT_CREDENTIALS)
    }

    fun trackSavePassword() {
        trackEvent(SIGN_UP_SAVE_PASSWORD)
    }

    fun trackWelcomeView() {
        trackEvent(SIGN_IN_WELCOME_VIEW)
    }

    fun trackWelcomeCta() {
        trackEvent(SIGN_IN_WELCOME_CTA)
    }

    fun trackWelcomePrivacyView() {
        trackEvent(SIGN_IN_WELCOME_PRIVACY_VIEW)
    }

    fun trackWelcomeTermsView() {
        trackEvent(SIGN_IN_WELCOME_TERMS_VIEW)
    }

    /**
     * The four parent-consent methods share one shape: source is fixed to "signin" and type is the
     * consent type's value, so only the event name differs between them.
     */
    fun trackParentConsentView(type: ParentConsentType) {
        trackEvent("parentConsent_view", mapOf(Pair("source", "signin"), Pair("type", type.value)))
    }

    fun trackParentConsentAccept(type: ParentConsentType) {
        trackEvent("parentConsent_accept", mapOf(Pair("source", "signin"), Pair("type", type.value)))
    }

    fun trackParentConsentReject(type: ParentConsentType) {
        trackEvent("parentConsent_reject", mapOf(Pair("source", "signin"), Pair("type", type.value)))
    }

    fun trackParentConsentRejectConfirm(type: ParentConsentType) {
        trackEvent("parentConsent_rejectConfirm", mapOf(Pair("source", "signin"), Pair("type", type.value)))
    }

    companion object {
        /**
         * Four feature identifiers turned into a list by WhereUtil.toList; it is public and no
         * method in this class reads it.
         */
        val SIGN_IN_VALUE_FEATURES =
            WhereUtil.toList(arrayOf("get_started", "locate_kid", "block_apps_webs", "pause_internet"))

        /**
         * METHOD_EMAIL holds "userPassword", which is what the type field carries for email
         * sign-in events and the default for sign-in errors.
         */
        private const val SIGN_IN = "signin"
        private const val SIGN_IN_ERROR = "signin_error"
        private const val LANDING_VIEW = "landing_view"

        private const val REGISTER = "signin_register"

        private const val METHOD_EMAIL = "userPassword"

        private const val FORGOT_CREDENTIALS = "signin_forgotCredentials"

        private const val SIGN_UP_SAVE_PASSWORD = "signin_savePassword"

        private const val SIGN_IN_WELCOME_VIEW = "signin_welcomeView"
        private const val SIGN_IN_WELCOME_CTA = "signin_welcomeCTA"
        private const val SIGN_IN_WELCOME_PRIVACY_VIEW = "signin_welcomePrivacyView"
        private const val SIGN_IN_WELCOME_TERMS_VIEW = "signin_welcomeTermsView"
    }

}
