package com.fenlazo.locator.bizlogic.deeplink

/**
 * The plan a plan-select deep link asks to show.
 */
enum class DeepLinkSubscriptionPlan {
    BASIC,
    PREMIUM,
    KIDS
}
