package com.fenlazo.locator.bizlogic.devicestatuschange

import com.fenlazo.locator.presentation.notification.DeviceStatusChangePopupNotification
import javax.inject.Inject

/**
 * Shows device status changes as popups; no caller asks it anything yet.
 */
class DeviceStatusChangeSubscriberServiceImpl @Inject constructor(
        private val deviceStatusChangePopupNotification: DeviceStatusChangePopupNotification
) : DeviceStatusChangeSubscriberService
