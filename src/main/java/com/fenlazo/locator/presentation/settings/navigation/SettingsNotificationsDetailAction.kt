/*
 * Carries the group id, the member's id, the text describing the notification kind and its enum
 * value to the handler that opens that kind's settings. The secondary constructor packs the four
 * values into Args.
 */
package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum
import com.fenlazo.ring.navigator.Action

/**
 * Opens one kind of a member's notification settings.
 */
class SettingsNotificationsDetailAction(args: Args) : Action<SettingsNotificationsDetailAction.Args>(args) {

    constructor(groupId: String, userId: String, typeDescription: String, typeEnum: NotificationSettingTypeEnum) :
            this(Args(groupId, userId, typeDescription, typeEnum))

    class Args(val groupId: String,
               val userId: String,
               val typeDescription: String,
               val typeEnum: NotificationSettingTypeEnum) : Action.Args()
}
