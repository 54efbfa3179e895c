package com.fenlazo.locator.bizlogic.webapp

/**
 * isConsentGiven plays no part in isTampered; an unpaired device is never reported as tampered.
 */
data class DnsSummaryTamperState(
        val isConsentGiven: Boolean,
        val isPaired: Boolean,
        val isCfTamper: Boolean,
        val isNotificationTamper: Boolean) {
    // tampering only counts for a paired device
    val isTampered: Boolean
            get() = isPaired && (isCfTamper || isNotificationTamper)
}
