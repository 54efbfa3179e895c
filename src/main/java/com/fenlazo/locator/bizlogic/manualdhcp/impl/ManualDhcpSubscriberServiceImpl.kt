package com.fenlazo.locator.bizlogic.manualdhcp.impl

import com.fenlazo.locator.bizlogic.manualdhcp.ManualDhcpSubscriberService
import com.fenlazo.locator.presentation.notification.ManualDhcpPopupNotification
import javax.inject.Inject

/**
 * Implements ManualDhcpSubscriberService over what Dagger hands it; no caller calls a member yet.
 */
class ManualDhcpSubscriberServiceImpl @Inject constructor(val manualDhcpPopupNotification: ManualDhcpPopupNotification) : ManualDhcpSubscriberService
