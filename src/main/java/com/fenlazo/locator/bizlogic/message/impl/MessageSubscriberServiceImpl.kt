package com.fenlazo.locator.bizlogic.message.impl

import com.fenlazo.locator.bizlogic.message.MessageSubscriberService
import com.fenlazo.locator.presentation.notification.MessagePopupNotification
import javax.inject.Inject

/**
 * Implements MessageSubscriberService over what Dagger hands it; no caller calls a member yet.
 */
class MessageSubscriberServiceImpl @Inject constructor(val messagePopupNotification: MessagePopupNotification) : MessageSubscriberService
