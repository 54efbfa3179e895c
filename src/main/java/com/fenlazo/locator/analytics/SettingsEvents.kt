/*
 * Builds analytics events for the settings, family management, subscription, pairing and
 * notification screens, passing each an event name and, where needed, a map of string keys to
 * values to the inherited trackEvent. Most methods first turn an app value into a fixed string,
 * such as a user role into "parent", "secondary" or "child", a pricing tier into "basic" or
 * "premium", or a location sharing setting into "none", "family" or "parents". A null or unmatched
 * input gives an empty string or false. The about event names are shared companion state set in
 * the constructor from the app type, so an instance must exist before they are read. Some methods
 * chain: confirming an upgrade or downgrade also sends a subscription edit, and
 * trackEventWithRoleName resolves a role name before delegating to trackEventWithRole.
 */
package com.fenlazo.locator.analytics

import android.content.Context
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.locator.presentation.settings.managefamily.FamilyMemberRoleViewModel
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.entities.BaseNotificationSetting
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.LocationSharingSetting
import com.fenlazo.ring.commons.entities.NotificationSettingsEntity
import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole
import java.util.Collections
import java.util.HashMap
import javax.inject.Inject

/**
 * Injected with no constructor arguments; every event here is sent through
 * BaseAnalytics.trackEvent, with or without a data map.
 */
class SettingsEvents @Inject constructor() : BaseAnalytics() {
    companion object {
        /**
         * Late-initialized so the name can depend on AppType at runtime; reading it before any
         * SettingsEvents has been constructed throws UninitializedPropertyAccessException.
         */
        lateinit var EVENT_ABOUT_VIEW: String
        lateinit var EVENT_ABOUT_LICENSES_VIEW: String
        lateinit var EVENT_ABOUT_ATTRIBUTION_VIEW: String
    }

    /**
     * Runs on every construction and reassigns the shared names, so in a parent app
     * EVENT_ABOUT_VIEW becomes "settings_aboutView" and otherwise "childSettings_aboutView".
     */
    init {
        // The "about" event names are prefixed by the section of the running app (parent or child).
        val section =
                if(AppType.isParent()) "settings" else "childSettings"
        EVENT_ABOUT_VIEW = "${section}_aboutView"
        EVENT_ABOUT_LICENSES_VIEW = "${section}_aboutLicensesView"
        EVENT_ABOUT_ATTRIBUTION_VIEW = "${section}_aboutAttributionView"
    }

    /**
     * Sends any caller-chosen event name with a single target_userId entry, for screens that have
     * no dedicated method here.
     */
    fun trackUserEvent(eventName : String, userId : String) =
        trackEvent(eventName, Collections.singletonMap("target_userId", userId))

    fun trackFamilyListView(overallCount: Int) {
        val data = HashMap<String, Any>()
        data["overallCount"] = overallCount
        trackEvent("settings_familyListView", data)
    }

    fun trackPairingStatusPair(userId: String) = trackEvent("settings_pairingStatusPair", Collections.singletonMap("target_userId", userId))

    fun trackFamilyListAddPerson() = trackEvent("settings_familyListAddPerson")

    fun trackPairingStatusRemove(userId: String) = trackEvent("settings_pairingStatusRemove", Collections.singletonMap("target_userId", userId))

    fun trackPairingStatusRemoveConfirm(userId: String) = trackEvent("settings_pairingStatusRemoveConfirm", Collections.singletonMap("target_userId", userId))

    fun trackTimeZoneEdit(timeZoneString: String) {
        val data = HashMap<String, Any>()
        data["timeZone"] = timeZoneString
        trackEvent("settings_timeZoneEdit", data)
    }

    fun trackHelpFeedbackView() = trackEvent("settings_helpFeedbackView")

    fun trackHelpFaqsView() = trackEvent("settings_helpFAQsView")

    fun trackHelpView() = trackEvent("settings_helpView")

    fun trackHelpHowToView() = trackEvent("settings_helpHowToView")

    fun trackLogOut() = trackEvent("settings_logOut")

    fun trackCta() = trackEvent("settings_CTA")

    fun trackView() = trackEvent("settings_view")

    fun trackSettingsClicked() = trackEvent("settings_clicked")

    /**
     * Sends two events in order: the confirm event, then settings_subscriptionEdit with
     * subscription "premium" through trackSubscriptionEdit.
     */
    fun trackSubscriptionUpgradeConfirm() {
        trackEvent("settings_subscriptionUpgradeConfirm")
        trackSubscriptionEdit(SubscriptionState.PricingTier.PREMIUM)
    }

    fun trackSubscriptionUpgradeConfirmView() = trackEvent("settings_subscriptionUpgradeConfirmView")

    /**
     * The event name uses the notifications_ prefix rather than settings_.
     */
    fun trackPersonView(userId: String) {
        val data = HashMap<String, Any>()
        data["target_userId"] = userId
        trackEvent("notifications_personView", data)
    }

    fun trackChooseLinesView(count: Int) {
        val data = HashMap<String, Any>()
        data["overallCount"] = count
        trackEvent("settings_chooseLinesView", data)
    }

    /**
     * A null role or any UserRole outside the three listed gives an empty string, so the role key
     * is present on every event sent from here.
     */
    fun trackEventWithRole(eventName: String, role: UserRole?) {
        val data = HashMap<String, Any>()
        val roleValue = when (role) {
            UserRole.PRIMARY_PARENT -> "parent"
            UserRole.SECONDARY_PARENT -> "secondary"
            UserRole.CHILD -> "child"
            else -> ""
        }
        data["role"] = roleValue
        trackEvent(eventName, data)
    }

    fun trackAccountView() = trackEvent("settings_accountView")

    fun trackUnpair() = trackEvent("unpair")

    /**
     * Mirrors the upgrade path: the confirm event is followed by settings_subscriptionEdit with
     * subscription "basic".
     */
    fun trackSubscriptionDowngradeConfirm() {
        trackEvent("settings_subscriptionDowngradeConfirm")
        trackSubscriptionEdit(SubscriptionState.PricingTier.FREE)
    }

    /**
     * Any tier other than FREE reports as "premium".
     */
    fun trackSubscriptionView(tier: SubscriptionState.PricingTier) {
        val data = HashMap<String, Any>()
        data["subscription"] =
                if (tier == SubscriptionState.PricingTier.FREE) "basic" else "premium"
        trackEvent("settings_subscriptionView", data)
    }

    fun trackSubscriptionDowngradeConfirmView() = trackEvent("settings_subscriptionDowngradeConfirmView")

    fun trackChooseLines(selectedLineCount: Int, linesNamedCount: Int) {
        val data = HashMap<String, Any>()
        data["selectedLineCount"] = selectedLineCount
        data["linesNamedCount"] = linesNamedCount
        trackEvent("settings_chooseLines", data)
    }

    /**
     * Resolves the name through VzwFamilyMemberRole.getByValue and UserItemViewModel.toUserRole;
     * when the lookup yields null, role stays null and trackEventWithRole records "" for it.
     */
    fun trackEventWithRoleName(eventName: String, roleName: String?) {
        var role: UserRole? = null
        if (VzwFamilyMemberRole.getByValue(roleName) != null) {
            role = VzwFamilyMemberRole.getByValue(roleName)?.let { UserItemViewModel.toUserRole(it) }
        }
        trackEventWithRole(eventName, role)
    }

    /**
     * Derives the role by comparing the model's label with localized role strings, so a match
     * depends on the label holding the same text as the current resources; a null model, a null
     * label or any other text gives "".
     */
    fun trackFamilySelectPerson(userId: String, model: FamilyMemberRoleViewModel?, context: Context) {
        val label = model?.label
        val data = HashMap<String, Any>()

        data["target_userId"] = userId
        data["role"] =
                when (label) {
                    context.getString(R.string.manage_role_primary_parent) -> "parent"
                    context.getString(R.string.manage_role_parent) -> "secondary"
                    context.getString(R.string.manage_role_child) -> "child"
                    else -> ""
                }
        trackEvent("settings_familySelectPerson", data)
    }

    fun trackNamedEvent(eventName: String) {
        trackEvent(eventName)
    }

    fun trackSubscriptionEdit(tier: SubscriptionState.PricingTier) {
        val data = HashMap<String, Any>()
        data["subscription"] =
                if (tier == SubscriptionState.PricingTier.FREE) "basic" else "premium"
        trackEvent("settings_subscriptionEdit", data)
    }

    fun trackAboutView() {
        trackEvent(EVENT_ABOUT_VIEW)
    }

    /**
     * The type value is a fixed text; the error value comes from the inherited errorCodeConverter.
     */
    fun trackProfileError(e: Throwable) {
        val data = HashMap<String, Any>()
        data["type"] = "Remove and then add"
        data["error"] = errorCodeConverter(e)
        trackEvent("settings_profileError", data)
    }

    /**
     * A null or unlisted setting gives an empty string under the allowed key.
     */
    fun trackAllowedSetting(eventName : String, setting : LocationSharingSetting?) {
        val data = HashMap<String, Any>()
        val role = when (setting) {
            LocationSharingSetting.DO_NOT_SHARE -> "none"
            LocationSharingSetting.SHARE_WITH_ALL -> "family"
            LocationSharingSetting.SHARE_WITH_ADMINS -> "parents"
            else -> ""
        }
        data["allowed"] = role
        trackEvent(eventName, data)
    }

    /**
     * Unlike trackEventWithRole this is a two-way split: both parent roles give "parent", and
     * anything else, including null, gives "child".
     */
    fun trackRoleType(eventName : String, role: UserRole?) {
        val data = HashMap<String, Any>()
        val roleType = when (role) {
            UserRole.PRIMARY_PARENT, UserRole.SECONDARY_PARENT -> "parent"
            else -> "child"
        }
        data["type"] = roleType
        trackEvent(eventName, data)
    }

    /**
     * A PairedAndWorking state gives paired true with both off flags false; a Tampered state gives
     * paired false and reads isVpnOff and isLocationOff after the is check smart-casts it; any
     * other state sends all three as false.
     */
    fun trackPairingStatusView(userId: String, state: EnrollmentState) {
        val data = HashMap<String, Any>()
        data["paired"] = state is EnrollmentState.PairedAndWorking
        data["vpnOff"] = state is EnrollmentState.Tampered && state.isVpnOff
        data["locationOff"] = state is EnrollmentState.Tampered && state.isLocationOff
        data["target_userId"] = userId

        trackEvent("settings_pairingStatusView", data)
    }

    fun trackError(eventName : String, e : Throwable) {
        val data = HashMap<String, Any>()
        data["error"] = errorCodeConverter(e)
        trackEvent(eventName, data)
    }

    /**
     * Weekly report, unknown contact, school hours and emergency send one boolean flag; watched
     * contact and night hours send both dailyEmail and mobile; any other type sends no event.
     */
    fun trackNotificationSetting(entity: NotificationSettingsEntity, nste: NotificationSettingTypeEnum, userId: String) {
        when (nste) {
            NotificationSettingTypeEnum.WEEKLY_REPORT -> trackNotificationFlag("notifications_email", "weekly", userId, entity.isWeeklyReportEnabled)
            NotificationSettingTypeEnum.UNKNOWN_CONTACT -> trackNotificationFlag("notifications_unknownContact", "dailyEmail", userId, entity.unknownContact?.includeInDailyEmail)
            NotificationSettingTypeEnum.WATCHED_CONTACT -> trackNotificationDailyEmail("notifications_watchlistContact", userId, entity.watchlistContact)
            NotificationSettingTypeEnum.SCHOOL_HOURS -> trackNotificationFlag("notifications_schoolActivity", "dailyEmail", userId, entity.schoolActivity?.includeInDailyEmail)
            NotificationSettingTypeEnum.NIGHT_HOURS -> trackNotificationDailyEmail("notifications_nightActivity", userId, entity.nightActivity)
            NotificationSettingTypeEnum.EMERGENCY_NUMBER -> trackNotificationFlag("notifications_911", "dailyEmail", userId, entity.emergency?.includeInDailyEmail)
            else -> {
            }
        }
    }

    /**
     * A null value, such as a sub-setting missing behind ?., is sent as false.
     */
    fun trackNotificationFlag(eventName: String, key: String, userId: String, value: Boolean?) {
        val data = HashMap<String, Any>()
        data["target_userId"] = userId
        data[key] = value ?: false
        trackEvent(eventName, data)
    }

    /**
     * A null setting sends both dailyEmail and mobile as false.
     */
    fun trackNotificationDailyEmail(eventName: String, userId: String, setting: BaseNotificationSetting?) {
        val data = HashMap<String, Any>()
        data["target_userId"] = userId
        data["dailyEmail"] = setting != null && setting.includeInDailyEmail
        data["mobile"] = setting != null && setting.mobile
        trackEvent(eventName, data)
    }

    /**
     * Uses the same tier mapping as trackSubscriptionView, so only FREE reports "basic".
     */
    fun trackCancelSubscription(tier: SubscriptionState.PricingTier) {
        val data = HashMap<String, Any>()
        data["subscription"] =
                if (tier == SubscriptionState.PricingTier.FREE) "basic" else "premium"
        trackEvent("settings_cancelSubscription", data)
    }

    /**
     * Reads the companion name, so the prefix follows the app type set at construction.
     */
    fun trackAboutLicensesView() {
        trackEvent(EVENT_ABOUT_LICENSES_VIEW)
    }
}
