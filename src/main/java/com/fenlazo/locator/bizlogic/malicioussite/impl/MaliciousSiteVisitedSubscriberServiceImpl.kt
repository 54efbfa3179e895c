package com.fenlazo.locator.bizlogic.malicioussite.impl

import com.fenlazo.locator.bizlogic.malicioussite.MaliciousSiteVisitedSubscriberService
import com.fenlazo.locator.presentation.notification.MaliciousSiteVisitedNotification
import javax.inject.Inject

/**
 * Implements MaliciousSiteVisitedSubscriberService over what Dagger hands it; no caller calls a member yet.
 */
class MaliciousSiteVisitedSubscriberServiceImpl @Inject constructor(val maliciousSiteVisitedNotification: MaliciousSiteVisitedNotification) : MaliciousSiteVisitedSubscriberService
