package com.fenlazo.locator.presentation.settings.notifications.child.viewmodel

/**
 * How one kind of child notification reaches the parent: on the phone ([isMobileEnabled]) and/or
 * in the e-mail ([isEmailEnabled]); [isDualSelector] is false for kinds that only go by e-mail.
 */
data class NotificationSettingInfo(
        var isMobileEnabled: Boolean,
        var isEmailEnabled: Boolean,
        val isDualSelector: Boolean = true
)
