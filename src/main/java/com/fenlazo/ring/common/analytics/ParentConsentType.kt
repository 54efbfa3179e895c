package com.fenlazo.ring.common.analytics

/** The kinds of parental consent a parent is asked for; [value] is what analytics reports. */
enum class ParentConsentType(val value: String) {
    COPPA_V3("coppa_v3")
}
