/*
 * Events for trackEvent, each an event name plus the attribute map sent with it.
 */
package com.fenlazo.locator.bizlogic.appsflyer

sealed class AppsFlyerEvent(val name: String, val attributes: Map<String, Any> = emptyMap()) {
    class EulaAccepted : AppsFlyerEvent("eula_passed")
    class LoginCompleted : AppsFlyerEvent("login_complete")
    /**
     * Only this event carries attributes: a fixed content ID, the SKU as content type, quantity 1
     * and revenue 0, with price and currency as given.
     */
    data class SubscriptionActivated(
            val sku: String,
            val price: String,
            val currency: String) : AppsFlyerEvent(
            "subscription_activated_client",
            mapOf(
                    "af_content_id" to "Multiplatform Annual subs",
                    "af_content_type" to sku,
                    "af_quantity" to 1,
                    "af_price" to price,
                    "af_revenue" to 0,
                    "af_currency" to currency))
}
