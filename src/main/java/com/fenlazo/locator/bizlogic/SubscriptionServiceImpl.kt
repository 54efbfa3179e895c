/*
 * Provides an injectable SubscriptionService built from a SubscriptionDataManager with no body of
 * its own, so every SubscriptionService member must already have a default implementation.
 */
package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.bizlogic.subscription.SubscriptionService
import com.fenlazo.locator.data.manager.SubscriptionDataManager

import javax.inject.Inject

class SubscriptionServiceImpl @Inject constructor(subscriptionDataManager: SubscriptionDataManager) :
    SubscriptionService
