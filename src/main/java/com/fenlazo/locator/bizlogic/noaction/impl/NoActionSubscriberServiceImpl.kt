package com.fenlazo.locator.bizlogic.noaction.impl

import com.fenlazo.locator.bizlogic.noaction.NoActionSubscriberService
import com.fenlazo.locator.presentation.notification.NoActionPopupNotification
import javax.inject.Inject

/**
 * Implements NoActionSubscriberService over what Dagger hands it; no caller calls a member yet.
 */
class NoActionSubscriberServiceImpl @Inject constructor(val noActionPopupNotification: NoActionPopupNotification) : NoActionSubscriberService
