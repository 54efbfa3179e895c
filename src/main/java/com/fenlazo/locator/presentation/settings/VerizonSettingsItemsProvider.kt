/*
 * Builds the parent's settings rows each time settingsItems is read. It asks the message centre
 * whether a message is unread, then maps that flag to a fixed list of four rows: notifications,
 * help centre, feedback and log out. Only the help centre row depends on the flag.
 */
package com.fenlazo.locator.presentation.settings

import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.FeaturesService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService
import com.fenlazo.locator.presentation.settings.navigation.SettingsNotificationsAction
import com.fenlazo.ring.commons.ui.message.MessageCenterService
import io.reactivex.Single

/**
 * The parent's settings rows: notifications, the help centre (badged while a support message is
 * unread), feedback and log out.
 */
class VerizonSettingsItemsProvider(
        private val adminService: AdminService,
        private val loginStateService: LoginStateService,
        private val featuresService: FeaturesService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val vzwSubscriptionService: VzwSubscriptionService,
        private val messageCenterService: MessageCenterService) : SettingsItemsProvider {

    /**
     * A failed unread check is treated as nothing unread, so the list still loads, with the help
     * centre row built as if all messages were read.
     */
    override val settingsItems: Single<List<SettingsItem>>
        get() = messageCenterService.hasUnreadMessage().onErrorReturnItem(false).map { unread ->
            listOf(
                    SettingsItem(R.string.settings_notifications, SettingsNotificationsAction()),
                    VerizonSettingsItem.helpCenter(unread),
                    SettingsItem.FEEDBACK,
                    SettingsItem.LOG_OUT)
        }
}
