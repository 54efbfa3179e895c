/*
 * Groups the argument types and Action subclasses that deep links and notification taps resolve
 * to, under one class whose private constructor keeps it from being instantiated. Each action
 * class fixes which Args type it carries, and several actions share one Args type and differ only
 * by class.
 */
package com.fenlazo.locator.bizlogic.deeplink.navigation

import com.fenlazo.locator.bizlogic.deeplink.DeepLinkSubscriptionPlan
import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.navigator.Action

/**
 * The actions that deep links and notification taps resolve to; the deep-link action handlers open
 * their screens.
 */
class DeepLinkActions private constructor() {

    /** Arguments of the actions that only need no data. */
    class NoArgs : Action.Args()

    /** Arguments of the actions that open a member's screen. */
    data class UserArgs(val userId: String, val displayName: String) : Action.Args()

    /** Arguments of the member activity screens. */
    data class ActivityArgs(val userId: String, val groupId: String, val timezone: String) : Action.Args()

    /** Arguments of the limits screens. */
    data class LimitsArgs(val groupId: String, val userId: String, val displayName: String,
                          val kidsPlan: Boolean, val isTablet: Boolean) : Action.Args()

    /**
     * Pairs a child device. Every field may be null, so the args can name a member, a folder, both
     * or neither.
     */
    data class ChildPairArgs(val userId: String?, val displayName: String?, val folder: Folder?) : Action.Args() {
        /**
         * False for both null and empty: userId "" gives false, while "42" gives true.
         */
        val userIdProvided: Boolean
            get() = !userId.isNullOrEmpty()
    }

    data class PlanSelectArgs(val subscriptionPlan: DeepLinkSubscriptionPlan) : Action.Args()

    /**
     * The field order is userId, groupId, displayName, unlike LimitsArgs, which starts with
     * groupId. All three are Strings, so a swapped positional call still compiles.
     */
    data class TrustedContactsArgs(val userId: String, val groupId: String, val displayName: String) : Action.Args()

    /**
     * Only categoryId may be null; userId and displayName are required.
     */
    data class ContentFiltersArgs(val userId: String, val displayName: String, val categoryId: String?) : Action.Args()

    /**
     * Both fields are Strings with folderId first, so swapping them in a positional call compiles
     * without error.
     */
    data class PairDeviceArgs(val folderId: String, val userId: String) : Action.Args()

    class ChildPairAction(args: ChildPairArgs) : Action<ChildPairArgs>(args)
    /**
     * Call, text and web-app activity share ActivityArgs, so only the action class tells the
     * handler which screen is meant.
     */
    class CallActivityAction(args: ActivityArgs) : Action<ActivityArgs>(args)
    class TextActivityAction(args: ActivityArgs) : Action<ActivityArgs>(args)
    class WebAppActivityAction(args: ActivityArgs) : Action<ActivityArgs>(args)
    class PlanSelectAction(args: PlanSelectArgs) : Action<PlanSelectArgs>(args)
    /**
     * The member actions from here through ContentFiltersTamperRepairAction all carry UserArgs.
     */
    class UpgradeAction(args: UserArgs) : Action<UserArgs>(args)
    class EditGeofenceAction(args: UserArgs) : Action<UserArgs>(args)
    class LocationHistoryAction(args: UserArgs) : Action<UserArgs>(args)
    class LocationAlertsAction(args: UserArgs) : Action<UserArgs>(args)
    class ScheduleCheckAction(args: UserArgs) : Action<UserArgs>(args)
    class BlockedTrustedWebsitesAction(args: UserArgs) : Action<UserArgs>(args)
    class LocationTamperRepairAction(args: UserArgs) : Action<UserArgs>(args)
    class ContentFiltersTamperRepairAction(args: UserArgs) : Action<UserArgs>(args)
    class CarrierLimitsAction(args: LimitsArgs) : Action<LimitsArgs>(args)
    class TimeLimitsAction(args: LimitsArgs) : Action<LimitsArgs>(args)
    class TrustedContactsAction(args: TrustedContactsArgs) : Action<TrustedContactsArgs>(args)
    class ContentFiltersDashboardAction(args: ContentFiltersArgs) : Action<ContentFiltersArgs>(args)
    class DashboardPairDeviceAction(args: PairDeviceArgs) : Action<PairDeviceArgs>(args)
    /**
     * These no-data actions build their own NoArgs, so callers construct them without an argument.
     */
    class AddFamilyMembersAction : Action<NoArgs>(NoArgs())
    class AddFamilyMemberAction : Action<NoArgs>(NoArgs())
    class FamilySettingsAction : Action<NoArgs>(NoArgs())
    class RouterDashboardAction : Action<NoArgs>(NoArgs())
    class ParentDashboardFallBackAction : Action<NoArgs>(NoArgs())
    class SettingsFallBackAction : Action<NoArgs>(NoArgs())
    class FeedbackAction : Action<NoArgs>(NoArgs())
}
