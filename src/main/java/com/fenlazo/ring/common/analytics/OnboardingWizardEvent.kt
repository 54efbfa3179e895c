/*
 * Tracks the onboarding wizard's screens for place alerts, night limits and data limits. Each
 * screen has view, call-to-action and dismiss events, and the two limit screens add customize
 * view, save and dismiss events. Most methods send a bare event name, while the three top-level
 * view methods attach source, type and default properties. Everything goes through
 * BaseAnalytics.trackEvent, so nothing is sent before BaseAnalytics.init.
 */
package com.fenlazo.ring.common.analytics

import java.util.HashMap
import javax.inject.Inject

class OnboardingWizardEvent @Inject constructor() : BaseAnalytics() {





    /**
     * Event names share the onboarding_ prefix; within this class the three property keys are used
     * only by the view methods.
     */
    companion object {
        const val EVENT_PLACE_ALERTS_VIEW = "onboarding_placeAlertsView"
        const val EVENT_PLACE_ALERTS_CTA = "onboarding_placeAlertsCTA"
        const val EVENT_PLACE_ALERTS_DISMISS = "onboarding_placeAlertsDismiss"
        const val EVENT_ADD_PLACE = "onboarding_addPlace"

        const val EVENT_NIGHT_LIMITS_VIEW = "onboarding_nightLimitsView"
        const val EVENT_NIGHT_LIMITS_CTA = "onboarding_nightLimitsCTA"
        const val EVENT_NIGHT_LIMITS_CUSTOMIZE_VIEW = "onboarding_nightLimitsCustomizeView"
        const val EVENT_NIGHT_LIMITS_CUSTOMIZE_SAVE = "onboarding_nightLimitsCustomizeSave"
        const val EVENT_NIGHT_LIMITS_CUSTOMIZE_DISMISS = "onboarding_nightLimitsCustomizeDismiss"
        const val EVENT_NIGHT_LIMITS_DISMISS = "onboarding_nightLimitsDismiss"

        const val EVENT_DATA_LIMITS_VIEW = "onboarding_dataLimitsView"
        const val EVENT_DATA_LIMITS_CTA = "onboarding_dataLimitsCTA"
        const val EVENT_DATA_LIMITS_CUSTOMIZE_VIEW = "onboarding_dataLimitsCustomizeView"
        const val EVENT_DATA_LIMITS_CUSTOMIZE_SAVE = "onboarding_dataLimitsCustomizeSave"
        const val EVENT_DATA_LIMITS_CUSTOMIZE_DISMISS = "onboarding_dataLimitsCustomizeDismiss"
        const val EVENT_DATA_LIMITS_DISMISS = "onboarding_dataLimitsDismiss"

        const val EVENT_PROPERTY_SOURCE = "source"
        const val EVENT_PROPERTY_TYPE = "type"
        const val EVENT_PROPERTY_DEFAULT = "default"


    }

    /**
     * Sent without metadata, like the other one-line track methods in this class.
     */
    fun trackAddPlace() {
        trackEvent(EVENT_ADD_PLACE)
    }

    fun trackPlaceAlertsCta() {
        trackEvent(EVENT_PLACE_ALERTS_CTA)
    }

    fun trackNightLimitsCta() {
        trackEvent(EVENT_NIGHT_LIMITS_CTA)
    }

    fun trackDataLimitsCta() {
        trackEvent(EVENT_DATA_LIMITS_CTA)
    }

    fun trackDataLimitsCustomizeDismiss() {
        trackEvent(EVENT_DATA_LIMITS_CUSTOMIZE_DISMISS)
    }

    fun trackDataLimitsCustomizeSave() {
        trackEvent(EVENT_DATA_LIMITS_CUSTOMIZE_SAVE)
    }

    fun trackDataLimitsDismiss() {
        trackEvent(EVENT_DATA_LIMITS_DISMISS)
    }

    fun trackNightLimitsDismiss() {
        trackEvent(EVENT_NIGHT_LIMITS_DISMISS)
    }

    fun trackNightLimitsCustomizeDismiss() {
        trackEvent(EVENT_NIGHT_LIMITS_CUSTOMIZE_DISMISS)
    }

    fun trackNightLimitsCustomizeSave() {
        trackEvent(EVENT_NIGHT_LIMITS_CUSTOMIZE_SAVE)
    }

    fun trackDataLimitsCustomizeView() {
        trackEvent(EVENT_DATA_LIMITS_CUSTOMIZE_VIEW)
    }

    fun trackPlaceAlertsDismiss() {
        trackEvent(EVENT_PLACE_ALERTS_DISMISS)
    }

    fun trackNightLimitsCustomizeView() {
        trackEvent(EVENT_NIGHT_LIMITS_CUSTOMIZE_VIEW)
    }

    /**
     * Every value here is fixed: source is "signup", type is the screen's headline text and the
     * default place is "home".
     */
    fun trackPlaceAlertsView() {
        val metaData = HashMap<String, Any>()

        metaData.put(EVENT_PROPERTY_SOURCE, "signup")
        metaData.put(EVENT_PROPERTY_TYPE, "Get notified when they leave or get home")
        metaData.put(EVENT_PROPERTY_DEFAULT, "home")

        trackEvent(EVENT_PLACE_ALERTS_VIEW, metaData)
    }

    /**
     * Unlike place alerts, the type comes from the caller's title, while the default recorded is
     * always the fixed string "10PM-6AM" whatever the title.
     */
    fun trackNightLimitsView(title: String) {
        val metaData = HashMap<String, Any>()

        metaData.put(EVENT_PROPERTY_SOURCE, "signup")
        metaData.put(EVENT_PROPERTY_TYPE, title)
        metaData.put(EVENT_PROPERTY_DEFAULT, "10PM-6AM")

        trackEvent(EVENT_NIGHT_LIMITS_VIEW, metaData)
    }

    /**
     * Same shape as trackNightLimitsView with the fixed default "2gb/month"; the title passed in
     * becomes the type property.
     */
    fun trackDataLimitsView(title: String) {
        val metaData = HashMap<String, Any>()

        metaData.put(EVENT_PROPERTY_SOURCE, "signup")
        metaData.put(EVENT_PROPERTY_TYPE, title)
        metaData.put(EVENT_PROPERTY_DEFAULT, "2gb/month")

        trackEvent(EVENT_DATA_LIMITS_VIEW, metaData)
    }

}
