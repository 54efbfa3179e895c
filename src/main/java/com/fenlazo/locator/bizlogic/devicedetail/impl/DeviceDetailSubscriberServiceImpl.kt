package com.fenlazo.locator.bizlogic.devicedetail.impl

import com.fenlazo.locator.bizlogic.devicedetail.DeviceDetailSubscriberService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.presentation.notification.DeviceDetailPopupNotification
import javax.inject.Inject

/**
 * Shows device-detail events as popups; no caller asks it anything yet.
 */
class DeviceDetailSubscriberServiceImpl @Inject constructor(
        private val deviceDetailPopupNotification: DeviceDetailPopupNotification,
        private val folderService: FolderService
) : DeviceDetailSubscriberService
