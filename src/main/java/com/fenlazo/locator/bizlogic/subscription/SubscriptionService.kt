package com.fenlazo.locator.bizlogic.subscription

/**
 * The family's gateway subscription. The tree calls no member of it.
 */
interface SubscriptionService
